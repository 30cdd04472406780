/*
 * Builds the eleventh stage, in which each of two vertical guides has a lamp at the top and a
 * block that moves along it. The left block is set looping by itself in the constructor, and the
 * right block starts a motion whenever it is touched; each lamp is handed to its block's motion
 * call. An update handler registered on the scene calls processLevel every frame, and this opens
 * both doors once both lamps show tile 1. The levelComplete flag keeps that from happening more
 * than once. As in the other stages, touching the arrow after the door is open attaches the
 * fade-in.
 */
package com.solvetro.doors.scenes.stages;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;
import static com.solvetro.doors.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.doors.vo.Constants.CAMERA_WIDTH;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage11.GuideBlock;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage11Scene  implements Scene.IOnAreaTouchListener, GameScenes {

	
	
	
	private static final String TAG = Stage11Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	
	private StageObject leftGuideLamp;
	private StageSprite leftGuide;
	private GuideBlock leftVerticalBlock;
	private StageObject rightGuideLamp;
	private StageSprite rightGuide;
	private GuideBlock rightVerticalBlock;
	
	public Stage11Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		TexturesEnum.initStage10(true);	
		TexturesEnum.initStage11(false);
		
		this.levelComplete = false;
		
		stairs = new StageSprite(applyH(118f), applyV(170f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// The arrow offset is summed before scaling here, unlike the per-term scaling in
		// Stage10Scene.
		arrow = new StageSprite(applyH(118f + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2), applyV(230f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door(applyH(118f), applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// Door2 starts where the first door ends.
		door2 = new Door( applyH(118f) + door.getWidth(), applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		// The background here is a plain StageSprite with no tiles to switch.
		back = new StageSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		// Both lamps start on tile 0, and processLevel waits until both show tile 1.
		leftGuideLamp = new StageObject(applyH(27f), applyV(120f), applyH(48f), applyV(50f),  TexturesEnum.STAGE_11_TOP_BLOCK.getTiledTextureRegion().deepCopy(), 0, 5);
		leftGuide = new StageSprite(applyH(10f), applyV(150f), applyH(80f), applyV(372f), TexturesEnum.STAGE_11_GUIDE.getTextureRegion().deepCopy(), 6);
		leftVerticalBlock = new GuideBlock(applyH(32f), applyV(426f), applyH(38f), applyV(37f), TexturesEnum.STAGE_11_MOVE_BLOCK.getTextureRegion().deepCopy(), 7);
		
		rightGuideLamp = new StageObject(applyH(408f), applyV(120f), applyH(48f), applyV(50f),  TexturesEnum.STAGE_11_TOP_BLOCK.getTiledTextureRegion().deepCopy(), 0, 8);
		rightGuide = new StageSprite(applyH(390f), applyV(150f), applyH(80f), applyV(372f), TexturesEnum.STAGE_11_GUIDE.getTextureRegion().deepCopy(), 9);
		rightVerticalBlock = new GuideBlock(applyH(413f), applyV(285f), applyH(38f), applyV(37f), TexturesEnum.STAGE_11_MOVE_BLOCK.getTextureRegion().deepCopy(), 10);
		
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		this.mainScene.attachChild(leftGuide);
		this.mainScene.attachChild(leftGuideLamp);
		this.mainScene.attachChild(leftVerticalBlock);
		this.mainScene.attachChild(rightGuide);
		this.mainScene.attachChild(rightGuideLamp);
		this.mainScene.attachChild(rightVerticalBlock);
		
		// Only the right block and the arrow take touches; the left block moves without any input.
		this.mainScene.registerTouchArea(rightVerticalBlock);
		this.mainScene.registerTouchArea(arrow);
		
		this.mainScene.setOnAreaTouchListener(this);
		
		// The left block loops toward the bottom edge of its lamp (lamp y plus lamp height), and
		// it receives the lamp object itself.
		leftVerticalBlock.doLoopMotion(leftGuideLamp.getY() + leftGuideLamp.getHeight(), leftGuideLamp);
		
		// onUpdate runs every frame and only calls processLevel; reset has nothing to restore.
		this.mainScene.registerUpdateHandler(new IUpdateHandler() {		
			@Override
			public void reset() {
				
			}		
			@Override
			public void onUpdate(float secondsElapsed) {
				processLevel();
			}
		});
		this.mainScene.attachChild(new FadeOutScene());
	}

	private void processLevel() {
		// The levelComplete check makes the doors open a single time, even though this test runs
		// every frame.
		if(leftGuideLamp.getCurrentTileIndex() == 1 && rightGuideLamp.getCurrentTileIndex() == 1 && !levelComplete) {
			door.openDoor();
			door2.openDoor();
			levelComplete = true;
		}
		
	}

	

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent,
			final ITouchArea touchArea, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(((BaseSprite)touchArea));
			if(rightVerticalBlock.equals(touchArea)) {
				// Each tap restarts the right block's motion using applyV(426), the left block's
				// starting y, and the bottom edge of the right lamp.
				rightVerticalBlock.doMotion(applyV(426f), rightGuideLamp.getY() + rightGuideLamp.getHeight(), rightGuideLamp);
			}
			
			// Once the doors are open, the arrow attaches the fade-in, re-sorts the children and
			// hides itself.
			if(arrow.equals(touchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		return false;
	}

}
