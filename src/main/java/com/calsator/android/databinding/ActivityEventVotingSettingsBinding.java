/*
 * Exposes the save button, loader, list, segmented control with its two sides, toolbar and error
 * text of the activity_event_voting_settings layout. Static factories inflate the layout or bind
 * to its inflated root. The short overloads call DataBindingUtil.getDefaultComponent, discard its
 * result and delegate with a null component to the deprecated overloads, which pass
 * R.layout.activity_event_voting_settings to ViewDataBinding. No bindable variable is declared, so
 * a subclass only supplies the eight views.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsator.android.R;

/**
 * Built only through the protected constructor by a subclass, and reached through the factories.
 */
@SuppressWarnings("unused")
public abstract class ActivityEventVotingSettingsBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSave;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A scroll container whose two sides are stored separately as segmentedLeft and
     * segmentedRight.
     */
    @NonNull
    public final HorizontalScrollView segmentedControl;
    @NonNull
    public final TextView segmentedLeft;
    @NonNull
    public final TextView segmentedRight;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvError;

    /**
     * The views are stored in parameter order. segmentedLeft, segmentedRight and tvError are all
     * TextViews, so swapped arguments would still compile.
     */
    protected ActivityEventVotingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSave, ProgressBar loader, RecyclerView recyclerView, HorizontalScrollView segmentedControl, TextView segmentedLeft, TextView segmentedRight, Toolbar toolbar, TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.segmentedControl = segmentedControl;
        this.segmentedLeft = segmentedLeft;
        this.segmentedRight = segmentedRight;
        this.toolbar = toolbar;
        this.tvError = tvError;
    }

    /**
     * Inflates with a null binding component; the view joins root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityEventVotingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityEventVotingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityEventVotingSettingsBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Both inflate paths end here or in the next overload, which inflates
     * R.layout.activity_event_voting_settings through inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ActivityEventVotingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEventVotingSettingsBinding>inflateInternal(inflater, R.layout.activity_event_voting_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityEventVotingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEventVotingSettingsBinding>inflateInternal(inflater, R.layout.activity_event_voting_settings, null, false, bindingComponent);
    }

    /**
     * The view must be the root of this layout, since the cast assumes ViewDataBinding.bind
     * returns this binding type.
     */
    @NonNull
    @Deprecated
    public static ActivityEventVotingSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEventVotingSettingsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_event_voting_settings);
    }
}
