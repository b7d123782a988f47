/*
 * Parcelable photo description built on ShareBundleBase: a bitmap, an image URI, a user-generated
 * flag and a caption follow the base class's bundle in the parcel. The parcel constructor reads
 * them in the same order writeToParcel writes them, so both must change together.
 */
package app.share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class SharePhoto extends ShareBundleBase {
    public static final Parcelable.Creator<SharePhoto> CREATOR = new Parcelable.Creator<SharePhoto>() {
        @Override
        public SharePhoto createFromParcel(Parcel in) {
            return new SharePhoto(in);
        }

        @Override
        public SharePhoto[] newArray(int size) {
            return new SharePhoto[size];
        }
    };
    private final String caption;
    private final Bitmap imageBitmap;
    private final Uri imageUrl;
    private final boolean userGenerated;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.imageBitmap, 0);
        out.writeParcelable(this.imageUrl, 0);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        out.writeByte(this.userGenerated ? (byte) 1 : (byte) 0);
        out.writeString(this.caption);
    }

    SharePhoto(Parcel in) {
        super(in);
        this.imageBitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.imageUrl = (Uri) in.readParcelable(Uri.class.getClassLoader());
        this.userGenerated = in.readByte() != 0;
        this.caption = in.readString();
    }

    public Uri getImageUrl() {
        return this.imageUrl;
    }
}
