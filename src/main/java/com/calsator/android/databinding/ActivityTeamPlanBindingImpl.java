/*
 * Keeps the team plan screen in step with a TeamPlanViewModel through a bitmask of dirty flags
 * guarded by synchronized(this). Setting the model, or a change in one of its seven LiveData
 * values reported through onFieldChange, ORs a bit into mDirtyFlags and leads to a rebind.
 * executeBindings then takes and clears the mask and re-reads only the LiveData whose bits are
 * set. It re-registers their observers in slots 0 to 6 and passes them to the project's text,
 * color and visibility binding helpers. A separate bit, 0x100, which invalidateAll sets, applies
 * fixed paddings and the toolbar title, and the constructor calls invalidateAll so the first pass
 * runs every branch.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.BR;
import com.calsator.android.R;

/**
 * Concrete binding for activity_team_plan; its view references come from the array that
 * mapBindings fills from the inflated root.
 */
public class ActivityTeamPlanBindingImpl extends ActivityTeamPlanBinding {

    /**
     * sIncludes is null, and the two separator views in slots 15 and 16 are wrapped in the
     * constructor with ViewGraySeparatorBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout IDs to fixed slots of the bindings array: the five hint TextViews land at 17
        // to 21, and the private constructor reads them back by index, so R.id.tvOfferHint goes to
        // slot 17 and is passed on as tvOfferHint.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOfferHint, 17);
        sViewsWithIds.put(R.id.tvExpirationHint, 18);
        sViewsWithIds.put(R.id.tvRenewalHint, 19);
        sViewsWithIds.put(R.id.tvPaymentHint, 20);
        sViewsWithIds.put(R.id.tvTeamHint, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Either separator binding is null when mapBindings left its slot in the bindings array empty.
     */
    @Nullable
    private final com.calsator.android.databinding.ViewGraySeparatorBinding mboundView01;
    @Nullable
    private final com.calsator.android.databinding.ViewGraySeparatorBinding mboundView02;
    /**
     * Each field is named after its slot in the bindings array, so mboundView10 is bindings[10];
     * executeBindings drives their visibility, padding and text.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns 22 slots, which matches indexes 0 to 21 used
     * below; the count has to cover slot 21, the highest one in sViewsWithIds.
     */
    public ActivityTeamPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityTeamPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData observer slots, matching cases 0 to 6 in onFieldChange
        // and the registration indexes in executeBindings; slot 1 holds the toolbar and slots 17
        // to 21 the hints, passed in the order the superclass constructor declares.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // Each bound view's tag is reset to null once mapBindings has used the layout's tags to
        // locate it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = bindings[15] != null ? com.calsator.android.databinding.ViewGraySeparatorBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView02 = bindings[16] != null ? com.calsator.android.databinding.ViewGraySeparatorBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find the binding from
        // that view later.
        setRootTag(root);
        // mDirtyFlags starts at -1L, every bit set, and invalidateAll replaces it with 0x100
        // before the first pass; every mask in executeBindings contains 0x100, so that pass reads
        // all LiveData and applies the static paddings and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone already forces every branch of
                // executeBindings, because 0x181, 0x182 and the other masks all contain it, so any
                // bits it overwrites would have been covered anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * The answer rests only on mDirtyFlags: any set bit, from a setter, a LiveData change or
     * invalidateAll, means executeBindings has not yet consumed it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; any other id leaves the binding unchanged and returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.calsator.android.payment.TeamPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calsator.android.payment.TeamPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every per-LiveData mask, so the next pass re-fetches all seven
            // LiveData from the new model and moves each observer slot to them; with a null model,
            // updateLiveDataRegistration gets null for each slot and the helpers receive null.
            mDirtyFlags |= 0x80L;
        }
        // The property change is announced before the rebind is requested, so observers of this
        // binding see the new model at once, while the views change on the following
        // executeBindings pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so slot
        // 0 is expirationText, 3 is offerTextColor and 4 is optionalContentVisibility; an unknown
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpirationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOfferText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTeamText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOfferTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOptionalContentVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPaymentText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelRenewalText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpirationText(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpirationText, int fieldId) {
        // A LiveData change arrives as BR._all, so only that id sets this field's bit; returning
        // true tells ViewDataBinding to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferText(androidx.lifecycle.LiveData<java.lang.String> ViewModelOfferText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTeamText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTeamText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOfferTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionalContentVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOptionalContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPaymentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewalText(androidx.lifecycle.LiveData<java.lang.String> ViewModelRenewalText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a change that lands while the
        // views are being updated sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelExpirationText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpirationTextLiveData = null;
        java.lang.String viewModelOfferText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTeamTextLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOfferTextColorLiveData = null;
        java.lang.Integer viewModelOfferTextColor = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOfferTextLiveData = null;
        // The model is read once into a local, so a single pass uses the same instance throughout
        // even if setViewModel runs concurrently.
        com.calsator.android.payment.TeamPlanViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOptionalContentVisibility = null;
        java.lang.String viewModelPaymentText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPaymentTextLiveData = null;
        java.lang.String viewModelRenewalText = null;
        java.lang.Boolean viewModelOptionalContentVisibilityGetValue = null;
        java.lang.String viewModelTeamText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRenewalTextLiveData = null;

        // 0x1ff covers all nine flags, and each inner mask is 0x180 plus one LiveData bit: a
        // changed offerText sets 0x2, so 0x2 & 0x182 is non-zero and only the offerText branch and
        // its setText on mboundView3 run.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    // read viewModel != null ? viewModel.getExpirationText() : null
                    viewModelExpirationTextLiveData = ((viewModel != null) ? viewModel.getExpirationText() : null);

                    // Registering in slot 0 replaces whatever LiveData was observed there before,
                    // so a new model or a new LiveData instance stops updates arriving from the
                    // old one.
                    updateLiveDataRegistration(0, viewModelExpirationTextLiveData);


                // The unwrapped value is read only when the LiveData exists; the setters further
                // down take the LiveData object itself.
                if (viewModelExpirationTextLiveData != null) {

                        // read viewModel.expirationText.getValue()
                        viewModelExpirationText = viewModelExpirationTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read viewModel != null ? viewModel.getOfferText() : null
                    viewModelOfferTextLiveData = ((viewModel != null) ? viewModel.getOfferText() : null);

                    updateLiveDataRegistration(1, viewModelOfferTextLiveData);


                if (viewModelOfferTextLiveData != null) {

                        // read viewModel.offerText.getValue()
                        viewModelOfferText = viewModelOfferTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    // read viewModel != null ? viewModel.getTeamText() : null
                    viewModelTeamTextLiveData = ((viewModel != null) ? viewModel.getTeamText() : null);


                    updateLiveDataRegistration(2, viewModelTeamTextLiveData);


                if (viewModelTeamTextLiveData != null) {

                        // read viewModel.teamText.getValue()
                        viewModelTeamText = viewModelTeamTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    // read viewModel != null ? viewModel.getOfferTextColor() : null
                    viewModelOfferTextColorLiveData = ((viewModel != null) ? viewModel.getOfferTextColor() : null);

                    updateLiveDataRegistration(3, viewModelOfferTextColorLiveData);


                if (viewModelOfferTextColorLiveData != null) {

                        // read viewModel.offerTextColor.getValue()
                        viewModelOfferTextColor = viewModelOfferTextColorLiveData.getValue();
                }
            }
            // optionalContentVisibility stays a LiveData here because the visibility helper is
            // passed the LiveData and not its Boolean value.
            if ((dirtyFlags & 0x190L) != 0) {


                    // read viewModel != null ? viewModel.getOptionalContentVisibility() : null
                    viewModelOptionalContentVisibility = ((viewModel != null) ? viewModel.getOptionalContentVisibility() : null);

                    updateLiveDataRegistration(4, viewModelOptionalContentVisibility);


                if (viewModelOptionalContentVisibility != null) {

                        // read viewModel.optionalContentVisibility.getValue()
                        viewModelOptionalContentVisibilityGetValue = viewModelOptionalContentVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    // read viewModel != null ? viewModel.getPaymentText() : null
                    viewModelPaymentTextLiveData = ((viewModel != null) ? viewModel.getPaymentText() : null);

                    updateLiveDataRegistration(5, viewModelPaymentTextLiveData);


                if (viewModelPaymentTextLiveData != null) {

                        // read viewModel.paymentText.getValue()
                        viewModelPaymentText = viewModelPaymentTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                    // read viewModel != null ? viewModel.getRenewalText() : null
                    viewModelRenewalTextLiveData = ((viewModel != null) ? viewModel.getRenewalText() : null);

                    updateLiveDataRegistration(6, viewModelRenewalTextLiveData);


                if (viewModelRenewalTextLiveData != null) {

                        // read viewModel.renewalText.getValue()
                        viewModelRenewalText = viewModelRenewalTextLiveData.getValue();
                }
            }
        }
        // One visibility source drives six views at once: mboundView4, 5, 7, 8, 10 and 11 all
        // receive the same LiveData.
        if ((dirtyFlags & 0x190L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView10, viewModelOptionalContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView11, viewModelOptionalContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView4, viewModelOptionalContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView5, viewModelOptionalContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView7, viewModelOptionalContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView8, viewModelOptionalContentVisibility);
        }
        // Reached only when 0x100 is set, so the fixed paddings and toolbar title are applied on a
        // pass after invalidateAll and not on LiveData or model changes alone.
        if ((dirtyFlags & 0x100L) != 0) {

            // Dimensions are read from each view's own resources, which gives rows 11, 13, 2, 5
            // and 8 the same spacing_common horizontal padding and
            // activity_team_plan_mbound_view11_dimen vertical padding.
            com.calsator.android.utils.binding.GenericViewBindingKt.setHorizontalPadding(this.mboundView11, this.mboundView11.getResources().getDimension(R.dimen.spacing_common));
            com.calsator.android.utils.binding.GenericViewBindingKt.setVerticalPadding(this.mboundView11, this.mboundView11.getResources().getDimension(R.dimen.activity_team_plan_mbound_view11_dimen));
            com.calsator.android.utils.binding.GenericViewBindingKt.setHorizontalPadding(this.mboundView13, this.mboundView13.getResources().getDimension(R.dimen.spacing_common));
            com.calsator.android.utils.binding.GenericViewBindingKt.setVerticalPadding(this.mboundView13, this.mboundView13.getResources().getDimension(R.dimen.activity_team_plan_mbound_view11_dimen));
            com.calsator.android.utils.binding.GenericViewBindingKt.setHorizontalPadding(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.spacing_common));
            com.calsator.android.utils.binding.GenericViewBindingKt.setVerticalPadding(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.activity_team_plan_mbound_view11_dimen));
            com.calsator.android.utils.binding.GenericViewBindingKt.setHorizontalPadding(this.mboundView5, this.mboundView5.getResources().getDimension(R.dimen.spacing_common));
            com.calsator.android.utils.binding.GenericViewBindingKt.setVerticalPadding(this.mboundView5, this.mboundView5.getResources().getDimension(R.dimen.activity_team_plan_mbound_view11_dimen));
            com.calsator.android.utils.binding.GenericViewBindingKt.setHorizontalPadding(this.mboundView8, this.mboundView8.getResources().getDimension(R.dimen.spacing_common));
            com.calsator.android.utils.binding.GenericViewBindingKt.setVerticalPadding(this.mboundView8, this.mboundView8.getResources().getDimension(R.dimen.activity_team_plan_mbound_view11_dimen));
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_team_plan_toolbar));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // paymentText goes to mboundView12 and teamText to mboundView14; each setText call
            // receives the LiveData, which is null when no model is set.
            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView12, viewModelPaymentTextLiveData);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView14, viewModelTeamTextLiveData);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // mboundView3 is bound from two sources under separate bits, colour from
            // offerTextColor under 0x188 and text from offerText under 0x182, so either one can
            // change without the other being reapplied.
            com.calsator.android.utils.binding.TextBindingKt.setTextColor(this.mboundView3, viewModelOfferTextColorLiveData);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView3, viewModelOfferTextLiveData);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView6, viewModelExpirationTextLiveData);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView9, viewModelRenewalTextLiveData);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.expirationText
        flag 1 (0x2L): viewModel.offerText
        flag 2 (0x4L): viewModel.teamText
        flag 3 (0x8L): viewModel.offerTextColor
        flag 4 (0x10L): viewModel.optionalContentVisibility
        flag 5 (0x20L): viewModel.paymentText
        flag 6 (0x40L): viewModel.renewalText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
