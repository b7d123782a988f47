/*
 * Parcelable share model pairing open-graph content with a preview URL on top of the ShareModel
 * fields. writeToParcel and the parcel constructor must agree on order: superclass fields first,
 * then the nested content, then the URL.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphShareContent extends ShareModel {
    public static final Parcelable.Creator<OpenGraphShareContent> CREATOR = new Parcelable.Creator<OpenGraphShareContent>() {
        @Override
        public OpenGraphShareContent createFromParcel(Parcel in) {
            return new OpenGraphShareContent(in);
        }

        @Override
        public OpenGraphShareContent[] newArray(int size) {
            return new OpenGraphShareContent[size];
        }
    };
    private final OpenGraphContent openGraphContent;
    private final String previewUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.openGraphContent, 0);
        out.writeString(this.previewUrl);
    }

    OpenGraphShareContent(Parcel in) {
        super(in);
        // The nested content is read through a fresh builder, so a null nested parcelable yields
        // an empty OpenGraphContent rather than null.
        this.openGraphContent = new OpenGraphContent.OpenGraphBuilder().readFrom(in).build();
        this.previewUrl = in.readString();
    }

    public OpenGraphContent getOpenGraphContent() {
        return this.openGraphContent;
    }
}
