/*
 * Exposes the loader, list and toolbar of the activity_event_settings layout, with static
 * factories that inflate the layout or bind to its inflated root. The short overloads call
 * DataBindingUtil.getDefaultComponent, discard the result and delegate with a null component to
 * the deprecated overloads, which pass R.layout.activity_event_settings to ViewDataBinding. No
 * bindable variable is declared, so a subclass only has to supply the three views.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.calsator.android.R;

/**
 * Built only by a subclass through the protected constructor and reached through the factories
 * below.
 */
@SuppressWarnings("unused")
public abstract class ActivityEventSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The three views are stored in the order given; the subclass must pass loader, list and
     * toolbar in that sequence.
     */
    protected ActivityEventSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loader, EpoxyRecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with a null binding component; the view joins root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityEventSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityEventSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityEventSettingsBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Both inflate paths end here or in the next overload, which inflates
     * R.layout.activity_event_settings through inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ActivityEventSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEventSettingsBinding>inflateInternal(inflater, R.layout.activity_event_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityEventSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEventSettingsBinding>inflateInternal(inflater, R.layout.activity_event_settings, null, false, bindingComponent);
    }

    /**
     * The view must be the root of this layout, because the cast assumes the returned binding is
     * of this type.
     */
    @NonNull
    @Deprecated
    public static ActivityEventSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEventSettingsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_event_settings);
    }
}
