/*
 * Shows the players of one event as a sectioned list with a sticky header. onCreate reads the team
 * id and the event JSON from the arguments, and setupRecycler builds the layout manager and the
 * EventPlayerAdapter. sendRequest passes the stored event to bind, which rebuilds the sections.
 * The scroll listener and bind both call updateStickyHeader, so the header text follows the first
 * visible row.
 */
package com.calsator.android.core.event.tab.player;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrillrx.adapter.section.DataClickListener;
import com.cyrillrx.adapter.section.Section;
import com.cyrillrx.json.JsonParser;
import com.calsator.android.R;
import com.calsator.android.common.RecyclerFragment;
import com.calsator.android.core.adapter.section.EventPlayerAdapter;
import com.calsator.android.core.adapter.section.Sections;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.model.Player;

import java.util.List;

public class EventTabPlayerFragment extends RecyclerFragment<EventPlayerAdapter> {

    private TextView tvStickyHeader;
    private int teamId;
    private FlatEvent event;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Both arguments are expected: getArguments must not be null, and a missing team_id reads
        // as 0.
        teamId = args.getInt("team_id");
        event = JsonParser.fromJson(args.getString("event"), FlatEvent.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab_event_attendees;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvStickyHeader = (TextView) view.findViewById(R.id.tv_sticky_header);
    }

    @Override
    protected void setupRecycler() {
        getRecyclerView().setHasFixedSize(true);

        final FragmentActivity activity = getActivity();
        layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        getRecyclerView().setLayoutManager(layoutManager);

        // The tap handler opens the player's extended screen through the activity captured at
        // setup time.
        setAdapter(new EventPlayerAdapter(teamId, event, getFragmentManager(), new DataClickListener<Player>() {
            @Override
            public void onDataClick(Player player) {
                NavigationUtils.startPlayerExtendedActivity(activity, player, null, teamId, false, false);
            }
        }));

        getRecyclerView().setAdapter(getAdapter());
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateStickyHeader();
            }
        });
    }

    @Override
    protected void sendRequest() {
        // No network call is made: the event parsed from the arguments is simply bound again, and
        // bind needs the adapter created in setupRecycler.
        bind(event);
    }

    public void bind(FlatEvent event) {
        this.event = event;
        getAdapter().setEvent(event);

        // onStartLoading is matched by onStopLoading on each of the three return paths, so the
        // loading state is always ended.
        onStartLoading();
        if (event == null) {
            onStopLoading();
            return;
        }
        final List<Section<Player>> sections = Sections.buildPlayerSections(event);
        // When no sections can be built, the previous rows stay in the adapter; only a non-null
        // list replaces them.
        if (sections == null) {
            onStopLoading();
            return;
        }

        getAdapter().clear();
        getAdapter().populate(sections);
        updateStickyHeader();

        onStopLoading();
    }

    private void updateStickyHeader() {
        // Returns early until initView and setupRecycler have run, and while the list is empty,
        // since there is no row to take a header from.
        if (getAdapter() == null || layoutManager == null || tvStickyHeader == null || getAdapter().getItemCount() == 0) {
            return;
        }
        final int position = layoutManager.findFirstVisibleItemPosition();

        // findFirstVisibleItemPosition gives -1 when no row is laid out; otherwise, for example,
        // position 5 shows the header of wrapper 5.
        if (position == -1) {
            tvStickyHeader.setVisibility(View.GONE);
            return;
        }

        tvStickyHeader.setVisibility(View.VISIBLE);
        tvStickyHeader.setText(getAdapter().getWrapper(position).getHeader());
    }
}
