/*
 * Binds the four child views of this item, two ImageViews and a title and subtitle TextView, under
 * a ConstraintLayout root. bind resolves the ids in order and throws on the first one missing.
 * inflate creates the item from its layout and then binds it. getRoot returns the root that was
 * bound.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemMvpBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final ImageView ivMain;

	public final ImageView ivStar;

	public final TextView tvSubtitle;

	public final TextView tvTitle;

	/**
	 * Private, so the only way to get an instance is through bind, which guarantees that all four
	 * views are non-null.
	 */
	private ItemMvpBinding(ConstraintLayout rootView, ImageView ivMain, ImageView ivStar, TextView tvSubtitle,
			TextView tvTitle) {
		this.rootView = rootView;
		this.ivMain = ivMain;
		this.ivStar = ivStar;
		this.tvSubtitle = tvSubtitle;
		this.tvTitle = tvTitle;
	}

	@NonNull
	public static ItemMvpBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block funnels every failed lookup to one throw. id holds the id that was
		// being searched when the chain stopped.
		missingId:
		{
			id = R.id.ivMain;
			ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivMain);
			if (ivMain != null) {
				id = R.id.ivStar;
				ImageView ivStar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivStar);
				if (ivStar != null) {
					id = R.id.tvSubtitle;
					TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
					if (tvSubtitle != null) {
						id = R.id.tvTitle;
						TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
						if (tvTitle != null) {
							// The cast requires the root view to be a ConstraintLayout.
							return new ItemMvpBinding((ConstraintLayout) rootView, ivMain, ivStar, tvSubtitle, tvTitle);
						}
					}
				}
			}
			break missingId;
		}
		// Example: if ivMain is found but ivStar is not, id is R.id.ivStar, and the message ends
		// in that id's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ItemMvpBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMvpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Uses the parent only for layout params. When attachToParent is true, addView below
		// attaches the root and requires parent to be non-null.
		View root = inflater.inflate(R.layout.item_mvp, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
