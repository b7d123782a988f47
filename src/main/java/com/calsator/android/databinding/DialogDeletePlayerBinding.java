/*
 * Binds the delete-player dialog layout: cancel and confirm buttons, a checkbox inside its
 * LinearLayout row, a nested loader binding, a spacer and two text views. bind looks them up in a
 * fixed order, wraps the loader child with ViewLoaderBinding, and either returns a binding holding
 * them all or throws a NullPointerException naming the first absent id.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsator.android.R;

public final class DialogDeletePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as LinearLayout here, so if the layout makes this row another ViewGroup type the lookup
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llCheckbox;

  /**
   * Found under the app's own R.id.loader rather than the platform progress id.
   */
  @NonNull
  public final ViewLoaderBinding loader;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvCheckbox;

  @NonNull
  public final TextView tvText;

  private DialogDeletePlayerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox checkbox, @NonNull LinearLayout llCheckbox,
      @NonNull ViewLoaderBinding loader, @NonNull View space, @NonNull TextView tvCheckbox,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.checkbox = checkbox;
    this.llCheckbox = llCheckbox;
    this.loader = loader;
    this.space = space;
    this.tvCheckbox = tvCheckbox;
    this.tvText = tvText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching by hand afterwards needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_delete_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletePlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookup order decides the error: if both checkbox and tvText are absent, checkbox is tried
    // first, so its name is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_checkbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Wrapping happens right after the loader is found and before the remaining lookups.
      ViewLoaderBinding binding_loader = ViewLoaderBinding.bind(loader);

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCheckbox;
      TextView tvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckbox == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException.
      return new DialogDeletePlayerBinding((RelativeLayout) rootView, btnCancel, btnOk, checkbox,
          llCheckbox, binding_loader, space, tvCheckbox, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
