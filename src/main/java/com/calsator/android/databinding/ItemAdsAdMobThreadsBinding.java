/*
 * Binds a layout whose root is itself a NativeAdView. bind looks up no ids and exposes that one
 * view through both getRoot and adView.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.calsator.android.R;

public final class ItemAdsAdMobThreadsBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * The same object as rootView, taken from the root rather than from a child lookup.
   */
  public final @NonNull NativeAdView adView;

  private ItemAdsAdMobThreadsBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsAdMobThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsAdMobThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ads_ad_mob_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsAdMobThreadsBinding bind(@NonNull View rootView) {
    // With no lookups, this check is what turns a null argument into an error, and it names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a NativeAdView.
    NativeAdView adView = (NativeAdView) rootView;

    return new ItemAdsAdMobThreadsBinding((NativeAdView) rootView, adView);
  }
}
