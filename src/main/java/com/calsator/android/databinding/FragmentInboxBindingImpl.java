/*
 * Binds the inbox fragment's layout to an InboxViewModel and three click listeners, and updates
 * only the views whose inputs changed. Each setter and each observed LiveData sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * same lock and re-applies only the views whose masks they match. Seven LiveData values from the
 * view model are observed through local field slots 0 to 6, and onFieldChange maps a change in a
 * slot back to its bit. Bit 0x800 forces a full pass; the constructor sets it through
 * invalidateAll.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.calsator.android.R;
import com.calsator.android.forum.inbox.InboxViewModel;

public class FragmentInboxBindingImpl extends FragmentInboxBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and every bound view comes from
     * this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The inbox's list is looked up by id only and bound to no expression; it lands in slot 9
        // of the bindings array, which becomes recyclerViewInbox in the constructor.
        sViewsWithIds.put(R.id.recycler_view_inbox, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These three views have no public field, and executeBindings writes to them directly:
     * mboundView4 gets the error click listener and error visibility, mboundView6 the empty-mode
     * subtitle, and mboundView8 the loader visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView8;

    /**
     * mapBindings walks the inflated tree and fills an array of 10 slots, indices 0 to 9, which
     * the private constructor then casts into typed views; slot 9 is the id-only list.
     */
    public FragmentInboxBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the number of local field slots, matching the seven LiveData
        // registrations 0 to 6 that onFieldChange handles; the remaining array slots become the
        // public view fields.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.btnCreateEvent.setTag(null);
        this.emptyContainer.setTag(null);
        this.fab.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tutorialContent.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind so no view keeps its layout defaults.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x800 rather than ORing it, because that one bit is part of every mask tested in
     * executeBindings (0xa7f, 0xc00, 0x880, 0x900 and each per-value mask). One pass with it set
     * therefore re-reads all seven LiveData values and re-applies all three listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a rebind is still owed; the read takes the same lock that the setters and
     * executeBindings use.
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
     * Routes a generated variable id to its typed setter, and the cast throws ClassCastException
     * if the object has the wrong type. An id this layout does not declare returns false and
     * leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setFabClickListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setErrorClickListener((android.view.View.OnClickListener) variable);
        }
        else if (69 == variableId) {
            setViewModel((InboxViewModel) variable);
        }
        else if (22 == variableId) {
            setEmptyClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its own dirty bit under the lock, notifies observers of
     * the property id and requests a rebind. Here bit 0x400 matches only mask 0xc00, so the next
     * pass re-sets btnCreateEvent's click listener and nothing else; a null listener clears it.
     */
    public void setEmptyClickListener(@Nullable android.view.View.OnClickListener EmptyClickListener) {
        this.mEmptyClickListener = EmptyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is caught only by mask 0x880, which re-applies the fab's click listener and nothing
     * else.
     */
    public void setFabClickListener(@Nullable android.view.View.OnClickListener FabClickListener) {
        this.mFabClickListener = FabClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is caught by mask 0x900, which sets the listener on mboundView4, the same view
     * whose visibility follows errorVisibility.
     */
    public void setErrorClickListener(@Nullable android.view.View.OnClickListener ErrorClickListener) {
        this.mErrorClickListener = ErrorClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in all seven LiveData masks (0xa01 through 0xa40) and in none of the listener
     * masks. A new or null view model therefore makes the next pass fetch every LiveData again,
     * move each observer slot to it and re-apply the values.
     */
    public void setViewModel(@Nullable InboxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in slot localFieldId changes; the slot number is the one
     * passed to updateLiveDataRegistration in executeBindings. A slot outside 0 to 6 returns
     * false, reporting no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisibility((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyContentVisibility((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLoaderVisibility((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTutorialVisibility((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelEmptyModeSubtitle((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelContentVisibility((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelEmptyModeButtonVisibility((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id reported for a LiveData value change, so the bit is set and true is
     * returned to have the base class schedule a rebind; other ids are ignored. The six handlers
     * below follow the same pattern with bits 0x2 to 0x40.
     */
    private boolean onChangeViewModelErrorVisibility(LiveData ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyContentVisibility(LiveData ViewModelEmptyContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(LiveData ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTutorialVisibility(LiveData ViewModelTutorialVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The subtitle is the one observed value read as a String rather than a visibility int; its
     * bit 0x10 feeds mask 0xa10 and the text of mboundView6.
     */
    private boolean onChangeViewModelEmptyModeSubtitle(LiveData ViewModelEmptyModeSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(LiveData ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyModeButtonVisibility(LiveData ViewModelEmptyModeButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock before reading anything, so a setter or
     * LiveData change that lands during this pass sets fresh bits and leads to another pass
     * instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and the view model are read once into locals so the whole pass uses one
        // snapshot of them.
        android.view.View.OnClickListener fabClickListener = mFabClickListener;
        java.lang.String viewModelEmptyModeSubtitleGetValue = null;
        android.view.View.OnClickListener errorClickListener = mErrorClickListener;
        android.view.View.OnClickListener emptyClickListener = mEmptyClickListener;
        MutableLiveData viewModelErrorVisibility = null;
        // Visibility ints default to 0. When the view model, a LiveData or its value is null,
        // safeUnbox also yields 0, so that view is set to View.VISIBLE (0).
        int viewModelEmptyModeButtonVisibilityGetValue = 0;
        int viewModelContentVisibilityGetValue = 0;
        int viewModelEmptyContentVisibilityGetValue = 0;
        int viewModelTutorialVisibilityGetValue = 0;
        MutableLiveData viewModelLoaderVisibility = null;
        int viewModelLoaderVisibilityGetValue = 0;
        MutableLiveData viewModelContentVisibility = null;
        InboxViewModel viewModel = mViewModel;
        int viewModelErrorVisibilityGetValue = 0;
        MutableLiveData viewModelEmptyModeButtonVisibility = null;
        MutableLiveData viewModelTutorialVisibility = null;
        MutableLiveData viewModelEmptyModeSubtitle = null;
        MutableLiveData viewModelEmptyContentVisibility = null;

        // 0xa7f is 0x800 | 0x200 | 0x7f: a full invalidate, a new view model, or any of the seven
        // LiveData bits. Changes to the listeners alone skip all the reads below.
        if ((dirtyFlags & 0xa7fL) != 0) {


            // Example: mask 0xa01 = 0x800 | 0x200 | 0x1, so this block runs on a full pass, a
            // view-model swap or an errorVisibility change, but not when only
            // emptyContentVisibility (0x2) changed.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                    // Points slot 0's observer at the current LiveData, replacing any earlier
                    // registration in that slot; later changes arrive as onFieldChange(0) and set
                    // bit 0x1.
                    updateLiveDataRegistration(0, viewModelErrorVisibility);


                    // read ViewDataBinding.safeUnbox(viewModel.errorVisibility.getValue())
                    viewModelErrorVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelErrorVisibility != null ? (java.lang.Integer) viewModelErrorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyContentVisibility
                        viewModelEmptyContentVisibility = viewModel.getEmptyContentVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelEmptyContentVisibility);


                    // read ViewDataBinding.safeUnbox(viewModel.emptyContentVisibility.getValue())
                    viewModelEmptyContentVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEmptyContentVisibility != null ? (java.lang.Integer) viewModelEmptyContentVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelLoaderVisibility);


                    // read ViewDataBinding.safeUnbox(viewModel.loaderVisibility.getValue())
                    viewModelLoaderVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelLoaderVisibility != null ? (java.lang.Integer) viewModelLoaderVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tutorialVisibility
                        viewModelTutorialVisibility = viewModel.getTutorialVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelTutorialVisibility);


                    // read ViewDataBinding.safeUnbox(viewModel.tutorialVisibility.getValue())
                    viewModelTutorialVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelTutorialVisibility != null ? (java.lang.Integer) viewModelTutorialVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyModeSubtitle
                        viewModelEmptyModeSubtitle = viewModel.getEmptyModeSubtitle();
                    }
                    updateLiveDataRegistration(4, viewModelEmptyModeSubtitle);


                    // Unlike the int values, the subtitle is not unboxed; it stays null when there
                    // is no view model or LiveData and is passed on as null.
                    if (viewModelEmptyModeSubtitle != null) {
                        // read viewModel.emptyModeSubtitle.getValue()
                        viewModelEmptyModeSubtitleGetValue = (java.lang.String) viewModelEmptyModeSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        viewModelContentVisibility = viewModel.getContentVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelContentVisibility);


                    // read ViewDataBinding.safeUnbox(viewModel.contentVisibility.getValue())
                    viewModelContentVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelContentVisibility != null ? (java.lang.Integer) viewModelContentVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyModeButtonVisibility
                        viewModelEmptyModeButtonVisibility = viewModel.getEmptyModeButtonVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelEmptyModeButtonVisibility);


                    // read ViewDataBinding.safeUnbox(viewModel.emptyModeButtonVisibility.getValue())
                    viewModelEmptyModeButtonVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEmptyModeButtonVisibility != null ? (java.lang.Integer) viewModelEmptyModeButtonVisibility.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00L) != 0) {

            // Runs when mask 0xc00 (0x800 | 0x400) matched: a full pass or a new empty-state
            // listener.
            this.btnCreateEvent.setOnClickListener(emptyClickListener);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            // btnCreateEvent has two inputs with separate masks, its listener above and this
            // visibility from emptyModeButtonVisibility, so a change to one leaves the other
            // untouched.
            this.btnCreateEvent.setVisibility(viewModelEmptyModeButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            this.emptyContainer.setVisibility(viewModelEmptyContentVisibilityGetValue);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.fab.setOnClickListener(fabClickListener);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // contentVisibility drives both the fab and the swipe-refresh container, so the two
            // always share one visibility value.
            this.fab.setVisibility(viewModelContentVisibilityGetValue);
            this.swipeRefresh.setVisibility(viewModelContentVisibilityGetValue);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.mboundView4.setOnClickListener(errorClickListener);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.mboundView4.setVisibility(viewModelErrorVisibilityGetValue);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEmptyModeSubtitleGetValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            this.mboundView8.setVisibility(viewModelLoaderVisibilityGetValue);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
                // tutorialContent is the ComposeView; only its visibility is bound here, from
                // tutorialVisibility via mask 0xa08.
                this.tutorialContent.setVisibility(viewModelTutorialVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorVisibility
        flag 1 (0x2L): viewModel.emptyContentVisibility
        flag 2 (0x4L): viewModel.loaderVisibility
        flag 3 (0x8L): viewModel.tutorialVisibility
        flag 4 (0x10L): viewModel.emptyModeSubtitle
        flag 5 (0x20L): viewModel.contentVisibility
        flag 6 (0x40L): viewModel.emptyModeButtonVisibility
        flag 7 (0x80L): fabClickListener
        flag 8 (0x100L): errorClickListener
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): emptyClickListener
        flag 11 (0x800L): null
    flag mapping end*/
}
