/*
 * Runs the inventory bar at the bottom of a scene. The constructor builds the bar, refresh and
 * back-to-menu sprites; resetInventory attaches them, registers the two buttons as touch areas and
 * adds a door label. addItem moves each new item into the next slot. processItemClick toggles an
 * orange highlight whose user data holds the chosen sprite, or handles the two buttons.
 * getSelectedItemKey and removeSelectedItem read and consume that highlight. Every item sprite
 * must carry an ItemData as its user data, because the class casts it.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

public class Inventory {

	private static final String TAG = Inventory.class.getSimpleName();

	/**
	 * Slot layout in stage units: each slot is 68 wide and starts 68 + 16 = 84 after the previous
	 * one.
	 */
	private final int PLACE_X = 16;
	private final int PLACE_Y = 19;
	private final int PLACE_GAP = 16;

	private final int PLACE_WIDTH = 68;
	private final int PLACE_HEIGHT = 79;

	/**
	 * Items sit above the bar (10001), the buttons and the highlight (10002).
	 */
	private final int START_ITEM_DEPTH = 20010;

	private Scene mainScene;

	private ArrayList<StageSprite> items;
	private Rectangle selectRect = null;
	private Text currentFloor = null;
	private StageSprite refresh = null;
	private StageSprite toMenu = null;
	private StageSprite inventory;

	public Inventory(final Scene mainScene) {

		this.mainScene = mainScene;

		items = new ArrayList<StageSprite>();

		// The bar spans the camera width at stage y 607. Its height is the texture height scaled
		// vertically.
		inventory = new StageSprite(0, StagePosition.applyV(607), Constants.CAMERA_WIDTH,
				StagePosition.applyV(TexturesEnum.INVENTORY.getTextureHeight()),
				TexturesEnum.INVENTORY.getTextureRegion(), 10001);

		refresh = new StageSprite(StagePosition.applyH(365),
				StagePosition.applyV(650), StagePosition.applyH(50),
				StagePosition.applyV(55),
				TexturesEnum.REFRESH.getTextureRegion(), 10002);

		toMenu = new StageSprite(StagePosition.applyH(370)
				+ StagePosition.applyH(55), StagePosition.applyV(647),
				StagePosition.applyH(50), StagePosition.applyV(55),
				TexturesEnum.BACK_TO_MENU.getTextureRegion(), 10003);

	}

	public void addItem(StageSprite item) {

		// An item already in the list is ignored, so no sound plays and its position does not
		// change.
		if (!items.contains(item)) {
			SoundsEnum.ITEM_CLICK.play();
			items.add(item);

			// Centred on its slot, where the highlight goes: for the second item, x = 16 + 84 + 34
			// minus half the item width.
			float itemPosX = StagePosition.applyH(PLACE_X
					+ (items.size() - 1) * (PLACE_WIDTH + PLACE_GAP) + PLACE_WIDTH / 2)
					- item.getWidth() / 2.0f;
			// The bar's y is already in screen units; the item's own size is too.
			float itemPosY = inventory.getY() + StagePosition.applyV(PLACE_Y
					+ PLACE_HEIGHT / 2) - item.getHeight() / 2.0f;

			item.setPosition(itemPosX, itemPosY);
			// The first item gets 20011. The new z-index takes effect only after sortChildren.
			item.setZIndex(START_ITEM_DEPTH + items.size());
			((ItemData) item.getUserData()).isInventoryItem = true;

			mainScene.sortChildren();
		}
	}

	/**
	 * Only the selected item leaves the list and the scene. Later items keep their slot positions.
	 */
	public void removeSelectedItem() {
		if (selectRect != null) {
			items.remove(selectRect.getUserData());
			mainScene.detachChild((Sprite) selectRect.getUserData());
			mainScene.detachChild(selectRect);
			selectRect = null;
		}
	}

	/**
	 * Attaches the bar, the label and the buttons, and empties the item list. The label shows
	 * CURRENT_LEVEL + 1, so level 0 reads "Door 1".
	 */
	public void resetInventory() {

		mainScene.attachChild(inventory);
		items.clear();

		currentFloor = new Text(StagePosition.applyH(365), inventory.getY()
				+ StagePosition.applyV(15), FontsEnum.AC, "  Door "
				+ (Constants.CURRENT_LEVEL + 1));
		currentFloor.setZIndex(20030);
		mainScene.attachChild(currentFloor);

		mainScene.attachChild(toMenu);
		mainScene.attachChild(refresh);

		mainScene.registerTouchArea(refresh);
		mainScene.registerTouchArea(toMenu);

		mainScene.sortChildren();

	}

	/**
	 * Returns -1 when there is no highlight; otherwise it returns the key of the highlighted
	 * item's ItemData.
	 */
	public int getSelectedItemKey() {
		return (selectRect != null) && (selectRect.getUserData() != null) ? ((ItemData) ((Sprite) selectRect
				.getUserData()).getUserData()).key
				: -1;
	}

	/**
	 * The list index decides the slot, so a sprite that is not in the list falls through to the
	 * button checks.
	 */
	public void processItemClick(BaseSprite sprite) {
		int index = items.indexOf(sprite);
		if (index > -1) {
			if (((ItemData) sprite.getUserData()).isSelected) {

				if (selectRect != null) {
					mainScene.detachChild(selectRect);
					selectRect = null;
				}
				((ItemData) sprite.getUserData()).isSelected = false;

			} else {
				// For index 1: x = 16 + 1 * (68 + 16) = 100 stage units, scaled like the item's slot.
				selectRect = new Rectangle(StagePosition.applyH(PLACE_X + index
						* (PLACE_WIDTH + PLACE_GAP)), inventory.getY()
						+ StagePosition.applyV(PLACE_Y), StagePosition.applyH(PLACE_WIDTH),
						StagePosition.applyV(PLACE_HEIGHT));
				// Above the bar but below the items, so the item stays visible over its highlight.
				selectRect.setZIndex(10002);
				selectRect.setColor(0.9f, 0.4f, 0f);
				selectRect.setUserData(sprite);
				((ItemData) sprite.getUserData()).isSelected = true;
				mainScene.attachChild(selectRect);
				SoundsEnum.CLICK_2.play();
			}

			mainScene.sortChildren();
		} else {
			if (toMenu.equals(sprite)) {
				Constants.sceneManager.setMainMenuScreen();
			}

			if (refresh.equals(sprite)) {
				Constants.isNeedRefresh = true;
			}
		}
	}

}
