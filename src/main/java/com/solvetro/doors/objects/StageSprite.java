/*
 * A plain sprite for stage elements that carries an optional ObjectData. The texture-only
 * constructor scales the region's size to the stage. The sized constructors use the given size as
 * is, which is how Inventory places its scaled bar and buttons. hide runs a one-second fade to
 * transparent.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.ObjectData;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StageSprite extends Sprite {

	private ObjectData data;

	public StageSprite(float pX, float pY, TextureRegion pTextureRegion,
			int zIndex) {
		super(pX, pY, pTextureRegion);
		setZIndex(zIndex);
		// Uses the region's size, so the sprite's shown size is the texture size scaled to the
		// screen.
		setSize(StagePosition.applyH(pTextureRegion.getWidth()),
				StagePosition.applyV(pTextureRegion.getHeight()));

	}

	public StageSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setZIndex(zIndex);

	}

	public StageSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int zIndex, float rotate) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setZIndex(zIndex);
		setRotation(rotate);

	}

	public ObjectData getData() {
		return data;
	}

	public StageSprite setData(ObjectData data) {
		this.data = data;
		return this;
	}

	public void hide() {

		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		IEntityModifier iem = new AlphaModifier(1.0f, 1f, 0f);
		iem.setRemoveWhenFinished(true);
		// After the fade the sprite still receives touches unless its touch area is unregistered
		// elsewhere.
		registerEntityModifier(iem);

	}

}
