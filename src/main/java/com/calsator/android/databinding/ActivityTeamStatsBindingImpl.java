/*
 * Fills the team stats binding by mapping nine views from the layout, keeping a long bitmask of
 * which variables changed, and applying those changes on the next rebind. Each setter stores its
 * value, sets its own bit, notifies observers and requests a rebind. executeBindings then reads
 * and clears the mask under the object lock and touches only the views whose bit is set. Bit 0x10
 * means a full refresh: invalidateAll sets it and every view update checks it, so the first pass
 * after construction writes all four visibilities and the toolbar title. Null visibilities are
 * unboxed to 0.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.BR;
import com.calsator.android.R;

public class ActivityTeamStatsBindingImpl extends ActivityTeamStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by tag; each value is the view's slot in the bindings
        // array, so slots 6 to 8 become ivEmptyMain, tvEmptyTitle and tvEmptySubtitle in the
        // constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty_main, 6);
        sViewsWithIds.put(R.id.tv_empty_title, 7);
        sViewsWithIds.put(R.id.tv_empty_subtitle, 8);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public ActivityTeamStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-slot array: slots 0 to 5 are the views whose
        // tags the constructor clears, and slots 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTeamStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the tag-located views once they are stored, and setRootTag links the
        // root to this binding. invalidateAll must come last so the first rebind finds every view
        // field already assigned.
        this.content.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because the single 0x10 bit is included in every
                // mask tested in executeBindings, so this one bit forces a full refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit from a setter whose rebind has not
            // yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the BR id against the four variables. An unknown id returns false so the caller
        // knows the variable is not part of this layout, and a non-Integer value fails the cast.
        if (BR.errorVisibility == variableId) {
            setErrorVisibility((Integer) variable);
        }
        else if (BR.loaderVisibility == variableId) {
            setLoaderVisibility((Integer) variable);
        }
        else if (BR.emptyModeVisibility == variableId) {
            setEmptyModeVisibility((Integer) variable);
        }
        else if (BR.contentVisibility == variableId) {
            setContentVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorVisibility(@Nullable Integer ErrorVisibility) {
        this.mErrorVisibility = ErrorVisibility;
        synchronized(this) {
            // Bit 0x1 marks only errorVisibility, so unless 0x10 is also set, the next pass
            // updates just mboundView4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorVisibility);
        super.requestRebind();
    }
    @Override
    public void setLoaderVisibility(@Nullable Integer LoaderVisibility) {
        this.mLoaderVisibility = LoaderVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loaderVisibility);
        super.requestRebind();
    }
    @Override
    public void setEmptyModeVisibility(@Nullable Integer EmptyModeVisibility) {
        this.mEmptyModeVisibility = EmptyModeVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.emptyModeVisibility);
        super.requestRebind();
    }
    @Override
    public void setContentVisibility(@Nullable Integer ContentVisibility) {
        this.mContentVisibility = ContentVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.contentVisibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing the mask under the lock means a setter that runs while the
            // views are being updated sets its bit for the following pass instead of having it
            // wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer errorVisibility = mErrorVisibility;
        java.lang.Integer emptyModeVisibility = mEmptyModeVisibility;
        java.lang.Integer loaderVisibility = mLoaderVisibility;
        int androidxDatabindingViewDataBindingSafeUnboxContentVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxErrorVisibility = 0;
        java.lang.Integer contentVisibility = mContentVisibility;
        int androidxDatabindingViewDataBindingSafeUnboxEmptyModeVisibility = 0;

        // Each mask pairs one variable bit with the full-refresh bit; for example, 0x11 is
        // errorVisibility (0x1) or invalidateAll (0x10). A null Integer unboxes to 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(errorVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxErrorVisibility = androidx.databinding.ViewDataBinding.safeUnbox(errorVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(contentVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxContentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(contentVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(emptyModeVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxEmptyModeVisibility = androidx.databinding.ViewDataBinding.safeUnbox(emptyModeVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility = androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility);
        }

        // The unboxed locals stay 0 when their bit is clear, but the same masks gate these calls
        // as gated the reads above, so a view is never set from a value that was not read.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxErrorVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEmptyModeVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxContentVisibility);
        }
        // Only a pass triggered by invalidateAll sets the toolbar title from the string resource;
        // the four visibility setters never touch it.
        if ((dirtyFlags & 0x10L) != 0) {

                com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_team_stats_toolbar));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorVisibility
        flag 1 (0x2L): loaderVisibility
        flag 2 (0x4L): emptyModeVisibility
        flag 3 (0x8L): contentVisibility
        flag 4 (0x10L): null
    flag mapping end*/
}
