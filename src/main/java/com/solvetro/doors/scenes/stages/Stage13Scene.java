/*
 * Builds a stage whose doors stay shut behind a 3x3 grid of numbered pads. Each pad press appends
 * the pad's number to a running string, and once that string holds the winning sequence the pads
 * hide and both doors open. The constructor loads textures, creates and attaches the sprites,
 * registers only the pads as touch areas and installs itself as the area-touch listener. After
 * that, onAreaTouched is the only code that reads or changes the clickedData and levelComplete
 * fields.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage13Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage13Scene.class.getSimpleName();
    private GameScene mainScene = null;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;

    private StageSprite back;
    private ArrayList<StageObject> objects;
    /**
     * Set once the winning sequence is seen; it blocks further pad input and stops the doors from
     * being opened again.
     */
    private boolean levelComplete;
    /**
     * Grows by one digit per pad press and is never trimmed.
     */
    private String clickedData;
    private String wonPhrase;


    public Stage13Scene(final GameScene scene) {
        mainScene = scene;
        TexturesEnum.initStage12(true);
        TexturesEnum.initStage13(false);

        levelComplete = false;
        clickedData = "";
        // Eleven consecutive presses of the pad whose code is "1" are needed, and that is the
        // top-left pad (row 0, col 0).
        wonPhrase = "11111111111";

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        // The right door starts exactly one door width to the right of the left door, so the two
        // panels meet edge to edge.
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        // 3x3 grid of cell pads, each carrying its number (1..9) as object code
        objects = new ArrayList<>();
        // depth runs 10 to 18 across the nine pads in row-major order and feeds three values:
        // depth-10 (0 to 8) and depth (10 to 18) go to the StageObject constructor, and depth-9
        // ("1" to "9") becomes the pad's code. For example, row 1, col 2 gets depth 15, passes 5
        // and 15, has code "6" and sits at x = applyH(131) + 2 * applyH(76).
        int depth = 10;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                StageObject o = new StageObject(StagePosition.applyH(131) + StagePosition.applyH(76) * col,
                        StagePosition.applyV(200) + StagePosition.applyV(76) * row, StagePosition.applyH(76), StagePosition.applyV(76),
                        TexturesEnum.STAGE_13_CELLPAD.getTiledTextureRegion().deepCopy(), depth - 10, depth)
                        .setData(new ObjectData(Integer.toString(depth - 9)));
                objects.add(o);
                scene.attachChild(o);
                scene.registerTouchArea(o);
                depth++;
            }
        }

        Text moreLevels = new Text(0, 0, FontsEnum.KOMIKA_BOLD, "MORE LEVELS\nCOMING SOON...");
        moreLevels.setZIndex(1);
        // Centres the text horizontally on applyH(118 + door texture width), which is where the
        // left door ends.
        moreLevels.setPosition(StagePosition.applyH(118 + TexturesEnum.STAGE_DOORS.getTextureWidth()) -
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
            // Every press-down goes to the inventory first. The cast needs each registered touch
            // area to be a BaseSprite.
            mainScene.getInventory().processItemClick((BaseSprite) area);
            if (!levelComplete) {
                for (StageObject o : objects) {
                    if (o.equals(area)) {
                        // Codes are single digits, so each matching press adds exactly one
                        // character.
                        clickedData += o.getData().getObjectCode();
                        SoundsEnum.CLICK_2.play();
                    }
                }
            }
            // contains() finds the phrase anywhere, so wrong presses do not reset progress. For
            // example, "2" followed by eleven "1" presses gives "211111111111", which matches.
            if (clickedData.contains(wonPhrase) && !levelComplete) {
                for (StageObject o : objects) {
                    o.hide();
                }
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }
        }
        // Returning false leaves the touch event unconsumed.
        return false;
    }

}
