/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvelio.facebook;

public class SessionLoginFragment {
}
