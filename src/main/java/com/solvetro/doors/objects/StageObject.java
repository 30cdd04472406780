/*
 * A tiled sprite for stage objects that carries an optional ObjectData. The first constructor
 * scales the texture's own size with StagePosition. The others take an explicit size without
 * scaling and, in one case, a rotation. hide fades the sprite out, and setData returns the sprite
 * so calls can be chained.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.ObjectData;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StageObject extends TiledSprite {

	private ObjectData data;

	public StageObject(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {

		super(pX, pY, pTiledTextureRegion);
		// The frame must be a valid tile index in the region.
		setCurrentTileIndex(frame);
		setZIndex(zIndex);
		setSize(StagePosition.applyH(getWidth()),
				StagePosition.applyV(getHeight()));

	}

	public StageObject(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			int frame, int zIndex) {

		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setCurrentTileIndex(frame);
		setZIndex(zIndex);

	}

	public StageObject(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			int frame, int zIndex, float rotate) {

		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setCurrentTileIndex(frame);
		setZIndex(zIndex);
		setRotation(rotate);

	}

	public ObjectData getData() {
		return data;
	}

	public StageObject setData(ObjectData data) {
		this.data = data;
		return this;
	}

	public void hide() {

		// Alpha blending must be set so the fade shows instead of a hard cut.
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		IEntityModifier iem = new AlphaModifier(1.0f, 1f, 0f);
		// The modifier is dropped once done. The sprite stays attached, fully transparent.
		iem.setRemoveWhenFinished(true);
		registerEntityModifier(iem);

	}

}
