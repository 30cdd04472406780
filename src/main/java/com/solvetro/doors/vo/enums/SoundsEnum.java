/*
 * Loads one looping background music track and fifteen sound effects from mp3 assets under mfx/
 * into static fields, through the engine's music and sound managers and Constants.defaultContext.
 * init must run after those are set. All loads share one try block, so an IOException on any file
 * silently skips every later load and leaves those fields null.
 */
package com.solvetro.doors.vo.enums;

import com.solvetro.doors.vo.Constants;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SoundsEnum {

	public static Music BACK_THEME = null;
	public static Sound EGG_CLICK = null;
	public static Sound MATCH_CLICK = null;
	public static Sound BALL_FALL = null;
	public static Sound PAINT_FALL = null;
	public static Sound ITEM_CLICK = null;
	public static Sound FISH_SQUARE = null;
	public static Sound LEVEL_COMPLETE = null;
	public static Sound MENU_CLICK = null;
	public static Sound CLICK_1 = null;
	public static Sound CLICK_2 = null;
	public static Sound MOBILE_CLICK = null;
	public static Sound LAMP_ON = null;
	public static Sound LEVELER_CLICK = null;
	public static Sound GLASS_BREAK = null;
	public static Sound ELECTRO_BREAK = null;
	
	public static void init() {

		// The two factories keep separate base paths, so each one is set, and the file names below
		// are relative to mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// getMusicManager and getSoundManager need music and sound enabled in the engine
			// options; otherwise AndEngine throws an unchecked exception that the IOException
			// catch does not handle.
			BACK_THEME = MusicFactory.createMusicFromAsset(Constants.defaultEngine.getMusicManager(), Constants.defaultContext, "back.mp3");
			// Looping is set once at load time, so the theme repeats on every play until it is
			// stopped.
			BACK_THEME.setLooping(true);
			EGG_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "egg_click.mp3");
			MATCH_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "match_click.mp3");
			BALL_FALL = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "ball_fall.mp3");
			PAINT_FALL = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "paint_fall.mp3");
			// The field name and the asset name differ here: ITEM_CLICK plays
			// item_to_inventory.mp3.
			ITEM_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "item_to_inventory.mp3");
			FISH_SQUARE = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "fish_square.mp3");
			LEVEL_COMPLETE = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "level_complete.mp3");
			MENU_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "menu_click.mp3");
			CLICK_1 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "click_1.mp3");
			CLICK_2 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "click_2.mp3");
			MOBILE_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "mobile_click.mp3");
			LAMP_ON = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "lamp_on.mp3");
			LEVELER_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "leveler_click.mp3");
			GLASS_BREAK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "glass_break.mp3");
			// This is the last load, so ELECTRO_BREAK is the field most likely to stay null when
			// an earlier file fails, because init then returns normally from the empty catch.
			ELECTRO_BREAK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "electro_break.mp3");
		} catch (IOException e) {
		}
	}
	
}
