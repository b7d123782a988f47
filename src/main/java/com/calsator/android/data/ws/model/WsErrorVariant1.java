/*
 * Error whose JSON carries up to ten field error groups under the keys "0" to "9", each a map from
 * a name to an array of messages. getFieldError reduces one map to a single string by taking the
 * first element of the first non-empty array in the map's iteration order. getUserMessage prefers
 * the "detail" message and then tries the reduced groups from "0" to "9", returning the first
 * non-empty one. It returns null when nothing usable is found.
 */
package com.calsator.android.data.ws.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@SuppressWarnings("all")
public class WsErrorVariant1 extends WsError implements FormError {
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

    /**
     * Only sets the base fields; the field error maps stay null unless Gson fills them.
     */
    public WsErrorVariant1(String id, String title, String developerMessage) {
        super(id, title, developerMessage);
    }

    /**
     * Null arrays and empty arrays are skipped. Example: {"email": [], "name": ["Required"]} gives
     * "Required" when "email" is iterated first. Only the first element of the chosen array is
     * returned, even if it is empty, and a missing or empty map gives null.
     */
    private static String getFieldError(Map<String, String[]> errors) {
        if (errors == null || errors.isEmpty()) {
            return null;
        } else {
            for (String key : errors.keySet()) {
                String[] result = errors.get(key);
                if (result != null && result.length > 0) {
                    return result[0];
                }
            }
        }

        return null;
    }

    public String getFieldError0() {
        return getFieldError(fieldError0);
    }

    public String getFieldError1() {
        return getFieldError(fieldError1);
    }

    public String getFieldError2() {
        return getFieldError(fieldError2);
    }

    public String getFieldError3() {
        return getFieldError(fieldError3);
    }

    public String getFieldError4() {
        return getFieldError(fieldError4);
    }

    public String getFieldError5() {
        return getFieldError(fieldError5);
    }

    public String getFieldError6() {
        return getFieldError(fieldError6);
    }

    public String getFieldError7() {
        return getFieldError(fieldError7);
    }

    public String getFieldError8() {
        return getFieldError(fieldError8);
    }

    public String getFieldError9() {
        return getFieldError(fieldError9);
    }

    @Override
    public String getUserMessage() {
        // Falls back to the first non-empty field error when no detail message is set
        String overridedMessage = super.getUserMessage();

        if (!TextUtils.isEmpty(overridedMessage)) {
            return overridedMessage;
        } else {
            // An index whose map reduces to "" is skipped here, even when another array in that
            // same map holds text, because getFieldError has already stopped at the first
            // non-empty array.
            overridedMessage = getFieldError0();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError1();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError2();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError3();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError4();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError5();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError6();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError7();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError8();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }

            overridedMessage = getFieldError9();
            if (!TextUtils.isEmpty(overridedMessage)) {
                return overridedMessage;
            }
        }
        // Reached when the detail message and all ten groups are null or empty.
        return null;
    }
}
