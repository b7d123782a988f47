package com.calsator.android.ws.response;

import com.google.gson.a.c_2;

/**
 * Represents a standard web service response
 */
public class BaseResponse {

    @c_2(a = "user_message")
    private String userMessage;

    /**
     * Null when the body carries no "user_message".
     */
    public String getUserMessage() {
        return userMessage;
    }
}
