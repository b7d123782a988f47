/*
 * Logo image URLs at three sizes, each read from a JSON key that spells out its dimensions.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class Logo {

    @SerializedName("168x168")
    private String size168x168;

    @SerializedName("98x70")
    private String size98x70;

    @SerializedName("54x54")
    private String size54x54;

    public String getSize98x70() {
        return size98x70;
    }

    public String getSize168x168() {
        return size168x168;
    }

    public String getSize54x54() {
        return size54x54;
    }

    /**
     * Deprecated; writes only the 168x168 URL and leaves the other two sizes as they were.
     */
    @Deprecated
    public void setLogoUrl(String size168x168) {
        this.size168x168 = size168x168;
    }
}
