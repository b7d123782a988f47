/*
 * A stat is a label with a category, an importance level, a declared type and a value always held
 * as a string. The typed getters parse that string on each call and fall back to 0 or false on
 * failure. The is* checks test only the declared type, not whether the value actually parses.
 * getColor and getResIcon return the same resources for every stat.
 */
package com.calsator.android.ws.model;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.cyrillrx.logger.Logger;
import com.calsator.android.R;

import java.util.Locale;

public class Stat extends Label {

    private static final String TAG = Stat.class.getSimpleName();

    // Types
    private static final String TYPE_INT = "int";
    private static final String TYPE_FLOAT = "float";
    private static final String TYPE_BOOLEAN = "bool";

    @SerializedName(value = "category_slug_name")
    private String category;
    @SerializedName(value = "importance_level")
    private int importanceLevel;

    private String type;
    private String value;

    public int getColor(Resources res) {
        return res.getColor(R.color.stat);
    }

    public int getResIcon() {
        return R.drawable.ic_soccer_ball_24dp;
    }

    public int getImportanceLevel() {
        return importanceLevel;
    }

    public String getCategory() {
        return category;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * True only for a non-null, non-empty value other than exactly "0"; "0.0" or "00" still count
     * as drawable.
     */
    public boolean drawValue() {
        return (value != null) && (!value.isEmpty()) && (!"0".equals(value));
    }

    /**
     * A null or non-integer value logs a warning and returns 0. For example, "3.5" gives 0 because
     * parseInt rejects decimals.
     */
    public int getIntValue() {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            Logger.warning(TAG, String.format(Locale.getDefault(), "Error while calling getIntValue() with type/value %s/%s", type, value), e);
            return 0;
        }
    }

    /**
     * On failure it logs at debug level, not warning as getIntValue does, and returns 0.
     */
    public float getFloatValue() {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            Logger.debug(TAG, String.format(Locale.getDefault(), "Error while calling getFloatValue() with type/value %s/%s", type, value), e);
            return 0;
        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case. Every other value,
     * including null, gives false.
     */
    public boolean getBooleanValue() {
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            Logger.debug(TAG, String.format(Locale.getDefault(), "Error while calling getBooleanValue() with type/value %s/%s", type, value), e);
            return false;
        }
    }

    /**
     * Compares the declared type with "int"; the value itself is not inspected.
     */
    public boolean isInt() {
        return TYPE_INT.equals(type);
    }

    public boolean isFloat() {
        return TYPE_FLOAT.equals(type);
    }

    public boolean isBoolean() {
        return TYPE_BOOLEAN.equals(type);
    }
}
