/*
 * Builds a Vector2 by dividing each pixel coordinate by 32, so (64, 96) becomes (2, 3).
 */
package com.solvetro.doors.utils;

import com.badlogic.gdx.math.Vector2;

public class VectorUtils {
	public static final float PIX_TO_METER = 0.02f;
	
	public static Vector2 getVector2Meter(float x, float y) {
		return new Vector2(x/32, y/32);
	}
	
	
}
