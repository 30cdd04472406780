/*
 * A lazily created single manager that puts a scene on the activity's engine. init must run before
 * getManager, which otherwise throws IllegalStateException. Each switch builds a fresh scene, so
 * menu or stage state is never kept across switches.
 */
package com.solvetro.doors.scenes;

import com.solvetro.doors.MainActivity;

import org.anddev.andengine.entity.scene.Scene;

public class SceneManager {
	private static SceneManager sm;
	private Scene mScene;
	
	/**
	 * Static and shared by every use. The instance methods use it to reach the engine.
	 */
	private static MainActivity game;
	
	private SceneManager() {}
	
	public static void init(MainActivity pGame) {
		game = pGame;
	}
	
	public static SceneManager getManager() {
		if (game == null)
			throw new IllegalStateException("You must first initialize scenemanager class");
		
		if (sm == null)
			sm = new SceneManager();
		
		return sm;
	}
	
	public void setMainMenuScreen() {
		mScene = new MenuScene();
		game.getEngine().setScene(mScene);
	}
	
	public void setGameScreen() {
		mScene = new GameScene();
		game.getEngine().setScene(mScene);
	}
	
	public Scene getCurrScene() { return mScene; }
}
