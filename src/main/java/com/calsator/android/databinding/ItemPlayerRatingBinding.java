/*
 * Binds the item_player_rating layout: a RelativeLayout root holding a circled avatar, a rating
 * SeekBar and two text views for rating and title. Inflation mirrors the other view-binding
 * holders: inflate unattached, optionally addView to the parent, then bind. bind resolves the four
 * children in a fixed nested order and only builds the holder when all four exist; otherwise it
 * throws with a resource name taken from id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ItemPlayerRatingBinding implements ViewBinding {
    public final CircledImageView ivAvatar;
    public final SeekBar sbRating;
    private final RelativeLayout rootView;
    public final TextView tvRating;
    public final TextView tvTitle;

    private ItemPlayerRatingBinding(RelativeLayout rootView, CircledImageView ivAvatar, SeekBar sbRating, TextView tvRating, TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.sbRating = sbRating;
        this.tvRating = tvRating;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemPlayerRatingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlayerRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_player_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested check runs only after the previous lookup succeeded, so the exception below
     * fires on the first view that is not found. The root must be a RelativeLayout or the final
     * cast throws.
     */
    public static ItemPlayerRatingBinding bind(View rootView) {
        int id = R.id.iv_avatar;
        CircledImageView ivAvatar = (CircledImageView) ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
        if (ivAvatar != null) {
            id = R.id.item_player_rating_id;
            SeekBar sbRating = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_rating);
            if (sbRating != null) {
                id = R.id.item_player_rating_id_2;
                TextView tvRating = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_rating);
                if (tvRating != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (tvTitle != null) {
                        return new ItemPlayerRatingBinding((RelativeLayout) rootView, ivAvatar, sbRating, tvRating, tvTitle);
                    }
                }
            }
        }
        // getResourceName needs id to be a real resource in this package; if it is not, the lookup
        // itself throws instead of this exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
