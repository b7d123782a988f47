/*
 * Ties the chore creation screen to its view model through three Boolean LiveData. One enables the
 * validate button, one shows the loader and one shows the empty text. Each LiveData owns a dirty
 * bit, 0x8 marks a new model and 0x10 a full refresh. executeBindings takes and clears the bits,
 * rereads only the LiveData whose mask matches and re-registers an observer for each. It then
 * updates the matching views. A later value change comes back through onFieldChange, sets its bit
 * again and leads to another narrow pass.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.calsator.android.R;

public class ActivityCreateChoreBindingImpl extends ActivityCreateChoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar, name field, header and list are located by id and placed in slots 4 to 7.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.header_icon, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCreateChoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots. Slot 0 is the root layout, slots 1 to 3 are the button, loader and
        // empty text found by tag, and slots 4 to 7 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCreateChoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses 3 LiveData slots. The header slot is wrapped in its own binding only when a view
        // was found there; otherwise null is passed.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[5]
            , bindings[6] != null ? ItemSectionHeaderBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears tags only on the views found by tag. The list and name field were found by id and
        // keep theirs.
        this.btnValidate.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the views are refreshed once even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of all three masks (0x19, 0x1a and 0x1c), so every view group
                // is refreshed.
                mDirtyFlags = 0x10L;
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
        // 69 is the id this layout gives viewModel. Any other id is left unset and reported with
        // false.
        if (69 == variableId) {
            setViewModel((com.calsator.android.event.chores.creation.CreateChoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calsator.android.event.chores.creation.CreateChoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new model rereads all three LiveData and re-registers
            // each of them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 is the button's enabled
        // state, 1 the loader and 2 the empty text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnValidateIsEnable((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoaderVisibility((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyVisibility((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBtnValidateIsEnable(MutableLiveData<java.lang.Boolean> ViewModelBtnValidateIsEnable, int fieldId) {
        // Only fieldId 0, a change in the LiveData value, sets the bit. Returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(MutableLiveData<java.lang.Boolean> ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(MutableLiveData<java.lang.Boolean> ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the bits out under the lock. Changes made while this pass runs then set new
            // bits rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.Boolean> viewModelBtnValidateIsEnable = null;
        MutableLiveData<java.lang.Boolean> viewModelLoaderVisibility = null;
        MutableLiveData<java.lang.Boolean> viewModelEmptyVisibility = null;
        com.calsator.android.event.chores.creation.CreateChoreViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1|0x8|0x10. For example, an emptyVisibility change sets only 0x4, which
            // matches 0x1c alone, so neither this branch nor the loader branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnValidateIsEnable
                        viewModelBtnValidateIsEnable = viewModel.getBtnValidateIsEnable();
                    }
                    // A null model registers null here, which removes any previous observer in
                    // slot 0.
                    updateLiveDataRegistration(0, viewModelBtnValidateIsEnable);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelLoaderVisibility);
            }
            // 0x1c is 0x4|0x8|0x10: the empty-visibility bit plus the model and full-refresh bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.getEmptyVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelEmptyVisibility);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableEnabled(this.btnValidate, viewModelBtnValidateIsEnable);
        }
        // The loader is refreshed only when its own bit, the model bit or the full-refresh bit was
        // set.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.loader, viewModelLoaderVisibility);
        }
        // Here the empty text follows its own LiveData, not a shared content flag.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.tvEmpty, viewModelEmptyVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.btnValidateIsEnable
        flag 1 (0x2L): viewModel.loaderVisibility
        flag 2 (0x4L): viewModel.emptyVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
