/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes eight of its descendant
 * views as public final fields. inflate obtains the root from the layout resource and delegates to
 * bind. bind resolves the ids one after another and builds the holder only after all eight
 * resolve; the first id not found ends the chain with a NullPointerException that names it.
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

public final class FragmentLiveStatsEditActionBinding implements ViewBinding {
    /**
     * The same object bind received. The cast in bind requires the root itself to be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Every public field is set once in the constructor and is non-null, since bind never
     * constructs with a missing view.
     */
    public final View blur;

    public final LinearLayout content;

    public final ImageView ivAvatar;

    public final TextView tvActionName;

    public final TextView tvCancel;

    public final TextView tvDelete;

    public final TextView tvPlayerName;

    public final TextView tvTime;

    private FragmentLiveStatsEditActionBinding(RelativeLayout rootView, View blur, LinearLayout content, ImageView ivAvatar, TextView tvActionName, TextView tvCancel, TextView tvDelete, TextView tvPlayerName, TextView tvTime) {
        this.rootView = rootView;
        this.blur = blur;
        this.content = content;
        this.ivAvatar = ivAvatar;
        this.tvActionName = tvActionName;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvPlayerName = tvPlayerName;
        this.tvTime = tvTime;
    }

    public static FragmentLiveStatsEditActionBinding bind(View view) {
        // Each step sets i to the next id before looking it up, so i names whichever lookup failed
        // when control falls through to the throw.
        int i = R.id.blur;
        View blur = ViewBindings.findChildViewById(view, R.id.blur);
        if (blur != null) {
            i = R.id.content;
            LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, R.id.content);
            if (content != null) {
                i = R.id.iv_avatar;
                ImageView ivAvatar = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_avatar);
                if (ivAvatar != null) {
                    i = R.id.tv_action_name;
                    TextView tvActionName = (TextView)ViewBindings.findChildViewById(view, R.id.tv_action_name);
                    if (tvActionName != null) {
                        i = R.id.tv_cancel;
                        TextView tvCancel = (TextView)ViewBindings.findChildViewById(view, R.id.tv_cancel);
                        if (tvCancel != null) {
                            i = R.id.tv_delete;
                            TextView tvDelete = (TextView)ViewBindings.findChildViewById(view, R.id.tv_delete);
                            if (tvDelete != null) {
                                i = R.id.tv_player_name;
                                // The cast happens before the null test: a null result casts
                                // without error, while a found view of another class throws
                                // ClassCastException at once.
                                TextView tvPlayerName = (TextView)ViewBindings.findChildViewById(view, R.id.tv_player_name);
                                if (tvPlayerName != null) {
                                    i = R.id.tv_time;
                                    TextView tvTime = (TextView)ViewBindings.findChildViewById(view, R.id.tv_time);
                                    if (tvTime != null)
                                        return new FragmentLiveStatsEditActionBinding((RelativeLayout)view, blur, content, ivAvatar, tvActionName, tvCancel, tvDelete, tvPlayerName, tvTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_cancel is absent while the five ids before it were found, i equals
        // R.id.tv_cancel and its full resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentLiveStatsEditActionBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    public static FragmentLiveStatsEditActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the call returns the inflated root
        // rather than the parent.
        View view = inflater.inflate(R.layout.fragment_live_stats_edit_action, parent, false);
        if (attachToParent)
            parent.addView(view);
        // bind runs after any addView, so on a missing id the view is already in the parent when
        // the exception propagates.
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
