/*
 * Declares the binding for one unavailability row: four view fields (two images and the reason and
 * title text) plus two bindable variables, a more-button click listener and a row view model
 * nested in the activity's adapter. Setters are abstract and left to an implementing class, while
 * getters return the stored fields. The static factories inflate or bind
 * R.layout.item_unavailability through ViewDataBinding, using DataBindingUtil's default component
 * when none is passed.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.player.unavailability.UnavailabilitiesListActivity;

public abstract class ItemUnavailabilityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back through getMoreClickListener; writing it directly instead of through
   * setMoreClickListener skips whatever rebinding the implementing setter performs.
   */
  @Bindable
  protected View.OnClickListener mMoreClickListener;

  @Bindable
  protected UnavailabilitiesListActivity.UnavailabilitiesAdapter.UnavailabilityViewModel mViewModel;

  protected ItemUnavailabilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ImageView ivMore, TextView tvReason,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
  }

  public abstract void setMoreClickListener(@Nullable View.OnClickListener moreClickListener);

  @Nullable
  public View.OnClickListener getMoreClickListener() {
    return mMoreClickListener;
  }

  public abstract void setViewModel(
      @Nullable UnavailabilitiesListActivity.UnavailabilitiesAdapter.UnavailabilityViewModel viewModel);

  @Nullable
  public UnavailabilitiesListActivity.UnavailabilitiesAdapter.UnavailabilityViewModel getViewModel(
      ) {
    return mViewModel;
  }

  /**
   * For a list row, pass the RecyclerView as root with attachToRoot false, so the row takes the
   * parent's layout parameters without being added to it.
   */
  @NonNull
  public static ItemUnavailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUnavailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUnavailabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUnavailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUnavailabilityBinding>inflateInternal(inflater, R.layout.item_unavailability, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUnavailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUnavailabilityBinding>inflateInternal(inflater, R.layout.item_unavailability, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemUnavailabilityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by layout id, and the cast narrows it
    // to this row type.
    return (ItemUnavailabilityBinding)bind(component, view, R.layout.item_unavailability);
  }
}
