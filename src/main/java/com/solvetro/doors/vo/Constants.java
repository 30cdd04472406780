/*
 * Holds the game's shared mutable state as public static fields: engine, context, activity and
 * texture-manager references, stage and camera sizes, scale factors, accelerometer readings, level
 * progress and refresh flags.
 */
package com.solvetro.doors.vo;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.solvetro.doors.MainActivity;
import com.solvetro.doors.scenes.SceneManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Constants {
	public static Resources defaultResources;
	public static Engine defaultEngine;
	public static BaseGameActivity defaultContext;
	public static MainActivity mainActivity;
	public static TextureManager textureManager;
	
	public static float STAGE_WIDTH = 480f;
	public static float STAGE_HEIGHT = 800f;
	
	public static float CAMERA_WIDTH = 0f;
	public static float CAMERA_HEIGHT = 0f;

	/**
	 * StagePosition.applyH and applyV multiply by these, so at 1 coordinates pass through
	 * unchanged.
	 */
	public static float STAGE_SCALE_X = 1f;
	public static float STAGE_SCALE_Y = 1f;
	
	public static float ACC_X = 0f;
	public static float ACC_Y = 0f;
	public static float ACC_Z = 0f;
	
	/**
	 * Saver.saveLastLevel stores CURRENT_LEVEL, and Saver.loadLastLevel restores that stored value
	 * into COMPLETED_LEVELS.
	 */
	public static int CURRENT_LEVEL = 0;
	public static int COMPLETED_LEVELS = 0;
	public static boolean isLevelComplete = false;
	public static boolean isNeedRefresh = false;
	
	public static SharedPreferences sharedPreferences;
	
	
	public static SceneManager sceneManager = null;
	/**
	 * TextureFactory sets this as the asset base path before every load, so texture names are
	 * relative to gfx/.
	 */
	public static String ASSETS_PLACEMENT = "gfx/";
}
