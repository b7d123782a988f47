/*
 * Pairs a tab title and fragment with an optional icon resource for a tabbed pager; the public
 * constructor also hands the bundle to the fragment as its arguments.
 */
package com.calsator.android.event.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class PagerItem {
    private final Fragment fragment;
    /**
     * Stays -1 until setIconRes is called.
     */
    private int iconRes = -1;
    private final CharSequence title;

    public Fragment getFragment() {
        return this.fragment;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    private PagerItem(CharSequence title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public PagerItem(CharSequence title, Fragment fragment, Bundle bundle) {
        this(title, fragment);
        this.fragment.setArguments(bundle);
    }
}
