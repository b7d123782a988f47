/*
 * Error body returned by the web service, with an id, a title, a developer message, the allowed
 * actions under "_links" and a user message read from "detail". The constructor leaves the user
 * message null, so only Gson fills it; Gson sets the final fields reflectively when it
 * deserializes, and subclasses may override getUserMessage.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@SuppressWarnings("all")
public class WsError {
    private final String id;
    private final String title;
    private final String developerMessage;
    @SerializedName("_links")
    private Map<String, Action> allowedActions;
    @SerializedName("detail")
    private final String userMessage;

    public WsError(String id, String title, String developerMessage) {
        this.id = id;
        this.title = title;
        this.developerMessage = developerMessage;
        this.userMessage = null;
    }

    public Map<String, Action> getAllowedActions() {
        return allowedActions;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
