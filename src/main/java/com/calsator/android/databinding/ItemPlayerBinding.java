/*
 * Binds the player-list row: a more button, two CheckBox fields, an avatar, an indicator image and
 * three TextViews, all under a LinearLayout root. bind looks up each id in order and throws a
 * NullPointerException naming the first view it cannot find. Both checkbox and checkbox1 are
 * resolved from R.id.checkbox, so they refer to the view found by that one id. inflate creates the
 * row from its layout and passes the root to bind, and getRoot returns that root.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ItemPlayerBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final ImageButton btnMore;

	public final CheckBox checkbox;

	public final CheckBox checkbox1;

	public final CircledImageView ivAvatar;

	public final ImageView ivIndicator;

	public final TextView tvSubtitle;

	public final TextView tvTitle;

	public final TextView tvUserRating;

	/**
	 * Private; bind calls it only after every lookup has returned non-null.
	 */
	private ItemPlayerBinding(LinearLayout rootView, ImageButton btnMore, CheckBox checkbox, CheckBox checkbox1,
			CircledImageView ivAvatar, ImageView ivIndicator, TextView tvSubtitle, TextView tvTitle,
			TextView tvUserRating) {
		this.rootView = rootView;
		this.btnMore = btnMore;
		this.checkbox = checkbox;
		this.checkbox1 = checkbox1;
		this.ivAvatar = ivAvatar;
		this.ivIndicator = ivIndicator;
		this.tvSubtitle = tvSubtitle;
		this.tvTitle = tvTitle;
		this.tvUserRating = tvUserRating;
	}

	@NonNull
	public static ItemPlayerBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup updates id first, except the second R.id.checkbox lookup, which reuses the
		// value already set. The labeled block then reports whichever id was last assigned.
		missingId:
		{
			id = R.id.btnMore;
			ImageButton btnMore = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnMore);
			if (btnMore != null) {
				id = R.id.checkbox;
				CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox);
				if (checkbox != null) {
					// Repeats the R.id.checkbox lookup from just above. If it were ever null, the
					// error message would name checkbox, since id still holds that value.
					CheckBox checkbox1 = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox);
					if (checkbox1 != null) {
						id = R.id.ivAvatar;
						CircledImageView ivAvatar = (CircledImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
						if (ivAvatar != null) {
							id = R.id.ivIndicator;
							ImageView ivIndicator = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIndicator);
							if (ivIndicator != null) {
								id = R.id.tvSubtitle;
								TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
								if (tvSubtitle != null) {
									id = R.id.tvTitle;
									TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
									if (tvTitle != null) {
										id = R.id.tvUserRating;
										TextView tvUserRating = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUserRating);
										if (tvUserRating != null) {
											// The root must be a LinearLayout for this cast to
											// succeed. checkbox and checkbox1 come from the same
											// id.
											return new ItemPlayerBinding((LinearLayout) rootView, btnMore, checkbox, checkbox1, ivAvatar, ivIndicator, tvSubtitle, tvTitle, tvUserRating);
										}
									}
								}
							}
						}
					}
				}
			}
			break missingId;
		}
		// Example: if every view through tvTitle is found but tvUserRating is not, the message
		// names the tvUserRating resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent gives the root its layout params. When attachToParent is true, parent must be
		// non-null for addView below.
		View root = inflater.inflate(R.layout.item_player, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
