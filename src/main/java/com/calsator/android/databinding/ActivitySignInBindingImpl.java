/*
 * Implements the sign-in binding. It maps 21 binding slots, keeps three click listeners, and sets
 * each listener on its button when that listener's dirty bit is set. Bits 0x1, 0x2 and 0x4 belong
 * to the logIn, facebook and signIn listeners. Bit 0x8 marks a full pass, which also makes each of
 * the four text input layouts clear its error on new text and sets the toolbar text. Nothing is
 * observed, so flags change only through the three setters and invalidateAll.
 */
package com.calsator.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have ids but no expressions and take slots 9 to 20. Slots 0 to 8 hold the
        // root scroll view, the toolbar, four input layouts and three buttons. The highest slot,
        // 20, gives the array size of 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sign_in, 9);
        sViewsWithIds.put(R.id.et_first_name, 10);
        sViewsWithIds.put(R.id.et_last_name, 11);
        sViewsWithIds.put(R.id.et_email, 12);
        sViewsWithIds.put(R.id.et_password, 13);
        sViewsWithIds.put(R.id.checkbox_email_calsator, 14);
        sViewsWithIds.put(R.id.tv_email_calsator, 15);
        sViewsWithIds.put(R.id.checkbox_email_partners, 16);
        sViewsWithIds.put(R.id.tv_email_partners, 17);
        sViewsWithIds.put(R.id.tv_or, 18);
        sViewsWithIds.put(R.id.tv_terms, 19);
        sViewsWithIds.put(R.id.loader, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivitySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills all 21 slots before the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never receives a slot. The argument order follows
        // the base constructor: partners checkbox at slot 16 before calsator at slot 14, then
        // tvEmailPartners at slot 17 before tvEmailCalsator at slot 15.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (CheckBox) bindings[16]
            , (CheckBox) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.ProgressBar) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (TextView) bindings[17], (TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            );
        // Tags are cleared on the nine views that carry expressions. The id-only views from slots
        // 9 to 20 are left as they are.
        this.btnFacebook.setTag(null);
        this.btnLogIn.setTag(null);
        this.btnSignIn.setTag(null);

        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tilEmail.setTag(null);
        this.tilFirstName.setTag(null);
        this.tilLastName.setTag(null);
        this.tilPassword.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // This must run after mboundView0 and the other fields are set, because it schedules the
        // first full pass.
        invalidateAll();
    }

    /**
     * 0x8 is part of every mask in executeBindings (0x9, 0xc, 0xa and 0x8). A full pass therefore
     * applies all three listeners again and repeats the one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * This returns true from any setter or invalidation until executeBindings resets the flags to
     * 0.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 76, 73 and 78 are the logIn, facebook and signIn listener variables. Any other id
        // returns false. A value that is not an OnClickListener fails the cast.
        if (76 == variableId) {
            setLogInClickListener((android.view.View.OnClickListener) variable);
        }
        else if (73 == variableId) {
            setFacebookClickListener((android.view.View.OnClickListener) variable);
        }
        else if (78 == variableId) {
            setSignInClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter sets its own bit and notifies with the same id that setVariable uses. For
     * example, setLogInClickListener sets 0x1. In the next pass, 0x1 & 0x9 is not 0, while 0x1 &
     * 0xc and 0x1 & 0xa are both 0, so only btnLogIn gets a new listener.
     */
    public void setLogInClickListener(@Nullable android.view.View.OnClickListener LogInClickListener) {
        this.mLogInClickListener = LogInClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setFacebookClickListener(@Nullable android.view.View.OnClickListener FacebookClickListener) {
        this.mFacebookClickListener = FacebookClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setSignInClickListener(@Nullable android.view.View.OnClickListener SignInClickListener) {
        this.mSignInClickListener = SignInClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * No observed slots exist, so no field change is ever marked here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and reset to 0 inside the lock, so a setter that runs during the pass
     * sets bits for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener fields are read once, so each button gets the value current when the pass
        // began. A null listener is applied as null.
        android.view.View.OnClickListener logInClickListener = mLogInClickListener;
        android.view.View.OnClickListener facebookClickListener = mFacebookClickListener;
        android.view.View.OnClickListener signInClickListener = mSignInClickListener;

        // 0x9 is the logIn bit 0x1 plus full-pass bit 0x8. In the same way, 0xc pairs 0x4 with 0x8
        // and 0xa pairs 0x2 with 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btnLogIn.setOnClickListener(logInClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnSignIn.setOnClickListener(signInClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnFacebook.setOnClickListener(facebookClickListener);
        }
        // This block runs only when bit 0x8 is set, so listener changes alone never apply these
        // adapters again.
        if ((dirtyFlags & 0x8L) != 0) {

            com.calsator.android.utils.binding.TextBindingKt.setClearErrorOnNewText(this.tilEmail, true);
            com.calsator.android.utils.binding.TextBindingKt.setClearErrorOnNewText(this.tilFirstName, true);
            com.calsator.android.utils.binding.TextBindingKt.setClearErrorOnNewText(this.tilLastName, true);
            com.calsator.android.utils.binding.TextBindingKt.setClearErrorOnNewText(this.tilPassword, true);
            // The toolbar text is read from a string resource through the toolbar's resources at
            // the time of binding.
            com.calsator.android.utils.binding.GenericViewBindingKt.setToolbarText(this.toolbar, toolbar.getResources().getString(R.string.empty_string));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logInClickListener
        flag 1 (0x2L): facebookClickListener
        flag 2 (0x4L): signInClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
