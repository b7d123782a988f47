/*
 * Implements the login binding by tracking which variables changed in a bit set and applying only
 * those on the next bind pass. The constructor maps the inflated tree into a 12-slot array, hands
 * the slots to the superclass in field order, clears the views' binding tags and marks everything
 * for a full bind. Each setter stores its listener, sets its bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and applies each update whose mask
 * intersects them. Bit 3 stands for a full bind and is part of every mask, so a full pass sets the
 * toolbar text and all three listeners.
 */
package com.calsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;
import com.calsator.android.utils.binding.GenericViewBindingKt;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views needing only a field reference to slots 5 to 11. Slots 0 to 4 hold the
        // root, toolbar and three buttons, which have binding expressions and are located by their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_or, 5);
        sViewsWithIds.put(R.id.tv_log_in, 6);
        sViewsWithIds.put(R.id.til_email, 7);
        sViewsWithIds.put(R.id.et_email, 8);
        sViewsWithIds.put(R.id.til_password, 9);
        sViewsWithIds.put(R.id.et_password, 10);
        sViewsWithIds.put(R.id.loader, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, indexes 0 to 11, matching the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. Slot order differs from constructor order: the
        // Facebook button is slot 2, login is slot 3 and forgotten password is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnFacebook.setTag(null);
        this.btnForgottenPassword.setTag(null);
        this.btnLogin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass with only the full-bind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag, replacing any pending bits. Bit 3 is inside
                // the 0x8, 0x9, 0xa and 0xc masks, so every update runs anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 76, 73 and 75 are the generated BR constants of the three listeners; an unknown id
        // returns false rather than throwing.
        if (76 == variableId) {
            setLogInClickListener((android.view.View.OnClickListener) variable);
        }
        else if (73 == variableId) {
            setFacebookClickListener((android.view.View.OnClickListener) variable);
        }
        else if (75 == variableId) {
            setForgottenPasswordClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogInClickListener(@Nullable View.OnClickListener LogInClickListener) {
        this.mLogInClickListener = LogInClickListener;
        synchronized(this) {
            // Example: after the first bind, setting the login listener leaves dirty flags at 0x1.
            // Only the 0x9 mask matches, so only btnLogin is updated and the toolbar text is not
            // reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setFacebookClickListener(@Nullable View.OnClickListener FacebookClickListener) {
        this.mFacebookClickListener = FacebookClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setForgottenPasswordClickListener(@Nullable View.OnClickListener ForgottenPasswordClickListener) {
        this.mForgottenPasswordClickListener = ForgottenPasswordClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock lets a setter that runs during this pass
            // set fresh bits for the next pass instead of having them erased afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarText = null;
        android.view.View.OnClickListener forgottenPasswordClickListener = mForgottenPasswordClickListener;
        android.content.res.Resources toolbarResources = null;
        android.view.View.OnClickListener facebookClickListener = mFacebookClickListener;
        android.view.View.OnClickListener logInClickListener = mLogInClickListener;

        // The toolbar string depends on no variable, so it is read only on a full bind.
        if ((dirtyFlags & 0x8L) != 0) {
                // read toolbar.getResources()
                toolbarResources = toolbar.getResources();
                // read toolbarResources.getString(R.string.empty_string)
                toolbarText = toolbarResources.getString(R.string.empty_string);
        }
        // 0xa is the Facebook bit plus the full-bind bit, so a null listener is also applied when
        // it is set explicitly.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnFacebook.setOnClickListener(facebookClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnForgottenPassword.setOnClickListener(forgottenPasswordClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.btnLogin.setOnClickListener(logInClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Applies the string read above through the project's setToolbarText adapter, again
            // only on a full bind.
            GenericViewBindingKt.setToolbarText(this.toolbar, toolbarText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logInClickListener
        flag 1 (0x2L): facebookClickListener
        flag 2 (0x4L): forgottenPasswordClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
