/*
 * Builds the second stage, a small item puzzle. Touching the painting drops it and makes the
 * hidden key touchable. Touching the key adds it to the inventory. Touching either door with the
 * key selected opens both doors and uses up the key, after which the arrow starts a fade-in. The
 * constructor attaches everything, registers the painting, both doors and the arrow, and installs
 * itself as the area-touch listener. State moves through isPaintClicked, the key's ItemData and
 * the doors' open state, in that order.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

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

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage2Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage2Scene.class.getSimpleName();
    private GameScene mainScene = null;
    /**
     * Set once by the first painting press and never cleared, so the painting reacts only once.
     */
    private Boolean isPaintClicked;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite key;
    private StageSprite paint;

    // touch areas to be unregistered on the next update
    final ArrayList<Scene.ITouchArea> safeClearObjects = new ArrayList<>();

    public Stage2Scene(final GameScene scene) {
        mainScene = scene;
        TexturesEnum.initStage1(true);
        TexturesEnum.initStage2(false);
        
        isPaintClicked = false;
        // set game objects properly
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) -
                StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        // Both doors carry the same RequiredItem, so touching either one checks for the key.
        door.setUserData(new RequiredItem(ItemKeys.KEY));
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        door2.setUserData(new RequiredItem(ItemKeys.KEY));
        StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        key = new StageSprite(StagePosition.applyH(424), StagePosition.applyV(232), TexturesEnum.STAGE_2_KEY.getTextureRegion(), 5);
        // The false flag is later read as isInventoryItem, and it keeps the key collectable until
        // it is added to the inventory.
        key.setUserData(new ItemData(ItemKeys.KEY, false));
        // The key is attached but not yet registered as a touch area, so it cannot be picked up
        // until the painting is pressed.
        paint = new StageSprite(StagePosition.applyH(400), StagePosition.applyV(210), TexturesEnum.STAGE_2_PAINT.getTextureRegion(), 6);

        // attach and register all needed objects
        scene.attachChild(stairs);
        scene.attachChild(arrow);
        scene.attachChild(door);
        scene.attachChild(door2);
        scene.attachChild(back);
        scene.attachChild(key);
        scene.attachChild(paint);
        scene.registerTouchArea(paint);
        scene.registerTouchArea(door);
        scene.registerTouchArea(door2);
        scene.registerTouchArea(arrow);
        scene.setOnAreaTouchListener(this);

        scene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea area, final float x, final float y) {
        if (event.isActionDown()) {
            // Each press-down reaches the inventory first. The cast needs every registered area,
            // including the doors, to be a BaseSprite.
            mainScene.getInventory().processItemClick((BaseSprite) area);
            Log.i(TAG ,"ACTION DOWN");
            // The key is taken only after the painting has fallen and while it is not yet an
            // inventory item.
            if (key.equals(area) && !((ItemData)key.getUserData()).isInventoryItem &&
                    isPaintClicked) {
                mainScene.getInventory().addItem(key);
                Log.i(TAG ,"Key Clicked");
            }
            if (paint.equals(area) && !isPaintClicked) {
                // Moves the painting straight down to applyV(364), keeping its x.
                paint.setPosition(paint.getX(), StagePosition.applyV(364));
                SoundsEnum.PAINT_FALL.play();
                isPaintClicked = true;
                // Makes the key touchable from now on.
                mainScene.registerTouchArea(key);
                Log.i(TAG ,"Paint Clicked");
            }
            // Checking !door.isOpen() first means that once the doors are open, door presses skip
            // this block, so the key is removed only once.
            if (!door.isOpen() && (door.equals(area) || door2.equals(area))) {
                // This cast is safe only because one of the two Door fields matched.
                Door clickedDoor = (Door)area;
                RequiredItem requiredItem = (RequiredItem)clickedDoor.getUserData();
                // The doors open only when the inventory's selected item key equals the door's
                // required key, so a press with nothing or another item selected changes nothing.
                if(requiredItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()) {
                    door.openDoor();
                    door2.openDoor();
                    mainScene.getInventory().removeSelectedItem();
                }
            }
            // Only reachable after the doors have been opened by the key.
            if (arrow.equals(area) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        return false;
    }
}
