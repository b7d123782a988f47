/*
 * Abstract parcelable base that keeps a Bundle read from a parcel and writes it back first, before
 * any subclass fields.
 */
package app.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ShareBundleBase implements Parcelable {
    private final Bundle params;

    ShareBundleBase(Parcel in) {
        this.params = in.readBundle();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(this.params);
    }
}
