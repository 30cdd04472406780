/*
 * Creates four 28-point antialiased fonts from TTF assets under fonts/, each drawn in a fixed
 * color, and registers them with the engine. init must run after Constants.defaultContext and
 * defaultEngine are set, and the static fields stay null until it does. AC and AC_WHITE come from
 * the same file and differ only in glyph color.
 */
package com.solvetro.doors.vo.enums;

import android.graphics.Color;

import com.solvetro.doors.vo.Constants;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontsEnum {

	public static Font KOMIKA = null;
	public static Font AC = null;
	public static Font AC_WHITE = null;
	public static Font KOMIKA_BOLD = null;
	
	public static void init() {
		
		// The base path applies to every createFromAsset call below, so the file names are
		// relative to fonts/.
		FontFactory.setAssetBasePath("fonts/");
		// Each font places its glyphs from its own atlas origin, so each gets its own atlas.
		ITexture komikaTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The boolean turns on antialiasing, and the last argument is the color painted into each
		// glyph.
		KOMIKA = FontFactory.createFromAsset(komikaTexture, Constants.defaultContext, "KMKDSP__.ttf", 28, true, Color.GREEN);
		ITexture komikaBoldTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		KOMIKA_BOLD = FontFactory.createFromAsset(komikaBoldTexture, Constants.defaultContext, "KMKDSPB_.ttf", 28, true, Color.GREEN);
		
		ITexture acTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		AC = FontFactory.createFromAsset(acTexture, Constants.defaultContext, "ac.ttf", 28, true, Color.BLACK);
		// AC_WHITE still needs an atlas separate from AC's even though both use ac.ttf, because
		// the glyph color is painted into the texture.
		ITexture acWhiteTexture = new BitmapTextureAtlas(128, 128, 
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		AC_WHITE = FontFactory.createFromAsset(acWhiteTexture,
				Constants.defaultContext, "ac.ttf", 28, true, Color.WHITE);
		// All four atlases are loaded here before the fonts are registered with the font manager.
		Constants.defaultEngine.getTextureManager().loadTextures(komikaTexture, komikaBoldTexture, acTexture, acWhiteTexture);
		// Registration order does not matter, since each font has its own already-loaded atlas.
		Constants.defaultEngine.getFontManager().loadFont(KOMIKA);
		Constants.defaultEngine.getFontManager().loadFont(AC);
		Constants.defaultEngine.getFontManager().loadFont(KOMIKA_BOLD);
		Constants.defaultEngine.getFontManager().loadFont(AC_WHITE);
		
	}
	
}
