/*
 * Four int identifiers for item kinds, numbered 0 to 3, declared public but not final.
 */
package com.solvetro.doors.vo;

public class ItemKeys {

	public static int KEY = 0; 
	public static int BALL = 1; 
	public static int AXE = 2; 
	public static int FISH = 3; 
	
}
