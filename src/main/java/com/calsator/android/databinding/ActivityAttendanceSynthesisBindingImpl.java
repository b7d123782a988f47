/*
 * Binds the attendance-synthesis screen's views to an AttendanceSynthesisViewModel through a
 * 64-bit dirty mask. Bits 0–14 each belong to one LiveData on the view model, bit 15 to the view
 * model itself and bit 16 to a full refresh. setViewModel, invalidateAll and the per-field change
 * handlers reached through onFieldChange only set bits and request a rebind. executeBindings later
 * takes and clears the mask in one step, re-reads and re-registers the LiveData whose bits are
 * set, and pushes their values into the matching views. Every read or write of the mask happens
 * under synchronized(this), so bits set while a pass is running are kept for the next pass.
 */
package com.calsator.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.widget.ListanableHorizontalScrollview;
import com.calsator.android.team.attendance.AttendanceSynthesisViewModel;
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisNameAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityAttendanceSynthesisBindingImpl extends ActivityAttendanceSynthesisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that carry no binding expression are located by id and placed after the bound
        // views, which occupy slots 0–17. The toolbar takes slot 18 and iv_info takes slot 19,
        // giving the 20 slots requested in the public constructor.
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.iv_info, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Container whose visibility follows emptyModeVisibility, set under bit 11.
     */
    @NonNull
    private final ConstraintLayout mboundView13;
    /**
     * Text comes from the emptySubtitle integer, set under bit 3.
     */
    @NonNull
    private final TextView mboundView16;
    /**
     * Gets its click listener from getErrorOnClick and its visibility from errorVisibility, which
     * uses bit 5.
     */
    @NonNull
    private final TextView mboundView17;
    /**
     * Shows the headerText string, set under bit 2.
     */
    @NonNull
    private final TextView mboundView3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's hierarchy into a 20-slot array: tagged bound views go in slots
     * 0–17 and the two id-only views in slots 18–19. The private constructor then casts each slot
     * to its view type.
     */
    public ActivityAttendanceSynthesisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAttendanceSynthesisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of LiveData slots this binding observes. It matches localFieldIds 0–14
        // in onFieldChange and the slot indices passed to updateLiveDataRegistration.
        super(bindingComponent, root, 15
            , (View) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (View) bindings[7]
            , (ImageView) bindings[14]
            , (ImageView) bindings[19]
            , (ProgressBar) bindings[12]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[11]
            , (ListanableHorizontalScrollview) bindings[10]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[18]
            , (TextView) bindings[15]
            );
        // Clears the tags that mapBindings used to find each bound view, so the layout's binding
        // tags are not left on the views.
        this.contentSeparator.setTag(null);
        this.header.setTag(null);
        this.headerRecyclerContainer.setTag(null);
        this.headerRecyclerView1.setTag(null);
        this.headerRecyclerView2.setTag(null);
        this.headerSeparator.setTag(null);
        this.ivEmpty.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerViewName.setTag(null);
        this.recyclerViewValues.setTag(null);
        this.scrollviewValues.setTag(null);
        this.tabRecyclerView.setTag(null);
        this.tvEmptyTitle.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass reads every LiveData and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 16. Every guard in executeBindings
                // includes 0x10000 (for example 0x18001 and 0x1c000), so this single bit refreshes
                // all views. It also replaces the all-ones starting value of the mask.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means a rebind was requested but executeBindings has not yet taken
            // and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (69 == variableId) {
            // A value that is not an AttendanceSynthesisViewModel makes this cast throw
            // ClassCastException.
            setViewModel((com.calsator.android.team.attendance.AttendanceSynthesisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calsator.android.team.attendance.AttendanceSynthesisViewModel ViewModel) {
        // The field is assigned before the bit is set, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 15 (0x8000) is part of every guard mask in executeBindings. A new view model
            // therefore re-reads all fifteen LiveData, moves each observer registration to the new
            // holders, and re-fetches the error click listener and the name adapter.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each handler sets bit
        // 1 shifted left by that slot. For example, slot 14 (contentVisibility) sets 0x4000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyImage((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelHeader2ndLineVisibility((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderText((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelEmptySubtitle((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderAdapter2((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelErrorVisibility((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelTabsVisibility((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelHeaderVisibility((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelValuesLayoutManager((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelLoaderVisibility((LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelValuesAdapter((LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelEmptyModeVisibility((LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelEmptyTitle((LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelHeaderAdapter1((LiveData) object, fieldId);
            case 14 :
                return onChangeViewModelContentVisibility((LiveData) object, fieldId);
        }
        // A slot outside 0–14 returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelEmptyImage(LiveData ViewModelEmptyImage, int fieldId) {
        // Only fieldId 0, the id a LiveData observer reports for a value change, marks the bit.
        // Returning true makes the base class request a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 drives the visibility of both headerRecyclerView2 and headerSeparator.
     */
    private boolean onChangeViewModelHeader2ndLineVisibility(LiveData ViewModelHeader2ndLineVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(LiveData ViewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptySubtitle(LiveData ViewModelEmptySubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 drives only the adapter of headerRecyclerView2; that view's visibility depends on bit
     * 1.
     */
    private boolean onChangeViewModelHeaderAdapter2(LiveData ViewModelHeaderAdapter2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(LiveData ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabsVisibility(LiveData ViewModelTabsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderVisibility(LiveData ViewModelHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 drives the layout manager of recyclerViewValues, separately from its adapter, which
     * uses bit 10.
     */
    private boolean onChangeViewModelValuesLayoutManager(LiveData ViewModelValuesLayoutManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(LiveData ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValuesAdapter(LiveData ViewModelValuesAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyModeVisibility(LiveData ViewModelEmptyModeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyTitle(LiveData ViewModelEmptyTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderAdapter1(LiveData ViewModelHeaderAdapter1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 drives the visibility of four views at once: contentSeparator,
     * headerRecyclerContainer, recyclerViewName and scrollviewValues.
     */
    private boolean onChangeViewModelContentVisibility(LiveData ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A change that arrives after this point
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every read in this pass uses the same model even
        // if setViewModel runs at the same time.
        com.calsator.android.team.attendance.AttendanceSynthesisViewModel viewModel = mViewModel;
        int contentVisibilityViewModelGetValueInt = 0;
        int header2ndLineVisibilityViewModelGetValueInt = 0;
        androidx.recyclerview.widget.RecyclerView.Adapter nameAdapter = null;
        int headerVisibilityViewModelGetValueInt = 0;
        java.lang.Integer contentVisibility = null;
        java.lang.String headerTextViewModelGetValue = null;
        int errorVisibilityViewModelGetValueInt = 0;
        androidx.lifecycle.MutableLiveData headerVisibility_ = null;
        int emptySubtitleViewModelGetValueInt = 0;
        java.lang.Integer emptySubtitle = null;
        int loaderVisibilityViewModelGetValueInt = 0;
        java.lang.Integer loaderVisibility = null;
        int emptyTitleViewModelGetValueInt = 0;
        java.lang.Integer errorVisibility = null;
        androidx.recyclerview.widget.RecyclerView.Adapter valuesAdapter = null;
        java.lang.Integer emptyModeVisibility = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager valuesLayoutManager = null;
        java.lang.Integer header2ndLineVisibility = null;
        androidx.recyclerview.widget.RecyclerView.Adapter headerAdapter2 = null;
        java.lang.Integer headerVisibility = null;
        int emptyModeVisibilityViewModelGetValueInt = 0;
        int tabsVisibilityViewModelGetValueInt = 0;
        java.lang.Integer emptyTitle = null;
        android.view.View.OnClickListener errorOnClick = null;
        java.lang.Integer tabsVisibility = null;
        androidx.lifecycle.MutableLiveData errorVisibility_ = null;
        androidx.recyclerview.widget.RecyclerView.Adapter headerAdapter1 = null;
        android.graphics.drawable.Drawable emptyImage = null;
        androidx.lifecycle.MutableLiveData loaderVisibility_ = null;
        androidx.lifecycle.MutableLiveData headerAdapter2_ = null;
        androidx.lifecycle.MutableLiveData valuesLayoutManager_ = null;
        androidx.lifecycle.MutableLiveData emptySubtitle_ = null;
        androidx.lifecycle.MutableLiveData header2ndLineVisibility_ = null;
        com.calsator.android.team.attendance.adapters.AttendanceSynthesisNameAdapter nameAdapter_ = null;
        android.view.View.OnClickListener errorOnClick_ = null;
        androidx.lifecycle.MutableLiveData emptyImage_ = null;
        androidx.lifecycle.MutableLiveData emptyModeVisibility_ = null;
        androidx.lifecycle.MutableLiveData valuesAdapter_ = null;
        androidx.lifecycle.MutableLiveData tabsVisibility_ = null;
        androidx.lifecycle.MutableLiveData headerAdapter1_ = null;
        androidx.lifecycle.MutableLiveData headerText_ = null;
        androidx.lifecycle.MutableLiveData emptyTitle_ = null;
        androidx.lifecycle.MutableLiveData contentVisibility_ = null;

        // 0x1ffff covers all seventeen bits, so the read phase is skipped entirely when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 is the field's own bit 0 plus bit 15 (view model) and bit 16 (full refresh).
            // A change to emptyImage alone gives 0x1, which matches this guard and no other.
            if ((dirtyFlags & 0x18001L) != 0) {
                        emptyImage_ = null;
                    if (viewModel != null) {
                        emptyImage_ = viewModel.getEmptyImage();
                    }
                    // Points observer slot 0 at the current holder. When the view model is null,
                    // passing null drops the previous observation.
                    updateLiveDataRegistration(0, emptyImage_);


                    // If there is no holder or no value, emptyImage stays null and the image view
                    // is cleared.
                    if (emptyImage_ != null) {
                        // read viewModel.emptyImage.getValue()
                        emptyImage = (android.graphics.drawable.Drawable) emptyImage_.getValue();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                        header2ndLineVisibility_ = null;
                    if (viewModel != null) {
                        header2ndLineVisibility_ = viewModel.getHeader2ndLineVisibility();
                    }
                    updateLiveDataRegistration(1, header2ndLineVisibility_);


                    // safeUnbox maps a null Integer to 0, which equals View.VISIBLE, so an unset
                    // visibility value shows the views.
                    if (header2ndLineVisibility_ != null) {
                        // read viewModel.header2ndLineVisibility.getValue()
                        header2ndLineVisibility = (java.lang.Integer) header2ndLineVisibility_.getValue();
                    }


                    // read safeUnbox(viewModel.header2ndLineVisibility.getValue())
                    header2ndLineVisibilityViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(header2ndLineVisibility);
            }
            // The error click listener and the name adapter come from plain getters, not LiveData,
            // so nothing is registered for them. They refresh only when the view model changes or
            // everything is invalidated (0x18000).
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorOnClick()
                        errorOnClick = viewModel.getErrorOnClick();
                        // read viewModel.getNameAdapter()
                        nameAdapter = viewModel.getNameAdapter();
                    }

                    // read viewModel.getErrorOnClick()
                    errorOnClick_ = errorOnClick;
                    // read viewModel.getNameAdapter()
                    nameAdapter_ = (com.calsator.android.team.attendance.adapters.AttendanceSynthesisNameAdapter) nameAdapter;
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                        headerText_ = null;
                    if (viewModel != null) {
                        headerText_ = viewModel.getHeaderText();
                    }
                    updateLiveDataRegistration(2, headerText_);


                    // A null string here reaches TextViewBindingAdapter.setText as null.
                    if (headerText_ != null) {
                        // read viewModel.headerText.getValue()
                        headerTextViewModelGetValue = (java.lang.String) headerText_.getValue();
                    }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                        emptySubtitle_ = null;
                    if (viewModel != null) {
                        emptySubtitle_ = viewModel.getEmptySubtitle();
                    }
                    updateLiveDataRegistration(3, emptySubtitle_);


                    // This Integer is later passed to TextView.setText(int), so the value is
                    // treated as a string resource id.
                    if (emptySubtitle_ != null) {
                        // read viewModel.emptySubtitle.getValue()
                        emptySubtitle = (java.lang.Integer) emptySubtitle_.getValue();
                    }


                    // read safeUnbox(viewModel.emptySubtitle.getValue())
                    emptySubtitleViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(emptySubtitle);
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                        headerAdapter2_ = null;
                    if (viewModel != null) {
                        headerAdapter2_ = viewModel.getHeaderAdapter2();
                    }
                    updateLiveDataRegistration(4, headerAdapter2_);


                    if (headerAdapter2_ != null) {
                        // read viewModel.headerAdapter2.getValue()
                        headerAdapter2 = (androidx.recyclerview.widget.RecyclerView.Adapter) headerAdapter2_.getValue();
                    }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                        errorVisibility_ = null;
                    if (viewModel != null) {
                        errorVisibility_ = viewModel.getErrorVisibility();
                    }
                    updateLiveDataRegistration(5, errorVisibility_);


                    // The unboxed value is later used as mboundView17's visibility.
                    if (errorVisibility_ != null) {
                        // read viewModel.errorVisibility.getValue()
                        errorVisibility = (java.lang.Integer) errorVisibility_.getValue();
                    }


                    // read safeUnbox(viewModel.errorVisibility.getValue())
                    errorVisibilityViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(errorVisibility);
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                        tabsVisibility_ = null;
                    if (viewModel != null) {
                        tabsVisibility_ = viewModel.getTabsVisibility();
                    }
                    updateLiveDataRegistration(6, tabsVisibility_);


                    // The unboxed value is later used as tabRecyclerView's visibility.
                    if (tabsVisibility_ != null) {
                        // read viewModel.tabsVisibility.getValue()
                        tabsVisibility = (java.lang.Integer) tabsVisibility_.getValue();
                    }


                    // read safeUnbox(viewModel.tabsVisibility.getValue())
                    tabsVisibilityViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(tabsVisibility);
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                        headerVisibility_ = null;
                    if (viewModel != null) {
                        headerVisibility_ = viewModel.getHeaderVisibility();
                    }
                    updateLiveDataRegistration(7, headerVisibility_);


                    // The unboxed value is later used as the header's visibility.
                    if (headerVisibility_ != null) {
                        // read viewModel.headerVisibility.getValue()
                        headerVisibility = (java.lang.Integer) headerVisibility_.getValue();
                    }


                    // read safeUnbox(viewModel.headerVisibility.getValue())
                    headerVisibilityViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(headerVisibility);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                        valuesLayoutManager_ = null;
                    if (viewModel != null) {
                        valuesLayoutManager_ = viewModel.getValuesLayoutManager();
                    }
                    updateLiveDataRegistration(8, valuesLayoutManager_);


                    // If there is no holder or no value, a null layout manager is passed to
                    // recyclerViewValues.
                    if (valuesLayoutManager_ != null) {
                        // read viewModel.valuesLayoutManager.getValue()
                        valuesLayoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) valuesLayoutManager_.getValue();
                    }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                        loaderVisibility_ = null;
                    if (viewModel != null) {
                        loaderVisibility_ = viewModel.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(9, loaderVisibility_);


                    // The unboxed value is later used as the loader's visibility.
                    if (loaderVisibility_ != null) {
                        // read viewModel.loaderVisibility.getValue()
                        loaderVisibility = (java.lang.Integer) loaderVisibility_.getValue();
                    }


                    // read safeUnbox(viewModel.loaderVisibility.getValue())
                    loaderVisibilityViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                        valuesAdapter_ = null;
                    if (viewModel != null) {
                        valuesAdapter_ = viewModel.getValuesAdapter();
                    }
                    updateLiveDataRegistration(10, valuesAdapter_);


                    // If there is no holder or no value, a null adapter is set on
                    // recyclerViewValues.
                    if (valuesAdapter_ != null) {
                        // read viewModel.valuesAdapter.getValue()
                        valuesAdapter = (androidx.recyclerview.widget.RecyclerView.Adapter) valuesAdapter_.getValue();
                    }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                        emptyModeVisibility_ = null;
                    if (viewModel != null) {
                        emptyModeVisibility_ = viewModel.getEmptyModeVisibility();
                    }
                    updateLiveDataRegistration(11, emptyModeVisibility_);


                    // The unboxed value is later used as mboundView13's visibility.
                    if (emptyModeVisibility_ != null) {
                        // read viewModel.emptyModeVisibility.getValue()
                        emptyModeVisibility = (java.lang.Integer) emptyModeVisibility_.getValue();
                    }


                    // read safeUnbox(viewModel.emptyModeVisibility.getValue())
                    emptyModeVisibilityViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(emptyModeVisibility);
            }
            // 0x19000 is bit 12 plus bits 15 and 16. The unboxed value below is used as a string
            // resource id for tvEmptyTitle.
            if ((dirtyFlags & 0x19000L) != 0) {
                        emptyTitle_ = null;
                    if (viewModel != null) {
                        emptyTitle_ = viewModel.getEmptyTitle();
                    }
                    updateLiveDataRegistration(12, emptyTitle_);


                    if (emptyTitle_ != null) {
                        // read viewModel.emptyTitle.getValue()
                        emptyTitle = (java.lang.Integer) emptyTitle_.getValue();
                    }


                    // read safeUnbox(viewModel.emptyTitle.getValue())
                    emptyTitleViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(emptyTitle);
            }
            // 0x1a000 is bit 13 plus bits 15 and 16.
            if ((dirtyFlags & 0x1a000L) != 0) {
                        headerAdapter1_ = null;
                    if (viewModel != null) {
                        headerAdapter1_ = viewModel.getHeaderAdapter1();
                    }
                    updateLiveDataRegistration(13, headerAdapter1_);


                    if (headerAdapter1_ != null) {
                        // read viewModel.headerAdapter1.getValue()
                        headerAdapter1 = (androidx.recyclerview.widget.RecyclerView.Adapter) headerAdapter1_.getValue();
                    }
            }
            // 0x1c000 is bit 14 plus bits 15 and 16.
            if ((dirtyFlags & 0x1c000L) != 0) {
                        contentVisibility_ = null;
                    if (viewModel != null) {
                        contentVisibility_ = viewModel.getContentVisibility();
                    }
                    updateLiveDataRegistration(14, contentVisibility_);


                    if (contentVisibility_ != null) {
                        // read viewModel.contentVisibility.getValue()
                        contentVisibility = (java.lang.Integer) contentVisibility_.getValue();
                    }


                    // read safeUnbox(viewModel.contentVisibility.getValue())
                    contentVisibilityViewModelGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(contentVisibility);
            }
        }
        // The apply phase tests the same masks as the read phase, so a view is only written when
        // its value was just read. Otherwise the value would still be the local default.
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.contentSeparator.setVisibility(contentVisibilityViewModelGetValueInt);
            this.headerRecyclerContainer.setVisibility(contentVisibilityViewModelGetValueInt);
            this.recyclerViewName.setVisibility(contentVisibilityViewModelGetValueInt);
            this.scrollviewValues.setVisibility(contentVisibilityViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            this.header.setVisibility(headerVisibilityViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.headerRecyclerView1.setAdapter(headerAdapter1);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.headerRecyclerView2.setAdapter(headerAdapter2);
        }
        // One visibility value hides or shows both the second header list and its separator
        // together.
        if ((dirtyFlags & 0x18002L) != 0) {
            this.headerRecyclerView2.setVisibility(header2ndLineVisibilityViewModelGetValueInt);
            this.headerSeparator.setVisibility(header2ndLineVisibilityViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // The image is applied through the library's ImageViewBindingAdapter; a null drawable
            // clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEmpty, emptyImage);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.loader.setVisibility(loaderVisibilityViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.mboundView13.setVisibility(emptyModeVisibilityViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            // The int overload of setText, so the value is treated as a string resource id.
            this.mboundView16.setText(emptySubtitleViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.mboundView17.setOnClickListener(errorOnClick_);
            // nameAdapter_ was cast to AttendanceSynthesisNameAdapter during the read phase. An
            // adapter of another type throws ClassCastException there, before reaching this line.
            this.recyclerViewName.setAdapter(nameAdapter_);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.mboundView17.setVisibility(errorVisibilityViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, headerTextViewModelGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // The adapter and the layout manager use separate bits (10 and 8), so either one can
            // be replaced without touching the other.
            this.recyclerViewValues.setAdapter(valuesAdapter);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            this.recyclerViewValues.setLayoutManager(valuesLayoutManager);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.tabRecyclerView.setVisibility(tabsVisibilityViewModelGetValueInt);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            // Like the subtitle, the title is set through the int overload, so the value is
            // treated as a string resource id.
            this.tvEmptyTitle.setText(emptyTitleViewModelGetValueInt);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.emptyImage
        flag 1 (0x2L): viewModel.header2ndLineVisibility
        flag 2 (0x4L): viewModel.headerText
        flag 3 (0x8L): viewModel.emptySubtitle
        flag 4 (0x10L): viewModel.headerAdapter2
        flag 5 (0x20L): viewModel.errorVisibility
        flag 6 (0x40L): viewModel.tabsVisibility
        flag 7 (0x80L): viewModel.headerVisibility
        flag 8 (0x100L): viewModel.valuesLayoutManager
        flag 9 (0x200L): viewModel.loaderVisibility
        flag 10 (0x400L): viewModel.valuesAdapter
        flag 11 (0x800L): viewModel.emptyModeVisibility
        flag 12 (0x1000L): viewModel.emptyTitle
        flag 13 (0x2000L): viewModel.headerAdapter1
        flag 14 (0x4000L): viewModel.contentVisibility
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
