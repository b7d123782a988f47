package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for a layout that declares no variables, so nothing is ever bound; the class only maps
 * views and keeps the dirty-flag bookkeeping.
 */
public class ActivityPlayerListBindingImpl extends ActivityPlayerListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array passed to mapBindings; slot 0 is the
        // root, so the slots run from 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363307, 1);
        sViewsWithIds.put(2131363011, 2);
        sViewsWithIds.put(2131363010, 3);
        sViewsWithIds.put(2131362169, 4);
        sViewsWithIds.put(2131362532, 5);
        sViewsWithIds.put(2131361992, 6);
        sViewsWithIds.put(2131363537, 7);
        sViewsWithIds.put(2131363523, 8);
        sViewsWithIds.put(2131362164, 9);
        sViewsWithIds.put(2131363113, 10);
        sViewsWithIds.put(2131362876, 11);
        sViewsWithIds.put(2131362645, 12);
        sViewsWithIds.put(2131363489, 13);
        sViewsWithIds.put(2131362186, 14);
        sViewsWithIds.put(2131362518, 15);
        sViewsWithIds.put(2131363386, 16);
        sViewsWithIds.put(2131362345, 17);
        sViewsWithIds.put(2131362843, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPlayerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the size of the bindings array and must be one more than the highest
        // slot index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's position must match the superclass constructor's parameter order; slot
        // indices come from sViewsWithIds, so reordering either side casts the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[12]
            , (com.calsator.android.widget.PopUpView) bindings[18]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[11]
            , (com.calsator.android.widget.NoCopyPasteEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag so the bound view no longer carries its binding marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here, meaning that everything must be rebound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all that binding does, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
