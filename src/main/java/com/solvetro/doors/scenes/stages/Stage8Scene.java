/*
 * Runs a puzzle in which two levers must be held down at the same time. While both are held, three
 * lamps light one after another, and then the doors open. A touch-down on a lever switches it to
 * tile 1 and stores the touching pointer's ID in its user data. When that pointer lifts, either on
 * the lever or anywhere on the scene, the lever goes back. An update handler counts ticks while
 * both levers read tile 1 and lights the lamps at fixed thresholds; the third lamp opens both
 * doors, and letting go earlier resets the lamps and the count. Once the doors are open, tapping
 * the arrow starts a fade-in.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage8Scene implements Scene.IOnAreaTouchListener, GameScenes, Scene.IOnSceneTouchListener {

	private static final String TAG = Stage8Scene.class.getSimpleName();

	private GameScene mainScene = null;
	
	private Door door;
	private Door door2;
	private StageSprite arrow;
	private StageSprite stairs;

	private StageObject leveler1;
	private StageObject leveler2;

	private StageObject lamp1;
	private StageObject lamp2;
	private StageObject lamp3;

	/**
	 * Countdown in update ticks, not seconds: processLevel takes one off per frame while both
	 * levers are held and ignores the elapsed time the engine passes in.
	 */
	private int timing = 300;
	/**
	 * Value that timing is restored to when a lever is released before the stage is complete.
	 */
	private int timingDef = 300;
	private ArrayList<StageObject> lamps;

	/**
	 * Set once the third lamp lights; after that processLevel does nothing, so the lamps and doors
	 * stay as they are even when the levers are let go.
	 */
	private boolean levelComplete;

	public Stage8Scene(GameScene scene) {
		this.mainScene = scene;
		
		TexturesEnum.initStage7(true);
		TexturesEnum.initStage8(false);
		
		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118),
				StagePosition.applyV(170),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

		// The arrow's left edge sits half its own width before x = 118 plus the doors texture
		// width, all scaled, so the arrow is centred on that point.
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition
				.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())
				- StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() /2),
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW
						.getTextureRegion(), 1);

		door = new Door(StagePosition.applyH(118),
				StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);

		door2 = new Door(StagePosition.applyH(118)
				+ door.getWidth(), StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
						.getTextureRegion(), 4);

		//levelers
		leveler1 = new StageObject(StagePosition.applyH(29),
				StagePosition.applyV(180),
				StagePosition.applyH(50),
				StagePosition.applyV(208),
				TexturesEnum.STAGE_8_LEVER.getTiledTextureRegion().deepCopy(), 0, 5);
		
		leveler2 = new StageObject(StagePosition.applyH(408),
				StagePosition.applyV(180),
				StagePosition.applyH(50),
				StagePosition.applyV(208),
				TexturesEnum.STAGE_8_LEVER.getTiledTextureRegion().deepCopy(), 0, 6);
		
		//lamps
		lamp1 = new StageObject(StagePosition.applyH(132),
				StagePosition.applyV(120),
				StagePosition.applyH(18),
				StagePosition.applyV(18),
				TexturesEnum.STAGE_8_LAMP.getTiledTextureRegion().deepCopy(), 0, 7);
		
		lamp2 = new StageObject(StagePosition.applyH(234),
				StagePosition.applyV(120),
				StagePosition.applyH(18),
				StagePosition.applyV(18),
				TexturesEnum.STAGE_8_LAMP.getTiledTextureRegion().deepCopy(), 0, 8);
		
		lamp3 = new StageObject(StagePosition.applyH(335),
				StagePosition.applyV(120),
				StagePosition.applyH(18),
				StagePosition.applyV(18),
				TexturesEnum.STAGE_8_LAMP.getTiledTextureRegion().deepCopy(), 0, 9);
		
		// List order sets the order in which processLevel lights the lamps: lamp1 first, lamp3
		// last.
		lamps = new ArrayList<StageObject>(){{
			add(lamp1);
			add(lamp2);
			add(lamp3);
		}};
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		mainScene.attachChild(leveler1);
		mainScene.attachChild(leveler2);
		
		mainScene.attachChild(lamp1);
		mainScene.attachChild(lamp2);
		mainScene.attachChild(lamp3);

		// Only the arrow and the two levers receive area touches; the lamps and doors are display
		// only.
		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(leveler1);
		mainScene.registerTouchArea(leveler2);
		
		mainScene.setOnAreaTouchListener(this);
		// The scene listener catches a lever's release when the finger has slid off the lever
		// before lifting, which onAreaTouched would not see on that lever.
		mainScene.setOnSceneTouchListener(this);

		mainScene.attachChild(new FadeOutScene());
		
		mainScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
				
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Runs the lever and lamp check every frame for as long as this handler stays
				// registered.
				processLevel();
			}
		});
	}

	private void processLevel(){
		if(!levelComplete){
			//if both levers are active
			if(leveler1.getCurrentTileIndex() == 1 && leveler2.getCurrentTileIndex() == 1){
				// Worked count from 300: after 51 ticks timing is 249 and lamp1 lights, after 151
				// ticks lamp2 lights, and after 251 ticks lamp3 lights and the doors open.
				timing--;
				
				// The tile check makes each lamp light and play its sound once per hold rather
				// than on every later tick.
				if(timing < 250 && lamps.get(0).getCurrentTileIndex() == 0){
					lamps.get(0).setCurrentTileIndex(1);
					SoundsEnum.LAMP_ON.play();
				}
				if(timing < 150 && lamps.get(1).getCurrentTileIndex() == 0){
					lamps.get(1).setCurrentTileIndex(1);
					SoundsEnum.LAMP_ON.play();
				}
				if(timing < 50 && lamps.get(2).getCurrentTileIndex() == 0 && !levelComplete){
					//complete
					door.openDoor();
					door2.openDoor();
					
					levelComplete = true;
					
					lamps.get(2).setCurrentTileIndex(1);
					SoundsEnum.LAMP_ON.play();
				}
			}else{
				// Skipped when the count is already at its start, so idle frames with no lever
				// held do no work.
				if(timing != timingDef){
					for(StageObject obj : lamps){
						// Lamps lit during the broken hold go dark, so the next attempt starts
						// again from the first lamp.
						obj.setCurrentTileIndex(0);
					}
					timing = timingDef;
				}
			}
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		if (touchEvent.isActionUp()) {
			// Releases are matched by pointer ID, so lifting one finger frees only the lever that
			// finger pressed while the other lever stays held.
			if (leveler1.getUserData() != null
					&& leveler1.getUserData().equals(touchEvent.getPointerID())) {
				leveler1.setCurrentTileIndex(0);
				leveler1.setUserData(null);
			}
			if (leveler2.getUserData() != null
					&& leveler2.getUserData().equals(touchEvent.getPointerID())) {
				leveler2.setCurrentTileIndex(0);
				leveler2.setUserData(null);
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchableArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			// Every touch-down on a registered area is first handed to the inventory, levers and
			// arrow alike.
			mainScene.getInventory().processItemClick((BaseSprite) touchableArea);
			
			if (leveler1.equals(touchableArea)) {
				leveler1.setCurrentTileIndex(1);
				// Storing the pointer ID lets onSceneTouchEvent release this lever even if the
				// finger lifts somewhere else.
				leveler1.setUserData(touchEvent.getPointerID());
				SoundsEnum.LEVELER_CLICK.play();
			}
			if (leveler2.equals(touchableArea)) {
				leveler2.setCurrentTileIndex(1);
				leveler2.setUserData(touchEvent.getPointerID());
				SoundsEnum.LEVELER_CLICK.play();
			}
			// The arrow does nothing until the doors are open.
			if (arrow.equals(touchableArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				// Re-sorting places the newly attached fade at its position in the drawing order
				// of the scene's children.
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		
		// A release on the lever itself resets it here; onSceneTouchEvent may then find the user
		// data already null and skip that lever.
		if (touchEvent.isActionUp()) {
			if (leveler1.equals(touchableArea)) {
				leveler1.setCurrentTileIndex(0);
				leveler1.setUserData(null);
			}
			if (leveler2.equals(touchableArea)) {
				leveler2.setCurrentTileIndex(0);
				leveler2.setUserData(null);
			}
		}
		return false;
	}
}
