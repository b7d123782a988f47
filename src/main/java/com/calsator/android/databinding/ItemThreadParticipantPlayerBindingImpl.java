/*
 * Implements the participant-player row binding by recording which variables changed in a bit mask
 * and applying only the affected view updates when executeBindings runs. Each setter stores its
 * value, sets one bit, notifies its property id and requests a rebind. invalidateAll sets a
 * separate bit that forces the one-time padding and, through the combined masks, every other
 * update. The mask is read and cleared under the instance lock, so a setter called during a rebind
 * sets its bit again for the next pass instead of being lost.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public class ItemThreadParticipantPlayerBindingImpl extends ItemThreadParticipantPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public ItemThreadParticipantPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's six views into an array by binding index, and the
        // private constructor picks them out by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemThreadParticipantPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the checkbox, 1 the avatar, 5 the subtitle and 4 the title; 0 is the root,
        // and 3 is an inner ConstraintLayout that also receives the checkbox listener.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared on every bound view, and then the root is tagged so that the binding
        // can be found again from it.
        this.checkbox.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.subtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks the whole row dirty so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 3 alone is enough: every check in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // An id that matches none of the three variables changes nothing and returns false.
        boolean variableSet = true;
        if (7 == variableId) {
            setCheckboxClickListener((android.view.View.OnClickListener) variable);
        }
        else if (35 == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            setPlayer((com.calsator.android.data.ws.model.Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckboxClickListener(@Nullable android.view.View.OnClickListener CheckboxClickListener) {
        this.mCheckboxClickListener = CheckboxClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(@Nullable java.lang.Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPlayer(@Nullable com.calsator.android.data.ws.model.Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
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
        android.view.View.OnClickListener checkboxClickListener = mCheckboxClickListener;
        java.lang.Boolean isChecked = mIsChecked;
        com.calsator.android.data.ws.model.Player player = mPlayer;

        // Mask 0xa is bits 1 and 3, so the checked state is reapplied after setIsChecked or a full
        // invalidate; for example, after setIsChecked(null), safeUnbox yields false and the box is
        // unchecked.
        long dirtyFlagsParcel = (dirtyFlags & 0xaL);
        boolean androidxDatabindingViewDataBindingSafeUnboxIsChecked = false;
        if (dirtyFlagsParcel != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxIsChecked = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
            }
        }
        java.lang.String playerRole = null;
        com.calsator.android.data.ws.model.Profile playerProfile = null;
        java.lang.String playerProfileFullName = null;

        // Mask 0xc covers setPlayer and a full invalidate; a null player leaves role, profile and
        // full name null, so both texts and the avatar receive null.
        if ((dirtyFlags & 0xcL) != 0) {



                // read player.role
                playerRole = (player != null) ? player.getRole() : null;
                // read player.profile
                playerProfile = (player != null) ? player.getProfile() : null;


                // read player.profile.fullName
                playerProfileFullName = (playerProfile != null) ? playerProfile.getFullName() : null;
        }
        if ((dirtyFlagsParcel) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setChecked(this.checkbox, androidxDatabindingViewDataBindingSafeUnboxIsChecked);
        }
        // Mask 0x9 puts the same listener on the checkbox and on the inner layout, so tapping
        // either runs one handler; a null listener removes it from both.
        if ((dirtyFlags & 0x9L) != 0) {

            this.checkbox.setOnClickListener(checkboxClickListener);
            this.mboundView3.setOnClickListener(checkboxClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.calsator.android.utils.binding.ImagesBindingKt.loadAvatar(this.ivAvatar, playerProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, playerRole);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, playerProfileFullName);
        }
        // Bit 3 is set only by invalidateAll, so the spacing_7 and spacing_11 padding is applied
        // on the first pass and after later full invalidations, never after a single setter.
        if ((dirtyFlags & 0x8L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setHorizontalPadding(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.spacing_7));
            com.calsator.android.utils.binding.GenericViewBindingKt.setVerticalPadding(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.spacing_11));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkboxClickListener
        flag 1 (0x2L): isChecked
        flag 2 (0x4L): player
        flag 3 (0x8L): null
    flag mapping end*/
}
