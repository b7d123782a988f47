/*
 * Implements the footer binding with two dirty bits: 0x1, set by setFeature, and 0x2, set by
 * invalidateAll. Setting either bit requests a rebind. executeBindings then clears both bits and
 * writes the feature's button title into the button whenever either bit was set.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a CalsaTorFeatureDetail's button title to the footer button. No LiveData is observed.
 */
public class ItemFeatureDetailFooterBindingImpl extends ItemFeatureDetailFooterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemFeatureDetailFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 holds the root at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemFeatureDetailFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle and always returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
        );
        this.btn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 74 is the same id that setFeature passes to notifyPropertyChanged; any other id returns
        // false without changing anything.
        if (74 == variableId) {
            setFeature((com.calsator.android.data.ws.model.CalsaTorFeatureDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeature(@Nullable com.calsator.android.data.ws.model.CalsaTorFeatureDetail Feature) {
        this.mFeature = Feature;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setFeature call made during the
            // pass leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // feature
        com.calsator.android.data.ws.model.CalsaTorFeatureDetail feature = mFeature;
        java.lang.String featureButtonTitle = null;

        // 0x3 covers both bits, so a full rebind and a new feature take the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null feature the title stays null, and the button text is then set to null.
            if (feature != null) {
                // read feature.buttonTitle
                featureButtonTitle = feature.getButtonTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.btn, featureButtonTitle);
        }
    }
}
