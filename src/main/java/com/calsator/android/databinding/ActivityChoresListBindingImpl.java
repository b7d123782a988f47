/*
 * Keeps the chores list screen in step with its view model. The loader follows loaderVisibility,
 * while the list and the empty text both follow contentVisibility. One long of dirty bits records
 * what changed: a bit for each watched LiveData, one for the model itself and one for a full
 * refresh. executeBindings takes and clears those bits, rereads only what they require and
 * registers observers on the LiveData it read. A value change comes back through onFieldChange,
 * which sets the matching bit so that the next pass updates just the affected views.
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

public class ActivityChoresListBindingImpl extends ActivityChoresListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag: the toolbar lands in slot 4 and
        // the add button in slot 5 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fab, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChoresListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots. Slot 0 is the root layout, slots 1 to 3 are the loader, the list
        // and the empty text, and slots 4 and 5 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChoresListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots and matches the two registrations in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tags of the views that were found by tag, once the lookup is done.
        this.loader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass reads everything even if no model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x8 alone. Both masks in executeBindings, 0xd and 0xe, contain it, so
                // both view groups are refreshed.
                mDirtyFlags = 0x8L;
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
        // 69 is the id this layout gives its viewModel variable. Any other id returns false, so
        // the caller knows the variable was not taken.
        if (69 == variableId) {
            setViewModel((com.calsator.android.event.chores.list.ChoresListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calsator.android.event.chores.list.ChoresListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model rereads both LiveData and moves their
            // observers onto the new model's values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the registration indices in executeBindings, which is why
                // each cast fits: slot 0 is loaderVisibility and slot 1 is contentVisibility.
                return onChangeViewModelLoaderVisibility((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContentVisibility((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(MutableLiveData<java.lang.Boolean> ViewModelLoaderVisibility, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the loader bit. Returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(MutableLiveData<java.lang.Boolean> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the bits under the lock. A change that arrives during the pass
            // then sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.Boolean> viewModelLoaderVisibility = null;
        MutableLiveData<java.lang.Boolean> viewModelContentVisibility = null;
        com.calsator.android.event.chores.list.ChoresListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. For example, a loaderVisibility change alone (0x1) rereads only
            // this part and leaves the content views untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    // With a null model this passes null, which drops any earlier observer in slot
                    // 0.
                    updateLiveDataRegistration(0, viewModelLoaderVisibility);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        viewModelContentVisibility = viewModel.getContentVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelContentVisibility);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.loader, viewModelLoaderVisibility);
        }
        // The list and the empty text share one LiveData, so both are refreshed together whenever
        // bit 0x2, 0x4 or 0x8 is set.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            com.calsator.android.utils.binding.GenericViewBindingKt.setMutableVisibility(this.recyclerView, viewModelContentVisibility);
            com.calsator.android.utils.binding.GenericViewBindingKt.setEmptyMutableVisibility(this.tvEmpty, viewModelContentVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loaderVisibility
        flag 1 (0x2L): viewModel.contentVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
