/*
 * Holds typed references to every view of the item_event layout, so callers can reach them without
 * their own lookups. The static inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds thirty-two required child views by id in a fixed order and then
 * builds the binding through the private constructor. If any id is absent, bind stops at the first
 * miss and throws a NullPointerException naming that id, so a binding object exists only when
 * every view was found. The root must be a CardView, and getRoot returns it with that type.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

/**
 * Suppresses unchecked-cast warnings and lint's resource-type check across the whole class;
 * neither annotation changes runtime behaviour.
 */
@SuppressWarnings("unchecked")
@SuppressLint("ResourceType")
public final class ItemEventBinding implements ViewBinding {
    /**
     * The root of the bound tree, kept private and exposed only through getRoot with its CardView
     * type.
     */
    @NonNull
    private final CardView rootView;
    /**
     * The public final view fields are set once, in the constructor, and are non-null on any
     * instance, because bind never constructs one while a view is missing.
     */
    @NonNull
    public final Button btnAbsent;
    @NonNull
    public final Button btnAbsentSelected;
    @NonNull
    public final Button btnInvitePlayers;
    @NonNull
    public final Button btnPresent;
    @NonNull
    public final Button btnPresentSelected;
    @NonNull
    public final Button btnWaitingList;
    @NonNull
    public final FrameLayout containerCanceled;
    /**
     * Three fields share the RelativeLayout type (this one and the two opponent containers), so
     * only their ids tell them apart; a swapped id in bind would still compile and would bind the
     * wrong container.
     */
    @NonNull
    public final RelativeLayout containerItinerary;
    /**
     * Typed as ConstraintLayout, so the layout's element with this id must be that class or a
     * subclass; any other class throws ClassCastException in bind instead of being reported as
     * missing.
     */
    @NonNull
    public final ConstraintLayout containerLeft;
    @NonNull
    public final ImageView ivCategory;
    @NonNull
    public final ImageView ivHiddenAttendances;
    @NonNull
    public final ImageView ivPresenceCount;
    @NonNull
    public final ImageView ivStadium;
    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final LinearLayout llCategory;
    @NonNull
    public final RelativeLayout opponentLeftContainer;
    @NonNull
    public final RelativeLayout opponentRightContainer;
    /**
     * Each TextView field accepts any TextView subclass the layout supplies, because the typed
     * lookup needs only assignability.
     */
    @NonNull
    public final TextView tvCanceled;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvDayOfMonth;
    @NonNull
    public final TextView tvDayOfWeek;
    @NonNull
    public final TextView tvItinerary;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvNotSelected;
    @NonNull
    public final TextView tvOpponentLeft;
    @NonNull
    public final TextView tvOpponentLeftScore;
    @NonNull
    public final TextView tvOpponentRight;
    @NonNull
    public final TextView tvOpponentRightScore;
    @NonNull
    public final TextView tvPostponed;
    @NonNull
    public final TextView tvPresenceCount;
    @NonNull
    public final TextView tvTime;
    /**
     * Declared as a plain View, so any widget class with this id satisfies the lookup; every other
     * field demands its specific widget type.
     */
    @NonNull
    public final View verticalSeparator;

    /**
     * Private, so bind is the only way to get an instance, and bind checks every argument for null
     * first. The argument order must match the call in bind exactly: many parameters share a type,
     * so a swap would compile and silently misbind.
     */
    private ItemEventBinding(@NonNull CardView rootView, @NonNull Button btnAbsent,
            @NonNull Button btnAbsentSelected, @NonNull Button btnInvitePlayers,
            @NonNull Button btnPresent, @NonNull Button btnPresentSelected,
            @NonNull Button btnWaitingList, @NonNull FrameLayout containerCanceled,
            @NonNull RelativeLayout containerItinerary, @NonNull ConstraintLayout containerLeft,
            @NonNull ImageView ivCategory, @NonNull ImageView ivHiddenAttendances,
            @NonNull ImageView ivPresenceCount, @NonNull ImageView ivStadium,
            @NonNull LinearLayout llButtons, @NonNull LinearLayout llCategory,
            @NonNull RelativeLayout opponentLeftContainer,
            @NonNull RelativeLayout opponentRightContainer, @NonNull TextView tvCanceled,
            @NonNull TextView tvCategory, @NonNull TextView tvDayOfMonth,
            @NonNull TextView tvDayOfWeek, @NonNull TextView tvItinerary, @NonNull TextView tvMonth,
            @NonNull TextView tvNotSelected, @NonNull TextView tvOpponentLeft,
            @NonNull TextView tvOpponentLeftScore, @NonNull TextView tvOpponentRight,
            @NonNull TextView tvOpponentRightScore, @NonNull TextView tvPostponed,
            @NonNull TextView tvPresenceCount, @NonNull TextView tvTime,
            @NonNull View verticalSeparator) {
        // Each field is assigned straight from its argument with no checks; the null checks live
        // in bind.
        this.rootView = rootView;
        this.btnAbsent = btnAbsent;
        this.btnAbsentSelected = btnAbsentSelected;
        this.btnInvitePlayers = btnInvitePlayers;
        this.btnPresent = btnPresent;
        this.btnPresentSelected = btnPresentSelected;
        this.btnWaitingList = btnWaitingList;
        this.containerCanceled = containerCanceled;
        this.containerItinerary = containerItinerary;
        this.containerLeft = containerLeft;
        this.ivCategory = ivCategory;
        this.ivHiddenAttendances = ivHiddenAttendances;
        this.ivPresenceCount = ivPresenceCount;
        this.ivStadium = ivStadium;
        this.llButtons = llButtons;
        this.llCategory = llCategory;
        this.opponentLeftContainer = opponentLeftContainer;
        this.opponentRightContainer = opponentRightContainer;
        this.tvCanceled = tvCanceled;
        this.tvCategory = tvCategory;
        this.tvDayOfMonth = tvDayOfMonth;
        this.tvDayOfWeek = tvDayOfWeek;
        this.tvItinerary = tvItinerary;
        this.tvMonth = tvMonth;
        this.tvNotSelected = tvNotSelected;
        this.tvOpponentLeft = tvOpponentLeft;
        this.tvOpponentLeftScore = tvOpponentLeftScore;
        this.tvOpponentRight = tvOpponentRight;
        this.tvOpponentRightScore = tvOpponentRightScore;
        this.tvPostponed = tvPostponed;
        this.tvPresenceCount = tvPresenceCount;
        this.tvTime = tvTime;
        this.verticalSeparator = verticalSeparator;
    }

    /**
     * Narrows ViewBinding's View return type to CardView, so callers get the concrete root without
     * casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false for attachToParent, so the attach branch below never runs
        // for this overload and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller wants attachment. The parent is
        // used only to resolve the root's layout parameters, and bind receives the layout's own
        // root rather than the parent, which an attaching inflate would return.
        View root = inflater.inflate(R.layout.item_event, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as a NullPointerException from bind, and by then the root
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the required ids, such as a recycled item root. The
     * root itself must be a CardView, because the final construction casts it.
     */
    @NonNull
    public static ItemEventBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Labeled block: each failed lookup breaks out of it, skipping the return and falling
        // through to the exception below, with id still holding the id that failed.
        missingId: {
            // Lookups run in field order, so when several views are missing, the first one in this
            // order is reported. For example, if both btnAbsent and tvTime are absent, the message
            // names btnAbsent.
            id = R.id.btnAbsent;
            // findChildViewById returns a generic type inferred from this declaration. A view with
            // the right id but an incompatible class therefore fails with ClassCastException at
            // this assignment, not in the null branch.
            Button btnAbsent = ViewBindings.findChildViewById(rootView, id);
            if (btnAbsent == null) {
                break missingId;
            }

            id = R.id.btnAbsentSelected;
            Button btnAbsentSelected = ViewBindings.findChildViewById(rootView, id);
            if (btnAbsentSelected == null) {
                break missingId;
            }

            id = R.id.btnInvitePlayers;
            Button btnInvitePlayers = ViewBindings.findChildViewById(rootView, id);
            if (btnInvitePlayers == null) {
                break missingId;
            }

            id = R.id.btnPresent;
            Button btnPresent = ViewBindings.findChildViewById(rootView, id);
            if (btnPresent == null) {
                break missingId;
            }

            id = R.id.btnPresentSelected;
            Button btnPresentSelected = ViewBindings.findChildViewById(rootView, id);
            if (btnPresentSelected == null) {
                break missingId;
            }

            id = R.id.btnWaitingList;
            Button btnWaitingList = ViewBindings.findChildViewById(rootView, id);
            if (btnWaitingList == null) {
                break missingId;
            }

            // From here the lookups move on to layout containers; each declared type must match
            // the layout's element class, or the assignment throws before any null check.
            id = R.id.containerCanceled;
            FrameLayout containerCanceled = ViewBindings.findChildViewById(rootView, id);
            if (containerCanceled == null) {
                break missingId;
            }

            id = R.id.containerItinerary;
            RelativeLayout containerItinerary = ViewBindings.findChildViewById(rootView, id);
            if (containerItinerary == null) {
                break missingId;
            }

            id = R.id.containerLeft;
            ConstraintLayout containerLeft = ViewBindings.findChildViewById(rootView, id);
            if (containerLeft == null) {
                break missingId;
            }

            id = R.id.ivCategory;
            ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
            if (ivCategory == null) {
                break missingId;
            }

            id = R.id.ivHiddenAttendances;
            ImageView ivHiddenAttendances = ViewBindings.findChildViewById(rootView, id);
            if (ivHiddenAttendances == null) {
                break missingId;
            }

            id = R.id.ivPresenceCount;
            ImageView ivPresenceCount = ViewBindings.findChildViewById(rootView, id);
            if (ivPresenceCount == null) {
                break missingId;
            }

            id = R.id.ivStadium;
            ImageView ivStadium = ViewBindings.findChildViewById(rootView, id);
            if (ivStadium == null) {
                break missingId;
            }

            id = R.id.llButtons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.llCategory;
            LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
            if (llCategory == null) {
                break missingId;
            }

            id = R.id.opponentLeftContainer;
            RelativeLayout opponentLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (opponentLeftContainer == null) {
                break missingId;
            }

            id = R.id.opponentRightContainer;
            RelativeLayout opponentRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (opponentRightContainer == null) {
                break missingId;
            }

            id = R.id.tvCanceled;
            TextView tvCanceled = ViewBindings.findChildViewById(rootView, id);
            if (tvCanceled == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvDayOfMonth;
            TextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOfMonth == null) {
                break missingId;
            }

            id = R.id.tvDayOfWeek;
            TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOfWeek == null) {
                break missingId;
            }

            id = R.id.tvItinerary;
            TextView tvItinerary = ViewBindings.findChildViewById(rootView, id);
            if (tvItinerary == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvNotSelected;
            TextView tvNotSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvNotSelected == null) {
                break missingId;
            }

            id = R.id.tvOpponentLeft;
            TextView tvOpponentLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentLeft == null) {
                break missingId;
            }

            id = R.id.tvOpponentLeftScore;
            TextView tvOpponentLeftScore = ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentLeftScore == null) {
                break missingId;
            }

            id = R.id.tvOpponentRight;
            TextView tvOpponentRight = ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentRight == null) {
                break missingId;
            }

            id = R.id.tvOpponentRightScore;
            TextView tvOpponentRightScore = ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentRightScore == null) {
                break missingId;
            }

            id = R.id.tvPostponed;
            TextView tvPostponed = ViewBindings.findChildViewById(rootView, id);
            if (tvPostponed == null) {
                break missingId;
            }

            id = R.id.tvPresenceCount;
            TextView tvPresenceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPresenceCount == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.verticalSeparator;
            // Only presence is checked here, not the widget class, matching the plain View field.
            View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
            if (verticalSeparator == null) {
                break missingId;
            }

            // Reached only when all thirty-two lookups succeeded. The CardView cast throws
            // ClassCastException for any other root class, after every child has already been
            // found.
            return new ItemEventBinding((CardView) rootView, btnAbsent, btnAbsentSelected,
                    btnInvitePlayers, btnPresent, btnPresentSelected, btnWaitingList,
                    containerCanceled, containerItinerary, containerLeft, ivCategory,
                    ivHiddenAttendances, ivPresenceCount, ivStadium, llButtons, llCategory,
                    opponentLeftContainer, opponentRightContainer, tvCanceled, tvCategory,
                    tvDayOfMonth, tvDayOfWeek, tvItinerary, tvMonth, tvNotSelected, tvOpponentLeft,
                    tvOpponentLeftScore, tvOpponentRight, tvOpponentRightScore, tvPostponed,
                    tvPresenceCount, tvTime, verticalSeparator);
        }
        // Converts the failed int id into its full resource name, of the form package:id/entry, so
        // the message identifies the view even though only the number was kept.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so bind's NonNull result always holds; for a missing
        // tvTime the message ends in id/tvTime.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
