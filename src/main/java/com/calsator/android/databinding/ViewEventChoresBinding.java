/*
 * Binds the view_event_chores layout, a ConstraintLayout root with two included layouts that are
 * exposed only as nested bindings. bind finds each included view by id and passes it to that
 * binding's bind straight away. The constructor runs only once both nested bindings have been
 * built.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewEventChoresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view; the included view itself is emptyContainer.getRoot(), and
   * the same applies to recyclerViewContainer.
   */
  @NonNull
  public final ViewEventSheetCardBinding emptyContainer;

  @NonNull
  public final ViewEventSheetCarouselCardBinding recyclerViewContainer;

  private ViewEventChoresBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEventSheetCardBinding emptyContainer,
      @NonNull ViewEventSheetCarouselCardBinding recyclerViewContainer) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerViewContainer = recyclerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventChoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventChoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_event_chores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventChoresBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // Runs before recyclerViewContainer is looked up, so a failure inside this include throws
      // from ViewEventSheetCardBinding.bind and the second id is never checked.
      ViewEventSheetCardBinding binding_emptyContainer = ViewEventSheetCardBinding.bind(emptyContainer);

      id = R.id.recyclerViewContainer;
      View recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }
      ViewEventSheetCarouselCardBinding binding_recyclerViewContainer = ViewEventSheetCarouselCardBinding.bind(recyclerViewContainer);

      // The root is cast to ConstraintLayout only after both nested bindings exist, so a root of
      // another class throws a ClassCastException only when both includes are present and valid.
      return new ViewEventChoresBinding((ConstraintLayout) rootView, binding_emptyContainer,
          binding_recyclerViewContainer);
    }
    // id holds whichever of the two ids failed its lookup, turned into a full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
