/*
 * Wraps the view_opponent_score layout: a LinearLayout root holding left and right EditTexts and a
 * title TextView. Both inflate overloads end in bind. bind finds the three children by id and
 * either returns them as final fields or throws, naming the first id it could not find.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOpponentScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLeft;

  @NonNull
  public final EditText etRight;

  @NonNull
  public final TextView tvTitle;

  private ViewOpponentScoreBinding(@NonNull LinearLayout rootView, @NonNull EditText etLeft,
      @NonNull EditText etRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLeft = etLeft;
    this.etRight = etRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpponentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpponentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns this layout's root; the parent only
    // supplies layout parameters. With attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_opponent_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpponentScoreBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be reported.
    int id;
    // Children are searched in the order et_left, et_right, tv_title. If et_left is found but
    // et_right is not, id is R.id.et_right, and tv_title is skipped.
    missingId: {
      id = R.id.et_left;
      EditText etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }

      id = R.id.et_right;
      EditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ViewOpponentScoreBinding((LinearLayout) rootView, etLeft, etRight, tvTitle);
    }
    // This line is reached only via a break, and it names the last id tried in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
