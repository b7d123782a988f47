/*
 * Gives typed access to the video viewer screen's views under a RelativeLayout root: a text view,
 * a VideoView and a nested loader binding. bind finds each child by id, and for the loader it
 * wraps the found view in its own ViewLoaderBinding rather than storing the raw view.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVideoViewerBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a ViewLoaderBinding built from the child with the platform progress id, not the view
   * itself.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewLoaderBinding progress, @NonNull TextView tvText,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvText = tvText;
    this.videoView = videoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from android.R, the platform's own resources, not the app's R.
      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested bind runs before tv_text and video_view are looked up, so anything it throws
      // surfaces first.
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityVideoViewerBinding((RelativeLayout) rootView, binding_progress, tvText,
          videoView);
    }
    // id still holds the last id tried, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
