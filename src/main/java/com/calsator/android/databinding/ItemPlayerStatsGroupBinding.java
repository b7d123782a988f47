/*
 * Binds the item_player_stats_group layout, a FrameLayout root holding one text view. inflate
 * creates the root unattached, adds it to the parent if asked, and calls bind, which fails with a
 * NullPointerException naming tv_text when that view is absent.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsator.android.R;

public final class ItemPlayerStatsGroupBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvText;

    private ItemPlayerStatsGroupBinding(FrameLayout rootView, TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemPlayerStatsGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlayerStatsGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; when attachToParent is true it must
        // be non-null for addView to work.
        View root = inflater.inflate(R.layout.item_player_stats_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout or the cast below throws ClassCastException after the lookup
     * succeeds.
     */
    public static ItemPlayerStatsGroupBinding bind(View rootView) {
        TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text);
        if (tvText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemPlayerStatsGroupBinding((FrameLayout) rootView, tvText);
    }
}
