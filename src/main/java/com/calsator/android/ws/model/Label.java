/*
 * Base for named items: a slug, a localized name and a short localized name read from JSON. The
 * fields are package-private, so subclasses in this package such as OpponentStat write them
 * directly.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class Label {

    @SerializedName("slug_name")
    String slugName;
    @SerializedName("localized_name")
    String localizedName;
    @SerializedName("localized_name_short")
    String localizedNameShort;

    public String getSlug() {
        return slugName;
    }

    /**
     * Only public setter. The name fields change only through deserialization or subclasses in
     * this package.
     */
    public void setSlugName(String slugName) {
        this.slugName = slugName;
    }

    public String getName() {
        return localizedName;
    }

    public String getShortName() {
        return localizedNameShort;
    }
}
