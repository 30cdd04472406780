/*
 * Holds one int key that is set at construction and read through getRequiredKey, with no setter.
 */
package com.solvetro.doors.vo;

public class RequiredItem {
	private int requiredKey;
	
	public RequiredItem(int value) {
		requiredKey = value;
	}
	
	public int getRequiredKey() {
		return requiredKey;
	}
	
	
	
}
