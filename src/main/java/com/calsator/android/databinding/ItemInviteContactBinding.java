/*
 * Binds the contact row layout 0x7F0D0123, with a LinearLayout root, to four required children: a
 * CheckBox, an ImageView and two TextViews. bind checks them in a fixed order and stops at the
 * first gap. The inflate overloads inflate detached, attach by hand if asked, and then call bind.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemInviteContactBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkbox;
    public final ImageView ivPicture;
    public final TextView tvEmail;
    public final TextView tvName;

    private ItemInviteContactBinding(LinearLayout rootView, CheckBox checkbox, ImageView ivPicture, TextView tvEmail, TextView tvName) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivPicture = ivPicture;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemInviteContactBinding bind(View view) {
        // id always holds the view being searched for, so the exception names the first one
        // missing. Example: if the checkbox and picture exist but 0x7F0A0634 does not, id is
        // 0x7F0A0634 when the lookups stop.
        int id = 0x7F0A0141;
        CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(view, 0x7F0A0141);
        String resourceName;
        if(checkBox != null) {
            id = 0x7F0A02F7;
            ImageView picture = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A02F7);
            if(picture != null) {
                id = 0x7F0A0634;
                TextView email = (TextView)ViewBindings.findChildViewById(view, 0x7F0A0634);
                if(email != null) {
                    id = 0x7F0A0677;
                    TextView name = (TextView)ViewBindings.findChildViewById(view, 0x7F0A0677);
                    if(name != null) {
                        return new ItemInviteContactBinding(((LinearLayout)view), checkBox, picture, email, name);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public static ItemInviteContactBinding inflate(LayoutInflater inflater) {
        return ItemInviteContactBinding.inflate(inflater, null, false);
    }

    public static ItemInviteContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind sees the row's own root. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(0x7F0D0123, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemInviteContactBinding.bind(view);
    }
}
