/*
 * Gives typed access to the item_event_stats_header layout: a FrameLayout root with one required
 * TextView, tvText. The inflate overloads build the layout and delegate to bind. bind returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

@SuppressWarnings("unchecked")
@SuppressLint("ResourceType")
public final class ItemEventStatsHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvText;

    private ItemEventStatsHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventStatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventStatsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only resolves layout parameters; bind always receives the inflated root, not the
        // parent.
        View root = inflater.inflate(R.layout.item_event_stats_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventStatsHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemEventStatsHeaderBinding((FrameLayout) rootView, tvText);
        }
        // tvText is the only lookup, so the message always ends in id/tvText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
