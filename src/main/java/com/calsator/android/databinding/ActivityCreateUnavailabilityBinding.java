/*
 * Exposes the unavailability creation screen's views as public fields. These are a top and a
 * bottom container, two guidelines, a loader, three text input layouts, a toolbar and a choice
 * text, plus a title and four reason texts. It also holds two bindable variables, a save click
 * listener and a view model nested in CreateUnavailabilityActivity, which a concrete subclass
 * reads when it binds the layout. inflate builds activity_create_unavailability, and bind wraps an
 * existing view. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.player.unavailability.CreateUnavailabilityActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Declares the setters for the two variables as abstract, so the caller depends on the subclass to
 * store a value and mark it for rebinding.
 */
public abstract class ActivityCreateUnavailabilityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextInputLayout tilDetails;

  @NonNull
  public final TextInputLayout tilFrom;

  @NonNull
  public final TextInputLayout tilTo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvReasonHoliday;

  @NonNull
  public final TextView tvReasonInjured;

  @NonNull
  public final TextView tvReasonOther;

  @NonNull
  public final TextView tvReasonSick;

  @NonNull
  public final TextView tvReasonTitle;

  /**
   * The click listener for saving is stored as a bindable variable, so the layout's bindings can
   * reach it. It stays null until setSaveClickListener runs.
   */
  @Bindable
  protected View.OnClickListener mSaveClickListener;

  /**
   * The view model type is nested in the activity class, so this binding depends on that
   * activity's class.
   */
  @Bindable
  protected CreateUnavailabilityActivity.CreateUnavailabilityViewModel mViewModel;

  /**
   * Stores every view in the final field of the same name. The long parameter list must keep the
   * field order, because the subclass passes the views positionally.
   */
  protected ActivityCreateUnavailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomContainer, Guideline guidelineEnd, Guideline guidelineStart, ProgressBar loader, TextInputLayout tilDetails, TextInputLayout tilFrom, TextInputLayout tilTo, Toolbar toolbar, ConstraintLayout topContainer, TextView tvChoice, TextView tvReasonHoliday, TextView tvReasonInjured, TextView tvReasonOther, TextView tvReasonSick, TextView tvReasonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.loader = loader;
    this.tilDetails = tilDetails;
    this.tilFrom = tilFrom;
    this.tilTo = tilTo;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.tvChoice = tvChoice;
    this.tvReasonHoliday = tvReasonHoliday;
    this.tvReasonInjured = tvReasonInjured;
    this.tvReasonOther = tvReasonOther;
    this.tvReasonSick = tvReasonSick;
    this.tvReasonTitle = tvReasonTitle;
  }

  /**
   * A null listener is allowed by the annotation. getSaveClickListener then returns null.
   */
  public abstract void setSaveClickListener(@Nullable View.OnClickListener saveClickListener);

  @Nullable
  public View.OnClickListener getSaveClickListener() {
    return mSaveClickListener;
  }

  /**
   * Setting the model goes through the subclass, which writes mViewModel. getViewModel only reads
   * it back.
   */
  public abstract void setViewModel(@Nullable CreateUnavailabilityActivity.CreateUnavailabilityViewModel viewModel);

  @Nullable
  public CreateUnavailabilityActivity.CreateUnavailabilityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateUnavailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_create_unavailability under root, attaching it only when
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateUnavailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateUnavailabilityBinding>inflateInternal(inflater, R.layout.activity_create_unavailability, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateUnavailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateUnavailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attach false, the returned views are not part of any hierarchy yet.
    return ViewDataBinding.<ActivityCreateUnavailabilityBinding>inflateInternal(inflater, R.layout.activity_create_unavailability, null, false, component);
  }

  public static ActivityCreateUnavailabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateUnavailabilityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_create_unavailability layout.
    return (ActivityCreateUnavailabilityBinding)bind(component, view, R.layout.activity_create_unavailability);
  }
}
