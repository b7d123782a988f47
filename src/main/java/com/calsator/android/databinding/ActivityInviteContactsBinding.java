/*
 * Wraps the inflated invite-contacts layout in an object holding a typed, final reference to each
 * named view, so callers use fields instead of repeated lookups. Both inflate methods build the
 * view tree from R.layout.activity_invite_contacts and pass its root to bind. bind is the only
 * caller of the private constructor. It looks up every required view in a fixed order and either
 * builds the binding with all of them or throws, naming the first view it could not find.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.widget.NoCopyPasteEditText;

public final class ActivityInviteContactsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Because bind casts the root to RelativeLayout, the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout containerEmptySearch;

  /**
   * Found under the framework ID android.R.id.empty, not an app ID, so the layout must declare it
   * in the android namespace.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Holds the binding of the included loader layout found under android.R.id.progress, not the raw
   * view; its children are reached through this object.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoCopyPasteEditText searchBar;

  @NonNull
  public final LinearLayout searchBarBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Stores references as given, with no checks; bind calls it only after every lookup has returned
   * non-null.
   */
  private ActivityInviteContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout containerEmptySearch, @NonNull TextView empty,
      @NonNull ImageView ivEmpty, @NonNull ViewLoaderBinding progress,
      @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressLine,
      @NonNull RecyclerView recyclerView, @NonNull NoCopyPasteEditText searchBar,
      @NonNull LinearLayout searchBarBackground, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.containerEmptySearch = containerEmptySearch;
    this.empty = empty;
    this.ivEmpty = ivEmpty;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressLine = progressLine;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchBarBackground = searchBarBackground;
    this.toolbar = toolbar;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root has no container
   * to derive layout params from.
   */
  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used without a check.
   */
  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which is the
    // view bind expects. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_invite_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteContactsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The code after this labeled block runs only through a break, because a complete pass returns
    // from inside it.
    missingId: {
      id = R.id.containerEmptySearch;
      ConstraintLayout containerEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptySearch == null) {
        break missingId;
      }

      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before any later view is looked up.
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_line;
      ProgressBar progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      NoCopyPasteEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_background;
      LinearLayout searchBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a RelativeLayout fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityInviteContactsBinding((RelativeLayout) rootView, containerEmptySearch,
          empty, ivEmpty, binding_progress, progressContainer, progressLine, recyclerView,
          searchBar, searchBarBackground, toolbar, tvEmptyTitle);
    }
    // Turns the numeric ID into its full resource name. For example, if only the empty view is
    // absent, the message reads "Missing required view with ID: android:id/empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
