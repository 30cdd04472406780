/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

/** An entity with a size and a rotation about its centre; a touch area. */
public class RectangularShape extends Entity implements Scene.ITouchArea {
	protected float mWidth, mHeight;
	private float mRotation;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	/** Kept for the drawing that the stand-in does not do. */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}

	/** Turns a scene point back by the rotation about the centre, relative to the top left. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final double angle = Math.toRadians(-mRotation);
		final float dx = pX - (mX + mWidth / 2), dy = pY - (mY + mHeight / 2);
		return new float[] { (float) (dx * Math.cos(angle) - dy * Math.sin(angle)) + mWidth / 2,
				(float) (dx * Math.sin(angle) + dy * Math.cos(angle)) + mHeight / 2 };
	}

	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	public boolean collidesWith(RectangularShape pOther) {
		return mX < pOther.mX + pOther.mWidth && pOther.mX < mX + mWidth
				&& mY < pOther.mY + pOther.mHeight && pOther.mY < mY + mHeight;
	}
}
