/*
 * Binds the view_event_date_and_location layout by looking up nine required child views under a
 * root ConstraintLayout and keeping them as public final fields. Either inflate overload inflates
 * the layout and passes the root to bind, and callers that already hold an inflated tree can call
 * bind directly. bind is the only route to the private constructor. Nothing is looked up again
 * afterwards, so the fields keep pointing at the views found during bind.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewEventDateAndLocationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivCategory;

    public final LinearLayout llCategory;

    public final LinearLayout llLocation;

    public final ConstraintLayout topContainer;

    public final TextView tvCardTitle;

    public final TextView tvCategory;

    public final TextView tvEndAt;

    public final TextView tvLocation;

    public final TextView tvStartAt;

    private ViewEventDateAndLocationBinding(ConstraintLayout rootView, ImageView ivCategory,
            LinearLayout llCategory, LinearLayout llLocation, ConstraintLayout topContainer,
            TextView tvCardTitle, TextView tvCategory, TextView tvEndAt, TextView tvLocation,
            TextView tvStartAt) {
        this.rootView = rootView;
        this.ivCategory = ivCategory;
        this.llCategory = llCategory;
        this.llLocation = llLocation;
        this.topContainer = topContainer;
        this.tvCardTitle = tvCardTitle;
        this.tvCategory = tvCategory;
        this.tvEndAt = tvEndAt;
        this.tvLocation = tvLocation;
        this.tvStartAt = tvStartAt;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEventDateAndLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewEventDateAndLocationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout params. Attaching
        // happens separately below, which keeps the inflated root, not the parent, as the view
        // passed to bind.
        View root = inflater.inflate(R.layout.view_event_date_and_location, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; the one-argument
            // inflate never takes this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEventDateAndLocationBinding bind(View rootView) {
        // Reassigned before every lookup, so after a break out of the labelled block it still
        // holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.iv_category;
            // Checks run in this fixed order and stop at the first miss, so if several IDs are
            // absent only the earliest is reported. A view of another class under this ID throws
            // ClassCastException instead.
            ImageView ivCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCategory == null) {
                break missingId;
            }

            id = R.id.ll_category;
            LinearLayout llCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCategory == null) {
                break missingId;
            }

            id = R.id.ll_location;
            LinearLayout llLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.top_container;
            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_category;
            TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tv_end_at;
            TextView tvEndAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEndAt == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_start_at;
            TextView tvStartAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStartAt == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root itself is cast here, so a root
            // that is not a ConstraintLayout fails at this point.
            return new ViewEventDateAndLocationBinding((ConstraintLayout) rootView, ivCategory,
                    llCategory, llLocation, topContainer, tvCardTitle, tvCategory, tvEndAt,
                    tvLocation, tvStartAt);
        }
        // Converts the numeric ID into its resource name so the message names the view, for
        // example the entry for tv_start_at if that was the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
