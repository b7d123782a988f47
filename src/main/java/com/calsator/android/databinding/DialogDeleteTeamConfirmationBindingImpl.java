/*
 * Shows a team's logo and name in the delete-team confirmation dialog layout and wires a click
 * listener onto the delete button. setTeam and setDeleteClickListener store their values and set
 * separate dirty bits. executeBindings reads those bits to decide which views to touch: the team
 * bit refreshes the logo and name, and the listener bit refreshes only the button. invalidateAll
 * sets a third bit that both checks accept, and the constructor uses it to force the first full
 * pass.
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

public class DialogDeleteTeamConfirmationBindingImpl extends DialogDeleteTeamConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 come from this table. Slots 0 to 3 are the root, logo, name and delete
        // button, whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_confirmation, 5);
        sViewsWithIds.put(R.id.loader, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogDeleteTeamConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDeleteTeamConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. Slot 3 holds the delete
        // button, slot 1 the logo and slot 2 the team name.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.btnDelete.setTag(null);
        this.ivTeamLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTeamName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 & 0x5 and 0x4 & 0x6 are both nonzero, so the next pass sets the listener,
                // the logo and the name.
                mDirtyFlags = 0x4L;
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
        // A value of the wrong type for id 60 or 19 fails the cast with ClassCastException. Any
        // other id returns false.
        if (60 == variableId) {
            setTeam((com.calsator.android.data.ws.model.Team) variable);
        }
        else if (19 == variableId) {
            setDeleteClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which matches only the 0x5 checks, so the logo and name refresh but the listener
     * is not set again.
     */
    public void setTeam(@Nullable com.calsator.android.data.ws.model.Team Team) {
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Sets 0x2. Because 0x2 & 0x5 is 0, changing only the listener never reloads the logo or
     * resets the name.
     */
    public void setDeleteClickListener(@Nullable android.view.View.OnClickListener DeleteClickListener) {
        this.mDeleteClickListener = DeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
        // Flags are copied and cleared under the lock, so a bit that a setter raises during this
        // pass survives to the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.android.data.ws.model.Team team = mTeam;
        java.lang.String teamName = null;
        android.view.View.OnClickListener deleteClickListener = mDeleteClickListener;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null team, teamName stays null. The name view then gets null text, while
                // loadTeamLogo still receives the null team.
                if (team != null) {
                    // read team.name
                    teamName = team.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.btnDelete.setOnClickListener(deleteClickListener);
        }
        // The logo and name refresh together whenever bit 0x1 or 0x4 was set.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.ImagesBindingKt.loadTeamLogo(this.ivTeamLogo, team);
            TextViewBindingAdapter.setText(this.tvTeamName, teamName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): deleteClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
