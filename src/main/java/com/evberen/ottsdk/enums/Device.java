/*
 * Lists device types, each holding a fixed two-digit string code that can be read through value or
 * getValue.
 */
package com.evberen.ottsdk.enums;

import java.util.HashMap;
import java.util.Map;

public enum Device {
	// api code per device type
	MOBILE("11"), ANDROIDTV("43"), SCOPE("57"),FIRETV("40"), ANDROIDTAB("83"), PATCHWALLTV("84"), YMP("37"), LEBARA("69"), JIOANDROIDTV("78"),  STBBOX("47"), IHU("85");

	/**
	 * The field is public and not final, so a reassignment would change the code for every user of
	 * that constant.
	 */
	public String value = "";
	public static Map<String, Device> map = new HashMap<>();

	private Device(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
