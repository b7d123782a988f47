/*
 * Binds layout 0x7F0D011F, whose root is a ConstraintLayout, to its one required TextView, so
 * callers get typed access without repeated lookups. Both inflate overloads end in bind, which
 * looks the child up once and throws if it is absent.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemEventStatsValueBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvText;

    private ItemEventStatsValueBinding(ConstraintLayout rootView, TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches the children of view for 0x7F0A06C3. If it is not found, the exception message
     * carries the resource name. The root must be a ConstraintLayout or the cast below throws.
     */
    public static ItemEventStatsValueBinding bind(View view) {
        String resourceName;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, 0x7F0A06C3);
        if(textView == null) {
            resourceName = view.getResources().getResourceName(0x7F0A06C3);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        return new ItemEventStatsValueBinding(((ConstraintLayout)view), textView);
    }

    public static ItemEventStatsValueBinding inflate(LayoutInflater inflater) {
        return ItemEventStatsValueBinding.inflate(inflater, null, false);
    }

    public static ItemEventStatsValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind receives the inflated root rather than parent, then
        // attaches by hand. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(0x7F0D011F, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemEventStatsValueBinding.bind(view);
    }
}
