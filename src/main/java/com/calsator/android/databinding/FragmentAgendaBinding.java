/*
 * Connects fragment_agenda to typed fields under a ConstraintLayout root: two buttons, an
 * empty-state text inside a CardView, a floating action button, a RecyclerView, a ComposeView and
 * three included layouts. inflate hands the new root to bind, which checks ten ids in a fixed
 * order, wraps the three included roots in their own bindings and builds the instance only when
 * every lookup has succeeded. The first absent id stops the sequence and becomes a
 * NullPointerException naming it.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsator.android.R;

public final class FragmentAgendaBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btScrollToday;

    public final Button btnCreateEvent;

    public final TextView empty;

    /**
     * Typed CardView here, so code that reads emptyContainer gets CardView methods; the lookup in
     * bind casts to the same type.
     */
    public final CardView emptyContainer;

    public final FloatingActionButton fabAgenda;

    public final ViewLoaderBinding progress;

    public final ViewLoaderLineBinding progressLine;

    public final RecyclerView recyclerViewAgenda;

    public final LayoutRetryBinding retry;

    /**
     * Checked last in bind, so it is reported missing only after every other view and all three
     * nested bindings were found.
     */
    public final ComposeView tutorialCards;

    private FragmentAgendaBinding(ConstraintLayout rootView, Button btScrollToday, Button btnCreateEvent,
            TextView empty, CardView emptyContainer, FloatingActionButton fabAgenda, ViewLoaderBinding progress,
            ViewLoaderLineBinding progressLine, RecyclerView recyclerViewAgenda, LayoutRetryBinding retry,
            ComposeView tutorialCards) {
        this.rootView = rootView;
        this.btScrollToday = btScrollToday;
        this.btnCreateEvent = btnCreateEvent;
        this.empty = empty;
        this.emptyContainer = emptyContainer;
        this.fabAgenda = fabAgenda;
        this.progress = progress;
        this.progressLine = progressLine;
        this.recyclerViewAgenda = recyclerViewAgenda;
        this.retry = retry;
        this.tutorialCards = tutorialCards;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without a parent, which means layout parameters declared on the
     * layout's root are not applied from any container.
     */
    public static FragmentAgendaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAgendaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent, and that root is what bind receives.
        View root = inflater.inflate(R.layout.fragment_agenda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAgendaBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bt_scroll_today;
            Button btScrollToday = ViewBindings.findChildViewById(rootView, id);
            if (btScrollToday == null) {
                break missingId;
            }

            id = R.id.btnCreateEvent;
            Button btnCreateEvent = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateEvent == null) {
                break missingId;
            }

            // A platform id from android.R, so a missing view here is named as android:id/empty.
            id = android.R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_container;
            CardView emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.fab_agenda;
            FloatingActionButton fabAgenda = ViewBindings.findChildViewById(rootView, id);
            if (fabAgenda == null) {
                break missingId;
            }

            // Also a platform id; the view found here is only required to exist, and it is then
            // passed whole to ViewLoaderBinding.bind.
            id = android.R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // The binding, not the raw view, is what the progress field stores.
            ViewLoaderBinding progressBinding = ViewLoaderBinding.bind(progress);

            id = R.id.progress_line;
            View progressLine = ViewBindings.findChildViewById(rootView, id);
            if (progressLine == null) {
                break missingId;
            }
            ViewLoaderLineBinding progressLineBinding = ViewLoaderLineBinding.bind(progressLine);

            id = R.id.recycler_view_agenda;
            RecyclerView recyclerViewAgenda = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAgenda == null) {
                break missingId;
            }

            id = R.id.retry;
            View retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }
            // Any exception thrown by LayoutRetryBinding.bind propagates out of this method, so
            // the tutorial_cards lookup after it never runs.
            LayoutRetryBinding retryBinding = LayoutRetryBinding.bind(retry);

            id = R.id.tutorial_cards;
            ComposeView tutorialCards = ViewBindings.findChildViewById(rootView, id);
            if (tutorialCards == null) {
                break missingId;
            }

            // Eleven values reach the constructor: the root cast to ConstraintLayout, seven views
            // and three nested bindings.
            return new FragmentAgendaBinding((ConstraintLayout) rootView, btScrollToday, btnCreateEvent, empty,
                    emptyContainer, fabAgenda, progressBinding, progressLineBinding, recyclerViewAgenda, retryBinding,
                    tutorialCards);
        }
        // For example, if tutorial_cards is absent, id is R.id.tutorial_cards when the block is
        // left, and the message ends in :id/tutorial_cards.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
