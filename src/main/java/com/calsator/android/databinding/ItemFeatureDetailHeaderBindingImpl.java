/*
 * Concrete binding for the feature detail header. The constructor maps the five views, clears
 * their tags and marks everything dirty. setFeature sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the flags under the object lock. It reads icon, title,
 * subtitle and features title from the current feature and pushes them into the views. The class
 * keeps a single dirty-flag word shared by setFeature, invalidateAll, hasPendingBindings and
 * executeBindings, always guarded by synchronized(this).
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a CalsaTorFeatureDetail to one image view and three text views. Bits in mDirtyFlags
 * decide whether executeBindings pushes values to the views.
 */
public class ItemFeatureDetailHeaderBindingImpl extends ItemFeatureDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemFeatureDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 matches the bindings[0] to bindings[4] reads in the private constructor;
        // with null includes and id maps, only the five bound views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeatureDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable properties are watched, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once mapping has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings even if setFeature is never called; the views then get
        // null text and icon 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 1 is the catch-all flag, and it falls inside the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, after setFeature and before executeBindings, the flags hold 0x1, so
            // this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 74 is the feature variable id, the same value setFeature passes to
        // notifyPropertyChanged. Any other id is ignored and reported as false.
        if (74 == variableId) {
            setFeature((com.calsator.android.data.ws.model.CalsaTorFeatureDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeature(@Nullable com.calsator.android.data.ws.model.CalsaTorFeatureDetail Feature) {
        this.mFeature = Feature;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so
            // the bit cannot be lost between the two.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that variable 74 changed; requestRebind then schedules
        // executeBindings, which picks up the 0x1 bit.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there are no cases, so every call returns false and never triggers
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one synchronized block, so a setFeature that
            // arrives mid-pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String featureTitle = null;
        int iconRes = 0;
        java.lang.String TITLE = null;
        // mFeature is read once, so all four values come from the same object even if setFeature
        // runs concurrently.
        com.calsator.android.data.ws.model.CalsaTorFeatureDetail feature = mFeature;
        java.lang.String SUBTITLE = null;

        // The mask 0x3 covers both the feature bit and the invalidate-all bit; the constructor's
        // 0x2 and setFeature's 0x1 both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null feature keeps the defaults, null strings and icon 0, so the views are
                // cleared rather than left stale.
                if (feature != null) {
                    // read feature.featuresTitle
                    featureTitle = feature.getFeaturesTitle();
                    // read feature.title
                    TITLE = feature.getTitle();
                    // read feature.icon
                    iconRes = feature.getIcon();
                    // read feature.subtitle
                    SUBTITLE = feature.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives iconRes even when it is the default 0 from a null feature.
            com.calsator.android.utils.binding.ImagesBindingKt.loadImage(this.mboundView1, iconRes);
            TextViewBindingAdapter.setText(this.mboundView2, TITLE);
            TextViewBindingAdapter.setText(this.mboundView3, SUBTITLE);
            TextViewBindingAdapter.setText(this.mboundView4, featureTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feature
        flag 1 (0x2L): null
    flag mapping end*/
}
