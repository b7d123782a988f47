/*
 * Declares the view fields and four bindable values for the activity_thread_participant layout:
 * two nullable visibility Integers, an edition flag and a view model. The setters are abstract so
 * a subclass can mark views stale. The getters only return the stored value, which is null until
 * set. The static inflate and bind methods pass this layout id to the library's inflateInternal or
 * bind, using the default component when none is given.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.widget.NoCopyPasteEditText;
import com.calsator.android.forum.creation.ThreadParticipantViewModel;

public abstract class ActivityThreadParticipantBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoCopyPasteEditText searchBar;

  @NonNull
  public final FrameLayout searchBarBackground;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is a boxed Integer, so it can be null. The subclass unboxes it with safeUnbox, which
   * turns null into 0, and View.setVisibility treats 0 as VISIBLE.
   */
  @Bindable
  protected Integer mContentVisibility;

  @Bindable
  protected Integer mEmptyContentVisibility;

  /**
   * Null unboxes to false in the subclass, which then chooses the non-edition toolbar title.
   */
  @Bindable
  protected Boolean mIsEdition;

  @Bindable
  protected ThreadParticipantViewModel mViewModel;

  /**
   * Arguments arrive in the order the subclass casts them out of its slot array. Changing the
   * order here requires the same change there.
   */
  protected ActivityThreadParticipantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout content, ProgressBar loader, RecyclerView recyclerView,
      NoCopyPasteEditText searchBar, FrameLayout searchBarBackground, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchBarBackground = searchBarBackground;
    this.toolbar = toolbar;
  }

  public abstract void setContentVisibility(@Nullable Integer contentVisibility);

  @Nullable
  public Integer getContentVisibility() {
    return mContentVisibility;
  }

  public abstract void setEmptyContentVisibility(@Nullable Integer emptyContentVisibility);

  @Nullable
  public Integer getEmptyContentVisibility() {
    return mEmptyContentVisibility;
  }

  public abstract void setIsEdition(@Nullable Boolean isEdition);

  @Nullable
  public Boolean getIsEdition() {
    return mIsEdition;
  }

  public abstract void setViewModel(@Nullable ThreadParticipantViewModel viewModel);

  @Nullable
  public ThreadParticipantViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityThreadParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params. The view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreadParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreadParticipantBinding>inflateInternal(inflater, R.layout.activity_thread_participant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreadParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreadParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityThreadParticipantBinding>inflateInternal(inflater, R.layout.activity_thread_participant, null, false, component);
  }

  public static ActivityThreadParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreadParticipantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_thread_participant layout for the cast to
    // hold.
    return (ActivityThreadParticipantBinding)bind(component, view, R.layout.activity_thread_participant);
  }
}
