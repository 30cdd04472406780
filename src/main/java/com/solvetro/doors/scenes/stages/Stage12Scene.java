/*
 * Builds the twelfth stage around six invisible buttons, three on each side of the doors, each
 * carrying a one-character code. Every action-down on a button adds its code to clickedData, which
 * is never reset. After each touch the whole history is checked for "FTE" or "ETF", and a match
 * opens both doors and sets levelComplete. Touching the arrow after the door opens attaches the
 * fade-in to leave the stage.
 */
package com.solvetro.doors.scenes.stages;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;
import static com.solvetro.doors.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.doors.vo.Constants.CAMERA_WIDTH;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage12Scene  implements Scene.IOnAreaTouchListener, GameScenes {

	
	
	
	private static final String TAG = Stage12Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	
	private ArrayList<UnseenButton> objects;
	
	private String clickedData;
	private String wonPhrase1;
	private String wonPhrase2;
	private String wonPhrase3;
	
	public Stage12Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		this.clickedData = "";
		// Tapping F, T and E in a row gives "FTE" and opens the doors. Tapping a "-" button in
		// between breaks the run: "F-TE" does not match.
		this.wonPhrase1 = "FTE";
		this.wonPhrase2 = "ETF";
		TexturesEnum.initStage11(true);	
		TexturesEnum.initStage12(false);
		
		this.levelComplete = false;
		
		stairs = new StageSprite(applyH(118f), applyV(170f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(applyH(118f + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2), applyV(230f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door(applyH(118f), applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door( applyH(118f) + door.getWidth(), applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		back = new StageSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		// The list is filled in an instance initializer of an anonymous ArrayList subclass.
		// Offsets from startZindex give the six buttons trailing constructor arguments 5 to 10,
		// following the background's 4.
		objects = new ArrayList<UnseenButton>() {
		{
			final int startZindex = 5;
			
			// The left column holds F, -, T from top to bottom, and the right column holds -, E,
			// -.
			add(new UnseenButton(applyH(24f), applyV(137f), applyH(60f), applyV(80f), startZindex).setData(new ObjectData("F")));
			add(new UnseenButton(applyH(24f), applyV(240f), applyH(60f), applyV(80f), startZindex+1).setData(new ObjectData("-")));
			add(new UnseenButton(applyH(24f), applyV(344f), applyH(60f), applyV(80f), startZindex+2).setData(new ObjectData("T")));
			
			add(new UnseenButton(applyH(402f), applyV(137f), applyH(60f), applyV(80f), startZindex+3).setData(new ObjectData("-")));
			add(new UnseenButton(applyH(402f), applyV(240f), applyH(60f), applyV(80f), startZindex+4).setData(new ObjectData("E")));
			add(new UnseenButton(applyH(402f), applyV(344f), applyH(60f), applyV(80f), startZindex+5).setData(new ObjectData("-")));
		}};
		
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		// Each button is attached and registered in list order.
		for (int i = 0; i < objects.size(); i++) {
			this.mainScene.attachChild(objects.get(i));
			this.mainScene.registerTouchArea(objects.get(i));
		}
		this.mainScene.registerTouchArea(arrow);
		
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent,
			final ITouchArea touchArea, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			// Unlike the other stages, the cast is guarded by an instanceof check before the touch
			// goes to the inventory.
			if(touchArea instanceof BaseSprite)
				mainScene.getInventory().processItemClick(((BaseSprite)touchArea));
			
			// The touched area is compared with every button, so at most one code is appended per
			// touch.
			for (UnseenButton ub : objects) {
				if(ub.equals(touchArea)) {
					clickedData += ub.getData().getObjectCode();
					SoundsEnum.CLICK_2.play();
				}
			}
			// This check runs on every action-down, including taps on the arrow, against the full
			// accumulated history.
			if(clickedData.contains(wonPhrase1) || clickedData.contains(wonPhrase2) && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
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
