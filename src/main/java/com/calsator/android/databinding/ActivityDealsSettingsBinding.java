/*
 * Base binding for the deals-settings layout: it holds typed references to a switch, an image, a
 * loader, a separator, a toolbar and a text view. It also offers static ways to inflate
 * activity_deals_settings or bind an existing view to it. No variables are declared, so callers
 * only read the view fields. The non-deprecated overloads call
 * DataBindingUtil.getDefaultComponent() and then pass null as the component to the deprecated
 * overloads.
 */
package com.calsator.android.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDealsSettingsBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once from the mapped view tree.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat dealSwitch;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMain;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar loader;
    @androidx.annotation.NonNull
    public final android.view.View separator;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvText;
    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected ActivityDealsSettingsBinding(final java.lang.Object _bindingComponent, final android.view.View _root,
        final int _localFieldCount, final androidx.appcompat.widget.SwitchCompat dealSwitch,
        final android.widget.ImageView ivMain, final android.widget.ProgressBar loader,
        final android.view.View separator, final androidx.appcompat.widget.Toolbar toolbar,
        final android.widget.TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dealSwitch = dealSwitch;
        this.ivMain = ivMain;
        this.loader = loader;
        this.separator = separator;
        this.toolbar = toolbar;
        this.tvText = tvText;
    }
    /**
     * The root, when given, supplies layout parameters; attachToRoot decides whether the inflated
     * layout is also added to it.
     */
    @androidx.annotation.NonNull
    public static ActivityDealsSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates with no parent, so the layout is not attached anywhere.
     */
    @androidx.annotation.NonNull
    public static ActivityDealsSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @androidx.annotation.NonNull
    public static ActivityDealsSettingsBinding bind(@androidx.annotation.NonNull android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Looks the layout up by its resource id activity_deals_settings; the component may be null.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDealsSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.calsator.android.R.layout.activity_deals_settings, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDealsSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.calsator.android.R.layout.activity_deals_settings, null, false, component);
    }
    /**
     * The cast assumes the view was inflated from activity_deals_settings.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDealsSettingsBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        return (ActivityDealsSettingsBinding)ViewDataBinding.bind(component, view, com.calsator.android.R.layout.activity_deals_settings);
    }
}
