/*
 * Binds fragment_invite_members_light, a ConstraintLayout root with three section headers, two
 * settings entries, a RecyclerView and two TextViews. The headers and entries are found as plain
 * Views and immediately wrapped by their own binding classes, whose results are stored in the
 * fields. bind checks eight ids in a fixed order and throws NullPointerException naming the first
 * absent one.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class FragmentInviteMembersLightBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast makes a non-ConstraintLayout root fail with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the nested binding, so the header's own child views are reached through it.
   */
  @NonNull
  public final ItemSectionHeaderBinding codeHeader;

  /**
   * contactsCell and emailCell have the same binding type but hold separate instances, each bound
   * to its own view.
   */
  @NonNull
  public final ItemSettingsEntryOldBinding contactsCell;

  @NonNull
  public final ItemSettingsEntryOldBinding emailCell;

  @NonNull
  public final ItemSectionHeaderBinding emailHeader;

  @NonNull
  public final ItemSectionHeaderBinding linkHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHello;

  private FragmentInviteMembersLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSectionHeaderBinding codeHeader,
      @NonNull ItemSettingsEntryOldBinding contactsCell,
      @NonNull ItemSettingsEntryOldBinding emailCell,
      @NonNull ItemSectionHeaderBinding emailHeader, @NonNull ItemSectionHeaderBinding linkHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCode, @NonNull TextView tvHello) {
    this.rootView = rootView;
    this.codeHeader = codeHeader;
    this.contactsCell = contactsCell;
    this.emailCell = emailCell;
    this.emailHeader = emailHeader;
    this.linkHeader = linkHeader;
    this.recyclerView = recyclerView;
    this.tvCode = tvCode;
    this.tvHello = tvHello;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMembersLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteMembersLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root, which bind needs; true would
    // return parent.
    View root = inflater.inflate(R.layout.fragment_invite_members_light, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMembersLightBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // code_header is checked first, so if it and tv_hello are both absent only code_header is
      // named.
      id = R.id.code_header;
      View codeHeader = ViewBindings.findChildViewById(rootView, id);
      if (codeHeader == null) {
        break missingId;
      }
      // Nested bind runs right after the null check, before the next id is tried.
      ItemSectionHeaderBinding binding_codeHeader = ItemSectionHeaderBinding.bind(codeHeader);

      id = R.id.contacts_cell;
      View contactsCell = ViewBindings.findChildViewById(rootView, id);
      if (contactsCell == null) {
        break missingId;
      }
      ItemSettingsEntryOldBinding binding_contactsCell = ItemSettingsEntryOldBinding.bind(contactsCell);

      id = R.id.email_cell;
      View emailCell = ViewBindings.findChildViewById(rootView, id);
      if (emailCell == null) {
        break missingId;
      }
      ItemSettingsEntryOldBinding binding_emailCell = ItemSettingsEntryOldBinding.bind(emailCell);

      id = R.id.email_header;
      View emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }
      ItemSectionHeaderBinding binding_emailHeader = ItemSectionHeaderBinding.bind(emailHeader);

      id = R.id.link_header;
      View linkHeader = ViewBindings.findChildViewById(rootView, id);
      if (linkHeader == null) {
        break missingId;
      }
      ItemSectionHeaderBinding binding_linkHeader = ItemSectionHeaderBinding.bind(linkHeader);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      // All eight lookups succeeded; only the root's type is still checked by the cast.
      return new FragmentInviteMembersLightBinding((ConstraintLayout) rootView,
          binding_codeHeader, binding_contactsCell, binding_emailCell, binding_emailHeader,
          binding_linkHeader, recyclerView, tvCode, tvHello);
    }
    // Example: an absent tv_code leaves id at R.id.tv_code, and the message ends with its
    // "package:id/tv_code" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
