/*
 * Builds the first stage, where touching a controller sprite opens both doors and touching the
 * arrow afterwards attaches a fade-in to the main scene. The constructor loads this stage's
 * textures, resets the global Constants.isLevelComplete flag, then creates, attaches and registers
 * the controller and arrow as touch areas. onAreaTouched receives every press on those areas and
 * forwards it to the inventory before checking which one was hit.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage1Scene implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener, GameScenes{

    private GameScene mainScene;
    private static final String TAG = Stage1Scene.class.getSimpleName();

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite controller;

    public Stage1Scene(final GameScene scene) {
        mainScene = scene;
        TexturesEnum.initStage1(false);
        // Resets the shared completion flag each time this stage is built.
        Constants.isLevelComplete = false;
        // set game objects properly
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // Unlike Stage14 and Stage15, the door and arrow widths go through applyH here, so the
        // arrow is centred at the end of the scaled left door.
        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) -
                StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(), 5);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        // The controller's position is not passed through StagePosition.
        controller = new StageSprite(50, 200, TexturesEnum.CONTROLLER.getTextureRegion(), 6);

        // attach and register all needed objects
        scene.attachChild(stairs);
        scene.attachChild(arrow);
        scene.attachChild(door);
        scene.attachChild(door2);
        scene.attachChild(back);
        scene.attachChild(controller);
        scene.registerTouchArea(controller);
        scene.registerTouchArea(arrow);
        // With binding enabled, move and up events after a press keep going to the area that got
        // the press.
        scene.setTouchAreaBindingEnabled(true);
        scene.setOnAreaTouchListener(this);

        scene.attachChild(new FadeOutScene());
    }

    // scene listeners
    @Override
    public boolean onSceneTouchEvent(final Scene scene, final TouchEvent event) {
        // This scene never consumes raw scene touches.
        return false;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea area, final float x, final float y) {
        if (event.isActionDown()) {
            // The cast needs each registered area, here the controller and the arrow, to be a
            // BaseSprite.
            mainScene.getInventory().processItemClick((BaseSprite) area);
            // Each controller press plays the click and calls openDoor on both doors again, even
            // if they are already open.
            if (controller.equals(area)) {
                SoundsEnum.CLICK_1.play();
                door.openDoor();
                door2.openDoor();
            }
            // The arrow does nothing until the left door reports open.
            if (arrow.equals(area) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        return false;
    }
}
