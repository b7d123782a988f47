/*
 * Binds the view_event_rating layout by finding seven required child views, including a RatingBar
 * and two buttons, under a ConstraintLayout root. inflate inflates the layout and delegates to
 * bind, the only caller of the private constructor. After that, the fields stay fixed to the views
 * that were found.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewEventRatingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnMain;

    public final Button btnSecondary;

    /**
     * The view under rating_bar must be a RatingBar or a subclass, since bind casts it to that
     * type.
     */
    public final RatingBar ratingBar;

    public final ConstraintLayout topContainer;

    public final TextView tvCardTitle;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    private ViewEventRatingBinding(ConstraintLayout rootView, Button btnMain, Button btnSecondary,
            RatingBar ratingBar, ConstraintLayout topContainer, TextView tvCardTitle,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnMain = btnMain;
        this.btnSecondary = btnSecondary;
        this.ratingBar = ratingBar;
        this.topContainer = topContainer;
        this.tvCardTitle = tvCardTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEventRatingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root comes back detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ViewEventRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the return value is the inflated root; a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_event_rating, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEventRatingBinding bind(View rootView) {
        // Tracks the ID being looked up, so it names the failing view once a break exits the
        // block.
        int id;
        missingId: {
            id = R.id.btn_main;
            Button btnMain = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnMain == null) {
                break missingId;
            }

            id = R.id.btn_secondary;
            Button btnSecondary = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            // Lookups stop at the first null. If rating_bar and tv_title are both missing,
            // rating_bar is the one reported.
            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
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

            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after every lookup has succeeded. The root cast throws ClassCastException
            // for a root that is not a ConstraintLayout.
            return new ViewEventRatingBinding((ConstraintLayout) rootView, btnMain, btnSecondary, ratingBar, topContainer, tvCardTitle, tvSubtitle, tvTitle);
        }
        // The ID becomes a resource name for the exception message, which is thrown as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
