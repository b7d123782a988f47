/*
 * Image URLs. The KEY_ constants name square size keys from "46x46" up to "184x184", and KEY_SVG
 * reuses the 184 key. Gson reads the "120x120" JSON key into size120.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class Image {

    public static final String KEY_STAT_184 = "184x184";
    public static final String KEY_STAT_138 = "138x138";
    public static final String KEY_STAT_92 = "92x92";
    public static final String KEY_STAT_69 = "69x69";
    public static final String KEY_STAT_46 = "46x46";
    public static final String KEY_SVG = KEY_STAT_184;

    private String svg;
    private String medium;
    private String field;

    @SerializedName("120x120")
    private String size120;

    public String getSvg() {
        return svg;
    }

    public String getMedium() {
        return medium;
    }

    public String getSize120() {
        return size120;
    }
}
