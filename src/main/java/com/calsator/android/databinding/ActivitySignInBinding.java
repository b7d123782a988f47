/*
 * Holds the views of the sign-in layout as public final fields, together with three click-listener
 * variables and the static entry points that inflate or bind that layout. A subclass passes the
 * views in through the constructor and implements the three listener setters. The getters here
 * only return the protected fields that those setters write. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one,
 * which use layout activity_sign_in.
 */
package com.calsator.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySignInBinding extends ViewDataBinding {

    // binding
    @NonNull
    public final android.widget.Button btnFacebook;
    @NonNull
    public final android.widget.Button btnLogIn;
    @NonNull
    public final android.widget.Button btnSignIn;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etFirstName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etLastName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etPassword;
    @NonNull
    public final android.widget.ProgressBar loader;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilFirstName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilLastName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilPassword;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvOr;
    @NonNull
    public final android.widget.TextView tvSignIn;
    @NonNull
    public final android.widget.TextView tvTerms;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mLogInClickListener;
    /**
     * These listener fields are written only by the subclass setters. Each getter returns the last
     * value set, or null before any set.
     */
    @Bindable
    protected android.view.View.OnClickListener mFacebookClickListener;
    @Bindable
    protected android.view.View.OnClickListener mSignInClickListener;
    /**
     * The checkboxes and email text views are declared after the variables, but their constructor
     * parameters come earlier, after btnSignIn and after toolbar.
     */
    @NonNull
    public final CheckBox checkboxEmailPartners;
    @NonNull
    public final CheckBox checkboxEmailCalsator;
    @NonNull
    public final TextView tvEmailCalsator;
    @NonNull
    public final TextView tvEmailPartners;

    /**
     * The parameter order differs from the field order. A subclass must pass checkboxEmailPartners
     * before checkboxEmailCalsator, and tvEmailPartners before tvEmailCalsator. Each pair shares
     * one type, so a swapped pair still compiles and stores each view in the other's field.
     */
    protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnFacebook
        , android.widget.Button btnLogIn
        , android.widget.Button btnSignIn
        , CheckBox checkboxEmailPartners, CheckBox checkboxEmailCalsator
        , com.google.android.material.textfield.TextInputEditText etEmail
        , com.google.android.material.textfield.TextInputEditText etFirstName
        , com.google.android.material.textfield.TextInputEditText etLastName
        , com.google.android.material.textfield.TextInputEditText etPassword
        , android.widget.ProgressBar loader
        , com.google.android.material.textfield.TextInputLayout tilEmail
        , com.google.android.material.textfield.TextInputLayout tilFirstName
        , com.google.android.material.textfield.TextInputLayout tilLastName
        , com.google.android.material.textfield.TextInputLayout tilPassword
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView tvEmailPartners, TextView tvEmailCalsator
        , android.widget.TextView tvOr
        , android.widget.TextView tvSignIn
        , android.widget.TextView tvTerms
    ) {
        // _localFieldCount is the number of observed slots handed to ViewDataBinding; the subclass
        // decides it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFacebook = btnFacebook;
        this.btnLogIn = btnLogIn;
        this.btnSignIn = btnSignIn;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPassword = etPassword;
        this.loader = loader;
        this.tilEmail = tilEmail;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tilPassword = tilPassword;
        this.toolbar = toolbar;
        this.tvOr = tvOr;
        this.tvSignIn = tvSignIn;
        this.tvTerms = tvTerms;
        this.checkboxEmailPartners = checkboxEmailPartners;
        this.checkboxEmailCalsator = checkboxEmailCalsator;
        this.tvEmailPartners = tvEmailPartners;
        this.tvEmailCalsator = tvEmailCalsator;
    }
    /**
     * Implementations store the listener, mark it dirty and schedule a rebind. The getter below
     * only returns the stored field.
     */
    public abstract void setLogInClickListener(@Nullable android.view.View.OnClickListener LogInClickListener);

    @Nullable
    public android.view.View.OnClickListener getLogInClickListener() {
        return mLogInClickListener;
    }
    public abstract void setFacebookClickListener(@Nullable android.view.View.OnClickListener FacebookClickListener);

    @Nullable
    public android.view.View.OnClickListener getFacebookClickListener() {
        return mFacebookClickListener;
    }
    public abstract void setSignInClickListener(@Nullable android.view.View.OnClickListener SignInClickListener);

    @Nullable
    public android.view.View.OnClickListener getSignInClickListener() {
        return mSignInClickListener;
    }
    /**
     * This passes the default component to the four-argument overload, which inflates
     * activity_sign_in into root and attaches it only when attachToRoot is true.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignInBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed as Object here, and inflateInternal receives it together with the
        // layout id.
        return androidx.databinding.ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.calsator.android.R.layout.activity_sign_in, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.calsator.android.R.layout.activity_sign_in, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivitySignInBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes that the binding returned for this view belongs to layout
        // activity_sign_in.
        return (ActivitySignInBinding)bind(component, view, com.calsator.android.R.layout.activity_sign_in);
    }
}
