/*
 * Builds the fifth stage: stairs and a move arrow behind a pair of doors, two bears sharing one
 * rectangle, a fish item and a backdrop. It attaches all of them to the shared GameScene and
 * registers every one except the stairs as a touch area, with this object as the listener. Presses
 * drive a chain of steps: pick up the fish, give it to the evil bear once the left door reports
 * open, tap the happy bear once the evil one has faded, then tap the arrow to attach a fade-in
 * overlay. Separately, a two-finger gesture pulling the doors apart opens both. It is tracked
 * through start X, pointer ID and open flags that a release clears.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage5Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage5Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private StageSprite stairs, arrow, bearHappy, bearEvil, back, fish;
    /**
     * Start X of the press on each door, with 0 meaning no press is recorded, which the move step
     * relies on; the pointer fields keep that finger's ID so two fingers can be told apart.
     */
    private float startDoor1 = 0, door1Pointer = -1;
    private float startDoor2 = 0, door2Pointer = -1;
    private Door door, door2;
    /**
     * Set once a door's finger has moved more than 20 units in its opening direction; both must be
     * set within the same touch sequence.
     */
    private boolean isDoor1Open = false, isDoor2Open = false;

    /**
     * Limits the door opening to a single call, even though move events keep arriving after both
     * flags are set.
     */
    private boolean levelComplete;

    public Stage5Scene(GameScene mainScene) {
        this.mainScene = mainScene;

        // Both texture calls run before any region is read, since every sprite below takes its
        // region from TexturesEnum.
        TexturesEnum.initStage4(true);
        TexturesEnum.initStage5(false);

        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118),
                                 StagePosition.applyV(170),
                                 TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        // The arrow's X is the doors' left edge plus one door-texture width, less half the arrow's
        // width, so the arrow is centred on that point.
        arrow = new StageSprite(StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())-
                                        StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2),
                                StagePosition.applyV(230),
                                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        // The happy and evil bears get the same position and size, so they overlap; taps on the
        // happy bear only count after the evil one has faded.
        bearHappy = new StageSprite(StagePosition.applyH(48),
                                    StagePosition.applyV(161),
                                    StagePosition.applyH(373),
                                    StagePosition.applyV(280),
                                    TexturesEnum.STAGE_5_BEAR_HAPPY.getTextureRegion(), 2);

        bearEvil = new StageSprite(StagePosition.applyH(48),
                                   StagePosition.applyV(161),
                                   StagePosition.applyH(373),
                                   StagePosition.applyV(280),
                                   TexturesEnum.STAGE_5_BEAR_EVIL.getTextureRegion(), 3);
        // The evil bear's user data names the fish as the item it accepts.
        bearEvil.setUserData(new RequiredItem(ItemKeys.FISH));

        door = new Door(StagePosition.applyH(118),
                        StagePosition.applyV(170),
                        TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 4, 0, Door.LEFT_DOOR);
		
		// The right door starts where the left door's width ends, so the pair meets edge to edge.
		door2 = new Door(StagePosition.applyH(118)+door.getWidth(),
                         StagePosition.applyV(170), 
                         TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        back = new StageSprite(0, 0,
                               Constants.CAMERA_WIDTH,
                               Constants.CAMERA_HEIGHT,
                               TexturesEnum.STAGE_BACK.getTextureRegion(), 6);

        fish = new StageSprite(StagePosition.applyH(445),
                               StagePosition.applyV(109),
                               StagePosition.applyH(68),
                               StagePosition.applyV(49),
                               TexturesEnum.STAGE_5_FISH.getTextureRegion(), 7);
        // The fish starts outside the inventory; the touch handler adds it only while this flag
        // reads false.
        fish.setUserData(new ItemData(ItemKeys.FISH, false));

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(bearEvil);
        mainScene.attachChild(bearHappy);
        mainScene.attachChild(door);
		mainScene.attachChild(door2);
        mainScene.attachChild(back);
        mainScene.attachChild(fish);

        // The stairs are not registered, so touching them never reaches onAreaTouched.
        mainScene.registerTouchArea(arrow);
        mainScene.registerTouchArea(door);
        mainScene.registerTouchArea(door2);
        mainScene.registerTouchArea(bearEvil);
        mainScene.registerTouchArea(bearHappy);
        mainScene.registerTouchArea(back);
        mainScene.registerTouchArea(fish);

        mainScene.setOnAreaTouchListener(this);

        mainScene.attachChild(new FadeOutScene());
        mainScene.sortChildren();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float touchAreaLocalX, float touchAreaLocalY) {
        if (touchEvent.isActionDown()) {
            // The inventory sees every press first; each check below then runs on its own, so one
            // press can satisfy several.
            mainScene.getInventory().processItemClick((BaseSprite) iTouchArea);

            if (fish.equals(iTouchArea) && !((ItemData)fish.getUserData()).isInventoryItem) {
                mainScene.getInventory().addItem(fish);
            }

            // The fish is accepted only after the left door has opened and only when it is the
            // selected inventory item; a match hides the bear and removes the item.
            if (bearEvil.equals(iTouchArea) && door.isOpen()) {
                RequiredItem requiredItem = (RequiredItem)bearEvil.getUserData();
                if (requiredItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()) {
                    bearEvil.hide();
                    mainScene.getInventory().removeSelectedItem();
                    SoundsEnum.CLICK_1.play();
                }
            }

            // Alpha serves as the progress marker: the evil bear must be below half opacity and
            // the happy bear still visible.
            if (bearHappy.equals(iTouchArea) && bearEvil.getAlpha() < 0.5f && bearHappy.getAlpha() > 0) {
                bearHappy.hide();
                SoundsEnum.CLICK_1.play();
            }

            // Records where, and with which finger, each door was pressed, for the move step
            // below.
            if (door.equals(iTouchArea)) {
                startDoor1 = touchEvent.getX();
                door1Pointer = touchEvent.getPointerID();
            }
			
			if (door2.equals(iTouchArea)){
				startDoor2 = touchEvent.getX();
                door2Pointer = touchEvent.getPointerID();
			}

            // The arrow responds only once the happy bear has faded below half opacity, and it is
            // hidden so it cannot be used twice.
            if (arrow.equals(iTouchArea) && bearHappy.getAlpha() < 0.5f) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        if (touchEvent.isActionMove()) {
			
			// Both doors must be swiped apart at the same time: left one leftwards, right one rightwards
			if (startDoor1 > 0 && startDoor2 > 0){
				// Worked case: the left door pressed at X 200 and dragged to 175 gives 200 - 175 =
				// 25, past the threshold of 20; a right door pressed at 300 must pass 320. The
				// pointer check ignores other fingers.
				if (touchEvent.getPointerID() == door1Pointer && startDoor1 - touchEvent.getX() > 20){
					isDoor1Open = true;
				}
				
				if (touchEvent.getPointerID() == door2Pointer && touchEvent.getX() - startDoor2 > 20){
                    isDoor2Open = true;
                }
			}
			
			// The flags stay set until a release, so the doors open on the first move event after
			// both swipes pass the threshold.
			if (isDoor1Open && isDoor2Open && !levelComplete){
				levelComplete = true;
                door.openDoor();
				door2.openDoor();
			}
        }

        // A release that reaches this point clears both start positions, pointers and flags, so
        // lifting either finger resets both swipes and a gesture cannot be finished in a later
        // touch sequence.
        if (touchEvent.isActionUp() && (!door.equals(iTouchArea) || !door2.equals(iTouchArea) || back.equals(iTouchArea))) {
            startDoor1 = 0;
			startDoor2 = 0;
            door1Pointer = -1;
			door2Pointer = -2;
            isDoor1Open = false;
			isDoor2Open = false;
        }

        // Returning false leaves the event unconsumed.
        return false;
    }

}
