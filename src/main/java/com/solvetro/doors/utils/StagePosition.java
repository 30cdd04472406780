/*
 * Scales design coordinates by Constants.STAGE_SCALE_X or STAGE_SCALE_Y, so 240 at scale 1.5
 * becomes 360.
 */
package com.solvetro.doors.utils;

import com.solvetro.doors.vo.Constants;

public class StagePosition
{
		public static float applyH(float value)
		{
		return value*Constants.STAGE_SCALE_X;		
		}

		public static float applyV(float value)
		{
		return value*Constants.STAGE_SCALE_Y;		
		}
	
}
