/*
 * Connects the team-information screen's layout to a TeamInformationViewModel and seven click
 * listeners through the androidx data binding library. The constructor takes every bound view out
 * of the array that mapBindings fills, clears its tag and then marks everything dirty. Setters and
 * LiveData observers record what changed as bits in the single long mDirtyFlags, one bit per
 * LiveData slot, listener, view model and full refresh. executeBindings later takes and clears
 * those bits, rereads and re-observes only the affected LiveData, and passes them to view helpers
 * in GenericViewBindingKt and TextBindingKt. Bit 41 (a new view model) rereads every LiveData, and
 * bit 42 (invalidateAll) also re-applies every listener.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

/**
 * View fields such as btnClose, ivLogo, the til fields and the tv fields, along with the listener
 * fields and mViewModel, are inherited from ActivityTeamInformationBinding, which receives the
 * views through the super constructor. The other bound views are held here as private mboundView
 * fields, and the number in each name is that view's slot in the bindings array.
 */
public class ActivityTeamInformationBindingImpl extends ActivityTeamInformationBinding  {

    /**
     * Null tells mapBindings that the layout has no included sub-layouts to bind, so no nested
     * bindings are created or tracked.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that mapBindings should locate by resource id and the array slot each one goes
     * into.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; the map is built once per class and shared
        // by every instance.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 43 is the last of the 44 slots that mapBindings allocates, and the constructor
        // casts that slot to the ScrollView passed to the superclass.
        sViewsWithIds.put(R.id.scroll_view, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 12; shows the view model's name text and is enabled or disabled by contentEnabled.
     */
    @NonNull
    private final android.widget.EditText mboundView12;
    /**
     * Slot 14; shows shortName and follows contentEnabled.
     */
    @NonNull
    private final android.widget.EditText mboundView14;
    /**
     * Slot 16; shows gender, follows contentEnabled and takes the shared contentEndDrawable as its
     * end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView16;
    /**
     * Slot 18; shows ageRange, with contentEnabled and the end drawable like slot 16.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView18;
    /**
     * Slot 20; shows practiceLevel, with contentEnabled and the end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView20;
    /**
     * Slot 22; shows the view model's type, with contentEnabled and the end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView22;
    /**
     * Slot 24; shows defaultFormat, with contentEnabled and the end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView24;
    /**
     * Slot 26; shows yearCreated, with contentEnabled and the end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView26;
    /**
     * Slot 28; shows stadiumName, with contentEnabled and the end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView28;
    /**
     * Slot 3; receives the cancel listener, and its visibility follows closeButtonVisibility.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slot 31; shows phoneNumber and follows contentEnabled.
     */
    @NonNull
    private final android.widget.EditText mboundView31;
    /**
     * Slot 33; shows email and follows contentEnabled.
     */
    @NonNull
    private final android.widget.EditText mboundView33;
    /**
     * Slot 35; shows address and follows contentEnabled, but receives no end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView35;
    /**
     * Slot 37; shows country, with contentEnabled and the end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView37;
    /**
     * Slot 39; shows timezone, with contentEnabled and the end drawable.
     */
    @NonNull
    private final com.calsator.android.widget.NoCopyPasteEditText mboundView39;
    /**
     * Slot 4; receives the save listener, and its visibility follows closeButtonVisibility like
     * slot 3.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Slot 40; receives the delete listener, and deleteButtonVisibility shows or hides it.
     */
    @NonNull
    private final android.widget.Button mboundView40;
    /**
     * Slot 41; shown or hidden by loaderVisibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView41;
    /**
     * Slot 7; receives the same logo listener as ivLogo, and logoUpdateEnabled controls its
     * visibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;

    /**
     * mapBindings walks the view tree under root and fills a 44-element array indexed by binding
     * slot, using sIncludes and sViewsWithIds, before the private constructor casts the entries.
     */
    public ActivityTeamInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to a fixed view class, so a layout whose view at some slot has a different
     * type fails here with ClassCastException. The super arguments must stay in the order of the
     * superclass constructor's parameters, because each position becomes a specific named field.
     */
    private ActivityTeamInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 34 is the number of observable slots this binding tracks, one per view-model LiveData,
        // numbered 0 to 33 exactly as onFieldChange dispatches them.
        super(bindingComponent, root, 34
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ScrollView) bindings[43]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings locates bound views through tags set in the layout; once a view is held in a
        // field that tag is no longer needed, so it is cleared here and on each view below.
        this.btnClose.setTag(null);
        this.btnEdit.setTag(null);
        this.ivLogo.setTag(null);
        // Slot 0 is the layout root, which must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (android.widget.EditText) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.EditText) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (com.calsator.android.widget.NoCopyPasteEditText) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.Button) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.ProgressBar) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // The ScrollView from slot 43 is left out of these tag resets; it is looked up through
        // sViewsWithIds.
        this.profilePictureLoader.setTag(null);
        this.tilAddress.setTag(null);
        this.tilAgeRange.setTag(null);
        this.tilCountry.setTag(null);
        this.tilEmail.setTag(null);
        this.tilFormat.setTag(null);
        this.tilGender.setTag(null);
        this.tilName.setTag(null);
        this.tilPhone.setTag(null);
        this.tilPracticeLevel.setTag(null);
        this.tilShortName.setTag(null);
        this.tilStadium.setTag(null);
        this.tilTeamType.setTag(null);
        this.tilTimezone.setTag(null);
        this.tilYearOfCreation.setTag(null);
        this.tvError.setTag(null);
        this.tvHeaderContact.setTag(null);
        this.tvHeaderInfo.setTag(null);
        this.tvMainSport.setTag(null);
        this.tvMainTitle.setTag(null);
        // Stores this binding on the root view so the library can later map the view back to its
        // binding.
        setRootTag(root);
        // This must run after every view field is assigned, because the pass it schedules uses all
        // of them. With no view model or listeners set yet, that first pass hands null LiveData
        // and null listeners to every helper and setter.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with bit 42 alone. Every mask tested in executeBindings includes bit
     * 42, so one pass rereads and re-registers all 34 LiveData, refreshes every view and
     * re-applies all seven listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because bit 42 already selects every
                // block that any other pending bit would select.
                mDirtyFlags = 0x40000000000L;
        }
        // Schedules executeBindings instead of running it inline, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    /**
     * True from any setter call, LiveData change or invalidateAll until the next executeBindings
     * resets the flags to zero.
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
     * Sets a layout variable by numeric id. Each recognised id maps to one typed setter below, and
     * that setter passes the same id to notifyPropertyChanged. A value of the wrong type throws
     * ClassCastException at the cast, and null passes straight through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setSaveClickListener((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setDeleteClickListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setErrorClickListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setLogoClickListener((android.view.View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setEditClickListener((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        }
        else if (69 == variableId) {
            // Of all the ids, only this one can make every LiveData be fetched again, because its
            // setter sets bit 41.
            setViewModel((com.calsator.android.team.information.TeamInformationViewModel) variable);
        }
        else {
            // An id this layout does not declare is ignored: nothing is stored, no flag is set and
            // no rebind is requested.
            variableSet = false;
        }
            // The caller learns from false that this binding has no variable with that id.
            return variableSet;
    }

    /**
     * Each listener setter follows the same order: store the value in the inherited field, set its
     * own dirty bit under the lock, notify observers and schedule a rebind. The save listener owns
     * bit 34 (0x400000000L), and only the mask 0x40400000000L tests that bit, so a pass caused by
     * this call alone re-applies mboundView4's click listener and nothing else.
     */
    @Override
    public void setSaveClickListener(@Nullable android.view.View.OnClickListener SaveClickListener) {
        this.mSaveClickListener = SaveClickListener;
        // The lock pairs with the one in executeBindings, so this OR cannot land between that
        // method's read of the flags and its reset to zero.
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        // The binding is itself an Observable, so listeners registered on it hear which variable
        // id changed.
        notifyPropertyChanged(49);
        // Called after the bit is set, so the scheduled pass is sure to see it.
        super.requestRebind();
    }
    /**
     * Bit 35 (0x800000000L); the next pass re-applies only mboundView40's click listener, through
     * the mask 0x40800000000L.
     */
    @Override
    public void setDeleteClickListener(@Nullable android.view.View.OnClickListener DeleteClickListener) {
        this.mDeleteClickListener = DeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 36 (0x1000000000L); only tvError's click listener is re-applied, through the mask
     * 0x41000000000L.
     */
    @Override
    public void setErrorClickListener(@Nullable android.view.View.OnClickListener ErrorClickListener) {
        this.mErrorClickListener = ErrorClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 37 (0x2000000000L); only mboundView3's click listener is re-applied, through the mask
     * 0x42000000000L.
     */
    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 38 (0x4000000000L); the mask 0x44000000000L re-applies this one listener to both ivLogo
     * and mboundView7.
     */
    @Override
    public void setLogoClickListener(@Nullable android.view.View.OnClickListener LogoClickListener) {
        this.mLogoClickListener = LogoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 39 (0x8000000000L); only btnEdit's click listener is re-applied, and btnEdit's
     * visibility is left alone.
     */
    @Override
    public void setEditClickListener(@Nullable android.view.View.OnClickListener EditClickListener) {
        this.mEditClickListener = EditClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 40 (0x10000000000L); only btnClose's click listener is re-applied, through the mask
     * 0x50000000000L.
     */
    @Override
    public void setCloseClickListener(@Nullable android.view.View.OnClickListener CloseClickListener) {
        this.mCloseClickListener = CloseClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 41 (0x20000000000L) is in every LiveData read mask and every view-update mask, but in
     * none of the listener masks. The next pass therefore fetches all 34 LiveData from the new
     * model, moves each slot's observer to them and refreshes every view, while the listeners stay
     * as they are. Passing null makes every read yield null, which unregisters the old model's
     * LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.calsator.android.team.information.TeamInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * The base class calls this when a LiveData registered in slot localFieldId changes. The slot
     * equals the first argument passed to updateLiveDataRegistration in executeBindings, and slot
     * n owns dirty bit n (1L << n). A true result tells the base class to schedule a rebind.
     * LiveData is only observed while a LifecycleOwner is set on this binding through
     * setLifecycleOwner, so without one these callbacks do not arrive.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentEndDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShortName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAgeRange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGender((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDefaultFormat((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTimezone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNameError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelEmail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAddress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCountryError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelYearCreated((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelTimezoneError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelSport((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelLoaderVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelTypeError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelStadiumName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelAgeRangeError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelNonClubContentVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelCloseButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelLogoLoaderVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelPracticeLevel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelEditButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelLogoUpdateEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelContentEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelDeleteButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeViewModelFormatVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelDefaultContentVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewModelErrorVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelCountry((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeViewModelDefaultFormatError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 32 :
                return onChangeViewModelPracticeLevelError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 33 :
                return onChangeViewModelType((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 33 was never registered by this binding, so it causes no flag change
        // and no rebind.
        return false;
    }
    /**
     * Slot 0 sets bit 0 (0x1L), which refreshes the end drawable on nine NoCopyPasteEditText
     * fields. Like every handler below, it reacts only to fieldId 0; any other id leaves the flags
     * untouched and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelContentEndDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelContentEndDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 1 (0x2L); the next pass rereads shortName and sets the text of the slot-14
     * field.
     */
    private boolean onChangeViewModelShortName(androidx.lifecycle.LiveData<java.lang.String> ViewModelShortName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 2 (0x4L); the text of the slot-18 field is refreshed from ageRange.
     */
    private boolean onChangeViewModelAgeRange(androidx.lifecycle.LiveData<java.lang.String> ViewModelAgeRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 3 (0x8L); the text of the slot-16 field is refreshed from gender.
     */
    private boolean onChangeViewModelGender(androidx.lifecycle.LiveData<java.lang.String> ViewModelGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 4 (0x10L); the text of the slot-24 field is refreshed from defaultFormat.
     */
    private boolean onChangeViewModelDefaultFormat(androidx.lifecycle.LiveData<java.lang.String> ViewModelDefaultFormat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 5 (0x20L); the text of the slot-39 field is refreshed from timezone.
     */
    private boolean onChangeViewModelTimezone(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimezone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 6 (0x40L); tilName's error text is refreshed, while tilName's visibility
     * depends on bit 28.
     */
    private boolean onChangeViewModelNameError(androidx.lifecycle.LiveData<java.lang.String> ViewModelNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 7 (0x80L); the text of the slot-33 field is refreshed from email.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 8 (0x100L); the text of the slot-35 field is refreshed from address.
     */
    private boolean onChangeViewModelAddress(androidx.lifecycle.LiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 9 (0x200L); tilCountry's error text is refreshed, while its visibility
     * follows bit 17.
     */
    private boolean onChangeViewModelCountryError(androidx.lifecycle.LiveData<java.lang.String> ViewModelCountryError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 10 (0x400L); the text of the slot-26 field is refreshed from yearCreated.
     */
    private boolean onChangeViewModelYearCreated(androidx.lifecycle.LiveData<java.lang.String> ViewModelYearCreated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets bit 11 (0x800L); tilTimezone's error text is refreshed.
     */
    private boolean onChangeViewModelTimezoneError(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimezoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 12 (0x1000L); tvMainSport's text is refreshed from sport.
     */
    private boolean onChangeViewModelSport(androidx.lifecycle.LiveData<java.lang.String> ViewModelSport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets bit 13 (0x2000L); the visibility of the slot-41 ProgressBar is refreshed.
     */
    private boolean onChangeViewModelLoaderVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets bit 14 (0x4000L); tilTeamType's error text is refreshed, while the text of the
     * type field itself follows bit 33.
     */
    private boolean onChangeViewModelTypeError(androidx.lifecycle.LiveData<java.lang.String> ViewModelTypeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets bit 15 (0x8000L); the text of the slot-28 field is refreshed from stadiumName.
     */
    private boolean onChangeViewModelStadiumName(androidx.lifecycle.LiveData<java.lang.String> ViewModelStadiumName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets bit 16 (0x10000L); tilAgeRange's error text is refreshed.
     */
    private boolean onChangeViewModelAgeRangeError(androidx.lifecycle.LiveData<java.lang.String> ViewModelAgeRangeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets bit 17 (0x20000L); one pass re-applies visibility to nine input layouts and
     * tvHeaderContact together.
     */
    private boolean onChangeViewModelNonClubContentVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNonClubContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 sets bit 18 (0x40000L); btnClose, mboundView3 and mboundView4 all have their
     * visibility refreshed.
     */
    private boolean onChangeViewModelCloseButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCloseButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets bit 19 (0x80000L); profilePictureLoader's visibility is refreshed.
     */
    private boolean onChangeViewModelLogoLoaderVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLogoLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sets bit 20 (0x100000L); the text of the slot-20 field is refreshed from
     * practiceLevel.
     */
    private boolean onChangeViewModelPracticeLevel(androidx.lifecycle.LiveData<java.lang.String> ViewModelPracticeLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets bit 21 (0x200000L). Worked case: the pass sees dirtyFlags 0x200000L, rereads
     * name because 0x200000L & 0x60000200000L is non-zero, and sets both the slot-12 field and
     * tvMainTitle; every other block ANDs to zero.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sets bit 22 (0x400000L); btnEdit's visibility is refreshed.
     */
    private boolean onChangeViewModelEditButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEditButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 sets bit 23 (0x800000L); ivLogo's enabled state and mboundView7's visibility are
     * refreshed together.
     */
    private boolean onChangeViewModelLogoUpdateEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLogoUpdateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 sets bit 24 (0x1000000L); the text of the slot-31 field is refreshed from
     * phoneNumber.
     */
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 sets bit 25 (0x2000000L); the enabled state of all fourteen input fields is
     * re-applied.
     */
    private boolean onChangeViewModelContentEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContentEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 sets bit 26 (0x4000000L); the visibility of the slot-40 Button is refreshed.
     */
    private boolean onChangeViewModelDeleteButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDeleteButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27 sets bit 27 (0x8000000L); tilFormat's visibility is refreshed, separately from its
     * error text on bit 31.
     */
    private boolean onChangeViewModelFormatVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFormatVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28 sets bit 28 (0x10000000L); four input layouts and tvHeaderInfo have their visibility
     * refreshed.
     */
    private boolean onChangeViewModelDefaultContentVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDefaultContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29 sets bit 29 (0x20000000L); tvError's visibility is refreshed, while its click
     * listener depends on bit 36.
     */
    private boolean onChangeViewModelErrorVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30 sets bit 30 (0x40000000L); the text of the slot-37 field is refreshed from country.
     */
    private boolean onChangeViewModelCountry(androidx.lifecycle.LiveData<java.lang.String> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31 sets bit 31 (0x80000000L); tilFormat's error text is refreshed.
     */
    private boolean onChangeViewModelDefaultFormatError(androidx.lifecycle.LiveData<java.lang.String> ViewModelDefaultFormatError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The L suffix matters from bit 31 upward: as an int, 0x80000000 would be
                    // negative and would sign-extend to set bits 31 through 63 when OR-ed into the
                    // long.
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32 sets bit 32 (0x100000000L), the first bit that needs the full width of the long;
     * tilPracticeLevel's error text is refreshed.
     */
    private boolean onChangeViewModelPracticeLevelError(androidx.lifecycle.LiveData<java.lang.String> ViewModelPracticeLevelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33 sets bit 33 (0x200000000L), the highest LiveData slot; the text of the slot-22 field
     * is refreshed from type.
     */
    private boolean onChangeViewModelType(androidx.lifecycle.LiveData<java.lang.String> ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two phases. The read phase handles each LiveData whose own bit, bit
     * 41 or bit 42 is dirty: it fetches the LiveData from the view model, re-registers its slot
     * and reads its value. The write phase tests each view block with the same mask as the read
     * block of the LiveData it uses, so a LiveData local reaches a helper only in a pass where it
     * was just reread. Listener blocks test only their own bit plus bit 42.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets a fresh bit and leads to another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and the view model are read into locals once, so the whole pass works from one
        // set of values; a setter called meanwhile sets its bit again for the following pass.
        android.view.View.OnClickListener saveClickListener = mSaveClickListener;
        android.view.View.OnClickListener deleteClickListener = mDeleteClickListener;
        android.view.View.OnClickListener errorClickListener = mErrorClickListener;
        android.view.View.OnClickListener cancelClickListener = mCancelClickListener;
        android.view.View.OnClickListener logoClickListener = mLogoClickListener;
        android.view.View.OnClickListener editClickListener = mEditClickListener;
        android.view.View.OnClickListener closeClickListener = mCloseClickListener;
        com.calsator.android.team.information.TeamInformationViewModel viewModel = mViewModel;
        // Every LiveData local starts as null, and a skipped read block leaves it null. That is
        // harmless because only write blocks with the identical mask use that local.
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelContentEndDrawable = null;
        java.lang.Integer viewModelContentEndDrawableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShortName = null;
        java.lang.String viewModelShortNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAgeRange = null;
        java.lang.String viewModelAgeRangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGender = null;
        java.lang.String viewModelGenderGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDefaultFormat = null;
        java.lang.String viewModelDefaultFormatGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimezone = null;
        java.lang.String viewModelTimezoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNameError = null;
        java.lang.String viewModelNameErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCountryError = null;
        java.lang.String viewModelCountryErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelYearCreated = null;
        java.lang.String viewModelYearCreatedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimezoneError = null;
        java.lang.String viewModelTimezoneErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSport = null;
        java.lang.String viewModelSportGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoaderVisibility = null;
        java.lang.Boolean viewModelLoaderVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTypeError = null;
        java.lang.String viewModelTypeErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStadiumName = null;
        java.lang.String viewModelStadiumNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAgeRangeError = null;
        java.lang.String viewModelAgeRangeErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNonClubContentVisibility = null;
        java.lang.Boolean viewModelNonClubContentVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCloseButtonVisibility = null;
        java.lang.Boolean viewModelCloseButtonVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogoLoaderVisibility = null;
        java.lang.Boolean viewModelLogoLoaderVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPracticeLevel = null;
        java.lang.String viewModelPracticeLevelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEditButtonVisibility = null;
        java.lang.Boolean viewModelEditButtonVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogoUpdateEnabled = null;
        java.lang.Boolean viewModelLogoUpdateEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentEnabled = null;
        java.lang.Boolean viewModelContentEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDeleteButtonVisibility = null;
        java.lang.Boolean viewModelDeleteButtonVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFormatVisibility = null;
        java.lang.Boolean viewModelFormatVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDefaultContentVisibility = null;
        java.lang.Boolean viewModelDefaultContentVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisibility = null;
        java.lang.Boolean viewModelErrorVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCountry = null;
        java.lang.String viewModelCountryGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDefaultFormatError = null;
        java.lang.String viewModelDefaultFormatErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPracticeLevelError = null;
        java.lang.String viewModelPracticeLevelErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelType = null;
        java.lang.String viewModelTypeGetValue = null;

        // 0x603ffffffffL covers bits 0 to 33 plus bits 41 and 42, which are all the bits that can
        // require rereading a LiveData. When only listener bits 34 to 40 are dirty, the read phase
        // is skipped: for example, 0x10000000000L from setCloseClickListener ANDs to zero here.
        if ((dirtyFlags & 0x603ffffffffL) != 0) {


            // The mask is bit 0 (contentEndDrawable) OR bit 41 OR bit 42; each read block below
            // has the same shape with its own low bit.
            if ((dirtyFlags & 0x60000000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentEndDrawable
                        viewModelContentEndDrawable = viewModel.getContentEndDrawable();
                    }
                    // Drops the observer in slot 0 if it points at a different LiveData and
                    // observes the new one, so later changes reach onFieldChange with localFieldId
                    // 0. Passing null only clears the slot, so a null view model leaves nothing
                    // observed.
                    updateLiveDataRegistration(0, viewModelContentEndDrawable);


                    // getValue runs only when a LiveData exists, and it can still be null if
                    // nothing has been set on that LiveData.
                    if (viewModelContentEndDrawable != null) {
                        // read viewModel.contentEndDrawable.getValue()
                        viewModelContentEndDrawableGetValue = viewModelContentEndDrawable.getValue();
                    }
            }
            // Worked case: with dirtyFlags 0x2L, 0x2L & 0x60000000002L is non-zero so this block
            // runs, while the test above gives 0x2L & 0x60000000001L = 0 and is skipped.
            if ((dirtyFlags & 0x60000000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shortName
                        viewModelShortName = viewModel.getShortName();
                    }
                    updateLiveDataRegistration(1, viewModelShortName);


                    if (viewModelShortName != null) {
                        // read viewModel.shortName.getValue()
                        viewModelShortNameGetValue = viewModelShortName.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageRange
                        viewModelAgeRange = viewModel.getAgeRange();
                    }
                    updateLiveDataRegistration(2, viewModelAgeRange);


                    if (viewModelAgeRange != null) {
                        // read viewModel.ageRange.getValue()
                        viewModelAgeRangeGetValue = viewModelAgeRange.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gender
                        viewModelGender = viewModel.getGender();
                    }
                    updateLiveDataRegistration(3, viewModelGender);


                    if (viewModelGender != null) {
                        // read viewModel.gender.getValue()
                        viewModelGenderGetValue = viewModelGender.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.defaultFormat
                        viewModelDefaultFormat = viewModel.getDefaultFormat();
                    }
                    updateLiveDataRegistration(4, viewModelDefaultFormat);


                    if (viewModelDefaultFormat != null) {
                        // read viewModel.defaultFormat.getValue()
                        viewModelDefaultFormatGetValue = viewModelDefaultFormat.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timezone
                        viewModelTimezone = viewModel.getTimezone();
                    }
                    updateLiveDataRegistration(5, viewModelTimezone);


                    if (viewModelTimezone != null) {
                        // read viewModel.timezone.getValue()
                        viewModelTimezoneGetValue = viewModelTimezone.getValue();
                    }
            }
            // Error texts use the same slot pattern as field values; slot 6 feeds tilName's error
            // text.
            if ((dirtyFlags & 0x60000000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameError
                        viewModelNameError = viewModel.getNameError();
                    }
                    updateLiveDataRegistration(6, viewModelNameError);


                    if (viewModelNameError != null) {
                        // read viewModel.nameError.getValue()
                        viewModelNameErrorGetValue = viewModelNameError.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(7, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(8, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryError
                        viewModelCountryError = viewModel.getCountryError();
                    }
                    updateLiveDataRegistration(9, viewModelCountryError);


                    if (viewModelCountryError != null) {
                        // read viewModel.countryError.getValue()
                        viewModelCountryErrorGetValue = viewModelCountryError.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yearCreated
                        viewModelYearCreated = viewModel.getYearCreated();
                    }
                    updateLiveDataRegistration(10, viewModelYearCreated);


                    if (viewModelYearCreated != null) {
                        // read viewModel.yearCreated.getValue()
                        viewModelYearCreatedGetValue = viewModelYearCreated.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timezoneError
                        viewModelTimezoneError = viewModel.getTimezoneError();
                    }
                    updateLiveDataRegistration(11, viewModelTimezoneError);


                    if (viewModelTimezoneError != null) {
                        // read viewModel.timezoneError.getValue()
                        viewModelTimezoneErrorGetValue = viewModelTimezoneError.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sport
                        viewModelSport = viewModel.getSport();
                    }
                    updateLiveDataRegistration(12, viewModelSport);


                    if (viewModelSport != null) {
                        // read viewModel.sport.getValue()
                        viewModelSportGetValue = viewModelSport.getValue();
                    }
            }
            // Boolean visibility LiveData are registered the same way; their values are turned
            // into view visibility by helpers in GenericViewBindingKt.
            if ((dirtyFlags & 0x60000002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(13, viewModelLoaderVisibility);


                    if (viewModelLoaderVisibility != null) {
                        // read viewModel.loaderVisibility.getValue()
                        viewModelLoaderVisibilityGetValue = viewModelLoaderVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeError
                        viewModelTypeError = viewModel.getTypeError();
                    }
                    updateLiveDataRegistration(14, viewModelTypeError);


                    if (viewModelTypeError != null) {
                        // read viewModel.typeError.getValue()
                        viewModelTypeErrorGetValue = viewModelTypeError.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stadiumName
                        viewModelStadiumName = viewModel.getStadiumName();
                    }
                    updateLiveDataRegistration(15, viewModelStadiumName);


                    if (viewModelStadiumName != null) {
                        // read viewModel.stadiumName.getValue()
                        viewModelStadiumNameGetValue = viewModelStadiumName.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageRangeError
                        viewModelAgeRangeError = viewModel.getAgeRangeError();
                    }
                    updateLiveDataRegistration(16, viewModelAgeRangeError);


                    if (viewModelAgeRangeError != null) {
                        // read viewModel.ageRangeError.getValue()
                        viewModelAgeRangeErrorGetValue = viewModelAgeRangeError.getValue();
                    }
            }
            // One registration here serves ten views in the write phase, so a single change to
            // this LiveData produces a single pass that updates all of them.
            if ((dirtyFlags & 0x60000020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nonClubContentVisibility
                        viewModelNonClubContentVisibility = viewModel.getNonClubContentVisibility();
                    }
                    updateLiveDataRegistration(17, viewModelNonClubContentVisibility);


                    if (viewModelNonClubContentVisibility != null) {
                        // read viewModel.nonClubContentVisibility.getValue()
                        viewModelNonClubContentVisibilityGetValue = viewModelNonClubContentVisibility.getValue();
                    }
            }
            // The value read here decides the visibility of the close button and of both cancel
            // and save views.
            if ((dirtyFlags & 0x60000040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeButtonVisibility
                        viewModelCloseButtonVisibility = viewModel.getCloseButtonVisibility();
                    }
                    updateLiveDataRegistration(18, viewModelCloseButtonVisibility);


                    if (viewModelCloseButtonVisibility != null) {
                        // read viewModel.closeButtonVisibility.getValue()
                        viewModelCloseButtonVisibilityGetValue = viewModelCloseButtonVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoLoaderVisibility
                        viewModelLogoLoaderVisibility = viewModel.getLogoLoaderVisibility();
                    }
                    updateLiveDataRegistration(19, viewModelLogoLoaderVisibility);


                    if (viewModelLogoLoaderVisibility != null) {
                        // read viewModel.logoLoaderVisibility.getValue()
                        viewModelLogoLoaderVisibilityGetValue = viewModelLogoLoaderVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.practiceLevel
                        viewModelPracticeLevel = viewModel.getPracticeLevel();
                    }
                    updateLiveDataRegistration(20, viewModelPracticeLevel);


                    if (viewModelPracticeLevel != null) {
                        // read viewModel.practiceLevel.getValue()
                        viewModelPracticeLevelGetValue = viewModelPracticeLevel.getValue();
                    }
            }
            // Slot 21 is the only LiveData whose write block updates a header view (tvMainTitle)
            // as well as an input field.
            if ((dirtyFlags & 0x60000200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(21, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editButtonVisibility
                        viewModelEditButtonVisibility = viewModel.getEditButtonVisibility();
                    }
                    updateLiveDataRegistration(22, viewModelEditButtonVisibility);


                    if (viewModelEditButtonVisibility != null) {
                        // read viewModel.editButtonVisibility.getValue()
                        viewModelEditButtonVisibilityGetValue = viewModelEditButtonVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoUpdateEnabled
                        viewModelLogoUpdateEnabled = viewModel.getLogoUpdateEnabled();
                    }
                    updateLiveDataRegistration(23, viewModelLogoUpdateEnabled);


                    if (viewModelLogoUpdateEnabled != null) {
                        // read viewModel.logoUpdateEnabled.getValue()
                        viewModelLogoUpdateEnabledGetValue = viewModelLogoUpdateEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x60001000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(24, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
            }
            // contentEnabled is read once per pass even though fourteen fields use it.
            if ((dirtyFlags & 0x60002000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentEnabled
                        viewModelContentEnabled = viewModel.getContentEnabled();
                    }
                    updateLiveDataRegistration(25, viewModelContentEnabled);


                    if (viewModelContentEnabled != null) {
                        // read viewModel.contentEnabled.getValue()
                        viewModelContentEnabledGetValue = viewModelContentEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x60004000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteButtonVisibility
                        viewModelDeleteButtonVisibility = viewModel.getDeleteButtonVisibility();
                    }
                    updateLiveDataRegistration(26, viewModelDeleteButtonVisibility);


                    if (viewModelDeleteButtonVisibility != null) {
                        // read viewModel.deleteButtonVisibility.getValue()
                        viewModelDeleteButtonVisibilityGetValue = viewModelDeleteButtonVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x60008000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formatVisibility
                        viewModelFormatVisibility = viewModel.getFormatVisibility();
                    }
                    updateLiveDataRegistration(27, viewModelFormatVisibility);


                    if (viewModelFormatVisibility != null) {
                        // read viewModel.formatVisibility.getValue()
                        viewModelFormatVisibilityGetValue = viewModelFormatVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x60010000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.defaultContentVisibility
                        viewModelDefaultContentVisibility = viewModel.getDefaultContentVisibility();
                    }
                    updateLiveDataRegistration(28, viewModelDefaultContentVisibility);


                    if (viewModelDefaultContentVisibility != null) {
                        // read viewModel.defaultContentVisibility.getValue()
                        viewModelDefaultContentVisibilityGetValue = viewModelDefaultContentVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x60020000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                    updateLiveDataRegistration(29, viewModelErrorVisibility);


                    if (viewModelErrorVisibility != null) {
                        // read viewModel.errorVisibility.getValue()
                        viewModelErrorVisibilityGetValue = viewModelErrorVisibility.getValue();
                    }
            }
            // country and countryError occupy different slots (30 and 9), so a change to the value
            // does not refresh the error text, and the other way round.
            if ((dirtyFlags & 0x60040000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = viewModel.getCountry();
                    }
                    updateLiveDataRegistration(30, viewModelCountry);


                    if (viewModelCountry != null) {
                        // read viewModel.country.getValue()
                        viewModelCountryGetValue = viewModelCountry.getValue();
                    }
            }
            // Bit 31 in this mask relies on the long literal. 0x60080000000L is bit 31 plus bits
            // 41 and 42.
            if ((dirtyFlags & 0x60080000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.defaultFormatError
                        viewModelDefaultFormatError = viewModel.getDefaultFormatError();
                    }
                    updateLiveDataRegistration(31, viewModelDefaultFormatError);


                    if (viewModelDefaultFormatError != null) {
                        // read viewModel.defaultFormatError.getValue()
                        viewModelDefaultFormatErrorGetValue = viewModelDefaultFormatError.getValue();
                    }
            }
            // Slots 32 and 33 go past the 32-bit range; the long flags hold up to bit 63, and this
            // class uses bits up to 42.
            if ((dirtyFlags & 0x60100000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.practiceLevelError
                        viewModelPracticeLevelError = viewModel.getPracticeLevelError();
                    }
                    updateLiveDataRegistration(32, viewModelPracticeLevelError);


                    if (viewModelPracticeLevelError != null) {
                        // read viewModel.practiceLevelError.getValue()
                        viewModelPracticeLevelErrorGetValue = viewModelPracticeLevelError.getValue();
                    }
            }
            // The last read block; slot 33 matches the super constructor's count of 34 observable
            // slots.
            if ((dirtyFlags & 0x60200000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
                    updateLiveDataRegistration(33, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.type.getValue()
                        viewModelTypeGetValue = viewModelType.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x50000000000L) != 0) {
            // api target 1

            this.btnClose.setOnClickListener(closeClickListener);
        }
        // closeButtonVisibility drives three views. btnClose uses setMutableVisibilityIn, while
        // mboundView3 and mboundView4 use setEmptyMutableVisibility, and each helper's mapping
        // from the Boolean to visibility lives in GenericViewBindingKt. All helpers here take the
        // LiveData itself, not the value read above.
        if ((dirtyFlags & 0x60000040000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibilityIn(this.btnClose, viewModelCloseButtonVisibility);
            // mboundView3 carries the cancel listener and mboundView4 the save listener, so both
            // follow the same flag as btnClose.
            com.calsator.android.utils.binding.GenericViewBindingKt.setEmptyMutableVisibility(this.mboundView3, viewModelCloseButtonVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setEmptyMutableVisibility(this.mboundView4, viewModelCloseButtonVisibility);
        }
        // Bit 39 or bit 42 only; btnEdit's visibility is handled separately by the
        // editButtonVisibility block below.
        if ((dirtyFlags & 0x48000000000L) != 0) {
            // api target 1

            this.btnEdit.setOnClickListener(editClickListener);
        }
        // Bit 22, 41 or 42; btnEdit's visibility also uses setMutableVisibilityIn, like btnClose.
        if ((dirtyFlags & 0x60000400000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibilityIn(this.btnEdit, viewModelEditButtonVisibility);
        }
        // One logo listener serves both ivLogo and the slot-7 image, so setting it once rebinds
        // both.
        if ((dirtyFlags & 0x44000000000L) != 0) {
            // api target 1

            this.ivLogo.setOnClickListener(logoClickListener);
            // Kept in the same block as ivLogo so that the two views always share the same
            // listener instance.
            this.mboundView7.setOnClickListener(logoClickListener);
        }
        // logoUpdateEnabled (bit 23) enables ivLogo and also shows or hides the slot-7 image, so
        // both follow one LiveData.
        if ((dirtyFlags & 0x60000800000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.ivLogo, viewModelLogoUpdateEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView7, viewModelLogoUpdateEnabled);
        }
        // name feeds both the editable name field and the screen title, so one change to bit 21
        // updates both in the same pass.
        if ((dirtyFlags & 0x60000200000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView12, viewModelName);
            com.calsator.android.utils.binding.TextBindingKt.setText(this.tvMainTitle, viewModelName);
        }
        // contentEnabled (bit 25) sets the enabled state of all fourteen input fields at once,
        // plain EditText and NoCopyPasteEditText alike.
        if ((dirtyFlags & 0x60002000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView12, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView14, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView16, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView18, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView20, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView22, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView24, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView26, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView28, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView31, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView33, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView35, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView37, viewModelContentEnabled);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.mboundView39, viewModelContentEnabled);
        }
        // shortName (bit 1) to the slot-14 field.
        if ((dirtyFlags & 0x60000000002L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView14, viewModelShortName);
        }
        // gender (bit 3) to the slot-16 field; that field's end drawable is set in the next block
        // under a different bit.
        if ((dirtyFlags & 0x60000000008L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView16, viewModelGender);
        }
        // contentEndDrawable (bit 0) gives nine of the ten NoCopyPasteEditText fields, all except
        // slot 35, the same Integer LiveData as their end drawable.
        if ((dirtyFlags & 0x60000000001L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView16, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView18, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView20, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView22, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView24, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView26, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView28, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView37, viewModelContentEndDrawable);
            com.calsator.android.utils.binding.TextBindingKt.setEndDrawable(this.mboundView39, viewModelContentEndDrawable);
        }
        // ageRange (bit 2) to the slot-18 field.
        if ((dirtyFlags & 0x60000000004L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView18, viewModelAgeRange);
        }
        // practiceLevel (bit 20) to the slot-20 field; the text and its error on tilPracticeLevel
        // (bit 32) update independently.
        if ((dirtyFlags & 0x60000100000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView20, viewModelPracticeLevel);
        }
        // type (bit 33) to the slot-22 field; the mask's high bits here are 33, 41 and 42.
        if ((dirtyFlags & 0x60200000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView22, viewModelType);
        }
        // defaultFormat (bit 4) to the slot-24 field.
        if ((dirtyFlags & 0x60000000010L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView24, viewModelDefaultFormat);
        }
        // yearCreated (bit 10) to the slot-26 field.
        if ((dirtyFlags & 0x60000000400L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView26, viewModelYearCreated);
        }
        // stadiumName (bit 15) to the slot-28 field.
        if ((dirtyFlags & 0x60000008000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView28, viewModelStadiumName);
        }
        // Cancel listener (bit 37 or 42) on mboundView3.
        if ((dirtyFlags & 0x42000000000L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(cancelClickListener);
        }
        // phoneNumber (bit 24) to the slot-31 field.
        if ((dirtyFlags & 0x60001000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView31, viewModelPhoneNumber);
        }
        // email (bit 7) to the slot-33 field.
        if ((dirtyFlags & 0x60000000080L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView33, viewModelEmail);
        }
        // address (bit 8) to the slot-35 field.
        if ((dirtyFlags & 0x60000000100L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView35, viewModelAddress);
        }
        // country (bit 30) to the slot-37 field.
        if ((dirtyFlags & 0x60040000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView37, viewModelCountry);
        }
        // timezone (bit 5) to the slot-39 field.
        if ((dirtyFlags & 0x60000000020L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.mboundView39, viewModelTimezone);
        }
        // Save listener (bit 34 or 42) on mboundView4.
        if ((dirtyFlags & 0x40400000000L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(saveClickListener);
        }
        // Delete listener (bit 35 or 42) on the slot-40 Button.
        if ((dirtyFlags & 0x40800000000L) != 0) {
            // api target 1

            this.mboundView40.setOnClickListener(deleteClickListener);
        }
        // deleteButtonVisibility (bit 26) shows or hides the same Button that holds the delete
        // listener.
        if ((dirtyFlags & 0x60004000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView40, viewModelDeleteButtonVisibility);
        }
        // loaderVisibility (bit 13) on the slot-41 ProgressBar.
        if ((dirtyFlags & 0x60000002000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView41, viewModelLoaderVisibility);
        }
        // logoLoaderVisibility (bit 19) on profilePictureLoader, which is separate from the
        // slot-41 loader.
        if ((dirtyFlags & 0x60000080000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.profilePictureLoader, viewModelLogoLoaderVisibility);
        }
        // nonClubContentVisibility (bit 17) toggles nine input layouts and the contact header
        // together, so adding a view to this group means adding a call in this block.
        if ((dirtyFlags & 0x60000020000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilAddress, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilCountry, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilEmail, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilPhone, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilShortName, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilStadium, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilTeamType, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilTimezone, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilYearOfCreation, viewModelNonClubContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tvHeaderContact, viewModelNonClubContentVisibility);
        }
        // defaultContentVisibility (bit 28) toggles four input layouts and the info header.
        if ((dirtyFlags & 0x60010000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilAgeRange, viewModelDefaultContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilGender, viewModelDefaultContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilName, viewModelDefaultContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilPracticeLevel, viewModelDefaultContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tvHeaderInfo, viewModelDefaultContentVisibility);
        }
        // ageRangeError (bit 16) becomes tilAgeRange's error text through setTilError.
        if ((dirtyFlags & 0x60000010000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setTilError(this.tilAgeRange, viewModelAgeRangeError);
        }
        // countryError (bit 9) on tilCountry.
        if ((dirtyFlags & 0x60000000200L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setTilError(this.tilCountry, viewModelCountryError);
        }
        // formatVisibility (bit 27) on tilFormat, whose error text is set in the next block under
        // bit 31.
        if ((dirtyFlags & 0x60008000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tilFormat, viewModelFormatVisibility);
        }
        // defaultFormatError (bit 31) on tilFormat.
        if ((dirtyFlags & 0x60080000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setTilError(this.tilFormat, viewModelDefaultFormatError);
        }
        // nameError (bit 6) on tilName.
        if ((dirtyFlags & 0x60000000040L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setTilError(this.tilName, viewModelNameError);
        }
        // practiceLevelError (bit 32) on tilPracticeLevel.
        if ((dirtyFlags & 0x60100000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setTilError(this.tilPracticeLevel, viewModelPracticeLevelError);
        }
        // typeError (bit 14) on tilTeamType.
        if ((dirtyFlags & 0x60000004000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setTilError(this.tilTeamType, viewModelTypeError);
        }
        // timezoneError (bit 11) on tilTimezone.
        if ((dirtyFlags & 0x60000000800L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setTilError(this.tilTimezone, viewModelTimezoneError);
        }
        // Error listener (bit 36 or 42) on tvError.
        if ((dirtyFlags & 0x41000000000L) != 0) {
            // api target 1

            this.tvError.setOnClickListener(errorClickListener);
        }
        // errorVisibility (bit 29) shows or hides tvError independently of its listener.
        if ((dirtyFlags & 0x60020000000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tvError, viewModelErrorVisibility);
        }
        // sport (bit 12) to tvMainSport.
        if ((dirtyFlags & 0x60000001000L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.TextBindingKt.setText(this.tvMainSport, viewModelSport);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentEndDrawable
        flag 1 (0x2L): viewModel.shortName
        flag 2 (0x4L): viewModel.ageRange
        flag 3 (0x8L): viewModel.gender
        flag 4 (0x10L): viewModel.defaultFormat
        flag 5 (0x20L): viewModel.timezone
        flag 6 (0x40L): viewModel.nameError
        flag 7 (0x80L): viewModel.email
        flag 8 (0x100L): viewModel.address
        flag 9 (0x200L): viewModel.countryError
        flag 10 (0x400L): viewModel.yearCreated
        flag 11 (0x800L): viewModel.timezoneError
        flag 12 (0x1000L): viewModel.sport
        flag 13 (0x2000L): viewModel.loaderVisibility
        flag 14 (0x4000L): viewModel.typeError
        flag 15 (0x8000L): viewModel.stadiumName
        flag 16 (0x10000L): viewModel.ageRangeError
        flag 17 (0x20000L): viewModel.nonClubContentVisibility
        flag 18 (0x40000L): viewModel.closeButtonVisibility
        flag 19 (0x80000L): viewModel.logoLoaderVisibility
        flag 20 (0x100000L): viewModel.practiceLevel
        flag 21 (0x200000L): viewModel.name
        flag 22 (0x400000L): viewModel.editButtonVisibility
        flag 23 (0x800000L): viewModel.logoUpdateEnabled
        flag 24 (0x1000000L): viewModel.phoneNumber
        flag 25 (0x2000000L): viewModel.contentEnabled
        flag 26 (0x4000000L): viewModel.deleteButtonVisibility
        flag 27 (0x8000000L): viewModel.formatVisibility
        flag 28 (0x10000000L): viewModel.defaultContentVisibility
        flag 29 (0x20000000L): viewModel.errorVisibility
        flag 30 (0x40000000L): viewModel.country
        flag 31 (0x80000000L): viewModel.defaultFormatError
        flag 32 (0x100000000L): viewModel.practiceLevelError
        flag 33 (0x200000000L): viewModel.type
        flag 34 (0x400000000L): saveClickListener
        flag 35 (0x800000000L): deleteClickListener
        flag 36 (0x1000000000L): errorClickListener
        flag 37 (0x2000000000L): cancelClickListener
        flag 38 (0x4000000000L): logoClickListener
        flag 39 (0x8000000000L): editClickListener
        flag 40 (0x10000000000L): closeClickListener
        flag 41 (0x20000000000L): viewModel
        flag 42 (0x40000000000L): invalidateAll
    flag mapping end*/
}
