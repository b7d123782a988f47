/*
 * Extends the base error with ten indexed entries read from JSON keys "0" to "9", where each entry
 * maps a field name to an array of messages, and reduces each entry to a single string. Every
 * FormError getter passes its map to one shared helper that pulls out one message, and
 * getUserMessage walks the "detail" message and then indices 0 to 9 through those getters,
 * returning the first text that is not null or empty.
 */
package com.calsator.domain.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Set;

public class WsErrorVariant1 extends WsError implements FormError {

    // Field errors keyed by index, each one a map from field name to its messages.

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

    public WsErrorVariant1(String id, String title, String developerMessage) {
        super(id, title, developerMessage);
    }

    /**
     * Returns the first element of the first array, in the map's iteration order, that is non-null
     * and has at least one element; a null or empty map gives null. Example: {"email": [], "name":
     * ["Required", "Too short"]} skips "email" and returns "Required". If the chosen array's first
     * element is null or "", that value is still returned without trying later keys, and
     * getUserMessage then treats it as empty.
     */
    private static String getFieldError(Map<String, String[]> fieldError) {
        if (fieldError != null && !fieldError.isEmpty()) {
            final Set<String> keys = fieldError.keySet();
            for (String key : keys) {
                final String[] messages = fieldError.get(key);
                if (messages != null && messages.length > 0) {
                    return messages[0];
                }
            }
        }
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

    @Override
    public String getUserMessage() {
        // Goes through the getters rather than the raw maps so each index is reduced by the
        // helper. Example: no detail, key "0" missing and key "1" = {"age": ["Must be a number"]}
        // returns "Must be a number"; null comes back only when the detail and every index are
        // empty.
        String detail = super.getUserMessage();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError0();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError1();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError2();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError3();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError4();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError5();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError6();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError7();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError8();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        detail = getFieldError9();
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        return null;
    }
}
