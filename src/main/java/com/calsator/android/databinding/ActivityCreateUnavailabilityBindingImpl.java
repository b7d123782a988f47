/*
 * Keeps the create-unavailability screen's views in step with a view model and a save click
 * listener, using a bitmask of dirty flags. Setters and LiveData change callbacks only set bits
 * and ask for a rebind. Later, executeBindings takes the mask and clears it under the object's
 * lock, re-reads only the LiveData sources whose bits are set, re-registers observers on them, and
 * then pushes the values to the views. Bit 11 (view model) and bit 12 (full invalidate) are in
 * every mask, so replacing the view model or invalidating refreshes every view, while bit 10
 * touches only the save button. The observer slots 0 to 9 passed to updateLiveDataRegistration
 * must match the cases in onFieldChange.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.calsator.android.R;
import com.calsator.android.utils.binding.GenericViewBindingKt;
import com.calsator.android.utils.binding.TextBindingKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Adds private references to five views that the parent binding exposes no field for: the root,
 * the details field, the save button and the two date fields. It also adds the flag bookkeeping
 * and the code that writes to the views.
 */
public class ActivityCreateUnavailabilityBindingImpl extends ActivityCreateUnavailabilityBinding  {

    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each of these view ids to a fixed slot of the bindings array, here 14 to 19, which
        // the constructor then reads by index; for example R.id.til_details lands in bindings[19],
        // which becomes the parent's TextInputLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reason_title, 14);
        sViewsWithIds.put(R.id.top_container, 15);
        sViewsWithIds.put(R.id.guideline_start, 16);
        sViewsWithIds.put(R.id.bottom_container, 17);
        sViewsWithIds.put(R.id.guideline_end, 18);
        sViewsWithIds.put(R.id.til_details, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView11;
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView3;
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView5;

    public ActivityCreateUnavailabilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 20 slots; the private
        // constructor casts by index, so this count, the static id map and the casts below must
        // agree or a cast fails at runtime.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCreateUnavailabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observer slots this binding can hold, one per LiveData source,
        // numbered 0 to 9 as in onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ProgressBar) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // Each view located by its tag has that tag cleared here, so the tag mapBindings relied on
        // is not left on the view.
        this.loader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.tilFrom.setTag(null);
        this.tilTo.setTag(null);
        this.toolbar.setTag(null);
        this.tvChoice.setTag(null);
        this.tvReasonHoliday.setTag(null);
        this.tvReasonInjured.setTag(null);
        this.tvReasonOther.setTag(null);
        this.tvReasonSick.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; until this call mDirtyFlags still holds its initial value
        // of all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 alone is enough because every mask tested in
                // executeBindings includes bit 12, so, for example, 0x1000 & 0x1820 is non-zero
                // and the start date is rebound.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1000 left by invalidateAll before the first bind,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 and 69 are the variable ids this layout accepts; any other id leaves state untouched
        // and returns false, and a value of the wrong type fails with ClassCastException at the
        // cast.
        if (49 == variableId) {
            setSaveClickListener((android.view.View.OnClickListener) variable);
        }
        else if (69 == variableId) {
            setViewModel((com.calsator.android.player.unavailability.CreateUnavailabilityActivity.CreateUnavailabilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 10 (0x400). Only the 0x1400 test in executeBindings checks this bit, and the outer
     * 0x1bff gate leaves it out, so changing the listener rebinds the save button without reading
     * any LiveData.
     */
    public void setSaveClickListener(@Nullable android.view.View.OnClickListener SaveClickListener) {
        this.mSaveClickListener = SaveClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Sets bit 11 (0x800), which every mask includes. A new view model, or null, therefore makes
     * the next bind re-read all ten LiveData sources and move the observers from the old objects
     * to the new ones.
     */
    public void setViewModel(@Nullable com.calsator.android.player.unavailability.CreateUnavailabilityActivity.CreateUnavailabilityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetails((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEndDate((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoaderVisibility((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEndMutableError((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSickDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelStartDate((LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelStartMutableError((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelInjuredDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelOtherDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelHolidayDrawable((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetails(LiveData<java.lang.String> ViewModelDetails, int fieldId) {
        // A fieldId of 0 marks a change to the whole value, which is what a LiveData observer
        // reports; any other id returns false and sets no bit. Example: details changes, so slot 0
        // sets 0x1, and the next bind runs only the blocks whose mask includes 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndDate(LiveData<java.lang.String> ViewModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the handlers above and below, each with its own bit; here the loader's slot
     * 2 maps to 0x4, which only the 0x1804 tests pick up.
     */
    private boolean onChangeViewModelLoaderVisibility(LiveData<java.lang.Boolean> ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndMutableError(LiveData<java.lang.String> ViewModelEndMutableError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSickDrawable(LiveData<java.lang.Integer> ViewModelSickDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDate(LiveData<java.lang.String> ViewModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartMutableError(LiveData<java.lang.String> ViewModelStartMutableError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInjuredDrawable(LiveData<java.lang.Integer> ViewModelInjuredDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherDrawable(LiveData<java.lang.Integer> ViewModelOtherDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHolidayDrawable(LiveData<java.lang.Integer> ViewModelHolidayDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them in one locked step, so a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being wiped out
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0, so with no view model the views receive null text, null
        // LiveData sources and background 0.
        java.lang.String viewModelDetailsGet = null;
        java.lang.String viewModelEndDate = null;
        java.lang.Boolean viewModelLoaderVisibilityGet = null;
        android.view.View.OnClickListener saveClickListener = mSaveClickListener;
        int viewModelSickDrawableGetZero = 0;
        java.lang.String viewModelStartDate = null;
        int ViewModelOtherDrawableGetZero = 0;
        int viewModelHolidayDrawableGetZero = 0;
        java.lang.String viewModelStartMutableErrorGet = null;
        com.calsator.android.player.unavailability.CreateUnavailabilityActivity.CreateUnavailabilityViewModel viewModel = mViewModel;
        int viewModelInjuredDrawableGet = 0;
        java.lang.Integer viewModelOtherDrawableGetZero = null;
        LiveData<java.lang.String> viewModelDetails = null;
        java.lang.String viewModelEndMutableErrorGet = null;
        java.lang.Integer viewModelHolidayDrawableGet = null;
        MutableLiveData<java.lang.Integer> viewModelInjuredDrawable = null;
        MutableLiveData<java.lang.Integer> viewModelOtherDrawable = null;
        MutableLiveData<java.lang.Integer> viewModelHolidayDrawable = null;
        java.lang.Integer viewModelSickDrawableGet = null;
        MutableLiveData<java.lang.String> viewModelEndDate1 = null;
        LiveData<java.lang.Boolean> viewModelLoaderVisibility = null;
        LiveData<java.lang.String> viewModelEndMutableError = null;
        MutableLiveData<java.lang.Integer> viewModelSickDrawable = null;
        MutableLiveData<java.lang.String> viewModelStartDate1 = null;
        java.lang.Integer viewModelInjuredDrawableGet1 = null;
        LiveData<java.lang.String> viewModelStartMutableError1 = null;

        // 0x1bff covers bits 0 to 9, 11 and 12 but not bit 10; with flags of only 0x400, 0x400 &
        // 0x1bff is 0 and no LiveData is read.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // 0x1801 is this source's bit 0 plus the view model and full-invalidate bits; each
            // block below follows the same shape with its own low bit.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.details
                        viewModelDetails = viewModel.getDetails();
                    }
                    // Runs even when viewModelDetails is null, so an observer left on a previous
                    // view model's LiveData is dropped; a non-null source registered in slot 0
                    // sends its changes to case 0 of onFieldChange.
                    updateLiveDataRegistration(0, viewModelDetails);


                    if (viewModelDetails != null) {
                        // read viewModel.details.value
                        viewModelDetailsGet = viewModelDetails.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endDate
                        viewModelEndDate1 = viewModel.getEndDate();
                    }
                    updateLiveDataRegistration(1, viewModelEndDate1);


                    if (viewModelEndDate1 != null) {
                        // read viewModel.endDate.value
                        viewModelEndDate = viewModelEndDate1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelLoaderVisibility);


                    if (viewModelLoaderVisibility != null) {
                        // read viewModel.loaderVisibility.value
                        viewModelLoaderVisibilityGet = viewModelLoaderVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endMutableError
                        viewModelEndMutableError = viewModel.getEndMutableError();
                    }
                    updateLiveDataRegistration(3, viewModelEndMutableError);


                    if (viewModelEndMutableError != null) {
                        // read viewModel.endMutableError.value
                        viewModelEndMutableErrorGet = viewModelEndMutableError.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sickDrawable
                        viewModelSickDrawable = viewModel.getSickDrawable();
                    }
                    updateLiveDataRegistration(4, viewModelSickDrawable);


                    if (viewModelSickDrawable != null) {
                        // read viewModel.sickDrawable.value
                        viewModelSickDrawableGet = viewModelSickDrawable.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.sickDrawable.value)
                    viewModelSickDrawableGetZero = ViewDataBinding.safeUnbox(viewModelSickDrawableGet);
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDate
                        viewModelStartDate1 = viewModel.getStartDate();
                    }
                    updateLiveDataRegistration(5, viewModelStartDate1);


                    if (viewModelStartDate1 != null) {
                        // read viewModel.startDate.value
                        viewModelStartDate = viewModelStartDate1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startMutableError
                        viewModelStartMutableError1 = viewModel.getStartMutableError();
                    }
                    updateLiveDataRegistration(6, viewModelStartMutableError1);


                    if (viewModelStartMutableError1 != null) {
                        // read viewModel.startMutableError.value
                        viewModelStartMutableErrorGet = viewModelStartMutableError1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.injuredDrawable
                        viewModelInjuredDrawable = viewModel.getInjuredDrawable();
                    }
                    updateLiveDataRegistration(7, viewModelInjuredDrawable);


                    if (viewModelInjuredDrawable != null) {
                        // read viewModel.injuredDrawable.value
                        viewModelInjuredDrawableGet1 = viewModelInjuredDrawable.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.injuredDrawable.value)
                    viewModelInjuredDrawableGet = ViewDataBinding.safeUnbox(viewModelInjuredDrawableGet1);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otherDrawable
                        viewModelOtherDrawable = viewModel.getOtherDrawable();
                    }
                    updateLiveDataRegistration(8, viewModelOtherDrawable);


                    if (viewModelOtherDrawable != null) {
                        // read viewModel.otherDrawable.value
                        viewModelOtherDrawableGetZero = viewModelOtherDrawable.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.otherDrawable.value)
                    ViewModelOtherDrawableGetZero = ViewDataBinding.safeUnbox(viewModelOtherDrawableGetZero);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.holidayDrawable
                        viewModelHolidayDrawable = viewModel.getHolidayDrawable();
                    }
                    updateLiveDataRegistration(9, viewModelHolidayDrawable);


                    if (viewModelHolidayDrawable != null) {
                        // read viewModel.holidayDrawable.value
                        viewModelHolidayDrawableGet = viewModelHolidayDrawable.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.holidayDrawable.value)
                    viewModelHolidayDrawableGetZero = ViewDataBinding.safeUnbox(viewModelHolidayDrawableGet);
            }
        }
        // Views are written only after every read is done, and each write uses the same mask as
        // its read block, so a view is touched only when its source, the view model or the
        // full-invalidate bit changed.
        if ((dirtyFlags & 0x1804L) != 0) {

            // Hands over the LiveData object itself rather than its value, as the details text and
            // the two error bindings below also do.
            GenericViewBindingKt.setMutableVisibility(this.loader, viewModelLoaderVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            TextBindingKt.setText(this.mboundView11, viewModelDetails);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // Uses bit 10 or bit 12 only; whatever listener is stored, null included, is passed to
            // setOnClickListener unchanged.
            this.mboundView12.setOnClickListener(saveClickListener);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The date fields get the plain String values read above, which stay null when there
            // is no view model or the LiveData holds no value.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelStartDate);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelEndDate);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextBindingKt.setTilError(this.tilFrom, viewModelStartMutableError1);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextBindingKt.setTilError(this.tilTo, viewModelEndMutableError);
        }
        // Runs only on a full invalidate, because these two texts depend on no variable; the
        // tv_choice resource text gets "*" appended before it is set.
        if ((dirtyFlags & 0x1000L) != 0) {

            GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.activity_create_unavailability_toolbar));
            TextViewBindingAdapter.setText(this.tvChoice, this.tvChoice.getResources().getString(R.string.activity_create_unavailability_tv_choice)+"*");
        }
        // The four reason backgrounds each take the unboxed int from their own block, so the bits
        // 0x200, 0x80, 0x100 and 0x10 each refresh one reason view.
        if ((dirtyFlags & 0x1a00L) != 0) {

            GenericViewBindingKt.setBackground(this.tvReasonHoliday, viewModelHolidayDrawableGetZero);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            GenericViewBindingKt.setBackground(this.tvReasonInjured, viewModelInjuredDrawableGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            GenericViewBindingKt.setBackground(this.tvReasonOther, ViewModelOtherDrawableGetZero);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            GenericViewBindingKt.setBackground(this.tvReasonSick, viewModelSickDrawableGetZero);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.details
        flag 1 (0x2L): viewModel.endDate
        flag 2 (0x4L): viewModel.loaderVisibility
        flag 3 (0x8L): viewModel.endMutableError
        flag 4 (0x10L): viewModel.sickDrawable
        flag 5 (0x20L): viewModel.startDate
        flag 6 (0x40L): viewModel.startMutableError
        flag 7 (0x80L): viewModel.injuredDrawable
        flag 8 (0x100L): viewModel.otherDrawable
        flag 9 (0x200L): viewModel.holidayDrawable
        flag 10 (0x400L): saveClickListener
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
