/*
 * Lists a team's player stat categories for one event and opens the per-stat editor for the one
 * tapped. The team id and serialized event arrive as intent extras. The categories come from an
 * asynchronous player-stats request whose successful body is bound into the adapter, and a tap
 * starts PlayerStatActivity for a result. Any OK result from a child sets a lasting refresh flag,
 * which makes this screen report RESULT_OK to its own caller and broadcast a stat refresh for the
 * team and event.
 */
package com.calsator.android.core.event.edition.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import retrofit2.Callback;
import retrofit2.Response;

import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.broadcast.UpdateEventBroadcast;
import com.calsator.android.core.TeamEndRecyclerActivity;
import com.calsator.android.data.UserCache;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Stat;
import com.calsator.android.ws.response.PlayerStatsResponse;

public class PlayerStatCategoriesActivity extends TeamEndRecyclerActivity<PlayerStatsResponse, PlayerStatCategoriesAdapter> {

    /**
     * Read from the "team_id" extra, defaulting to 0 when absent; forwarded to the child editor
     * and to the stats request.
     */
    private int teamId;
    private FlatEvent event;

    /**
     * Becomes true on the first RESULT_OK from a child and is never cleared, so later cancelled
     * children still count as changed.
     */
    private boolean refreshNeeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        final Intent intent = getIntent();
        teamId = intent.getIntExtra("team_id", 0);
        event = com.cyrillrx.serialization.Serializer.deserialize(intent.getStringExtra("event"), FlatEvent.class);
        refreshNeeded = false;

        // The extras are read before super.onCreate, so teamId and event are already set if the
        // base class runs the overridden setup or request methods from it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Going back reports RESULT_CANCELED unless an earlier child result has set the refresh
        // flag, in which case it keeps RESULT_OK.
        setResult(refreshNeeded ? RESULT_OK : RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void initView() {

        setContentView(R.layout.recycler_view_new);

        super.initView();

        final ActionBar toolbar = NavigationUtils.setupToolbar(this, findViewById(R.id.toolbar), false);

        // Only female teams get a different title; otherwise the toolbar keeps the title it
        // already has.
        if (UserCache.isFemaleTeam()) {
            toolbar.setTitle(R.string.title_edit_player_stats_f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handle navigation (back) click
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so an OK result from any activity started for a result
        // here sets the flag.
        if (resultCode == RESULT_OK) {
            refreshNeeded = true;
        }

        // Because the flag persists, once it is set this sends RESULT_OK and another refresh
        // broadcast again on every later result, including RESULT_CANCELED.
        if (refreshNeeded) {
            setResult(RESULT_OK, new Intent());
            UpdateEventBroadcast.sendRefreshStatRequest(this, teamId, event.getId());
        }
    }

    // ------------------------------------------------
    // Recycler
    // ------------------------------------------------

    @Override
    protected void setupRecycler() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // Each tapped row opens the editor for that stat, passing the same team id and event plus
        // the stat's slug and display name; its result comes back through onActivityResult.
        adapter = new PlayerStatCategoriesAdapter(new DataClickListener<Stat>() {
            @Override
            public void onDataClick(Stat stat) {
                final Intent intent = new Intent(getApplicationContext(), PlayerStatActivity.class);
                intent.putExtra("team_id", teamId);
                intent.putExtra("event", com.cyrillrx.serialization.Serializer.serialize(event));
                intent.putExtra("slug_name", stat.getSlug());
                intent.putExtra("title", stat.getName());
                startActivityForResult(intent, 3);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // ------------------------------------------------
    // Request
    // ------------------------------------------------

    @Override
    protected void sendRequest() {

        // Only an explicit -1 team id skips the request; a missing extra gives 0 and the request
        // is still sent.
        if (teamId == -1) {
            return;
        }

        onStartLoading();

        final retrofit2.Call<PlayerStatsResponse> call = CalsaTorApp.getApi().getPlayerStats(teamId, event.getId());
        call.enqueue(new Callback<PlayerStatsResponse>() {

            @Override
            public void onResponse(final retrofit2.Call<PlayerStatsResponse> call, final Response<PlayerStatsResponse> response) {

                // A non-2xx response is reported through the shared error handler and ends loading
                // through onRequestFailure instead of onStopLoading.
                if (response.isSuccessful()) {
                    bind(response.body());
                    onStopLoading();
                } else {
                    WsErrorHandler.handleError("getPlayerStats()", response, PlayerStatCategoriesActivity.this);
                    onRequestFailure();
                }
            }

            @Override
            public void onFailure(final retrofit2.Call<PlayerStatsResponse> call, final Throwable t) {
                WsErrorHandler.handleRequestFailure("getPlayerStats()", t);
                onRequestFailure();
            }
        });
    }

    @Override
    public void bind(PlayerStatsResponse response) {
        // addAll appends to the adapter's existing list rather than replacing it, and then the
        // whole list is redrawn.
        adapter.addAll(response.getCategories());
        adapter.notifyDataSetChanged();
    }
}
