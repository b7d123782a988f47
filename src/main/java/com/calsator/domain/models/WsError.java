/*
 * Models one error sent by the web service: an id, a title, a developer message, a user-facing
 * message read from the JSON key "detail", and named actions read from "_links".
 */
package com.calsator.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class WsError {

    // actions allowed for this error, keyed by name
    @SerializedName("_links")
    private Map<String, Action> allowedActions;
    private final String id;
    private final String title;
    private final String developerMessage;

    // user error display error into detail field of error
    @SerializedName("detail")
    private final String userMessage;

    /**
     * Objects built here have no user message and no actions; those values arrive only when Gson
     * fills the fields from JSON.
     */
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
