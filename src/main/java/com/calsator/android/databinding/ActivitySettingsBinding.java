package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.p_2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.calsator.android.R;

/**
 * Data-binding base for the settings screen. It holds the loader, list and toolbar views, and the
 * static inflate and bind methods create the generated implementation.
 */
public abstract class ActivitySettingsBinding extends p_2 {

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loader, EpoxyRecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // f_2.d() is called before the non-deprecated overloads hand off to the deprecated ones
        // that take a component.
        f_2.d();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        f_2.d();
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument may be null. The cast assumes the layout produces this binding
        // type.
        return (ActivitySettingsBinding) p_2.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always creates the binding detached, with no parent, so layout params from a container
        // are not applied.
        return (ActivitySettingsBinding) p_2.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        f_2.d();
        return bind(view, null);
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The view must come from the activity_settings
        // layout for the cast to hold.
        return (ActivitySettingsBinding) p_2.bind(component, view, R.layout.activity_settings);
    }
}
