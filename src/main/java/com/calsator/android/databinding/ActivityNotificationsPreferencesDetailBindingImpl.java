/*
 * Binds two variables onto the notifications preferences detail layout: a toolbar text and a
 * Boolean that sets whether noneContainer is visible. The constructor resolves the layout's views
 * into a bindings array, hands them to the superclass and then marks everything dirty. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock and updates only the views whose bits are set.
 * Setters and the binding pass share mDirtyFlags, and the lock on this guards it.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.utils.binding.GenericViewBindingKt;

public class ActivityNotificationsPreferencesDetailBindingImpl extends ActivityNotificationsPreferencesDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 3 to 14 come from this table, while
        // slots 0 to 2 are not listed here and are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.mobile_container, 4);
        sViewsWithIds.put(R.id.checkbox_mobile, 5);
        sViewsWithIds.put(R.id.progress_mobile, 6);
        sViewsWithIds.put(R.id.email_container, 7);
        sViewsWithIds.put(R.id.checkbox_email, 8);
        sViewsWithIds.put(R.id.progress_email, 9);
        sViewsWithIds.put(R.id.mobile_email_container, 10);
        sViewsWithIds.put(R.id.checkbox_mobile_email, 11);
        sViewsWithIds.put(R.id.progress_mobile_email, 12);
        sViewsWithIds.put(R.id.checkbox_none, 13);
        sViewsWithIds.put(R.id.progress_none, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNotificationsPreferencesDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 15 slots, indices 0 to 14, which the private constructor
        // then casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsPreferencesDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases. The header slot holds an included layout, wrapped by
        // ItemSectionHeaderBinding.bind only when that view is present and passed as null
        // otherwise.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , bindings[3] != null ? ItemSectionHeaderBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the three views that sit outside sViewsWithIds, then setRootTag ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.noneContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both views get their values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and both masks in executeBindings include it: 0x4 & 0x6 and
                // 0x4 & 0x5 are both nonzero, so every view is rebound on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains; only executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type for a known id fails the cast with ClassCastException. Unknown
        // ids return false and change nothing.
        if (65 == variableId) {
            setToolbarText((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setContainerNoneVisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: with flags at 0 this sets 0x1. In executeBindings, 0x1 & 0x5 is nonzero but 0x1 &
     * 0x6 is 0, so only the toolbar text is applied again.
     */
    public void setToolbarText(@Nullable java.lang.String ToolbarText) {
        this.mToolbarText = ToolbarText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which only the 0x6 mask matches, so only the visibility of noneContainer is
     * applied again.
     */
    public void setContainerNoneVisibility(@Nullable java.lang.Boolean ContainerNoneVisibility) {
        this.mContainerNoneVisibility = ContainerNoneVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A setter that runs during
        // this pass then sets its bit again for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarText = mToolbarText;
        java.lang.Boolean containerNoneVisibility = mContainerNoneVisibility;
        boolean androidxDatabindingViewDataBindingSafeUnboxContainerNoneVisibility = false;

        // safeUnbox turns a null Boolean into false, so setIsVisible receives false when no
        // visibility value has been set.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(containerNoneVisibility)
                androidxDatabindingViewDataBindingSafeUnboxContainerNoneVisibility = androidx.databinding.ViewDataBinding.safeUnbox(containerNoneVisibility);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            GenericViewBindingKt.setIsVisible(this.noneContainer, androidxDatabindingViewDataBindingSafeUnboxContainerNoneVisibility);
        }
        // toolbarText is passed on even when null; how null is shown is left to setToolbarText.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            GenericViewBindingKt.setToolbarText(this.toolbar, toolbarText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbarText
        flag 1 (0x2L): containerNoneVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
