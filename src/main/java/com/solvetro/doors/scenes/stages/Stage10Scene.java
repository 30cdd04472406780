/*
 * Builds the tenth stage on the shared GameScene and handles its touches through a chain of item
 * puzzles. The constructor loads textures, creates the sprites, attaches them, registers the touch
 * areas and sets this object as the scene's area touch listener. The ball is picked up first and
 * used on the red box, which moves that box to tile 1. Only then can the axe be picked up, and
 * using it on the electro box switches that box and the background to tile 1 and makes the two
 * buttons touchable. Button presses add "l" or "r" to clickedData, and once clickedData contains
 * wonPhrase both doors open, so the arrow can start the fade to the next stage.
 */
package com.solvetro.doors.scenes.stages;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;
import static com.solvetro.doors.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.doors.vo.Constants.CAMERA_WIDTH;

import android.util.Log;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage10Scene  implements Scene.IOnAreaTouchListener, GameScenes {

	
	
	
	private static final String TAG = Stage10Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageObject back;
	private StageSprite axe;
	private StageObject redBox;
	private StageObject electroBox;
	private StageSprite button1;
	private StageSprite button2;
	private StageSprite ball;
	
	private String clickedData;
	private String wonPhrase;
	
	
	public Stage10Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		// The previous stage's textures are initialised with true and this stage's with false; the
		// other stage constructors use the same pairing.
		TexturesEnum.initStage9(true);	
		TexturesEnum.initStage10(false);
		
		this.levelComplete = false;
		this.clickedData = "";
		// clickedData is never cleared, so the phrase can match anywhere in the press history: for
		// example, "rlrrllrlr" contains "lrrllrlr" starting at its second character.
		this.wonPhrase = "lrrllrlr";
		
		stairs = new StageSprite(applyH(118f), applyV(170f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// Places the arrow so that its centre sits at applyH(118) plus the door texture width,
		// with each term scaled separately.
		arrow = new StageSprite(applyH(118f) + applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), applyV(230f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door(applyH(118f), applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// door2 starts where the first door ends.
		door2 = new Door( applyH(118f) + door.getWidth(), applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		// The background is tiled and starts on tile 0; it switches to tile 1 when the electro box
		// is broken.
		back = new StageObject(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTiledTextureRegion(), 0, 4);
		axe = new StageSprite(applyH(415f), applyV(213f), applyH(30f), applyV(71f), TexturesEnum.STAGE_10_AXE.getTextureRegion().deepCopy(), 5);
		axe.setUserData(new ItemData(ItemKeys.AXE, false));
		
		redBox = new StageObject(applyH(402f), applyV(195f), applyH(65f), applyV(97f), TexturesEnum.STAGE_10_RED_BOX.getTiledTextureRegion().deepCopy(), 0, 6);
		redBox.setUserData(new RequiredItem(ItemKeys.BALL));
		
		electroBox = new StageObject(applyH(18f), applyV(126f), applyH(236f), applyV(112f), TexturesEnum.STAGE_10_ELECTRO_BOX.getTiledTextureRegion().deepCopy(), 0, 7);
		electroBox.setUserData(new RequiredItem(ItemKeys.AXE));
		
		
		// The buttons carry the codes appended to clickedData, but they are not registered as
		// touch areas here. They become touchable only after the electro box is broken.
		button1 = new StageSprite(applyH(30f), applyV(370f), applyH(44f), applyV(44f), TexturesEnum.STAGE_10_BUTTON.getTextureRegion().deepCopy(), 8).setData(new ObjectData("l"));
		button2 = new StageSprite(applyH(414f), applyV(370f), applyH(44f), applyV(44f), TexturesEnum.STAGE_10_BUTTON.getTextureRegion().deepCopy(), 9).setData(new ObjectData("r"));
		
		ball = new StageSprite(applyH(413f), applyV(156f), applyH(40f), applyV(40f), TexturesEnum.STAGE_10_BALL.getTextureRegion().deepCopy(), 10);
		ball.setUserData(new ItemData(ItemKeys.BALL, false));
		
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		this.mainScene.attachChild(axe);
		this.mainScene.attachChild(redBox);
		this.mainScene.attachChild(electroBox);
		this.mainScene.attachChild(ball);
		this.mainScene.attachChild(button1);
		this.mainScene.attachChild(button2);
		
		// Only these five sprites receive touches at first; button1 and button2 are added later by
		// the electro box branch.
		this.mainScene.registerTouchArea(ball);
		this.mainScene.registerTouchArea(redBox);
		this.mainScene.registerTouchArea(electroBox);
		this.mainScene.registerTouchArea(axe);
		this.mainScene.registerTouchArea(arrow);
		
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent,
			final ITouchArea touchArea, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		// Only the action-down part of a touch is handled, and the method always returns false.
		if (touchEvent.isActionDown()) {
			// Every touched area goes to the inventory first and is cast to BaseSprite, so each
			// registered area here must be a sprite.
			mainScene.getInventory().processItemClick(((BaseSprite)touchArea));
			if(ball.equals(touchArea)) {				
				// The ball is added only while its ItemData says it is not yet an inventory item.
				if(!((ItemData)ball.getUserData()).isInventoryItem)
				{
					mainScene.getInventory().addItem(ball);	
				}
			}
			if(axe.equals(touchArea)) {				
				if(!((ItemData)axe.getUserData()).isInventoryItem)
				{
					// The axe can be collected only after the ball has broken the red box, which
					// sets the box to tile 1.
					if(redBox.getCurrentTileIndex() == 1) {
						mainScene.getInventory().addItem(axe);							
					}
				}
			}
			if(redBox.equals(touchArea)) {
				RequiredItem requiredItem = (RequiredItem) redBox.getUserData();
				// The box reacts only when the selected inventory item's key matches the box's
				// required key, BALL.
				if(requiredItem.getRequiredKey() == this.mainScene.getInventory().getSelectedItemKey()) {
					redBox.setCurrentTileIndex(1);
					this.mainScene.getInventory().removeSelectedItem();
					SoundsEnum.GLASS_BREAK.play();
				}
			}
			// The tile 0 check allows the electro box to break only once, so the buttons are
			// registered a single time.
			if(electroBox.equals(touchArea) && electroBox.getCurrentTileIndex() == 0) {
				RequiredItem requiredItem = (RequiredItem) electroBox.getUserData();
				if(requiredItem.getRequiredKey() == this.mainScene.getInventory().getSelectedItemKey()) {
					electroBox.setCurrentTileIndex(1);
					back.setCurrentTileIndex(1);
					this.mainScene.getInventory().removeSelectedItem();
					// This is where the buttons become touchable.
					this.mainScene.registerTouchArea(button1);
					this.mainScene.registerTouchArea(button2);
					SoundsEnum.ELECTRO_BREAK.play();
				}
			}
			if(button1.equals(touchArea) || button2.equals(touchArea)) {
				// Appends the pressed button's code, "l" or "r".
				clickedData += ((StageSprite)touchArea).getData().getObjectCode();
				SoundsEnum.CLICK_1.play();
				// levelComplete is not set here, so each later press calls openDoor again while
				// the history still contains the phrase.
				if(clickedData.contains(wonPhrase)) {
					door.openDoor();
					door2.openDoor();
				}
				Log.i(TAG, "all = " + clickedData);
			}
			
			// The arrow works only once the left door reports it is open; the arrow is then hidden
			// after the fade-in is attached and the children re-sorted.
			if(arrow.equals(touchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		return false;
	}

}
