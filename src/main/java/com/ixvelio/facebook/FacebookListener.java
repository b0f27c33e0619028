/*
 * Declares callbacks for login, completion and failure, the last carrying a message.
 */
package com.ixvelio.facebook;

public interface FacebookListener {
    public void onLogin();

    public void onComeplete();

    public void onFailed(String msg);

}
