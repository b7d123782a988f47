/*
 * Binds the team-deletion screen's views to six nullable variables: four visibility values, an
 * enabled flag for the delete button and its click listener. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the object's lock and writes only the views whose bits are set. The constructor locates the
 * views once through mapBindings. Its invalidateAll call then makes the first pass write every
 * view and the toolbar title.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsator.android.R;

public class ActivityDeleteTeamBindingImpl extends ActivityDeleteTeamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array; slots 0 to 6 are the tagged views that mapBindings finds by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calsator.android.R.id.tvDeletionReasonSubtitle, 7);
        sViewsWithIds.put(com.calsator.android.R.id.tvDeleteReasonTitle, 8);
        sViewsWithIds.put(com.calsator.android.R.id.rgDeleteReason, 9);
    }
    /**
     * Slot 0, the layout root; it is kept so its tag can be cleared and receives no bound value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2; its visibility follows contentVisibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Slot 5; its visibility follows errorVisibility.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Slot 6; its visibility follows loaderVisibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView6;

    // One bit per variable; 0x40 requests a full rebind.
    private long mDirtyFlags = -1L;

    public ActivityDeleteTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: tagged views 0 to 6 plus the id-only views 7 to 9 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityDeleteTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never reacts.
        // Each slot cast must match the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.RadioGroup) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        // The tagged views are found through their binding tags, and those tags are cleared once
        // the views are captured.
        this.btnDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.tilReason.setTag(null);
        this.toolbar.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll must follow so that
        // the first pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags: 0x40 alone matches every mask in executeBindings,
            // so the per-variable bits are not needed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one that a setter has marked but that no
            // pass has applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter passes to notifyPropertyChanged. An unknown id leaves
        // everything unchanged and returns false, and a value of the wrong type throws
        // ClassCastException.
        if (27 == variableId) {
            setErrorVisibility((Integer) variable);
        }
        else if (41 == variableId) {
            setLoaderVisibility((Integer) variable);
        }
        else if (18 == variableId) {
            setDeleteButtonEnabled((Boolean) variable);
        }
        else if (19 == variableId) {
            setDeleteClickListener((android.view.View.OnClickListener) variable);
        }
        else if (14 == variableId) {
            setContentVisibility((Integer) variable);
        }
        else if (66 == variableId) {
            setTvVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorVisibility(@Nullable Integer ErrorVisibility) {
        // Bit 0x1. The field is written before the bit is set, so a pass that sees the bit also
        // reads the new value; null is kept and later unboxed to 0.
        this.mErrorVisibility = ErrorVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setLoaderVisibility(@Nullable Integer LoaderVisibility) {
        // Bit 0x2; it drives the progress bar in slot 6.
        this.mLoaderVisibility = LoaderVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setDeleteButtonEnabled(@Nullable Boolean DeleteButtonEnabled) {
        // Bit 0x4; null later unboxes to false, which disables the button.
        this.mDeleteButtonEnabled = DeleteButtonEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setDeleteClickListener(@Nullable android.view.View.OnClickListener DeleteClickListener) {
        // Bit 0x8; null is passed straight to setOnClickListener.
        this.mDeleteClickListener = DeleteClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setContentVisibility(@Nullable Integer ContentVisibility) {
        // Bit 0x10; it drives the container in slot 2.
        this.mContentVisibility = ContentVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setTvVisibility(@Nullable Integer TvVisibility) {
        // Bit 0x20; it drives the visibility of tilReason.
        this.mTvVisibility = TvVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A setter that runs after this sets a
        // fresh bit and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer errorVisibility = mErrorVisibility;
        java.lang.Integer loaderVisibility = mLoaderVisibility;
        java.lang.Boolean deleteButtonEnabled = mDeleteButtonEnabled;
        android.view.View.OnClickListener deleteClickListener = mDeleteClickListener;
        java.lang.Integer contentVisibility = mContentVisibility;
        java.lang.Integer tvVisibility = mTvVisibility;
        // These defaults stay only when a mask does not match, and in that case the matching view
        // is not written either.
        int errorVisibilityResolve = 0;
        int loaderVisibilityResolve = 0;
        boolean deleteButtonEnabledResolve = false;
        int contentVisibilityResolve = 0;
        int tvVisibilityResolve = 0;
        // Each mask is a variable's own bit plus 0x40. Example: if only setLoaderVisibility ran,
        // dirtyFlags is 0x2, so 0x42 matches and 0x41 does not, and only the progress bar is
        // touched. safeUnbox turns a null Integer into 0 and a null Boolean into false.
        if ((dirtyFlags & 0x41L) != 0) {
            errorVisibilityResolve = androidx.databinding.ViewDataBinding.safeUnbox(errorVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            loaderVisibilityResolve = androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            deleteButtonEnabledResolve = androidx.databinding.ViewDataBinding.safeUnbox(deleteButtonEnabled);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            contentVisibilityResolve = androidx.databinding.ViewDataBinding.safeUnbox(contentVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            tvVisibilityResolve = androidx.databinding.ViewDataBinding.safeUnbox(tvVisibility);
        }

        // The listener and the enabled state use separate bits, so changing one does not reapply
        // the other.
        if ((dirtyFlags & 0x48L) != 0) {
            this.btnDelete.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.btnDelete.setEnabled(deleteButtonEnabledResolve);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView2.setVisibility(contentVisibilityResolve);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView5.setVisibility(errorVisibilityResolve);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView6.setVisibility(loaderVisibilityResolve);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.tilReason.setVisibility(tvVisibilityResolve);
        }
        // The title depends on no variable, so it is written from the string resource only on a
        // full pass.
        if ((dirtyFlags & 0x40L) != 0) {
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_delete_team_toolbar));
        }
    }
}
