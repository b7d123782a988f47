/*
 * Abstract data-binding base for the notifications preferences layout. It holds final references
 * to the layout's views, including two nested ItemSectionHeaderBinding objects for included
 * section headers. It exposes one variable, loaderVisibility, whose setter is abstract and left to
 * a generated subclass. The static inflate and bind overloads all resolve through ViewDataBinding
 * with R.layout.activity_notifications_preferences, defaulting to DataBindingUtil's default
 * component.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public abstract class ActivityNotificationsPreferencesBinding extends ViewDataBinding {
  /**
   * Boxed, so it can be null. ActivityNotificationsPreferencesBindingImpl unboxes it with
   * safeUnbox, which turns null into false.
   */
  protected Boolean mLoaderVisibility;

  @NonNull
  public final RelativeLayout containerMajor;

  @NonNull
  public final RelativeLayout containerMinor;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds a binding object for an included layout rather than a view. Its own fields give access
   * to the header's children.
   */
  @NonNull
  public final ItemSectionHeaderBinding headerMajor;

  @NonNull
  public final ItemSectionHeaderBinding headerMinor;

  @NonNull
  public final ImageView icChevronMajor;

  @NonNull
  public final ImageView icChevronMinor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPreferenceMajor;

  @NonNull
  public final TextView tvPreferenceMinor;

  @NonNull
  public final TextView tvRetry;

  /**
   * The subclass passes 0 as _localFieldCount, so no observable fields are tracked.
   */
  protected ActivityNotificationsPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout containerMajor, RelativeLayout containerMinor,
      LinearLayout content, ItemSectionHeaderBinding headerMajor,
      ItemSectionHeaderBinding headerMinor, ImageView icChevronMajor, ImageView icChevronMinor,
      Toolbar toolbar, TextView tvPreferenceMajor, TextView tvPreferenceMinor, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMajor = containerMajor;
    this.containerMinor = containerMinor;
    this.content = content;
    this.headerMajor = headerMajor;
    this.headerMinor = headerMinor;
    this.icChevronMajor = icChevronMajor;
    this.icChevronMinor = icChevronMinor;
    this.toolbar = toolbar;
    this.tvPreferenceMajor = tvPreferenceMajor;
    this.tvPreferenceMinor = tvPreferenceMinor;
    this.tvRetry = tvRetry;
  }

  /**
   * ActivityNotificationsPreferencesBindingImpl stores the value, marks it dirty and requests a
   * rebind, so the progress bar changes on the next bind pass rather than at once.
   */
  public abstract void setLoaderVisibility(@Nullable Boolean loaderVisibility);

  @Nullable
  public Boolean getLoaderVisibility() {
    // Returns the last value passed to the setter, or null if it was never called.
    return mLoaderVisibility;
  }

  @NonNull
  public static ActivityNotificationsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, not attached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding registered for this layout being a subclass of this type.
    return (ActivityNotificationsPreferencesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notifications_preferences, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNotificationsPreferencesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notifications_preferences, null, false, component);
  }

  /**
   * Binds an existing view tree, which must have been inflated from
   * activity_notifications_preferences.
   */
  public static ActivityNotificationsPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsPreferencesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNotificationsPreferencesBinding)bind(component, view, R.layout.activity_notifications_preferences);
  }
}
