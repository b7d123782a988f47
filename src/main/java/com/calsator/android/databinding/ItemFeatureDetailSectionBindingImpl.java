/*
 * Concrete binding for the feature-detail section row. It copies a section's title into tvTitle
 * and passes its web flag to the visibility helper for tvWeb. setSection and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and touches the views only if bit 1 or bit 2 was set. The lock guards only
 * mDirtyFlags; mSection is written outside it.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.utils.binding.GenericViewBindingKt;
import com.calsator.android.data.ws.model.CalsaTorFeatureDetailSection;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemFeatureDetailSectionBindingImpl extends ItemFeatureDetailSectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 marks the section as changed and value 2 marks a full invalidate. executeBindings
     * tests both at once with mask 3.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view 0x7F0A02D2 to slot 3 of the bindings array, which the constructor reads as
        // ivDot. mapBindings fills the other slots.
        ItemFeatureDetailSectionBindingImpl.sViewsWithIds.put(0x7F0A02D2, 3);
    }

    public ItemFeatureDetailSectionBindingImpl(DataBindingComponent component, View view) {
        // Four slots: slot 0 is the root RelativeLayout, slot 1 is tvWeb, slot 2 is tvTitle and
        // slot 3 is ivDot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, ItemFeatureDetailSectionBindingImpl.sViewsWithIds));
    }

    private ItemFeatureDetailSectionBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, ((ImageView)bindings[3]), ((TextView)bindings[2]), ((TextView)bindings[1]));
        // The value -1 sets every bit, but invalidateAll below replaces it with 2, so the first
        // executeBindings does a full pass.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout)bindings[0];
        this.mboundView0 = relativeLayout;
        // Tags on the bound views are cleared once mapping is done. setRootTag then links this
        // binding to the root view.
        relativeLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvWeb.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        String title;
        boolean web;
        long dirtyFlags;
        // The flags are read and reset together under the lock. A setSection that runs during this
        // pass then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CalsaTorFeatureDetailSection section = this.mSection;
        long sectionDirty = dirtyFlags & 3L;
        // Example: after construction the flags are 2, and 2 & 3 is nonzero. With no section set,
        // title becomes null and false is passed for web.
        if(sectionDirty != 0L && section != null) {
            web = section.isWeb();
            title = section.getTitle();
        } else {
            web = false;
            title = null;
        }
        if(sectionDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
            GenericViewBindingKt.setIsVisible(this.tvWeb, web);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the binding registers no observable fields (localFieldCount
        // is 0).
        return false;
    }

    @Override
    public void setSection(CalsaTorFeatureDetailSection section) {
        this.mSection = section;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Id 50 must match the id checked in setVariable, or generic variable setting would not
        // reach this method.
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is rejected with false, so the caller learns that this binding has no such
        // variable.
        if(50 == variableId) {
            this.setSection(((CalsaTorFeatureDetailSection)variable));
            return true;
        }
        return false;
    }
}
