/*
 * Gives typed access to the item_event_settings_hidden_attendance layout: a ConstraintLayout root
 * plus five required child views, one of them a SwitchCompat. The inflate overloads build the
 * layout and hand its root to bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot
 * and through the rootLayout field.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

@SuppressWarnings("unchecked")
@SuppressLint("ResourceType")
public final class ItemEventSettingsHiddenAttendanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Refers to the same object as rootView, so both references reach one view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Must be a SwitchCompat or a subclass; a platform Switch with this id is not assignable and
     * fails with ClassCastException in bind.
     */
    @NonNull
    public final SwitchCompat switchHidden;

    @NonNull
    public final TextView tvTitle;

    private ItemEventSettingsHiddenAttendanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSeparator, @NonNull LinearLayout content,
            @NonNull ImageView ivIcon, @NonNull ConstraintLayout rootLayout,
            @NonNull SwitchCompat switchHidden, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.content = content;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.switchHidden = switchHidden;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventSettingsHiddenAttendanceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventSettingsHiddenAttendanceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attachment, if requested, happens below.
        View root = inflater.inflate(R.layout.item_event_settings_hidden_attendance, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventSettingsHiddenAttendanceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bottomSeparator;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root itself carries this role, so it is obtained by a cast rather than a lookup
            // and needs no null check. The cast runs before switchHidden and tvTitle are looked
            // up, so a root that is not a ConstraintLayout throws ClassCastException even if those
            // views are also missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.switchHidden;
            SwitchCompat switchHidden = ViewBindings.findChildViewById(rootView, id);
            if (switchHidden == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and rootLayout are passed as the same object.
            return new ItemEventSettingsHiddenAttendanceBinding((ConstraintLayout) rootView,
                    bottomSeparator, content, ivIcon, rootLayout, switchHidden, tvTitle);
        }
        // id holds the last attempted lookup, and the rootLayout step never assigns it, so a
        // failure always names one of the five child ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
