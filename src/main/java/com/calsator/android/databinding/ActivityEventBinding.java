/*
 * Holds typed references to the views of the activity_event layout and the FlatEvent shown in
 * them, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The short inflate and bind overloads call DataBindingUtil.getDefaultComponent,
 * discard its result and delegate with a null component to the deprecated overloads, which pass
 * R.layout.activity_event to ViewDataBinding. A subclass fills every field through the protected
 * constructor and implements setEvent. getEvent only reads the field that setEvent writes.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.calsator.android.R;
import com.calsator.android.event.FlatEvent;
import com.calsator.android.widget.CustomCoordinator;
import com.calsator.android.widget.LockedViewPager;

/**
 * Instances come from the inflate and bind factories, since the constructor is protected and
 * setEvent is left abstract.
 */
@SuppressWarnings("unused")
public abstract class ActivityEventBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button btnAbsent;
    @NonNull
    public final Button btnAbsentSelected;
    @NonNull
    public final Button btnInvitePlayers;
    @NonNull
    public final Button btnPresent;
    @NonNull
    public final Button btnPresentSelected;
    @NonNull
    public final Button btnWaitingList;
    @NonNull
    public final FrameLayout containerLine;
    @NonNull
    public final ConstraintLayout containerName;
    @NonNull
    public final CustomCoordinator coordinatorLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final LockedViewPager pager;
    /**
     * This is the binding object for an included layout, not a view, so the views inside it are
     * reached through its own fields.
     */
    @NonNull
    public final ViewLoaderLineBinding progressLine;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCanceledEvent;
    @NonNull
    public final TextView tvEventTitle;
    @NonNull
    public final TextView tvNotSelected;
    @NonNull
    public final TextView tvOpponentLeftName;
    @NonNull
    public final TextView tvOpponentLeftScore;
    @NonNull
    public final TextView tvOpponentRightName;
    @NonNull
    public final TextView tvOpponentRightScore;
    @NonNull
    public final TextView tvVs;
    @Bindable
    protected FlatEvent mEvent;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. Each
     * view argument is stored as given, so the caller must pass them in this exact order; two
     * Buttons or two TextViews swapped would compile and silently mix up the fields.
     */
    protected ActivityEventBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Button btnAbsent, Button btnAbsentSelected, Button btnInvitePlayers, Button btnPresent, Button btnPresentSelected, Button btnWaitingList, FrameLayout containerLine, ConstraintLayout containerName, CustomCoordinator coordinatorLayout, FloatingActionButton fab, LockedViewPager pager, ViewLoaderLineBinding progressLine, TabLayout tabLayout, Toolbar toolbar, TextView tvCanceledEvent, TextView tvEventTitle, TextView tvNotSelected, TextView tvOpponentLeftName, TextView tvOpponentLeftScore, TextView tvOpponentRightName, TextView tvOpponentRightScore, TextView tvVs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnAbsent = btnAbsent;
        this.btnAbsentSelected = btnAbsentSelected;
        this.btnInvitePlayers = btnInvitePlayers;
        this.btnPresent = btnPresent;
        this.btnPresentSelected = btnPresentSelected;
        this.btnWaitingList = btnWaitingList;
        this.containerLine = containerLine;
        this.containerName = containerName;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.pager = pager;
        this.progressLine = progressLine;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvCanceledEvent = tvCanceledEvent;
        this.tvEventTitle = tvEventTitle;
        this.tvNotSelected = tvNotSelected;
        this.tvOpponentLeftName = tvOpponentLeftName;
        this.tvOpponentLeftScore = tvOpponentLeftScore;
        this.tvOpponentRightName = tvOpponentRightName;
        this.tvOpponentRightScore = tvOpponentRightScore;
        this.tvVs = tvVs;
    }

    /**
     * Implementations store the event, mark it dirty and schedule a rebind instead of updating
     * views at once.
     */
    public abstract void setEvent(@Nullable FlatEvent event);

    /**
     * Reads the field without running bindings, so the views may still show an older event until
     * the pending rebind has run.
     */
    @Nullable
    public FlatEvent getEvent() {
        return mEvent;
    }

    /**
     * Inflates with a null binding component. The view is added to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityEventBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Every inflate path ends here or in the next overload. inflateInternal inflates
     * R.layout.activity_event and returns its binding, typed as this class.
     */
    @NonNull
    @Deprecated
    public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEventBinding>inflateInternal(inflater, R.layout.activity_event, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEventBinding>inflateInternal(inflater, R.layout.activity_event, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated activity_event layout, because the cast assumes
     * ViewDataBinding.bind returned the binding for that layout.
     */
    @NonNull
    @Deprecated
    public static ActivityEventBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEventBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_event);
    }
}
