/*
 * Wraps the views of the championship ranking layout in a typed holder, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind resolves eight child views by id in a fixed order and either constructs
 * the holder or throws for the first id it cannot find. An instance only stores these final
 * references and keeps no other state.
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

public final class FragmentChampionshipRankingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentEmpty;

  @NonNull
  public final RecyclerView headerRecyclerView;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentChampionshipRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentEmpty, @NonNull RecyclerView headerRecyclerView,
      @NonNull ImageView ivEmptyMain, @NonNull ProgressBar loader,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptySubtitle,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.contentEmpty = contentEmpty;
    this.headerRecyclerView = headerRecyclerView;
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
  public static FragmentChampionshipRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChampionshipRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the parent only supplies layout params.
    // The add happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_championship_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChampionshipRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A labeled block: each failed lookup breaks out to the throw after the block, leaving id set
    // to the view that was not found. Only a full pass through the block reaches the return.
    missingId: {
      id = R.id.contentEmpty;
      ConstraintLayout contentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentEmpty == null) {
        break missingId;
      }

      // Example: if contentEmpty is found but headerRecyclerView is not, the break happens here
      // with id still R.id.headerRecyclerView. The message then names that id, and the later
      // lookups never run.
      id = R.id.headerRecyclerView;
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all eight children were found.
      return new FragmentChampionshipRankingBinding((ConstraintLayout) rootView, contentEmpty,
          headerRecyclerView, ivEmptyMain, loader, recyclerView, tvEmptySubtitle, tvEmptyTitle,
          tvError);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
