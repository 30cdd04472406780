/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.ITexture;

/** Nothing is rendered: a glyph is taken as six tenths of the size wide and a line as the size high. */
public class Font {
	private final float mSize;

	public Font(ITexture pTexture, float pSize, int pColor) {
		mSize = pSize;
	}

	public float getLineHeight() {
		return mSize;
	}

	public float getStringWidth(String pText) {
		return pText.length() * mSize * 0.6f;
	}
}
