/*
 * View binding for the item_player_information_error layout, whose FrameLayout root is also
 * exposed as the content field and which holds one required TextView. inflate inflates without
 * attaching, adds the view to the parent only if asked, then calls bind. bind casts the root and
 * looks up tv_title, throwing a NullPointerException with the resource name when that view is
 * missing.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class ItemPlayerInformationErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView tvTitle;

  private ItemPlayerInformationErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerInformationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerInformationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the inflated root; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_information_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerInformationErrorBinding bind(@NonNull View rootView) {
    // content is the root itself, not a child, so it needs no lookup and content and getRoot
    // return the same FrameLayout. A root that is not a FrameLayout throws ClassCastException
    // here.
    FrameLayout content = (FrameLayout) rootView;

    int id;
    missingId: {
      // tv_title is the only id that has to be found; if it is missing, the error path below
      // reports it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPlayerInformationErrorBinding((FrameLayout) rootView, content, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
