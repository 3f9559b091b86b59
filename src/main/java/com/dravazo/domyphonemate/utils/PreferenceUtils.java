package com.dravazo.domyphonemate.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

	/**
	 * 向preference中保存一个键值对
	 * 
	 * @param context
	 *            上下文
	 * @param preference
	 *            preference名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void setPreference(Context context, String preference, String key,
			String value) {
		// A null context makes this a no-op.
		if (context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(preference,
					Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			// commit writes synchronously, so the calling thread waits for the disk write.
			editor.commit();
		}
	}

	/**
	 * 从preference中获取键值
	 * 
	 * @param context
	 *            上下文
	 * @param preference
	 *            preference名称
	 * @param key
	 *            键
	 */
	public static String getPreference(Context context, String preference,
			String key) {
		// Null when context is null or the key is absent.
		String value = null;
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(preference,
					Context.MODE_PRIVATE);
			if (pref != null) {
				value = pref.getString(key, null);
			}
		}
		return value;
	}
}
