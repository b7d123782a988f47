/*
 * Declares the view fields shared by the data binding for the thread-menu title row, along with
 * the static entry points that create it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for the item_thread_menu_title layout,
 * which creates the concrete binding. The overloads without a component pass null.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public abstract class ItemThreadMenuTitleBinding extends ViewDataBinding {
    public final View bottomBorder;
    public final ImageView ivChevron;
    public final View topBorder;
    public final TextView tvTitle;

    /**
     * The view fields are filled once here and never reassigned; the subclass finds the views and
     * hands them in.
     */
    protected ItemThreadMenuTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomBorder, ImageView ivChevron, View topBorder, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBorder = bottomBorder;
        this.ivChevron = ivChevron;
        this.topBorder = topBorder;
        this.tvTitle = tvTitle;
    }

    public static ItemThreadMenuTitleBinding inflate(LayoutInflater inflater) {
        // The default component is fetched and its result dropped; the component actually passed
        // on is null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ItemThreadMenuTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemThreadMenuTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts whatever the data binding library returns for this layout to this type.
        return (ItemThreadMenuTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_menu_title, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemThreadMenuTitleBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemThreadMenuTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_menu_title, null, false, component);
    }

    public static ItemThreadMenuTitleBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemThreadMenuTitleBinding bind(View view, Object component) {
        return (ItemThreadMenuTitleBinding) ViewDataBinding.bind(component, view, R.layout.item_thread_menu_title);
    }
}
