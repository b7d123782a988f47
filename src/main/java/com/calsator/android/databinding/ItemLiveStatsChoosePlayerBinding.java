/*
 * Abstract data-binding holder for the player-choice item layout 0x7F0D0127. It exposes a
 * CircledImageView, a LinearLayout container and three TextViews, plus two variables: a player and
 * a view holder. Each non-deprecated bind or inflate fetches the default component, then calls a
 * deprecated overload with null, which passes the layout id to ViewDataBinding and casts the
 * result. Subclasses decide in setPlayer and setViewHolder how those variables reach the views.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.data.ws.model.Player;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.event.livestats.adapters.LiveStatsChoosePlayerViewHolder;

public abstract class ItemLiveStatsChoosePlayerBinding extends ViewDataBinding {
    public final CircledImageView ivAvatar;
    public final LinearLayout playerContainer;
    /**
     * Holds the player a subclass last stored, returned unchanged by getPlayer. It is null until
     * one is set.
     */
    protected Player mPlayer;
    /**
     * Holds the view holder a subclass last stored, returned unchanged by getViewHolder. It is
     * null until set, and independent of mPlayer.
     */
    protected LiveStatsChoosePlayerViewHolder mViewHolder;
    public final TextView tvEmpty;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * Only stores the view references. localFieldCount goes to ViewDataBinding as the number of
     * observable fields to watch.
     */
    protected ItemLiveStatsChoosePlayerBinding(Object component, View root, int localFieldCount, CircledImageView ivAvatar, LinearLayout playerContainer, TextView tvEmpty, TextView tvSubtitle, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.playerContainer = playerContainer;
        this.tvEmpty = tvEmpty;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static ItemLiveStatsChoosePlayerBinding bind(View view) {
        // DataBindingUtil.getDefaultComponent() runs first, then the deprecated overload is called with a null component.
        DataBindingUtil.getDefaultComponent();
        return ItemLiveStatsChoosePlayerBinding.bind(view, null);
    }

    /**
     * Deprecated overloads pass the component to ViewDataBinding unchanged. They all use layout 0x7F0D0127,
     * the same as the inflate overloads.
     */
    @Deprecated
    public static ItemLiveStatsChoosePlayerBinding bind(View view, Object component) {
        return (ItemLiveStatsChoosePlayerBinding)ViewDataBinding.bind(component, view, 0x7F0D0127);
    }

    public Player getPlayer() {
        return this.mPlayer;
    }

    public LiveStatsChoosePlayerViewHolder getViewHolder() {
        return this.mViewHolder;
    }

    /**
     * parent and attachToParent are forwarded unchanged, together with a null component.
     */
    public static ItemLiveStatsChoosePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return ItemLiveStatsChoosePlayerBinding.inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static ItemLiveStatsChoosePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The attach flag goes to inflateInternal, so ViewDataBinding decides whether the root
        // joins parent.
        return (ItemLiveStatsChoosePlayerBinding)ViewDataBinding.inflateInternal(inflater, 0x7F0D0127, parent, attachToParent, component);
    }

    public static ItemLiveStatsChoosePlayerBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // With no parent, the call reaches the two-argument deprecated overload, which inflates
        // detached.
        return ItemLiveStatsChoosePlayerBinding.inflate(inflater, null);
    }

    @Deprecated
    public static ItemLiveStatsChoosePlayerBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false, so the new root is not added to any view.
        return (ItemLiveStatsChoosePlayerBinding)ViewDataBinding.inflateInternal(inflater, 0x7F0D0127, null, false, component);
    }

    /**
     * Abstract so that the concrete binding chooses how a new player updates the views.
     */
    public abstract void setPlayer(Player player);

    /**
     * Abstract and separate from setPlayer, so the two variables can be set in any order.
     */
    public abstract void setViewHolder(LiveStatsChoosePlayerViewHolder viewHolder);
}
