/*
 * Implements the notifications preferences binding with a two-bit dirty set: bit 0 for
 * loaderVisibility and bit 1 for a full bind. The constructor maps the inflated tree into 15
 * slots, builds nested header bindings from slots 8 and 9, clears binding tags and requests a full
 * bind. A full bind sets the toolbar title and the paddings of four views. Loader visibility is
 * applied whenever either bit is set. setLoaderVisibility sets bit 0 and requests a rebind, so
 * later passes touch only the progress bar.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;
import com.calsator.android.utils.binding.GenericViewBindingKt;

public class ActivityNotificationsPreferencesBindingImpl extends ActivityNotificationsPreferencesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps ids of views needing only a reference to slots 8 to 14. Slots 0 to 7 hold views
        // with binding expressions, which are found by their binding tags.
        sViewsWithIds.put(R.id.header_major, 8);
        sViewsWithIds.put(R.id.header_minor, 9);
        sViewsWithIds.put(R.id.ic_chevron_major, 10);
        sViewsWithIds.put(R.id.tv_preference_major, 11);
        sViewsWithIds.put(R.id.ic_chevron_minor, 12);
        sViewsWithIds.put(R.id.tv_preference_minor, 13);
        sViewsWithIds.put(R.id.tv_retry, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView7;

    public ActivityNotificationsPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , bindings[8] != null ? ItemSectionHeaderBinding.bind((android.view.View) bindings[8]) : null
            , bindings[9] != null ? ItemSectionHeaderBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.containerMajor.setTag(null);
        this.containerMinor.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two section labels and the progress bar are kept only as private fields because
        // executeBindings sets their padding and visibility.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is included in both the 0x2 and 0x3 masks, so a full bind also applies
                // loader visibility.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 is the BR id of loaderVisibility; any other id returns false.
        if (41 == variableId) {
            // Throws ClassCastException if variable is not a Boolean.
            setLoaderVisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoaderVisibility(@Nullable Boolean loaderVisibility) {
        this.mLoaderVisibility = loaderVisibility;
        synchronized(this) {
            // Example: setLoaderVisibility(true) after the first bind leaves flags at 0x1. The 0x3
            // masks match and the 0x2 masks do not, so only the progress bar's visibility is
            // updated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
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
            // The flags are read and reset together under the lock, so bits set by a setter during
            // this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loaderVisibility = mLoaderVisibility;
        java.lang.String toolbarText = null;
        android.content.res.Resources toolbarResources = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility)
                androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility = androidx.databinding.ViewDataBinding.safeUnbox(loaderVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // read toolbar.getResources()
                toolbarResources = toolbar.getResources();
                // read toolbarResources.getString(R.string.title_notifications)
                toolbarText = toolbarResources.getString(R.string.title_notifications);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // getDimension gives pixel values as floats: spacing_common horizontally and
            // spacing_medium vertically for both containers and both labels. They are applied only
            // on a full bind because they depend on no variable.
            GenericViewBindingKt.setHorizontalPadding(this.containerMajor, containerMajor.getResources().getDimension(R.dimen.spacing_common));
            GenericViewBindingKt.setVerticalPadding(this.containerMajor, containerMajor.getResources().getDimension(R.dimen.spacing_medium));
            GenericViewBindingKt.setHorizontalPadding(this.containerMinor, containerMinor.getResources().getDimension(R.dimen.spacing_common));
            GenericViewBindingKt.setVerticalPadding(this.containerMinor, containerMinor.getResources().getDimension(R.dimen.spacing_medium));
            GenericViewBindingKt.setHorizontalPadding(this.mboundView3, mboundView3.getResources().getDimension(R.dimen.spacing_common));
            GenericViewBindingKt.setVerticalPadding(this.mboundView3, mboundView3.getResources().getDimension(R.dimen.spacing_medium));
            GenericViewBindingKt.setHorizontalPadding(this.mboundView5, mboundView5.getResources().getDimension(R.dimen.spacing_common));
            GenericViewBindingKt.setVerticalPadding(this.mboundView5, mboundView5.getResources().getDimension(R.dimen.spacing_medium));
            GenericViewBindingKt.setToolbarText(this.toolbar, toolbarText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit, so the progress bar reflects loaderVisibility after the first
            // bind and after each change.
            GenericViewBindingKt.setIsVisible(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxLoaderVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loaderVisibility
        flag 1 (0x2L): null
    flag mapping end*/
}
