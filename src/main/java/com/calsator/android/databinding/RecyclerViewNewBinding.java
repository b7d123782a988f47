/*
 * Holds typed references for the recycler_view_new layout: a LinearLayout root with a toolbar,
 * swipe-refresh container, RecyclerView, floating action button, empty-state views and a snackbar
 * frame. Three included layouts, progress, retry and tvStickyHeader, are exposed as their own
 * binding objects rather than as views. bind checks fifteen ids in order, and each included view
 * is handed to its own binding's bind as soon as it is found. A returned binding therefore has
 * every view and nested binding populated.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsator.android.R;

public final class RecyclerViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmpty;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * A nested binding, not a view; the included view itself is reached through progress.getRoot(),
   * and the same holds for retry and tvStickyHeader.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutRetryBinding retry;

  @NonNull
  public final FrameLayout snackbarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final ItemSectionHeaderBinding tvStickyHeader;

  /**
   * Only bind calls this; six TextView, LinearLayout and other same-type parameters mean a
   * misordered argument of matching type compiles silently.
   */
  private RecyclerViewNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmpty,
      @NonNull RelativeLayout container, @NonNull TextView empty,
      @NonNull LinearLayout emptyContainer, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivEmpty, @NonNull ViewLoaderBinding progress,
      @NonNull RecyclerView recyclerView, @NonNull LayoutRetryBinding retry,
      @NonNull FrameLayout snackbarLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmptyText, @NonNull TextView tvEmptyTitle,
      @NonNull ItemSectionHeaderBinding tvStickyHeader) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.container = container;
    this.empty = empty;
    this.emptyContainer = emptyContainer;
    this.fab = fab;
    this.ivEmpty = ivEmpty;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.snackbarLayout = snackbarLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmptyText = tvEmptyText;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvStickyHeader = tvStickyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment, so the root has no parent layout params until the caller
   * attaches it.
   */
  @NonNull
  public static RecyclerViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root holding all fifteen ids below it. A missing id throws a
   * NullPointerException naming it, a class mismatch throws a ClassCastException, and a failure
   * inside a nested bind surfaces with that nested binding's own exception.
   */
  @NonNull
  public static RecyclerViewNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.btnEmpty;
      Button btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.empty, so the layout must declare @android:id/empty; an
      // app-level id named empty would not match, and the error would name the android package
      // resource.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Also a platform id, and looked up as plain View because the nested ViewLoaderBinding
      // decides what class its root must be.
      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, so a problem inside the progress
      // include throws from ViewLoaderBinding and recyclerView is never looked up.
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // LayoutRetryBinding.bind casts to FrameLayout, so the view with id retry must be a
      // FrameLayout or a ClassCastException is thrown here.
      LayoutRetryBinding binding_retry = LayoutRetryBinding.bind(retry);

      // The id is spelled snackbar_layout while the field is snackbarLayout, so searches for the
      // layout id must use the underscore form.
      id = R.id.snackbar_layout;
      FrameLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvStickyHeader;
      View tvStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyHeader == null) {
        break missingId;
      }
      // Last lookup; if the header include is malformed, the exception comes from
      // ItemSectionHeaderBinding.bind even though every other lookup above passed.
      ItemSectionHeaderBinding binding_tvStickyHeader = ItemSectionHeaderBinding.bind(tvStickyHeader);

      // The root is cast to LinearLayout only after all lookups and nested binds have succeeded.
      return new RecyclerViewNewBinding((LinearLayout) rootView, btnEmpty, container, empty,
          emptyContainer, fab, ivEmpty, binding_progress, recyclerView, binding_retry, snackbarLayout,
          swipeRefresh, toolbar, tvEmptyText, tvEmptyTitle, binding_tvStickyHeader);
    }
    // id holds the id of the failed lookup, for example android:id/empty when the empty text view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
