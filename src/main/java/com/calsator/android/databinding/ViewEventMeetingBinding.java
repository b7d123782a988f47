/*
 * Binds the view_event_meeting layout by finding four required child views under a
 * ConstraintLayout root and exposing them as public final fields. inflate inflates the layout and
 * delegates to bind. bind can also be used on an existing tree and is the only caller of the
 * private constructor.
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

public final class ViewEventMeetingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout topContainer;

    public final TextView tvCardTitle;

    public final TextView tvText;

    public final TextView tvTime;

    private ViewEventMeetingBinding(ConstraintLayout rootView, ConstraintLayout topContainer,
            TextView tvCardTitle, TextView tvText, TextView tvTime) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.tvCardTitle = tvCardTitle;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEventMeetingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewEventMeetingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params without
        // attaching. When attachToParent is true, parent must not be null for the addView below.
        View root = inflater.inflate(R.layout.view_event_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEventMeetingBinding bind(View rootView) {
        // Holds the ID of the current lookup, which is the ID reported if the block is left by a
        // break.
        int id;
        missingId: {
            id = R.id.top_container;
            // Lookups stop at the first null, so the reported ID is the earliest missing one in
            // this order: top_container, tv_card_title, tv_text, tv_time.
            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ViewEventMeetingBinding((ConstraintLayout) rootView, topContainer,
                    tvCardTitle, tvText, tvTime);
        }
        // Resolves the ID to its resource name for the message. The failure is signalled as a
        // NullPointerException rather than returned as a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
