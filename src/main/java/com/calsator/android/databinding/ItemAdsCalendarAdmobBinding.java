/*
 * Binds the calendar native-ad layout, whose root is a NativeAdView, and exposes typed references
 * to its advertiser container, call-to-action button, logo, media view and three text views. Each
 * inflate overload inflates the layout and passes the root to bind. bind looks up each child id in
 * a fixed order and reuses the root as nativeAdView instead of searching for it. It then builds
 * the instance through the private constructor, or throws a NullPointerException naming the first
 * missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calsator.android.R;

public final class ItemAdsCalendarAdmobBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to NativeAdView twice, once for nativeAdView and
   * once for this field.
   */
  @NonNull
  private final NativeAdView rootView;

  public final @NonNull ConstraintLayout containerAdvertiser;

  public final @NonNull Button ctaButton;

  public final @NonNull ImageView ivLogo;

  /**
   * Typed as the ads library's MediaView. A view of another class under media_view throws
   * ClassCastException at its assignment in bind.
   */
  public final @NonNull MediaView mediaView;

  /**
   * The same object as rootView, because bind takes it from the root and not from an id lookup.
   */
  public final @NonNull NativeAdView nativeAdView;

  public final @NonNull TextView tvAd;

  public final @NonNull TextView tvSubtitle;

  public final @NonNull TextView tvTitle;

  /**
   * Private, so instances come only from bind with all children found.
   */
  private ItemAdsCalendarAdmobBinding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout containerAdvertiser, @NonNull Button ctaButton,
      @NonNull ImageView ivLogo, @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull TextView tvAd, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerAdvertiser = containerAdvertiser;
    this.ctaButton = ctaButton;
    this.ivLogo = ivLogo;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.tvAd = tvAd;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsCalendarAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsCalendarAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ads_calendar_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsCalendarAdmobBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.container_advertiser;
      // findChildViewById searches below the root, so none of these ids can match the NativeAdView
      // root itself.
      ConstraintLayout containerAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (containerAdvertiser == null) {
        break missingId;
      }

      id = R.id.cta_button;
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.media_view;
      // If both cta_button and media_view are missing, the error names cta_button, because lookups
      // stop at the first miss.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.media_view and this step can never break to the error. A
      // root of another type throws ClassCastException.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.tv_ad;
      // Lookups after the root cast still search below the root, so tv_ad must be a descendant.
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every field of the binding is non-null.
      return new ItemAdsCalendarAdmobBinding((NativeAdView) rootView, containerAdvertiser, ctaButton,
          ivLogo, mediaView, nativeAdView, tvAd, tvSubtitle, tvTitle);
    }
    // getResourceName returns package:type/entry, so a missing title gives "Missing required view
    // with ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
