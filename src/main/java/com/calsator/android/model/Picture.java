/*
 * Holds two final strings for a picture, a thumbnail and an original, both set once by the
 * constructor.
 */
package com.calsator.android.model;

public class Picture {

    public final String thumbnail;
    public final String original;

    public Picture(String thumbnail, String original) {
        this.thumbnail = thumbnail;
        this.original = original;
    }
}
