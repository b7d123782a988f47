/*
 * One comparison row between a left and a right side, with a label and a string value per side.
 * Rows come from JSON or are built in code, where setLeft and setRight copy a Stat into one side
 * and return the row for chaining. getValue joins both sides as "left : right" or falls back to a
 * localized resource string when either side is missing or empty.
 */
package com.calsator.android.ws.model;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.R;

@SuppressWarnings("UnusedDeclaration")
public class OpponentStat extends Label {

    private static final String TYPE_BOOL = "boolean";
    private static final String TYPE_INT = "integer";

    @SerializedName("value_left")
    private String leftValue;

    @SerializedName("value_right")
    private String rightValue;

    private String type;

    /**
     * Uses the name for both the full and the short localized name and leaves the slug null.
     */
    @Deprecated
    public OpponentStat(String name, String left, String right) {
        localizedName = name;
        localizedNameShort = name;
        leftValue = left;
        rightValue = right;
    }

    /**
     * Leaves slug and names null until setLeft or setRight supplies them.
     */
    public OpponentStat(String left, String right) {
        leftValue = left;
        rightValue = right;
    }

    /**
     * Also copies the stat's slug and name onto the row, so a later setRight replaces them with
     * the right stat's label.
     */
    public OpponentStat setLeft(Stat stat) {
        slugName = stat.getSlug();
        localizedName = stat.getName();
        leftValue = stat.getValue();

        return this;
    }

    public OpponentStat setRight(Stat stat) {
        slugName = stat.getSlug();
        localizedName = stat.getName();
        rightValue = stat.getValue();

        return this;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    /**
     * For example, "2" and "1" give "2 : 1", while an empty side gives the R.string.tbd text from
     * res.
     */
    public String getValue(Resources res) {
        if (hasValue()) {
            return String.format("%1$s : %2$s", leftValue, rightValue);
        }
        return res.getString(R.string.tbd);
    }

    /**
     * True only when both sides are non-null and non-empty.
     */
    public boolean hasValue() {
        return leftValue != null && !leftValue.isEmpty() && rightValue != null && !rightValue
                .isEmpty();
    }

    /**
     * Decided by slug alone; the type field is not consulted.
     */
    public boolean isBoolean() {
        return "withdrawal".equals(slugName);
    }
}
