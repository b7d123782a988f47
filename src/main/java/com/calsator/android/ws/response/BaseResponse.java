package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a standard web service response
 */
public class BaseResponse {

    @SerializedName("user_message")
    private String userMessage;

    /**
     * Null when the body carries no "user_message".
     */
    public String getUserMessage() {
        return userMessage;
    }
}
