/*
 * Declares the data-binding holder for the item_player_selectable layout, exposing the checkbox
 * view and four bound variables: player, subtitle text, subtitle color and subtitle visibility.
 * Setters are abstract and fields are protected so the concrete subclass can store the value, flag
 * it dirty and schedule a rebind. The static inflate and bind methods hand the layout ID to
 * ViewDataBinding, which creates the concrete holder for that layout.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Player;

/**
 * The getters return only the last value given to the setters; until a setter runs they return
 * null.
 */
public abstract class ItemPlayerSelectableBinding extends ViewDataBinding {
    public final CheckBox checkbox;
    protected Player mPlayer;
    protected String mSubtitle;
    protected Integer mSubtitleColor;
    protected Integer mSubtitleVisibility;

    public abstract void setPlayer(Player player);

    public abstract void setSubtitle(String str);

    public abstract void setSubtitleColor(Integer num);

    public abstract void setSubtitleVisibility(Integer num);

    protected ItemPlayerSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
    }

    public Integer getSubtitleColor() {
        return this.mSubtitleColor;
    }

    public Integer getSubtitleVisibility() {
        return this.mSubtitleVisibility;
    }

    public Player getPlayer() {
        return this.mPlayer;
    }

    public String getSubtitle() {
        return this.mSubtitle;
    }

    /**
     * Non-deprecated overloads discard the default-component lookup and forward with a null
     * component, so both paths end in the same ViewDataBinding call.
     */
    public static ItemPlayerSelectableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemPlayerSelectableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on ViewDataBinding returning a binding created for
        // item_player_selectable; a layout mapped to another binding class would throw
        // ClassCastException here.
        return (ItemPlayerSelectableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_player_selectable, root, attachToRoot, component);
    }

    public static ItemPlayerSelectableBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemPlayerSelectableBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemPlayerSelectableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_player_selectable, null, false, component);
    }

    /**
     * Binds an already inflated view rather than inflating one; the view must come from
     * item_player_selectable for the cast in the two-argument overload to succeed.
     */
    public static ItemPlayerSelectableBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemPlayerSelectableBinding bind(View view, Object component) {
        return (ItemPlayerSelectableBinding) ViewDataBinding.bind(component, view, R.layout.item_player_selectable);
    }
}
