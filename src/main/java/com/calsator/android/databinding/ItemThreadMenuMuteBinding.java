/*
 * Wraps the mute row of the thread menu: it inflates that layout, then resolves its four required
 * children by ID into public final fields. bind checks the children one at a time, stops at the
 * first one missing and throws an exception that names it. Both inflate overloads finish through
 * bind.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemThreadMenuMuteBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View bottomBorder;
    public final CheckBox checkbox;
    public final ImageView ivMain;
    public final View topBorder;

    private ItemThreadMenuMuteBinding(ConstraintLayout rootView, View bottomBorder, CheckBox checkbox, ImageView ivMain, View topBorder) {
        this.rootView = rootView;
        this.bottomBorder = bottomBorder;
        this.checkbox = checkbox;
        this.ivMain = ivMain;
        this.topBorder = topBorder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemThreadMenuMuteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemThreadMenuMuteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so root is always the layout's
        // own root and not the parent; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_thread_menu_mute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThreadMenuMuteBinding bind(View rootView) {
        // id always holds the ID being looked up, so when a lookup returns null the exception
        // below names that view; for example, a missing checkbox reports the checkbox resource
        // name.
        int id = R.id.bottom_border;
        View bottomBorder = ViewBindings.findChildViewById(rootView, R.id.bottom_border);
        if (bottomBorder != null) {
            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox);
            if (checkbox != null) {
                id = R.id.iv_main;
                ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_main);
                if (ivMain != null) {
                    id = R.id.top_border;
                    View topBorder = ViewBindings.findChildViewById(rootView, R.id.top_border);
                    if (topBorder != null) {
                        // The root itself is cast to ConstraintLayout, and a different root type
                        // fails with ClassCastException.
                        return new ItemThreadMenuMuteBinding((ConstraintLayout) rootView, bottomBorder, checkbox, ivMain, topBorder);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
