/*
 * Binds a deal-details screen: it maps the inflated view tree into typed view fields, keeps three
 * variables (a back-click listener, a GoodDeal and a see-code listener) and pushes them into the
 * views when a rebind runs. Each setter stores its value, sets one bit in mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views that depend on them. Bit 0x8, set by invalidateAll, stands for a full
 * refresh, which is why every mask tested in executeBindings includes it.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.GoodDeal;

public class ActivityDealDetailsBindingImpl extends ActivityDealDetailsBinding  {

    /**
     * No included layouts, so mapBindings has only this layout's own views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array for views located by id; slots 10 to 16
     * are filled this way, while slots 0 to 9 hold the root and the views that receive bound
     * values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_logo, 10);
        sViewsWithIds.put(R.id.overlay, 11);
        sViewsWithIds.put(R.id.sponsor_container, 12);
        sViewsWithIds.put(R.id.iv_sponsor, 13);
        sViewsWithIds.put(R.id.logo_guideline, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.loader, 16);
    }
    /**
     * The root ConstraintLayout gets its own field here because the base class keeps no reference
     * to it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityDealDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each view index from 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDealDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            );
        // These are the views located through their layout tags; the tags are cleared once mapping
        // is done.
        this.ivBack.setTag(null);
        this.ivDealBody.setTag(null);
        this.ivLogo.setTag(null);
        this.ivMain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAnnouncerName.setTag(null);
        this.tvConditions.setTag(null);
        this.tvDealDescription.setTag(null);
        this.tvDealDetail.setTag(null);
        this.tvSeeCode.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones; invalidateAll replaces
        // that with the single 0x8 bit so the first rebind fills every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, since 0x8 alone already makes every mask in executeBindings match.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter or by invalidateAll has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its binding id: 4 goes to the back listener, 17 to the deal and 51 to
     * the see-code listener. Any other id returns false. An object of the wrong type fails the
     * cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setDeal((com.calsator.android.data.ws.model.GoodDeal) variable);
        }
        else if (51 == variableId) {
            setSeeCodeListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before its bit is set, so a rebind that sees the bit also sees the new
     * value; notifyPropertyChanged uses the same id that setVariable accepts.
     */
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDeal(@Nullable GoodDeal Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setSeeCodeListener(@Nullable android.view.View.OnClickListener SeeCodeListener) {
        this.mSeeCodeListener = SeeCodeListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a setter running during this pass
        // sets fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        com.calsator.android.data.ws.model.GoodDeal deal = mDeal;
        android.view.View.OnClickListener seeCodeListener = mSeeCodeListener;
        java.lang.String dealDealDetail = null;
        java.lang.String dealAnnouncerName = null;
        com.calsator.android.data.ws.model.GoodDealVisual dealVisualBody = null;
        java.lang.String dealDealDescription = null;
        boolean dealWithoutToken = false;
        java.lang.String dealVisualBodyUrl = null;
        com.calsator.android.data.ws.model.GoodDealVisual dealVisual = null;
        boolean tvSeeCodeEnabled = false;
        java.lang.String dealConditions = null;
        com.calsator.android.data.ws.model.GoodDealAnnouncer dealAnnouncer = null;
        java.lang.String dealVisualUrl = null;
        java.lang.String dealAnnouncerLogoUrl = null;
        com.calsator.android.data.ws.model.GoodDealVisual dealAnnouncerLogo = null;
        boolean dealAvailableTokensInt0 = false;

        // 0xa is the deal bit 0x2 plus 0x8. A null deal leaves every derived value at its null or
        // false default, so the views are cleared rather than left unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
                if (deal != null) {
                    // read deal.withoutToken
                    dealWithoutToken = deal.getWithoutToken();
                    // read deal.detail
                    dealDealDetail = deal.getDetail();
                    // read deal.announcer
                    dealAnnouncer = deal.getAnnouncer();
                    // read deal.conditions
                    dealConditions = deal.getConditions();
                    // read deal.description
                    dealDealDescription = deal.getDescription();
                    // read deal.visualBody
                    dealVisualBody = deal.getVisualBody();
                    // read deal.visual
                    dealVisual = deal.getVisual();
                }
            // Picks the branch of the enabled expression: 0x20 when the deal needs no token, 0x10
            // otherwise. These two bits live only in the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0xaL) != 0) {
                if(dealWithoutToken) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Each nested read is guarded, so a missing announcer, visual or logo yields a
                // null name or URL instead of an exception.
                if (dealAnnouncer != null) {
                    // read deal.announcer.logo
                    dealAnnouncerLogo = dealAnnouncer.getLogo();
                    // read deal.announcer.name
                    dealAnnouncerName = dealAnnouncer.getName();
                }

                if (dealVisualBody != null) {
                    // read deal.visualBody.url
                    dealVisualBodyUrl = dealVisualBody.getUrl();
                }

                if (dealVisual != null) {
                    // read deal.visual.url
                    dealVisualUrl = dealVisual.getUrl();
                }

                if (dealAnnouncerLogo != null) {
                    // read deal.announcer.logo.url
                    dealAnnouncerLogoUrl = dealAnnouncerLogo.getUrl();
                }
        }

        // availableTokens is read only on the 0x10 branch, where withoutToken is false. A deal
        // with withoutToken false and 0 tokens gives false here and disables the button; with 3
        // tokens it gives true. A null deal also takes this branch and stays false.
        if ((dirtyFlags & 0x10L) != 0) {
            if(deal != null) {
                // read deal.availableTokens != 0
                dealAvailableTokensInt0 = deal.getAvailableTokens() != 0;
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // the code button is enabled when the deal needs no token or tokens are still available
            tvSeeCodeEnabled = ((!dealWithoutToken)) ? (dealAvailableTokensInt0) : (true);
        }
        // 0x9 is the back-listener bit 0x1 plus 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            this.ivBack.setOnClickListener(backClickListener);
        }
        // All image and text views are refreshed together whenever the deal changes, with null
        // URLs and texts passed on as they are; the detail text goes through setHtmlText instead
        // of plain setText.
        if ((dirtyFlags & 0xaL) != 0) {
            com.calsator.android.utils.binding.ImagesBindingKt.loadImage(this.ivDealBody, dealVisualBodyUrl);
            com.calsator.android.utils.binding.ImagesBindingKt.loadCircleImage(this.ivLogo, dealAnnouncerLogoUrl);
            com.calsator.android.utils.binding.ImagesBindingKt.loadImage(this.ivMain, dealVisualUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnnouncerName, dealAnnouncerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConditions, dealConditions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDealDescription, dealDealDescription);
            com.calsator.android.utils.binding.TextBindingKt.setHtmlText(this.tvDealDetail, dealDealDetail);
            this.tvSeeCode.setEnabled(tvSeeCodeEnabled);
        }
        // 0xc is the see-code-listener bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvSeeCode.setOnClickListener(seeCodeListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
