/*
 * Static helpers that read and write game stats and flags in one private SharedPreferences file
 * named by prefsName. Stat methods use stat.toString() as the key, while the Pref methods take a
 * raw string key in the same file, so a raw key equal to a stat's string hits the same entry. Each
 * write opens its own editor and commits one value.
 */
package com.dorrovik.dodo.leeway;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

class PreferenceStore {

	private static String prefsName = "LeewayStats";

	public static int getIntStat(PreferenceKey stat, Context context) {

		// An unset int reads as 1, except FREE_LIVES and RESERVE_LIVES, which read as 5. On a
		// fresh install HIGHEST_LEVEL gives 1 and FREE_LIVES gives 5.
		int defaultValue = 1;

		if (stat == PreferenceKey.FREE_LIVES
				|| stat == PreferenceKey.RESERVE_LIVES) {
			defaultValue = 5;
		}

		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		int value = prefs.getInt(stat.toString(), defaultValue);
		return value;
	}

	public static void putIntStat(PreferenceKey stat, int value, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(stat.toString(), value);
		// commit() writes synchronously before returning, so a read right after it sees the new
		// value.
		editor.commit();
	}

	public static void putStringStat(PreferenceKey stat, String value,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(stat.toString(), value);
		editor.commit();
	}

	public static void putBoolStat(PreferenceKey stat, boolean value,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(stat.toString(), value);
		editor.commit();
	}

	public static void putBoolPref(String preference, boolean value,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(preference, value);
		editor.commit();
	}

	/**
	 * Unset booleans read as false here and in getBoolStat.
	 */
	public static boolean getBoolPref(String preference, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		boolean value = prefs.getBoolean(preference, false);
		return value;
	}

	public static boolean getBoolStat(PreferenceKey stat, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		boolean value = prefs.getBoolean(stat.toString(), false);
		return value;
	}

	public static String getStringStat(PreferenceKey stat, Context context) {

		String defaultValue = "";

		// An unset string reads as "", except the two time stamps. The FREE_LIFE_LOST_TIME_STAMP
		// default is built on each call from Date.toString(), so every read of an unset stamp
		// returns the time of that read.
		if (stat == PreferenceKey.FREE_LIFE_LOST_TIME_STAMP) {

			// default to the current time
			Date now = new Date();
			defaultValue = now.toString();
		} else if (stat == PreferenceKey.LAST_SYNC_TIME_STAMP) {

			// never synced: default to the epoch, long before any 60 s throttle window
			defaultValue = new Date(0).toString();
		}

		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		String value = prefs.getString(stat.toString(), defaultValue);
		return value;
	}
}
