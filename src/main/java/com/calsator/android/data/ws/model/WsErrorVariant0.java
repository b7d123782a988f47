/*
 * Error whose JSON carries up to ten field messages as plain strings under the keys "0" to "9", in
 * addition to WsError's fields. Gson fills these fields by key and ignores any higher keys.
 * getUserMessage prefers the "detail" message and otherwise scans the field errors in index order.
 * It returns null when every one is null or empty, so callers need to handle that case.
 */
package com.calsator.android.data.ws.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class WsErrorVariant0 extends WsError implements FormError {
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
     * Only sets the base fields; the field errors stay null unless Gson fills them.
     */
    public WsErrorVariant0(String id, String title, String developerMessage) {
        super(id, title, developerMessage);
    }

    public String getFieldError0() {
        return fieldError0;
    }

    public String getFieldError1() {
        return fieldError1;
    }

    public String getFieldError2() {
        return fieldError2;
    }

    public String getFieldError3() {
        return fieldError3;
    }

    public String getFieldError4() {
        return fieldError4;
    }

    public String getFieldError5() {
        return fieldError5;
    }

    public String getFieldError6() {
        return fieldError6;
    }

    public String getFieldError7() {
        return fieldError7;
    }

    public String getFieldError8() {
        return fieldError8;
    }

    public String getFieldError9() {
        return fieldError9;
    }

    @Override
    public String getUserMessage() {
        // Falls back to the first non-empty field error when no detail message is set
        String overridedMessage = super.getUserMessage();

        // Example: detail empty, "0" null and "1" set to "Invalid email" returns "Invalid email",
        // skipping the later indexes.
        if (!TextUtils.isEmpty(overridedMessage)) {
            return overridedMessage;
        } else if (!TextUtils.isEmpty(fieldError0)) {
            return fieldError0;
        } else if (!TextUtils.isEmpty(fieldError1)) {
            return fieldError1;
        } else if (!TextUtils.isEmpty(fieldError2)) {
            return fieldError2;
        } else if (!TextUtils.isEmpty(fieldError3)) {
            return fieldError3;
        } else if (!TextUtils.isEmpty(fieldError4)) {
            return fieldError4;
        } else if (!TextUtils.isEmpty(fieldError5)) {
            return fieldError5;
        } else if (!TextUtils.isEmpty(fieldError6)) {
            return fieldError6;
        } else if (!TextUtils.isEmpty(fieldError7)) {
            return fieldError7;
        } else if (!TextUtils.isEmpty(fieldError8)) {
            return fieldError8;
        } else if (!TextUtils.isEmpty(fieldError9)) {
            return fieldError9;
        } else {
            return null;
        }
    }
}
