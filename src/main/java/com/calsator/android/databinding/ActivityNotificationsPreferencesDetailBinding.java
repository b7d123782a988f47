/*
 * Exposes a notification preference detail screen's views as public fields. There are four
 * options, each with a LinearLayout container, a CheckBox and a ProgressBar, for email, mobile,
 * mobile plus email and none. Alongside them sit a toolbar and an included section header binding.
 * Two bindable variables, the toolbar text and the visibility of the "none" container, are
 * declared with abstract setters that a concrete subclass fills in. inflate builds
 * activity_notifications_preferences_detail, and bind wraps an existing view. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.databinding.ItemSectionHeaderBinding;

public abstract class ActivityNotificationsPreferencesDetailBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxEmail;

  @NonNull
  public final CheckBox checkboxMobile;

  @NonNull
  public final CheckBox checkboxMobileEmail;

  @NonNull
  public final CheckBox checkboxNone;

  @NonNull
  public final LinearLayout emailContainer;

  /**
   * Holds a binding for an included header layout rather than a view, so its child views are
   * reached through this object.
   */
  @NonNull
  public final ItemSectionHeaderBinding header;

  @NonNull
  public final LinearLayout mobileContainer;

  @NonNull
  public final LinearLayout mobileEmailContainer;

  @NonNull
  public final LinearLayout noneContainer;

  /**
   * Each option has its own progress bar next to its checkbox, for example progressEmail beside
   * checkboxEmail inside emailContainer.
   */
  @NonNull
  public final ProgressBar progressEmail;

  @NonNull
  public final ProgressBar progressMobile;

  @NonNull
  public final ProgressBar progressMobileEmail;

  @NonNull
  public final ProgressBar progressNone;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until setToolbarText runs, and the getter returns the last stored value.
   */
  @Bindable
  protected String mToolbarText;

  /**
   * Uses a boxed Boolean, so besides true and false it can be null, which is also its starting
   * value.
   */
  @Bindable
  protected Boolean mContainerNoneVisibility;

  /**
   * Assigns each view to the field of the same name, in parameter order. _localFieldCount goes to
   * the base class unchanged.
   */
  protected ActivityNotificationsPreferencesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkboxEmail, CheckBox checkboxMobile, CheckBox checkboxMobileEmail, CheckBox checkboxNone, LinearLayout emailContainer, ItemSectionHeaderBinding header, LinearLayout mobileContainer, LinearLayout mobileEmailContainer, LinearLayout noneContainer, ProgressBar progressEmail, ProgressBar progressMobile, ProgressBar progressMobileEmail, ProgressBar progressNone, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxEmail = checkboxEmail;
    this.checkboxMobile = checkboxMobile;
    this.checkboxMobileEmail = checkboxMobileEmail;
    this.checkboxNone = checkboxNone;
    this.emailContainer = emailContainer;
    this.header = header;
    this.mobileContainer = mobileContainer;
    this.mobileEmailContainer = mobileEmailContainer;
    this.noneContainer = noneContainer;
    this.progressEmail = progressEmail;
    this.progressMobile = progressMobile;
    this.progressMobileEmail = progressMobileEmail;
    this.progressNone = progressNone;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the subclass decides how a new text is stored and when the views are refreshed.
   */
  public abstract void setToolbarText(@Nullable String toolbarText);

  @Nullable
  public String getToolbarText() {
    return mToolbarText;
  }

  /**
   * Accepts null as well as true and false. The getter hands back exactly what was stored.
   */
  public abstract void setContainerNoneVisibility(@Nullable Boolean containerNoneVisibility);

  @Nullable
  public Boolean getContainerNoneVisibility() {
    return mContainerNoneVisibility;
  }

  @NonNull
  public static ActivityNotificationsPreferencesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsPreferencesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_notifications_preferences_detail under root, adding it to root
    // only if attachToRoot is true.
    return ViewDataBinding.<ActivityNotificationsPreferencesDetailBinding>inflateInternal(inflater, R.layout.activity_notifications_preferences_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationsPreferencesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsPreferencesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityNotificationsPreferencesDetailBinding>inflateInternal(inflater, R.layout.activity_notifications_preferences_detail, null, false, component);
  }

  public static ActivityNotificationsPreferencesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsPreferencesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_notifications_preferences_detail
    // layout.
    return (ActivityNotificationsPreferencesDetailBinding)bind(component, view, R.layout.activity_notifications_preferences_detail);
  }
}
