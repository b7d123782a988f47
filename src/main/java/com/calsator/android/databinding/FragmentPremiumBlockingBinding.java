/*
 * Binds the premium-blocking layout, a LinearLayout holding a payment button and a text view, to
 * typed fields. inflate creates the views and bind looks up both children before calling the
 * private constructor. If either child is absent, a NullPointerException names the first one
 * missing.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPremiumBlockingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final TextView tvText;

  private FragmentPremiumBlockingBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayment,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.tvText = tvText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching only happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_premium_blocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBlockingBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // If btn_payment is missing, tv_text is never looked up and the error names btn_payment.
    missingId: {
      id = R.id.btn_payment;
      Button btnPayment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root.
      return new FragmentPremiumBlockingBinding((LinearLayout) rootView, btnPayment, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
