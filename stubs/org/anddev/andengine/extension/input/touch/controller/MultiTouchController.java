/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.extension.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;

/** Each pointer becomes its own touch event with that pointer's id. */
public class MultiTouchController implements ITouchController {
	public void onHandleMotionEvent(MotionEvent pMotionEvent, Engine pEngine) {
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointer(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN, pEngine);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			onPointer(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP, pEngine);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				onPointer(pMotionEvent, i, pMotionEvent.getActionMasked(), pEngine);
			}
			break;
		}
	}

	private void onPointer(MotionEvent pMotionEvent, int pIndex, int pAction, Engine pEngine) {
		pEngine.onTouchEvent(pMotionEvent.getX(pIndex), pMotionEvent.getY(pIndex), pAction, pMotionEvent.getPointerId(pIndex));
	}
}
