/*
 * Shows a chore's icon and name in the edit chore dialog layout. setChore stores the chore, sets
 * dirty bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock,
 * reads the icon URL and the name from the chore, and passes them to the icon and name views.
 * invalidateAll uses bit 0x2, and both bits fall in the single 0x3 mask, so either one refreshes
 * both views.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsator.android.R;

public class DialogEditChoreBindingImpl extends DialogEditChoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from this table. Slots 0 to 2 are the root, icon and name, whose tags
        // are cleared in the constructor.
        sViewsWithIds.put(R.id.btn_edit, 3);
        sViewsWithIds.put(R.id.tv_delete, 4);
        sViewsWithIds.put(android.R.id.progress, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogEditChoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogEditChoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observed fields. Slot 3 is the edit button,
        // slot 1 the icon and slot 2 the name.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 is nonzero, so the next pass refreshes both views even when no chore
                // has been set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is known; any other id returns false and leaves the binding unchanged. A
        // non-Chore value for id 9 fails the cast.
        if (9 == variableId) {
            setChore((com.calsator.android.data.ws.model.Chore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: flags at 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next executeBindings
     * reloads both the icon and the name.
     */
    public void setChore(@Nullable com.calsator.android.data.ws.model.Chore Chore) {
        this.mChore = Chore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        // Copy and reset happen under the lock, so a setChore call during the pass sets its bit
        // again for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.android.data.ws.model.Chore chore = mChore;
        java.lang.String choreIconUrl = null;
        java.lang.String choreName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null chore leaves both values null, so loadCircleImage gets a null URL and the
                // name text is set to null.
                if (chore != null) {
                    // read chore.iconUrl
                    choreIconUrl = chore.getIconUrl();
                    // read chore.name
                    choreName = chore.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.ImagesBindingKt.loadCircleImage(this.ivIcon, choreIconUrl);
            TextViewBindingAdapter.setText(this.tvName, choreName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): chore
        flag 1 (0x2L): null
    flag mapping end*/
}
