/*
 * Payload of a push notification event: an event name, a notification string, an embedded thread,
 * and numeric ids and unread counters, with snake_case keys mapped by SerializedName.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a PUSHER notification
 *
 */
public class PusherNotificationResponse {

    /**
     * Fully qualified to avoid java.lang.Thread.
     */
    private com.calsator.android.ws.model.Thread thread;

    @SerializedName("event_name")
    private String eventName;
    private String notification;
    /**
     * Numeric fields default to 0 when their key is missing, so 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("thread_id")
    private int threadId;
    @SerializedName("team_id")
    private int teamId;
    @SerializedName("total_unread_comments")
    private int totalUnreadComments;
    @SerializedName("count_unread_threads")
    private int countUnreadThreads;

    public com.calsator.android.ws.model.Thread getThread() {
        return thread;
    }

    public String getEventName() {
        return eventName;
    }

    public String getNotification() {
        return notification;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getTotalUnreadComments() {
        return totalUnreadComments;
    }

    public int getCountUnreadThreads() {
        return countUnreadThreads;
    }
}
