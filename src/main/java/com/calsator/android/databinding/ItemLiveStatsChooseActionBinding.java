/*
 * Binds layout 0x7F0D0126, whose root is a SquareFrameLayout, to a required ImageView and
 * TextView. Both inflate overloads end in bind, which looks the two children up in order and
 * throws naming the first one that is missing.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.android.widget.SquareFrameLayout;

public final class ItemLiveStatsChooseActionBinding implements ViewBinding {
    private final SquareFrameLayout rootView;

    public final ImageView ivIcon;
    public final TextView tvTitle;

    private ItemLiveStatsChooseActionBinding(SquareFrameLayout rootView, ImageView ivIcon, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    public SquareFrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemLiveStatsChooseActionBinding bind(View view) {
        // id follows the lookup in progress. Example: if 0x7F0A02DB is found but 0x7F0A06D1 is
        // not, id is 0x7F0A06D1 when the exception is built.
        int id = 0x7F0A02DB;
        ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A02DB);
        String resourceName;
        if(icon != null) {
            id = 0x7F0A06D1;
            TextView title = (TextView)ViewBindings.findChildViewById(view, 0x7F0A06D1);
            if(title != null) {
                // Built only when both children exist. The root must be a SquareFrameLayout or the
                // cast throws.
                return new ItemLiveStatsChooseActionBinding(((SquareFrameLayout)view), icon, title);
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public static ItemLiveStatsChooseActionBinding inflate(LayoutInflater inflater) {
        return ItemLiveStatsChooseActionBinding.inflate(inflater, null, false);
    }

    public static ItemLiveStatsChooseActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind gets the inflated SquareFrameLayout rather than parent,
        // then attaches by hand. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(0x7F0D0126, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemLiveStatsChooseActionBinding.bind(view);
    }
}
