/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;

/** The engine's default controller: hands on the first pointer only. */
public class SingleTouchController implements ITouchController {
	public void onHandleMotionEvent(MotionEvent pMotionEvent, Engine pEngine) {
		final int action = pMotionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
			pEngine.onTouchEvent(pMotionEvent.getX(0), pMotionEvent.getY(0), action, pMotionEvent.getPointerId(0));
		}
	}
}
