/*
 * Connects the dialog_year_picker layout to typed fields under a ConstraintLayout root: a title,
 * two text views named as buttons and a NumberPicker. inflate builds the tree and hands its root
 * to bind, which looks up the four children in a fixed order and throws on the first one that is
 * absent.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class DialogYearPickerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both button fields are typed TextView, so only TextView methods are reachable through them
     * without a further cast.
     */
    public final TextView btnCancel;

    public final TextView btnValidate;

    public final NumberPicker numberPicker;

    public final TextView tvTitle;

    private DialogYearPickerBinding(ConstraintLayout rootView, TextView btnCancel, TextView btnValidate,
            NumberPicker numberPicker, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnValidate = btnValidate;
        this.numberPicker = numberPicker;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogYearPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Even with attachToParent false, a non-null parent is still passed to the inflater so it can
     * produce the root's layout parameters.
     */
    public static DialogYearPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_year_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogYearPickerBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnValidate;
            TextView btnValidate = ViewBindings.findChildViewById(rootView, id);
            if (btnValidate == null) {
                break missingId;
            }

            // findChildViewById is generic, so assigning to NumberPicker is an unchecked cast; a
            // view of another class under this id fails with ClassCastException here rather than
            // being reported as missing.
            id = R.id.numberPicker;
            NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a wrong root type shows up
            // last.
            return new DialogYearPickerBinding((ConstraintLayout) rootView, btnCancel, btnValidate, numberPicker,
                    tvTitle);
        }
        // For example, if the picker is absent, btnCancel and btnValidate are found, id is
        // R.id.numberPicker, and the message ends in :id/numberPicker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
