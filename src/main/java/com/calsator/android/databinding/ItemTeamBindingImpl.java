/*
 * Binds one team row's views to four variables: a click listener for the more button, a Team, a
 * Boolean for the current-team indicator and an Integer sport icon. The variables are tracked by a
 * bitmask of dirty flags. Each setter stores its value, sets one bit (0x1 listener, 0x2 team, 0x4
 * indicator, 0x8 icon) and requests a rebind. invalidateAll sets 0x10, which every mask tested in
 * executeBindings includes, so a full pass refreshes every view. executeBindings takes and clears
 * the flags under the object's lock, then updates only the views whose masks overlap the bits it
 * took. setVariable routes BR ids to the typed setters.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.BR;
import com.calsator.android.R;
import com.calsator.android.utils.binding.GenericViewBindingKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTeamBindingImpl extends ItemTeamBinding {

    /**
     * Null because the layout includes no other layouts through this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to their fixed slots 7, 8 and 9 in
        // the bindings array, so mapBindings can still place them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_name, 7);
        sViewsWithIds.put(R.id.iv_messages, 8);
        sViewsWithIds.put(R.id.tv_messages, 9);
    }

    public ItemTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 10-slot array, indexes 0 to 9, which the private
        // constructor then unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // reporting a change. The slot-to-parameter order here must match the superclass
        // constructor, or views get swapped or fail their casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the views carrying expressions, once
        // they are held in fields.
        this.ivCurrentIndicator.setTag(null);
        this.ivMore.setTag(null);
        this.ivTeamLogo.setTag(null);
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvRole.setTag(null);
        this.tvSportName.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even with all
        // variables still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because each mask in executeBindings contains 0x10, so
                // earlier pending bits are already covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setters and executeBindings use to change the flags.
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
        if (BR.moreButtonClick == variableId) {
            setMoreButtonClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.team == variableId) {
            setTeam((com.calsator.android.data.ws.model.Team) variable);
        }
        else if (BR.currentTeamIndicatorIsVisible == variableId) {
            setCurrentTeamIndicatorIsVisible((java.lang.Boolean) variable);
        }
        else if (BR.sportIcon == variableId) {
            setSportIcon((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoreButtonClick(@Nullable android.view.View.OnClickListener MoreButtonClick) {
        // Each setter follows the same steps: store the field, set its bit under the lock, notify
        // observers of this property, then request a rebind.
        this.mMoreButtonClick = MoreButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moreButtonClick);
        super.requestRebind();
    }
    @Override
    public void setTeam(@Nullable com.calsator.android.data.ws.model.Team Team) {
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.team);
        super.requestRebind();
    }
    @Override
    public void setCurrentTeamIndicatorIsVisible(@Nullable java.lang.Boolean CurrentTeamIndicatorIsVisible) {
        this.mCurrentTeamIndicatorIsVisible = CurrentTeamIndicatorIsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.currentTeamIndicatorIsVisible);
        super.requestRebind();
    }
    @Override
    public void setSportIcon(@Nullable java.lang.Integer SportIcon) {
        this.mSportIcon = SportIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sportIcon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields bound, there is never a change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock. A setter that runs during the
        // rest of this pass sets fresh bits and causes another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so that the whole pass works from one set of values.
        android.view.View.OnClickListener moreButtonClick = mMoreButtonClick;
        com.calsator.android.data.ws.model.Team team = mTeam;
        java.lang.Boolean currentTeamIndicatorIsVisible = mCurrentTeamIndicatorIsVisible;
        java.lang.Integer sportIcon = mSportIcon;

        java.lang.String teamMeRole = null;
        java.lang.String teamSportLocalizedName = null;
        java.lang.String teamFullName = null;
        // 0x12 is the team bit 0x2 plus the invalidate bit 0x10. After only setTeam the flags are
        // 0x2, and 0x2 & 0x12 = 0x2, so the texts are recomputed. After only setSportIcon the
        // flags are 0x8, and 0x8 & 0x12 = 0, so this step is skipped.
        if ((dirtyFlags & 0x12L) != 0) {



                // A null team leaves all three strings null, which clears the texts. A null me or
                // sport clears only the role or the sport name.
                if (team != null) {
                    // read team.me
                    com.calsator.android.data.ws.model.Player teamMe = team.getMe();
                    // read team.sport
                    com.calsator.android.data.ws.model.Sport teamSport = team.getSport();
                    // read team.fullName
                    teamFullName = team.getFullName();


                    // read team.me.role
                    teamMeRole = (teamMe != null) ? teamMe.getRole() : null;
                    // read team.sport.localizedName
                    teamSportLocalizedName = (teamSport != null) ? teamSport.getLocalizedName() : null;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // safeUnbox turns a null Boolean into false before it reaches setIsVisible.
            GenericViewBindingKt.setIsVisible(this.ivCurrentIndicator, androidx.databinding.ViewDataBinding.safeUnbox(currentTeamIndicatorIsVisible));
        }
        // 0x11 is the listener bit 0x1 plus the invalidate bit.
        if ((dirtyFlags & 0x11L) != 0) {

            this.ivMore.setOnClickListener(moreButtonClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // loadTeamLogo is given the team even when it is null.
                com.calsator.android.utils.binding.ImagesBindingKt.loadTeamLogo(this.ivTeamLogo, team);
                TextViewBindingAdapter.setText(this.tvName, teamFullName);
                TextViewBindingAdapter.setText(this.tvRole, teamMeRole);
                TextViewBindingAdapter.setText(this.tvSportName, teamSportLocalizedName);
        }
        // 0x18 is the icon bit 0x8 plus the invalidate bit. It runs apart from the team block,
        // which also writes tvSportName.
        if ((dirtyFlags & 0x18L) != 0) {

            // A null icon is unboxed to 0 before it is passed on.
            com.calsator.android.utils.binding.TextBindingKt.setStartDrawableRes(this.tvSportName, androidx.databinding.ViewDataBinding.safeUnbox(sportIcon));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
