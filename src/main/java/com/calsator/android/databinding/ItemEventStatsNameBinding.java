/*
 * Gives typed access to the item_event_stats_name layout: a ConstraintLayout root with two
 * required children, an ImageView ivAvatar and a TextView tvText. The inflate overloads build the
 * layout and delegate to bind. bind looks the children up in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

@SuppressWarnings("unchecked")
@SuppressLint("ResourceType")
public final class ItemEventStatsNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvText;

    private ItemEventStatsNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventStatsNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventStatsNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; attachment happens by hand below.
        View root = inflater.inflate(R.layout.item_event_stats_name, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventStatsNameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // ivAvatar is checked first, so if both views are absent the message names ivAvatar,
            // not tvText.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ItemEventStatsNameBinding((ConstraintLayout) rootView, ivAvatar, tvText);
        }
        // Converts the failed id into a name of the form package:id/entry; for a missing tvText
        // the message ends in id/tvText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
