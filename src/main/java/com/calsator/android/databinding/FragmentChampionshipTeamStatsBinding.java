/*
 * Binds the championship team-stats layout to a typed holder of seven child views under a
 * ConstraintLayout root. The inflate overloads create the tree and defer to bind. bind resolves
 * each id in order, stops at the first absent one and reports it by resource name; otherwise it
 * builds the holder. The fields are final references, and nothing else is stored.
 */
package com.calsator.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class FragmentChampionshipTeamStatsBinding implements ViewBinding {
  /**
   * Returned by getRoot; declared as the layout's root type because bind casts the passed view to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentEmpty;

  @NonNull
  public final ImageView ivEmptyMain;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvError;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FragmentChampionshipTeamStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentEmpty, @NonNull ImageView ivEmptyMain,
      @NonNull ProgressBar loader, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.contentEmpty = contentEmpty;
    this.ivEmptyMain = ivEmptyMain;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChampionshipTeamStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChampionshipTeamStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. Attaching is done by addView
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_championship_team_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChampionshipTeamStatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any null lookup breaks to the throw after this block with id naming that view; reaching the
    // return requires all seven lookups to succeed.
    missingId: {
      id = R.id.contentEmpty;
      ConstraintLayout contentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentEmpty == null) {
        break missingId;
      }

      // Example: with ivEmptyMain absent, id holds R.id.ivEmptyMain when the block exits, and
      // loader and the lookups after it are never made.
      id = R.id.ivEmptyMain;
      ImageView ivEmptyMain = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMain == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new FragmentChampionshipTeamStatsBinding((ConstraintLayout) rootView, contentEmpty,
          ivEmptyMain, loader, recyclerView, tvEmptySubtitle, tvEmptyTitle, tvError);
    }
    // Converts the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
