/*
 * Binds the seven child views of the substitution row in the live timeline: left and right
 * LinearLayout containers, an action-name and a name TextView for each side, and one time
 * TextView. Its structure matches the simple-action binding without the two subtitle views.
 * inflate builds the row from its layout and passes the root to bind. bind resolves every id in
 * order and throws as soon as one is missing, so callers get either a binding with all seven views
 * present or an exception. getRoot returns the RelativeLayout that bind was given.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ItemLiveStatsTimelineSubstitutionActionBinding implements ViewBinding {
	private final RelativeLayout rootView;

	public final LinearLayout leftContainer;

	public final LinearLayout rightContainer;

	public final TextView tvActionNameLeft;

	public final TextView tvActionNameRight;

	public final TextView tvNameLeft;

	public final TextView tvNameRight;

	public final TextView tvTime;

	/**
	 * Private, so only bind creates instances, and only after all seven lookups have returned
	 * non-null.
	 */
	private ItemLiveStatsTimelineSubstitutionActionBinding(RelativeLayout rootView, LinearLayout leftContainer,
			LinearLayout rightContainer, TextView tvActionNameLeft, TextView tvActionNameRight, TextView tvNameLeft,
			TextView tvNameRight, TextView tvTime) {
		this.rootView = rootView;
		this.leftContainer = leftContainer;
		this.rightContainer = rightContainer;
		this.tvActionNameLeft = tvActionNameLeft;
		this.tvActionNameRight = tvActionNameRight;
		this.tvNameLeft = tvNameLeft;
		this.tvNameRight = tvNameRight;
		this.tvTime = tvTime;
	}

	@NonNull
	public static ItemLiveStatsTimelineSubstitutionActionBinding bind(@NonNull View rootView) {
		int id;
		// id tracks the lookup in progress, so when the labeled block exits early, the code after
		// it can name the missing view.
		missingId:
		{
			id = R.id.leftContainer;
			// Each view is looked up by id under rootView and then cast. If the layout holds a
			// different widget type at that id, the cast throws ClassCastException rather than the
			// missing-view error.
			LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.leftContainer);
			if (leftContainer != null) {
				id = R.id.rightContainer;
				LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rightContainer);
				if (rightContainer != null) {
					id = R.id.tvActionNameLeft;
					TextView tvActionNameLeft = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActionNameLeft);
					if (tvActionNameLeft != null) {
						id = R.id.tvActionNameRight;
						TextView tvActionNameRight = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActionNameRight);
						if (tvActionNameRight != null) {
							id = R.id.tvNameLeft;
							TextView tvNameLeft = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNameLeft);
							if (tvNameLeft != null) {
								id = R.id.tvNameRight;
								TextView tvNameRight = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNameRight);
								if (tvNameRight != null) {
									id = R.id.tvTime;
									TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
									if (tvTime != null) {
										// Only reached when every view was found. The cast
										// requires the root to be a RelativeLayout.
										return new ItemLiveStatsTimelineSubstitutionActionBinding((RelativeLayout) rootView, leftContainer, rightContainer, tvActionNameLeft, tvActionNameRight, tvNameLeft, tvNameRight, tvTime);
									}
								}
							}
						}
					}
				}
			}
			break missingId;
		}
		// Example: if all lookups up to tvNameLeft succeed and tvNameRight is null, id holds
		// R.id.tvNameRight, and the exception message ends with its full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ItemLiveStatsTimelineSubstitutionActionBinding inflate(@NonNull LayoutInflater inflater) {
		// Shortcut for a detached root with no parent layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemLiveStatsTimelineSubstitutionActionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params for the root, but it is attached only through addView
		// when attachToParent is true. In that case parent must be non-null.
		View root = inflater.inflate(R.layout.item_live_stats_timeline_substitution_action, parent, false);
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
