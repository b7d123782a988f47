/*
 * Holds typed references to the views of the activity_assign_chores layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which finds each required child by
 * id and wraps the two section headers and the progress view in their own binding classes. If the
 * layout lacks any required child, bind throws instead of returning a partly filled object, so
 * every public field is non-null once an instance exists.
 */
package com.calsator.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calsator.android.R;

public final class ActivityAssignChoresBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the cast in bind means the layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnValidate;

  /**
   * Holds the binding of the included header, not the header view, so its own children are reached
   * through this object.
   */
  @NonNull
  public final ItemSectionHeaderBinding headerPlayer;

  @NonNull
  public final ItemSectionHeaderBinding headerType;

  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvType;

  private ActivityAssignChoresBinding(@NonNull RelativeLayout rootView, @NonNull Button btnValidate,
      @NonNull ItemSectionHeaderBinding headerPlayer, @NonNull ItemSectionHeaderBinding headerType,
      @NonNull ViewLoaderBinding progress, @NonNull Toolbar toolbar, @NonNull TextView tvPlayer,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.headerPlayer = headerPlayer;
    this.headerType = headerType;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvPlayer = tvPlayer;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignChoresBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignChoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards, so bind receives the layout's
    // own root rather than the parent; with attachToParent true, a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_assign_chores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignChoresBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.headerPlayer;
      View headerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (headerPlayer == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding resolves the header's children from
      // a real view.
      ItemSectionHeaderBinding binding_headerPlayer = ItemSectionHeaderBinding.bind(headerPlayer);

      id = R.id.headerType;
      View headerType = ViewBindings.findChildViewById(rootView, id);
      if (headerType == null) {
        break missingId;
      }
      ItemSectionHeaderBinding binding_headerType = ItemSectionHeaderBinding.bind(headerType);

      // Uses the framework's progress id, so the layout must give the loader that id rather than
      // an app-defined one.
      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, even when
      // every child was found.
      return new ActivityAssignChoresBinding((RelativeLayout) rootView, btnValidate,
          binding_headerPlayer, binding_headerType, binding_progress, toolbar, tvPlayer, tvType);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName
    // renders it as package:type/entry, such as com.calsator.android:id/tvType, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
