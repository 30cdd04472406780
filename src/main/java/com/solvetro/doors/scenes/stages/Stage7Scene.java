/*
 * Builds the seventh stage: stairs and a move arrow behind two doors, a backdrop, a floor button
 * and a row of six balls, plus an update handler that calls processLevel every frame. processLevel
 * reads accelerometer values from Constants. A tilt drops the first ball to the floor. After that,
 * its X and rotation follow the X acceleration each frame until it overlaps the button. The
 * overlap opens both doors and switches the button to its second tile. Touches matter only for the
 * arrow, which attaches a fade-in overlay once the left door is open.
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

public class Stage7Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage7Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private StageSprite stairs, arrow;
    private String clickedData;
    private Door door, door2;
    /**
     * Not registered as a touch area; it is reached only by the ball's collision test.
     */
    private StageObject button;
    private ArrayList<StageSprite> objects;
    private StageSprite mainBall;
    private String wonPhrase;

    /**
     * ballOnTheFloor switches processLevel from waiting for the tilt to rolling the ball;
     * levelComplete keeps the door opening to one time.
     */
    private boolean levelComplete, ballOnTheFloor;

    public Stage7Scene(GameScene mainScene) {
        this.mainScene = mainScene;

        TexturesEnum.initStage6(true);
        TexturesEnum.initStage7(false);

        clickedData = "";
        levelComplete = false;
        ballOnTheFloor = false;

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

        StageSprite back = new StageSprite(0, 0,
                                           Constants.CAMERA_WIDTH,
                                           Constants.CAMERA_HEIGHT,
                                           TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        button = new StageObject(StagePosition.applyH(408),
                                 StagePosition.applyV(460),
                                 StagePosition.applyH(32),
                                 StagePosition.applyV(32),
                                 TexturesEnum.STAGE_7_BUTTON.getTiledTextureRegion().deepCopy(), 0, 5);

        objects = new ArrayList<StageSprite>();

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
		mainScene.attachChild(door2);
        mainScene.attachChild(back);
        mainScene.attachChild(button);
 
        int code = 10;
		// Six balls 45 units wide sit side by side from X 110 in unscaled units, so ball i starts
		// at 110 + 45*i (the last at 335), with codes 10 to 15.
		for (int i = 0;i<6;i++){
            StageSprite ball = new StageSprite(StagePosition.applyH(110)+StagePosition.applyH(45)*i, StagePosition.applyV(110),
                                   StagePosition.applyH(45),
                                   StagePosition.applyV(45),
                                   TexturesEnum.STAGE_7_BALL.getTextureRegion().deepCopy(), code);
            objects.add(ball);
            mainScene.attachChild(ball);
            mainScene.registerTouchArea(ball);
            code++;
		}

        // Only this leftmost ball is moved by processLevel; the others stay where they were
        // placed.
        mainBall = objects.get(0);

        mainScene.registerTouchArea(arrow);

        mainScene.setOnAreaTouchListener(this);

        mainScene.attachChild(new FadeOutScene());
        // processLevel runs on every engine update and ignores the elapsed seconds, so the ball's
        // speed follows the frame rate.
        mainScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                processLevel();
            }

            @Override
            public void reset() {}
        });
    }

    // Tilting the device drops the first ball to the floor, then it rolls with the X acceleration
    private void processLevel() {
        if (!ballOnTheFloor) {
            // Both tilt thresholds must hold in the same frame; the ball then jumps straight to
            // floor height 436 with no animation.
            if (Constants.ACC_Y > 5 && Constants.ACC_Z < -4) {
                mainBall.setPosition(mainBall.getX(), StagePosition.applyV(436));
                ballOnTheFloor = true;
                SoundsEnum.BALL_FALL.play();
            }
        } else {
            // Each frame adds ACC_X to both X and rotation: with ACC_X at 2, the ball moves 2
            // units right and turns 2 degrees per frame, while a negative value rolls it left.
            mainBall.setPosition(mainBall.getX()+Constants.ACC_X, mainBall.getY());
            mainBall.setRotation(mainBall.getRotation() + Constants.ACC_X);

            // The overlap test runs every frame, but levelComplete lets the doors open and the
            // sound play only on the first contact.
            if (mainBall.collidesWith(button) && !levelComplete) {
                door.openDoor();
				door2.openDoor();
                levelComplete = true;
                button.setCurrentTileIndex(1);
                SoundsEnum.CLICK_1.play();
            }
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float touchAreaLocalX, float touchAreaLocalY) {
        if (touchEvent.isActionDown()) {
			// The balls are registered as touch areas, yet a press on them only reaches this
			// inventory call.
			mainScene.getInventory().processItemClick((BaseSprite)iTouchArea);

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
