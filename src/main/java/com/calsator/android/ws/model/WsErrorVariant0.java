/*
 * Web-service error whose field errors arrive under the JSON keys "0" to "9". Each field error has
 * its own FormError getter. getUserMessage falls back from the detail message to the first
 * non-empty field error.
 */
package com.calsator.android.ws.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A class that represents an error given by the web service.
 */
public class WsErrorVariant0 extends WsError implements FormError {

    /**
     * Only keys "0" through "9" are mapped, so any field error under a higher key is ignored.
     */
    @SerializedName(value = "0")
    private String fieldError0;
    @SerializedName(value = "1")
    private String fieldError1;
    @SerializedName(value = "2")
    private String fieldError2;
    @SerializedName(value = "3")
    private String fieldError3;
    @SerializedName(value = "4")
    private String fieldError4;
    @SerializedName(value = "5")
    private String fieldError5;
    @SerializedName(value = "6")
    private String fieldError6;
    @SerializedName(value = "7")
    private String fieldError7;
    @SerializedName(value = "8")
    private String fieldError8;
    @SerializedName(value = "9")
    private String fieldError9;

    public WsErrorVariant0(String id, String title, String developerMessage) {
        super(id, title, developerMessage);
    }

    /**
     * Checks the detail message first, then field errors 0 to 9 in order, and returns the first
     * that is neither null nor empty. For example, an empty detail, a null field 0 and field 1 set
     * returns field 1. It returns null when all are empty.
     */
    @Override
    public String getUserMessage() {
        String userMessage = super.getUserMessage();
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

    /**
     * @return The field error 0
     */
    @Override
    public String getFieldError0() {
        return fieldError0;
    }

    /**
     * @return The field error 1
     */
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
}
