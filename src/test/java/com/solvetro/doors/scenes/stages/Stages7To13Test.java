/*
 * Plays stages 7 to 13, feeding each the input it reads: accelerometer readings sent through the
 * shadow SensorManager, two-finger holds with timed clock runs, taps in sequence, and taps timed
 * against blinking lamps. Each test reaches its stage through startLevel and ends on the next
 * stage class, except the last, which checks that stage 13 stays in place once complete and that
 * going back to the menu leaves its texture unloaded.
 */
package com.solvetro.doors.scenes.stages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.solvetro.doors.TestGame;
import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class Stages7To13Test extends TestGame {
	/**
	 * Taps the shapes at the given indexes in order, each on its centre.
	 */
	private void tapAll(ArrayList<? extends RectangularShape> objects, int... indexes) {
		for (int index : indexes) {
			tap(objects.get(index));
		}
	}

	@Test
	public void stage7TiltDropsTheBallAndRollsItOntoTheButton() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Added before startLevel, so an accelerometer is present when the stage starts.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		startLevel(6);
		StageSprite ball = stageField("mainBall");
		float startY = ball.getY();
		// A y reading of 9 drops the ball lower within 0.1 s; the doors stay shut until an x
		// reading of 4 rolls it onto the button within a second.
		tilt(sensors, 0, 9, -5);
		run(0.1);
		assertTrue(ball.getY() > startY);
		assertFalse(doorsOpen());
		tilt(sensors, 4, 9, -5);
		run(1);
		assertTrue(doorsOpen());
		assertEquals(1, ((StageObject) stageField("button")).getCurrentTileIndex());
		leadsTo(Stage8Scene.class);
	}

	private void tilt(SensorManager sensors, float x, float y, float z) {
		// Delivers one x, y, z reading to every listener registered with the shadow manager.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { x, y, z }).build());
	}

	@Test
	public void stage8BothLeversHeldLightTheLamps() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		startLevel(7);
		float[] one = finger(0, (StageObject) stageField("leveler1")), two = finger(1, (StageObject) stageField("leveler2"));
		// Pointer index 1 shifted into the action marks the second finger going down or up.
		int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		ArrayList<StageObject> lamps = stageField("lamps");
		touch(MotionEvent.ACTION_DOWN, one);
		touch(secondDown, one, two);
		// With both levers held, after 2.5 s lamp 1 is at tile 1; releasing the second lever sets
		// lamp 0 back to tile 0 within 0.1 s.
		run(2.5);
		assertEquals(1, lamps.get(1).getCurrentTileIndex());
		touch(secondUp, one, two);
		run(0.1);
		assertEquals(0, lamps.get(0).getCurrentTileIndex());
		assertFalse(doorsOpen());

		touch(secondDown, one, two);
		// A longer hold of 4.2 s brings lamp 2 to tile 1, and letting go of both fingers then
		// leaves the doors open.
		run(4.2);
		assertEquals(1, lamps.get(2).getCurrentTileIndex());
		touch(secondUp, one, two);
		touch(MotionEvent.ACTION_UP, one);
		assertTrue(doorsOpen());
		leadsTo(Stage9Scene.class);
	}

	@Test
	public void stage9SpellDoorColor() throws Exception {
		startLevel(8);
		// Sectors: 0 c, 1 d, 2 l, 3 o, 4 r.
		tapAll(stageField("objects"), 1, 3, 3, 4, 0, 3, 2, 3, 4);
		assertTrue(doorsOpen());
		leadsTo(Stage10Scene.class);
	}

	@Test
	public void stage10BallBreaksTheBoxAxeTheWiresThenTheButtons() throws Exception {
		startLevel(9);
		StageSprite ball = stageField("ball"), axe = stageField("axe");
		StageObject redBox = stageField("redBox");
		tap(axe);
		// The axe tapped in the stage is not yet an item; the ball, taken and selected by two
		// taps, is then used on the red box 3 px inside its left edge.
		assertFalse(((ItemData) axe.getUserData()).isInventoryItem);
		tap(ball);
		tap(ball);
		tap(redBox.getX() + 3, redBox.getY() + redBox.getHeight() / 2);
		assertEquals(1, redBox.getCurrentTileIndex());
		tap(axe);
		tap(axe);
		// The axe, taken and selected the same way, used on the electro box sets the back to tile
		// 1.
		tap((StageObject) stageField("electroBox"));
		assertEquals(1, ((StageObject) stageField("back")).getCurrentTileIndex());
		ArrayList<StageSprite> buttons = new ArrayList<StageSprite>();
		buttons.add((StageSprite) stageField("button1"));
		buttons.add((StageSprite) stageField("button2"));
		// The sequence 0 1 1 0 0 1 0 1 opens the doors; one more tap must not move them, so the
		// door's x after 1.1 s equals its open x.
		tapAll(buttons, 0, 1, 1, 0, 0, 1, 0, 1);
		assertTrue(doorsOpen());
		Door door = stageField("door");
		float openX = door.getX();
		tapAll(buttons, 1);
		run(1.1);
		assertEquals(openX, door.getX(), 0f);
		leadsTo(Stage11Scene.class);
	}

	/** The second door starts where the first one ends, at any screen size. */
	private void assertDoorsMeet() throws Exception {
		Door door = stageField("door"), door2 = stageField("door2");
		// The 0.01 tolerance absorbs float rounding from the screen scale.
		assertEquals(door.getX() + door.getWidth(), door2.getX(), 0.01f);
	}

	@Test
	public void stage11RightBlockTimedToTheLeftOne() throws Exception {
		startLevel(10);
		assertDoorsMeet();
		// The left lamp is lit 0.7 to 0.9 s into every 1.6 s; the right one 3.0 to 3.2 s after a tap.
		run(0.2);
		tap((StageSprite) stageField("rightVerticalBlock"));
		run(5.6);
		// isOpen is read straight away here, without the extra 1.1 s wait that doorsOpen adds.
		assertFalse(((Door) stageField("door")).isOpen());
		tap((StageSprite) stageField("rightVerticalBlock"));
		run(3.5);
		assertTrue(doorsOpen());
		leadsTo(Stage12Scene.class);
	}

	@Test
	public void stage12HiddenButtonsThenStage13StartsClean() throws Exception {
		startLevel(11);
		assertDoorsMeet();
		ArrayList<UnseenButton> buttons = stageField("objects");
		// Hidden buttons 0, 2 and 4 open the doors; after moving on, a tap on the old stage's
		// button 0 must leave Stage13Scene in place.
		tapAll(buttons, 0, 2, 4);
		assertTrue(doorsOpen());
		leadsTo(Stage13Scene.class);
		tap(buttons.get(0));
		assertEquals(Stage13Scene.class, stage().getClass());
	}

	@Test
	public void stage13IsTheLast() throws Exception {
		startLevel(12);
		assertDoorsMeet();
		ArrayList<StageObject> pads = stageField("objects");
		// Ten taps on pad 0, one on pad 1, then ten more on pad 0 keep the doors shut; one more on
		// pad 0 opens them.
		tapAll(pads, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
		tapAll(pads, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		assertFalse(doorsOpen());
		tap(pads.get(0));
		assertTrue(doorsOpen());
		boolean comingSoon = false;
		for (Object child : (ArrayList<?>) field(scene(), "mChildren")) {
			// field reads each Text child's private mText; the flag is set if any child carries
			// the closing message.
			comingSoon |= child instanceof Text && "MORE LEVELS\nCOMING SOON...".equals(field(child, "mText"));
		}
		assertTrue(comingSoon);
		Constants.isLevelComplete = true;
		run(2);
		// Even with isLevelComplete forced and 2 s run, the last stage neither changes nor
		// advances CURRENT_LEVEL past 12.
		assertEquals(Stage13Scene.class, stage().getClass());
		assertEquals(12, Constants.CURRENT_LEVEL);
		// Back at the menu, none of the stage's textures stays loaded.
		tap((StageSprite) field(((GameScene) scene()).getInventory(), "toMenu"));
		assertFalse(Constants.defaultEngine.getTextureManager().unloadTexture(
				TexturesEnum.STAGE_13_CELLPAD.getTiledTextureRegion().getTexture()));
	}
}
