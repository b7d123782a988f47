/*
 * Binds the item_thread_event layout: inflate builds the view tree under a ConstraintLayout root
 * and passes it to bind, which looks up seven children, a LinearLayout eventIcon and six
 * TextViews, and gives them to the private constructor. A missing child aborts the whole bind with
 * a NullPointerException naming its resource id, so a returned binding has every field set.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemThreadEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child not typed as TextView; bind casts the view under this id to LinearLayout, and a
   * different widget type there fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout eventIcon;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOfMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemThreadEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout eventIcon, @NonNull TextView tvBadge, @NonNull TextView tvDate,
      @NonNull TextView tvDayOfMonth, @NonNull TextView tvMonth, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.eventIcon = eventIcon;
    this.tvBadge = tvBadge;
    this.tvDate = tvDate;
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvMonth = tvMonth;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_thread_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadEventBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id holds the id of the lookup in progress, so after a break it identifies the missing child
    // for the message below.
    missingId: {
      id = R.id.eventIcon;
      LinearLayout eventIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayOfMonth;
      TextView tvDayOfMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups pass, so a root that is not a
      // ConstraintLayout still fails, but with ClassCastException.
      return new ItemThreadEventBinding((ConstraintLayout) rootView, eventIcon, tvBadge, tvDate,
          tvDayOfMonth, tvMonth, tvSubtitle, tvTitle);
    }
    // getResourceName yields the full resource name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
