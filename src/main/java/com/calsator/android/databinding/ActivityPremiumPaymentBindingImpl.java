/*
 * Binds a premium payment screen to a PremiumPaymentViewModel whose nine LiveData values set a
 * button's enabled state, four texts, and the visibility of a scroll area, two text views and a
 * progress bar. A new view model or a LiveData change sets bits in mDirtyFlags under the instance
 * lock and asks for a rebind. executeBindings later takes and clears those bits, fetches only the
 * affected LiveData, moves each observer slot onto the current LiveData and passes it to the
 * binding adapters. onFieldChange maps observer slot n to bit 1<<n, so the slot numbers used in
 * executeBindings and in onFieldChange must stay the same.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public class ActivityPremiumPaymentBindingImpl extends ActivityPremiumPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no expressions, and they take binding-array slots 8 to 16.
        // Slots 0 to 7 hold the views that carry expressions; the constructor clears their tags
        // after mapBindings has filled them in.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_authorization, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.tv_premium_label, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.tv_feature_stats, 12);
        sViewsWithIds.put(R.id.btn_restore, 13);
        sViewsWithIds.put(R.id.footer, 14);
        sViewsWithIds.put(R.id.tv_policy, 15);
        sViewsWithIds.put(R.id.tv_terms, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView2;
    /**
     * mboundView3 shows teamName and mboundView4 shows bigPriceText. mboundView5 shows priceText
     * and mboundView6 shows priceSubText, and each of those two also has its own visibility value
     * in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * This progress bar is shown or hidden only by loaderVisibility, through bit 0x20.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;

    /**
     * The array size 17 is the highest slot, 16, plus one. mapBindings walks the root once and
     * fills the slots that the private constructor then casts.
     */
    public ActivityPremiumPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed LiveData slots and matches cases 0 to 8 in
        // onFieldChange. Slot 1 becomes btnPayment and slot 0 becomes container. The remaining
        // indexes must follow the base constructor's parameter order.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        // After their views are stored in fields, the tags that let mapBindings find these views
        // are cleared.
        this.btnPayment.setTag(null);
        this.container.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll comes last because the pass
        // it schedules reads every mboundView field, so those fields must already be set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every mask in executeBindings includes 0x400 (flag 10), so the next pass fetches all nine
     * LiveData again and updates every bound view. Because this one bit already covers everything,
     * the flags are replaced rather than ORed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * This returns true from any change or invalidation until executeBindings takes the flags and
     * resets them to 0.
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
     * Id 69 goes to setViewModel. Any other id returns false and changes nothing. A value of
     * another type fails the cast, while null passes and clears the view model.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((com.calsator.android.payment.PremiumPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every block mask (0x601 through 0x700) contains bit 0x200. So a new view model, or null,
     * makes the next pass fetch all nine LiveData again and move every observer slot. For example,
     * from clean flags, 0x200 & 0x601 is not 0, so btnPaymentEnable is fetched again.
     */
    public void setViewModel(@Nullable com.calsator.android.payment.PremiumPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * localFieldId is the observer slot given to updateLiveDataRegistration, and slot n sets bit
     * 1<<n; for example, slot 3 (priceText) sets 0x8. An unknown slot returns false and marks
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnPaymentEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPriceSubText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPriceSubTextVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPriceText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTeamName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoaderVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPriceTextVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelContentVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelBigPriceText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit and returns true. Any other fieldId returns false and leaves
     * the flags unchanged. The eight handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelBtnPaymentEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBtnPaymentEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceSubText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPriceSubText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceSubTextVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPriceSubTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTeamName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTeamName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceTextVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPriceTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is the highest LiveData bit; bit 0x200 belongs to the view model and bit 0x400 to
     * invalidateAll.
     */
    private boolean onChangeViewModelBigPriceText(androidx.lifecycle.LiveData<java.lang.String> ViewModelBigPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and reset to 0 inside the lock. A change that arrives during this pass
     * therefore sets new bits for the next pass instead of being lost in this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null. When viewModel is null, the adapters and registrations below
        // receive null.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBtnPaymentEnable = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceSubText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPriceSubTextVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTeamName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoaderVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPriceTextVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentVisibility = null;
        java.lang.Boolean viewModelBtnPaymentEnableGet = null;
        java.lang.String viewModelPriceSubTextGet = null;
        java.lang.Boolean viewModelPriceSubTextVisibilityGet = null;
        java.lang.String viewModelPriceTextGet = null;
        java.lang.String viewModelTeamNameGet = null;
        java.lang.Boolean viewModelLoaderVisibilityGet = null;
        java.lang.Boolean viewModelPriceTextVisibilityGet = null;
        java.lang.Boolean viewModelContentVisibilityGet = null;
        // The view model is read once, so the whole pass uses one instance even if setViewModel
        // runs while the pass is underway.
        com.calsator.android.payment.PremiumPaymentViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBigPriceText = null;
        java.lang.String viewModelBigPriceTextGet = null;

        // 0x7ff covers bits 0 to 10, so any set bit leads into the fetch phase.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is its own bit 0x1, plus view model 0x200, plus invalidate 0x400. Each block
            // below uses the same form: 0x602 for priceSubText, 0x604, 0x608, 0x610, 0x620, 0x640,
            // 0x680, and 0x700 for bigPriceText.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnPaymentEnable
                        viewModelBtnPaymentEnable = viewModel.getBtnPaymentEnable();
                    }
                    // Slot 0 here must match case 0 in onFieldChange, so that a later change from
                    // this LiveData sets bit 0x1.
                    updateLiveDataRegistration(0, viewModelBtnPaymentEnable);


                    if ((dirtyFlags & 0x601L) != 0) {
                        if(viewModelBtnPaymentEnable != null) {
                            // read viewModel.btnPaymentEnable.getValue()
                            viewModelBtnPaymentEnableGet = viewModelBtnPaymentEnable.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceSubText
                        viewModelPriceSubText = viewModel.getPriceSubText();
                    }
                    // Slot 1 matches case 1, which sets bit 0x2 for priceSubText.
                    updateLiveDataRegistration(1, viewModelPriceSubText);


                    if ((dirtyFlags & 0x602L) != 0) {
                        if(viewModelPriceSubText != null) {
                            // read viewModel.priceSubText.getValue()
                            viewModelPriceSubTextGet = viewModelPriceSubText.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceSubTextVisibility
                        viewModelPriceSubTextVisibility = viewModel.getPriceSubTextVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelPriceSubTextVisibility);


                    if ((dirtyFlags & 0x604L) != 0) {
                        if(viewModelPriceSubTextVisibility != null) {
                            // read viewModel.priceSubTextVisibility.getValue()
                            viewModelPriceSubTextVisibilityGet = viewModelPriceSubTextVisibility.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelPriceText = viewModel.getPriceText();
                    }
                    updateLiveDataRegistration(3, viewModelPriceText);


                    if ((dirtyFlags & 0x608L) != 0) {
                        if(viewModelPriceText != null) {
                            // read viewModel.priceText.getValue()
                            viewModelPriceTextGet = viewModelPriceText.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.teamName
                        viewModelTeamName = viewModel.getTeamName();
                    }
                    updateLiveDataRegistration(4, viewModelTeamName);


                    if ((dirtyFlags & 0x610L) != 0) {
                        if(viewModelTeamName != null) {
                            // read viewModel.teamName.getValue()
                            viewModelTeamNameGet = viewModelTeamName.getValue();
                        }
                    }
            }
            // Slot 5 matches case 5 and bit 0x20; this value only drives mboundView7.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelLoaderVisibility);


                    if ((dirtyFlags & 0x620L) != 0) {
                        if(viewModelLoaderVisibility != null) {
                            // read viewModel.loaderVisibility.getValue()
                            viewModelLoaderVisibilityGet = viewModelLoaderVisibility.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceTextVisibility
                        viewModelPriceTextVisibility = viewModel.getPriceTextVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelPriceTextVisibility);


                    if ((dirtyFlags & 0x640L) != 0) {
                        if(viewModelPriceTextVisibility != null) {
                            // read viewModel.priceTextVisibility.getValue()
                            viewModelPriceTextVisibilityGet = viewModelPriceTextVisibility.getValue();
                        }
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        viewModelContentVisibility = viewModel.getContentVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelContentVisibility);


                    if ((dirtyFlags & 0x680L) != 0) {
                        if(viewModelContentVisibility != null) {
                            // read viewModel.contentVisibility.getValue()
                            viewModelContentVisibilityGet = viewModelContentVisibility.getValue();
                        }
                    }
            }
            // 0x100 combined with 0x600 gives mask 0x700. Slot 8 matches the last case in
            // onFieldChange.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bigPriceText
                        viewModelBigPriceText = viewModel.getBigPriceText();
                    }
                    updateLiveDataRegistration(8, viewModelBigPriceText);


                    if ((dirtyFlags & 0x700L) != 0) {
                        if(viewModelBigPriceText != null) {
                            // read viewModel.bigPriceText.getValue()
                            viewModelBigPriceTextGet = viewModelBigPriceText.getValue();
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {

            // setMutableEnabled receives the LiveData object itself, or null when viewModel is
            // null.
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.btnPayment, viewModelBtnPaymentEnable);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // btnPayment and mboundView2 share the contentVisibility block, so they always get the
            // same value in the same pass.
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.btnPayment, viewModelContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView2, viewModelContentVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView3, viewModelTeamName);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView4, viewModelBigPriceText);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView5, viewModelPriceText);
        }
        // The text and the visibility of mboundView5 use separate bits. For example, a priceText
        // change (0x8) passes 0x608 but not 0x640, so the text is set again while the visibility
        // is left unchanged.
        if ((dirtyFlags & 0x640L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView5, viewModelPriceTextVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView6, viewModelPriceSubText);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The same split applies to mboundView6: bit 0x4 covers its visibility and bit 0x2
            // covers its text.
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView6, viewModelPriceSubTextVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The loader's visibility comes from loaderVisibility alone and is set again only when
            // bit 0x20, 0x200 or 0x400 is set.
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView7, viewModelLoaderVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.btnPaymentEnable
        flag 1 (0x2L): viewModel.priceSubText
        flag 2 (0x4L): viewModel.priceSubTextVisibility
        flag 3 (0x8L): viewModel.priceText
        flag 4 (0x10L): viewModel.teamName
        flag 5 (0x20L): viewModel.loaderVisibility
        flag 6 (0x40L): viewModel.priceTextVisibility
        flag 7 (0x80L): viewModel.contentVisibility
        flag 8 (0x100L): viewModel.bigPriceText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
