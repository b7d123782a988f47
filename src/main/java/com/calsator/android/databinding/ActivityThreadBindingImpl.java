/*
 * Fills the thread screen binding by mapping sixteen views from the layout and pushing three
 * visibilities and three click listeners onto them whenever they change. Each setter except
 * setViewModel stores its value, ORs its bit into mDirtyFlags, notifies observers and requests a
 * rebind. executeBindings takes and clears that mask under the object lock and updates only the
 * views whose bits are set. Bit 0x80 stands for a full refresh: invalidateAll sets it alone and
 * every update mask includes it, so the first pass after construction applies all six values.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.BR;
import com.calsator.android.R;

public class ActivityThreadBindingImpl extends ActivityThreadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine views are found by id, and each value is the view's slot in the bindings array; for
        // instance, R.id.loader lands in slot 15 and is cast to the ProgressBar passed as loader.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_error, 8);
        sViewsWithIds.put(R.id.empty_container, 9);
        sViewsWithIds.put(R.id.margin_view, 10);
        sViewsWithIds.put(R.id.bottom_margin_view, 11);
        sViewsWithIds.put(R.id.et_message, 12);
        sViewsWithIds.put(R.id.bottom_divider, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.loader, 15);
    }

    public ActivityThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 to 6 are the views whose tags the constructor clears, and 7 to 15 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type the parent constructor expects. The order follows the
        // parent's parameter list, not slot order, so slot 1 becomes bottomActionContainer and
        // slot 0 becomes content.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.ProgressBar) bindings[15]
            , (android.view.View) bindings[10]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on slots 0 to 6 once they are stored, then setRootTag links the root to
        // this binding. invalidateAll comes last so the first rebind finds every view field
        // assigned.
        this.bottomActionContainer.setTag(null);
        this.btnSend.setTag(null);
        this.containerInputArea.setTag(null);
        this.content.setTag(null);
        this.fabMore.setTag(null);
        this.tvTypingUsers.setTag(null);
        this.tvWarningResponseDisabled.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the full-refresh bit 0x80 instead of ORing, which is
                // enough because every mask in executeBindings contains 0x80.
                mDirtyFlags = 0x80L;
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
        if (BR.inputAreaVisibility == variableId) {
            setInputAreaVisibility((Integer) variable);
        }
        else if (BR.inputAreaClickListener == variableId) {
            setInputAreaClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.readOnlyWarningVisibility == variableId) {
            setReadOnlyWarningVisibility((Integer) variable);
        }
        else if (BR.sendButtonClickListener == variableId) {
            setSendButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.fabClickListener == variableId) {
            setFabClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.typingUsersVisibility == variableId) {
            setTypingUsersVisibility((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calsator.android.forum.thread.ThreadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFabClickListener(@Nullable android.view.View.OnClickListener FabClickListener) {
        this.mFabClickListener = FabClickListener;
        synchronized(this) {
            // Bit 0x10 belongs to the fab listener, so on the next pass only fabMore is rebound
            // for it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fabClickListener);
        super.requestRebind();
    }
    @Override
    public void setInputAreaClickListener(@Nullable android.view.View.OnClickListener InputAreaClickListener) {
        this.mInputAreaClickListener = InputAreaClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inputAreaClickListener);
        super.requestRebind();
    }
    @Override
    public void setInputAreaVisibility(@Nullable Integer InputAreaVisibility) {
        this.mInputAreaVisibility = InputAreaVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputAreaVisibility);
        super.requestRebind();
    }
    @Override
    public void setReadOnlyWarningVisibility(@Nullable Integer ReadOnlyWarningVisibility) {
        this.mReadOnlyWarningVisibility = ReadOnlyWarningVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.readOnlyWarningVisibility);
        super.requestRebind();
    }
    @Override
    public void setSendButtonClickListener(@Nullable android.view.View.OnClickListener SendButtonClickListener) {
        this.mSendButtonClickListener = SendButtonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sendButtonClickListener);
        super.requestRebind();
    }
    @Override
    public void setTypingUsersVisibility(@Nullable Integer TypingUsersVisibility) {
        this.mTypingUsersVisibility = TypingUsersVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.typingUsersVisibility);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.calsator.android.forum.thread.ThreadViewModel ViewModel) {
        // Only the field is written: no bit is set and no rebind is requested, so changing the
        // view model by itself does not lead to executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask in one synchronized block means a setter called during
            // the view updates sets its bit for the next pass rather than having it cleared by
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer inputAreaVisibility = mInputAreaVisibility;
        int androidxDatabindingViewDataBindingSafeUnboxInputAreaVisibility = 0;
        android.view.View.OnClickListener inputAreaClickListener = mInputAreaClickListener;
        java.lang.Integer readOnlyWarningVisibility = mReadOnlyWarningVisibility;
        int androidxDatabindingViewDataBindingSafeUnboxReadOnlyWarningVisibility = 0;
        android.view.View.OnClickListener sendButtonClickListener = mSendButtonClickListener;
        android.view.View.OnClickListener fabClickListener = mFabClickListener;
        java.lang.Integer typingUsersVisibility = mTypingUsersVisibility;
        int androidxDatabindingViewDataBindingSafeUnboxTypingUsersVisibility = 0;

        // Each mask joins one variable bit with 0x80. For example, 0xa0 is typingUsersVisibility
        // (0x20) plus full refresh (0x80), so a lone setTypingUsersVisibility call leaves 0x20 and
        // passes this test. Null unboxes to 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xa0L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(typingUsersVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxTypingUsersVisibility = androidx.databinding.ViewDataBinding.safeUnbox(typingUsersVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(inputAreaVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxInputAreaVisibility = androidx.databinding.ViewDataBinding.safeUnbox(inputAreaVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(readOnlyWarningVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxReadOnlyWarningVisibility = androidx.databinding.ViewDataBinding.safeUnbox(readOnlyWarningVisibility);
        }

        // inputAreaVisibility drives bottomActionContainer, not containerInputArea;
        // containerInputArea only receives the input-area click listener below.
        if ((dirtyFlags & 0x81L) != 0) {

            this.bottomActionContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInputAreaVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // A null listener is passed through as it is, so clearing the variable removes the
            // click handler from btnSend.
            this.btnSend.setOnClickListener(sendButtonClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.containerInputArea.setOnClickListener(inputAreaClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.fabMore.setOnClickListener(fabClickListener);
        }
        // The unboxed locals default to 0, but each call is gated by the same mask as its read, so
        // no view is set from a value that was not read in this pass.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.tvTypingUsers.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTypingUsersVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.tvWarningResponseDisabled.setVisibility(androidxDatabindingViewDataBindingSafeUnboxReadOnlyWarningVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputAreaVisibility
        flag 1 (0x2L): inputAreaClickListener
        flag 2 (0x4L): readOnlyWarningVisibility
        flag 3 (0x8L): sendButtonClickListener
        flag 4 (0x10L): fabClickListener
        flag 5 (0x20L): typingUsersVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
