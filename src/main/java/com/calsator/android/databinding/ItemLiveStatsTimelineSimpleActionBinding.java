/*
 * Binds the nine child views of a timeline row that has left and right sides: two LinearLayout
 * containers, and for each side an action-name, name and subtitle TextView, plus one shared time
 * TextView. bind checks every id in the order the fields are declared and stops at the first one
 * it cannot find, so a partly matching layout never yields a binding. inflate creates the row from
 * its layout and delegates to bind, and getRoot returns the RelativeLayout root that was bound.
 * All fields are final and public, so callers read the views directly instead of calling
 * findViewById again.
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

public final class ItemLiveStatsTimelineSimpleActionBinding implements ViewBinding {
	private final RelativeLayout rootView;

	public final LinearLayout leftContainer;

	public final LinearLayout rightContainer;

	public final TextView tvActionNameLeft;

	public final TextView tvActionNameRight;

	public final TextView tvNameLeft;

	public final TextView tvNameRight;

	public final TextView tvSubtitleLeft;

	public final TextView tvSubtitleRight;

	public final TextView tvTime;

	/**
	 * Private; bind is the only caller, and it passes only views it has already checked for null.
	 */
	private ItemLiveStatsTimelineSimpleActionBinding(RelativeLayout rootView, LinearLayout leftContainer,
			LinearLayout rightContainer, TextView tvActionNameLeft, TextView tvActionNameRight, TextView tvNameLeft,
			TextView tvNameRight, TextView tvSubtitleLeft, TextView tvSubtitleRight, TextView tvTime) {
		this.rootView = rootView;
		this.leftContainer = leftContainer;
		this.rightContainer = rightContainer;
		this.tvActionNameLeft = tvActionNameLeft;
		this.tvActionNameRight = tvActionNameRight;
		this.tvNameLeft = tvNameLeft;
		this.tvNameRight = tvNameRight;
		this.tvSubtitleLeft = tvSubtitleLeft;
		this.tvSubtitleRight = tvSubtitleRight;
		this.tvTime = tvTime;
	}

	@NonNull
	public static ItemLiveStatsTimelineSimpleActionBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block gives all nine lookups one shared failure exit. id is updated before
		// each lookup, so it ends up naming the first view that is absent.
		missingId:
		{
			id = R.id.leftContainer;
			// Each lookup searches beneath rootView for the id. A null result for any one of the
			// nine makes the whole bind fail; none of these views is optional.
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
									id = R.id.tvSubtitleLeft;
									TextView tvSubtitleLeft = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitleLeft);
									if (tvSubtitleLeft != null) {
										id = R.id.tvSubtitleRight;
										TextView tvSubtitleRight = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitleRight);
										if (tvSubtitleRight != null) {
											id = R.id.tvTime;
											TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
											if (tvTime != null) {
												// Reached only after all nine lookups succeed. The
												// root must itself be a RelativeLayout, or this cast
												// throws ClassCastException.
												return new ItemLiveStatsTimelineSimpleActionBinding((RelativeLayout) rootView, leftContainer, rightContainer, tvActionNameLeft, tvActionNameRight, tvNameLeft, tvNameRight, tvSubtitleLeft, tvSubtitleRight, tvTime);
											}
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
		// Example: if both containers and the action-name, name and left-subtitle views are found
		// but tvSubtitleRight is not, id holds R.id.tvSubtitleRight, and the NullPointerException
		// message ends with that view's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ItemLiveStatsTimelineSimpleActionBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and no attachment, so the root has no layout params until
		// something adds it to a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemLiveStatsTimelineSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false applies the parent's layout params to the root without
		// attaching it. The addView below does the attaching instead, and it needs a non-null
		// parent when attachToParent is true.
		View root = inflater.inflate(R.layout.item_live_stats_timeline_simple_action, parent, false);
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
