/*
 * Binds the profile deals carousel: inflate builds the layout, and bind finds a ProfileDealsView,
 * a ProfileReferralView, a HorizontalScrollView and a title TextView and stores them with the
 * ConstraintLayout root. The two card views are app classes that the inflater constructs during
 * inflation, before bind sees them. bind throws on the first missing id, so no field of a returned
 * binding is null.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;
import com.calsator.android.player.profile.deals.ProfileDealsView;
import com.calsator.android.player.profile.referral.ProfileReferralView;

public final class ViewProfileDealsCarouselBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProfileDealsView cardGoodDeals;

  public final ProfileReferralView cardReferral;

  public final HorizontalScrollView scrollView;

  public final TextView tvCardTitle;

  private ViewProfileDealsCarouselBinding(ConstraintLayout rootView,
      ProfileDealsView cardGoodDeals, ProfileReferralView cardReferral,
      HorizontalScrollView scrollView, TextView tvCardTitle) {
    this.rootView = rootView;
    this.cardGoodDeals = cardGoodDeals;
    this.cardReferral = cardReferral;
    this.scrollView = scrollView;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewProfileDealsCarouselBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileDealsCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the returned view is the carousel's own root; addView below attaches
    // it only when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.view_profile_deals_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileDealsCarouselBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_good_deals;
      // The generic result is cast to ProfileDealsView at this assignment, so a view of another
      // class under card_good_deals throws ClassCastException rather than being reported as a
      // missing id.
      ProfileDealsView cardGoodDeals = ViewBindings.findChildViewById(rootView, id);
      if (cardGoodDeals == null) {
        break missingId;
      }

      id = R.id.card_referral;
      ProfileReferralView cardReferral = ViewBindings.findChildViewById(rootView, id);
      if (cardReferral == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new ViewProfileDealsCarouselBinding((ConstraintLayout) rootView, cardGoodDeals,
          cardReferral, scrollView, tvCardTitle);
    }
    // If card_good_deals and card_referral are found but scroll_view is not, the message names
    // scroll_view and tv_card_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
