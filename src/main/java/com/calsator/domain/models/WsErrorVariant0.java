/*
 * Extends the base error with ten message strings read from JSON keys "0" to "9" and picks one
 * text to show the user. getUserMessage tries the base "detail" message first, then each indexed
 * field in ascending order, and returns the first one that is neither null nor empty, so callers
 * still get a message when the service reports errors only by index.
 */
package com.calsator.domain.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WsErrorVariant0 extends WsError implements FormError {

    // Field errors keyed by index, each one a plain message string.

    @SerializedName("0")
    private String fieldError0;
    @SerializedName("1")
    private String fieldError1;
    @SerializedName("2")
    private String fieldError2;
    @SerializedName("3")
    private String fieldError3;
    @SerializedName("4")
    private String fieldError4;
    @SerializedName("5")
    private String fieldError5;
    @SerializedName("6")
    private String fieldError6;
    @SerializedName("7")
    private String fieldError7;
    @SerializedName("8")
    private String fieldError8;
    @SerializedName("9")
    private String fieldError9;

    /**
     * Leaves every indexed field null; they are set only when JSON carrying those keys is
     * deserialized.
     */
    public WsErrorVariant0(String id, String title, String developerMessage) {
        super(id, title, developerMessage);
    }


    @Override
    public String getFieldError0() {
        return fieldError0;
    }

    @Override
    public String getFieldError1() {
        return fieldError1;
    }

    @Override
    public String getFieldError2() {
        return fieldError2;
    }

    @Override
    public String getFieldError3() {
        return fieldError3;
    }

    @Override
    public String getFieldError4() {
        return fieldError4;
    }

    @Override
    public String getFieldError5() {
        return fieldError5;
    }

    @Override
    public String getFieldError6() {
        return fieldError6;
    }

    @Override
    public String getFieldError7() {
        return fieldError7;
    }

    @Override
    public String getFieldError8() {
        return fieldError8;
    }

    @Override
    public String getFieldError9() {
        return fieldError9;
    }

    /**
     * Returns null only when the detail and all ten fields are null or empty. Example: detail "",
     * key "0" absent and key "1" = "Bad date" gives "Bad date", and later keys such as "5" are
     * never read once an earlier one matches. Adding an eleventh key needs a new field, a
     * FormError getter and a check here.
     */
    @Override
    public String getUserMessage() {
        final String userMessage = super.getUserMessage();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        if (!TextUtils.isEmpty(fieldError0)) {
            return fieldError0;
        }
        if (!TextUtils.isEmpty(fieldError1)) {
            return fieldError1;
        }
        if (!TextUtils.isEmpty(fieldError2)) {
            return fieldError2;
        }
        if (!TextUtils.isEmpty(fieldError3)) {
            return fieldError3;
        }
        if (!TextUtils.isEmpty(fieldError4)) {
            return fieldError4;
        }
        if (!TextUtils.isEmpty(fieldError5)) {
            return fieldError5;
        }
        if (!TextUtils.isEmpty(fieldError6)) {
            return fieldError6;
        }
        if (!TextUtils.isEmpty(fieldError7)) {
            return fieldError7;
        }
        if (!TextUtils.isEmpty(fieldError8)) {
            return fieldError8;
        }
        if (!TextUtils.isEmpty(fieldError9)) {
            return fieldError9;
        }
        return null;
    }
}
