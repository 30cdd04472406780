/*
 * Sets up a stage with stairs, a pair of doors, a background and a "more levels coming soon" text.
 * The area-touch handler attaches a fade-in to the main scene when the arrow is touched and the
 * left door is open. The constructor loads textures, creates and attaches the entities and
 * installs this object as the area-touch listener, but it registers no touch areas itself.
 * onAreaTouched therefore reacts only to areas registered on that scene by other code.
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
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage15Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage15Scene.class.getSimpleName();
    private GameScene mainScene = null;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;

    private StageObject back;
    private boolean levelComplete;


    public Stage15Scene(final GameScene scene) {
        mainScene = scene;
        TexturesEnum.initStage14(true);
        TexturesEnum.initStage15(false);

        levelComplete = false;
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // The arrow's x is applyH(118) plus one door texture width, minus half the arrow texture
        // width, which centres it where the left door ends.
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() -
                TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        // The right door is placed one raw door texture width after the left door.
        door2 = new Door(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth(), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageObject(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTiledTextureRegion(), 0, 4);

        Text moreLevels = new Text(0, 0, FontsEnum.KOMIKA_BOLD, "MORE LEVELS\nCOMING SOON...");
        moreLevels.setZIndex(1);
        // Uses the same horizontal centring as the arrow.
        moreLevels.setPosition(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() -
                moreLevels.getWidth() / 2, StagePosition.applyV(230));

        scene.attachChild(stairs);
        scene.attachChild(moreLevels);
        scene.attachChild(door);
        scene.attachChild(door2);
        scene.attachChild(back);
        scene.setOnAreaTouchListener(this);

        scene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea area, final float x, final float y) {
        if (event.isActionDown()) {
            // Each press-down is passed to the inventory first. The cast needs the touched area to
            // be a BaseSprite.
            mainScene.getInventory().processItemClick((BaseSprite) area);
            // door.isOpen() refers to the left door only.
            if (arrow.equals(area) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                // The fade entity joins the main scene's children, and sorting restores their draw
                // order.
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // false leaves the event unconsumed.
        return false;
    }
}
