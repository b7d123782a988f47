/*
 * Fills the deal token dialog from its bound variables, using a bit mask of dirty flags. Each
 * setter stores its value, sets one bit and requests a rebind; executeBindings later takes and
 * clears the mask under the object lock and updates only the views whose inputs changed, while the
 * invalidate-all bit forces every group to run. The constructor collects the seven bound views
 * through mapBindings, clears their tags and calls invalidateAll so the first pass writes every
 * view. No observable fields are watched, so values change only through the setters.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.utils.binding.ImagesBindingKt;

public class DialogDealTokenBindingImpl extends DialogDealTokenBinding  {

    /**
     * Both static tables are null: there are no included layouts and no extra views mapped by id
     * alone for mapBindings to use.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;

    public DialogDealTokenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the array mapBindings fills, one slot per bound view, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDealTokenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 2 go to ivLogo, tvCode and tvDealDetail in the base constructor's
        // parameter order; 0 local fields means onFieldChange has nothing to watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find the views, so they are not read as binding
        // markers again.
        this.ivLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCode.setTag(null);
        this.tvDealDetail.setTag(null);
        // Links the root to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Runs after the field initializer set the mask to all ones, replacing it with just the
        // invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since bit 0x20 alone already passes every mask
                // tested in executeBindings (0x21, 0x22, 0x24, 0x28, 0x30).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all, means a pass of executeBindings is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numeric ids match the ones each setter passes to notifyPropertyChanged; an unlisted
        // id returns false without storing anything, and a value of the wrong type for a listed id
        // fails the cast.
        if (70 == variableId) {
            setWebClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setCodeClickListener((android.view.View.OnClickListener) variable);
        }
        else if (64 == variableId) {
            setToken((com.calsator.android.data.ws.model.GoodDealToken) variable);
        }
        else if (25 == variableId) {
            setEndDate((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setDeal((com.calsator.android.data.ws.model.GoodDeal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebClickListener(@Nullable android.view.View.OnClickListener WebClickListener) {
        this.mWebClickListener = WebClickListener;
        synchronized(this) {
            // OR keeps bits already set by other setters, so several changes made before one pass
            // are applied together.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id setVariable matches, then asks for a rebind that later runs
        // executeBindings.
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setCodeClickListener(@Nullable android.view.View.OnClickListener CodeClickListener) {
        this.mCodeClickListener = CodeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setToken(@Nullable com.calsator.android.data.ws.model.GoodDealToken Token) {
        this.mToken = Token;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setEndDate(@Nullable java.lang.String EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setDeal(@Nullable com.calsator.android.data.ws.model.GoodDeal Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, since this binding watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setter called during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener webClickListener = mWebClickListener;
        android.view.View.OnClickListener codeClickListener = mCodeClickListener;
        com.calsator.android.data.ws.model.GoodDealToken token = mToken;
        java.lang.String tokenToken = null;
        java.lang.String endDate = mEndDate;
        com.calsator.android.data.ws.model.GoodDeal deal = mDeal;
        java.lang.String dealLinkName = null;
        java.lang.String mboundView5AndroidStringEndDate = null;
        java.lang.String dealDescription = null;
        int endDateNotNullViewVISIBLEViewGONE = 0;
        com.calsator.android.data.ws.model.GoodDealAnnouncer dealAnnouncer = null;
        boolean endDateNotNull = false;
        com.calsator.android.data.ws.model.GoodDealVisual dealAnnouncerLogo = null;
        int dealWithoutTokenViewGONEViewVISIBLE = 0;
        boolean dealWithoutToken = false;
        java.lang.String dealAnnouncerLogoUrl = null;

        // Mask 0x24 is the token bit plus invalidate-all; a null token leaves tokenToken null, so
        // tvCode's text is cleared.
        if ((dirtyFlags & 0x24L) != 0) {



                if (token != null) {
                    // read token.token
                    tokenToken = token.getToken();
                }
        }
        // The text is formatted even for a null end date, but the view is hidden below in that
        // case: endDate null gives endDateNotNull false and View.GONE.
        if ((dirtyFlags & 0x28L) != 0) {



                // read the formatted end date text
                mboundView5AndroidStringEndDate = mboundView5.getResources().getString(R.string.dialog_deal_token_mbound_view5, endDate);
                // read endDate != null
                endDateNotNull = (endDate) != (null);
            if((dirtyFlags & 0x28L) != 0) {
                if(endDateNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read endDate != null ? View.VISIBLE : View.GONE
                endDateNotNullViewVISIBLEViewGONE = ((endDateNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x30 is the deal bit plus invalidate-all; with a null deal every derived value
        // keeps its default, so texts and logo URL are null and withoutToken false leaves the code
        // views VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {



                if (deal != null) {
                    // read deal.linkName
                    dealLinkName = deal.getLinkName();
                    // read deal.description
                    dealDescription = deal.getDescription();
                    // read deal.withoutToken
                    dealWithoutToken = deal.getWithoutToken();
                    // read deal.announcer
                    dealAnnouncer = deal.getAnnouncer();
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(dealWithoutToken) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read deal.withoutToken ? View.GONE : View.VISIBLE
                dealWithoutTokenViewGONEViewVISIBLE = ((dealWithoutToken) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // The logo URL is read through two null checks, so a deal without an announcer, or
                // an announcer without a logo, gives a null URL.
                if (dealAnnouncer != null) {
                    // read deal.announcer.logo
                    dealAnnouncerLogo = dealAnnouncer.getLogo();
                }


                if (dealAnnouncerLogo != null) {
                    // read deal.announcer.logo.url
                    dealAnnouncerLogoUrl = dealAnnouncerLogo.getUrl();
                }
        }
        // Only a deal change or invalidateAll reaches here; e.g. after setDeal alone the mask is
        // 0x10, which passes 0x30 but fails 0x21, 0x22, 0x24 and 0x28, so only these five writes
        // happen.
        if ((dirtyFlags & 0x30L) != 0) {

            ImagesBindingKt.loadCircleImage(this.ivLogo, dealAnnouncerLogoUrl);
            // mboundView4 and tvCode share one visibility, so a deal marked withoutToken hides
            // both together.
            this.mboundView4.setVisibility(dealWithoutTokenViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dealLinkName);
            this.tvCode.setVisibility(dealWithoutTokenViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDealDetail, dealDescription);
        }
        // Mask 0x22: the same code listener goes on both mboundView4 and tvCode, so a tap on
        // either triggers it.
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView4.setOnClickListener(codeClickListener);
            this.tvCode.setOnClickListener(codeClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView5.setVisibility(endDateNotNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringEndDate);
        }
        // Mask 0x21: the web listener goes only on the Button mboundView6, which also shows the
        // deal's link name.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView6.setOnClickListener(webClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, tokenToken);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webClickListener
        flag 1 (0x2L): codeClickListener
        flag 2 (0x4L): token
        flag 3 (0x8L): endDate
        flag 4 (0x10L): deal
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): deal.withoutToken ? View.GONE : View.VISIBLE
        flag 7 (0x80L): deal.withoutToken ? View.GONE : View.VISIBLE
        flag 8 (0x100L): endDate != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): endDate != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
