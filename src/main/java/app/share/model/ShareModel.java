package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The base of the share contents; the tree lacks it. It holds nothing of its own, so it writes
 * and reads nothing before its subclasses' fields.
 */
public abstract class ShareModel implements Parcelable {
    ShareModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
