/*
 * Holds open-graph share content as a parcelable bundle whose og:type entry has typed accessors.
 * OpenGraphBuilder fills an inherited bundle; build passes the builder to the ShareBundleContent
 * constructor, which clones that bundle, so later puts on the builder don't reach built objects.
 * readFrom reads a nested instance from a parcel and merges it into a builder, and the CREATOR
 * rebuilds instances from a parcel.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphContent extends ShareBundleContent {
    public static final Parcelable.Creator<OpenGraphContent> CREATOR = new Parcelable.Creator<OpenGraphContent>() {
        @Override
        public OpenGraphContent createFromParcel(Parcel in) {
            return new OpenGraphContent(in);
        }

        @Override
        public OpenGraphContent[] newArray(int size) {
            return new OpenGraphContent[size];
        }
    };

    public String getContentType() {
        return getString("og:type");
    }

    private OpenGraphContent(OpenGraphBuilder builder) {
        super(builder);
    }

    OpenGraphContent(Parcel in) {
        super(in);
    }

    public static final class OpenGraphBuilder extends ShareBundleContent.ShareBuilder {
        public OpenGraphBuilder setContentType(String contentType) {
            putString("og:type", contentType);
            return this;
        }

        public OpenGraphBuilder mergeFrom(OpenGraphContent content) {
            if (content == null) {
                return this;
            }
            // The cast holds because putAll returns this builder; og:type already arrives with the
            // copied keys and is then set again from the getter.
            return ((OpenGraphBuilder) super.putAll(content)).setContentType(content.getContentType());
        }

        OpenGraphBuilder readFrom(Parcel in) {
            return mergeFrom((OpenGraphContent) in.readParcelable(OpenGraphContent.class.getClassLoader()));
        }

        public OpenGraphContent build() {
            return new OpenGraphContent(this);
        }
    }
}
