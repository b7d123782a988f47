/*
 * Keeps the views of the event stats tab in step with an EventTabStatsViewModel and with a click
 * listener for the empty-mode button. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * and re-registers each affected LiveData, and pushes the values to the views. Bits 0x1 to 0x80
 * stand for the eight observed LiveData slots, 0x100 for the listener, 0x200 for the view model
 * and 0x400 for a full rebind. The masks in executeBindings therefore decide which views are
 * touched on each pass.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.calsator.android.BR;
import com.calsator.android.R;
import com.calsator.android.event.tab.stats.EventTabStatsViewModel;
import com.calsator.android.utils.binding.GenericViewBindingKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentTabEventStatsBindingImpl extends FragmentTabEventStatsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no bound expression sit at indices 10 to 13 of the array that
        // mapBindings fills; the bound views take indices 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_name, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.recycler_view_values, 12);
        sViewsWithIds.put(R.id.iv_empty, 13);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView5;
    /**
     * Starts with every bit set; the constructor then replaces this with the full-rebind bit
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentTabEventStatsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 matches indices 0 to 13, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentTabEventStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed field slots, matching slots 0 to 7 given to
        // updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 8, (com.calsator.android.widget.ActionView) bindings[3]
                , (com.calsator.android.widget.ActionView) bindings[1]
                , (com.calsator.android.widget.ActionView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.calsator.android.widget.ListanableHorizontalScrollview) bindings[11]
                , (android.widget.TextView) bindings[7]
        );
        // The bound views were found through their layout tags, which are cleared here now that
        // each view is held in a field.
        this.actionUpdatePlayerRating.setTag(null);
        this.actionUpdateStatsOpponents.setTag(null);
        this.actionUpdateStatsPlayers.setTag(null);
        this.headerRecyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.core.widget.NestedScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // Queues the first pass, which binds every view because 0x400 is in every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which loses nothing: 0x400 is in every mask checked in
            // executeBindings, so any bits already pending are covered.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including the listener bit alone, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 and 69 are the same ids the setters report through notifyPropertyChanged; any other
        // id leaves the binding unchanged and returns false.
        if (72 == variableId) {
            setEmptyModeButtonClickListener((android.view.View.OnClickListener) variable);
        } else if (69 == variableId) {
            setViewModel((EventTabStatsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmptyModeButtonClickListener(@Nullable android.view.View.OnClickListener EmptyModeButtonClickListener) {
        // Only the listener bit is set, so the next pass re-applies the click listener (mask
        // 0x500) but re-reads no LiveData.
        this.mEmptyModeButtonClickListener = EmptyModeButtonClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EventTabStatsViewModel ViewModel) {
        // Bit 0x200 is in every LiveData mask, so a new view model, or null, makes the next pass
        // re-read and re-register all eight LiveData. The click listener is not re-applied,
        // because 0x200 & 0x500 is zero.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case casts to the LiveData type registered in that slot. Returning true asks the
        // base class for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoaderVisibility((LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelEmptyModeVisibility((LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelEmptyModeText((LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelUpdatePlayerStatsVisibility((LiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelUpdateOpponentVisibility((LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelUpdatePlayersRatingVisibility((LiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelStatsVisibility((LiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelEmptyModeButtonVisibility((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoaderVisibility(LiveData<Boolean> viewModelLoaderVisibility, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id is ignored and causes no
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelEmptyModeVisibility(LiveData<Boolean> viewModelEmptyModeVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelEmptyModeText(LiveData<String> viewModelEmptyModeText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelUpdatePlayerStatsVisibility(LiveData<Boolean> viewModelUpdatePlayerStatsVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelUpdateOpponentVisibility(LiveData<Boolean> viewModelUpdateOpponentVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelUpdatePlayersRatingVisibility(LiveData<Boolean> viewModelUpdatePlayersRatingVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelStatsVisibility(LiveData<Boolean> viewModelStatsVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewModelEmptyModeButtonVisibility(LiveData<Boolean> viewModelEmptyModeButtonVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change that lands during this
            // pass sets fresh bits and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // emptyModeButtonClickListener
        android.view.View.OnClickListener emptyModeButtonClickListener = mEmptyModeButtonClickListener;
        // viewModel
        EventTabStatsViewModel viewModel = mViewModel;
        // These defaults stay in place when a LiveData is not re-read on this pass; they are never
        // pushed then, because each view block checks the same mask as its read.
        boolean viewModelLoaderVisibilityGetValue = false;
        boolean viewModelEmptyModeVisibilityGetValue = false;
        java.lang.String viewModelEmptyModeTextGetValue = null;
        boolean viewModelUpdatePlayerStatsVisibilityGetValue = false;
        boolean viewModelUpdateOpponentVisibilityGetValue = false;
        boolean viewModelUpdatePlayersRatingVisibilityGetValue = false;
        boolean viewModelStatsVisibilityGetValue = false;
        boolean viewModelEmptyModeButtonVisibilityGetValue = false;

        // 0x6ff is the union of all the LiveData masks, so a pass started only by the listener bit
        // 0x100 skips every read.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Example: after setViewModel the flags are 0x200, and 0x200 & 0x601 is non-zero, so
            // this block runs. With a null view model the LiveData is null, slot 0 is
            // unregistered, and safeUnbox(null) yields false.
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel != null ? viewModel.loaderVisibility : null
                LiveData<Boolean> viewModelLoaderVisibility = (viewModel != null) ? viewModel.getLoaderVisibility() : null;

                // Registering moves the observer in slot 0 to the current LiveData, or drops it
                // when that is null, so later changes come back through onFieldChange case 0 and
                // set bit 0x1.
                updateLiveDataRegistration(0, viewModelLoaderVisibility);


                // read safeUnbox(viewModel.loaderVisibility.getValue())
                viewModelLoaderVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelLoaderVisibility != null ? viewModelLoaderVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel != null ? viewModel.emptyModeVisibility : null
                LiveData<Boolean> viewModelEmptyModeVisibility = (viewModel != null) ? viewModel.getEmptyModeVisibility() : null;

                updateLiveDataRegistration(1, viewModelEmptyModeVisibility);


                // read safeUnbox(viewModel.emptyModeVisibility.getValue())
                viewModelEmptyModeVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEmptyModeVisibility != null ? viewModelEmptyModeVisibility.getValue() : null);
            }
            // The text is not unboxed, so a null view model or a null value reaches setText as
            // null.
            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel != null ? viewModel.emptyModeText : null
                LiveData<String> viewModelEmptyModeText = (viewModel != null) ? viewModel.getEmptyModeText() : null;

                updateLiveDataRegistration(2, viewModelEmptyModeText);


                // read viewModel.emptyModeText.getValue()
                viewModelEmptyModeTextGetValue = viewModelEmptyModeText != null ? viewModelEmptyModeText.getValue() : null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel != null ? viewModel.updatePlayerStatsVisibility : null
                LiveData<Boolean> viewModelUpdatePlayerStatsVisibility = (viewModel != null) ? viewModel.getUpdatePlayerStatsVisibility() : null;

                updateLiveDataRegistration(3, viewModelUpdatePlayerStatsVisibility);


                // read safeUnbox(viewModel.updatePlayerStatsVisibility.getValue())
                viewModelUpdatePlayerStatsVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelUpdatePlayerStatsVisibility != null ? viewModelUpdatePlayerStatsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel != null ? viewModel.updateOpponentVisibility : null
                LiveData<Boolean> viewModelUpdateOpponentVisibility = (viewModel != null) ? viewModel.getUpdateOpponentVisibility() : null;

                updateLiveDataRegistration(4, viewModelUpdateOpponentVisibility);


                // read safeUnbox(viewModel.updateOpponentVisibility.getValue())
                viewModelUpdateOpponentVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelUpdateOpponentVisibility != null ? viewModelUpdateOpponentVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // read viewModel != null ? viewModel.updatePlayersRatingVisibility : null
                LiveData<Boolean> viewModelUpdatePlayersRatingVisibility = (viewModel != null) ? viewModel.getUpdatePlayersRatingVisibility() : null;

                updateLiveDataRegistration(5, viewModelUpdatePlayersRatingVisibility);


                // read safeUnbox(viewModel.updatePlayersRatingVisibility.getValue())
                viewModelUpdatePlayersRatingVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelUpdatePlayersRatingVisibility != null ? viewModelUpdatePlayersRatingVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel != null ? viewModel.statsVisibility : null
                LiveData<Boolean> viewModelStatsVisibility = (viewModel != null) ? viewModel.getStatsVisibility() : null;

                updateLiveDataRegistration(6, viewModelStatsVisibility);


                // read safeUnbox(viewModel.statsVisibility.getValue())
                viewModelStatsVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelStatsVisibility != null ? viewModelStatsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                // read viewModel != null ? viewModel.emptyModeButtonVisibility : null
                LiveData<Boolean> viewModelEmptyModeButtonVisibility = (viewModel != null) ? viewModel.getEmptyModeButtonVisibility() : null;

                updateLiveDataRegistration(7, viewModelEmptyModeButtonVisibility);


                // read safeUnbox(viewModel.emptyModeButtonVisibility.getValue())
                viewModelEmptyModeButtonVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEmptyModeButtonVisibility != null ? viewModelEmptyModeButtonVisibility.getValue() : null);
            }
        }
        // Each view update uses the same mask as its read, so a view changes only when its value
        // was freshly read on this pass.
        if ((dirtyFlags & 0x620L) != 0) {
            GenericViewBindingKt.setIsVisible(this.actionUpdatePlayerRating, viewModelUpdatePlayersRatingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            GenericViewBindingKt.setIsVisible(this.actionUpdateStatsOpponents, viewModelUpdateOpponentVisibilityGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            GenericViewBindingKt.setIsVisible(this.actionUpdateStatsPlayers, viewModelUpdatePlayerStatsVisibilityGetValue);
        }
        // Stats visibility drives two views: the header list and the nested scroll view at index
        // 5.
        if ((dirtyFlags & 0x640L) != 0) {
            GenericViewBindingKt.setIsVisible(this.headerRecyclerView, viewModelStatsVisibilityGetValue);
            GenericViewBindingKt.setIsVisible(this.mboundView5, viewModelStatsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            GenericViewBindingKt.setIsVisible(this.mboundView6, viewModelEmptyModeVisibilityGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            GenericViewBindingKt.setIsVisible(this.mboundView8, viewModelEmptyModeButtonVisibilityGetValue);
        }
        // The listener depends only on its own bit and the full-rebind bit, not on any view model
        // change.
        if ((dirtyFlags & 0x500L) != 0) {
            this.mboundView8.setOnClickListener(emptyModeButtonClickListener);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            GenericViewBindingKt.setIsVisible(this.mboundView9, viewModelLoaderVisibilityGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmpty, viewModelEmptyModeTextGetValue);
        }
    }

}
