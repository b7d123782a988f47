/*
 * Concrete binding for the thread-title screen. It has no variables, so the only value it binds is
 * the toolbar title. The constructor collects the views into nine slots through mapBindings and
 * wraps the header include in its own binding when present. It then calls invalidateAll, so
 * executeBindings sets the title once. After that, only another invalidateAll sets the dirty bit
 * again.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsator.android.R;

public class ActivityEditThreadTitleBindingImpl extends ActivityEditThreadTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression, each mapped to a slot; slots 0 to 2 are
        // tagged views found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calsator.android.R.id.header_title_container, 3);
        sViewsWithIds.put(com.calsator.android.R.id.top_border, 4);
        sViewsWithIds.put(com.calsator.android.R.id.title_container, 5);
        sViewsWithIds.put(com.calsator.android.R.id.etTitle, 6);
        sViewsWithIds.put(com.calsator.android.R.id.bottom_border, 7);
        sViewsWithIds.put(com.calsator.android.R.id.loader, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Only bit 0x1 is used, and it means the toolbar title must be written.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditThreadTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: tagged views 0 to 2 plus the id-only views 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityEditThreadTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the include is missing, slot 3 is null and headerTitleContainer becomes null instead
        // of failing.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[7]
                , (android.widget.EditText) bindings[6]
                , (android.widget.FrameLayout) bindings[2]
                , bindings[3] != null ? com.calsator.android.databinding.ItemSectionHeaderBinding.bind((android.view.View) bindings[3]) : null
                , (android.widget.ProgressBar) bindings[8]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.view.View) bindings[4]
        );
        // Clears the binding tags on the views that were located by tag, once they are captured.
        this.headerContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so an invalidateAll during a
        // pass sets the bit again and requests another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title comes from a string resource and is written only when the bit is set.
        if ((dirtyFlags & 0x1L) != 0) {
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_edit_thread_title_toolbar));
        }
    }
}
