/*
 * Binds the player-carousel item: a CircledImageView avatar, an ImageView and a title TextView
 * under a RelativeLayout root. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one missing. inflate builds the item from its layout and
 * delegates to bind, and getRoot returns that root.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ItemPlayerCarouselBinding implements ViewBinding {
	private final RelativeLayout rootView;

	public final CircledImageView ivAvatar;

	public final ImageView ivStat;

	public final TextView tvTitle;

	/**
	 * Private, so instances exist only after bind has confirmed that all three views are present.
	 */
	private ItemPlayerCarouselBinding(RelativeLayout rootView, CircledImageView ivAvatar, ImageView ivStat,
			TextView tvTitle) {
		this.rootView = rootView;
		this.ivAvatar = ivAvatar;
		this.ivStat = ivStat;
		this.tvTitle = tvTitle;
	}

	@NonNull
	public static ItemPlayerCarouselBinding bind(@NonNull View rootView) {
		int id;
		// A lookup that fails leaves this block with id naming the view that was not found.
		missingId:
		{
			id = R.id.ivAvatar;
			CircledImageView ivAvatar = (CircledImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
			if (ivAvatar != null) {
				id = R.id.ivStat;
				ImageView ivStat = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivStat);
				if (ivStat != null) {
					id = R.id.tvTitle;
					TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
					if (tvTitle != null) {
						// The cast requires a RelativeLayout root, or it throws
						// ClassCastException.
						return new ItemPlayerCarouselBinding((RelativeLayout) rootView, ivAvatar, ivStat, tvTitle);
					}
				}
			}
			break missingId;
		}
		// Example: if ivAvatar and ivStat are found but tvTitle is not, the message ends with the
		// tvTitle resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ItemPlayerCarouselBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemPlayerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is used for layout params only. With attachToParent true, addView below needs
		// a non-null parent.
		View root = inflater.inflate(R.layout.item_player_carousel, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}
}
