/*
 * Wraps the app-private SharedPreferences file "mj_pay" to read and store boolean flags, where a
 * key never stored reads as false.
 */
package com.mj.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在SharedPreferences里的标志
 */
public class AppUtils {
	private static final String SP_NAME = "mj_pay";

	private SharedPreferences sp;

	public AppUtils(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public boolean getBooleanValueFromSp(String key) {
		return sp.getBoolean(key, false);
	}

	public void commit(String key, boolean value) {
		// commit() writes synchronously, so the flag is on disk when this returns.
		sp.edit().putBoolean(key, value).commit();
	}
}
