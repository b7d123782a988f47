/*
 * Concrete binding for activity_player_information. mapBindings fills a 26-slot array in one pass
 * over the view tree: slot 0 holds the root ConstraintLayout and slots 1 to 25 hold the views
 * whose ids sViewsWithIds lists. The private constructor casts each slot into the matching base
 * field. No variables or observable fields are bound, so executeBindings only clears the dirty
 * flag that construction and invalidateAll set.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public class ActivityPlayerInformationBindingImpl extends ActivityPlayerInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers come from this table, not from the field order. For example, iv_avatar at 14
     * feeds ivAvatar and loader at 25 feeds loader. Adding a view means adding an entry here,
     * adding a matching cast, and raising the count passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.left_container, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.right_container, 5);
        sViewsWithIds.put(R.id.iv_action, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
        sViewsWithIds.put(R.id.tv_toolbar_title, 8);
        sViewsWithIds.put(R.id.app_bar, 9);
        sViewsWithIds.put(R.id.app_bar_container, 10);
        sViewsWithIds.put(R.id.header_container, 11);
        sViewsWithIds.put(R.id.pattern_left, 12);
        sViewsWithIds.put(R.id.pattern_right, 13);
        sViewsWithIds.put(R.id.iv_avatar, 14);
        sViewsWithIds.put(R.id.iv_change_avatar, 15);
        sViewsWithIds.put(R.id.loader_avatar, 16);
        sViewsWithIds.put(R.id.header_loader, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.tv_role, 19);
        sViewsWithIds.put(R.id.tv_availability, 20);
        sViewsWithIds.put(R.id.segmented_control, 21);
        sViewsWithIds.put(R.id.segmented_left, 22);
        sViewsWithIds.put(R.id.segmented_right, 23);
        sViewsWithIds.put(R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.loader, 25);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPlayerInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one past the highest slot, 25, because index 0 is reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so the indices jump around:
        // bindings[9] is appBar, bindings[17] is headerLoader, and bindings[1] is the toolbar
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[9]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (ProgressBar) bindings[17]
            , (ImageView) bindings[6]
            , (CircledImageView) bindings[14]
            , (ImageView) bindings[3]
            , (ImageView) bindings[15]
            , (FrameLayout) bindings[2]
            , (ProgressBar) bindings[25]
            , (ProgressBar) bindings[16]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (EpoxyRecyclerView) bindings[24]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pass as pending and schedules it, so a fresh binding reports pending until it
        // has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this binding defines; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts with all bits set and invalidateAll narrows it to 0x1, so this
        // returns true until executeBindings resets it to zero.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, a pass only resets the flags, which turns hasPendingBindings
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
