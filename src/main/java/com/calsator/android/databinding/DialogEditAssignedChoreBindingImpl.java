/*
 * Shows the assigned player's avatar and name, and the chore's name, from a ChoreContainer in the
 * edit assigned chore dialog. setChoreContainer stores the container, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then walks from the container to its chore and profile, reads
 * each name only through non-null links, and pushes the results to three views. The event variable
 * is stored for getEvent, but no view reads it. invalidateAll's bit 0x2 falls inside the same 0x3
 * mask, so a full invalidation and a container change do the same work.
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

public class DialogEditAssignedChoreBindingImpl extends DialogEditAssignedChoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // android.R.id.progress is a framework id and fills slot 6. Slots 0 to 3 are the root,
        // avatar and both text views, whose tags are cleared below.
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.btn_unassign, 5);
        sViewsWithIds.put(android.R.id.progress, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogEditAssignedChoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogEditAssignedChoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChoreName.setTag(null);
        this.tvPlayerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one mask exists, 0x3, so this bit alone refreshes all three views on the
                // next pass.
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
        // Id 10 reaches the container setter and id 28 the event setter. A value of the wrong type
        // throws ClassCastException at the cast.
        if (10 == variableId) {
            setChoreContainer((com.calsator.android.data.ws.model.ChoreContainer) variable);
        }
        else if (28 == variableId) {
            setEvent((com.calsator.android.event.FlatEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1; 0x1 & 0x3 is nonzero, so the avatar, chore name and player name are all refreshed.
     */
    public void setChoreContainer(@Nullable com.calsator.android.data.ws.model.ChoreContainer ChoreContainer) {
        this.mChoreContainer = ChoreContainer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Stores the value only. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mEvent.
     */
    public void setEvent(@Nullable com.calsator.android.event.FlatEvent Event) {
        this.mEvent = Event;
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
        // Reading and clearing happen together under the lock, so a setter that runs during the
        // pass keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.android.data.ws.model.ChoreContainer choreContainer = mChoreContainer;
        com.calsator.android.data.ws.model.Chore choreContainerChore = null;
        com.calsator.android.data.ws.model.Profile choreContainerProfile = null;
        java.lang.String choreContainerChoreName = null;
        java.lang.String choreContainerProfileFullName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null container leaves chore and profile null, so both texts are set to null
                // and loadAvatar receives null.
                if (choreContainer != null) {
                    // read choreContainer.chore
                    choreContainerChore = choreContainer.getChore();
                    // read choreContainer.profile
                    choreContainerProfile = choreContainer.getProfile();
                }


                // Each name is read only when its parent is non-null. For example, a container
                // with a profile but no chore gives a null chore name and the profile's full name.
                if (choreContainerChore != null) {
                    // read choreContainer.chore.name
                    choreContainerChoreName = choreContainerChore.getName();
                }
                if (choreContainerProfile != null) {
                    // read choreContainer.profile.fullName
                    choreContainerProfileFullName = choreContainerProfile.getFullName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.ImagesBindingKt.loadAvatar(this.ivAvatar, choreContainerProfile);
            TextViewBindingAdapter.setText(this.tvChoreName, choreContainerChoreName);
            TextViewBindingAdapter.setText(this.tvPlayerName, choreContainerProfileFullName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): choreContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
