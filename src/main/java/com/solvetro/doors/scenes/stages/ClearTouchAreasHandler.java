/*
 * On each engine update, unregisters from the given scene every touch area queued in the stage's
 * safeClearObjects list, then empties the list.
 */
package com.solvetro.doors.scenes.stages;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;

class ClearTouchAreasHandler implements IUpdateHandler {
    final Stage2Scene stage;
    final Scene scene;

    ClearTouchAreasHandler(Stage2Scene stage, Scene scene) {
        this.stage = stage;
        this.scene = scene;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (Scene.ITouchArea obj : stage.safeClearObjects) {
            scene.unregisterTouchArea(obj);
        }
        // The list is cleared only after the loop, so each queued area is unregistered once and
        // later updates find nothing to do.
        stage.safeClearObjects.clear();
    }

    @Override
    public void reset() {

    }
}
