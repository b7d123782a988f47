/*
 * Binds layout 0x7F0D0124, whose root is a CardView, to a required ImageView and TextView. Both
 * inflate overloads end in bind, which looks each child up in turn and throws naming the first one
 * that is missing.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemLineupChoiceBinding implements ViewBinding {
    private final CardView rootView;

    public final ImageView ivAction;
    public final TextView tvName;

    private ItemLineupChoiceBinding(CardView rootView, ImageView ivAction, TextView tvName) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.tvName = tvName;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemLineupChoiceBinding bind(View view) {
        // id tracks the lookup in progress. Example: if 0x7F0A02BF exists but 0x7F0A0677 does not,
        // id is 0x7F0A0677 when the exception is built.
        int id = 0x7F0A02BF;
        ImageView action = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A02BF);
        String resourceName;
        if(action != null) {
            id = 0x7F0A0677;
            TextView name = (TextView)ViewBindings.findChildViewById(view, 0x7F0A0677);
            if(name != null) {
                return new ItemLineupChoiceBinding(((CardView)view), action, name);
            }
        }
        // Reached only if either lookup returned null. The root must also be a CardView, or the
        // earlier cast throws instead.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public static ItemLineupChoiceBinding inflate(LayoutInflater inflater) {
        return ItemLineupChoiceBinding.inflate(inflater, null, false);
    }

    public static ItemLineupChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind receives the CardView itself rather than parent, then
        // attaches by hand. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(0x7F0D0124, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemLineupChoiceBinding.bind(view);
    }
}
