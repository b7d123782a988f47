/*
 * Drives the participant screen's views from three bindable values. The edition flag picks one of
 * two toolbar titles, one visibility Integer shows or hides an empty-state text view, and the
 * other shows or hides the list and the search bar background together. Each of those setters
 * stores its value, raises its own bit and requests a rebind. executeBindings snapshots the bits,
 * unboxes only the values whose bits are set, then applies them. The view model is stored but
 * feeds no view.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public class ActivityThreadParticipantBindingImpl extends ActivityThreadParticipantBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // searchBar and loader have no expressions. They take slots 5 and 6, after the five tagged
        // views in 0 to 4.
        sViewsWithIds.put(R.id.searchBar, 5);
        sViewsWithIds.put(R.id.loader, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityThreadParticipantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: five tagged views plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityThreadParticipantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.calsator.android.widget.NoCopyPasteEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.content.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.searchBarBackground.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is part of every mask executeBindings tests (0x11, 0x12, 0x14), so this
                // single bit refreshes the title and both visibilities.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Routes a BR id to its setter. Unknown ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (com.calsator.android.BR.isEdition == variableId) {
            setIsEdition((java.lang.Boolean) variable);
        }
        else if (com.calsator.android.BR.emptyContentVisibility == variableId) {
            setEmptyContentVisibility((java.lang.Integer) variable);
        }
        else if (com.calsator.android.BR.contentVisibility == variableId) {
            setContentVisibility((java.lang.Integer) variable);
        }
        else if (com.calsator.android.BR.viewModel == variableId) {
            setViewModel((com.calsator.android.forum.creation.ThreadParticipantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentVisibility(@Nullable java.lang.Integer ContentVisibility) {
        this.mContentVisibility = ContentVisibility;
        synchronized(this) {
            // Bit 2 pairs with bit 4 in the 0x14 mask. emptyContentVisibility uses bit 1 (mask
            // 0x12) and isEdition bit 0 (mask 0x11).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.calsator.android.BR.contentVisibility);
        super.requestRebind();
    }
    @Override
    public void setEmptyContentVisibility(@Nullable java.lang.Integer EmptyContentVisibility) {
        this.mEmptyContentVisibility = EmptyContentVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.calsator.android.BR.emptyContentVisibility);
        super.requestRebind();
    }
    @Override
    public void setIsEdition(@Nullable java.lang.Boolean IsEdition) {
        this.mIsEdition = IsEdition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.calsator.android.BR.isEdition);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.calsator.android.forum.creation.ThreadParticipantViewModel ViewModel) {
        // Stores the field only, with no dirty bit and no rebind, so executeBindings never reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a setter racing this pass raises
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEdition = mIsEdition;
        java.lang.Integer emptyContentVisibility = mEmptyContentVisibility;
        java.lang.Integer contentVisibility = mContentVisibility;
        java.lang.String toolbarText = null;
        // These defaults stay unused whenever their branch is skipped, because the apply step
        // below tests the same mask and is skipped as well.
        int emptyContentVisibilityInt = 0;
        int contentVisibilityInt = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // read isEdition
            boolean isEditionBoolean = ViewDataBinding.safeUnbox(isEdition);
            if ((dirtyFlags & 0x11L) != 0) {
                if(isEditionBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // toolbar title for edition or creation
            toolbarText = ((isEditionBoolean) ? (this.toolbar.getResources().getString(R.string.activity_thread_participant_toolbar)) : (this.toolbar.getResources().getString(R.string.activity_thread_participant_toolbar_2)));
        }
        // For example, after only setContentVisibility(View.GONE), dirtyFlags is 0x4. Then 0x4 &
        // 0x14 is nonzero, so the list and search background are hidden, while 0x4 & 0x11 and 0x4
        // & 0x12 are zero, so the title and empty-state text are left untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            emptyContentVisibilityInt = ViewDataBinding.safeUnbox(emptyContentVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            contentVisibilityInt = ViewDataBinding.safeUnbox(contentVisibility);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView4.setVisibility(emptyContentVisibilityInt);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.recyclerView.setVisibility(contentVisibilityInt);
            // The search bar background follows the list's visibility. The search bar itself, in
            // slot 5, is never changed here.
            this.searchBarBackground.setVisibility(contentVisibilityInt);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // toolbarText can still be null here only when the 0x11 branch above was skipped, and
            // in that case this call is skipped too.
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, toolbarText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEdition
        flag 1 (0x2L): emptyContentVisibility
        flag 2 (0x4L): contentVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): toolbar text when not in edition
        flag 6 (0x40L): toolbar text when in edition
    flag mapping end*/
}
