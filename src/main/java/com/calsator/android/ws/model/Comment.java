/*
 * Gson model of a comment in a thread, read from the API and also filled in locally through its
 * setters and addFile. Fields map to the API's snake_case keys through SerializedName. addFile
 * attaches images as Attachment objects pointing at local files, and equals matches comments by id
 * or uuid.
 */
package com.calsator.android.ws.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.cyrillrx.logger.Logger;
import com.google.gson.annotations.SerializedName;
import com.calsator.android.data.UserCache;
import com.calsator.android.utils.ImageUtils;
import com.calsator.android.utils.LocaleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Comment {

    private static final String TAG = Comment.class.getSimpleName();

    private int id;
    private String uuid;
    private String comment;
    private Profile author;

    /**
     * Kept as the raw API string; getFormattedDate formats it for display on each call.
     */
    @SerializedName(value = "published_at")
    private String publishedAt;
    private List<Attachment> attachments;

    @SerializedName(value = "is_seen")
    private boolean isSeen;

    /**
     * Read from the _links object, where only a thread Action is mapped.
     */
    @SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray"})
    @SerializedName(value = "_links")
    private ActionBundle actions;

    @SerializedName(value = "thread_id")
    private int threadId;

    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Profile getAuthor() {
        return author;
    }

    public void setAuthor(Profile author) {
        this.author = author;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public String getFormattedDate() {
        return LocaleUtils.formatMessageTime(publishedAt);
    }

    /**
     * False when there is no author; otherwise the result depends on Profile.equals against the
     * cached current user.
     */
    public boolean isOwnedByUser() {
        return author != null && author.equals(UserCache.getUser());
    }

    /**
     * Creates the list on first use, so getAttachments stays null until a file is added or the
     * JSON supplies attachments.
     */
    public void addFile(Context context, @NonNull File file) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        attachments.add(Attachment.createImageAttachment(context, file));
    }

    @Override
    public boolean equals(Object comment) {
        // Matches on equal non-zero ids or equal non-null uuids, so a local comment with a uuid matches its
        // server copy; hashCode is not overridden to match.
        return comment instanceof Comment &&
                ((id != 0 && id == ((Comment) comment).id) || (uuid != null && uuid.equals(((Comment) comment).uuid)));
    }

    public enum Rights {
        USER,
        ADMIN
    }

    private static class ActionBundle {
        @SuppressWarnings("UnusedDeclaration")
        Action thread;
    }

    @SuppressWarnings("unused")
    public static class Attachment {

        public static final String TYPE_IMAGE = "image";

        @SerializedName(value = "created_at")
        private String createdAt;

        private String type;

        private AttachmentFile file;

        /**
         * Builds an image attachment from a local file: every size points at the file path except
         * the thumbnail, which is a 178 by 178 copy saved through ImageUtils.
         */
        @NonNull
        static Attachment createImageAttachment(Context context, @NonNull File file) {
            String path = file.getPath();
            Logger.debug(TAG, "File " + path);

            Attachment attachment = new Attachment();

            AttachmentFile attachmentFile = new AttachmentFile();
            // extractThumbnail centre-crops and scales to exactly 178 by 178, the size named by
            // the thumbnail's JSON key.
            Bitmap thumnailImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), 178, 178);
            Uri thumbnail = ImageUtils.saveInFile(context, thumnailImage);

            attachmentFile.original = path;
            // If saving yields no Uri, the original path is used, so the thumbnail field is never
            // null.
            attachmentFile.thumbnail = thumbnail == null ? path : thumbnail.toString();
            attachmentFile.medium = path;
            attachmentFile.large = path;

            attachment.type = Attachment.TYPE_IMAGE;
            attachment.file = attachmentFile;
            // Stamped with the current time in the API date format.
            attachment.createdAt = LocaleUtils.formatDateToApiFormat(new Date());

            return attachment;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getType() {
            return type;
        }

        public AttachmentFile getFile() {
            return file;
        }
    }

    @SuppressWarnings("unused")
    public static class AttachmentFile {

        private String original;

        /**
         * Each JSON key names the image size its url holds; createImageAttachment fills medium and
         * large with the original path.
         */
        @SerializedName(value = "178x178")
        private String thumbnail;

        @SerializedName(value = "320x240")
        private String medium;

        @SerializedName(value = "640x480")
        private String large;

        public String getOriginal() {
            return original;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getMedium() {
            return medium;
        }

        public String getLarge() {
            return large;
        }
    }
}
