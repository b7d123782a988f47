/*
 * A single statistic with a category, an importance level, a type tag and a value that is always
 * stored as a string. The typed getters parse the value on demand and log the parse failure,
 * returning 0 instead of throwing. The type tag is not used when parsing, so callers choose the
 * getter through isBoolean, isFloat or isInt, which compare it with "bool", "float" and "int".
 * setValue replaces the stored string, which Player.setStatValue relies on to edit stats in place.
 */
package com.calsator.android.data.ws.model;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.R;
import com.calsator.android.utils.notifier.Logger;

import java.util.Locale;

public class Stat extends Label {
    private static final String TAG = Stat.class.getSimpleName();
    private static final String TYPE_BOOLEAN = "bool";
    private static final String TYPE_FLOAT = "float";
    private static final String TYPE_INT = "int";
    @SerializedName("category_slug_name")
    private String category;
    @SerializedName("importance_level")
    private int importanceLevel;
    private String type;
    private String value;

    public Stat() {
        super("");
    }

    /**
     * False for null, empty or exactly "0"; a value such as "0.0" still counts as drawable because
     * only the literal string is compared.
     */
    public boolean drawValue() {
        return value != null && !value.isEmpty() && !"0".equals(value);
    }

    public boolean getBooleanValue() {
        try {
            return Boolean.parseBoolean(this.value);
        } catch (Exception e) {
            Logger.INSTANCE.debug(TAG, String.format(Locale.getDefault(), "Error while calling getBooleanValue() with type/value %s/%s", type, value), e);
            return false;
        }
    }

    public String getCategory() {
        return category;
    }

    public int getColor(Resources res) {
        return res.getColor(R.color.mvp_yellow);
    }

    /**
     * For example, "2.5" gives 2.5f, while "abc" or a null value is logged and gives 0.
     */
    public float getFloatValue() {
        try {
            return Float.parseFloat(this.value);
        } catch (Exception e) {
            Logger.INSTANCE.debug(TAG, String.format(Locale.getDefault(), "Error while calling getFloatValue() with type/value %s/%s", type, value), e);
            return 0;
        }
    }

    public int getImportanceLevel() {
        return importanceLevel;
    }

    /**
     * Failures are logged at warning level here, unlike the debug level used by the float and
     * boolean getters.
     */
    public int getIntValue() {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            Logger.INSTANCE.warning(TAG, String.format(Locale.getDefault(), "Error while calling getIntValue() with type/value %s/%s", type, value), e);
            return 0;
        }
    }

    public String getValue() {
        return value;
    }

    public boolean isBoolean() {
        return TYPE_BOOLEAN.equals(type);
    }

    public boolean isFloat() {
        return TYPE_FLOAT.equals(type);
    }

    public boolean isInt() {
        return TYPE_INT.equals(type);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
