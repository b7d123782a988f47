/*
 * Gives typed access to the lineup visibility dialog's views under a LinearLayout root: a cancel
 * control, a coach radio button, an OK button and their radio group. bind resolves the four
 * children in a fixed order, casting each to its field type, and throws naming the first id not
 * found.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class DialogLineupVisibilityBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite its name, so the layout's btn_cancel may be a plain TextView; a
   * Button also passes, being a TextView subclass.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * The only RadioButton with its own field; bind looks it up from the root, not from radioGroup.
   */
  @NonNull
  public final RadioButton btnCoach;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioGroup radioGroup;

  private DialogLineupVisibilityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull RadioButton btnCoach, @NonNull Button btnOk,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCoach = btnCoach;
    this.btnOk = btnOk;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLineupVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLineupVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the LinearLayout root; the addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lineup_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLineupVisibilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_coach;
      RadioButton btnCoach = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCoach == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLineupVisibilityBinding((LinearLayout) rootView, btnCancel, btnCoach, btnOk,
          radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
