/*
 * Binds the deep-link screen's views without data binding. It inflates activity_deep_link, looks
 * up two buttons, an error LinearLayout and the loader among the root's descendants, and keeps
 * them in a final holder. bind checks each id in turn and stops at the first one that is missing,
 * reporting its resource name in a NullPointerException. The loader view is wrapped by
 * ViewLoaderBinding.bind, so the field exposes that binding instead of the raw view.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ActivityDeepLinkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnGoToWelcome;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final ViewLoaderBinding loader;

    private ActivityDeepLinkBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGoToWelcome,
            @NonNull Button btnRetry, @NonNull LinearLayout llError, @NonNull ViewLoaderBinding loader) {
        this.rootView = rootView;
        this.btnGoToWelcome = btnGoToWelcome;
        this.btnRetry = btnRetry;
        this.llError = llError;
        this.loader = loader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeepLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view afterwards, so parent must be non-null
     * when attachToParent is true; the view still gets layout parameters from parent.
     */
    @NonNull
    public static ActivityDeepLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_deep_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeepLinkBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.btnGoToWelcome;
            Button btnGoToWelcome = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToWelcome == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.llError;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            ViewLoaderBinding binding_loader = ViewLoaderBinding.bind(loader);

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // fails with ClassCastException.
            return new ActivityDeepLinkBinding((RelativeLayout) rootView, btnGoToWelcome, btnRetry, llError,
                    binding_loader);
        }
        // Turns the numeric id into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
