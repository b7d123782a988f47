/*
 * Binds layout 0x7F0D0122, whose root is a LinearLayout, to its one required Button. Both inflate
 * overloads finish in bind, which throws if the button cannot be found.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public final class ItemInviteAttendeesInvitationBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnOk;

    private ItemInviteAttendeesInvitationBinding(LinearLayout rootView, Button btnOk) {
        this.rootView = rootView;
        this.btnOk = btnOk;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up 0x7F0A00E3 among the children of view. If it is missing, the exception names the
     * resource. The root must be a LinearLayout for the cast to succeed.
     */
    public static ItemInviteAttendeesInvitationBinding bind(View view) {
        String resourceName;
        Button button = (Button)ViewBindings.findChildViewById(view, 0x7F0A00E3);
        if(button == null) {
            resourceName = view.getResources().getResourceName(0x7F0A00E3);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        return new ItemInviteAttendeesInvitationBinding(((LinearLayout)view), button);
    }

    public static ItemInviteAttendeesInvitationBinding inflate(LayoutInflater inflater) {
        return ItemInviteAttendeesInvitationBinding.inflate(inflater, null, false);
    }

    public static ItemInviteAttendeesInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the inflated root rather than parent. With
        // attachToParent true, parent must not be null.
        View view = inflater.inflate(0x7F0D0122, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemInviteAttendeesInvitationBinding.bind(view);
    }
}
