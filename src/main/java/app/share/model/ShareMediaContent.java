/*
 * Parcelable share model adding a title, description, image URI and content URL to the ShareModel
 * fields. Only the parcel constructor sets them, and it must read in the exact order writeToParcel
 * writes: superclass fields, title, description, image URI, content URL.
 */
package app.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareMediaContent extends ShareModel {
    public static final Parcelable.Creator<ShareMediaContent> CREATOR = new Parcelable.Creator<ShareMediaContent>() {
        @Override
        public ShareMediaContent createFromParcel(Parcel in) {
            return new ShareMediaContent(in);
        }

        @Override
        public ShareMediaContent[] newArray(int size) {
            return new ShareMediaContent[size];
        }
    };
    private final String contentUrl;
    private final String description;
    private final Uri imageUri;
    private final String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.title);
        out.writeString(this.description);
        // The URI is written as a nested parcelable and read back with Uri's class loader; a null
        // URI round-trips as null.
        out.writeParcelable(this.imageUri, 0);
        out.writeString(this.contentUrl);
    }

    ShareMediaContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.description = in.readString();
        this.imageUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        this.contentUrl = in.readString();
    }

    public String getContentUrl() {
        return this.contentUrl;
    }
}
