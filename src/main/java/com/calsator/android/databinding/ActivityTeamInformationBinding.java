/*
 * Declares the binding type for the team information layout. Public final fields expose that
 * layout's views, and protected @Bindable fields hold one TeamInformationViewModel and seven click
 * listeners. Static factories create instances through the AndroidX data binding library. The
 * setters are abstract, so a concrete subclass stores each value and refreshes the views, while
 * the getters only read the protected fields. Each factory that takes no binding component
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(), so every path ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.activity_team_information.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;
import com.calsator.android.team.information.TeamInformationViewModel;

/**
 * Abstract base whose concrete subclass does the actual binding; callers get an instance only
 * through inflate or bind, because the constructor is protected.
 */
public abstract class ActivityTeamInformationBinding extends ViewDataBinding {
  /**
   * View references are final and are assigned exactly once in the constructor from the argument
   * of the same name, so they cannot be swapped once the binding exists.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar profilePictureLoader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilAgeRange;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFormat;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPracticeLevel;

  @NonNull
  public final TextInputLayout tilShortName;

  @NonNull
  public final TextInputLayout tilStadium;

  @NonNull
  public final TextInputLayout tilTeamType;

  @NonNull
  public final TextInputLayout tilTimezone;

  @NonNull
  public final TextInputLayout tilYearOfCreation;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHeaderContact;

  @NonNull
  public final TextView tvHeaderInfo;

  @NonNull
  public final TextView tvMainSport;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Binding variables start as null, Java's default for an unassigned field; the abstract setters
   * below are the declared way to change them, and each getter returns the field as is.
   */
  @Bindable
  protected TeamInformationViewModel mViewModel;

  /**
   * Each listener slot is independent of the others; this class never assigns them itself, so they
   * stay null unless the matching setter is called.
   */
  @Bindable
  protected View.OnClickListener mErrorClickListener;

  @Bindable
  protected View.OnClickListener mCancelClickListener;

  @Bindable
  protected View.OnClickListener mSaveClickListener;

  @Bindable
  protected View.OnClickListener mLogoClickListener;

  @Bindable
  protected View.OnClickListener mDeleteClickListener;

  @Bindable
  protected View.OnClickListener mEditClickListener;

  @Bindable
  protected View.OnClickListener mCloseClickListener;

  /**
   * The first three arguments go unchanged to ViewDataBinding, where _localFieldCount sizes the
   * observable slots a subclass can register; every other argument is stored in its matching final
   * field.
   */
  protected ActivityTeamInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnEdit, ImageView ivLogo, ProgressBar profilePictureLoader,
      ScrollView scrollView, TextInputLayout tilAddress, TextInputLayout tilAgeRange,
      TextInputLayout tilCountry, TextInputLayout tilEmail, TextInputLayout tilFormat,
      TextInputLayout tilGender, TextInputLayout tilName, TextInputLayout tilPhone,
      TextInputLayout tilPracticeLevel, TextInputLayout tilShortName, TextInputLayout tilStadium,
      TextInputLayout tilTeamType, TextInputLayout tilTimezone, TextInputLayout tilYearOfCreation,
      TextView tvError, TextView tvHeaderContact, TextView tvHeaderInfo, TextView tvMainSport,
      TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.ivLogo = ivLogo;
    this.profilePictureLoader = profilePictureLoader;
    this.scrollView = scrollView;
    this.tilAddress = tilAddress;
    this.tilAgeRange = tilAgeRange;
    this.tilCountry = tilCountry;
    this.tilEmail = tilEmail;
    this.tilFormat = tilFormat;
    this.tilGender = tilGender;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.tilPracticeLevel = tilPracticeLevel;
    this.tilShortName = tilShortName;
    this.tilStadium = tilStadium;
    this.tilTeamType = tilTeamType;
    this.tilTimezone = tilTimezone;
    this.tilYearOfCreation = tilYearOfCreation;
    this.tvError = tvError;
    this.tvHeaderContact = tvHeaderContact;
    this.tvHeaderInfo = tvHeaderInfo;
    this.tvMainSport = tvMainSport;
    this.tvMainTitle = tvMainTitle;
  }

  /**
   * Abstract so that the concrete subclass can both store the model and schedule a rebind; the
   * annotation allows a null argument.
   */
  public abstract void setViewModel(@Nullable TeamInformationViewModel viewModel);

  @Nullable
  public TeamInformationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setErrorClickListener(@Nullable View.OnClickListener errorClickListener);

  @Nullable
  public View.OnClickListener getErrorClickListener() {
    return mErrorClickListener;
  }

  public abstract void setCancelClickListener(@Nullable View.OnClickListener cancelClickListener);

  @Nullable
  public View.OnClickListener getCancelClickListener() {
    return mCancelClickListener;
  }

  public abstract void setSaveClickListener(@Nullable View.OnClickListener saveClickListener);

  @Nullable
  public View.OnClickListener getSaveClickListener() {
    return mSaveClickListener;
  }

  public abstract void setLogoClickListener(@Nullable View.OnClickListener logoClickListener);

  @Nullable
  public View.OnClickListener getLogoClickListener() {
    return mLogoClickListener;
  }

  public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);

  @Nullable
  public View.OnClickListener getDeleteClickListener() {
    return mDeleteClickListener;
  }

  public abstract void setEditClickListener(@Nullable View.OnClickListener editClickListener);

  @Nullable
  public View.OnClickListener getEditClickListener() {
    return mEditClickListener;
  }

  public abstract void setCloseClickListener(@Nullable View.OnClickListener closeClickListener);

  @Nullable
  public View.OnClickListener getCloseClickListener() {
    return mCloseClickListener;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root, as LayoutInflater does; root
   * may be null, in which case nothing is attached.
   */
  @NonNull
  public static ActivityTeamInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no layout parameters from a container apply, and the caller must
   * attach the returned root view itself.
   */
  @NonNull
  public static ActivityTeamInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that still does the work for the non-deprecated ones; component may be
   * null, which is also what getDefaultComponent yields when no default component has been set.
   */
  @NonNull
  @Deprecated
  public static ActivityTeamInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamInformationBinding>inflateInternal(inflater, R.layout.activity_team_information, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTeamInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamInformationBinding>inflateInternal(inflater, R.layout.activity_team_information, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_team_information instead of inflating a new one.
   */
  public static ActivityTeamInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns the general ViewDataBinding type, hence the cast to this class.
    return (ActivityTeamInformationBinding)bind(component, view, R.layout.activity_team_information);
  }
}
