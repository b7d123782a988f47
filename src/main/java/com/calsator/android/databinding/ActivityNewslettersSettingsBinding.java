/*
 * Binds the newsletters-settings layout into typed fields for a section header include, a progress
 * bar, two switches, a toolbar and two title texts. The root here is a ConstraintLayout. inflate
 * creates the tree from R.layout.activity_newsletters_settings and passes it to bind, which
 * resolves the seven references in order. It returns a binding only when all are present and
 * otherwise throws naming the first missing one.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ActivityNewslettersSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the RelativeLayout roots of the other bindings here, bind casts
   * this root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ItemSectionHeaderBinding wrapped around the include found under R.id.header, not the
   * raw view.
   */
  @NonNull
  public final ItemSectionHeaderBinding header;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SwitchCompat switchPartners;

  @NonNull
  public final SwitchCompat switchCalsator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitlePartners;

  @NonNull
  public final TextView tvTitleCalsator;

  /**
   * Stores the references once without checks. Only bind calls it, after every lookup has returned
   * a view.
   */
  private ActivityNewslettersSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSectionHeaderBinding header, @NonNull ProgressBar loader,
      @NonNull SwitchCompat switchPartners, @NonNull SwitchCompat switchCalsator,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitlePartners,
      @NonNull TextView tvTitleCalsator) {
    this.rootView = rootView;
    this.header = header;
    this.loader = loader;
    this.switchPartners = switchPartners;
    this.switchCalsator = switchCalsator;
    this.toolbar = toolbar;
    this.tvTitlePartners = tvTitlePartners;
    this.tvTitleCalsator = tvTitleCalsator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and false. The root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityNewslettersSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static ActivityNewslettersSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root and not the parent. The parent, when
    // present, still provides layout params.
    View root = inflater.inflate(R.layout.activity_newsletters_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewslettersSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A full pass returns inside this labeled block. Control reaches the throw only through a
    // break, with id left at the failed lookup.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is the first lookup here, so it is wrapped before any other view is
      // searched.
      ItemSectionHeaderBinding binding_header = ItemSectionHeaderBinding.bind(header);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Both SwitchCompat lookups depend on the declared types. A view of another class under
      // these IDs fails when the result is cast, not with the missing-view message.
      id = R.id.switch_partners;
      SwitchCompat switchPartners = ViewBindings.findChildViewById(rootView, id);
      if (switchPartners == null) {
        break missingId;
      }

      id = R.id.switch_calsator;
      SwitchCompat switchCalsator = ViewBindings.findChildViewById(rootView, id);
      if (switchCalsator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_partners;
      TextView tvTitlePartners = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePartners == null) {
        break missingId;
      }

      id = R.id.tv_title_calsator;
      TextView tvTitleCalsator = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCalsator == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed. A different root type
      // throws a ClassCastException here.
      return new ActivityNewslettersSettingsBinding((ConstraintLayout) rootView, binding_header,
          loader, switchPartners, switchCalsator, toolbar, tvTitlePartners, tvTitleCalsator);
    }
    // For example, if the header is present but R.id.loader is absent, id still equals R.id.loader
    // and the message ends in id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
