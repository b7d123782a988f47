/*
 * Immutable wrapper over a Bundle of share parameters, built from a ShareBuilder or restored from
 * a parcel. The constructor and copyParams both clone the bundle, so later puts on the builder or
 * on a returned copy do not reach a built object's parameters; getValue, getString and getKeys
 * read the held bundle directly.
 */
package app.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public abstract class ShareBundleContent implements Parcelable {
    private final Bundle params;

    @Override
    public int describeContents() {
        return 0;
    }

    protected ShareBundleContent(ShareBuilder builder) {
        this.params = (Bundle) builder.params.clone();
    }

    ShareBundleContent(Parcel in) {
        this.params = in.readBundle(ShareBuilder.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(this.params);
    }

    public Object getValue(String key) {
        return this.params.get(key);
    }

    public Bundle copyParams() {
        return (Bundle) this.params.clone();
    }

    public String getString(String key) {
        return this.params.getString(key);
    }

    public Set getKeys() {
        return this.params.keySet();
    }

    public static abstract class ShareBuilder {
        private Bundle params = new Bundle();

        public ShareBuilder putString(String key, String value) {
            this.params.putString(key, value);
            return this;
        }

        /**
         * A null content is ignored; keys already in this builder are overwritten by the content's
         * values.
         */
        public ShareBuilder putAll(ShareBundleContent content) {
            if (content != null) {
                this.params.putAll(content.copyParams());
            }
            return this;
        }
    }
}
