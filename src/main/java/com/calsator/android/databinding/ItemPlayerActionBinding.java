/*
 * Binds the player-action item: two CircledImageView widgets, a title container, three TextViews,
 * and a content field. bind searches for six of these by id in order. content is not looked up at
 * all but is the root itself, so content and getRoot() always return the same ConstraintLayout. If
 * any of the six searched views is missing, bind throws a NullPointerException naming it, so no
 * instance ever holds a null view. inflate creates the item from its layout and delegates to bind.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ItemPlayerActionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CircledImageView actionButton;

    public final ConstraintLayout content;

    public final CircledImageView ivAvatar;

    public final ConstraintLayout llTitle;

    public final TextView tvPlayerAvailability;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, after every lookup has returned non-null.
     */
    private ItemPlayerActionBinding(ConstraintLayout rootView, CircledImageView actionButton,
            ConstraintLayout content, CircledImageView ivAvatar, ConstraintLayout llTitle,
            TextView tvPlayerAvailability, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.content = content;
        this.ivAvatar = ivAvatar;
        this.llTitle = llTitle;
        this.tvPlayerAvailability = tvPlayerAvailability;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPlayerActionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all six lookups one shared error exit. id is reset before each
        // lookup, so it identifies the first view not found.
        missingId:
        {
            id = R.id.actionButton;
            CircledImageView actionButton = (CircledImageView) ViewBindings.findChildViewById(rootView, R.id.actionButton);
            if (actionButton != null) {
                // content is taken from the root by casting rather than by lookup. No lookup can
                // fail for it, so id is not updated for this step. A root that is not a
                // ConstraintLayout throws ClassCastException here.
                ConstraintLayout content = (ConstraintLayout) rootView;
                id = R.id.ivAvatar;
                CircledImageView ivAvatar = (CircledImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
                if (ivAvatar != null) {
                    id = R.id.llTitle;
                    // llTitle is cast to ConstraintLayout, so the layout must use that type at
                    // this id, or this line throws ClassCastException.
                    ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llTitle);
                    if (llTitle != null) {
                        id = R.id.tvPlayerAvailability;
                        TextView tvPlayerAvailability = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPlayerAvailability);
                        if (tvPlayerAvailability != null) {
                            id = R.id.tvSubtitle;
                            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
                            if (tvSubtitle != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                if (tvTitle != null) {
                                    // Passes the same root object twice, once as rootView and once
                                    // as content.
                                    return new ItemPlayerActionBinding((ConstraintLayout) rootView, actionButton, content, ivAvatar, llTitle, tvPlayerAvailability, tvSubtitle, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if actionButton, ivAvatar and llTitle are found but tvPlayerAvailability is
        // not, id holds R.id.tvPlayerAvailability, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPlayerActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayerActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes only layout params. Attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_player_action, parent, false);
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
