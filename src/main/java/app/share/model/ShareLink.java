/*
 * Parcelable wrapper around a single URL string, built with LinkBuilder or restored from a parcel
 * through CREATOR. writeToParcel writes only the URL, which the parcel constructor reads back.
 * LinkBuilder.copyFrom copies the URL from an existing link, and readFrom reads a nested link from
 * a parcel and copies it, leaving the builder unchanged when the parcel held null.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareLink implements Parcelable {
    public static final Parcelable.Creator<ShareLink> CREATOR = new Parcelable.Creator<ShareLink>() {
        @Override
        public ShareLink createFromParcel(Parcel in) {
            return new ShareLink(in);
        }

        @Override
        public ShareLink[] newArray(int size) {
            return new ShareLink[size];
        }
    };
    private final String url;

    @Override
    public int describeContents() {
        return 0;
    }

    private ShareLink(LinkBuilder builder) {
        this.url = builder.url;
    }

    ShareLink(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.url);
    }

    public String getUrl() {
        return this.url;
    }

    public static class LinkBuilder {
        private String url;

        public LinkBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareLink build() {
            return new ShareLink(this);
        }

        public LinkBuilder copyFrom(ShareLink share) {
            if (share == null) {
                return this;
            }
            // A null URL in the source link is copied as null, replacing any URL already set.
            return setUrl(share.getUrl());
        }

        LinkBuilder readFrom(Parcel in) {
            return copyFrom((ShareLink) in.readParcelable(ShareLink.class.getClassLoader()));
        }
    }
}
