/*
 * Declares the view references and three bindable variables, two click listeners and a GoodDeal,
 * for the deal details layout, and leaves their setters abstract for a subclass. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_deal_details, and return the resulting binding cast to this type.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.GoodDeal;

public abstract class ActivityDealDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLogo;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivDealBody;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.ImageView ivMain;
    @NonNull
    public final android.widget.ImageView ivSponsor;
    @NonNull
    public final android.widget.ProgressBar loader;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline logoGuideline;
    @NonNull
    public final View overlay;
    @NonNull
    public final android.widget.FrameLayout sponsorContainer;
    @NonNull
    public final android.widget.TextView tvAnnouncerName;
    @NonNull
    public final android.widget.TextView tvConditions;
    @NonNull
    public final android.widget.TextView tvDealDescription;
    @NonNull
    public final android.widget.TextView tvDealDetail;
    @NonNull
    public final android.widget.Button tvSeeCode;
    /**
     * Backing fields for the getters below; each stays null until something assigns it, and a
     * getter returns whatever the field holds at that moment.
     */
    protected android.view.View.OnClickListener mBackClickListener;
    protected GoodDeal mDeal;
    protected android.view.View.OnClickListener mSeeCodeListener;

    /**
     * Stores each view argument in parameter order. Several arguments share a type, such as the
     * five ImageViews and four TextViews, so a caller that swaps two of them still compiles but
     * wires the wrong views. _localFieldCount goes to the base class unchanged.
     */
    protected ActivityDealDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerLogo
        , View divider
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivDealBody
        , android.widget.ImageView ivLogo
        , android.widget.ImageView ivMain
        , android.widget.ImageView ivSponsor
        , android.widget.ProgressBar loader
        , androidx.constraintlayout.widget.Guideline logoGuideline
        , View overlay
        , android.widget.FrameLayout sponsorContainer
        , android.widget.TextView tvAnnouncerName
        , android.widget.TextView tvConditions
        , android.widget.TextView tvDealDescription
        , android.widget.TextView tvDealDetail
        , android.widget.Button tvSeeCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLogo = containerLogo;
        this.divider = divider;
        this.ivBack = ivBack;
        this.ivDealBody = ivDealBody;
        this.ivLogo = ivLogo;
        this.ivMain = ivMain;
        this.ivSponsor = ivSponsor;
        this.loader = loader;
        this.logoGuideline = logoGuideline;
        this.overlay = overlay;
        this.sponsorContainer = sponsorContainer;
        this.tvAnnouncerName = tvAnnouncerName;
        this.tvConditions = tvConditions;
        this.tvDealDescription = tvDealDescription;
        this.tvDealDetail = tvDealDetail;
        this.tvSeeCode = tvSeeCode;
    }
    public abstract void setBackClickListener(@Nullable android.view.View.OnClickListener backClickListener);
    @Nullable
    public android.view.View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    public abstract void setDeal(@Nullable GoodDeal deal);
    @Nullable
    public GoodDeal getDeal() {
        return mDeal;
    }
    public abstract void setSeeCodeListener(@Nullable android.view.View.OnClickListener seeCodeListener);
    @Nullable
    public android.view.View.OnClickListener getSeeCodeListener() {
        return mSeeCodeListener;
    }

    /**
     * Non-deprecated entry points call DataBindingUtil.getDefaultComponent() before delegating. The deprecated overloads that
     * take a component skip that call.
     */
    @NonNull
    public static ActivityDealDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Hands a null component to the deprecated four-argument overload, with root and
        // attachToRoot passed through.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ActivityDealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // The literal null selects the two-argument overload that takes an Object component, so
        // the layout is inflated with no parent and attachToRoot false.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityDealDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDealDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_deal_details, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ActivityDealDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to inflateInternal unchanged together with this layout's id, so
        // the same layout is inflated whichever public overload is used.
        return (ActivityDealDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_deal_details, root, attachToRoot, component);
    }
    /**
     * Binds to a view that is already inflated. ViewDataBinding.bind checks it against the same layout id that
     * inflate uses.
     */
    public static ActivityDealDetailsBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component to the deprecated overload below.
        return bind(view, null);
    }
    @Deprecated
    public static ActivityDealDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding for this view to be of this layout's type; any other
        // binding type would fail with ClassCastException here.
        return (ActivityDealDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_deal_details);
    }
}
