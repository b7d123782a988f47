/*
 * Wraps the empty state of a request list, whose root is a SwipeRefreshLayout. It holds a
 * description text, a start-conversation button and a logo image. inflate builds the tree and
 * calls bind. bind looks up three children by id and takes the fourth field directly from the
 * root. Any lookup that fails raises a NullPointerException with that id's resource name.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsator.android.R;

public final class ZsActivityRequestListSceneEmptyBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final TextView requestListDescriptionEmpty;

  public final Button requestListEmptyStartConversation;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  public final SwipeRefreshLayout requestListSwipeRefreshLayoutEmpty;

  public final ImageView requestListZendeskLogoEmpty;

  private ZsActivityRequestListSceneEmptyBinding(SwipeRefreshLayout rootView,
      TextView requestListDescriptionEmpty, Button requestListEmptyStartConversation,
      SwipeRefreshLayout requestListSwipeRefreshLayoutEmpty,
      ImageView requestListZendeskLogoEmpty) {
    this.rootView = rootView;
    this.requestListDescriptionEmpty = requestListDescriptionEmpty;
    this.requestListEmptyStartConversation = requestListEmptyStartConversation;
    this.requestListSwipeRefreshLayoutEmpty = requestListSwipeRefreshLayoutEmpty;
    this.requestListZendeskLogoEmpty = requestListZendeskLogoEmpty;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static ZsActivityRequestListSceneEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZsActivityRequestListSceneEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control. Passing true for attachToParent
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.zs_activity_request_list_scene_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZsActivityRequestListSceneEmptyBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order description, button, logo. When a lookup fails, the break leaves id
    // set to that child's resource.
    missingId: {
      id = R.id.request_list_description_empty;
      TextView requestListDescriptionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (requestListDescriptionEmpty == null) {
        break missingId;
      }

      id = R.id.request_list_empty_start_conversation;
      Button requestListEmptyStartConversation = ViewBindings.findChildViewById(rootView, id);
      if (requestListEmptyStartConversation == null) {
        break missingId;
      }

      // No id is searched here, so id keeps the button's value. If the root is not a
      // SwipeRefreshLayout, this line throws ClassCastException, not the missing-view message.
      SwipeRefreshLayout requestListSwipeRefreshLayoutEmpty = (SwipeRefreshLayout) rootView;

      id = R.id.request_list_zendesk_logo_empty;
      ImageView requestListZendeskLogoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (requestListZendeskLogoEmpty == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once as
      // requestListSwipeRefreshLayoutEmpty.
      return new ZsActivityRequestListSceneEmptyBinding((SwipeRefreshLayout) rootView,
          requestListDescriptionEmpty, requestListEmptyStartConversation,
          requestListSwipeRefreshLayoutEmpty, requestListZendeskLogoEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
