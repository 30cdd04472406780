/*
 * Holds the game's texture regions as static TexturesEnum slots that the rest of the game reads
 * directly. init() fills the menu and shared interface slots once. Each initStageN(false) loads
 * that stage's images and reassigns the shared STAGE_BACK and STAGE_DOORS slots along with the
 * stage's own slots. The matching initStageN(true) unloads the textures behind those same slots
 * from the engine's texture manager and then resets the atlas region factory. A stage's finalize
 * call must therefore come after its own load call, with no other stage loaded in between, because
 * it unloads whatever the shared slots point to at that moment.
 */
package com.solvetro.doors.vo.enums;

import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.TextureFactory;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Both constructors are private, so instances only come from the init methods below, and each
 * instance wraps either a plain region or a tiled region, never both.
 */
public final class TexturesEnum {

	/**
	 * Every static slot is null until the method that loads it has run, so reading a menu slot
	 * before init(), or a stage slot before its initStageN(false), yields null.
	 */
	public static TexturesEnum MOVE_ARROW;
	public static TexturesEnum LEVELS_BUTTON;
	public static TexturesEnum CONTINUE_BUTTON;
	public static TexturesEnum EXIT_BUTTON;
	public static TexturesEnum BACK_BUTTON;
	public static TexturesEnum SHARE_BUTTON;
	public static TexturesEnum HELP_BUTTON;
	public static TexturesEnum MENU_BACK;
	public static TexturesEnum INVENTORY;
	public static TexturesEnum STAIRS;
	public static TexturesEnum REFRESH;
	public static TexturesEnum BACK_TO_MENU;
	
	//Levels stages:
	public static TexturesEnum STAGE_BACK;
	/**
	 * Reassigned by every initStageN(false), always through getTiledTexture with the same 2,1
	 * trailing arguments, so finalize code reads it through tiledTextureRegion in every stage.
	 */
	public static TexturesEnum STAGE_DOORS;
	/**
	 * Loaded by init() rather than by a stage method, so it survives stage finalize calls and is
	 * never unloaded here.
	 */
	public static TexturesEnum LEVEL_BACK;
	/**
	 * Only initStage1 assigns this slot, so after any other stage loads it still holds the stage 1
	 * instance.
	 */
	public static TexturesEnum CONTROLLER;
	//STAGE 2:
	public static TexturesEnum STAGE_2_PAINT;
	/**
	 * Stage-specific slots are not cleared on finalize; after initStage2(true) this still
	 * references an instance whose texture was unloaded.
	 */
	public static TexturesEnum STAGE_2_KEY;
	//STAGE 3:
	public static TexturesEnum STAGE_3_EGGS;
	//STAGE 4:
	public static TexturesEnum STAGE_4_MATCHES;
	//STAGE 5:
	public static TexturesEnum STAGE_5_BEAR_EVIL;
	/**
	 * Loaded from a .jpg, like STAGE_5_BEAR_EVIL, while the other stage images here are .png
	 * files.
	 */
	public static TexturesEnum STAGE_5_BEAR_HAPPY;
	/**
	 * Only assigned and unloaded by initStage5.
	 */
	public static TexturesEnum STAGE_5_FISH;
	//STAGE 6:
	public static TexturesEnum STAGE_6_CELLPAD;
	//STAGE 7:
	public static TexturesEnum STAGE_7_BALL;
	/**
	 * A tiled region, so finalize must read it through tiledTextureRegion, whereas STAGE_7_BALL is
	 * plain and uses textureRegion.
	 */
	public static TexturesEnum STAGE_7_BUTTON;
	//STAGE 8:
	public static TexturesEnum STAGE_8_LEVER;
	/**
	 * Tiled with the same 2,1 arguments as STAGE_8_LEVER, and unloaded only by initStage8(true).
	 */
	public static TexturesEnum STAGE_8_LAMP;
	//STAGE 9
	public static TexturesEnum STAGE_9_SECTORS;
	//STAGE 10:
	public static TexturesEnum STAGE_10_BALL;
	/**
	 * Despite sharing the button role with STAGE_7_BUTTON, this one is loaded as a plain texture,
	 * so its tiledTextureRegion stays null.
	 */
	public static TexturesEnum STAGE_10_BUTTON;
	/**
	 * Plain region, unloaded through textureRegion in initStage10.
	 */
	public static TexturesEnum STAGE_10_AXE;
	/**
	 * Tiled region loaded by getTiledTexture, unlike STAGE_10_ELECTRO_BOX, which uses the big
	 * tiled loader.
	 */
	public static TexturesEnum STAGE_10_RED_BOX;
	/**
	 * Only initStage10 assigns and unloads this slot.
	 */
	public static TexturesEnum STAGE_10_ELECTRO_BOX;
	//STAGE 11:
	public static TexturesEnum STAGE_11_GUIDE;
	/**
	 * Tiled, while STAGE_11_GUIDE and STAGE_11_MOVE_BLOCK are plain, so the three are unloaded
	 * through different fields.
	 */
	public static TexturesEnum STAGE_11_TOP_BLOCK;
	/**
	 * Only assigned and unloaded by initStage11.
	 */
	public static TexturesEnum STAGE_11_MOVE_BLOCK;
	//STAGE 13:
	public static TexturesEnum STAGE_13_CELLPAD;
	
	/**
	 * Set from the first constructor argument and returned by getId; nothing in this class reads
	 * it.
	 */
	private int id;
	/**
	 * Set only by the TextureRegion constructor; it is null for instances built from a tiled
	 * region, which the size getters rely on.
	 */
	private TextureRegion textureRegion;
	/**
	 * Set only by the TiledTextureRegion constructor; it is null for plain instances.
	 */
	private TiledTextureRegion tiledTextureRegion;

	/**
	 * Runs once for the shared interface images; no matching unload exists here, so these textures
	 * stay loaded across stages.
	 */
	public static void init() {
		MENU_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("menu_back.png"));
		MOVE_ARROW = new TexturesEnum(3, TextureFactory.getTexture("move_arrow.png"));
		// Every menu button goes through getTiledTexture with the same 0,0,2,1 arguments, so
		// callers must use getTiledTextureRegion for them.
		LEVELS_BUTTON = new TexturesEnum(0, TextureFactory.getTiledTexture("menu_levels_button.png",0,0,2,1));
		CONTINUE_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("menu_continue_button.png",0,0,2,1));
		SHARE_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("share_button.png",0,0,2,1));
		EXIT_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("exit_button.png",0,0,2,1));
		BACK_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("back_button.png",0,0,2,1));
		HELP_BUTTON = new TexturesEnum(1,TextureFactory.getTiledTexture("menu_help_button.png", 0, 0, 2, 1));
		INVENTORY = new TexturesEnum(1, TextureFactory.getTexture("inventory.png"));
		STAIRS =  new TexturesEnum(0, TextureFactory.getTexture("stairs.png"));
		LEVEL_BACK = new TexturesEnum(0, TextureFactory.getTiledTexture("level_back.png",0,0,2,1));
		REFRESH = new TexturesEnum(0, TextureFactory.getTexture("arrow.png"));
		BACK_TO_MENU = new TexturesEnum(0, TextureFactory.getTexture("house_new.png"));
	}
	
	/**
	 * Each stage method has the same shape: false loads, true unloads. The unload branch must read
	 * each slot through the field its loader filled (getTexture and getBigTexture fill
	 * textureRegion, while getTiledTexture and getBigTiledTexture fill tiledTextureRegion), or the
	 * read yields null and throws.
	 */
	public static void initStage1(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage1/back.png"));
			STAGE_DOORS =  new TexturesEnum(1, TextureFactory.getTiledTexture("stage1/door.png",0,0,2,1));
			CONTROLLER = new TexturesEnum(4, TextureFactory.getTexture("stage1/controller.png"));
		} else {
			// Any exception is swallowed, including a NullPointerException from finalizing before
			// loading; a failure partway through skips the remaining unloads and the reset.
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(CONTROLLER.textureRegion.getTexture());
				// Runs last, after all of this stage's textures are unloaded, to restore the
				// region factory's static defaults before the next stage loads.
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	
	/**
	 * Same load/unload pattern as stage 1, with the paint and key items as plain regions.
	 */
	public static void initStage2(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0,TextureFactory.getBigTexture("stage2/back.png"));
			STAGE_2_PAINT = new TexturesEnum(0,TextureFactory.getTexture("stage2/paint.png"));
			STAGE_2_KEY = new TexturesEnum(0,TextureFactory.getTexture("stage2/key.png"));
			STAGE_DOORS = new TexturesEnum(0,TextureFactory.getTiledTexture("stage2/doors.png",0,0,2,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_2_PAINT.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_2_KEY.textureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The eggs sheet uses the big tiled loader with 8,1 trailing arguments, so getTextureWidth
	 * reports one tile of it, not the whole strip.
	 */
	public static void initStage3(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage3/back.png"));
			STAGE_DOORS = new TexturesEnum(0,TextureFactory.getTiledTexture("stage3/door.png",0,0,2,1));
			STAGE_3_EGGS = new TexturesEnum(0,TextureFactory.getBigTiledTexture("stage3/eggs.png",0,0,8,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_3_EGGS.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The matches sheet is loaded with 1,2 instead of the 2,1 used elsewhere, so its tiles are
	 * stacked the other way.
	 */
	public static void initStage4(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0,TextureFactory.getBigTexture("stage4/back.png"));
			STAGE_DOORS = new TexturesEnum(0,TextureFactory.getTiledTexture("stage4/door.png",0,0,2,1));
			STAGE_4_MATCHES = new TexturesEnum(0,TextureFactory.getTiledTexture("stage4/match.png",0,0,1,2));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_4_MATCHES.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Three plain item regions beside the shared slots; all five are unloaded before the reset.
	 */
	public static void initStage5(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0,TextureFactory.getBigTexture("stage5/back.png"));
			STAGE_DOORS = new TexturesEnum(0,TextureFactory.getTiledTexture("stage5/door.png",0,0,2,1));
			STAGE_5_BEAR_EVIL = new TexturesEnum(0,TextureFactory.getTexture("stage5/bear_evil.jpg"));
			STAGE_5_BEAR_HAPPY = new TexturesEnum(0,TextureFactory.getTexture("stage5/bear_happy.jpg"));
			STAGE_5_FISH = new TexturesEnum(0,TextureFactory.getTexture("stage5/fish.png"));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_5_BEAR_EVIL.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_5_BEAR_HAPPY.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_5_FISH.textureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The cellpad uses getBigTiledTexture with 9,1 arguments, while stage 13's cellpad uses
	 * getTiledTexture with the same layout.
	 */
	public static void initStage6(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0,TextureFactory.getBigTexture("stage6/back.png"));
			STAGE_DOORS = new TexturesEnum(0,TextureFactory.getTiledTexture("stage6/door.png",0,0,2,1));
			STAGE_6_CELLPAD = new TexturesEnum(0,TextureFactory.getBigTiledTexture("stage6/cellpad.png",0,0,9,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_6_CELLPAD.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The button is tiled and the ball is plain, and the finalize branch reads each through the
	 * matching field.
	 */
	public static void initStage7(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0,TextureFactory.getBigTexture("stage7/back.png"));
			STAGE_DOORS = new TexturesEnum(0,TextureFactory.getTiledTexture("stage7/door.png",0,0,2,1));
			STAGE_7_BUTTON = new TexturesEnum(0,TextureFactory.getTiledTexture("stage7/red_button.png",0,0,2,1));
			STAGE_7_BALL =  new TexturesEnum(0,TextureFactory.getTexture("stage7/metall_ball.png"));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_7_BUTTON.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_7_BALL.textureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Both stage items are tiled with 2,1 arguments and unloaded through tiledTextureRegion.
	 */
	public static void initStage8(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK =  new TexturesEnum(0,TextureFactory.getBigTexture("stage8/back.png"));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage8/door.png",0,0,2,1));
			STAGE_8_LEVER = new TexturesEnum(0,TextureFactory.getTiledTexture("stage8/lever.png",0,0,2,1));
			STAGE_8_LAMP = new TexturesEnum(0,TextureFactory.getTiledTexture("stage8/lamp.png",0,0,2,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_8_LEVER.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_8_LAMP.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The sectors sheet is tiled with 5,1 arguments.
	 */
	public static void initStage9(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK =  new TexturesEnum(0,TextureFactory.getBigTexture("stage9/back.png"));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage9/door.png",0,0,2,1));
			STAGE_9_SECTORS = new TexturesEnum(0,TextureFactory.getTiledTexture("stage9/sectors.png",0,0,5,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_9_SECTORS.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * This is the one stage where STAGE_BACK is tiled, so while it is loaded getTextureRegion() on
	 * STAGE_BACK returns null and the size getters fall back to tile sizes.
	 */
	public static void initStage10(boolean isFinalize) {
		if(!isFinalize) {
			// Using getBigTiledTexture here is what forces the finalize branch to read STAGE_BACK
			// through tiledTextureRegion.
			STAGE_BACK =  new TexturesEnum(0,TextureFactory.getBigTiledTexture("stage10/back.png",0,0,2,1));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage10/door.png",0,0,2,1));
			STAGE_10_BALL = new TexturesEnum(0,TextureFactory.getTexture("stage10/sphere.png"));
			STAGE_10_RED_BOX = new TexturesEnum(0,TextureFactory.getTiledTexture("stage10/red_box.png",0,0,2,1));
			STAGE_10_ELECTRO_BOX = new TexturesEnum(0,TextureFactory.getBigTiledTexture("stage10/electro_box.png",0,0,2,1));
			STAGE_10_AXE = new TexturesEnum(0,TextureFactory.getTexture("stage10/axe.png"));
			STAGE_10_BUTTON = new TexturesEnum(0,TextureFactory.getTexture("stage10/button.png"));
		} else {
			try {
				// The stage 10 background is tiled
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.tiledTextureRegion.getTexture());
				// The remaining lines follow the loader used for each slot above: tiled for the
				// doors, red box and electro box, and plain for the ball, axe and button.
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_10_BALL.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_10_RED_BOX.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_10_ELECTRO_BOX.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_10_AXE.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_10_BUTTON.textureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Two plain items and one tiled item beside the shared slots.
	 */
	public static void initStage11(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0,TextureFactory.getBigTexture("stage11/back.png"));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage11/door.png",0,0,2,1));
			STAGE_11_GUIDE = new TexturesEnum(0,TextureFactory.getTexture("stage11/guide.png"));
			STAGE_11_TOP_BLOCK = new TexturesEnum(0,TextureFactory.getTiledTexture("stage11/top_block.png",0,0,2,1));
			STAGE_11_MOVE_BLOCK = new TexturesEnum(0,TextureFactory.getTexture("stage11/moving_box.png"));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_11_GUIDE.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_11_TOP_BLOCK.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_11_MOVE_BLOCK.textureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Stages 12, 14 and 15 load only the shared background and doors, so their finalize unloads
	 * just those two before the reset.
	 */
	public static void initStage12(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK =  new TexturesEnum(0,TextureFactory.getBigTexture("stage12/back.png"));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage12/door.png",0,0,2,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Same shape as stage 6, except that the 9,1 cellpad comes through the regular tiled loader.
	 */
	public static void initStage13(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage13/back.png"));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage13/door.png",0,0,2,1));
			STAGE_13_CELLPAD = new TexturesEnum(0, TextureFactory.getTiledTexture("stage13/cellpad.png", 0, 0, 9, 1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_13_CELLPAD.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Only the shared slots, unloaded through textureRegion for the background and
	 * tiledTextureRegion for the doors.
	 */
	public static void initStage14(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage14/back.png"));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage14/door.png",0,0,2,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Identical in structure to stage 14, with its own image paths.
	 */
	public static void initStage15(boolean isFinalize) {
		if(!isFinalize) {
			STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage15/back.png"));
			STAGE_DOORS =  new TexturesEnum(0,TextureFactory.getTiledTexture("stage15/door.png",0,0,2,1));
		} else {
			try {
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_BACK.textureRegion.getTexture());
				Constants.defaultEngine.getTextureManager().unloadTexture(STAGE_DOORS.tiledTextureRegion.getTexture());
				BitmapTextureAtlasTextureRegionFactory.reset();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The static type returned by the factory call picks this overload or the tiled one, and that
	 * choice decides which field the finalize code and size getters can read.
	 */
	private TexturesEnum(int id, TextureRegion texture) {
		this.id = id;
		this.textureRegion = texture;
	}

	/**
	 * Leaves textureRegion null, which is how getTextureHeight and getTextureWidth detect a tiled
	 * instance.
	 */
	private TexturesEnum(int id, TiledTextureRegion texture) {
		this.id = id;
		this.tiledTextureRegion = texture;
	}
	
	/**
	 * Returns the tag given at construction; the values passed in this class are 0, 1, 3 and 4.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Null for tiled instances, including STAGE_BACK while stage 10 is loaded.
	 */
	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	/**
	 * Null for plain instances.
	 */
	public TiledTextureRegion getTiledTextureRegion() {
		return tiledTextureRegion;
	}
		
	/**
	 * A plain region reports its full height; otherwise the height of a single tile is returned,
	 * so a sheet loaded with 1,2 arguments reports one of its two stacked tiles.
	 */
	public int getTextureHeight() {
		return textureRegion != null ? textureRegion.getHeight() : tiledTextureRegion.getTileHeight();
	}
	
	/**
	 * Width counterpart of getTextureHeight: with the 2,1 door sheets this gives one door tile's
	 * width, not the width of the whole sheet.
	 */
	public int getTextureWidth() {
		return textureRegion != null ? textureRegion.getWidth() : tiledTextureRegion.getTileWidth();
	}
}
