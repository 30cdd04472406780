/*
 * Plays stages 3 to 6 through TestGame's startLevel, which reaches each stage through Continue
 * with the level index one below the stage number. Each test gives a wrong input and checks the
 * doors stay shut, then the right input and checks both doors open, and last that the arrow leads
 * to the next stage class.
 */
package com.solvetro.doors.scenes.stages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.solvetro.doors.TestGame;
import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stages 1 and 2 are played in GameSceneTest. */
@RunWith(RobolectricTestRunner.class)
public class Stages3To6Test extends TestGame {
	/**
	 * The objects list is read once, before any tap, and each index picks from it in turn.
	 */
	private void tapObjects(int... indexes) throws Exception {
		ArrayList<StageObject> objects = stageField("objects");
		for (int index : indexes) {
			tap(objects.get(index));
		}
	}

	@Test
	public void stage3EggsBAndCBackToBack() throws Exception {
		startLevel(2);
		// Tapping eggs 4, 5 and 6 leaves the doors shut; one more tap on egg 4 opens them.
		tapObjects(4, 5, 6);
		assertFalse(doorsOpen());
		tapObjects(4);
		assertTrue(doorsOpen());
		leadsTo(Stage4Scene.class);
	}

	@Test
	public void stage4LitMatchesOfOneRow() throws Exception {
		startLevel(3);
		ArrayList<StageObject> matches = stageField("objects");
		for (StageObject match : matches) {
			// Every match starts at tile 1; a tap on a match at tile 1 turns it to tile 0, as
			// match 0 shows below.
			assertEquals(1, match.getCurrentTileIndex());
		}
		// Lit 1 2 3 4, only the start of the second row, opens nothing.
		for (StageObject match : matches.subList(3, matches.size())) {
			match.setCurrentTileIndex(0);
		}
		// Matches from index 3 on are set to tile 0 by hand, so one tap on match 3 gives a lit
		// pattern that must not open.
		tapObjects(3);
		assertFalse(doorsOpen());
		for (StageObject match : matches) {
			// Every match goes back to tile 1 before the next attempt.
			match.setCurrentTileIndex(1);
		}
		tapObjects(0, 1);
		assertEquals(0, matches.get(0).getCurrentTileIndex());
		assertFalse(doorsOpen());
		// Lit: 2 3 4 7 8 9 11 13 14 15 17, the first row.
		tapObjects(1, 4, 5, 9, 11, 15);
		assertTrue(doorsOpen());
		// Once solved the matches fade: match 1 reaches alpha 0 within the 1.1 s that doorsOpen
		// waits.
		assertEquals(0f, matches.get(1).getAlpha(), 0f);
		leadsTo(Stage5Scene.class);
	}

	@Test
	public void stage5TwoFingersThenTheFishForTheBear() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		startLevel(4);
		float[] left = finger(0, (Door) stageField("door")), right = finger(1, (Door) stageField("door2"));
		touch(MotionEvent.ACTION_DOWN, left);
		// The second finger goes down with pointer index 1 in the action's index bits; both then
		// move 25 px outward, left one left and right one right.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), left, right);
		touch(MotionEvent.ACTION_MOVE, new float[] { 0, left[1] - 25, left[2] }, new float[] { 1, right[1] + 25, right[2] });
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), left, right);
		touch(MotionEvent.ACTION_UP, left);
		assertTrue(doorsOpen());

		StageSprite fish = stageField("fish"), bearEvil = stageField("bearEvil"), bearHappy = stageField("bearHappy");
		tap(fish);
		tap(fish);
		// The first tap puts the fish in the bar, the second selects it; its slot key is 3.
		assertEquals(3, ((GameScene) scene()).getInventory().getSelectedItemKey());
		tap(bearEvil);
		run(1.1);
		// After the fish is given the angry bear fades out, yet 1.5 s after an arrow tap the stage
		// is still Stage5Scene; it moves on only after the happy bear is tapped.
		assertEquals(0f, bearEvil.getAlpha(), 0f);
		tap((StageSprite) stageField("arrow"));
		run(1.5);
		assertEquals(Stage5Scene.class, stage().getClass());
		tap(bearHappy);
		run(1.1);
		leadsTo(Stage6Scene.class);
	}

	@Test
	public void stage6TypeILoveYov() throws Exception {
		startLevel(5);
		// Keys: 0 "-", 1 abc, 2 e, 3 i, 4 l, 5 o, 6 pqrs, 7 v, 8 y.
		tapObjects(3, 4, 5, 7, 2, 8, 5, 8);
		// This sequence differs from the next only in its last key, 8 instead of 7, and must keep
		// the doors shut.
		assertFalse(doorsOpen());
		tapObjects(3, 4, 5, 7, 2, 8, 5, 7);
		assertTrue(doorsOpen());
		// After solving, key 0 fades to alpha 0.
		assertEquals(0f, ((ArrayList<StageObject>) stageField("objects")).get(0).getAlpha(), 0f);
		leadsTo(Stage7Scene.class);
	}
}
