/*
 * Holds the display data for one comment: its source id and UUID, author details, kind, two date
 * strings, content or picture, and per-row flags for showing the author and the time, plus the
 * seen state. The constructor copies everything from a Comment except the content and picture,
 * which stay null until callers set them.
 */
package com.calsator.android.model;

import com.calsator.android.ws.model.Comment;

public class CommentItem {

    private final int sourceId;
    private final String sourceUuid;

    private final int authorId;
    private final String author;
    private final String avatar;

    private final Type type;

    private String content;
    private Picture picture;

    private final String publishedAt;
    private final String publicationDate;

    private boolean showAuthor;
    private boolean showTime;

    private boolean isSeen;

    public CommentItem(Comment comment, Type type) {

        sourceId = comment.getId();
        sourceUuid = comment.getUuid();

        authorId = comment.getAuthor().getId();
        author = comment.getAuthor().getFullName();
        avatar = comment.getAuthor().getAvatarUrl();

        this.type = type;

        this.publishedAt = comment.getFormattedDate();
        // Keeps the first ten characters, the year-month-day part, so getPublishedAt must return
        // at least ten characters. A shorter string throws StringIndexOutOfBoundsException, and a
        // null one throws NullPointerException.
        this.publicationDate = comment.getPublishedAt().substring(0, 10); // format : YYYY-mm-dd

        // Both flags start true; list code can turn either off through the showAuthor and showTime
        // setters below.
        this.showAuthor = true;
        this.showTime = true;

        this.isSeen = comment.isSeen();

    }

    /**
     * Matches on id, or on UUID when this item's UUID is not null. Because && binds tighter than
     * ||, a null parent returns false before either check is made. An item whose id differs from
     * the parent's but whose UUID equals it still counts as a child.
     */
    public boolean isChildOf(Comment parent) {
        return parent != null
                && (sourceId == parent.getId()
                || sourceUuid != null && sourceUuid.equals(parent.getUuid()));
    }

    // -- Getters ----------------------------------------------------------

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public Type getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public boolean showAuthor() {
        return showAuthor;
    }

    public void showAuthor(boolean show) {
        this.showAuthor = show;
    }

    public boolean showTime() {
        return showTime;
    }

    public void showTime(boolean show) {
        this.showTime = show;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean isSeen) {
        this.isSeen = isSeen;
    }

    // -- Subclasses ----------------------------------------------------------

    public enum Type {
        MESSAGE,
        PICTURE,
        FILE
    }
}
