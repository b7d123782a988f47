/*
 * Holds logo strings for three fixed sizes, mapped from the JSON keys 54x54, 98x70 and 168x168.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class Logo {

	@SerializedName("54x54")
	private String size54x54;
	@SerializedName("98x70")
	private String size98x70;
	@SerializedName("168x168")
	private String size168x168;

	public String getSize168x168() {
		return size168x168;
	}

	public String getSize54x54() {
		return size54x54;
	}

	public String getSize98x70() {
		return size98x70;
	}

	/**
	 * Writes only the 168x168 field; the other two sizes keep their values.
	 */
	@Deprecated
	public void setLogoUrl(String logo168x168) {
		this.size168x168 = logo168x168;
	}

}
