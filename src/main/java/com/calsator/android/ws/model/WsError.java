package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A class that represents an error given by the web service.
 */
public class WsError {

    private final String id;
    private final String title;
    private final String developerMessage;
    @SerializedName(value = "detail")
    private final String userMessage;

    /**
     * Actions the server offers to recover from this error, keyed by slug.
     */
    @SerializedName(value = "_links")
    private Map<String, Action> allowedActions;

    /**
     * Built locally for client-side errors; the user message stays null unless Gson fills it from
     * "detail".
     */
    public WsError(String id, String title, String developerMessage) {
        this.id = id;
        this.title = title;
        this.developerMessage = developerMessage;
        this.userMessage = null;
    }

    /**
     * @return The error's id.
     */
    public String getId() {
        return id;
    }

    /**
     * @return The error's title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The error's message.
     */
    public String getDeveloperMessage() {
        return developerMessage;
    }

    /**
     * @return The user friendly message of the error.
     */
    public String getUserMessage() {
        return userMessage;
    }

    public Map<String, Action> getAllowedActions() {
        return allowedActions;
    }
}
