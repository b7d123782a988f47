/*
 * Holds typed references to six descendant views of a layout rooted in a RelativeLayout. Callers
 * get an instance from inflate, which inflates the layout resource, optionally adds it to a
 * parent, then runs bind. bind checks the ids in a fixed order and throws on the first one it
 * cannot find, so a returned instance always has every field set.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsator.android.R;

public final class FragmentLiveStatsMissChoiceBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to RelativeLayout, so a root of any other
     * class fails there.
     */
    private final RelativeLayout rootView;

    public final View blur;

    public final LinearLayout choiceContainer;

    public final LinearLayout content;

    public final TextView tvChoiceLeft;

    public final TextView tvChoiceRight;

    public final TextView tvTitle;

    private FragmentLiveStatsMissChoiceBinding(RelativeLayout rootView, View blur, LinearLayout choiceContainer, LinearLayout content, TextView tvChoiceLeft, TextView tvChoiceRight, TextView tvTitle) {
        this.rootView = rootView;
        this.blur = blur;
        this.choiceContainer = choiceContainer;
        this.content = content;
        this.tvChoiceLeft = tvChoiceLeft;
        this.tvChoiceRight = tvChoiceRight;
        this.tvTitle = tvTitle;
    }

    public static FragmentLiveStatsMissChoiceBinding bind(View view) {
        // i carries the id of the current lookup so the throw can report it. It is overwritten
        // before each later lookup and never after one.
        int i = R.id.blur;
        View blur = ViewBindings.findChildViewById(view, R.id.blur);
        if (blur != null) {
            i = R.id.choice_container;
            LinearLayout choiceContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.choice_container);
            if (choiceContainer != null) {
                i = R.id.content;
                LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, R.id.content);
                if (content != null) {
                    i = R.id.tv_choice_left;
                    TextView tvChoiceLeft = (TextView)ViewBindings.findChildViewById(view, R.id.tv_choice_left);
                    if (tvChoiceLeft != null) {
                        i = R.id.tv_choice_right;
                        TextView tvChoiceRight = (TextView)ViewBindings.findChildViewById(view, R.id.tv_choice_right);
                        if (tvChoiceRight != null) {
                            i = R.id.tv_title;
                            TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                            // The holder is built only when all six lookups succeed. A null here,
                            // for example, leaves i at R.id.tv_title.
                            if (tvTitle != null)
                                return new FragmentLiveStatsMissChoiceBinding((RelativeLayout)view, blur, choiceContainer, content, tvChoiceLeft, tvChoiceRight, tvTitle);
                        }
                    }
                }
            }
        }
        // The message comes from getResourceName, which needs the view's Resources to contain the
        // id recorded in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentLiveStatsMissChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLiveStatsMissChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate never lets the inflater attach. When attachToParent is true it calls addView
        // itself, which throws NullPointerException for a null parent.
        View view = inflater.inflate(R.layout.fragment_live_stats_miss_choice, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
