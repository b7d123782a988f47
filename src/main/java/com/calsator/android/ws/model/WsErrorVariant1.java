/*
 * Represents a web service error whose form validation messages come in ten optional maps under
 * JSON keys "0" to "9", each mapping a key to an array of messages. getUserMessage prefers the
 * parent's message and otherwise falls back through the slots in ascending order, using the shared
 * getFieldError helper for each slot.
 */
package com.calsator.android.ws.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class WsErrorVariant1 extends WsError implements FormError {

    /**
     * Gson fills each slot from the JSON key of the same digit; an absent key leaves the field
     * null, which reads as no message.
     */
    @SerializedName("0")
    private Map<String, String[]> fieldError0;
    @SerializedName("1")
    private Map<String, String[]> fieldError1;
    @SerializedName("2")
    private Map<String, String[]> fieldError2;
    @SerializedName("3")
    private Map<String, String[]> fieldError3;
    @SerializedName("4")
    private Map<String, String[]> fieldError4;
    @SerializedName("5")
    private Map<String, String[]> fieldError5;
    @SerializedName("6")
    private Map<String, String[]> fieldError6;
    @SerializedName("7")
    private Map<String, String[]> fieldError7;
    @SerializedName("8")
    private Map<String, String[]> fieldError8;
    @SerializedName("9")
    private Map<String, String[]> fieldError9;


    public WsErrorVariant1(String code, String userMessage, String devInfo) {
        super(code, userMessage, devInfo);
    }

    @Override
    public String getUserMessage() {

        String userMessage = super.getUserMessage();
        // TextUtils.isEmpty treats null and an empty string alike, so either one moves on to the
        // slots.
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }

        // The first non-empty slot wins: if slot 0 is null and slot 1 maps "email" to ["Invalid",
        // "Too long"], the result is "Invalid" and slots 2 to 9 are not read.
        userMessage = getFieldError0();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError1();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError2();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError3();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError4();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError5();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError6();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError7();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError8();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }
        userMessage = getFieldError9();
        if (!TextUtils.isEmpty(userMessage)) {
            return userMessage;
        }

        // Reached only when the parent message and all ten slots are empty, so callers must handle
        // null.
        return null;
    }

    @Override
    public String getFieldError0() {
        return getFieldError(fieldError0);
    }

    @Override
    public String getFieldError1() {
        return getFieldError(fieldError1);
    }

    @Override
    public String getFieldError2() {
        return getFieldError(fieldError2);
    }

    @Override
    public String getFieldError3() {
        return getFieldError(fieldError3);
    }

    @Override
    public String getFieldError4() {
        return getFieldError(fieldError4);
    }

    @Override
    public String getFieldError5() {
        return getFieldError(fieldError5);
    }

    @Override
    public String getFieldError6() {
        return getFieldError(fieldError6);
    }

    @Override
    public String getFieldError7() {
        return getFieldError(fieldError7);
    }

    @Override
    public String getFieldError8() {
        return getFieldError(fieldError8);
    }

    @Override
    public String getFieldError9() {
        return getFieldError(fieldError9);
    }

    /**
     * Returns the first element of the first non-null, non-empty array in the map's iteration
     * order, which decides the winner when several keys hold messages.
     */
    private static String getFieldError(Map<String, String[]> errors) {

        if (errors == null || errors.isEmpty()) {
            return null;
        }

        for (String key : errors.keySet()) {
            String[] values = errors.get(key);
            // Empty arrays are skipped, but a first element that is null or empty is still
            // returned and ends the search for this map.
            if (values != null && values.length > 0) {
                return values[0];
            }
        }
        return null;
    }
}
