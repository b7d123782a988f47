/*
 * Exposes nine descendant views of an inflated layout as typed fields, so callers read fields
 * instead of looking views up by id. Both inflate overloads inflate the layout resource and pass
 * its root to bind. bind looks up each required id in a fixed order and builds the immutable
 * holder only when all nine are found; otherwise it throws, naming the first id it could not find.
 * getRoot returns the same root view that bind was given, typed as RelativeLayout.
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
import android.widget.TextView;

import com.calsator.android.R;

public final class FragmentLiveStatsChooseTeamBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout. It is reachable only through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * This and every other public field is final and never null, because bind throws before
     * construction if any lookup returns null.
     */
    public final View blur;

    public final LinearLayout content;

    public final LinearLayout firstTeamContainer;

    public final ImageView ivFirstTeam;

    public final ImageView ivSecondTeam;

    public final LinearLayout secondTeamContainer;

    public final TextView tvFirstTeam;

    public final TextView tvSecondTeam;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentLiveStatsChooseTeamBinding(RelativeLayout rootView, View blur, LinearLayout content, LinearLayout firstTeamContainer, ImageView ivFirstTeam, ImageView ivSecondTeam, LinearLayout secondTeamContainer, TextView tvFirstTeam, TextView tvSecondTeam, TextView tvTitle) {
        this.rootView = rootView;
        this.blur = blur;
        this.content = content;
        this.firstTeamContainer = firstTeamContainer;
        this.ivFirstTeam = ivFirstTeam;
        this.ivSecondTeam = ivSecondTeam;
        this.secondTeamContainer = secondTeamContainer;
        this.tvFirstTeam = tvFirstTeam;
        this.tvSecondTeam = tvSecondTeam;
        this.tvTitle = tvTitle;
    }

    public static FragmentLiveStatsChooseTeamBinding bind(View view) {
        // i always holds the id of the lookup in progress and is reassigned just before each one.
        // When a lookup returns null, the throw below can therefore name that id without knowing
        // which branch failed.
        int i = R.id.blur;
        View blur = ViewBindings.findChildViewById(view, R.id.blur);
        if (blur != null) {
            i = R.id.content;
            // The cast trusts the found view's class. A view with this id that is not a
            // LinearLayout raises ClassCastException here, not the missing-view error.
            LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, R.id.content);
            if (content != null) {
                i = R.id.first_team_container;
                LinearLayout firstTeamContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.first_team_container);
                if (firstTeamContainer != null) {
                    i = R.id.iv_first_team;
                    ImageView ivFirstTeam = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_first_team);
                    if (ivFirstTeam != null) {
                        i = R.id.iv_second_team;
                        ImageView ivSecondTeam = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_second_team);
                        if (ivSecondTeam != null) {
                            i = R.id.second_team_container;
                            LinearLayout secondTeamContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.second_team_container);
                            if (secondTeamContainer != null) {
                                i = R.id.tv_first_team;
                                TextView tvFirstTeam = (TextView)ViewBindings.findChildViewById(view, R.id.tv_first_team);
                                if (tvFirstTeam != null) {
                                    i = R.id.tv_second_team;
                                    TextView tvSecondTeam = (TextView)ViewBindings.findChildViewById(view, R.id.tv_second_team);
                                    if (tvSecondTeam != null) {
                                        i = R.id.tv_title;
                                        TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                                        if (tvTitle != null)
                                            return new FragmentLiveStatsChooseTeamBinding((RelativeLayout)view, blur, content, firstTeamContainer, ivFirstTeam, ivSecondTeam, secondTeamContainer, tvFirstTeam, tvSecondTeam, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Example: blur is found but content is
        // absent, so i was last set to R.id.content and the message ends with that id's full
        // resource name; the ids after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentLiveStatsChooseTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLiveStatsChooseTeamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root rather than
        // the parent, which bind needs. A given parent still lets the inflater build layout params
        // for that root.
        View view = inflater.inflate(R.layout.fragment_live_stats_choose_team, parent, false);
        // Attaching happens here, after inflation. Passing true with a null parent throws
        // NullPointerException.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
