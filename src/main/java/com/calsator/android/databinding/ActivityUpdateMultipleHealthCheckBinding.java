/*
 * Gives typed access to the multiple health check update screen's views: an edit button, a
 * recycler view and a toolbar under a ConstraintLayout root. Inflation always goes through bind,
 * which resolves the three children in order and throws naming the first one absent instead of
 * returning a partly filled binding.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityUpdateMultipleHealthCheckBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUpdateMultipleHealthCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEdit, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateMultipleHealthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params, and attaching is off so
    // addView is never reached on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateMultipleHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_multiple_health_check, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateMultipleHealthCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing view in the order btn_edit, recycler_view, toolbar, so a
      // layout missing two of them reports only the earlier.
      id = R.id.btn_edit;
      Button btnEdit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUpdateMultipleHealthCheckBinding((ConstraintLayout) rootView, btnEdit,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
