/*
 * Abstract binding for the activity_player_information layout that exposes twenty-five of its
 * views as final, non-null fields. These cover the toolbar pieces, the app bar and header with the
 * avatar and its loaders, the segmented control views and the Epoxy recycler view. Nothing here
 * writes data into those views; callers work with them directly through the fields. Instances come
 * only from the static inflate and bind methods, which pass the layout id to ViewDataBinding
 * helpers. Those helpers return the concrete subclass, whose constructor supplies every view to
 * the protected constructor here.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public abstract class ActivityPlayerInformationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout appBarContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * One of three ProgressBars in this binding, next to loader and loaderAvatar. Each is a separate
   * view with its own field.
   */
  @NonNull
  public final ProgressBar headerLoader;

  @NonNull
  public final ImageView ivAction;

  /**
   * Typed as the app's CircledImageView rather than a plain ImageView, so the subclass casts its
   * slot to that widget.
   */
  @NonNull
  public final CircledImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangeAvatar;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderAvatar;

  @NonNull
  public final ImageView patternLeft;

  @NonNull
  public final ImageView patternRight;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final LinearLayout segmentedControl;

  @NonNull
  public final TextView segmentedLeft;

  @NonNull
  public final TextView segmentedRight;

  /**
   * Unlike the create-parent binding, toolbar here is a ConstraintLayout, not an AppCompat
   * Toolbar, so Toolbar methods do not apply to it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The view parameters come in alphabetical field order, not layout order. The subclass must pass
   * them in exactly this sequence. Many parameters share a type, so swapping two of them, for
   * example loader and loaderAvatar or tvName and tvRole, would still compile but would bind the
   * wrong views.
   */
  protected ActivityPlayerInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ConstraintLayout appBarContainer,
      ConstraintLayout headerContainer, ProgressBar headerLoader, ImageView ivAction,
      CircledImageView ivAvatar, ImageView ivBack, ImageView ivChangeAvatar,
      FrameLayout leftContainer, ProgressBar loader, ProgressBar loaderAvatar,
      ImageView patternLeft, ImageView patternRight, EpoxyRecyclerView recyclerView,
      FrameLayout rightContainer, LinearLayout segmentedControl, TextView segmentedLeft,
      TextView segmentedRight, ConstraintLayout toolbar, TextView tvAvailability, TextView tvCancel,
      TextView tvName, TextView tvRole, TextView tvSave, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarContainer = appBarContainer;
    this.headerContainer = headerContainer;
    this.headerLoader = headerLoader;
    this.ivAction = ivAction;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChangeAvatar = ivChangeAvatar;
    this.leftContainer = leftContainer;
    this.loader = loader;
    this.loaderAvatar = loaderAvatar;
    this.patternLeft = patternLeft;
    this.patternRight = patternRight;
    this.recyclerView = recyclerView;
    this.rightContainer = rightContainer;
    this.segmentedControl = segmentedControl;
    this.segmentedLeft = segmentedLeft;
    this.segmentedRight = segmentedRight;
    this.toolbar = toolbar;
    this.tvAvailability = tvAvailability;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvSave = tvSave;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Inflates with the default component by forwarding a null component to the four-argument
   * overload.
   */
  @NonNull
  public static ActivityPlayerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * root and attachToRoot go to the layout inflation for activity_player_information, and the
   * resulting binding wraps the inflated layout whether or not it was attached.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerInformationBinding>inflateInternal(inflater, R.layout.activity_player_information, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, so the result is unattached and parent layout params are not
   * applied.
   */
  @NonNull
  public static ActivityPlayerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Same as the overload with a parent, but with root fixed to null and attachToRoot to false.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerInformationBinding>inflateInternal(inflater, R.layout.activity_player_information, null, false, component);
  }

  /**
   * For a view that already holds activity_player_information; it forwards with a null component.
   */
  public static ActivityPlayerInformationBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Resolves the binding for the given view and layout id and casts the result to this type.
   */
  @Deprecated
  public static ActivityPlayerInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPlayerInformationBinding)bind(component, view, R.layout.activity_player_information);
  }
}
