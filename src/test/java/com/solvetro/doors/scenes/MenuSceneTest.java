/*
 * Drives the main menu and the level grid: which level Continue opens, which grid tiles respond,
 * the share and back buttons, and the dialogs that Exit, Hints and a restart request show. Dialogs
 * appear only after the main looper runs, so the helpers idle it after each tap or button press
 * before reading Robolectric's latest AlertDialog.
 */
package com.solvetro.doors.scenes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.solvetro.doors.MainActivity;
import com.solvetro.doors.TestGame;
import com.solvetro.doors.objects.Inventory;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.scenes.stages.Stage3Scene;
import com.solvetro.doors.scenes.stages.Stage4Scene;
import com.solvetro.doors.vo.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest extends TestGame {
	/**
	 * Menu buttons are private TiledSprite fields of whichever MenuScene the engine runs.
	 */
	private TiledSprite button(String name) throws Exception {
		return field(scene(), name);
	}

	@Test
	public void continueStartsTheNextLevel() throws Exception {
		launch();
		Constants.COMPLETED_LEVELS = 3;
		TiledSprite cont = button("continueButton");
		// Down 10 px inside the button, up 10 px outside its top-left corner: a press that ends
		// off the button is no tap, so the menu stays.
		touch(MotionEvent.ACTION_DOWN, cont.getX() + 10, cont.getY() + 10);
		touch(MotionEvent.ACTION_UP, cont.getX() - 10, cont.getY() - 10);
		assertTrue(scene() instanceof MenuScene);

		// With three levels completed, Continue opens level index 3, which is Stage4Scene,
		// labelled Door 4.
		tap(cont);
		assertTrue(scene() instanceof GameScene);
		assertEquals(3, Constants.CURRENT_LEVEL);
		assertEquals(Stage4Scene.class, stage().getClass());
		Inventory inventory = ((GameScene) scene()).getInventory();
		assertEquals("  Door 4", field(field(inventory, "currentFloor"), "mText"));
	}

	@Test
	public void continueNeverGoesBack() throws Exception {
		launch();
		// CURRENT_LEVEL 7 is ahead of the 5 completed levels; Continue must not pull it back to 5.
		Constants.COMPLETED_LEVELS = 5;
		Constants.CURRENT_LEVEL = 7;
		tap(button("continueButton"));
		assertEquals(7, Constants.CURRENT_LEVEL);
	}

	@Test
	public void levelGridOpensReachedLevelsOnly() throws Exception {
		launch();
		Constants.COMPLETED_LEVELS = 2;
		tap(button("levelsButton"));
		MenuScene grid = (MenuScene) scene();
		ArrayList<StageObject> tiles = field(grid, "objects");
		// With two levels completed tile 2 shows 0, open, and tile 3 shows 1, locked; tapping the
		// locked tile leaves the same grid running.
		assertEquals(0, tiles.get(2).getCurrentTileIndex());
		assertEquals(1, tiles.get(3).getCurrentTileIndex());

		tap(tiles.get(3));
		assertSame(grid, scene());
		tap(tiles.get(2));
		assertEquals(Stage3Scene.class, stage().getClass());
	}

	@Test
	public void backAndShareInTheGrid() throws Exception {
		launch();
		tap(button("levelsButton"));
		MenuScene grid = (MenuScene) scene();
		tap((StageObject) field(grid, "tellFriend"));
		// Share starts a chooser wrapping a SEND intent whose text contains the package id.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.solvetro.doors"));

		tap((StageObject) field(grid, "back"));
		MenuScene menu = (MenuScene) scene();
		// Back builds a new main menu instead of reusing one; its back field is null, which tells
		// it apart from the grid.
		assertNotSame(grid, menu);
		assertNull(field(menu, "back"));
	}

	private AlertDialog tapForDialog(String name) throws Exception {
		tap(button(name));
		// The dialog is posted to the main looper, so it must be idled before the latest dialog is
		// the one just asked for.
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void exitAndHintsAskFirst() throws Exception {
		launch();
		AlertDialog exit = tapForDialog("exitButton");
		assertTrue(exit.isShowing());
		// The negative button closes the dialog; the hints dialog must then be a separate object,
		// not the exit dialog shown again.
		press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());

		AlertDialog hints = tapForDialog("hintsButton");
		assertNotSame(exit, hints);
		// The positive button on hints starts a VIEW intent on the hints page; the dialog is
		// fetched again for the negative case.
		press(hints, DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://hints.example/page"), view.getData());
		hints = tapForDialog("hintsButton");
		press(hints, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(hints.isShowing());

		// The restart dialog is asked for by its id, without any menu tap, and must also be a
		// dialog of its own.
		activity.showDialogOnUiThread(MainActivity.RESTART_DIALOG);
		ShadowLooper.idleMainLooper();
		AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(restart.isShowing());
		assertNotSame(hints, restart);
	}
}
