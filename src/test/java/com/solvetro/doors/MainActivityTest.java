/*
 * Checks the activity's start-up under Robolectric: a full launch must build the menu scene, set
 * the scene manager, load the sounds, start the background theme and register a sensor listener,
 * and pausing must stop the theme and drop every listener until resume. It also checks that a
 * level count saved in the preferences is read into Constants at launch, and the pixel-to-metre
 * conversion done by VectorUtils.
 */
package com.solvetro.doors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.solvetro.doors.scenes.MenuScene;
import com.solvetro.doors.utils.Saver;
import com.solvetro.doors.utils.VectorUtils;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import com.badlogic.gdx.math.Vector2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestGame {
	@Test
	public void startLoadsEverythingAndShowsTheMenu() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Added before setup, so an accelerometer is already present when the activity starts; the
		// listener assertions below depend on it.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

		MenuScene menu = (MenuScene) scene();
		for (String button : new String[] { "levelsButton", "continueButton", "exitButton", "hintsButton" }) {
			// field reads each private sprite by reflection; the button name is the assertion
			// message, so a failure tells which one is missing.
			assertNotNull(button, TestGame.<TiledSprite>field(menu, button));
		}
		assertNotNull(Constants.sceneManager);
		assertNotNull(SoundsEnum.ELECTRO_BREAK);
		assertTrue(SoundsEnum.BACK_THEME.isPlaying());
		assertFalse(shadowOf(sensors).getListeners().isEmpty());

		// Pausing must stop the theme and remove every sensor listener; after resume only the
		// theme is checked again, not the listeners.
		controller.pause();
		assertFalse(SoundsEnum.BACK_THEME.isPlaying());
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.resume();
		assertTrue(SoundsEnum.BACK_THEME.isPlaying());
	}

	@Test
	public void savedLevelIsReadAtStart() {
		launch();
		assertEquals(0, Constants.COMPLETED_LEVELS);
		// resetGlobals set COMPLETED_LEVELS to 0, so the first launch reads nothing saved; commit
		// writes at once, so the second launch reads 5.
		RuntimeEnvironment.getApplication().getSharedPreferences(Saver.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putInt("lastCompletedLevelData", 5).commit();
		launch();
		assertEquals(5, Constants.COMPLETED_LEVELS);
	}

	@Test
	public void vectorInMeters() {
		// Both coordinates are divided by the same factor: 64 gives 2 and 96 gives 3, so 32 pixels
		// make a metre, compared with no tolerance.
		Vector2 v = VectorUtils.getVector2Meter(64, 96);
		assertEquals(2f, v.x, 0f);
		assertEquals(3f, v.y, 0f);
	}
}
