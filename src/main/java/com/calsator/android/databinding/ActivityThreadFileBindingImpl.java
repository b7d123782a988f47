/*
 * Binds the thread-file screen's layout to three click listeners and a fixed toolbar title. The
 * public constructor walks the view tree once with mapBindings into a ten-slot array, and the
 * private constructor hands those slots to the superclass fields and clears their tags. Each
 * listener setter stores its value, raises one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. The constructor's invalidateAll makes the first pass apply every binding.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public class ActivityThreadFileBindingImpl extends ActivityThreadFileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivIcon, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_size, 7);
        sViewsWithIds.put(R.id.tv_error, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityThreadFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are five tagged views (0 to 4) plus the five ids in sViewsWithIds (5 to 9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityThreadFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the layout observes no observable objects, which is why
        // onFieldChange returns false. Slot order must match the superclass parameter order: for
        // example, slot 2 is the download button and slot 1 the toolbar.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The tags were only needed by mapBindings to locate these views, so they are reset to
        // null once the views are captured.
        this.btnDownload.setTag(null);
        this.btnOpenFile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first executeBindings sets all three listeners (still
        // null at that point) and the toolbar title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 3, yet every mask in executeBindings (0x9, 0xa, 0xc, 0x8)
                // includes 0x8, so this one bit redoes all four view updates. Plain assignment
                // also replaces any bits already set.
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
        if (com.calsator.android.BR.cancelClickListener == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.calsator.android.BR.openClickListener == variableId) {
            setOpenClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.calsator.android.BR.downloadClickListener == variableId) {
            setDownloadClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
        synchronized(this) {
            // Bit 0 marks the cancel listener stale and is picked up by the 0x9 mask in
            // executeBindings. The open and download setters use bits 1 and 2 in the same way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.calsator.android.BR.cancelClickListener);
        super.requestRebind();
    }
    @Override
    public void setOpenClickListener(@Nullable android.view.View.OnClickListener OpenClickListener) {
        this.mOpenClickListener = OpenClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.calsator.android.BR.openClickListener);
        super.requestRebind();
    }
    @Override
    public void setDownloadClickListener(@Nullable android.view.View.OnClickListener DownloadClickListener) {
        this.mDownloadClickListener = DownloadClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.calsator.android.BR.downloadClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed together under the lock. A setter that runs during this
            // pass therefore raises a fresh bit and triggers another pass, rather than being
            // cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener CancelClickListener = mCancelClickListener;
        android.view.View.OnClickListener OpenClickListener = mOpenClickListener;
        android.view.View.OnClickListener DownloadClickListener = mDownloadClickListener;
        // Each mask combines one listener bit with the invalidate bit. For example, after only
        // setOpenClickListener, dirtyFlags is 0x2; 0x2 & 0xa is nonzero while 0x2 & 0x9 and 0x2 &
        // 0xc are zero, so only btnOpenFile gets a new listener.
        long dirtyFlagsAny = dirtyFlags & 0x9L;
        long dirtyFlagsAny1 = dirtyFlags & 0xaL;
        long dirtyFlagsAny2 = dirtyFlags & 0xcL;

        if (dirtyFlagsAny2 != 0) {
            this.btnDownload.setOnClickListener(DownloadClickListener);
        }
        if (dirtyFlagsAny1 != 0) {
            this.btnOpenFile.setOnClickListener(OpenClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when bit 3 is set, that is after invalidateAll, and never because a
            // listener changed.
            java.lang.String toolbarText = (this.toolbar.getResources().getString(R.string.activity_thread_file_toolbar));
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, toolbarText);
        }
        if (dirtyFlagsAny != 0) {
            this.tvCancel.setOnClickListener(CancelClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cancelClickListener
        flag 1 (0x2L): openClickListener
        flag 2 (0x4L): downloadClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
