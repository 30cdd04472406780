/*
 * Plays through GameScene as a player would, using TestGame's taps and clock runs: the bar's
 * refresh and menu buttons, picking up, selecting and spending an item, two items in separate
 * slots, and moving between stages with progress saved. Every test starts after TestGame resets
 * the shared Constants and then launches, and most read private fields of scenes, stages and the
 * bar by reflection, so renaming those fields breaks these tests.
 */
package com.solvetro.doors.scenes;

import static org.junit.Assert.*;

import com.solvetro.doors.TestGame;
import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.Inventory;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.stages.Stage1Scene;
import com.solvetro.doors.scenes.stages.Stage2Scene;
import com.solvetro.doors.scenes.stages.Stage3Scene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bar beneath every stage, moving on, saved progress; stages 1 and 2 on the way. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest extends TestGame {
	/**
	 * The bar belongs to the current GameScene; the cast throws if the engine is still running a
	 * menu.
	 */
	private Inventory inventory() throws Exception {
		return ((GameScene) scene()).getInventory();
	}

	@Test
	public void refreshRestartsTheLevelAndHouseLeadsToTheMenu() throws Exception {
		startLevel(2);
		// Level index 2 builds the stage whose objects list holds the eggs; egg 4 is tapped first
		// so that, after the refresh, the new stage with only egg 6 tapped must stay shut.
		ArrayList<StageObject> eggs = stageField("objects");
		tap(eggs.get(4));
		Object before = stage();
		tap((StageSprite) field(inventory(), "refresh"));
		// A short clock run lets the refresh take effect; assertNotSame proves a new stage object
		// was built rather than the old one kept.
		run(0.1);
		assertNotSame(before, stage());
		ArrayList<StageObject> fresh = stageField("objects");
		tap(fresh.get(6));
		assertFalse(doorsOpen());

		// The switch to the menu happens within the tap itself, with no clock run.
		tap((StageSprite) field(inventory(), "toMenu"));
		assertTrue(scene() instanceof MenuScene);
	}

	/** Stage 2: the key, under the paint, goes to the bar and opens the doors once highlighted. */
	private void keyGoesToTheBarAndIsUsedOnce() throws Exception {
		// Level index 1 is stage 2: the first tap on the key only reveals it, setting
		// isPaintClicked, and the second puts it in the bar.
		startLevel(1);
		StageSprite key = stageField("key");
		tap(key);
		assertTrue((Boolean) stageField("isPaintClicked"));
		Inventory inventory = inventory();
		ArrayList<?> items = field(inventory, "items");
		assertTrue(items.isEmpty());
		tap(key);
		assertTrue(items.contains(key));
		StageSprite bar = field(inventory, "inventory");
		// The key must lie inside the bar and on screen, centred on the first slot: 16 + 68 / 2 =
		// 50 design units, scaled to this screen by StagePosition.applyH.
		assertTrue(key.getY() >= bar.getY());
		assertTrue(key.getY() + key.getHeight() <= Constants.CAMERA_HEIGHT);
		assertEquals(StagePosition.applyH(16 + 68 / 2), key.getX() + key.getWidth() / 2, 0.01f);

		// Tapping an item in the bar toggles its selection: key 0 is selected and framed by
		// selectRect, then -1 means none.
		tap(key);
		assertEquals(0, inventory.getSelectedItemKey());
		assertTrue(((Rectangle) field(inventory, "selectRect")).contains(key.getX() + key.getWidth() / 2,
				key.getY() + key.getHeight() / 2));
		tap(key);
		assertEquals(-1, inventory.getSelectedItemKey());
		// With nothing selected the first door stays shut; with the key selected the second door
		// opens both, clears the selection and removes the key from the bar.
		tap((Door) stageField("door"));
		assertFalse(doorsOpen());
		tap(key);
		assertEquals(0, inventory.getSelectedItemKey());
		tap((Door) stageField("door2"));
		assertTrue(doorsOpen());
		assertEquals(-1, inventory.getSelectedItemKey());
		assertFalse(items.contains(key));
		leadsTo(Stage3Scene.class);
	}

	@Test
	public void keyInTheBarOnASmallScreen() throws Exception {
		keyGoesToTheBarAndIsUsedOnce();
	}

	/**
	 * The same play on a 1080 by 1920 dp screen, so every position computed through StagePosition
	 * is checked at a second scale.
	 */
	@Test
	@Config(qualifiers = "w1080dp-h1920dp")
	public void keyInTheBarOnALargeScreen() throws Exception {
		keyGoesToTheBarAndIsUsedOnce();
		// The next stage's fade-out overlay covers the whole screen.
		assertTrue(((ArrayList<?>) field(scene(), "mChildren")).stream().anyMatch(c -> c instanceof FadeOutScene
				&& ((FadeOutScene) c).getWidth() == Constants.CAMERA_WIDTH
				&& ((FadeOutScene) c).getHeight() == Constants.CAMERA_HEIGHT));
	}

	/** Two items held at once: the second sits in the second slot, under its highlight. */
	@Test
	public void secondItemTakesTheSecondSlot() throws Exception {
		// Level index 9 is the stage holding both the ball and the axe; adding them straight to
		// the bar skips the play that would fetch them.
		startLevel(9);
		StageSprite ball = stageField("ball"), axe = stageField("axe");
		inventory().addItem(ball);
		inventory().addItem(axe);
		// Centre of the second slot: 16 + 68 + 16 + 68 / 2 = 134 design units, one slot and one
		// gap beyond the first.
		assertEquals(StagePosition.applyH(16 + 68 + 16 + 68 / 2), axe.getX() + axe.getWidth() / 2, 0.01f);
		tap(axe);
		assertTrue(((Rectangle) field(inventory(), "selectRect")).contains(axe.getX() + axe.getWidth() / 2,
				axe.getY() + axe.getHeight() / 2));
	}

	/** Stage 1: the controller opens both doors; the arrow does nothing before. */
	@Test
	public void openDoorsLeadToTheNextLevelAndProgressIsSaved() throws Exception {
		startLevel(0);
		// The floor label shows the level index plus one, after two spaces.
		assertEquals("  Door 1", field(field(inventory(), "currentFloor"), "mText"));
		// Tapped before the doors open, the arrow does nothing: 1.5 s later the stage is still
		// Stage1Scene.
		tap((StageSprite) stageField("arrow"));
		run(1.5);
		assertEquals(Stage1Scene.class, stage().getClass());

		tap((StageSprite) stageField("controller"));
		assertTrue(doorsOpen());
		leadsTo(Stage2Scene.class);
		assertEquals("  Door 2", field(field(inventory(), "currentFloor"), "mText"));

		// Clearing both globals before launching again proves that the 1 read back comes from the
		// saved preferences, not from memory.
		Constants.COMPLETED_LEVELS = 0;
		Constants.CURRENT_LEVEL = 0;
		launch();
		assertEquals(1, Constants.COMPLETED_LEVELS);
		tap((TiledSprite) field(scene(), "levelsButton"));
		ArrayList<StageObject> tiles = field(scene(), "objects");
		// In the level grid tile 0 marks an open level and tile 1 a locked one: after one
		// completed level, level 2 is open and level 3 locked.
		assertEquals(0, tiles.get(1).getCurrentTileIndex());
		assertEquals(1, tiles.get(2).getCurrentTileIndex());
		launch();
		// Continue leads to the first unfinished level, here stage 2.
		tap((TiledSprite) field(scene(), "continueButton"));
		assertEquals(Stage2Scene.class, stage().getClass());
	}

	@Test
	public void replayingAnEarlierLevelSavesNothing() throws Exception {
		launch();
		// Set after launch, so the grid opens the first level; finishing it must leave the count
		// at 5, both in memory and in the saved value the next launch reads.
		Constants.COMPLETED_LEVELS = 5;
		tap((TiledSprite) field(scene(), "levelsButton"));
		tap(((ArrayList<StageObject>) field(scene(), "objects")).get(0));
		tap((StageSprite) stageField("controller"));
		assertTrue(doorsOpen());
		leadsTo(Stage2Scene.class);
		assertEquals(5, Constants.COMPLETED_LEVELS);
		Constants.COMPLETED_LEVELS = 0;
		launch();
		assertEquals(0, Constants.COMPLETED_LEVELS);
	}
}
