/*
 * Wraps the pagination-loader item, which exposes no child views, only its ConstraintLayout root.
 * inflate builds the item and passes it to bind, and bind only checks and casts the root.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemPaginationLoaderBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	private ItemPaginationLoaderBinding(ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public static ItemPaginationLoaderBinding bind(@NonNull View rootView) {
		// With no children to look up, this explicit null check is the only validation bind
		// performs.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the root is not a ConstraintLayout.
		return new ItemPaginationLoaderBinding((ConstraintLayout) rootView);
	}

	@NonNull
	public static ItemPaginationLoaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemPaginationLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent supplies layout params, and it must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.item_pagination_loader, parent, false);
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
