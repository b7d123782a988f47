package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.databinding.p_2;

import com.calsator.ui.features.stats.championship.settings.ChampionshipSettingsFeatureModel;

/**
 * Declares the views and the section variable. Every bind and inflate overload here uses layout
 * 0x7F0D0120, so all of them must change together.
 */
public abstract class ItemFeatureDetailSectionBinding extends p_2 {
    public final ImageView ivDot;
    /**
     * Stays null until a subclass assigns it in setSection. getSection returns it as is.
     */
    protected ChampionshipSettingsFeatureModel.CalsaTorFeatureDetailSection mSection;
    public final TextView tvTitle;
    public final TextView tvWeb;

    protected ItemFeatureDetailSectionBinding(Object component, View root, int localFieldCount, ImageView ivDot, TextView tvTitle, TextView tvWeb) {
        super(component, root, localFieldCount);
        this.ivDot = ivDot;
        this.tvTitle = tvTitle;
        this.tvWeb = tvWeb;
    }

    public static ItemFeatureDetailSectionBinding bind(View view) {
        // f_2.d() runs first, then the deprecated overload is called with a null component.
        f_2.d();
        return ItemFeatureDetailSectionBinding.bind(view, null);
    }

    /**
     * The component is passed to p_2 unchanged. The non-deprecated overloads always pass null
     * here.
     */
    @Deprecated
    public static ItemFeatureDetailSectionBinding bind(View view, Object component) {
        return (ItemFeatureDetailSectionBinding)p_2.bind(component, view, 0x7F0D0120);
    }

    public ChampionshipSettingsFeatureModel.CalsaTorFeatureDetailSection getSection() {
        return this.mSection;
    }

    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        f_2.d();
        return ItemFeatureDetailSectionBinding.inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemFeatureDetailSectionBinding)p_2.inflateInternal(inflater, 0x7F0D0120, parent, attachToParent, component);
    }

    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater) {
        f_2.d();
        return ItemFeatureDetailSectionBinding.inflate(inflater, null);
    }

    @Deprecated
    public static ItemFeatureDetailSectionBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemFeatureDetailSectionBinding)p_2.inflateInternal(inflater, 0x7F0D0120, null, false, component);
    }

    public abstract void setSection(ChampionshipSettingsFeatureModel.CalsaTorFeatureDetailSection section);
}
