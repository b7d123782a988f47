package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsator.android.R;

public class ItemGoodDealBindingImpl extends ItemGoodDealBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sponsor_container, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemGoodDealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGoodDealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.ivLogo.setTag(null);
        this.ivMain.setTag(null);
        this.ivMainOverlay.setTag(null);
        this.ivSponsor.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDetail.setTag(null);
        this.tvName.setTag(null);
        this.tvSoldOut.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (17 == variableId) {
            setDeal((com.calsator.android.data.ws.model.GoodDeal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeal(@Nullable com.calsator.android.data.ws.model.GoodDeal Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.android.data.ws.model.GoodDeal deal = mDeal;
        com.calsator.android.data.ws.model.GoodDealVisual dealVisual = null;
        java.lang.String dealVisualUrl = null;
        com.calsator.android.data.ws.model.GoodDealAnnouncer dealAnnouncer = null;
        com.calsator.android.data.ws.model.GoodDealVisual dealAnnouncerLogo = null;
        java.lang.String dealAnnouncerLogoUrl = null;
        java.lang.String dealAnnouncerName = null;
        java.lang.String dealDetail = null;
        com.calsator.android.data.ws.model.GoodDealSponsor dealSponsor = null;
        com.calsator.android.data.ws.model.GoodDealVisual dealSponsorLogo = null;
        java.lang.String dealSponsorLogoUrl = null;
        boolean dealWithoutToken = false;
        boolean dealAvailableTokensInt0 = false;
        int dealSoldOutViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (deal != null) {
                    // read deal.visual
                    dealVisual = deal.getVisual();
                    // read deal.announcer
                    dealAnnouncer = deal.getAnnouncer();
                    // read deal.detail
                    dealDetail = deal.getDetail();
                    // read deal.sponsor
                    dealSponsor = deal.getSponsor();
                    // read deal.withoutToken
                    dealWithoutToken = deal.getWithoutToken();
                    // read deal.availableTokens == 0
                    dealAvailableTokensInt0 = deal.getAvailableTokens() == 0;
                }


                if (dealVisual != null) {
                    // read deal.visual.url
                    dealVisualUrl = dealVisual.getUrl();
                }
                if (dealAnnouncer != null) {
                    // read deal.announcer.logo
                    dealAnnouncerLogo = dealAnnouncer.getLogo();
                    // read deal.announcer.name
                    dealAnnouncerName = dealAnnouncer.getName();
                }
                if (dealAnnouncerLogo != null) {
                    // read deal.announcer.logo.url
                    dealAnnouncerLogoUrl = dealAnnouncerLogo.getUrl();
                }
                if (dealSponsor != null) {
                    // read deal.sponsor.logo
                    dealSponsorLogo = dealSponsor.getLogo();
                }
                if (dealSponsorLogo != null) {
                    // read deal.sponsor.logo.url
                    dealSponsorLogoUrl = dealSponsorLogo.getUrl();
                }
                // read !deal.withoutToken && deal.availableTokens == 0 ? View.VISIBLE : View.GONE
                dealSoldOutViewVISIBLEViewGONE = ((!dealWithoutToken) && (dealAvailableTokensInt0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.ImagesBindingKt.loadCircleImage(this.ivLogo, dealAnnouncerLogoUrl);
            com.calsator.android.utils.binding.ImagesBindingKt.loadImage(this.ivMain, dealVisualUrl);
            this.ivMainOverlay.setVisibility(dealSoldOutViewVISIBLEViewGONE);
            com.calsator.android.utils.binding.ImagesBindingKt.loadImage(this.ivSponsor, dealSponsorLogoUrl);
            TextViewBindingAdapter.setText(this.tvDetail, dealDetail);
            TextViewBindingAdapter.setText(this.tvName, dealAnnouncerName);
            this.tvSoldOut.setVisibility(dealSoldOutViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): deal
        flag 1 (0x2L): null
    flag mapping end*/
}
