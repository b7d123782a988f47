/*
 * Gives typed, ready-found references to the five child views of the period-start timeline row, so
 * callers can set its icons, dots and title without searching the view tree again. An instance
 * comes from one of two paths. inflate builds the row from its layout and hands the new root to
 * bind. bind wraps a root that already exists, resolving each required child id in a fixed order
 * and throwing on the first one it cannot find. Once built, the instance never changes, and
 * getRoot returns the same LinearLayout that bind received.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ItemLiveStatsTimelinePeriodStartBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final ImageView ivDotBottom;
	public final ImageView ivDotTop;

	public final ImageView ivIconBottom;

	public final ImageView ivIconTop;

	public final TextView tvTitle;

	/**
	 * Private, so every instance passes through bind, which has already checked that none of the
	 * five views is null.
	 */
	private ItemLiveStatsTimelinePeriodStartBinding(LinearLayout rootView, ImageView ivDotBottom, ImageView ivDotTop, ImageView ivIconBottom, ImageView ivIconTop, TextView tvTitle) {
		this.rootView = rootView;
		this.ivDotBottom = ivDotBottom;
		this.ivDotTop = ivDotTop;
		this.ivIconBottom = ivIconBottom;
		this.ivIconTop = ivIconTop;
		this.tvTitle = tvTitle;
	}

	@NonNull
	public static ItemLiveStatsTimelinePeriodStartBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block sends every failed lookup to the one error path below the block.
		// Because id is set just before each lookup, it always holds the id that failed.
		missingId:
		{
			id = R.id.ivDotBottom;
			ImageView ivDotBottom = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDotBottom);
			if (ivDotBottom != null) {
				id = R.id.ivDotTop;
				ImageView ivDotTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDotTop);
				if (ivDotTop != null) {
					id = R.id.ivIconBottom;
					ImageView ivIconBottom = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIconBottom);
					if (ivIconBottom != null) {
						id = R.id.ivIconTop;
						ImageView ivIconTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIconTop);
						if (ivIconTop != null) {
							id = R.id.tvTitle;
							TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
							if (tvTitle != null) {
								// Succeeds only when all five views were found. The cast also
								// requires the root itself to be a LinearLayout; any other root
								// type throws ClassCastException here.
								return new ItemLiveStatsTimelinePeriodStartBinding((LinearLayout) rootView, ivDotBottom, ivDotTop, ivIconBottom, ivIconTop, tvTitle);
							}
						}
					}
				}
			}
			break missingId;
		}
		// Turns the numeric id into its full resource name. For example, if both dots and
		// ivIconBottom are found but ivIconTop is not, id still holds R.id.ivIconTop, and the
		// message ends in id/ivIconTop.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ItemLiveStatsTimelinePeriodStartBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no layout params from a container and is not attached
		// anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemLiveStatsTimelinePeriodStartBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so that its layout params are applied to the root; attaching
		// is left to the addView call below. When attachToParent is true, parent must not be null,
		// or addView throws.
		View root = inflater.inflate(R.layout.item_live_stats_timeline_period_start, parent, false);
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
