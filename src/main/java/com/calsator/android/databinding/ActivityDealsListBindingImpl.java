/*
 * Concrete binding for the deals list: it maps nine view slots, keeps the refresh-click listener
 * and, on rebind, sets that listener on the empty-state button and writes the toolbar title from a
 * string resource. Bit 0x1 marks a listener change and bit 0x2, set by invalidateAll, a full
 * refresh. The setter ORs its bit in under the instance lock, and executeBindings snapshots and
 * clears the bits before acting on them.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsator.android.R;

public class ActivityDealsListBindingImpl extends ActivityDealsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 8 are views located by id; slots 0 to 2, the root, toolbar and button, are
     * located through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.loader, 4);
        sViewsWithIds.put(R.id.empty_container, 5);
        sViewsWithIds.put(R.id.iv_empty, 6);
        sViewsWithIds.put(R.id.tv_empty1, 7);
        sViewsWithIds.put(R.id.tv_empty2, 8);
    }

    public ActivityDealsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each view index from 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDealsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Only the tag-located views have tags to clear; the id-located views are left as they
        // are.
        this.btnEmpty.setTag(null);
        this.content.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 48 is recognised; any other id returns false and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            setRefreshClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefreshClickListener(@Nullable android.view.View.OnClickListener RefreshClickListener) {
        this.mRefreshClickListener = RefreshClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener refreshClickListener = mRefreshClickListener;

        // 0x3 covers both a new listener and a full refresh, so the button gets the current
        // listener in either case, including null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnEmpty.setOnClickListener(refreshClickListener);
        }
        // The title depends only on resources, so it is written on a full refresh and not when the
        // listener alone changes.
        if ((dirtyFlags & 0x2L) != 0) {
                com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_deals_settings_toolbar));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
