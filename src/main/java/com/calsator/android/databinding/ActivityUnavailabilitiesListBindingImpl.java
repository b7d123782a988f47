/*
 * Wires the unavailabilities list layout to its view model: it maps the layout's views into the
 * binding, records which inputs changed as bits in mDirtyFlags, and in executeBindings reads only
 * the changed LiveData and applies it to the views. Setters and LiveData change callbacks set bits
 * and lead to a rebind. executeBindings snapshots and clears the mask under the object lock,
 * re-registers each LiveData it reads so later changes return through onFieldChange, then updates
 * visibilities, click listeners, toolbar text and the empty-state detail text. Bits 8 (view model)
 * and 9 (full refresh) are included in every view-model mask, so replacing the view model
 * refreshes all seven LiveData-driven views.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public class ActivityUnavailabilitiesListBindingImpl extends ActivityUnavailabilitiesListBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array that mapBindings fills; slots 9 to 12 are
     * read back in the constructor for ivEmpty and the three empty-state text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty_title, 10);
        sViewsWithIds.put(R.id.tv_empty_text, 11);
        sViewsWithIds.put(R.id.tv_empty_more, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * mboundView3, mboundView5 and mboundView6 are reached only by slot number and have no public
     * field, yet executeBindings sets the visibility of slots 3 and 6 and both the visibility and
     * the click listener of slot 5.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * 13 is the size of the bindings array, one slot for each index 0 to 12 read in the
     * constructor below.
     */
    public ActivityUnavailabilitiesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUnavailabilitiesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots registered in executeBindings (ids 0 to 6), matching
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.content.setTag(null);
        this.fab.setTag(null);
        this.loader.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.tvEmptyDetails.setTag(null);
        // Attaches this binding to its root view, then invalidateAll marks everything dirty so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 9 is set, and it is part of every mask tested in executeBindings, so
                // the next pass refreshes every view; plain assignment is enough because any
                // pending bits are covered by bit 9 anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or change callback sets a bit until executeBindings
            // snapshots and clears the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 71 and 69 are the generated variable ids; any other id is reported as not handled by
        // returning false.
        if (71 == variableId) {
            setCreationClickListener((android.view.View.OnClickListener) variable);
        }
        else if (69 == variableId) {
            setViewModel((com.calsator.android.player.unavailability.UnavailabilitiesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreationClickListener(@Nullable android.view.View.OnClickListener CreationClickListener) {
        // Bit 7 reaches only the 0x280 block, so a new listener rewires the fab and the
        // empty-state button without re-reading any LiveData.
        this.mCreationClickListener = CreationClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.calsator.android.player.unavailability.UnavailabilitiesListViewModel ViewModel) {
        // Bit 8 is part of every LiveData mask, so a new view model, null included, makes
        // executeBindings fetch all seven LiveData objects again and re-register each slot; with
        // null every slot is registered with null and setMutableVisibility receives null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; for example, a change in
        // slot 4 (contentVisibility) sets 0x10, so only the blocks testing 0x310 run again.
        // Returning true makes the base class request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoaderVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyContainerVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelContentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEmptyTextDetail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFabVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisibility, int fieldId) {
        // In this and each handler below, only fieldId 0 marks the bit dirty; any other fieldId
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyContainerVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyTextDetail(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmptyTextDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFabVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFabVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoaderVisibility = null;
        // The listener and the view model are each read once into locals, so a setter running
        // during the pass cannot mix old and new values within it.
        android.view.View.OnClickListener creationClickListener = mCreationClickListener;
        java.lang.Boolean viewModelErrorVisibilityGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyButtonVisibility = null;
        java.lang.Boolean viewModelLoaderVisibilityGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFabVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyContainerVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelContentVisibility = null;
        com.calsator.android.player.unavailability.UnavailabilitiesListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmptyTextDetail = null;
        java.lang.String viewModelEmptyTextDetailGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorVisibility = null;
        java.lang.Boolean viewModelFabVisibilityGet1 = null;
        java.lang.Boolean viewModelContentVisibilityGet = null;
        java.lang.Boolean viewModelEmptyButtonVisibilityGet = null;
        java.lang.Boolean viewModelEmptyContainerVisibilityGet = null;

        // 0x37f is bits 0 to 6 plus 8 and 9, meaning every bit except the listener's; when only
        // 0x80 is dirty all LiveData reads are skipped.
        if ((dirtyFlags & 0x37fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                    // Registration runs even when the LiveData is null, so the slot drops its
                    // previous observer once the view model goes away; for example, dirty 0x100
                    // with a null view model passes null to all seven slots.
                    updateLiveDataRegistration(0, viewModelErrorVisibility);


                    if (viewModelErrorVisibility != null) {
                        // read viewModel.errorVisibility.getValue()
                        viewModelErrorVisibilityGet = viewModelErrorVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelLoaderVisibility);


                    if (viewModelLoaderVisibility != null) {
                        // read viewModel.loaderVisibility.getValue()
                        viewModelLoaderVisibilityGet = viewModelLoaderVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyButtonVisibility
                        viewModelEmptyButtonVisibility = viewModel.getEmptyButtonVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelEmptyButtonVisibility);


                    if (viewModelEmptyButtonVisibility != null) {
                        // read viewModel.emptyButtonVisibility.getValue()
                        viewModelEmptyButtonVisibilityGet = viewModelEmptyButtonVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyContainerVisibility
                        viewModelEmptyContainerVisibility = viewModel.getEmptyContainerVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelEmptyContainerVisibility);


                    if (viewModelEmptyContainerVisibility != null) {
                        // read viewModel.emptyContainerVisibility.getValue()
                        viewModelEmptyContainerVisibilityGet = viewModelEmptyContainerVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        viewModelContentVisibility = viewModel.getContentVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelContentVisibility);


                    if (viewModelContentVisibility != null) {
                        // read viewModel.contentVisibility.getValue()
                        viewModelContentVisibilityGet = viewModelContentVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyTextDetail
                        viewModelEmptyTextDetail = viewModel.getEmptyTextDetail();
                    }
                    updateLiveDataRegistration(5, viewModelEmptyTextDetail);


                    // This is the only value here that is unwrapped and used; it stays null when
                    // the view model or its LiveData is null.
                    if (viewModelEmptyTextDetail != null) {
                        // read viewModel.emptyTextDetail.getValue()
                        viewModelEmptyTextDetailGet = viewModelEmptyTextDetail.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fabVisibility
                        viewModelFabVisibility = viewModel.getFabVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelFabVisibility);


                    if (viewModelFabVisibility != null) {
                        // read viewModel.fabVisibility.getValue()
                        viewModelFabVisibilityGet1 = viewModelFabVisibility.getValue();
                    }
            }
        }
        // 0x280 is bit 7 plus bit 9, so the first pass also attaches the listener; the same
        // listener serves the fab and the empty-state button in slot 5.
        if ((dirtyFlags & 0x280L) != 0) {

            this.fab.setOnClickListener(creationClickListener);
            this.mboundView5.setOnClickListener(creationClickListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // setMutableVisibility receives the LiveData itself rather than its current Boolean;
            // each of these blocks runs on its own property bit or on bits 8 or 9, and each
            // targets a different view, so their order does not matter.
            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.fab, viewModelFabVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.loader, viewModelLoaderVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView3, viewModelEmptyContainerVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView5, viewModelEmptyButtonVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.mboundView6, viewModelErrorVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.recyclerView, viewModelContentVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Only bit 9 triggers this, so the toolbar title comes from label_unavailabilities on
            // the first pass and after invalidateAll, never from the view model.
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, this.toolbar.getResources().getString(R.string.label_unavailabilities));
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // A null string is passed when the view model or the LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptyDetails, viewModelEmptyTextDetailGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorVisibility
        flag 1 (0x2L): viewModel.loaderVisibility
        flag 2 (0x4L): viewModel.emptyButtonVisibility
        flag 3 (0x8L): viewModel.emptyContainerVisibility
        flag 4 (0x10L): viewModel.contentVisibility
        flag 5 (0x20L): viewModel.emptyTextDetail
        flag 6 (0x40L): viewModel.fabVisibility
        flag 7 (0x80L): creationClickListener
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
