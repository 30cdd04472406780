/*
 * The main menu, with levels, continue, exit and hint buttons. It is driven by one scene-wide
 * touch listener that hit-tests with contains(). A button shows its pressed frame on touch-down
 * and is remembered, and its action fires on touch-up only if the finger is still inside it. The
 * levels button swaps the children in place for a level grid. After that, the buttons array is
 * empty, and the back button, share button and tiles act on touch-down instead.
 */
package com.solvetro.doors.scenes;

import com.solvetro.doors.MainActivity;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnSceneTouchListener{
	private StageObject tellFriend;
	private TiledSprite currentClickedButton;
	private TiledSprite levelsButton; 
	private TiledSprite continueButton;
	private TiledSprite exitButton;
	private TiledSprite hintsButton;
	
	private StageObject back;
	private TiledSprite[] buttons;
	private ArrayList<StageObject> objects;
	
	public MenuScene() {	

		// The background is sized to the camera, not to the stage constants.
		this.setBackground(new SpriteBackground(
				new Sprite(0f, 0f, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.MENU_BACK.getTextureRegion())));
		
		this.setTouchAreaBindingEnabled(true );
        this.setOnSceneTouchListener(this );
		
		createMenuScene();
	}

	private void createMenuScene() {
		detachChildren();
		objects = new ArrayList<StageObject>();
		// Every stage's texture set is initialised with true each time the menu is built.
		TexturesEnum.initStage1(true);
		TexturesEnum.initStage2(true);
		TexturesEnum.initStage3(true);
		TexturesEnum.initStage4(true);
		TexturesEnum.initStage5(true);
		TexturesEnum.initStage6(true);
		TexturesEnum.initStage7(true);
		TexturesEnum.initStage8(true);
		TexturesEnum.initStage9(true);
		TexturesEnum.initStage10(true);
		TexturesEnum.initStage11(true);
		TexturesEnum.initStage12(true);
		TexturesEnum.initStage13(true);
		
		// Clears any press left from an earlier build, so a stray touch-up cannot fire a button.
		currentClickedButton = null;
		
		levelsButton = new TiledSprite(
				Constants.CAMERA_WIDTH/2f - StagePosition.applyH(TexturesEnum.LEVELS_BUTTON.getTextureWidth()/2), 
				StagePosition.applyV(400),
				TexturesEnum.LEVELS_BUTTON.getTiledTextureRegion().deepCopy());
		
		levelsButton.setCurrentTileIndex(0);
		
		continueButton = new TiledSprite(
				Constants.CAMERA_WIDTH/2f - StagePosition.applyH(TexturesEnum.CONTINUE_BUTTON.getTextureWidth()/2), 
				StagePosition.applyV(500),
				TexturesEnum.CONTINUE_BUTTON.getTiledTextureRegion().deepCopy());
		
		continueButton.setCurrentTileIndex(0);
		
		exitButton = new TiledSprite(
				Constants.CAMERA_WIDTH/2f - StagePosition.applyH(TexturesEnum.EXIT_BUTTON.getTextureWidth()/2), 
				StagePosition.applyV(600),
				TexturesEnum.EXIT_BUTTON.getTiledTextureRegion().deepCopy());
		
		exitButton.setCurrentTileIndex(0);
		
		// Unlike the others, this button has an explicit size of 64 × 64 after applyV scaling and
		// sits near the top of the screen.
		hintsButton = new TiledSprite(
				Constants.CAMERA_WIDTH/2f - StagePosition.applyH(TexturesEnum.HELP_BUTTON.getTextureWidth()/4), 
				StagePosition.applyH(20),
				StagePosition.applyV(64),
				StagePosition.applyV(64),
                TexturesEnum.HELP_BUTTON.getTiledTextureRegion().deepCopy());
		
		hintsButton.setCurrentTileIndex(0);
		
		// Order matters on touch-down: the first button in this array that contains the point is
		// the one pressed.
		buttons = new TiledSprite[] {levelsButton, continueButton, exitButton, hintsButton};
			
		this.attachChild(levelsButton);
		this.attachChild(continueButton);
		this.attachChild(exitButton);
		this.attachChild(hintsButton);
	}

	/**
	 * Replaces the menu children in place instead of switching scenes; the detached menu buttons
	 * no longer act.
	 */
	private void createLevelsScene() {
		detachChildren();
		// Emptying the array makes both button loops in onSceneTouchEvent do nothing, so the
		// detached menu buttons cannot be pressed or reset.
		buttons = new TiledSprite[0];
		back = new StageObject(
				Constants.CAMERA_WIDTH/2f - StagePosition.applyH(TexturesEnum.BACK_BUTTON.getTextureWidth()/2), 
				StagePosition.applyV(640),
				TexturesEnum.BACK_BUTTON.getTiledTextureRegion().deepCopy(), 0, 1);
		
		back.setCurrentTileIndex(0);
		
		tellFriend = new StageObject(
				Constants.CAMERA_WIDTH/2f - StagePosition.applyH(TexturesEnum.SHARE_BUTTON.getTextureWidth()/2), 
				StagePosition.applyV(560),
				TexturesEnum.SHARE_BUTTON.getTiledTextureRegion().deepCopy(), 0, 1);
				
		tellFriend.setCurrentTileIndex(0);
		
		float startX = 30;
		float startY = 30;
		
		float totalSize = 70;
		// Starts at 0, so tile i gets z-index 2i.
		int depth = 0;
		float gap = 10;
		
		// Rows fit above the share button rather than the back button. The column count uses the
		// camera width.
		int row = (int) Math.floor( (tellFriend.getY()-2*startY) / (totalSize + gap) );
		int col = (int) Math.floor( (Constants.CAMERA_WIDTH - 2*startX) / (totalSize + gap) );
		
		int xIndex = -1;
		int yIndex = -1;
		
		attachChild(back);
		attachChild(tellFriend);
		
		objects = new ArrayList<StageObject>();
		
		for (int i=0;i<row*col;i++) {
			if (i%col == 0) {
				xIndex = 0;
				yIndex++;
			}
			
			String data = "";
			int frame = 1;
			if ( i<= Constants.COMPLETED_LEVELS ) {
				data = Integer.toString(i);
				frame = 0;
			}
			
			StageObject lvl = new StageObject(
						(totalSize + gap) * xIndex + startX, 
						yIndex*(totalSize + gap) + startY,
						TexturesEnum.LEVEL_BACK.getTiledTextureRegion().deepCopy(), frame, depth + i);
			
			lvl.setData(new ObjectData(data));

			if (frame == 0) {
				// The label shows i + 1 while the code stores i. Tile 0 reads "1" and starts level
				// 0.
				Text levelNum = new Text(0, 0, FontsEnum.AC_WHITE, Integer.toString(i+1));
				levelNum.setPosition(lvl.getWidth() / 2f - levelNum.getWidth() / 2f, lvl.getHeight()/2f - levelNum.getHeight()/2f);
				// Puts the label's z-index above every tile index used in this grid.
				levelNum.setZIndex(row*col + depth);
				lvl.attachChild(levelNum);
			}
			
			objects.add(lvl);
			attachChild(lvl);
			registerTouchArea(lvl);
			xIndex++;
			depth++;
		}
		registerTouchArea(back);
		registerTouchArea(tellFriend);
		// Asks the JVM for a garbage collection after the grid is built.
		System.gc();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Everything except the four menu buttons acts at once on touch-down. The menu buttons
		// wait for touch-up.
		if (pSceneTouchEvent.isActionDown()) {
			currentClickedButton = null;
			
			for (TiledSprite downButton : buttons) {
				if (downButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					downButton.setCurrentTileIndex(1);
					currentClickedButton = downButton;
					break;
				}
			}
			
			// back and tellFriend stay null until the level grid has been built, so these checks
			// do nothing on the plain menu.
			if (back != null && back.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				back.setCurrentTileIndex(1);
				Constants.sceneManager.setMainMenuScreen();
				SoundsEnum.MENU_CLICK.play();
			}

			if (tellFriend != null && tellFriend.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				Constants.mainActivity.shareWithSms();
				SoundsEnum.MENU_CLICK.play();
			}
			
			// createMenuScene resets objects to an empty list, so this loop only finds tiles after
			// the grid is shown. Tiles with an empty code are locked and ignored.
			for (StageObject obj : objects)
				if (obj.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && obj.getData().getObjectCode() != "") {
					Constants.CURRENT_LEVEL = Integer.parseInt(obj.getData().getObjectCode());
					Constants.sceneManager.setGameScreen();
					SoundsEnum.MENU_CLICK.play();
				}
		}
		
		if (pSceneTouchEvent.isActionUp()) {
			// Every touch-up restores frame 0 on all buttons, wherever the finger is.
			for (TiledSprite upButton : buttons) {
				upButton.setCurrentTileIndex(0);
			}
			
			if (currentClickedButton != null) {
				// The action fires only if touch-up lands inside the same button pressed on
				// touch-down, so sliding off cancels it.
				if (currentClickedButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					if (currentClickedButton.equals(continueButton)) {
						// Only raises CURRENT_LEVEL. With current 2 and completed 5, continue
						// opens level 5. With current 6 and completed 5, it keeps 6.
						if (Constants.COMPLETED_LEVELS > Constants.CURRENT_LEVEL) {
							Constants.CURRENT_LEVEL = Constants.COMPLETED_LEVELS;
						}						
						SceneManager.getManager().setGameScreen();
						SoundsEnum.MENU_CLICK.play();
					} else if (currentClickedButton.equals(levelsButton)) {
						createLevelsScene();
						SoundsEnum.MENU_CLICK.play();
					} else if (currentClickedButton.equals(exitButton)) {
						Constants.mainActivity.showDialogOnUiThread(MainActivity.EXIT_DIALOG);
						SoundsEnum.MENU_CLICK.play();
					} else if (currentClickedButton.equals(hintsButton)) {
						Constants.mainActivity.showDialogOnUiThread(MainActivity.HINT_DIALOG);
                        SoundsEnum.MENU_CLICK.play();
					}
				} 
			}
		}
		// Returns false, so the event is never marked as handled.
		return false;
	}

}
