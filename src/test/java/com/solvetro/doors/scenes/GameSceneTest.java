package com.solvetro.doors.scenes;

import static org.junit.Assert.*;

import com.solvetro.doors.TestGame;
import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.Inventory;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.stages.Stage1Scene;
import com.solvetro.doors.scenes.stages.Stage2Scene;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest extends TestGame {
	private Inventory inventory() throws Exception {
		return ((GameScene) scene()).getInventory();
	}

	private void startLevel(int level) throws Exception {
		launch();
		Constants.CURRENT_LEVEL = level;
		tap((TiledSprite) field(scene(), "continueButton"));
	}

	@Test
	public void refreshRestartsTheLevelAndHouseLeadsToTheMenu() throws Exception {
		startLevel(2);
		ArrayList<StageObject> eggs = stageField("objects");
		tap(eggs.get(4));
		Object before = field(scene(), "currentStage");
		tap((StageSprite) field(inventory(), "refresh"));
		run(0.1);
		assertNotSame(before, field(scene(), "currentStage"));
		ArrayList<StageObject> fresh = stageField("objects");
		tap(fresh.get(6));
		run(1.5);
		assertFalse(((Door) stageField("door")).isOpen());

		tap((StageSprite) field(inventory(), "toMenu"));
		assertTrue(scene() instanceof MenuScene);
	}

	private void itemGoesToTheBarAndIsUsedOnce() throws Exception {
		startLevel(1);
		StageSprite key = stageField("key");
		tap(key);
		assertFalse(((ItemData) key.getUserData()).isInventoryItem);
		tap((StageSprite) stageField("paint"));
		tap(key);
		StageSprite bar = field(inventory(), "inventory");
		assertTrue(key.getY() >= bar.getY());
		assertTrue(key.getY() + key.getHeight() <= Constants.CAMERA_HEIGHT);

		Inventory inventory = inventory();
		tap(key);
		assertEquals(0, inventory.getSelectedItemKey());
		tap(key);
		assertEquals(-1, inventory.getSelectedItemKey());
		tap((Door) stageField("door"));
		assertFalse(((Door) stageField("door")).isOpen());
		tap(key);
		assertEquals(0, inventory.getSelectedItemKey());
		tap((Door) stageField("door2"));
		run(1.1);
		assertTrue(((Door) stageField("door")).isOpen());
		assertEquals(-1, inventory.getSelectedItemKey());
		assertFalse(((ArrayList<?>) field(inventory, "items")).contains(key));
	}

	@Test
	public void itemInTheBarOnASmallScreen() throws Exception {
		itemGoesToTheBarAndIsUsedOnce();
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp")
	public void itemInTheBarOnALargeScreen() throws Exception {
		itemGoesToTheBarAndIsUsedOnce();
	}

	@Test
	public void openDoorsLeadToTheNextLevelAndProgressIsSaved() throws Exception {
		launch();
		tap((TiledSprite) field(scene(), "continueButton"));
		assertTrue(field(scene(), "currentStage") instanceof Stage1Scene);
		StageSprite arrow = stageField("arrow");
		tap(arrow);
		run(1.5);
		assertTrue(field(scene(), "currentStage") instanceof Stage1Scene);

		tap((StageSprite) stageField("controller"));
		run(1.1);
		tap(arrow);
		run(1.1);
		assertTrue(field(scene(), "currentStage") instanceof Stage2Scene);
		assertEquals("  Door 2", field(field(inventory(), "currentFloor"), "mText"));

		Constants.COMPLETED_LEVELS = 0;
		Constants.CURRENT_LEVEL = 0;
		launch();
		assertEquals(1, Constants.COMPLETED_LEVELS);
		tap((TiledSprite) field(scene(), "levelsButton"));
		ArrayList<StageObject> tiles = field(scene(), "objects");
		assertEquals(0, tiles.get(1).getCurrentTileIndex());
		assertEquals(1, tiles.get(2).getCurrentTileIndex());
		launch();
		tap((TiledSprite) field(scene(), "continueButton"));
		assertTrue(field(scene(), "currentStage") instanceof Stage2Scene);
	}
}
