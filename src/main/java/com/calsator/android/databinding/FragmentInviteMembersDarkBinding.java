/*
 * Binds fragment_invite_members_dark, a ScrollView root. Five of its children are looked up as
 * plain Views and wrapped right away: three by ItemSectionHeaderBinding.bind and two by
 * ItemSettingsEntryOldBinding.bind. The fields keep those nested bindings, not the Views. bind
 * walks ten ids in order and throws on the first absent one. FragmentInviteMembersLightBinding
 * binds the same parts except btnClose and popUpView, under a ConstraintLayout root.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;
import com.calsator.android.widget.PopUpView;

public final class FragmentInviteMembersDarkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClose;

  /**
   * A nested binding: the header's inner views are reached through this object, not through fields
   * of this class.
   */
  @NonNull
  public final ItemSectionHeaderBinding codeHeader;

  /**
   * contactsCell and emailCell share one binding type but are separate instances, each bound to
   * its own found view.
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
  public final PopUpView popUpView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHello;

  private FragmentInviteMembersDarkBinding(@NonNull ScrollView rootView,
      @NonNull Button btnClose, @NonNull ItemSectionHeaderBinding codeHeader,
      @NonNull ItemSettingsEntryOldBinding contactsCell,
      @NonNull ItemSettingsEntryOldBinding emailCell,
      @NonNull ItemSectionHeaderBinding emailHeader, @NonNull ItemSectionHeaderBinding linkHeader,
      @NonNull PopUpView popUpView, @NonNull RecyclerView recyclerView, @NonNull TextView tvCode,
      @NonNull TextView tvHello) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.codeHeader = codeHeader;
    this.contactsCell = contactsCell;
    this.emailCell = emailCell;
    this.emailHeader = emailHeader;
    this.linkHeader = linkHeader;
    this.popUpView = popUpView;
    this.recyclerView = recyclerView;
    this.tvCode = tvCode;
    this.tvHello = tvHello;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMembersDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteMembersDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the ScrollView itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_invite_members_dark, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMembersDarkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.code_header;
      // Found as a plain View because only the nested binding knows its inner structure; the null
      // check must come first, since bind takes a non-null view.
      View codeHeader = ViewBindings.findChildViewById(rootView, id);
      if (codeHeader == null) {
        break missingId;
      }
      // Runs before the later lookups, so this nested bind has already happened even if a view
      // further down turns out to be absent.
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

      id = R.id.pop_up_view;
      PopUpView popUpView = ViewBindings.findChildViewById(rootView, id);
      if (popUpView == null) {
        break missingId;
      }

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

      // Reached only after all ten lookups; the cast needs a ScrollView root or throws
      // ClassCastException.
      return new FragmentInviteMembersDarkBinding((ScrollView) rootView, btnClose,
          binding_codeHeader, binding_contactsCell, binding_emailCell, binding_emailHeader,
          binding_linkHeader, popUpView, recyclerView, tvCode, tvHello);
    }
    // Example: with btn_close absent, the block exits on its first lookup, nothing else is
    // searched, and the message names btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
