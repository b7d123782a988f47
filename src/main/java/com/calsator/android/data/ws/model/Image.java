/*
 * Holds image variants as strings, with size120 mapped from the JSON key 120x120, and size-key
 * constants for the other resolutions.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class Image {
	public final static String KEY_STAT_46 = "46x46";
	public final static String KEY_STAT_69 = "69x69";
	public final static String KEY_STAT_92 = "92x92";
	public final static String KEY_STAT_138 = "138x138";
	public final static String KEY_STAT_184 = "184x184";
	/**
	 * KEY_SVG has the same text as KEY_STAT_184, so a lookup by either key finds the same entry.
	 */
	public final static String KEY_SVG = "184x184";
	@SerializedName("120x120")
	private String size120;
	private String medium;
	private String svg;
	private String field;

	public String getMedium() {
		return medium;
	}

	public String getSize120() {
		return size120;
	}

	public String getSvg() {
		return svg;
	}
}
