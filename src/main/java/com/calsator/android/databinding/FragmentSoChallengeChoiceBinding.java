/*
 * Binds four descendant views of a layout rooted in a ConstraintLayout, among them a RecyclerView,
 * to typed fields. inflate produces the root and passes it to bind, which checks btn_skip,
 * iv_back, recycler_view and tv_title in that order and builds the holder only if all four exist.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class FragmentSoChallengeChoiceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Any TextView, or subclass of it, under btn_skip satisfies the cast in bind.
     */
    public final TextView btnSkip;

    public final ImageView ivBack;

    /**
     * bind only locates this RecyclerView; no adapter or layout manager is set here.
     */
    public final RecyclerView recyclerView;

    public final TextView tvTitle;

    private FragmentSoChallengeChoiceBinding(ConstraintLayout rootView, TextView btnSkip, ImageView ivBack, RecyclerView recyclerView, TextView tvTitle) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    public static FragmentSoChallengeChoiceBinding bind(View view) {
        // As each lookup succeeds, i moves to the next id, so on failure it names the absent one.
        // For example, a missing recycler_view leaves i at R.id.recycler_view and tv_title goes
        // unchecked.
        int i = R.id.btn_skip;
        TextView btnSkip = (TextView)ViewBindings.findChildViewById(view, R.id.btn_skip);
        if (btnSkip != null) {
            i = R.id.iv_back;
            ImageView ivBack = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    i = R.id.tv_title;
                    TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null)
                        return new FragmentSoChallengeChoiceBinding((ConstraintLayout)view, btnSkip, ivBack, recyclerView, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentSoChallengeChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSoChallengeChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. attachToParent adds the root afterward and throws
        // NullPointerException when parent is null.
        View view = inflater.inflate(R.layout.fragment_so_challenge_choice, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
