/*
 * Holds typed references to the views of the fragment_team_welcome_code layout, whose root is a
 * ScrollView. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by id and fails with a NullPointerException naming the first one not found.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;
import com.calsator.android.widget.NoCopyPasteEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentTeamWelcomeCodeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnValidate;

    @NonNull
    public final NoCopyPasteEditText etOrigin;

    @NonNull
    public final EditText etWelcomeCode;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvOrigin;

    private FragmentTeamWelcomeCodeBinding(@NonNull ScrollView rootView, @NonNull Button btnValidate,
            @NonNull NoCopyPasteEditText etOrigin, @NonNull EditText etWelcomeCode, @NonNull ProgressBar loader,
            @NonNull TextView tvCode, @NonNull TextView tvOrigin) {
        this.rootView = rootView;
        this.btnValidate = btnValidate;
        this.etOrigin = etOrigin;
        this.etWelcomeCode = etWelcomeCode;
        this.loader = loader;
        this.tvCode = tvCode;
        this.tvOrigin = tvOrigin;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamWelcomeCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamWelcomeCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so that the root gets layout params from it. Attaching happens
        // separately below, so passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_team_welcome_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeamWelcomeCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id
        // naming the view that was not found. The checks run in field order, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.btn_validate;
            Button btnValidate = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnValidate == null) {
                break missingId;
            }

            id = R.id.et_origin;
            NoCopyPasteEditText etOrigin = (NoCopyPasteEditText) ViewBindings.findChildViewById(rootView, id);
            if (etOrigin == null) {
                break missingId;
            }

            id = R.id.et_welcome_code;
            EditText etWelcomeCode = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etWelcomeCode == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_origin;
            TextView tvOrigin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrigin == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so binding a view of another type throws a
            // ClassCastException.
            return new FragmentTeamWelcomeCodeBinding((ScrollView) rootView, btnValidate, etOrigin,
                    etWelcomeCode, loader, tvCode, tvOrigin);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
