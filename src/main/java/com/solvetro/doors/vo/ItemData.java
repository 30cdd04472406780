/*
 * Pairs an int item key with a selection flag and an inventory flag; the constructor always starts
 * the item outside the inventory.
 */
package com.solvetro.doors.vo;

public class ItemData {

	public int key;
	public boolean isSelected;
	public boolean isInventoryItem;
	
	public ItemData(int key, boolean isSelected) {
		this.key = key;
		this.isSelected = isSelected;
		this.isInventoryItem = false;
	}

	
	
}
