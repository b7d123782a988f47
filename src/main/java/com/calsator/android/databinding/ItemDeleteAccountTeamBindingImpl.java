/*
 * Concrete binding for item_delete_account_team that shows a team's logo, its name, and the role
 * of the team's me player. setTeam stores the team, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later copies and clears the flags under the lock, reads the values through
 * null-checked getters and pushes them to the views. Bit 0x2 is the invalidate-all flag set by the
 * constructor, so the first pass runs even if no team was ever set.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsator.android.data.ws.model.Team;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.utils.binding.ImagesBindingKt;

public class ItemDeleteAccountTeamBindingImpl extends ItemDeleteAccountTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table is used here; mapBindings places the root and the three child views in slots
        // 0 to 3 without looking anything up by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDeleteAccountTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slot 0 for the root plus slots 1 to 3 for ivMain, tvTeamName and tvTeamRole.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeleteAccountTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tags of all four bound views; afterwards setRootTag stores this binding on
        // the root.
        this.ivMain.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTeamName.setTag(null);
        this.tvTeamRole.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It falls inside the 0x3 mask that executeBindings
                // tests, so every view is refreshed on the next pass.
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
        // 60 is the variable id routed to setTeam. setTeam announces the same id, so the two must
        // stay equal.
        if (60 == variableId) {
            setTeam((Team) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeam(@Nullable Team team) {
        this.mTeam = team;
        synchronized(this) {
            // OR-ing keeps any pending invalidate-all bit, so a setTeam right after construction
            // leaves 0x3 set and still needs only one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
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
            // Copying and zeroing under the lock means a setTeam during the pass sets a fresh bit
            // and leads to another rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamLogoUrl = null;
        java.lang.String teamMeRole = null;
        java.lang.String teamName = null;
        Team team = mTeam;
        Player teamMe = null;

        // Either bit triggers the reads. With a null team all three values stay null. If the team
        // is present but getMe returns null, only the role stays null; for example, a named team
        // without a me player shows its name and a null role text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (team != null) {
                    // read team.me
                    teamMe = team.getMe();
                    // read team.logoUrl
                    teamLogoUrl = team.getLogoUrl();
                    // read team.name
                    teamName = team.getName();
                }


                if (teamMe != null) {
                    // read team.me.role
                    teamMeRole = teamMe.getRole();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes happen under the same mask as the reads, so the views always get values from
            // the team snapshot taken above. loadCircleImage may receive a null URL.
            ImagesBindingKt.loadCircleImage(this.ivMain, teamLogoUrl);
            TextViewBindingAdapter.setText(this.tvTeamName, teamName);
            TextViewBindingAdapter.setText(this.tvTeamRole, teamMeRole);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
    flag mapping end*/
}
