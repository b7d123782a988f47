/*
 * Builds a view binding for the fragment_invitation_delay layout: inflate creates the view tree,
 * bind finds the required children by id, and the private constructor stores the root and those
 * views in final fields. bind throws NullPointerException naming the first required view it cannot
 * find, so any binding it returns holds all four views.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class FragmentInvitationDelayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NumberPicker nbDays;

  @NonNull
  public final NumberPicker nbHours;

  private FragmentInvitationDelayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout content, @NonNull NumberPicker nbDays, @NonNull NumberPicker nbHours) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.content = content;
    this.nbDays = nbDays;
    this.nbHours = nbHours;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent so that parent can supply layout params, but the inflater
   * never attaches it. It is added here only when attachToParent is true, and that case requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentInvitationDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invitation_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationDelayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a lookup breaks out of this block, id still
    // holds the missing view's id for the message below. Example: with btn_ok and content present
    // but nb_days absent, the message names nb_days and nb_hours is never checked.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nb_days;
      NumberPicker nbDays = ViewBindings.findChildViewById(rootView, id);
      if (nbDays == null) {
        break missingId;
      }

      id = R.id.nb_hours;
      NumberPicker nbHours = ViewBindings.findChildViewById(rootView, id);
      if (nbHours == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root; any other type fails this cast with
      // ClassCastException.
      return new FragmentInvitationDelayBinding((RelativeLayout) rootView, btnOk, content, nbDays,
          nbHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
