/*
 * Binds the view_event_description layout by finding three required child views under a
 * ConstraintLayout root and holding them in public final fields. inflate inflates the layout and
 * delegates to bind. bind checks the views in order and either builds the instance or throws for
 * the first missing ID.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewEventDescriptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView text;

    public final ConstraintLayout topContainer;

    public final TextView tvCardTitle;

    private ViewEventDescriptionBinding(ConstraintLayout rootView, TextView text,
            ConstraintLayout topContainer, TextView tvCardTitle) {
        this.rootView = rootView;
        this.text = text;
        this.topContainer = topContainer;
        this.tvCardTitle = tvCardTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEventDescriptionBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ViewEventDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is added to the parent separately rather than through inflate, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.view_event_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEventDescriptionBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out of this block with id set to that view's ID, which skips
        // construction and falls through to the exception below.
        missingId: {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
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

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new ViewEventDescriptionBinding((ConstraintLayout) rootView, text, topContainer,
                    tvCardTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
