/*
 * Gives typed access to the seventeen views of the share-score screen, whose root is a
 * LinearLayout. These include two floating action buttons, an image grid, the opponent names and
 * images, and the two score texts. Callers inflate activity_share_score and bind it, or bind a
 * root inflated elsewhere. bind resolves every view by id in a fixed order and throws as soon as
 * one is missing, so an instance is only built when all views are present.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsator.android.R;
import com.calsator.android.widget.ShareScoreImagesGridView;

public final class ActivityShareScoreBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FloatingActionButton fabDelete;

    @NonNull
    public final FloatingActionButton fabValidate;

    @NonNull
    public final ShareScoreImagesGridView gridImages;

    @NonNull
    public final RelativeLayout informationContainer;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivOpponentLeft;

    @NonNull
    public final ImageView ivOpponentRight;

    @NonNull
    public final RelativeLayout scoreContainer;

    @NonNull
    public final TextView scoreSeparator;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFirstScore;

    @NonNull
    public final TextView tvOpponentLeft;

    @NonNull
    public final TextView tvOpponentRight;

    @NonNull
    public final TextView tvSecondScore;

    @NonNull
    public final LinearLayout viewContainer;

    /**
     * Private: instances come only from bind, which has already checked every argument for null.
     */
    private ActivityShareScoreBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fabDelete,
            @NonNull FloatingActionButton fabValidate, @NonNull ShareScoreImagesGridView gridImages,
            @NonNull RelativeLayout informationContainer, @NonNull ImageView ivImage,
            @NonNull ImageView ivOpponentLeft, @NonNull ImageView ivOpponentRight,
            @NonNull RelativeLayout scoreContainer, @NonNull TextView scoreSeparator,
            @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvDate,
            @NonNull TextView tvFirstScore, @NonNull TextView tvOpponentLeft,
            @NonNull TextView tvOpponentRight, @NonNull TextView tvSecondScore,
            @NonNull LinearLayout viewContainer) {
        this.rootView = rootView;
        this.fabDelete = fabDelete;
        this.fabValidate = fabValidate;
        this.gridImages = gridImages;
        this.informationContainer = informationContainer;
        this.ivImage = ivImage;
        this.ivOpponentLeft = ivOpponentLeft;
        this.ivOpponentRight = ivOpponentRight;
        this.scoreContainer = scoreContainer;
        this.scoreSeparator = scoreSeparator;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvFirstScore = tvFirstScore;
        this.tvOpponentLeft = tvOpponentLeft;
        this.tvOpponentRight = tvOpponentRight;
        this.tvSecondScore = tvSecondScore;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityShareScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied and the root is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than the parent,
        // which is what bind needs; attaching happens on the next line instead. A null parent with
        // attachToParent true throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_share_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareScoreBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all failures a single exit: any null lookup breaks out with id
        // still holding the id that was just searched.
        missingId: {
            id = R.id.fabDelete;
            // findChildViewById searches below rootView; the cast throws ClassCastException if the
            // view with this id has another type.
            FloatingActionButton fabDelete = (FloatingActionButton)ViewBindings.findChildViewById(rootView, id);
            if (fabDelete == null) {
                break missingId;
            }

            id = R.id.fabValidate;
            FloatingActionButton fabValidate = (FloatingActionButton)ViewBindings.findChildViewById(rootView, id);
            if (fabValidate == null) {
                break missingId;
            }

            id = R.id.gridImages;
            ShareScoreImagesGridView gridImages = (ShareScoreImagesGridView)ViewBindings.findChildViewById(rootView, id);
            if (gridImages == null) {
                break missingId;
            }

            id = R.id.informationContainer;
            RelativeLayout informationContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (informationContainer == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivOpponentLeft;
            ImageView ivOpponentLeft = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivOpponentLeft == null) {
                break missingId;
            }

            id = R.id.ivOpponentRight;
            ImageView ivOpponentRight = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivOpponentRight == null) {
                break missingId;
            }

            id = R.id.scoreContainer;
            RelativeLayout scoreContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (scoreContainer == null) {
                break missingId;
            }

            id = R.id.scoreSeparator;
            TextView scoreSeparator = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (scoreSeparator == null) {
                break missingId;
            }

            // If both scrollView and tvDate were absent, the break here leaves id as
            // R.id.scrollView, and tvDate is never searched.
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvFirstScore;
            TextView tvFirstScore = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvFirstScore == null) {
                break missingId;
            }

            id = R.id.tvOpponentLeft;
            TextView tvOpponentLeft = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentLeft == null) {
                break missingId;
            }

            id = R.id.tvOpponentRight;
            TextView tvOpponentRight = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentRight == null) {
                break missingId;
            }

            id = R.id.tvSecondScore;
            TextView tvSecondScore = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSecondScore == null) {
                break missingId;
            }

            // Last lookup; control reaches the constructor below only when it succeeds.
            id = R.id.viewContainer;
            LinearLayout viewContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout, so a root of any other type throws
            // ClassCastException even after all the children were found.
            return new ActivityShareScoreBinding((LinearLayout) rootView, fabDelete, fabValidate, gridImages,
                    informationContainer, ivImage, ivOpponentLeft, ivOpponentRight, scoreContainer,
                    scoreSeparator, scrollView, toolbar, tvDate, tvFirstScore, tvOpponentLeft,
                    tvOpponentRight, tvSecondScore, viewContainer);
        }
        // Runs only after a break; the numeric id is turned into its resource name so the message
        // shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
