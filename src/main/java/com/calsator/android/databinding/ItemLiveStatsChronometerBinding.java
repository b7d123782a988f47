/*
 * Holds typed references to the views of the chronometer item layout. inflate builds the layout
 * without attaching it, attaches it by hand if asked, and then passes it to bind. bind looks up
 * eight child views by id in a fixed order. If any one is missing, it fails with the name of the
 * first missing id; otherwise it builds the holder around the root, which must be a LinearLayout.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;
import com.calsator.android.event.tab.overview.views.livestats.LiveChronometer;
import com.calsator.android.event.tab.overview.views.livestats.LiveChronometerVisualisation;

/**
 * The binding class for the item_live_stats_chronometer.xml.
 */
public final class ItemLiveStatsChronometerBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LiveChronometer chronometer;

  @NonNull
  public final FrameLayout chronometerContainer;

  @NonNull
  public final LiveChronometerVisualisation chronometerVisualisation;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodLength;

  private ItemLiveStatsChronometerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPause, @NonNull ImageView btnPlay, @NonNull Button btnStart,
      @NonNull LiveChronometer chronometer, @NonNull FrameLayout chronometerContainer,
      @NonNull LiveChronometerVisualisation chronometerVisualisation, @NonNull
      TextView tvPeriod, @NonNull TextView tvPeriodLength) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnStart = btnStart;
    this.chronometer = chronometer;
    this.chronometerContainer = chronometerContainer;
    this.chronometerVisualisation = chronometerVisualisation;
    this.tvPeriod = tvPeriod;
    this.tvPeriodLength = tvPeriodLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStatsChronometerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root of the layout are not applied,
    // because the inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStatsChronometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built, and attachToParent is passed as
    // false. When attaching is requested, addView does it, so a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live_stats_chronometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStatsChronometerBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the view that is
    // missing. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_pause;
      // Lookups run in this order, so when several views are missing, btn_pause is reported before
      // btn_play and the others.
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.chronometer;
      LiveChronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.chronometer_container;
      FrameLayout chronometerContainer = ViewBindings.findChildViewById(rootView, id);
      if (chronometerContainer == null) {
        break missingId;
      }

      id = R.id.chronometer_visualisation;
      LiveChronometerVisualisation chronometerVisualisation = ViewBindings.findChildViewById(rootView, id);
      if (chronometerVisualisation == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_length;
      TextView tvPeriodLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLength == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ItemLiveStatsChronometerBinding((LinearLayout) rootView, btnPause, btnPlay,
          btnStart, chronometer, chronometerContainer, chronometerVisualisation, tvPeriod,
          tvPeriodLength);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is raised as NullPointerException, not as a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
