/*
 * A level picker that lays out a grid of level tiles above a back button, with a second button
 * centred above it. Tiles with index up to Constants.COMPLETED_LEVELS are unlocked: they show
 * frame 0 and a number label and carry their index as the object code. The rest show frame 1 with
 * an empty code. Touching back opens the main menu, and touching an unlocked tile sets
 * CURRENT_LEVEL and opens the game screen.
 */
package com.solvetro.doors.scenes;

import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class LevelsScene extends Scene implements Scene.IOnAreaTouchListener {
	private StageObject back;
	private ArrayList<StageObject> objects;
	private StageObject tellFriend;
	
	public LevelsScene() {

		this.setBackground(new SpriteBackground(
				new Sprite(0f, 0f, Constants.STAGE_WIDTH, Constants.STAGE_HEIGHT, TexturesEnum.MENU_BACK.getTextureRegion().deepCopy())));		
		
		tellFriend = new StageObject(
					Constants.STAGE_WIDTH/2f - StagePosition.applyH(TexturesEnum.LEVELS_BUTTON.getTextureWidth()/2), 
					StagePosition.applyV(565),
					TexturesEnum.LEVELS_BUTTON.getTiledTextureRegion(), 0, 1);
		
		tellFriend.setCurrentTileIndex(0);
		
		back = new StageObject(
				Constants.STAGE_WIDTH/2f - StagePosition.applyH(TexturesEnum.BACK_BUTTON.getTextureWidth()/2), 
				StagePosition.applyV(640),
				TexturesEnum.BACK_BUTTON.getTiledTextureRegion(), 0, 1);
		
		back.setCurrentTileIndex(0);
		
		// Grid layout in scene units: a 30-unit margin, 70-unit tiles and a 10-unit gap, so each
		// cell step is 80.
		float startX = 30;
		float startY = 30;
		
		float totalSize = 70;
		// depth and i both rise by one per tile, so tile i gets z-index 100000 + 2i.
		int depth = 100000;
		float gap = 10;
		
		// Rows fit in the space above the back button, less both margins. For example, with the
		// button at y 640 this is (640 − 60) / 80 = 7.25, floored to 7. Columns fit the camera
		// width the same way: a width of 480 gives 5.
		int row = (int) Math.floor( (back.getY()-2*startY) / (totalSize + gap) );
		int col = (int) Math.floor( (Constants.CAMERA_WIDTH - 2*startX) / (totalSize + gap) );
		
		// The indices start at −1 because i = 0 always satisfies i % col == 0, which sets both to
		// 0 before the first tile.
		int xIndex = -1;
		int yIndex = -1;
		
		attachChild(tellFriend);
		attachChild(back);
		objects = new ArrayList<StageObject>();
		
		for (int i=0;i<row*col;i++) {
			if (i%col == 0) {
				xIndex = 0;
				yIndex++;
			}
			
			String data = "";
			int frame = 1;
			// Levels 0 through COMPLETED_LEVELS are playable, so level 0 is always open.
			if ( i<= Constants.COMPLETED_LEVELS ) {
				data = Integer.toString(i);
				frame = 0;
			}
			
			StageObject lvl = new StageObject(
						(totalSize + gap) * xIndex + startX, 
						yIndex*(totalSize + gap) + startY,
						TexturesEnum.LEVEL_BACK.getTiledTextureRegion().deepCopy(), frame, depth + i);
			
			// An empty code marks a locked tile, and the touch handler skips such tiles.
			lvl.setData(new ObjectData(data));

			if (frame == 0) {
				Text levelNum = new Text(0, 0, FontsEnum.AC_WHITE, data);
				// Centres the label in the tile's local coordinates, because it is attached as a
				// child of the tile.
				levelNum.setPosition(lvl.getWidth() / 2f - levelNum.getWidth() / 2f, lvl.getHeight()/2f - levelNum.getHeight()/2f);
				lvl.attachChild(levelNum);
			}
			
			objects.add(lvl);
			attachChild(lvl);
			registerTouchArea(lvl);
			xIndex++;
			depth++;
		}
		registerTouchArea(back);
		
		this.setOnAreaTouchListener(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Sets the pressed frame and then replaces the whole scene with a new main menu.
		if (back.equals(pTouchArea)) {
			back.setCurrentTileIndex(1);
			Constants.sceneManager.setMainMenuScreen();
		}
		if (tellFriend.equals(pTouchArea)) {
		}
		for (StageObject obj : objects)
			if (obj.equals(pTouchArea) && obj.getData().getObjectCode() != "") {
				Constants.CURRENT_LEVEL = Integer.parseInt(obj.getData().getObjectCode());
				Constants.sceneManager.setGameScreen();
			}
		// Returns false, so the touch is never reported as consumed.
		return false;
	}

}
