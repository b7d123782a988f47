/*
 * Abstract data-binding holder for the deal item layout 0x7F0D0121. It holds three ImageViews, an
 * overlay View, a sponsor FrameLayout, three TextViews and a deal variable. Each non-deprecated
 * bind or inflate first fetches the default component. It then calls a deprecated overload with
 * null, and that overload passes the layout id to ViewDataBinding and casts the result. How a deal
 * is shown is left to the subclass through setDeal.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.data.ws.model.GoodDeal;

public abstract class ItemGoodDealBinding extends ViewDataBinding {
    public final ImageView ivLogo;
    public final ImageView ivMain;
    public final View ivMainOverlay;
    public final ImageView ivSponsor;
    /**
     * Holds the deal a subclass last stored, returned unchanged by getDeal. It is null until one
     * is set.
     */
    protected GoodDeal mDeal;
    public final FrameLayout sponsorContainer;
    public final TextView tvDetail;
    public final TextView tvName;
    public final TextView tvSoldOut;

    /**
     * Only stores the view references and passes localFieldCount to ViewDataBinding as the count
     * of observable fields to watch.
     */
    protected ItemGoodDealBinding(Object component, View root, int localFieldCount, ImageView ivLogo, ImageView ivMain, View ivMainOverlay, ImageView ivSponsor, FrameLayout sponsorContainer, TextView tvDetail, TextView tvName, TextView tvSoldOut) {
        super(component, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.ivMain = ivMain;
        this.ivMainOverlay = ivMainOverlay;
        this.ivSponsor = ivSponsor;
        this.sponsorContainer = sponsorContainer;
        this.tvDetail = tvDetail;
        this.tvName = tvName;
        this.tvSoldOut = tvSoldOut;
    }

    public static ItemGoodDealBinding bind(View view) {
        // DataBindingUtil.getDefaultComponent() runs first, then the deprecated overload is called with a null component.
        DataBindingUtil.getDefaultComponent();
        return ItemGoodDealBinding.bind(view, null);
    }

    @Deprecated
    public static ItemGoodDealBinding bind(View view, Object component) {
        // The view must have been inflated from 0x7F0D0121; ViewDataBinding is asked to bind it as
        // that layout.
        return (ItemGoodDealBinding)ViewDataBinding.bind(component, view, 0x7F0D0121);
    }

    public GoodDeal getDeal() {
        return this.mDeal;
    }

    /**
     * parent and attachToParent pass through unchanged, with a null component.
     */
    public static ItemGoodDealBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return ItemGoodDealBinding.inflate(inflater, parent, attachToParent, null);
    }

    /**
     * The component goes to ViewDataBinding unchanged. The non-deprecated overloads always supply null.
     */
    @Deprecated
    public static ItemGoodDealBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemGoodDealBinding)ViewDataBinding.inflateInternal(inflater, 0x7F0D0121, parent, attachToParent, component);
    }

    public static ItemGoodDealBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // With no parent this ends in a detached inflate: the two-argument deprecated overload
        // passes null and false on.
        return ItemGoodDealBinding.inflate(inflater, null);
    }

    @Deprecated
    public static ItemGoodDealBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemGoodDealBinding)ViewDataBinding.inflateInternal(inflater, 0x7F0D0121, null, false, component);
    }

    /**
     * Abstract so that the concrete binding decides how a new deal updates the views.
     */
    public abstract void setDeal(GoodDeal deal);
}
