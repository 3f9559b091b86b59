/*
 * Wraps the android.util.Log debug, info and error calls. obj is logged through toString, so it
 * must not be null.
 */
package com.dravazo.domyphonemate.utils;

import android.util.Log;

public final class Logger {
	
	public static void debug(String tag, Object obj) {
		Log.d(tag, obj.toString());
	}
	
	public static void info(String tag, Object obj) {
		Log.i(tag, obj.toString());
	}
	
	public static void error(String tag, Object obj) {
		Log.e(tag, obj.toString());
	}
}
