/*
 * Implements the player stats binding with one dirty bit per bindable value and one refresh bit,
 * and applies values to views on the next rebind. Each setter stores its value, ORs its bit into
 * mDirtyFlags under the object lock, notifies the property ID and requests a rebind.
 * executeBindings then takes and clears the flags and updates only the views whose bits are set.
 * Visibilities go straight to setVisibility, and isFemaleTeam picks one of two string sets for the
 * toolbar and empty-state texts. invalidateAll sets refresh bit 0x40, which every mask includes.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsator.android.R;

public class ActivityPlayerStatsBindingImpl extends ActivityPlayerStatsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views are found by ID. mapBindings fills slots 0 to 11 from the layout
        // itself, and slots 12 and 13 are passed on as headerRecyclerView and ivEmptyMain.
        sViewsWithIds.put(R.id.header_recycler_view, 12);
        sViewsWithIds.put(R.id.iv_empty_main, 13);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;

    public ActivityPlayerStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the views mapped from the layout. The two views found by ID are not
        // cleared here.
        this.content.setTag(null);
        this.divider.setTag(null);
        this.groupRecyclerView.setTag(null);
        this.headerRecyclerContainer.setTag(null);
        this.mainRecyclerView.setTag(null);
        // Slots 10, 11 and 7 become private views that executeBindings drives from loader, error
        // and empty-mode visibility.
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.toolbar.setTag(null);
        this.tvEmptySubtitle.setTag(null);
        this.tvEmptyTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled rebind sees every field set. It also replaces the
        // all-ones start value with the refresh bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No property bit is set, but every mask in executeBindings contains 0x40, so
                // every branch runs.
                mDirtyFlags = 0x40L;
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
        // Each known property ID goes to its typed setter. The cast throws ClassCastException for
        // a value of the wrong type, and an unknown ID returns false with nothing stored.
        if (27 == variableId) {
            setErrorVisibility((Integer) variable);
        }
        else if (30 == variableId) {
            setGroupStatsVisibility((Integer) variable);
        }
        else if (41 == variableId) {
            setLoaderVisibility((Integer) variable);
        }
        else if (37 == variableId) {
            setIsFemaleTeam((Boolean) variable);
        }
        else if (24 == variableId) {
            setEmptyModeVisibility((Integer) variable);
        }
        else if (56 == variableId) {
            setStatsVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The ID given to notifyPropertyChanged is the same one setVariable routes here. Bit 0x1 is
     * part of the error mask 0x41 in executeBindings.
     */
    public void setErrorVisibility(@Nullable Integer ErrorVisibility) {
        this.mErrorVisibility = ErrorVisibility;
        // The bit is ORed under the lock, so an executeBindings running at the same time cannot
        // clear it between its read and its reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row lead to a single pass with all their bits set.
        super.requestRebind();
    }
    public void setGroupStatsVisibility(@Nullable Integer GroupStatsVisibility) {
        this.mGroupStatsVisibility = GroupStatsVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setLoaderVisibility(@Nullable Integer LoaderVisibility) {
        this.mLoaderVisibility = LoaderVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the string choice and the three text updates under mask 0x48.
     */
    public void setIsFemaleTeam(@Nullable Boolean IsFemaleTeam) {
        this.mIsFemaleTeam = IsFemaleTeam;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setEmptyModeVisibility(@Nullable Integer EmptyModeVisibility) {
        this.mEmptyModeVisibility = EmptyModeVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setStatsVisibility(@Nullable Integer StatsVisibility) {
        this.mStatsVisibility = StatsVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags in one locked step means a setter that runs during the
        // bind sets its bit again and gets another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch below uses the same value.
        java.lang.Integer errorVisibility = mErrorVisibility;
        java.lang.Integer groupStatsVisibility = mGroupStatsVisibility;
        java.lang.Integer loaderVisibility = mLoaderVisibility;
        java.lang.Boolean isFemaleTeam = mIsFemaleTeam;
        java.lang.Integer emptyModeVisibility = mEmptyModeVisibility;
        java.lang.Integer statsVisibility = mStatsVisibility;

        // A default is kept only when its branch is skipped, and in that case the view writes that
        // use it are skipped too.
        int androidxDatabindingViewDataBindingSafeUnboxErrorVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxGroupStatsVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptyTitleString = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamToolbarString = null;
        int androidxDatabindingViewDataBindingSafeUnboxEmptyModeVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeam = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptySubtitleString = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatsVisibility = 0;

        // safeUnbox turns a null Integer into 0, so an unset error visibility leaves mboundView11
        // visible.
        if ((dirtyFlags & 0x41L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(errorVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxErrorVisibility = androidx.databinding.ViewDataBinding.safeUnbox(errorVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(groupStatsVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxGroupStatsVisibility = androidx.databinding.ViewDataBinding.safeUnbox(groupStatsVisibility);
        }
        // Example: after setLoaderVisibility alone the flags are 0x4. Since 0x4 & 0x44 is nonzero
        // and 0x4 & 0x41, 0x42, 0x48, 0x50 and 0x60 are all 0, only this read and the mboundView10
        // update run.
        if ((dirtyFlags & 0x44L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility = androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isFemaleTeam)
                    androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeam = androidx.databinding.ViewDataBinding.safeUnbox(isFemaleTeam);
            // These bits are added only to the local copy and record which string set was chosen;
            // mDirtyFlags is not changed.
            if((dirtyFlags & 0x48L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeam) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // True picks the first resources, while false or null (safeUnbox gives false)
                // picks the _2 variants. Each string is loaded from the resources of the view that
                // will show it.
                if (androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeam) {
                    androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptyTitleString = tvEmptyTitle.getResources().getString(R.string.activity_player_stats_tv_empty_title);
                    androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamToolbarString = toolbar.getResources().getString(R.string.activity_player_stats_toolbar);
                    androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptySubtitleString = tvEmptySubtitle.getResources().getString(R.string.activity_player_stats_tv_empty_subtitle);
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptyTitleString = tvEmptyTitle.getResources().getString(R.string.activity_player_stats_tv_empty_title_2);
                    androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamToolbarString = toolbar.getResources().getString(R.string.activity_player_stats_toolbar_2);
                    androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptySubtitleString = tvEmptySubtitle.getResources().getString(R.string.activity_player_stats_tv_empty_subtitle_2);
                }
        }
        if ((dirtyFlags & 0x50L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(emptyModeVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxEmptyModeVisibility = androidx.databinding.ViewDataBinding.safeUnbox(emptyModeVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(statsVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxStatsVisibility = androidx.databinding.ViewDataBinding.safeUnbox(statsVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // statsVisibility alone sets four views at once: the divider, the header container,
            // the main list and the title.
            this.divider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStatsVisibility);
            this.headerRecyclerContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStatsVisibility);
            this.mainRecyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStatsVisibility);
            this.tvTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStatsVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // groupRecyclerView follows only groupStatsVisibility, independently of the four stats
            // views.
            this.groupRecyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxGroupStatsVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.mboundView10.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView11.setVisibility(androidxDatabindingViewDataBindingSafeUnboxErrorVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEmptyModeVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The toolbar text goes through an app-defined adapter, while the two empty-state
            // texts use the library's TextViewBindingAdapter.
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamToolbarString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptySubtitle, androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptySubtitleString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptyTitle, androidxDatabindingViewDataBindingSafeUnboxIsFemaleTeamTvEmptyTitleString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorVisibility
        flag 1 (0x2L): groupStatsVisibility
        flag 2 (0x4L): loaderVisibility
        flag 3 (0x8L): isFemaleTeam
        flag 4 (0x10L): emptyModeVisibility
        flag 5 (0x20L): statsVisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
