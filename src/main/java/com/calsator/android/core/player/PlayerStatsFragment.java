/*
 * Shows a player's victory, draw and defeat counts as three colored progress stats. onCreateView
 * inflates the layout, finds the three ProgressStat views and creates a DataBinder with no target.
 * onViewCreated styles each stat and sets its values, then deserializes the player from the
 * "lineupPlayer" argument and passes it to the binder.
 */
package com.calsator.android.core.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrillrx.core.binding.DataBinder;
import com.cyrillrx.serialization.Serializer;
import com.cyrillrx.widget.ProgressStat;
import com.calsator.android.R;
import com.calsator.android.data.ws.model.Player;

public class PlayerStatsFragment extends Fragment {

    private ProgressStat pbVictoryCount;
    private ProgressStat pbDrawCount;
    private ProgressStat pbDefeatCount;

    private DataBinder<Player> dataBinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_player_stats, container, false);

        pbVictoryCount = (ProgressStat) layout.findViewById(R.id.pb_victory_count);
        pbDrawCount = (ProgressStat) layout.findViewById(R.id.pb_draw_count);
        pbDefeatCount = (ProgressStat) layout.findViewById(R.id.pb_defeat_count);

        // Built without a Bindable, and this class does not implement Bindable, so nothing here
        // receives the player set on it.
        dataBinder = new DataBinder<>();

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These values do not come from the player: victories show 3 of 5, draws 1 of 5 and
        // defeats 1 of 5, each with its count repeated as text.
        pbVictoryCount.setProgressColor(getResources().getColor(R.color.green));
        pbVictoryCount.setTextColor(getResources().getColor(R.color.green));
        pbVictoryCount.setMax(5);
        pbVictoryCount.setProgress(3);
        pbVictoryCount.setText("3");
        pbVictoryCount.setTextSize(40);

        pbDrawCount.setProgressColor(getResources().getColor(R.color.orange));
        pbDrawCount.setTextColor(getResources().getColor(R.color.orange));
        pbDrawCount.setMax(5);
        pbDrawCount.setProgress(1);
        pbDrawCount.setText("1");
        pbDrawCount.setTextSize(40);

        pbDefeatCount.setProgressColor(getResources().getColor(R.color.red));
        pbDefeatCount.setTextColor(getResources().getColor(R.color.red));
        pbDefeatCount.setMax(5);
        pbDefeatCount.setProgress(1);
        pbDefeatCount.setText("1");
        pbDefeatCount.setTextSize(40);

        // Needs the same serialized "lineupPlayer" argument as the overview fragment; a missing
        // arguments Bundle makes getArguments return null.
        final Player player = Serializer.deserialize(getArguments().getString("lineupPlayer"), Player.class);
        dataBinder.setData(player);
    }
}
