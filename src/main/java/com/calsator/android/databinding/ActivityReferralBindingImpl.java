/*
 * Binds the referral screen's views to five click-listener variables and sets the toolbar title.
 * At construction the root is mapped into a 39-slot array: slots 7 to 38 come from the id table in
 * the static block, and slots 0 to 6 are the views whose tags the constructor clears. Each setter
 * stores its listener, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits under the same lock. It then reapplies only the listeners whose
 * own bit, or the full-refresh bit 0x20, is set.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.utils.binding.GenericViewBindingKt;
import com.calsator.android.widget.WrapContentHeightViewPager;
import com.calsator.android.widget.DottedLineView;

public class ActivityReferralBindingImpl extends ActivityReferralBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots start at 7 because 0 to 6 belong
     * to the views that receive bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root layout, taken from slot 0.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mboundView5 receives the learn-more listener and mboundView6 the terms listener; unlike the
     * other bound views they have no field in the parent class, so they are kept here for
     * executeBindings.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Pending-work bits: 0x1 how-it-works, 0x2 terms, 0x4 share-link, 0x8 learn-more, 0x10
     * copy-link, 0x20 full refresh. Starts as all ones, but the constructor's invalidateAll
     * narrows it to 0x20 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_bottom, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.container_top, 9);
        sViewsWithIds.put(R.id.iv_top, 10);
        sViewsWithIds.put(R.id.iv_pattern_arrow, 11);
        sViewsWithIds.put(R.id.iv_pattern_angle, 12);
        sViewsWithIds.put(R.id.container_middle, 13);
        sViewsWithIds.put(R.id.tv_text_for_you1, 14);
        sViewsWithIds.put(R.id.tv_text_for_you2, 15);
        sViewsWithIds.put(R.id.tv_text_for_you3, 16);
        sViewsWithIds.put(R.id.view_pager, 17);
        sViewsWithIds.put(R.id.container_godfather, 18);
        sViewsWithIds.put(R.id.tv_label_top_reward_godfather, 19);
        sViewsWithIds.put(R.id.separator_godfather, 20);
        sViewsWithIds.put(R.id.tv_club_reward_title_godfather, 21);
        sViewsWithIds.put(R.id.tv_club_reward_reward_godfather, 22);
        sViewsWithIds.put(R.id.tv_team_reward_title_godfather, 23);
        sViewsWithIds.put(R.id.tv_team_reward_reward_godfather, 24);
        sViewsWithIds.put(R.id.container_godson, 25);
        sViewsWithIds.put(R.id.tv_label_top_reward_godson, 26);
        sViewsWithIds.put(R.id.separator_godson, 27);
        sViewsWithIds.put(R.id.tv_club_reward_title_godson, 28);
        sViewsWithIds.put(R.id.tv_club_reward_reward_godson, 29);
        sViewsWithIds.put(R.id.tv_team_reward_title_godson, 30);
        sViewsWithIds.put(R.id.tv_team_reward_reward_godson, 31);
        sViewsWithIds.put(R.id.dot_left, 32);
        sViewsWithIds.put(R.id.dot_right, 33);
        sViewsWithIds.put(R.id.tv_your_referrals, 34);
        sViewsWithIds.put(R.id.container_referrals, 35);
        sViewsWithIds.put(R.id.tv_current_referrals_empty, 36);
        sViewsWithIds.put(R.id.recycler_view, 37);
        sViewsWithIds.put(R.id.loader, 38);
    }


    public ActivityReferralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one more than the highest slot index, 38.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ActivityReferralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which matches onFieldChange
        // returning false; each cast fixes which slot feeds which view field, so these indices
        // must agree with the id table.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4],
                (Button) bindings[2], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[25],
                (ConstraintLayout) bindings[13], (FrameLayout) bindings[35], (ConstraintLayout) bindings[9],
                (View) bindings[32], (View) bindings[33], (ImageView) bindings[12],
                (ImageView) bindings[11], (ImageView) bindings[10], (ProgressBar) bindings[38],
                (RecyclerView) bindings[37], (ScrollView) bindings[8],
                (DottedLineView) bindings[20], (DottedLineView) bindings[27],
                (Toolbar) bindings[1], (TextView) bindings[22], (TextView) bindings[29],
                (TextView) bindings[21], (TextView) bindings[28], (TextView) bindings[36], (TextView) bindings[19],
                (TextView) bindings[26], (TextView) bindings[24], (TextView) bindings[31],
                (TextView) bindings[23], (TextView) bindings[30], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[34],
                (WrapContentHeightViewPager) bindings[17]);
        this.btnCopyLink.setTag(null);
        this.btnHowItWorks.setTag(null);
        this.btnShareLink.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets only 0x20, which every mask in executeBindings includes, so the first pass applies
        // every listener (still null) and the toolbar text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone already makes every block in executeBindings
            // run, so the individual listener bits would add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bits from setters whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id selects one listener; an unlisted id returns false so the caller learns the
        // variable is not used here. A value of another type makes the cast throw
        // ClassCastException, while null passes and clears that listener on the next pass.
        if (31 == variableId) {
            setHowItWorksClickListener((View.OnClickListener) variable);
        } else if (61 == variableId) {
            setTermsClickListener((View.OnClickListener) variable);
        } else if (53 == variableId) {
            setShareLinkClickListener((View.OnClickListener) variable);
        } else if (40 == variableId) {
            setLearnMoreClickListener((View.OnClickListener) variable);
        } else if (15 == variableId) {
            setCopyLinkClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHowItWorksClickListener(@Nullable View.OnClickListener HowItWorksClickListener) {
        this.mHowItWorksClickListener = HowItWorksClickListener;
        synchronized (this) {
            // The field is written before the bit is set, so a pass that sees the bit also reads
            // the new listener.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this listener, so property observers of the
        // binding are told which variable changed.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTermsClickListener(@Nullable View.OnClickListener TermsClickListener) {
        this.mTermsClickListener = TermsClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setShareLinkClickListener(@Nullable View.OnClickListener ShareLinkClickListener) {
        this.mShareLinkClickListener = ShareLinkClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLearnMoreClickListener(@Nullable View.OnClickListener LearnMoreClickListener) {
        this.mLearnMoreClickListener = LearnMoreClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setCopyLinkClickListener(@Nullable View.OnClickListener CopyLinkClickListener) {
        this.mCopyLinkClickListener = CopyLinkClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter that runs during the rest of this method
        // sets its bit after the clear and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are read into locals once so every view in this pass gets the same value.
        View.OnClickListener HowItWorksClickListener = mHowItWorksClickListener;
        View.OnClickListener TermsClickListener = mTermsClickListener;
        View.OnClickListener ShareLinkClickListener = mShareLinkClickListener;
        View.OnClickListener LearnMoreClickListener = mLearnMoreClickListener;
        View.OnClickListener CopyLinkClickListener = mCopyLinkClickListener;

        // Each mask is one listener bit plus 0x20. After only setCopyLinkClickListener, dirtyFlags
        // is 0x10: 0x10 & 0x30 is nonzero, so this block runs, while 0x10 & 0x21, 0x24, 0x28, 0x22
        // and 0x20 are all zero.
        if ((dirtyFlags & 0x30L) != 0) {
            this.btnCopyLink.setOnClickListener(CopyLinkClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.btnHowItWorks.setOnClickListener(HowItWorksClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.btnShareLink.setOnClickListener(ShareLinkClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView5.setOnClickListener(LearnMoreClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView6.setOnClickListener(TermsClickListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full refresh, since no variable feeds the title; the string comes
            // from the toolbar's own resources.
            GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_referral_toolbar));
        }
    }
}
