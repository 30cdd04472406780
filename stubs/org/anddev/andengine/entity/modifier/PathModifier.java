/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves along the path's points at an even speed. */
public class PathModifier extends EntityModifier {
	public static class Path {
		private final float[] mXs, mYs;
		private int mCount;

		public Path(int pLength) {
			mXs = new float[pLength];
			mYs = new float[pLength];
		}

		public Path to(float pX, float pY) {
			mXs[mCount] = pX;
			mYs[mCount] = pY;
			mCount++;
			return this;
		}

		private float length(int pSegment) {
			return (float) Math.hypot(mXs[pSegment + 1] - mXs[pSegment], mYs[pSegment + 1] - mYs[pSegment]);
		}
	}

	private final Path mPath;

	public PathModifier(float pDuration, Path pPath) {
		this(pDuration, pPath, null);
	}

	/**
	 * Accepts any path: a path with fewer than two points leaves the entity unmoved in this stub,
	 * while AndEngine's constructor throws.
	 */
	public PathModifier(float pDuration, Path pPath, IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mPath = pPath;
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentageDone) {
		float total = 0;
		for (int i = 0; i < mPath.mCount - 1; i++) {
			total += mPath.length(i);
		}
		float left = total * pPercentageDone;
		for (int i = 0; i < mPath.mCount - 1; i++) {
			final float length = mPath.length(i);
			if (left <= length || i == mPath.mCount - 2) {
				final float share = length == 0 ? 1 : Math.min(1, left / length);
				pEntity.setPosition(mPath.mXs[i] + (mPath.mXs[i + 1] - mPath.mXs[i]) * share,
						mPath.mYs[i] + (mPath.mYs[i + 1] - mPath.mYs[i]) * share);
				return;
			}
			left -= length;
		}
	}
}
