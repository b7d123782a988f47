/*
 * Gives typed access to the views of R.layout.activity_invite_attendees. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id, wraps the three included
 * layouts in their own binding classes, and builds the object from the results. If a required
 * child is missing, the lookup stops with an exception that names its resource id.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calsator.android.R;

public final class ActivityInviteAttendeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView empty;

  /**
   * progress, retry and tvStickyHeader are bindings of included layouts, not plain views. Their
   * own bind methods check the children of those layouts.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutRetryBinding retry;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final ItemSectionHeaderBinding tvStickyHeader;

  private ActivityInviteAttendeesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView empty, @NonNull ViewLoaderBinding progress,
      @NonNull RecyclerView recyclerView, @NonNull LayoutRetryBinding retry,
      @NonNull Toolbar toolbar, @NonNull TextView tvCheckAll,
      @NonNull ItemSectionHeaderBinding tvStickyHeader) {
    this.rootView = rootView;
    this.container = container;
    this.empty = empty;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.toolbar = toolbar;
    this.tvCheckAll = tvCheckAll;
    this.tvStickyHeader = tvStickyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, and the root is added by hand only
   * when attachToParent is true. A true flag therefore requires a non-null parent, since addView
   * is called on it.
   */
  @NonNull
  public static ActivityInviteAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteAttendeesBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. When a lookup fails and breaks out of the
    // block, the message names that view.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, android.R.id.empty);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, android.R.id.progress);
      if (progress == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before the later lookups run.
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, R.id.retry);
      if (retry == null) {
        break missingId;
      }
      LayoutRetryBinding binding_retry = LayoutRetryBinding.bind(retry);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, R.id.tv_check_all);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_sticky_header;
      View tvStickyHeader = ViewBindings.findChildViewById(rootView, R.id.tv_sticky_header);
      if (tvStickyHeader == null) {
        break missingId;
      }
      ItemSectionHeaderBinding binding_tvStickyHeader = ItemSectionHeaderBinding.bind(tvStickyHeader);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInviteAttendeesBinding((LinearLayout) rootView, container, empty,
          binding_progress, recyclerView, binding_retry, toolbar, tvCheckAll,
          binding_tvStickyHeader);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
