/*
 * Binds the view_event_mvp layout by finding eleven required child views under a ConstraintLayout
 * root, among them two buttons, three image views and an EpoxyRecyclerView, and keeping them in
 * public final fields. inflate inflates the layout and hands the root to bind. bind can also wrap
 * a tree inflated elsewhere and is the only way to reach the private constructor. The binding does
 * no further lookups, so the fields keep the views found during bind.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.calsator.android.R;

public final class ViewEventMvpBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnMain;

    public final Button btnSecondary;

    public final ImageView ivLogo;

    public final ImageView ivMain;

    public final ImageView ivMainAd;

    public final ConstraintLayout mainContainer;

    /**
     * Typed as EpoxyRecyclerView, so the view under recycler_view must be that class or a
     * subclass, or the cast in bind fails.
     */
    public final EpoxyRecyclerView recyclerView;

    public final ConstraintLayout topContainer;

    public final TextView tvCardTitle;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    private ViewEventMvpBinding(ConstraintLayout rootView, Button btnMain, Button btnSecondary,
            ImageView ivLogo, ImageView ivMain, ImageView ivMainAd, ConstraintLayout mainContainer,
            EpoxyRecyclerView recyclerView, ConstraintLayout topContainer, TextView tvCardTitle,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnMain = btnMain;
        this.btnSecondary = btnSecondary;
        this.ivLogo = ivLogo;
        this.ivMain = ivMain;
        this.ivMainAd = ivMainAd;
        this.mainContainer = mainContainer;
        this.recyclerView = recyclerView;
        this.topContainer = topContainer;
        this.tvCardTitle = tvCardTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEventMvpBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static ViewEventMvpBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root; attaching
        // through inflate would return the parent instead.
        View root = inflater.inflate(R.layout.view_event_mvp, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; a null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEventMvpBinding bind(View rootView) {
        // Set before each lookup so the exception after the block can name whichever view was
        // missing.
        int id;
        missingId: {
            id = R.id.btn_main;
            // Each step casts the found view to its field type, so a view of a different class
            // under this ID throws ClassCastException rather than being reported as missing.
            Button btnMain = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnMain == null) {
                break missingId;
            }

            id = R.id.btn_secondary;
            Button btnSecondary = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_main;
            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.iv_main_ad;
            ImageView ivMainAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMainAd == null) {
                break missingId;
            }

            id = R.id.main_container;
            ConstraintLayout mainContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // A failed lookup stops the chain. If both recycler_view and tv_title are absent, only
            // recycler_view is reported, because it is checked first.
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top_container;
            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eleven views were found; the root is cast to ConstraintLayout
            // here.
            return new ViewEventMvpBinding((ConstraintLayout) rootView, btnMain, btnSecondary,
                    ivLogo, ivMain, ivMainAd, mainContainer, recyclerView, topContainer,
                    tvCardTitle, tvSubtitle, tvTitle);
        }
        // getResourceName turns the ID into its resource name for the message. This code is
        // reachable only through a break from the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
