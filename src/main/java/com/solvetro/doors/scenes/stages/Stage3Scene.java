/*
 * Runs the third stage's egg puzzle on the shared GameScene: the constructor loads textures,
 * builds the stairs, arrow, double door, background and eight eggs, attaches them, and registers
 * this object as the touch listener. Each press on an egg appends that egg's code to a running
 * string. Once that string holds B and C next to each other, both doors open a single time. A
 * later press on the arrow while the left door is open starts the fade into the next room.
 */
package com.solvetro.doors.scenes.stages;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage3Scene implements Scene.IOnAreaTouchListener, GameScenes{
	private static final String TAG = Stage3Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door, door2;
	/**
	 * Starts empty and only ever grows, by one code per egg press, so the win test looks for B and
	 * C side by side anywhere in the full press history.
	 */
	private String clickedEggsData;
	/**
	 * Guards the door opening so it runs only on the first press that completes the B/C pair, not
	 * on every later press.
	 */
	private boolean levelComplete;
	private ArrayList<StageObject> objects;

	public Stage3Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		// COMMON AT BEGIN
		TexturesEnum.initStage2(true);
		TexturesEnum.initStage3(false);
		
		// CLICKED EGGS DATA
		this.clickedEggsData = "";
		// LEVEL STATUS
		this.levelComplete = false;

		// STAIRS
		stairs = new StageSprite(applyH(118), applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

		// MOVE ARROW
		arrow = new StageSprite(applyH(118) + applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		// DOORS
		door = new Door(applyH(118), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// The right door is placed exactly one door width to the right of the left door, at the
		// same height, so the two leaves meet in the middle.
		door2 = new Door(applyH(118) + door.getWidth(), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		// BACKGROUND
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		// Each egg gets its own deepCopy of the tiled region so it can show its own tile
		// independently. Only the codes "B" and "C" matter to the win test; the digit codes just
		// become part of the history.
		this.objects = new ArrayList<StageObject>() {{
			add(new StageObject(applyH(15), applyV(353), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 0, 5).setData(new ObjectData("1")));
			add(new StageObject(applyH(400), applyV(279), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 1, 6).setData(new ObjectData("2")));
			add(new StageObject(applyH(20), applyV(124), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 2, 7).setData(new ObjectData("3")));
			add(new StageObject(applyH(400), applyV(353), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 3, 8).setData(new ObjectData("4")));
			add(new StageObject(applyH(15), applyV(285), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 4, 9).setData(new ObjectData("B")));
			add(new StageObject(applyH(15), applyV(205), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 5, 10).setData(new ObjectData("5")));
			add(new StageObject(applyH(396), applyV(125), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 6, 11).setData(new ObjectData("C")));
			add(new StageObject(applyH(396), applyV(205), applyH(60), applyV(60), TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 7, 12).setData(new ObjectData("6")));
		}};
		
		// ATTACH
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);

		// Registering each egg as a touch area is what makes onAreaTouched fire for it; an egg
		// that is attached but not registered would be drawn but ignore presses.
		for(StageObject obj : objects){
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
		}

		// REGISTER TOUCH
		this.mainScene.registerTouchArea(arrow);
		// REGISTER LISTENER
		this.mainScene.setOnAreaTouchListener(this);

		// FADE OUT
		this.mainScene.attachChild(new FadeOutScene());
		// Re-sorts the scene children after the fade overlay is added so the draw order is
		// recomputed for everything attached above.
		this.mainScene.sortChildren();

	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float areaX, float areaY) {
		// Only the press-down action is handled, so a single tap counts once and is not repeated
		// by move or release events.
		if(touchEvent.isActionDown()){
			//CHECK FOR USING ITEM
			mainScene.getInventory().processItemClick((BaseSprite)touchArea);

			for(StageObject obj : this.objects){
				// The touched area is matched by comparing it against each egg in turn; at most
				// one egg matches, so each press adds exactly one code or none.
				if(obj.equals(touchArea)){
					clickedEggsData += obj.getData().getObjectCode();
					SoundsEnum.EGG_CLICK.play();
				}

			}

			// For example, presses on eggs 1, B, C give "1BC", which contains "BC" and opens the
			// doors; presses B, 5, C give "B5C", which matches neither pattern.
			if((clickedEggsData.contains("BC") || clickedEggsData.contains("CB")) && !levelComplete){
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}

			// IF ARROW TAPPED AND DOOR OPEN - MOVE TO NEXT ROOM
			if(arrow.equals(touchArea) && door.isOpen()){
				//FADE IN
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}

		// Returning false leaves the touch unconsumed.
		return false;
	}

}
