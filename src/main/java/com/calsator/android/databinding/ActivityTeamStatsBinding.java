/*
 * Declares the typed handle for the activity_team_stats layout. It holds six view references that
 * a subclass fills from the inflated tree, plus four nullable Integer visibility variables for the
 * content, empty-mode, error and loader states. Static inflate and bind methods create the
 * instance through ViewDataBinding, either by inflating the layout or by attaching to an already
 * inflated view. The overloads without a component fall back to DataBindingUtil's default
 * component. Setters are abstract so the subclass can record each change and schedule a rebind,
 * while each getter only returns the stored field.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

@SuppressWarnings("unused")
public abstract class ActivityTeamStatsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivEmptyMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Holds the last value passed to setContentVisibility, or null until one is set; the getter
   * returns it unchanged, and the other three visibility fields behave the same way.
   */
  @Bindable
  protected Integer mContentVisibility;

  @Bindable
  protected Integer mEmptyModeVisibility;

  @Bindable
  protected Integer mErrorVisibility;

  @Bindable
  protected Integer mLoaderVisibility;

  /**
   * The subclass resolves each view from the mapped layout, casts it and passes it in here; it
   * passes 0 for _localFieldCount. The fields are final, so these references stay fixed for the
   * life of the binding.
   */
  protected ActivityTeamStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, ImageView ivEmptyMain, RecyclerView recyclerView, Toolbar toolbar,
      TextView tvEmptySubtitle, TextView tvEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivEmptyMain = ivEmptyMain;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  public abstract void setContentVisibility(@Nullable Integer contentVisibility);

  @Nullable
  public Integer getContentVisibility() {
    return mContentVisibility;
  }

  public abstract void setEmptyModeVisibility(@Nullable Integer emptyModeVisibility);

  @Nullable
  public Integer getEmptyModeVisibility() {
    return mEmptyModeVisibility;
  }

  public abstract void setErrorVisibility(@Nullable Integer errorVisibility);

  @Nullable
  public Integer getErrorVisibility() {
    return mErrorVisibility;
  }

  public abstract void setLoaderVisibility(@Nullable Integer loaderVisibility);

  @Nullable
  public Integer getLoaderVisibility() {
    return mLoaderVisibility;
  }

  @NonNull
  @Deprecated
  public static ActivityTeamStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamStatsBinding>inflateInternal(inflater, R.layout.activity_team_stats, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach flag, so this route goes through the component overload, which
    // inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeamStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static ActivityTeamStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamStatsBinding>inflateInternal(inflater, R.layout.activity_team_stats, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTeamStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id, so the view passed
    // in is expected to be the root of an activity_team_stats tree.
    return (ActivityTeamStatsBinding)bind(component, view, R.layout.activity_team_stats);
  }

  @NonNull
  public static ActivityTeamStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
