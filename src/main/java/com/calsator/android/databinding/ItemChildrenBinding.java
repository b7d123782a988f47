/*
 * Holds typed references to the checkbox, avatar image and name text of the item_children layout
 * under its ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up
 * each child by id and throws a NullPointerException naming the first missing one.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemChildrenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    private ItemChildrenBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
            @NonNull ImageView ivAvatar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChildrenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChildrenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the view is added only once, by hand, below; passing
        // attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_children, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChildrenBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still names the missing view used in
        // the message below.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
            return new ItemChildrenBinding((ConstraintLayout) rootView, checkbox, ivAvatar, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
