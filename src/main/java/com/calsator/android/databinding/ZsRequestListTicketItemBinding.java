/*
 * Wraps one row of a request list, with a FrameLayout root. It holds an avatar view and five text
 * views: body, status, subject, time and user. The inflate methods build the tree from
 * R.layout.zs_request_list_ticket_item and hand the root to bind. bind resolves each child in turn
 * and throws, naming the first missing resource, before any holder exists. Every field carries
 * @NonNull, which holds because construction happens only after all six lookups succeed.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

import zendesk.support.ZendeskAvatarView;

public final class ZsRequestListTicketItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its type comes from the imported zendesk.support package. The layout element with this id must
   * therefore be of that class.
   */
  @NonNull
  public final ZendeskAvatarView requestListItemAvatar;

  @NonNull
  public final TextView requestListItemBody;

  @NonNull
  public final TextView requestListItemStatus;

  @NonNull
  public final TextView requestListItemSubject;

  @NonNull
  public final TextView requestListItemTime;

  @NonNull
  public final TextView requestListItemUser;

  private ZsRequestListTicketItemBinding(@NonNull FrameLayout rootView,
      @NonNull ZendeskAvatarView requestListItemAvatar, @NonNull TextView requestListItemBody,
      @NonNull TextView requestListItemStatus, @NonNull TextView requestListItemSubject,
      @NonNull TextView requestListItemTime, @NonNull TextView requestListItemUser) {
    this.rootView = rootView;
    this.requestListItemAvatar = requestListItemAvatar;
    this.requestListItemBody = requestListItemBody;
    this.requestListItemStatus = requestListItemStatus;
    this.requestListItemSubject = requestListItemSubject;
    this.requestListItemTime = requestListItemTime;
    this.requestListItemUser = requestListItemUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsRequestListTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsRequestListTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false even when parent is given. With a parent, the inflater can use it to
    // create layout params for the root, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.zs_request_list_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsRequestListTicketItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The avatar is checked first and the user text last. When several children are missing, the
    // one earliest in this sequence is reported.
    missingId: {
      id = R.id.request_list_item_avatar;
      ZendeskAvatarView requestListItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (requestListItemAvatar == null) {
        break missingId;
      }

      id = R.id.request_list_item_body;
      TextView requestListItemBody = ViewBindings.findChildViewById(rootView, id);
      if (requestListItemBody == null) {
        break missingId;
      }

      id = R.id.request_list_item_status;
      TextView requestListItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestListItemStatus == null) {
        break missingId;
      }

      id = R.id.request_list_item_subject;
      TextView requestListItemSubject = ViewBindings.findChildViewById(rootView, id);
      if (requestListItemSubject == null) {
        break missingId;
      }

      id = R.id.request_list_item_time;
      TextView requestListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (requestListItemTime == null) {
        break missingId;
      }

      id = R.id.request_list_item_user;
      TextView requestListItemUser = ViewBindings.findChildViewById(rootView, id);
      if (requestListItemUser == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a FrameLayout. It runs only once all six
      // children are found.
      return new ZsRequestListTicketItemBinding((FrameLayout) rootView, requestListItemAvatar,
          requestListItemBody, requestListItemStatus, requestListItemSubject, requestListItemTime,
          requestListItemUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
