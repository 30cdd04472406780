/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.input.touch.controller.SingleTouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Nothing is drawn. While running, the engine updates its scene about 60 times a second on the
 * main looper, and hands the touches of its view to the scene in camera coordinates.
 */
public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ITouchController mTouchController = new SingleTouchController();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private float mTouchScaleX = 1, mTouchScaleY = 1;

	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			if (mScene != null) {
				mScene.onUpdate(secondsElapsed);
			}
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void setTouchController(ITouchController pTouchController) {
		mTouchController = pTouchController;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** From the view: its size maps its coordinates onto the camera. */
	public void onTouch(int pViewWidth, int pViewHeight, MotionEvent pMotionEvent) {
		if (pViewWidth > 0 && pViewHeight > 0) {
			mTouchScaleX = mEngineOptions.getCamera().getWidth() / pViewWidth;
			mTouchScaleY = mEngineOptions.getCamera().getHeight() / pViewHeight;
		}
		mTouchController.onHandleMotionEvent(pMotionEvent, this);
	}

	/** From the touch controller: one pointer's event, in view coordinates. */
	public void onTouchEvent(float pX, float pY, int pAction, int pPointerID) {
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(pX * mTouchScaleX, pY * mTouchScaleY, pAction, pPointerID));
		}
	}
}
