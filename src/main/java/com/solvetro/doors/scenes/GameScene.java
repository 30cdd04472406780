/*
 * The play scene that holds one stage at a time. It builds the stage for Constants.CURRENT_LEVEL
 * by reflection from an ordered class list. On every engine update it checks two global flags:
 * isLevelComplete moves to the next level, and isNeedRefresh rebuilds the current one. Each
 * rebuild detaches everything, makes the stage with this scene as its parent, resets the shared
 * inventory and records a new best level.
 */
package com.solvetro.doors.scenes;

import android.util.Log;

import com.solvetro.doors.objects.Inventory;
import com.solvetro.doors.scenes.stages.GameScenes;
import com.solvetro.doors.scenes.stages.Stage10Scene;
import com.solvetro.doors.scenes.stages.Stage11Scene;
import com.solvetro.doors.scenes.stages.Stage12Scene;
import com.solvetro.doors.scenes.stages.Stage13Scene;
import com.solvetro.doors.scenes.stages.Stage1Scene;
import com.solvetro.doors.scenes.stages.Stage2Scene;
import com.solvetro.doors.scenes.stages.Stage3Scene;
import com.solvetro.doors.scenes.stages.Stage4Scene;
import com.solvetro.doors.scenes.stages.Stage5Scene;
import com.solvetro.doors.scenes.stages.Stage6Scene;
import com.solvetro.doors.scenes.stages.Stage7Scene;
import com.solvetro.doors.scenes.stages.Stage8Scene;
import com.solvetro.doors.scenes.stages.Stage9Scene;
import com.solvetro.doors.utils.Saver;
import com.solvetro.doors.vo.Constants;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;

public class GameScene extends Scene {
	private static final String TAG = GameScene.class.getSimpleName();
	
	private GameScenes currentStage;
	
	/**
	 * The list index is the level number, from 0 for Stage1Scene to 12 for Stage13Scene. Each
	 * class must have a public constructor that takes a GameScene, because createLevel looks that
	 * constructor up.
	 */
	private ArrayList<Class> scenes = new ArrayList<Class>() {
        {
            add(Stage1Scene.class);
            add(Stage2Scene.class);
            add(Stage3Scene.class);
            add(Stage4Scene.class);
            add(Stage5Scene.class);
            add(Stage6Scene.class);
            add(Stage7Scene.class);
            add(Stage8Scene.class);
            add(Stage9Scene.class);
            add(Stage10Scene.class);
            add(Stage11Scene.class);
            add(Stage12Scene.class);
            add(Stage13Scene.class);
        }
    };
    
    private Inventory inventory;
	
	/**
	 * The inventory is created before the first createLevel because createLevel calls
	 * resetInventory on it.
	 */
	public GameScene() {
		inventory = new Inventory(this);
		createLevel();
		
		registerUpdateHandler(new IUpdateHandler() {
		    @Override
		    public void reset() {}
		    
		    @Override
		    public void onUpdate(float pSecondsElapsed) {
		        // Advances only while a later level exists. With 13 entries, level 11 becomes 12
		        // and Stage13Scene is built. At level 12 the condition fails, so the flag stays
		        // true and nothing is rebuilt.
		        if (Constants.isLevelComplete && Constants.CURRENT_LEVEL < scenes.size()-1) {
		            Constants.isLevelComplete = false;
		            Constants.CURRENT_LEVEL++;
		            createLevel();
		        }
		    
		        // The flag is cleared only after the rebuild, and both checks can fire in the same
		        // frame, which builds the level twice.
		        if (Constants.isNeedRefresh) {
		        	createLevel();
		        	Constants.isNeedRefresh = false;
		        }
		    }
		});
	}
	
	public Inventory getInventory() { return inventory; }
	
	private void createLevel() {
	    // Removes the previous stage's entities and touch areas before the next one attaches its own.
	    detachChildren();
	    clearTouchAreas();
	    
	    Log.i(TAG, "CREATE NEw LEVEL = " + Constants.CURRENT_LEVEL);
	    
	    try {
	        // Any failure is rethrown unchecked: an index outside the list, a missing constructor,
	        // or an exception thrown by the stage constructor.
	        Constructor constructor = scenes.get(Constants.CURRENT_LEVEL).getConstructor(GameScene.class);
            currentStage = (GameScenes) constructor.newInstance(this);
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	    
	    // Runs after the stage is built, so the inventory is emptied for every new or refreshed
	    // level.
	    inventory.resetInventory();
        // Saves only on reaching a level past the best so far. With COMPLETED_LEVELS 3, entering
        // level 4 saves and sets it to 4, while replaying level 2 saves nothing.
        if (Constants.CURRENT_LEVEL > Constants.COMPLETED_LEVELS) {
            Saver.saveLastLevel();
            Constants.COMPLETED_LEVELS = Constants.CURRENT_LEVEL;
        }
	}
}
