/*
 * Holds direct references to the six views of the share-lineup screen, whose root is a
 * RelativeLayout. Callers either inflate activity_share_lineup and bind it, or bind a root that is
 * already inflated. bind looks up each view by id and fails at once with the missing view's
 * resource name, so any instance that is built has all six views.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.calsator.android.R;
import com.calsator.android.event.lineup.LineupView;

public final class ActivityShareLineupBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LineupView lineup;

    @NonNull
    public final RelativeLayout rlLineup;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvName;

    private ActivityShareLineupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground, @NonNull ImageView ivLogo, @NonNull LineupView lineup, @NonNull RelativeLayout rlLineup, @NonNull Toolbar toolbar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivLogo = ivLogo;
        this.lineup = lineup;
        this.rlLineup = rlLineup;
        this.toolbar = toolbar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityShareLineupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no parent layout params are applied and the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareLineupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand only when asked, so bind
        // always receives the layout's own root rather than the parent. parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_share_lineup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareLineupBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id names the first missing view,
        // and later views are not checked.
        missingId: {
            id = R.id.ivBackground;
            ImageView ivBackground = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.lineup;
            LineupView lineup = (LineupView)ViewBindings.findChildViewById(rootView, id);
            if (lineup == null) {
                break missingId;
            }

            id = R.id.rlLineup;
            RelativeLayout rlLineup = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (rlLineup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; a root of any other type throws
            // ClassCastException.
            return new ActivityShareLineupBinding((RelativeLayout) rootView, ivBackground, ivLogo, lineup,
                    rlLineup, toolbar, tvName);
        }
        // Reached only through a break; getResourceName turns the numeric id into its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
