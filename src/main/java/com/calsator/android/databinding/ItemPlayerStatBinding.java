/*
 * View binding for the item_player_stat layout, whose root is a ConstraintLayout. inflate creates
 * the layout and calls bind. bind finds five required children: the minus and plus images, the
 * stat EditText, the CircledImageView avatar and the title. It throws a NullPointerException
 * naming the first id it cannot find. The fields expose these views for the caller to wire up.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ItemPlayerStatBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  /**
   * Editable field, so callers can read user input from it as well as set text.
   */
  @NonNull
  public final EditText etStat;

  @NonNull
  public final CircledImageView ivAvatar;

  @NonNull
  public final TextView tvTitle;

  private ItemPlayerStatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus, @NonNull EditText etStat, @NonNull CircledImageView ivAvatar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.etStat = etStat;
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind gets the layout root; the optional attach happens below.
    View root = inflater.inflate(R.layout.item_player_stat, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerStatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the message after the block names the failing view.
    int id;
    missingId: {
      // Order matters only for reporting: the first absent id in this sequence is the one named.
      id = R.id.btn_minus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, R.id.btn_minus);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, R.id.btn_plus);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.et_stat;
      EditText etStat = ViewBindings.findChildViewById(rootView, R.id.et_stat);
      if (etStat == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircledImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemPlayerStatBinding((ConstraintLayout) rootView, btnMinus, btnPlus, etStat,
          ivAvatar, tvTitle);
    }
    // Only reached on a break; converts the numeric id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
