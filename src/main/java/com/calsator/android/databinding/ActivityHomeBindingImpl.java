/*
 * Keeps the views of a layout in step with a HomeViewModel. The constructor pulls the inflated
 * views out of one array and hands them to ActivityHomeBinding. setViewModel stores the model and
 * marks it dirty. executeBindings then reads fourteen LiveData properties of the model, registers
 * each one in its own observer slot from 0 to 13, and pushes their values into visibility, text,
 * text-colour, image and drawable setters. When an observed LiveData changes, onFieldChange sets
 * that slot's bit in mDirtyFlags. The next pass then re-reads and re-applies only the properties
 * whose own bit, or one of the two shared bits, is set. Every read and write of the flags happens
 * inside a lock on this binding.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.BR;
import com.calsator.android.R;

/**
 * Each view of the layout has a fixed slot in the bindings array. Slot 0 is the root
 * ConstraintLayout. Slots 1 to 10 are the views that executeBindings updates. Slots 11 to 20 are
 * views that are only located by id and passed on.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    /**
     * No other layouts are included, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the bindings slot that view fills. For example, R.id.toolbar goes to slot
     * 12, which the private constructor casts to a ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.iv_team_logo, 13);
        sViewsWithIds.put(R.id.badge_team, 14);
        sViewsWithIds.put(R.id.iv_action, 15);
        sViewsWithIds.put(R.id.btn_close, 16);
        sViewsWithIds.put(R.id.btn_enable_notifications, 17);
        sViewsWithIds.put(R.id.content, 18);
        sViewsWithIds.put(R.id.tv_extra_warning, 19);
        sViewsWithIds.put(R.id.extra_warning_shadow, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the view tree under root once and fills a 21-element array, slots 0 to 20, using the
     * layout tags and the id table above. The private constructor then reads the views out of that
     * array.
     */
    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 tells the base class how many observer slots to keep, one for each LiveData
        // registered under local ids 0 to 13. The casts must match the view types at each slot, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 14
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[18]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (com.calsator.android.widget.CircledImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // These views carried layout tags so that mapBindings could place them. Once they sit in
        // fields, the tags are cleared.
        this.bottomContainerAdditionalMargin.setTag(null);
        this.btnCoachActivation.setTag(null);
        this.btnPrimaryAction.setTag(null);
        this.containerExtraMessage.setTag(null);
        this.containerNotificationsWarning.setTag(null);
        this.ivAction2.setTag(null);
        // The root from slot 0 is kept in this class, and executeBindings never changes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarBottomContainer.setTag(null);
        this.tvSecondaryAction.setTag(null);
        this.tvTitle.setTag(null);
        this.tvToolbarTitleProfile.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Requests a first full pass so the views get their values before any model is set. With
        // no model, every value falls back to null or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of OR-ing into them, so the all-ones starting
                // value of mDirtyFlags is reduced to bit 15 alone. Every mask in executeBindings
                // contains 0x8000, so this one bit makes every property block run.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work. The check uses the same lock under which
        // executeBindings clears the flags.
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
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell this binding did not use the variable. An object of the
        // wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.calsator.android.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calsator.android.home.HomeViewModel ViewModel) {
        // The model is stored before bit 14 (0x4000) is set, so the rebind requested below reads
        // the new model. Every property mask contains 0x4000, so a new model, or null, re-reads
        // and re-registers all fourteen LiveData properties.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Lets listeners on this binding know that its viewModel property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Case 0 is the LiveData registered in slot 0, and so on up to 13. The result says whether
        // the change dirtied the binding, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitleVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCoachActivationButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondaryActionVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPrimaryActionVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelBottomContainerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelNotificationWarningVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelNavBarActionIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelSecondaryActionTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelPrimaryActionTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelSecondaryActionDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelExtraWarningVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelSecondaryActionTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelNavBarActionVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of BR._all marks the binding dirty; any other fieldId is ignored and returns
     * false. A change here sets bit 0 (0x1), the bit tested by the 0xc001 masks in
     * executeBindings. The handlers below follow the same rule, each with its own slot's bit, from
     * 0x2 for slot 1 up to 0x2000 for slot 13.
     */
    private boolean onChangeViewModelToolbarTitleVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelToolbarTitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoachActivationButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCoachActivationButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryActionVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSecondaryActionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 uses bit 0x10, which the 0xc010 mask tests both when reading the value and when
     * setting the primary button's visibility.
     */
    private boolean onChangeViewModelPrimaryActionVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPrimaryActionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomContainerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBottomContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotificationWarningVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotificationWarningVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNavBarActionIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNavBarActionIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryActionTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSecondaryActionTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryActionTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrimaryActionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryActionDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSecondaryActionDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtraWarningVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExtraWarningVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryActionTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSecondaryActionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For slot 13, bit 0x2000 combined with 0x4000 and 0x8000 gives 0xe000. That is why its mask
     * reads 0xe000 rather than the 0xc0.. form used by the lower slots.
     */
    private boolean onChangeViewModelNavBarActionVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNavBarActionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. It reads and clears the flags, re-fetches and
     * re-registers each dirty LiveData while copying its value into a local, then writes only the
     * dirty values into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means a change that arrives during this
        // pass sets a fresh bit. That change is then handled by the next pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every block in this pass works on the same instance even if
        // setViewModel runs meanwhile.
        com.calsator.android.home.HomeViewModel viewModel = mViewModel;
        // Locals start at null or 0. A block whose mask is clear leaves its local at that default,
        // but the default is never applied, because the matching view update below is gated by the
        // same mask.
        int viewModelCoachActivationButtonVisibilityGetValue = 0;
        java.lang.String viewModelTitleGetValue = null;
        int viewModelNavBarActionVisibilityGetValue = 0;
        int viewModelPrimaryActionVisibilityGetValue = 0;
        int viewModelBottomContainerVisibilityGetValue = 0;
        int viewModelNotificationWarningVisibilityGetValue = 0;
        int viewModelNavBarActionIconGetValue = 0;
        int viewModelSecondaryActionTextColorGetValue = 0;
        java.lang.String viewModelPrimaryActionTitleGetValue = null;
        java.lang.Integer viewModelSecondaryActionDrawableGetValue = null;
        int viewModelExtraWarningVisibilityGetValue = 0;
        java.lang.String viewModelSecondaryActionTitleGetValue = null;
        int viewModelSecondaryActionVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryActionTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBottomContainerVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCoachActivationButtonVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotificationWarningVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondaryActionTextColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPrimaryActionVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondaryActionDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNavBarActionVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondaryActionVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelToolbarTitleVisibility = null;
        int viewModelToolbarTitleVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExtraWarningVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNavBarActionIcon = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryActionTitle = null;

        // 0xffff covers all sixteen bits, so the read phase is skipped only when no bit is set.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Each mask is the property's own bit plus 0x4000 (new model) and 0x8000 (full
            // refresh). For example, 0xc001 = 0x8000 | 0x4000 | 0x1. After only the title changes
            // (bit 0x4) this block is skipped, while after setViewModel or invalidateAll it runs.
            if ((dirtyFlags & 0xc001L) != 0) {

                        // With no model, the LiveData local stays null.
                        if (viewModel != null) {
                            // read viewModel.toolbarTitleVisibility
                            viewModelToolbarTitleVisibility = viewModel.getToolbarTitleVisibility();
                        }
                        // Registering on every pass keeps slot 0 observing whichever LiveData the
                        // current model returns. Passing null drops any earlier observer in that
                        // slot, so a replaced model's LiveData no longer dirties this binding.
                        updateLiveDataRegistration(0, viewModelToolbarTitleVisibility);


                        // safeUnbox turns a missing Integer into 0, which setVisibility reads as
                        // View.VISIBLE. An unset or null visibility therefore leaves the view
                        // shown.
                        if (viewModelToolbarTitleVisibility != null) {
                            // read viewModel.toolbarTitleVisibility.getValue()
                            viewModelToolbarTitleVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToolbarTitleVisibility.getValue());
                        }
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.coachActivationButtonVisibility
                            viewModelCoachActivationButtonVisibility = viewModel.getCoachActivationButtonVisibility();
                        }
                        updateLiveDataRegistration(1, viewModelCoachActivationButtonVisibility);


                        if (viewModelCoachActivationButtonVisibility != null) {
                            // read viewModel.coachActivationButtonVisibility.getValue()
                            viewModelCoachActivationButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoachActivationButtonVisibility.getValue());
                        }
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(2, viewModelTitle);


                        // String values are not unboxed, so a null title stays null and goes to
                        // setText as it is.
                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        }
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryActionVisibility
                            viewModelSecondaryActionVisibility = viewModel.getSecondaryActionVisibility();
                        }
                        updateLiveDataRegistration(3, viewModelSecondaryActionVisibility);


                        if (viewModelSecondaryActionVisibility != null) {
                            // read viewModel.secondaryActionVisibility.getValue()
                            viewModelSecondaryActionVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryActionVisibility.getValue());
                        }
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.primaryActionVisibility
                            viewModelPrimaryActionVisibility = viewModel.getPrimaryActionVisibility();
                        }
                        updateLiveDataRegistration(4, viewModelPrimaryActionVisibility);


                        if (viewModelPrimaryActionVisibility != null) {
                            // read viewModel.primaryActionVisibility.getValue()
                            viewModelPrimaryActionVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrimaryActionVisibility.getValue());
                        }
            }
            if ((dirtyFlags & 0xc020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bottomContainerVisibility
                            viewModelBottomContainerVisibility = viewModel.getBottomContainerVisibility();
                        }
                        updateLiveDataRegistration(5, viewModelBottomContainerVisibility);


                        if (viewModelBottomContainerVisibility != null) {
                            // read viewModel.bottomContainerVisibility.getValue()
                            viewModelBottomContainerVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomContainerVisibility.getValue());
                        }
            }
            if ((dirtyFlags & 0xc040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notificationWarningVisibility
                            viewModelNotificationWarningVisibility = viewModel.getNotificationWarningVisibility();
                        }
                        updateLiveDataRegistration(6, viewModelNotificationWarningVisibility);


                        if (viewModelNotificationWarningVisibility != null) {
                            // read viewModel.notificationWarningVisibility.getValue()
                            viewModelNotificationWarningVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotificationWarningVisibility.getValue());
                        }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.navBarActionIcon
                            viewModelNavBarActionIcon = viewModel.getNavBarActionIcon();
                        }
                        updateLiveDataRegistration(7, viewModelNavBarActionIcon);


                        if (viewModelNavBarActionIcon != null) {
                            // read viewModel.navBarActionIcon.getValue()
                            viewModelNavBarActionIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavBarActionIcon.getValue());
                        }
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryActionTextColor
                            viewModelSecondaryActionTextColor = viewModel.getSecondaryActionTextColor();
                        }
                        updateLiveDataRegistration(8, viewModelSecondaryActionTextColor);


                        if (viewModelSecondaryActionTextColor != null) {
                            // read viewModel.secondaryActionTextColor.getValue()
                            viewModelSecondaryActionTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryActionTextColor.getValue());
                        }
            }
            // Slot 9 holds the primary button's text, while slot 4 holds its visibility. The two
            // update independently.
            if ((dirtyFlags & 0xc200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.primaryActionTitle
                            viewModelPrimaryActionTitle = viewModel.getPrimaryActionTitle();
                        }
                        updateLiveDataRegistration(9, viewModelPrimaryActionTitle);


                        if (viewModelPrimaryActionTitle != null) {
                            // read viewModel.primaryActionTitle.getValue()
                            viewModelPrimaryActionTitleGetValue = viewModelPrimaryActionTitle.getValue();
                        }
            }
            if ((dirtyFlags & 0xc400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryActionDrawable
                            viewModelSecondaryActionDrawable = viewModel.getSecondaryActionDrawable();
                        }
                        updateLiveDataRegistration(10, viewModelSecondaryActionDrawable);


                        if (viewModelSecondaryActionDrawable != null) {
                            // read viewModel.secondaryActionDrawable.getValue()
                            viewModelSecondaryActionDrawableGetValue = viewModelSecondaryActionDrawable.getValue();
                        }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.extraWarningVisibility
                            viewModelExtraWarningVisibility = viewModel.getExtraWarningVisibility();
                        }
                        updateLiveDataRegistration(11, viewModelExtraWarningVisibility);


                        if (viewModelExtraWarningVisibility != null) {
                            // read viewModel.extraWarningVisibility.getValue()
                            viewModelExtraWarningVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExtraWarningVisibility.getValue());
                        }
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000: slot 12's bit plus the two shared bits.
            if ((dirtyFlags & 0xd000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryActionTitle
                            viewModelSecondaryActionTitle = viewModel.getSecondaryActionTitle();
                        }
                        updateLiveDataRegistration(12, viewModelSecondaryActionTitle);


                        if (viewModelSecondaryActionTitle != null) {
                            // read viewModel.secondaryActionTitle.getValue()
                            viewModelSecondaryActionTitleGetValue = viewModelSecondaryActionTitle.getValue();
                        }
            }
            // Slot 13 drives only ivAction2's visibility. Its icon comes from slot 7 under a
            // separate mask, so either one can change without re-applying the other.
            if ((dirtyFlags & 0xe000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.navBarActionVisibility
                            viewModelNavBarActionVisibility = viewModel.getNavBarActionVisibility();
                        }
                        updateLiveDataRegistration(13, viewModelNavBarActionVisibility);


                        if (viewModelNavBarActionVisibility != null) {
                            // read viewModel.navBarActionVisibility.getValue()
                            viewModelNavBarActionVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavBarActionVisibility.getValue());
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc020L) != 0) {

            // One LiveData drives two views, so both change visibility together whenever bit 0x20
            // or a shared bit is set.
            this.bottomContainerAdditionalMargin.setVisibility(viewModelBottomContainerVisibilityGetValue);
            this.toolbarBottomContainer.setVisibility(viewModelBottomContainerVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.btnCoachActivation.setVisibility(viewModelCoachActivationButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            this.btnPrimaryAction.setVisibility(viewModelPrimaryActionVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPrimaryAction, viewModelPrimaryActionTitleGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            // Extra-message visibility comes from slot 11 (bit 0x800). A null value makes the
            // container visible, through safeUnbox.
            this.containerExtraMessage.setVisibility(viewModelExtraWarningVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.containerNotificationsWarning.setVisibility(viewModelNotificationWarningVisibilityGetValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            this.ivAction2.setVisibility(viewModelNavBarActionVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // The icon arrives as an int from slot 7. A null LiveData value reaches loadImage as
            // 0, through safeUnbox.
            com.calsator.android.utils.binding.ImagesBindingKt.loadImage(this.ivAction2, viewModelNavBarActionIconGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // A null colour value becomes 0 through safeUnbox and is applied as colour 0.
            this.tvSecondaryAction.setTextColor(viewModelSecondaryActionTextColorGetValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondaryAction, viewModelSecondaryActionTitleGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.tvSecondaryAction, viewModelSecondaryActionDrawable);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // tvSecondaryAction is fed by four slots: 12 for the title, 10 for the drawable, 8 for
            // the colour and 3 for the visibility. Each sits behind its own mask, so a change to
            // one re-applies only that attribute.
            this.tvSecondaryAction.setVisibility(viewModelSecondaryActionVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // The screen title uses slot 2 (bit 0x4). A null value is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // Toolbar profile-title visibility uses slot 0, the first bit checked in the read
            // phase.
            this.tvToolbarTitleProfile.setVisibility(viewModelToolbarTitleVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.toolbarTitleVisibility
        flag 1 (0x2L): viewModel.coachActivationButtonVisibility
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.secondaryActionVisibility
        flag 4 (0x10L): viewModel.primaryActionVisibility
        flag 5 (0x20L): viewModel.bottomContainerVisibility
        flag 6 (0x40L): viewModel.notificationWarningVisibility
        flag 7 (0x80L): viewModel.navBarActionIcon
        flag 8 (0x100L): viewModel.secondaryActionTextColor
        flag 9 (0x200L): viewModel.primaryActionTitle
        flag 10 (0x400L): viewModel.secondaryActionDrawable
        flag 11 (0x800L): viewModel.extraWarningVisibility
        flag 12 (0x1000L): viewModel.secondaryActionTitle
        flag 13 (0x2000L): viewModel.navBarActionVisibility
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
