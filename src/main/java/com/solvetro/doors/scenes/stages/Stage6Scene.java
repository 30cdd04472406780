/*
 * Builds the sixth stage: stairs and a move arrow behind two doors, a backdrop, and a 3x3 keypad
 * of StageObject cells, each carrying ObjectData. Each press on a cell appends that data's object
 * code to a running string. Once the string contains the target phrase anywhere, the keypad hides
 * and both doors open. The arrow then attaches a fade-in overlay, but only when the left door
 * reports open.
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
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage6Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage6Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private StageSprite stairs, arrow;
    /**
     * Grows with every keypad press before completion and is never trimmed, so earlier wrong
     * presses do not block a later correct sequence.
     */
    private String clickedData;
    private Door door, door2;
    /**
     * Holds the nine keypad cells, so the handler can find the pressed one and hide them all on
     * success.
     */
    private ArrayList<StageObject> objects;
    private String wonPhrase;

    private boolean levelComplete;

    public Stage6Scene(GameScene mainScene) {
        this.mainScene = mainScene;

        TexturesEnum.initStage5(true);
        TexturesEnum.initStage6(false);

        clickedData = "";
        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118),
                                 StagePosition.applyV(170),
                                 TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        arrow = new StageSprite(StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())-
                                        StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2),
                                StagePosition.applyV(230),
                                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        door = new Door(StagePosition.applyH(118),
                        StagePosition.applyV(170),
                        TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		
		door2 = new Door(StagePosition.applyH(118)+door.getWidth(),
                         StagePosition.applyV(170),
                         TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        // The backdrop is a local that is attached but not registered as a touch area.
        StageSprite back = new StageSprite(0, 0,
                                           Constants.CAMERA_WIDTH,
                                           Constants.CAMERA_HEIGHT,
                                           TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        objects = new ArrayList<StageObject>();

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
		mainScene.attachChild(door2);
        mainScene.attachChild(back);
		
        // Starts at 10 and rises by one per cell, so letters[code-10] walks the array from 0 to 8
        // in row-major order.
        int code = 10;
		wonPhrase = "iloveyov";
		// Nine entries, one per keypad cell, in the same row-major order as the loop.
		String letters[] = {"-", "abc", "e", "i", "l", "o", "pqrs", "v", "y"};
		
        // 3x3 keypad; each cell types its letter group into clickedData
        for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {		
				// Rows move down and columns move right in steps of 76; e.g. row 1, col 2 gives
				// code 15, letters[5] "o", at 131+152 and 200+76.
				StageObject object = new StageObject(StagePosition.applyH(131) + StagePosition.applyH(76) * col,
									StagePosition.applyV(200)+StagePosition.applyV(76)*row,
									StagePosition.applyH(76),
									StagePosition.applyV(76),
									TexturesEnum.STAGE_6_CELLPAD.getTiledTextureRegion().deepCopy(), code-10, code);
				objects.add(object);
				// The cell's letter group is what gets appended to clickedData when it is
				// pressed.
				object.setData(new ObjectData(letters[code-10]));
				mainScene.attachChild(object);
				mainScene.registerTouchArea(object);
				code++;
            }
        }

        mainScene.registerTouchArea(arrow);

        mainScene.setOnAreaTouchListener(this);

        mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float touchAreaLocalX, float touchAreaLocalY) {
        if (touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick((BaseSprite)iTouchArea);
			
			// Once the level is complete, cell presses no longer add to the string.
			if (!levelComplete){
				for (StageObject object : objects) {
					if (object.equals(iTouchArea)) {
						clickedData+=object.getData().getObjectCode();
						SoundsEnum.MOBILE_CLICK.play();
					}
				}
			}
			
			// contains matches the phrase anywhere in the accumulated string; levelComplete makes
			// the hide-and-open step run only once.
			if (clickedData.contains(wonPhrase) && !levelComplete){
				for (StageObject object : objects){
					object.hide();
				}
				
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}

            // The arrow only works after the doors have opened, and it is hidden so the fade-in is
            // attached once.
            if (arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        return false;
    }

}
