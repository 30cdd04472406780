/*
 * Runs the fourth stage's match puzzle on the shared GameScene: the constructor loads textures,
 * builds the stairs, arrow, double door, background and seventeen switchable matches, and
 * registers this object as the touch listener. Each press on a match flips its tile between 0 and
 * 1. The handler then rebuilds the list of codes of every match on tile 1 and compares it with
 * each winning combination in the table. An exact match with any row opens both doors and hides
 * all the matches. A later press on the arrow while the door is open starts the fade into the next
 * room.
 */
package com.solvetro.doors.scenes.stages;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage4Scene implements Scene.IOnAreaTouchListener, GameScenes{
	private static final String TAG = Stage4Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door, door2;
	/**
	 * Holds the codes of the selected matches joined with trailing dashes, such as "2-3-4-". It is
	 * rebuilt from scratch on every match press.
	 */
	private String clickedData;
	private boolean levelComplete;
	private ArrayList<StageObject> objects;

	/**
	 * Each row lists, in ascending order, the match codes that must be selected together for a
	 * win. Every row has eleven entries, and the selection must equal a row exactly, with no extra
	 * or missing codes.
	 */
	String wonMatrix [][]; 

	public Stage4Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		// COMMON AT BEGIN
		TexturesEnum.initStage3(true);
		TexturesEnum.initStage4(false);
		
		// CLICKED MATCHES DATA
		this.clickedData = "";
		// LEVEL STATUS
		this.levelComplete = false;

		// STAIRS
		stairs = new StageSprite(applyH(118), applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

		// MOVE ARROW
		arrow = new StageSprite(applyH(118) + applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		// DOORS
		door = new Door(applyH(118), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// The right door sits one door width to the right of the left door, at the same height.
		door2 = new Door(applyH(118) + door.getWidth(), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		// BACKGROUND
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		// WINNING MATCH COMBINATIONS
		wonMatrix = new String[][] {
				{"2", "3", "4", "7", "8", "9", "11", "13", "14", "15", "17"},
				{"1", "2", "3", "4", "8", "9", "10", "11", "13", "15", "17"},
				{"1", "2", "6", "7", "8", "9", "10", "12", "14", "16", "17"},
				{"1", "2", "3", "6", "7", "8", "10", "12", "13", "14", "16"},
		};

		// Matches 1 to 9 sit on three horizontal lines; matches 10 to 17 pass 90 instead of 0 as
		// the last argument and sit on two lines between them. Each code ends in "-" so
		// concatenated codes can later be split apart.
		this.objects = new ArrayList<StageObject>() {{
			add(new StageObject(applyH(105), applyV(180), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 5, 0).setData(new ObjectData("1-")));
			add(new StageObject(applyH(200), applyV(180), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 6, 0).setData(new ObjectData("2-")));
			add(new StageObject(applyH(295), applyV(180), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 7, 0).setData(new ObjectData("3-")));
			add(new StageObject(applyH(105), applyV(290), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 8, 0).setData(new ObjectData("4-")));
			add(new StageObject(applyH(200), applyV(290), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 9, 0).setData(new ObjectData("5-")));
			add(new StageObject(applyH(295), applyV(290), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 10, 0).setData(new ObjectData("6-")));
			add(new StageObject(applyH(105), applyV(400), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 11, 0).setData(new ObjectData("7-")));
			add(new StageObject(applyH(200), applyV(400), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 12, 0).setData(new ObjectData("8-")));
			add(new StageObject(applyH(295), applyV(400), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 13, 0).setData(new ObjectData("9-")));

			add(new StageObject(applyH(70), applyV(235), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 14, 90).setData(new ObjectData("10-")));
			add(new StageObject(applyH(152), applyV(235), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 15, 90).setData(new ObjectData("11-")));
			add(new StageObject(applyH(247), applyV(235), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 16, 90).setData(new ObjectData("12-")));
			add(new StageObject(applyH(331), applyV(235), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 17, 90).setData(new ObjectData("13-")));
			add(new StageObject(applyH(70), applyV(345), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 18, 90).setData(new ObjectData("14-")));
			add(new StageObject(applyH(152), applyV(345), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 19, 90).setData(new ObjectData("15-")));
			add(new StageObject(applyH(247), applyV(345), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 20, 90).setData(new ObjectData("16-")));
			add(new StageObject(applyH(331), applyV(345), applyH(90), applyV(20), TexturesEnum.STAGE_4_MATCHES.getTiledTextureRegion().deepCopy(), 1, 21, 90).setData(new ObjectData("17-")));
		}};


		// ATTACH
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		
		for(StageObject obj : objects){
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
			// This first value lists every code. It is replaced by the real selection on the first
			// match press, before the win test ever reads it.
			clickedData += obj.getData().getObjectCode();
		}
		
		// REGISTER TOUCH
		this.mainScene.registerTouchArea(arrow);
		// REGISTER LISTENER
		this.mainScene.setOnAreaTouchListener(this);

		// FADE OUT
		this.mainScene.attachChild(new FadeOutScene());

	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float areaX, float areaY) { 
		if(touchEvent.isActionDown()){
			//CHECK FOR USING ITEM
			mainScene.getInventory().processItemClick((BaseSprite)touchArea);

			// Stays false unless the pressed object is a match and the resulting selection equals
			// a winning row; arrow presses never set it.
			boolean isWon = false;
			for(StageObject obj : objects){
				if(obj.equals(touchArea)){
					// Tile 1 means selected. Pressing flips the current tile, so a second press on
					// the same match removes it from the selection.
					int index = obj.getCurrentTileIndex();
					if(index == 0){
						obj.setCurrentTileIndex(1);
					} else {
						obj.setCurrentTileIndex(0);
					}

					SoundsEnum.MATCH_CLICK.play();
					
					// Walks the list in its fixed order, codes 1 to 17, so the selection always
					// comes out ascending, the same order the winning rows use.
					clickedData = "";
					for(int i = 0; i < objects.size(); ++i){
						if(objects.get(i).getCurrentTileIndex() == 1)
							clickedData += objects.get(i).getData().getObjectCode();
					}

					String actualMatrix[] = { };

					// With nothing selected, the string is empty and the substring call would be
					// given an end of -1. Skipping it leaves the selection as an empty array.
					if (clickedData.length() > 0) {
						synchronized (clickedData) {
							// Drops the final dash and splits on "-", so "1-2-10-" becomes ["1",
							// "2", "10"].
							actualMatrix = clickedData.substring(0, clickedData.length() - 1).split("-");
						}
					}

					// Verify win matrix
					boolean pointerMatch = false;

					// Fewer than four selected matches cannot win, so the row comparison is
					// skipped entirely.
					if (actualMatrix.length > 3) {
						for (int matrixI = 0; matrixI < wonMatrix.length; matrixI++) {
							pointerMatch = true;
							for (int actualMatrixI = 0; actualMatrixI < actualMatrix.length; actualMatrixI++) {
								// A selection longer than the row runs past the row's end and
								// fails immediately, before indexing out of range.
								if (actualMatrixI == wonMatrix[matrixI].length) {
									pointerMatch = false;
									break;
								} else if (!actualMatrix[actualMatrixI].equals(wonMatrix[matrixI][actualMatrixI])) {
									pointerMatch = false;
									break;
								}
							}
							// The inner loop only proved the selection is a prefix of the row; the
							// length check makes it exact. For example, selecting 1, 2, 3, 4, 8,
							// 9, 10, 11, 13, 15, 17 equals the second row and wins.
							if (pointerMatch && actualMatrix.length == wonMatrix[matrixI].length) {
								isWon = true;
								break;
							}
						}
					}
					// Stops after the pressed match is found, so each press toggles exactly one
					// match.
					break;
				}
			}
			// On a win, both doors open and every match is hidden.
			if(isWon) {
				door.openDoor(); 
				door2.openDoor(); 
				levelComplete = true;
				for(StageObject obj : objects)
					obj.hide();
			}
			// IF ARROW TAPPED AND DOOR OPEN - MOVE TO NEXT ROOM
			if(arrow.equals(touchArea) && door.isOpen()){
				//FADE IN
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}

}
