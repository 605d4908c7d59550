// Stand-in for AndEngine's Debug: logs an error.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(Throwable pThrowable) {
		Log.e("Debug", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
