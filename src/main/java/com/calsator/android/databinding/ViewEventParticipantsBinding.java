/*
 * Binds the view_event_participants layout by finding eight required child views, one
 * ConstraintLayout and seven text views, under a ConstraintLayout root. inflate inflates the
 * layout and forwards the root to bind. bind walks the IDs in order, building the instance when
 * all are present and throwing for the first one that is not. The resulting fields are final and
 * are never looked up again.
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

public final class ViewEventParticipantsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout topContainer;

    public final TextView tvCardTitle;

    public final TextView tvGroup1Label;

    public final TextView tvGroup2Count;

    public final TextView tvGroup2Label;

    public final TextView tvGroup3Count;

    public final TextView tvGroup3Label;

    /**
     * Looked up last in bind, under tv_group_count, an ID separate from tv_group2_count and
     * tv_group3_count.
     */
    public final TextView tvGroupCount;

    private ViewEventParticipantsBinding(ConstraintLayout rootView, ConstraintLayout topContainer,
            TextView tvCardTitle, TextView tvGroup1Label, TextView tvGroup2Count,
            TextView tvGroup2Label, TextView tvGroup3Count, TextView tvGroup3Label,
            TextView tvGroupCount) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.tvCardTitle = tvCardTitle;
        this.tvGroup1Label = tvGroup1Label;
        this.tvGroup2Count = tvGroup2Count;
        this.tvGroup2Label = tvGroup2Label;
        this.tvGroup3Count = tvGroup3Count;
        this.tvGroup3Label = tvGroup3Label;
        this.tvGroupCount = tvGroupCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEventParticipantsBinding inflate(LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ViewEventParticipantsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. Attachment is done below, so bind receives the
        // inflated root and not the parent.
        View root = inflater.inflate(R.layout.view_event_participants, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEventParticipantsBinding bind(View rootView) {
        int id;
        // A break from anywhere in this block skips construction and leaves id set to the ID whose
        // lookup returned null.
        missingId: {
            id = R.id.top_container;
            // The cast runs on the found view, so a view of the wrong class under this ID throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_group1_label;
            TextView tvGroup1Label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroup1Label == null) {
                break missingId;
            }

            id = R.id.tv_group2_count;
            TextView tvGroup2Count = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroup2Count == null) {
                break missingId;
            }

            id = R.id.tv_group2_label;
            TextView tvGroup2Label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroup2Label == null) {
                break missingId;
            }

            id = R.id.tv_group3_count;
            TextView tvGroup3Count = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroup3Count == null) {
                break missingId;
            }

            id = R.id.tv_group3_label;
            TextView tvGroup3Label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroup3Label == null) {
                break missingId;
            }

            id = R.id.tv_group_count;
            TextView tvGroupCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupCount == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; a root that is not a
            // ConstraintLayout fails this cast.
            return new ViewEventParticipantsBinding((ConstraintLayout) rootView, topContainer,
                    tvCardTitle, tvGroup1Label, tvGroup2Count, tvGroup2Label, tvGroup3Count,
                    tvGroup3Label, tvGroupCount);
        }
        // The numeric ID is turned into its resource name so the thrown message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
