package com.solvetro.doors;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.vo.Constants;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Starts the game as a player would and drives it through its view and the engine's clock. */
public abstract class TestGame {
	protected MainActivity activity;

	@Before
	public void resetGlobals() {
		Constants.CURRENT_LEVEL = 0;
		Constants.COMPLETED_LEVELS = 0;
		Constants.isLevelComplete = false;
		Constants.isNeedRefresh = false;
		Constants.ACC_X = Constants.ACC_Y = Constants.ACC_Z = 0;
	}

	protected MainActivity launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The scene the engine runs. */
	protected Object scene() throws Exception {
		return field(Constants.defaultEngine, "mScene");
	}

	protected void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(RectangularShape shape) {
		float[] centre = finger(0, shape);
		tap(centre[1], centre[2]);
	}

	/** A finger with the given pointer id on the shape's centre: {id, x, y}. */
	protected float[] finger(int id, RectangularShape shape) {
		return new float[] { id, shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2 };
	}

	/** Several fingers at once: each pointer is {id, x, y}. */
	protected void touch(int action, float[]... pointers) {
		PointerProperties[] properties = new PointerProperties[pointers.length];
		PointerCoords[] coords = new PointerCoords[pointers.length];
		for (int i = 0; i < pointers.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = (int) pointers[i][0];
			coords[i] = new PointerCoords();
			coords[i].x = pointers[i][1];
			coords[i].y = pointers[i][2];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, pointers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.findViewById(R.id.xmllayoutRenderSurfaceView).dispatchTouchEvent(event);
		event.recycle();
	}

	/** Starts the game and goes on to the given level through Continue, as a player would. */
	protected void startLevel(int level) throws Exception {
		launch();
		Constants.CURRENT_LEVEL = level;
		tap((TiledSprite) field(scene(), "continueButton"));
	}

	protected Object stage() throws Exception {
		return field(scene(), "currentStage");
	}

	protected boolean doorsOpen() throws Exception {
		run(1.1);
		boolean open = ((Door) stageField("door")).isOpen();
		Assert.assertEquals(open, ((Door) stageField("door2")).isOpen());
		return open;
	}

	/** Taps the arrow and waits for the fade: the next stage is built. */
	protected void leadsTo(Class<?> nextStage) throws Exception {
		tap((StageSprite) stageField("arrow"));
		run(1.1);
		Assert.assertEquals(nextStage, stage().getClass());
	}

	/** The game object in a private field of the engine's current scene or stage. */
	protected <T> T stageField(String name) throws Exception {
		return field(stage(), name);
	}
}
