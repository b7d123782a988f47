/*
 * Binds the activity_event_settings layout and sets the toolbar title from a string resource. The
 * constructor maps the root, toolbar, list and loader into a four-slot array, passes three of them
 * to the parent and clears the root and toolbar tags. A single dirty bit, value 1, stands for a
 * full invalidation. invalidateAll sets it and requests a rebind, and executeBindings clears the
 * mask and applies the title only when that bit was set.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.calsator.android.R;
import com.calsator.android.utils.binding.GenericViewBindingKt;

public class ActivityEventSettingsBindingImpl extends ActivityEventSettingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are registered for this layout.
        sIncludes = null;

        // Slot 0 is the root and slot 1 the toolbar, neither listed here, so id entries start at
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.loader, 3);
    }

    /**
     * Every bit is set at first, and the constructor's invalidateAll narrows the mask to 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityEventSettingsBindingImpl(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3, as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityEventSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[3]
                , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar tag is cleared like the root's, since the toolbar is filled by
        // executeBindings.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, so setting it means rebind everything.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed under the lock so that an invalidation arriving mid-pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Also true for the initial -1 mask. The string is read from the toolbar's own resources
        // each time this runs.
        if ((dirtyFlags & 1) != 0) {
            GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_event_settings_toolbar));
        }
    }
}
