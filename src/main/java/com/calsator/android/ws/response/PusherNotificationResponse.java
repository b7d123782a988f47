package com.calsator.android.ws.response;

import com.google.gson.a.c_2;

/**
 * Represents a PUSHER notification
 *
 */
public class PusherNotificationResponse {

    /**
     * The thread is matched by field name. The numeric ids default to 0 when absent.
     */
    private com.calsator.android.ws.model.Thread thread;

    @c_2(a = "event_name")
    private String eventName;
    private String notification;
    @c_2(a = "thread_id")
    private int threadId;
    @c_2(a = "team_id")
    private int teamId;
    @c_2(a = "total_unread_comments")
    private int totalUnreadComments;
    @c_2(a = "count_unread_threads")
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
