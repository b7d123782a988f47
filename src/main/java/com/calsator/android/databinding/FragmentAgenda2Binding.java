/*
 * Connects fragment_agenda_2 to typed fields under a RelativeLayout root: two buttons, an
 * empty-state text and container, a floating action button, a RecyclerView and three included
 * layouts. bind resolves each id in turn; for each include it finds the included root as a plain
 * View and passes it to that layout's own bind, storing the nested binding instead of the view.
 * The first absent id stops the lookups and becomes a NullPointerException that names it.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsator.android.R;

public final class FragmentAgenda2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btScrollToday;

    public final Button btnCreateEvent;

    /**
     * Found through android.R.id.empty, a platform id, not one from the app's R class.
     */
    public final TextView empty;

    public final LinearLayout emptyContainer;

    public final FloatingActionButton fabAgenda;

    /**
     * Holds the nested binding for the included view, so its inner views are reached through this
     * object rather than through a View field.
     */
    public final ViewLoaderBinding progress;

    public final ViewLoaderLineBinding progressLine;

    public final RecyclerView recyclerViewAgenda;

    public final LayoutRetryBinding retry;

    private FragmentAgenda2Binding(RelativeLayout rootView, Button btScrollToday, Button btnCreateEvent,
            TextView empty, LinearLayout emptyContainer, FloatingActionButton fabAgenda, ViewLoaderBinding progress,
            ViewLoaderLineBinding progressLine, RecyclerView recyclerViewAgenda, LayoutRetryBinding retry) {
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
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentAgenda2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent argument may be null only when attachToParent is false; otherwise addView is
     * called on it.
     */
    public static FragmentAgenda2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_agenda_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAgenda2Binding bind(View rootView) {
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

            // Because this id comes from android.R, an absent view here is reported as
            // android:id/empty rather than under the app's resource package.
            id = android.R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.fab_agenda;
            FloatingActionButton fabAgenda = ViewBindings.findChildViewById(rootView, id);
            if (fabAgenda == null) {
                break missingId;
            }

            id = android.R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // The nested bind runs as soon as its root is found, so anything it throws leaves this
            // method before the lookups for progress_line, recycler_view_agenda and retry have
            // run.
            ViewLoaderBinding progressBinding = ViewLoaderBinding.bind(progress);

            id = R.id.progress_line;
            View progressLine = ViewBindings.findChildViewById(rootView, id);
            if (progressLine == null) {
                break missingId;
            }
            // Only progress_line's root is checked for null here; whatever
            // ViewLoaderLineBinding.bind requires of that root is left to it.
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
            LayoutRetryBinding retryBinding = LayoutRetryBinding.bind(retry);

            // The cast requires a RelativeLayout root; the nine children and three nested bindings
            // have all been resolved before it runs.
            return new FragmentAgenda2Binding((RelativeLayout) rootView, btScrollToday, btnCreateEvent, empty,
                    emptyContainer, fabAgenda, progressBinding, progressLineBinding, recyclerViewAgenda, retryBinding);
        }
        // For example, if retry is absent, every earlier lookup and both earlier nested binds have
        // already run, id is R.id.retry and the message ends in :id/retry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
