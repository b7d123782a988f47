/*
 * Gson model of a comment thread: team, type, title, subtitle, string timestamps, image, comment
 * totals, loaded comments and recipients. Its _links object is deserialized into ActionBundle,
 * which is also a Pager. That one object therefore serves both paging through getPager and the
 * caller's rights through getRights. The subtitle, comment list and unread count have setters, so
 * local changes replace what the server sent.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a comment thread.
 */
public class Thread extends Entity {

    /**
     * Type values from the server. Only TYPE_EVENT is compared inside this class, in
     * isEventThread.
     */
    public static final String TYPE_GENERIC = "generic";
    private static final String TYPE_EVENT = "event";

    @SerializedName(value = "team_id")
    private int teamId;
    @SerializedName(value = "thread_id")
    private int threadId;
    private String type;
    private String title;
    @SerializedName(value = "published_at")
    private String publishedAt;
    @SerializedName(value = "event_start_at")
    private String eventStartAt;
    private String subtitle;
    private Image image;
    @SerializedName(value = "total_comments")
    private int totalComments;
    @SerializedName(value = "total_unread_comments")
    private int totalUnreadComments;
    private List<Comment> comments;

    private Profile[] recipients;

    @SerializedName(value = "_links")
    private ActionBundle actionBundle;

    public int getThreadId() {
        return threadId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getEventStartAt() {
        return eventStartAt;
    }

    public Image getImage() {
        return image;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public int getTotalUnreadComments() {
        return totalUnreadComments;
    }

    public void setTotalUnreadComments(int totalUnreadComments) {
        this.totalUnreadComments = totalUnreadComments;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public Profile[] getRecipients() {
        return recipients;
    }

    /**
     * ADMIN only when _links holds an update_comment action. The thread_update and thread_delete
     * actions do not affect the result, and a missing _links gives USER.
     */
    public Comment.Rights getRights() {
        if (actionBundle != null && actionBundle.updateComment != null) {
            return Comment.Rights.ADMIN;
        } else {
            return Comment.Rights.USER;
        }
    }

    public boolean isEventThread() {
        return TYPE_EVENT.equals(type);
    }

    /**
     * Returns the same ActionBundle that getRights inspects, typed as Pager. It is null when
     * _links was absent.
     */
    public Pager getPager() {
        return actionBundle;
    }

    /**
     * Fields are package-private so getRights can read updateComment directly.
     */
    static class ActionBundle extends Pager {

        @SerializedName(value = "thread_update")
        Action threadUpdate;
        @SerializedName(value = "thread_delete")
        Action threadDelete;
        @SerializedName(value = "update_comment")
        Action updateComment;
    }
}
