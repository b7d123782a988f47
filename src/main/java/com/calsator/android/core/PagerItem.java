package com.calsator.android.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A class representing what should be shown by the viewpager
 */
public class PagerItem {
	/**
	 * Stays -1 until setIconRes is called, so -1 marks an item with no icon.
	 */
	private int iconRes = -1;
	private final CharSequence title;
	private final Fragment fragment;
	
	private PagerItem(CharSequence title, Fragment fragment) {
		this.title = title;
		this.fragment = fragment;
	}
	
	/**
	 * Arguments are set on the passed fragment itself, so any arguments it already had are
	 * replaced.
	 */
	public PagerItem(CharSequence title, Fragment fragment, Bundle args) {
		this(title, fragment);
		this.fragment.setArguments(args);
	}
	
	/**
	 * @return the title
	 */
	public CharSequence getTitle() {
		return title;
	}

	/**
	 * @return the fragment
	 */
	public Fragment getFragment() {
		return fragment;
	}

	/**
	 * @return the iconRes
	 */
	public int getIconRes() {
		return iconRes;
	}

	/**
	 * @param iconRes the iconRes to set
	 */
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
