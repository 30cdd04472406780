/*
 * A hidden rectangle, invisible from construction, that carries an ObjectData payload. setData
 * returns the button itself so that creation and data assignment can be chained.
 */
package com.solvetro.doors.objects.unique.stage12;

import com.solvetro.doors.vo.ObjectData;

import org.anddev.andengine.entity.primitive.Rectangle;

public class UnseenButton extends Rectangle {
	private ObjectData data;
	
	public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex) {
		super(pX, pY, pWidth, pHeight);
		setZIndex(zIndex);
		setVisible(false);
	}

	public ObjectData getData() {
		return data;
	}

	public UnseenButton setData(ObjectData data) {
		this.data = data;
		return this;
	}
}
