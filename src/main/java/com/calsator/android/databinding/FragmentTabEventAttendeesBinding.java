/*
 * Binds the event-attendees tab layout, a FrameLayout root, to typed fields: an invite button, a
 * list, three empty-state texts with their container, and the included loader and retry layouts.
 * inflate creates the tree and bind resolves the nine children in order before calling the private
 * constructor. Two of the IDs are platform IDs from android.R instead of the app's own, and the
 * two included layouts are wrapped in their own binding classes. The first child not found ends
 * bind with a NullPointerException naming it.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTabEventAttendeesBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnInvite;

  /**
   * Found by the platform ID android.R.id.empty, not an app ID.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Found by the platform ID android.R.id.progress and wrapped as a loader binding.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutRetryBinding retry;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  @NonNull
  public final TextView tvEmptyText3;

  private FragmentTabEventAttendeesBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnInvite, @NonNull TextView empty, @NonNull LinearLayout emptyContainer,
      @NonNull ViewLoaderBinding progress, @NonNull RecyclerView recyclerView,
      @NonNull LayoutRetryBinding retry, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2, @NonNull TextView tvEmptyText3) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.empty = empty;
    this.emptyContainer = emptyContainer;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.tvEmptyText3 = tvEmptyText3;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabEventAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabEventAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root with addView below and needs
    // a non-null parent for that.
    View root = inflater.inflate(R.layout.fragment_tab_event_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabEventAttendeesBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_invite;
      Button btnInvite = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      // A platform ID, so if this view is missing, getResourceName yields "android:id/empty" and
      // the message ends with that text.
      id = android.R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = android.R.id.progress;
      // Kept as a plain View until found; ViewLoaderBinding.bind then checks the loader's own
      // children and may throw its own missing-view error.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      // The included retry view is handled the same way: found here, then bound by
      // LayoutRetryBinding, which checks the retry layout's contents.
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      LayoutRetryBinding binding_retry = LayoutRetryBinding.bind(retry);

      id = R.id.tv_empty_text_1;
      TextView tvEmptyText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text_2;
      TextView tvEmptyText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text_3;
      TextView tvEmptyText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText3 == null) {
        break missingId;
      }

      // Only reached after every lookup and both nested binds succeed; the cast expects a
      // FrameLayout root.
      return new FragmentTabEventAttendeesBinding((FrameLayout) rootView, btnInvite, empty,
          emptyContainer, binding_progress, recyclerView, binding_retry, tvEmptyText1, tvEmptyText2,
          tvEmptyText3);
    }
    // id holds the last ID tried, which is the one that failed, because each break happens right
    // after its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
