/*
 * Empty interface that the stage scene classes implement.
 */
package com.solvetro.doors.scenes.stages;

public interface GameScenes {
	
}
