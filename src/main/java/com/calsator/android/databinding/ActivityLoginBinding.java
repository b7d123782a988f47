/*
 * Abstract data-binding base for the login layout. It holds final references to the layout's
 * widgets and three click-listener variables whose setters are abstract and left to a generated
 * subclass, which records each value and schedules a rebind. The static inflate and bind overloads
 * all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_login,
 * using DataBindingUtil's default component unless one is passed. The result is cast to this type.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * The listener fields are protected so the subclass setters can store into them. The getters
   * read them back, returning null until a setter has run.
   */
  protected View.OnClickListener mFacebookClickListener;

  protected View.OnClickListener mForgottenPasswordClickListener;

  protected View.OnClickListener mLogInClickListener;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnForgottenPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLogIn;

  @NonNull
  public final TextView tvOr;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityLoginBindingImpl passes 0. Every widget reference is fixed here and never reassigned.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFacebook, Button btnForgottenPassword, Button btnLogin, TextInputEditText etEmail,
      TextInputEditText etPassword, ProgressBar loader, TextInputLayout tilEmail,
      TextInputLayout tilPassword, Toolbar toolbar, TextView tvLogIn, TextView tvOr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFacebook = btnFacebook;
    this.btnForgottenPassword = btnForgottenPassword;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.loader = loader;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
    this.tvLogIn = tvLogIn;
    this.tvOr = tvOr;
  }

  /**
   * An implementation must store the value in mFacebookClickListener for getFacebookClickListener
   * to return it. ActivityLoginBindingImpl also marks the value dirty so the next bind pass
   * attaches it to btnFacebook.
   */
  public abstract void setFacebookClickListener(@Nullable View.OnClickListener facebookClickListener);

  @Nullable
  public View.OnClickListener getFacebookClickListener() {
    return mFacebookClickListener;
  }

  public abstract void setForgottenPasswordClickListener(@Nullable View.OnClickListener forgottenPasswordClickListener);

  @Nullable
  public View.OnClickListener getForgottenPasswordClickListener() {
    return mForgottenPasswordClickListener;
  }

  public abstract void setLogInClickListener(@Nullable View.OnClickListener logInClickListener);

  @Nullable
  public View.OnClickListener getLogInClickListener() {
    return mLogInClickListener;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding registered for it. The cast
    // relies on that binding being a subclass of this type.
    return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Binds an already inflated view tree, which must come from activity_login.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
