/*
 * Lists the players of one event in sections and opens an action panel fragment when a player row
 * is long-pressed. The adapter is passed to its view holders as their extended click listener, so
 * a long press reaches onDataLongClick and then openActionPanel. That method picks a presence
 * panel for a past event and an attendance panel otherwise. The event can be replaced with
 * setEvent, and the panel always uses the current one.
 */
package com.calsator.android.core.adapter.section;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrillrx.adapter.section.SectionAdapter;
import com.cyrillrx.adapter.section.DataClickListener;
import com.cyrillrx.logger.Logger;
import com.cyrillrx.serialization.Serializer;
import com.calsator.android.R;
import com.calsator.android.core.adapter.viewholder.ExtendedDataClickListener;
import com.calsator.android.core.event.panel.ActionPanelFragment;
import com.calsator.android.core.event.panel.AttendanceActionPanelFragment;
import com.calsator.android.core.event.panel.PresenceActionPanelFragment;
import com.calsator.android.core.event.tab.player.EventPlayerViewHolder;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.ws.model.Player;

public class EventPlayerAdapter extends SectionAdapter<Player, EventPlayerViewHolder>
        implements ExtendedDataClickListener<Player> {

    private final int teamId;
    private final FragmentManager fragmentManager;

    private FlatEvent event;

    public EventPlayerAdapter(int teamId, FlatEvent event, FragmentManager fragmentManager, DataClickListener<Player> clickListener) {
        super(clickListener);

        this.teamId = teamId;
        this.event = event;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public EventPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 1 is the section header
        int layoutId = (viewType == 1) ? R.layout.item_section_header : R.layout.item_player_more;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        // The holder receives whether the event is past as a value at creation, so a later
        // setEvent does not change holders already created.
        return new EventPlayerViewHolder(view, this, event.isPast());
    }

    public void setEvent(FlatEvent event) {
        this.event = event;
    }

    public FlatEvent getEvent() {
        return event;
    }

    private void openActionPanel(Player item) {
        // Runs queued transactions first so a panel committed a moment ago is found by its tag
        // below; e.g. two quick long presses open only one panel.
        fragmentManager.executePendingTransactions();

        if (fragmentManager.findFragmentByTag(ActionPanelFragment.Companion.getTAG()) != null) {
            Logger.log("Prevented fragment from opening twice.");
            return;
        }

        // The panel receives the team id plus the current event and the pressed player, each
        // serialized to a string.
        Bundle args = new Bundle();
        args.putInt("team_id", teamId);
        args.putString("event", Serializer.serialize(event));
        args.putString("lineupPlayer", Serializer.serialize(item));

        Fragment actionPanelFragment;
        if (event.isPast()) {
            actionPanelFragment = new PresenceActionPanelFragment();
        } else {
            actionPanelFragment = new AttendanceActionPanelFragment();
        }
        actionPanelFragment.setArguments(args);

        // The panel slides in and out at the bottom, nothing animates in when it is popped, and it
        // fades out to the right on pop. It is added over android.R.id.content and pushed on the
        // back stack under the same tag, so back removes it and the tag check then allows a new
        // one.
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_bottom,
                        R.anim.slide_out_bottom,
                        0,
                        R.anim.fade_out_right
                )
                .add(android.R.id.content, actionPanelFragment, ActionPanelFragment.Companion.getTAG())
                .addToBackStack(ActionPanelFragment.Companion.getTAG())
                .commit();
    }

    @Override
    public void onDataLongClick(Player data) {
        openActionPanel(data);
    }
}
