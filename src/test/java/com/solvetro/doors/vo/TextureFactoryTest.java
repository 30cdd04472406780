/*
 * Checks how TextureFactory handles image paths after a launch: a missing image gives null from
 * the plain and big loaders but an exception from the tiled one, and a tiled texture of 2 columns
 * and 1 row splits the image's width between its tiles.
 */
package com.solvetro.doors.vo;

import static org.junit.Assert.*;

import com.solvetro.doors.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureFactoryTest extends TestGame {
	@Test
	public void missingImagesGiveNullOrFail() {
		launch();
		assertNull(TextureFactory.getTexture("stage14/back.png"));
		assertNull(TextureFactory.getBigTexture("stage14/back.png"));
		// A tile width of 122 over 2 columns means the door image is 244 pixels wide.
		assertEquals(122, TextureFactory.getTiledTexture("stage1/door.png", 0, 0, 2, 1).getTileWidth());
		try {
			TextureFactory.getTiledTexture("stage14/door.png", 0, 0, 2, 1);
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
