/*
 * Runs a puzzle of five letter tiles that must be tapped so that the word in wonPhrase gets
 * spelled. Each touch-down on a tile appends its letter to clickedData. Once that text contains
 * the phrase, the tiles are hidden and both doors open. As in Stage8Scene, the arrow then leads
 * out with a fade-in once the doors are open.
 */
package com.solvetro.doors.scenes.stages;

import android.graphics.PointF;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage9Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage9Scene.class.getSimpleName();

	private GameScene mainScene = null;

	private Door door;
	private Door door2;
	private StageSprite arrow;
	private StageSprite stairs;

	private ArrayList<StageObject> objects;
	/**
	 * Every letter tapped since the scene was built, in order; it is never cleared, so wrong taps
	 * stay in it but do not block a later win.
	 */
	private String clickedData;
	/**
	 * Checked with contains, so it only has to appear as one unbroken run of taps anywhere in
	 * clickedData.
	 */
	private String wonPhrase;
	private boolean levelComplete;

	public Stage9Scene(GameScene scene) {
		this.mainScene = scene;
		
		TexturesEnum.initStage8(true);
		TexturesEnum.initStage9(false);
		
		clickedData = "";
		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118),
				StagePosition.applyV(170),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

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

		objects = new ArrayList<StageObject>();

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);

		// Each tile gets the next value, 10 to 14, in the same argument slot that takes fixed
		// numbers for the other sprites.
		int depth = 10;
		// Spelled from the five letters below as d, o, o, r, c, o, l, o, r.
		wonPhrase = "doorcolor";
		
		//data for stage objects
		String[] letters = {"c", "d", "l", "o", "r"};
		// Entries pair by index with the letters above. The same index also picks the sector's
		// tile.
		PointF [] positions = {
			new PointF(34, 321),
			new PointF(15, 179),
			new PointF(410, 194),
			new PointF(217, 467),
			new PointF(400, 313),
		};
		
		// The loop bound must match the lengths of letters and positions.
		for(int i = 0; i < 5; i++){
			StageObject object = new StageObject(StagePosition.applyH(positions[i].x),
					StagePosition.applyV(positions[i].y), 
					StagePosition.applyH(65),
					StagePosition.applyV(65),
					TexturesEnum.STAGE_9_SECTORS.getTiledTextureRegion().deepCopy(), 
					i, 
					depth)
					.setData(new ObjectData(letters[i]));
			
			objects.add(object);
			mainScene.attachChild(object);
			mainScene.registerTouchArea(object);
			
			depth++;
		}
			
		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchableArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick((BaseSprite) touchableArea);
			
			for(StageObject obj : objects){
				if(obj.equals(touchableArea)){
					// A tile's letter is appended on each touch-down, so repeated taps repeat the
					// letter.
					clickedData += obj.getData().getObjectCode();
					SoundsEnum.EGG_CLICK.play();
				}
			}
			
			// Worked case: taps r, d, o, o, r, c, o, l, o, r give "rdoorcolor", which contains the
			// phrase, so the stage completes despite the stray first r.
			if(clickedData.contains(wonPhrase)){
				// clickedData keeps containing the phrase after a win, so without this flag every
				// later tap would hide the tiles and open the doors again.
				if(!levelComplete){
					for(StageObject obj : objects){
						obj.hide();
					}
					
					door.openDoor();
					door2.openDoor();
					levelComplete = true;
				}
			}
			
			// Same exit as Stage8Scene: the arrow only works once the doors are open.
			if (arrow.equals(touchableArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		return false;
	}
}
