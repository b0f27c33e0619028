// Stand-in for the TNK ad SDK: the answer of a service call.
package com.tnkfactory.ad;

import android.content.Context;

public interface ServiceCallback {
	void onReturn(Context context, Object result);
}
