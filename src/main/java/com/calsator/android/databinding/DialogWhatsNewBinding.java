/*
 * Connects the dialog_whats_new layout to typed fields: inflate builds the view tree from that
 * layout and passes its root to bind, which finds a button and nine text views by id and returns
 * an instance holding them. Callers that already have the root can call bind directly. bind either
 * returns a complete instance or throws, naming the first id it could not find.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsator.android.R;

public final class DialogWhatsNewBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * This and every other public view field is non-null in any instance, because the private
     * constructor is reached only from bind after all ten lookups have succeeded.
     */
    public final Button btnOk;

    public final TextView tvText1;

    public final TextView tvText2;

    public final TextView tvText3;

    public final TextView tvText4;

    public final TextView tvTitle;

    public final TextView tvTitle1;

    public final TextView tvTitle2;

    public final TextView tvTitle3;

    public final TextView tvTitle4;

    private DialogWhatsNewBinding(LinearLayout rootView, Button btnOk, TextView tvText1, TextView tvText2,
            TextView tvText3, TextView tvText4, TextView tvTitle, TextView tvTitle1, TextView tvTitle2,
            TextView tvTitle3, TextView tvTitle4) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.tvText4 = tvText4;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static DialogWhatsNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWhatsNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only lets the inflater build layout parameters
        // for the root, and attaching, when asked, is done by addView below.
        View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this call throws; the root
            // is added before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWhatsNewBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The label shares its name with the String declared after the block; Java keeps labels
        // and local variables in separate namespaces, so both compile.
        missingId: {
            id = R.id.btnOk;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tvText1;
            TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            id = R.id.tvText2;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            id = R.id.tvText3;
            TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvText3 == null) {
                break missingId;
            }

            id = R.id.tvText4;
            TextView tvText4 = ViewBindings.findChildViewById(rootView, id);
            if (tvText4 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tvTitle3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = R.id.tvTitle4;
            TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle4 == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other root type makes bind
            // throw ClassCastException even when every child is present.
            return new DialogWhatsNewBinding((LinearLayout) rootView, btnOk, tvText1, tvText2, tvText3, tvText4,
                    tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4);
        }
        // Reached only through a break, since the block otherwise returns, so id holds the lookup
        // that failed; for example, if tvText3 is absent, the first three lookups pass, id is
        // R.id.tvText3 and the message ends in :id/tvText3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
