/*
 * Concrete binding for the thread-menu title row: it locates four child views by ID, hands them to
 * the base class and binds no variables. Its dirty flag only tracks whether a pass is pending, and
 * executeBindings just clears it without touching any view.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsator.android.R;

public class ItemThreadMenuTitleBindingImpl extends ItemThreadMenuTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemThreadMenuTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses five slots: slot 0 is the tagged root, and slots 1 to 4 come from the ID table in
        // the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemThreadMenuTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers match the ID table: 4 is the bottom border, 1 the chevron, 3 the top border
        // and 2 the title.
        super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[1], (View) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to store, and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // The values put here are the slot indexes read in the constructor, so changing one needs
        // the matching change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_chevron, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.top_border, 3);
        sViewsWithIds.put(R.id.bottom_border, 4);
    }
}
