/*
 * Holds typed references to the views of the activity_home layout and the HomeViewModel bound to
 * it, with static factories that inflate the layout or bind to its inflated root. The short
 * overloads call DataBindingUtil.getDefaultComponent, discard the result and delegate with a null
 * component to the deprecated overloads, which pass R.layout.activity_home to ViewDataBinding. A
 * subclass fills the fields through the protected constructor and implements setViewModel.
 * getViewModel only reads the field that setViewModel writes.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.home.HomeViewModel;

/**
 * Obtained through the factories below, since the constructor is protected and setViewModel is
 * abstract.
 */
@SuppressWarnings("unused")
public abstract class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Typed only as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View badgeTeam;
    @NonNull
    public final View bottomContainerAdditionalMargin;
    @NonNull
    public final AHBottomNavigation bottomNavigation;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final Button btnCoachActivation;
    @NonNull
    public final Button btnEnableNotifications;
    @NonNull
    public final Button btnPrimaryAction;
    @NonNull
    public final ConstraintLayout containerExtraMessage;
    @NonNull
    public final ConstraintLayout containerNotificationsWarning;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final View extraWarningShadow;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivAction2;
    @NonNull
    public final CircledImageView ivTeamLogo;
    /**
     * The toolbar here is a ConstraintLayout, not a Toolbar widget, so toolbar-specific calls do
     * not apply to it.
     */
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final ConstraintLayout toolbarBottomContainer;
    @NonNull
    public final TextView tvExtraWarning;
    @NonNull
    public final TextView tvSecondaryAction;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToolbarTitleProfile;
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * The views are stored in parameter order. Several share a type, such as the three plain
     * Views, the three Buttons and the four TextViews, so a subclass passing them out of order
     * would still compile.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, View badgeTeam, View bottomContainerAdditionalMargin, AHBottomNavigation bottomNavigation, ImageView btnClose, Button btnCoachActivation, Button btnEnableNotifications, Button btnPrimaryAction, ConstraintLayout containerExtraMessage, ConstraintLayout containerNotificationsWarning, FrameLayout content, View extraWarningShadow, ImageView ivAction, ImageView ivAction2, CircledImageView ivTeamLogo, ConstraintLayout toolbar, ConstraintLayout toolbarBottomContainer, TextView tvExtraWarning, TextView tvSecondaryAction, TextView tvTitle, TextView tvToolbarTitleProfile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeTeam = badgeTeam;
        this.bottomContainerAdditionalMargin = bottomContainerAdditionalMargin;
        this.bottomNavigation = bottomNavigation;
        this.btnClose = btnClose;
        this.btnCoachActivation = btnCoachActivation;
        this.btnEnableNotifications = btnEnableNotifications;
        this.btnPrimaryAction = btnPrimaryAction;
        this.containerExtraMessage = containerExtraMessage;
        this.containerNotificationsWarning = containerNotificationsWarning;
        this.content = content;
        this.extraWarningShadow = extraWarningShadow;
        this.ivAction = ivAction;
        this.ivAction2 = ivAction2;
        this.ivTeamLogo = ivTeamLogo;
        this.toolbar = toolbar;
        this.toolbarBottomContainer = toolbarBottomContainer;
        this.tvExtraWarning = tvExtraWarning;
        this.tvSecondaryAction = tvSecondaryAction;
        this.tvTitle = tvTitle;
        this.tvToolbarTitleProfile = tvToolbarTitleProfile;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind rather than update
     * views directly.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    /**
     * Reads the field without running bindings, so the views may not yet reflect a model just set.
     */
    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with a null binding component; the view joins root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Both inflate paths end here or in the next overload, which inflates R.layout.activity_home
     * through inflateInternal and returns its binding as this type.
     */
    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated activity_home layout, since the cast assumes
     * ViewDataBinding.bind returns this binding type.
     */
    @NonNull
    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityHomeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_home);
    }
}
