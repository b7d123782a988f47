/*
 * Binds the views of the item_player_information layout, whose root is a ConstraintLayout holding
 * an action image and a text input layout. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent if asked, and pass the root to bind. bind looks up each
 * required child by ID and builds the holder only when every one is found.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

public final class ItemPlayerInformationBinding implements ViewBinding {
    public final ImageView ivAction;
    private final ConstraintLayout rootView;
    public final TextInputLayout textInputLayout;

    private ItemPlayerInformationBinding(ConstraintLayout rootView, ImageView ivAction, TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemPlayerInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlayerInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then attached with addView, so parent must
        // be non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.item_player_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in order and stop at the first view not found, and id holds the resource whose
     * name goes into the exception below. The root is cast to ConstraintLayout, so a root of
     * another type throws ClassCastException.
     */
    public static ItemPlayerInformationBinding bind(View rootView) {
        int id = R.id.iv_action;
        ImageView ivAction = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_action);
        if (ivAction != null) {
            id = R.id.item_player_information_id;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.textInputLayout);
            if (textInputLayout != null) {
                return new ItemPlayerInformationBinding((ConstraintLayout) rootView, ivAction, textInputLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
