/*
 * Binds the lineup player layout 0x7F0D0125, whose root is a LineupPlayerView, to six required
 * children: four ImageViews and two AppCompatTextViews. bind checks them in a fixed order and
 * stops at the first one missing. Both inflate overloads inflate detached, optionally add the view
 * to the parent, and then call bind.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calsator.android.event.lineup.LineupPlayerView;

public final class ItemLineupPlayerBinding implements ViewBinding {
    /**
     * The root is the custom LineupPlayerView, so getRoot hands callers that type directly with no
     * cast.
     */
    private final LineupPlayerView rootView;

    public final ImageView ivAvatar;
    public final ImageView ivAvatarBackground;
    public final ImageView ivEmpty;
    public final ImageView ivMvp;
    public final AppCompatTextView tvGrade;
    public final AppCompatTextView tvName;

    private ItemLineupPlayerBinding(LineupPlayerView rootView, ImageView ivAvatar, ImageView ivAvatarBackground, ImageView ivEmpty, ImageView ivMvp, AppCompatTextView tvGrade, AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBackground = ivAvatarBackground;
        this.ivEmpty = ivEmpty;
        this.ivMvp = ivMvp;
        this.tvGrade = tvGrade;
        this.tvName = tvName;
    }

    public LineupPlayerView getRoot() {
        return this.rootView;
    }

    public static ItemLineupPlayerBinding bind(View view) {
        // Before each lookup, id is set to the view being searched for. Example: if the avatar,
        // background and empty views are found but 0x7F0A02ED is not, the exception names
        // 0x7F0A02ED and the grade and name lookups never run.
        int id = 0x7F0A02C4;
        ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A02C4);
        String resourceName;
        if(avatar != null) {
            id = 0x7F0A02C9;
            ImageView avatarBackground = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A02C9);
            if(avatarBackground != null) {
                id = 0x7F0A02D6;
                ImageView empty = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A02D6);
                if(empty != null) {
                    id = 0x7F0A02ED;
                    ImageView mvp = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A02ED);
                    if(mvp != null) {
                        id = 0x7F0A064C;
                        AppCompatTextView grade = (AppCompatTextView)ViewBindings.findChildViewById(view, 0x7F0A064C);
                        if(grade != null) {
                            id = 0x7F0A0677;
                            AppCompatTextView name = (AppCompatTextView)ViewBindings.findChildViewById(view, 0x7F0A0677);
                            if(name != null) {
                                // Built only after all six lookups succeed. The root must be a
                                // LineupPlayerView or this cast throws.
                                return new ItemLineupPlayerBinding(((LineupPlayerView)view), avatar, avatarBackground, empty, mvp, grade, name);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. id still holds that view's id.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public static ItemLineupPlayerBinding inflate(LayoutInflater inflater) {
        return ItemLineupPlayerBinding.inflate(inflater, null, false);
    }

    public static ItemLineupPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind sees the player root rather than parent. parent
        // must be non-null when attachToParent is true.
        View view = inflater.inflate(0x7F0D0125, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemLineupPlayerBinding.bind(view);
    }
}
