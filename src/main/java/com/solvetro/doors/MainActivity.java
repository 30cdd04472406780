/*
 * Sets up the game activity and publishes shared state for the rest of the game. onLoadEngine
 * stores the display size, this activity, its resources, the preferences store and the stage scale
 * factors in Constants fields, then builds a portrait engine sized to the display. The engine then
 * calls onLoadResources to load the texture, sound and font enums, onLoadScene for a blank black
 * scene, and onLoadComplete to show the main menu and start the background theme. onCreateDialog
 * builds the exit, hint and restart dialogs by id, and showDialogOnUiThread lets any thread
 * request them. While the game is resumed, accelerometer readings are copied into Constants.
 */
package com.solvetro.doors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.bugsense.trace.BugSenseHandler;
import com.solvetro.doors.scenes.SceneManager;
import com.solvetro.doors.utils.Saver;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MainActivity extends LayoutGameActivity implements
		IAccelerometerListener {

	private final String TAG = MainActivity.class.getSimpleName();

	public static final int EXIT_DIALOG = 228;
	public static final int HINT_DIALOG = 1488;
	public static final int RESTART_DIALOG = 1588;
	private Camera mCamera;
	private SceneManager sceneManager;
	private CharSequence[] shareWays = new CharSequence[] { "SMS" };
	private Scene mScene;

	public Engine onLoadEngine() {

		// ---SETTING CONSTANTS
		Resources res = getResources();
		// The camera covers the full display in pixels, so later sizes and positions are in screen
		// pixels.
		Constants.CAMERA_HEIGHT = res.getDisplayMetrics().heightPixels;
		Constants.CAMERA_WIDTH = res.getDisplayMetrics().widthPixels;
		
		Constants.defaultContext = this;
		Constants.mainActivity = this;
		Constants.defaultResources = res;
		// Saver gets the private preferences store before loadLastLevel is called.
		Saver.setSharedPreferences(this.getSharedPreferences(Saver.PREF_NAME, MODE_PRIVATE));
		Saver.loadLastLevel();

		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");

		// Ratio of display pixels to stage units on each axis, computed after the camera size is
		// known.
		Constants.STAGE_SCALE_Y = Constants.CAMERA_HEIGHT
				/ Constants.STAGE_HEIGHT;
		Constants.STAGE_SCALE_X = Constants.CAMERA_WIDTH
				/ Constants.STAGE_WIDTH;

		// ---SETTING CAMERA AND ENGINE
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT);
		// The policy keeps the camera's aspect ratio; the camera matches the display, so the
		// surface fills the screen.
		RatioResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);

		// The first argument asks for fullscreen. Music and sound are enabled so the sound enums
		// can play.
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, resolutionPolicy, mCamera)
				.setNeedsMusic(true).setNeedsSound(true);
		// Touch events are dispatched on the engine's update thread, alongside scene updates, not
		// on the UI thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		// ---SETTING TOUCH EVENTS AND INITIALIZING SCENE MANAGER
		SceneManager.init(this);
		// init must run before getManager so the manager exists when it is fetched.
		sceneManager = SceneManager.getManager();
		Engine result = new Engine(engineOptions);
		// Published here because the resource enums, loaded later in onLoadResources, need the
		// texture manager.
		Constants.textureManager = result.getTextureManager();

		// If the multitouch check throws or reports no support, the engine keeps its default touch
		// controller.
		try {
			if (MultiTouch.isSupported(this)) {
				result.setTouchController(new MultiTouchController());
			}
		} catch (Exception e) {
		}
		Constants.defaultEngine = result;
		return result;
	}

	public void onLoadResources() {
		TexturesEnum.init();
		SoundsEnum.init();
		FontsEnum.init();
	}

	/**
	 * showDialog must run on the UI thread, so game code on the update thread calls this instead.
	 * The isFinishing check skips the dialog when the activity is closing.
	 */
	public void showDialogOnUiThread(final int id) {

		runOnUiThread(new Runnable() {

			public void run() {
				if (!isFinishing()) {
					showDialog(id);
				}
			}
		});
	}

	/**
	 * Sends a plain-text message through whatever app the user picks in the chooser. The flag
	 * clears the sharing activity from this task when the task is reset.
	 */
	public void shareWithSms() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "More Fun");
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"Hey! \n\nI'm playing 100 Doors! It's really cool and i think you would like it! \n\n"
								+ "https://play.google.com/store/apps/details?id=com.solvetro.doors");
		startActivity(Intent.createChooser(sendIntent, "How do you want to share?"));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;

		switch (id) {
		case EXIT_DIALOG:
			result = new AlertDialog.Builder(MainActivity.this)
					.setTitle("Exit")
					.setMessage("Are you sure you want to exit?")
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Ends the whole process at once and skips the normal activity
									// shutdown.
									System.exit(0);
								}
							})
					.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									/* User clicked Cancel */
									dialog.dismiss();
								}
							}).create();
			break;

		case HINT_DIALOG:
			result = new AlertDialog.Builder(MainActivity.this)
					.setTitle("Hints")
					.setMessage(
							"Hello." 
									+ "\n\nIf you get insane when you can't "								
									+ "open any door - PLEASE, do not set 1,2 or 3 rating "
									+ "stars in Market.\n"
									+ "I made these levels hard"
									+ "\nNow you will be redirected to \n\nhttp://hints.example/page."
									+"\n\nThis page contains hints."
									+ "\nDo you want to be redirected?")
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Opens the hints page in whatever app handles the view
									// intent.
									startActivity(new Intent(Intent.ACTION_VIEW,
											Uri.parse("http://hints.example/page")));
								}
							})
					.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									/* User clicked Cancel */
									dialog.dismiss();
								}
							}).create();
			break;

		case RESTART_DIALOG:
			result = new AlertDialog.Builder(MainActivity.this)
					.setTitle("Restart")
					.setMessage("Some Problems occurred. Please restart app.")
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									System.exit(0);
								}
							})
					.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									/* User clicked Cancel */
									dialog.dismiss();
								}
							}).create();

			break;
		}
		return result;

	}

	/**
	 * This placeholder scene stays black until onLoadComplete swaps in the main menu.
	 */
	public Scene onLoadScene() {
		mScene = new Scene();
		mScene.setBackground(new ColorBackground(0f, 0f, 0f));
		return mScene;
	}

	public void onLoadComplete() {
		// Any exception is swallowed. If setMainMenuScreen throws, Constants.sceneManager stays
		// unset and the theme never starts.
		try {
			sceneManager.setMainMenuScreen();
			Constants.sceneManager = sceneManager;
			SoundsEnum.BACK_THEME.play();
		} catch (Exception ex) {
		}
	}

	/**
	 * Paired with onPauseGame: the theme and the accelerometer listener restart on resume and stop
	 * on pause.
	 */
	public void onResumeGame() {
		super.onResumeGame();
		SoundsEnum.BACK_THEME.play();
		enableAccelerometerSensor(this);
	}

	public void onPauseGame() {
		super.onPauseGame();
		SoundsEnum.BACK_THEME.pause();
		disableAccelerometerSensor();
	}

	/**
	 * Each reading overwrites the last with no filtering. Readers see only the latest raw values.
	 */
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		Constants.ACC_X = pAccelerometerData.getX();
		Constants.ACC_Y = pAccelerometerData.getY();
		Constants.ACC_Z = pAccelerometerData.getZ();
	}

	@Override
	protected int getLayoutID() {
		// This layout must contain the render surface view whose id getRenderSurfaceViewID
		// returns.
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
}
