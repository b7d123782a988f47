/*
 * Connects fragment_championship_player_stats to typed fields under a ConstraintLayout root: two
 * inner containers, three RecyclerViews, a FrameLayout, an image, a ProgressBar and two text
 * views. inflate builds the tree from that layout and hands the root to bind, which looks up ten
 * ids in a fixed order and returns an instance only when all of them are found. Otherwise it
 * throws a NullPointerException naming the first id that was absent.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class FragmentChampionshipPlayerStatsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentContainer;

    public final ConstraintLayout contentEmpty;

    /**
     * groupRecyclerView, headerRecyclerView and recyclerView share the type RecyclerView and
     * differ only by the id each is found under.
     */
    public final RecyclerView groupRecyclerView;

    /**
     * A FrameLayout found by its own id; bind checks it separately from headerRecyclerView.
     */
    public final FrameLayout headerRecyclerContainer;

    public final RecyclerView headerRecyclerView;

    public final ImageView ivEmptyMain;

    public final ProgressBar loader;

    public final RecyclerView recyclerView;

    public final TextView tvEmptySubtitle;

    public final TextView tvEmptyTitle;

    /**
     * Private, so bind is the only way to obtain an instance, which keeps every field non-null.
     */
    private FragmentChampionshipPlayerStatsBinding(ConstraintLayout rootView, ConstraintLayout contentContainer,
            ConstraintLayout contentEmpty, RecyclerView groupRecyclerView, FrameLayout headerRecyclerContainer,
            RecyclerView headerRecyclerView, ImageView ivEmptyMain, ProgressBar loader, RecyclerView recyclerView,
            TextView tvEmptySubtitle, TextView tvEmptyTitle) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.contentEmpty = contentEmpty;
        this.groupRecyclerView = groupRecyclerView;
        this.headerRecyclerContainer = headerRecyclerContainer;
        this.headerRecyclerView = headerRecyclerView;
        this.ivEmptyMain = ivEmptyMain;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.tvEmptySubtitle = tvEmptySubtitle;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so the caller must add getRoot() to a container
     * itself.
     */
    public static FragmentChampionshipPlayerStatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChampionshipPlayerStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout's root; any
        // attachment happens through addView below.
        View root = inflater.inflate(R.layout.fragment_championship_player_stats, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChampionshipPlayerStatsBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.content_empty;
            ConstraintLayout contentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (contentEmpty == null) {
                break missingId;
            }

            id = R.id.groupRecyclerView;
            // An unchecked generic cast, so a view of the wrong class under this id throws
            // ClassCastException here instead of counting as missing.
            RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (groupRecyclerView == null) {
                break missingId;
            }

            id = R.id.headerRecyclerContainer;
            FrameLayout headerRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerRecyclerContainer == null) {
                break missingId;
            }

            id = R.id.headerRecyclerView;
            RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (headerRecyclerView == null) {
                break missingId;
            }

            id = R.id.iv_empty_main;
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
            // Uses the same id name as the recyclerView lookup in the championship calendar
            // binding, but here the field is a plain RecyclerView.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_empty_subtitle;
            TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptySubtitle == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups pass, so a non-ConstraintLayout root
            // throws ClassCastException even when every child is present.
            return new FragmentChampionshipPlayerStatsBinding((ConstraintLayout) rootView, contentContainer,
                    contentEmpty, groupRecyclerView, headerRecyclerContainer, headerRecyclerView, ivEmptyMain, loader,
                    recyclerView, tvEmptySubtitle, tvEmptyTitle);
        }
        // For example, if headerRecyclerView is absent, the first four lookups pass, id is
        // R.id.headerRecyclerView and the message ends in :id/headerRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
