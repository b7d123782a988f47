/*
 * Binds the so-challenge screen, whose ConstraintLayout root holds a single FragmentContainerView,
 * to typed fields. inflate loads activity_so_challenge and passes its root to bind. bind fails
 * with the resource name of navHostFragment if that container is absent.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calsator.android.R;

public final class ActivitySoChallengeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    private ActivitySoChallengeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySoChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySoChallengeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the layout root, not the parent, reaches bind; a null parent with
        // attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.activity_so_challenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySoChallengeBinding bind(@NonNull View rootView) {
        // The one required view is checked directly before the root is cast.
        int id = R.id.navHostFragment;
        FragmentContainerView navHostFragment = (FragmentContainerView)ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ActivitySoChallengeBinding((ConstraintLayout) rootView, navHostFragment);
    }
}
