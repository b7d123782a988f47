/*
 * Concrete binding for item_event_chore. It maps the layout's views into slots, keeps a word of
 * dirty flags, and on each rebind reads the chore's profile to load the avatar image and set the
 * name text. setChore and invalidateAll only mark flags and request a rebind. executeBindings
 * later takes and clears the flags under the object lock and pushes the values into the views.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.AssignedChore;
import com.calsator.android.data.ws.model.Profile;
import com.calsator.android.utils.binding.ImagesBindingKt;
import com.calsator.android.utils.binding.TextBindingKt;

public class ItemEventChoreBindingImpl extends ItemEventChoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivIcon is found by its id and placed in slot 3; slots 0 to 2 come from the layout's
        // binding tags, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.ivIcon, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    /**
     * Bit 0x1 marks a changed chore and bit 0x2 a full invalidation. The initial all-ones value is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemEventChoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this( bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemEventChoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        // Clears the tags used to locate these views now that the fields hold their references.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, which can drop a pending 0x1; executeBindings
                // treats either bit the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, meaning a rebind has been requested but
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9, the same id setChore reports, is handled; any other id returns false
        // and changes nothing. A value that is not an AssignedChore throws ClassCastException
        // here.
        if (9 == variableId) {
            setChore((AssignedChore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChore(@Nullable AssignedChore Chore) {
        this.mChore = Chore;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear
            // flags, so a change is either seen by a running pass or left set for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so field-change
        // callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together means a setChore that arrives mid-binding
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mChore is read once, so the whole pass uses a single chore value.
        AssignedChore chore = mChore;
        Profile choreProfile = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null chore leaves choreProfile null, and that null is still passed to both
                // helpers below, so they decide what an empty item shows.
                if (chore != null) {
                    // read chore.profile
                    choreProfile = chore.getProfile();
                }


                // read ImagesBindingKt.loadAvatar(ivAvatar, chore.profile)
                ImagesBindingKt.loadAvatar(this.ivAvatar, choreProfile);
                // read TextBindingKt.setName(mboundView2, chore.profile)
                TextBindingKt.setName(this.mboundView2, choreProfile);
        }
    }

}
