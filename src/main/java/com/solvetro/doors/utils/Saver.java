/*
 * Stores level progress as one int in SharedPreferences. saveLastLevel writes
 * Constants.CURRENT_LEVEL, and loadLastLevel copies that value back into
 * Constants.COMPLETED_LEVELS. setSharedPreferences must run first, because both methods
 * dereference the stored instance.
 */
package com.solvetro.doors.utils;

import android.content.SharedPreferences;

import com.solvetro.doors.vo.Constants;

public class Saver {
	public static String PREF_NAME = "100doorsDatafalkjcwaldkjwa";
	private static SharedPreferences sharedPreferences;
	private static String LEVEL_DATA = "lastCompletedLevelData";
	
	
	public static void setSharedPreferences(SharedPreferences sp) {
		sharedPreferences = sp;
	}

	public static void loadLastLevel() {
		// If nothing has been saved yet, COMPLETED_LEVELS keeps its current value rather than
		// dropping to the default 0.
		if (sharedPreferences.contains(LEVEL_DATA))
			Constants.COMPLETED_LEVELS = sharedPreferences
					.getInt(LEVEL_DATA, 0);
	}

	public static void saveLastLevel() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(LEVEL_DATA, Constants.CURRENT_LEVEL);
		// commit writes to storage synchronously before returning.
		editor.commit();
	}
	
	
}
