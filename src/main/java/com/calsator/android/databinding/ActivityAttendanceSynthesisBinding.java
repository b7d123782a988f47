/*
 * Abstract data-binding base for the activity_attendance_synthesis layout. It exposes the layout's
 * views as final fields and holds a bindable AttendanceSynthesisViewModel that the layout's
 * expressions read. A concrete subclass supplies setViewModel and is created by the
 * ViewDataBinding helpers that the inflate and bind overloads delegate to. Each non-deprecated
 * overload passes DataBindingUtil's default component to its deprecated counterpart, which does
 * the real work.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.calsator.android.widget.ListanableHorizontalScrollview;
import com.calsator.android.team.attendance.AttendanceSynthesisViewModel;

/**
 * Unlike the plain view bindings above, it keeps a view model and observes it, so a subclass must
 * implement setViewModel.
 */
public abstract class ActivityAttendanceSynthesisBinding extends ViewDataBinding {
  @NonNull
  public final View contentSeparator;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout headerRecyclerContainer;

  @NonNull
  public final RecyclerView headerRecyclerView1;

  @NonNull
  public final RecyclerView headerRecyclerView2;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerViewName;

  @NonNull
  public final RecyclerView recyclerViewValues;

  /**
   * Custom horizontal scroller holding the values list.
   */
  @NonNull
  public final ListanableHorizontalScrollview scrollviewValues;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyTitle;

  @Bindable
  protected AttendanceSynthesisViewModel mViewModel;

  protected ActivityAttendanceSynthesisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View contentSeparator, ConstraintLayout header,
      ConstraintLayout headerRecyclerContainer, RecyclerView headerRecyclerView1,
      RecyclerView headerRecyclerView2, View headerSeparator, ImageView ivEmpty, ImageView ivInfo,
      ProgressBar loader, RecyclerView recyclerViewName, RecyclerView recyclerViewValues,
      ListanableHorizontalScrollview scrollviewValues, RecyclerView tabRecyclerView,
      Toolbar toolbar, TextView tvEmptyTitle) {
    // _localFieldCount tells the base class how many observable fields the layout's expressions
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSeparator = contentSeparator;
    this.header = header;
    this.headerRecyclerContainer = headerRecyclerContainer;
    this.headerRecyclerView1 = headerRecyclerView1;
    this.headerRecyclerView2 = headerRecyclerView2;
    this.headerSeparator = headerSeparator;
    this.ivEmpty = ivEmpty;
    this.ivInfo = ivInfo;
    this.loader = loader;
    this.recyclerViewName = recyclerViewName;
    this.recyclerViewValues = recyclerViewValues;
    this.scrollviewValues = scrollviewValues;
    this.tabRecyclerView = tabRecyclerView;
    this.toolbar = toolbar;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  /**
   * Each concrete binding implements this to store the model and schedule the bound views to
   * refresh.
   */
  public abstract void setViewModel(AttendanceSynthesisViewModel viewModel);

  public AttendanceSynthesisViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAttendanceSynthesisBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttendanceSynthesisBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent and no attachment; inflateInternal builds the concrete subclass tied to this
    // layout id.
    return ViewDataBinding.<ActivityAttendanceSynthesisBinding>inflateInternal(inflater, R.layout.activity_attendance_synthesis, null, false, component);
  }

  @NonNull
  public static ActivityAttendanceSynthesisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttendanceSynthesisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Unlike the ViewBinding classes, attachToRoot is passed straight through to inflation.
    return ViewDataBinding.<ActivityAttendanceSynthesisBinding>inflateInternal(inflater, R.layout.activity_attendance_synthesis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAttendanceSynthesisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttendanceSynthesisBinding bind(@NonNull View view, Object component) {
    // The base bind works from the layout id and returns a general ViewDataBinding, so the cast
    // relies on the view coming from this same layout.
    return (ActivityAttendanceSynthesisBinding)bind(component, view, R.layout.activity_attendance_synthesis);
  }
}
