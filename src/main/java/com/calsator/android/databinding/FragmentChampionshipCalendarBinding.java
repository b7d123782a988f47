/*
 * Connects fragment_championship_calendar to typed fields under a ConstraintLayout root: four
 * inner ConstraintLayout containers, four images, a ProgressBar, an EpoxyRecyclerView and four
 * text views. inflate builds the tree from that layout and passes the root to bind, which runs
 * fourteen lookups in a fixed order and builds the instance only when all of them return a view.
 * The first lookup that returns null ends the sequence, and its id is turned into a resource name
 * for the thrown NullPointerException.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.calsator.android.R;

public final class FragmentChampionshipCalendarBinding implements ViewBinding {
    /**
     * The root is held privately and exposed only through getRoot; it is a different
     * ConstraintLayout from the four container fields below.
     */
    private final ConstraintLayout rootView;

    /**
     * Like the other public fields, this is final and set only by the constructor, so it keeps the
     * view found at bind time for the life of the instance.
     */
    public final ConstraintLayout containerDay;

    public final ConstraintLayout containerHeader;

    public final ConstraintLayout content;

    public final ConstraintLayout contentEmpty;

    public final ImageView ivChampionshipDay;

    public final ImageView ivEmptyMain;

    public final ImageView ivLeftArrow;

    public final ImageView ivRightArrow;

    public final ProgressBar loader;

    /**
     * EpoxyRecyclerView is a RecyclerView subclass from the Epoxy library; the field is typed to
     * the subclass, so its Epoxy methods are reachable without a cast.
     */
    public final EpoxyRecyclerView recyclerView;

    public final TextView tvChampionshipDay;

    public final TextView tvEmptySubtitle;

    public final TextView tvEmptyTitle;

    public final TextView tvTitle;

    private FragmentChampionshipCalendarBinding(ConstraintLayout rootView, ConstraintLayout containerDay,
            ConstraintLayout containerHeader, ConstraintLayout content, ConstraintLayout contentEmpty,
            ImageView ivChampionshipDay, ImageView ivEmptyMain, ImageView ivLeftArrow, ImageView ivRightArrow,
            ProgressBar loader, EpoxyRecyclerView recyclerView, TextView tvChampionshipDay, TextView tvEmptySubtitle,
            TextView tvEmptyTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.containerDay = containerDay;
        this.containerHeader = containerHeader;
        this.content = content;
        this.contentEmpty = contentEmpty;
        this.ivChampionshipDay = ivChampionshipDay;
        this.ivEmptyMain = ivEmptyMain;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.tvChampionshipDay = tvChampionshipDay;
        this.tvEmptySubtitle = tvEmptySubtitle;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns exactly the view that bind was given, now typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment, so the caller must add getRoot() to a container
     * itself.
     */
    public static FragmentChampionshipCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChampionshipCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only for layout parameters; attaching is left to addView below
        // so that bind always receives the layout's root.
        View root = inflater.inflate(R.layout.fragment_championship_calendar, parent, false);
        if (attachToParent) {
            // Throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChampionshipCalendarBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container_day;
            ConstraintLayout containerDay = ViewBindings.findChildViewById(rootView, id);
            if (containerDay == null) {
                break missingId;
            }

            id = R.id.container_header;
            ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
            if (containerHeader == null) {
                break missingId;
            }

            // This is the app's own R.id.content, a different constant from the platform's
            // android.R.id.content.
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_empty;
            ConstraintLayout contentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (contentEmpty == null) {
                break missingId;
            }

            id = R.id.iv_championship_day;
            ImageView ivChampionshipDay = ViewBindings.findChildViewById(rootView, id);
            if (ivChampionshipDay == null) {
                break missingId;
            }

            id = R.id.iv_empty_main;
            ImageView ivEmptyMain = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyMain == null) {
                break missingId;
            }

            id = R.id.iv_left_arrow;
            ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // An unchecked generic cast: a plain RecyclerView under this id would fail with
            // ClassCastException at this assignment, not as a missing view.
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_championship_day;
            TextView tvChampionshipDay = ViewBindings.findChildViewById(rootView, id);
            if (tvChampionshipDay == null) {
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

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Fifteen values reach the constructor: the root cast to ConstraintLayout and the
            // fourteen views found above.
            return new FragmentChampionshipCalendarBinding((ConstraintLayout) rootView, containerDay, containerHeader,
                    content, contentEmpty, ivChampionshipDay, ivEmptyMain, ivLeftArrow, ivRightArrow, loader,
                    recyclerView, tvChampionshipDay, tvEmptySubtitle, tvEmptyTitle, tvTitle);
        }
        // For example, if tv_empty_title is absent, the twelve lookups before it pass, id is
        // R.id.tv_empty_title and the message ends in :id/tv_empty_title; tvTitle is never checked
        // in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
