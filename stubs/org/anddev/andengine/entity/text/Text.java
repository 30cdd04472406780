/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/** Sized by its font: the longest line across, one line height per line down. */
public class Text extends RectangularShape {
	private final String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, 0);
		mText = pText;
		final String[] lines = pText.split("\n");
		for (String line : lines) {
			mWidth = Math.max(mWidth, pFont.getStringWidth(line));
		}
		mHeight = lines.length * pFont.getLineHeight();
	}
}
