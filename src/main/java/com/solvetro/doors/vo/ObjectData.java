/*
 * Wraps one string code that is set once in the constructor and exposed only through a getter.
 */
package com.solvetro.doors.vo;

public class ObjectData {
	private String objectCode;
	
	public ObjectData(String objectCode) {
		this.objectCode = objectCode;
	}

	
	public String getObjectCode() {
		return objectCode;
	}

}
