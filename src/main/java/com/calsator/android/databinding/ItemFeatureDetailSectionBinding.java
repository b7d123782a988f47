/*
 * Abstract data-binding holder for layout 0x7F0D0120. It exposes an ImageView, two TextViews and a
 * section variable that subclasses apply to the views in setSection. Each non-deprecated bind or
 * inflate fetches the default component and then forwards to a deprecated overload with a null
 * component. That overload hands the layout id to ViewDataBinding and casts the returned binding
 * to this type.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.data.ws.model.CalsaTorFeatureDetailSection;

public abstract class ItemFeatureDetailSectionBinding extends ViewDataBinding {
    public final ImageView ivDot;
    /**
     * Holds the section last stored by a subclass and is returned as-is by getSection. It stays
     * null until one is set.
     */
    protected CalsaTorFeatureDetailSection mSection;
    public final TextView tvTitle;
    public final TextView tvWeb;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields to watch. The
     * view references are final and fixed for the life of the binding.
     */
    protected ItemFeatureDetailSectionBinding(Object component, View root, int localFieldCount, ImageView ivDot, TextView tvTitle, TextView tvWeb) {
        super(component, root, localFieldCount);
        this.ivDot = ivDot;
        this.tvTitle = tvTitle;
        this.tvWeb = tvWeb;
    }

    public static ItemFeatureDetailSectionBinding bind(View view) {
        // DataBindingUtil.getDefaultComponent() runs first, then the deprecated overload is called with a null component.
        DataBindingUtil.getDefaultComponent();
        return ItemFeatureDetailSectionBinding.bind(view, null);
    }

    /**
     * The component is passed to ViewDataBinding unchanged. The non-deprecated overloads always pass null
     * here.
     */
    @Deprecated
    public static ItemFeatureDetailSectionBinding bind(View view, Object component) {
        return (ItemFeatureDetailSectionBinding)ViewDataBinding.bind(component, view, 0x7F0D0120);
    }

    public CalsaTorFeatureDetailSection getSection() {
        return this.mSection;
    }

    /**
     * Follows the same pattern as bind: the default component is looked up, then null is passed to
     * the four-argument overload.
     */
    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return ItemFeatureDetailSectionBinding.inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The attach flag is forwarded, so ViewDataBinding decides whether the new root joins
        // parent.
        return (ItemFeatureDetailSectionBinding)ViewDataBinding.inflateInternal(inflater, 0x7F0D0120, parent, attachToParent, component);
    }

    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return ItemFeatureDetailSectionBinding.inflate(inflater, null);
    }

    @Deprecated
    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the layout is inflated detached and its root is not added
        // anywhere.
        return (ItemFeatureDetailSectionBinding)ViewDataBinding.inflateInternal(inflater, 0x7F0D0120, null, false, component);
    }

    /**
     * Abstract so that the concrete binding chooses how a new section reaches the views and when
     * they are refreshed.
     */
    public abstract void setSection(CalsaTorFeatureDetailSection section);
}
