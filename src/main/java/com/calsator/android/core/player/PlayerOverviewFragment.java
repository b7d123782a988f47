/*
 * Shows one player's profile details in a fragment. onCreateView inflates the layout, keeps
 * references to its text views and builds a DataBinder with this fragment as its Bindable.
 * onViewCreated then reads the player as a serialized string from the arguments and hands the
 * deserialized Player to that binder. bind copies the player and its profile into the views and
 * keeps the profile, so that onClick can open an email or SMS screen for the tapped address or
 * number.
 */
package com.calsator.android.core.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrillrx.core.binding.Bindable;
import com.cyrillrx.core.binding.DataBinder;
import com.cyrillrx.serialization.Serializer;
import com.calsator.android.R;
import com.calsator.android.data.UserCache;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.widget.LabelTextView;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Profile;
import com.calsator.android.ws.model.Team;

public class PlayerOverviewFragment extends Fragment implements View.OnClickListener, Bindable<Player> {

    private LabelTextView tvNickname;
    private LabelTextView tvRole;
    private TextView tvEmail;
    private TextView tvPhone;
    private TextView tvBirthday;
    private LabelTextView tvHeight;
    private LabelTextView tvWeight;
    private LabelTextView tvLicence;

    /**
     * Holds the nickname and role rows; bind hides it when UserCache has no current team, so those
     * rows are only filled when a team is cached.
     */
    private View teamRelatedLayout;

    private DataBinder<Player> dataBinder;

    /**
     * Set by bind and read by onClick; it stays null until the first bind, so taps before then are
     * ignored.
     */
    private Profile profile;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_player_overview, container, false);

        teamRelatedLayout = layout.findViewById(R.id.layout_team_related);

        tvNickname = (LabelTextView) layout.findViewById(R.id.tv_nickname);
        tvRole = (LabelTextView) layout.findViewById(R.id.tv_role);

        tvEmail = (TextView) layout.findViewById(R.id.tv_email);
        tvPhone = (TextView) layout.findViewById(R.id.tv_phone);
        tvBirthday = (TextView) layout.findViewById(R.id.tv_birthday);

        tvHeight = (LabelTextView) layout.findViewById(R.id.tv_height);
        tvWeight = (LabelTextView) layout.findViewById(R.id.tv_weight);

        tvLicence = (LabelTextView) layout.findViewById(R.id.tv_licence);

        // Created here because onCreateView runs before onViewCreated, which calls setData on this
        // binder.
        dataBinder = new DataBinder<>(this);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment must be created with an arguments Bundle holding the player as a serialized
        // string under "lineupPlayer"; with no arguments getArguments returns null and this line
        // throws.
        final Player player = Serializer.deserialize(getArguments().getString("lineupPlayer"), Player.class);
        dataBinder.setData(player);
    }

    //region Bindable<Player> methods
    @Override
    public void onStartLoading() {
    }

    @Override
    public void onStopLoading() {
    }

    @Override
    public void onRequestFailure() {
    }
    //endregion

    @Override
    public void bind(Player player) {

        profile = player.getProfile();
        // UserCache.getTeam throws IllegalStateException unless UserCache.init has run first.
        final Team currentTeam = UserCache.getTeam();

        if (currentTeam == null) {
            teamRelatedLayout.setVisibility(View.GONE);

        } else {
            teamRelatedLayout.setVisibility(View.VISIBLE);

            tvNickname.setLabel(R.string.player_nickname);
            tvNickname.setText(profile.getNickname());
            
            tvRole.setLabel(R.string.player_role);
            tvRole.setText(player.getRole());
        }

        tvEmail.setText(profile.getEmail());
        // The same listener goes on both the email and phone views; onClick tells them apart by
        // view id.
        tvEmail.setOnClickListener(this);

        tvPhone.setText(profile.getPhoneNumber());
        tvPhone.setOnClickListener(this);

        tvBirthday.setText(profile.getDateOfBirth());

        tvHeight.setLabel(R.string.player_height);
        tvHeight.setText(profile.getHeight());

        tvWeight.setLabel(R.string.player_weight);
        tvWeight.setText(profile.getWeight());

        tvLicence.setLabel(R.string.player_licence);
        tvLicence.setText(player.getLicenceNumber());
    }

    @Override
    public void onClick(View v) {
        if (profile == null) return;

        // A tap on the email opens an email intent and a tap on the phone opens an SMS intent
        // rather than a call; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_email:
                NavigationUtils.startEmailIntent(v.getContext(), profile.getEmail());
                break;
            case R.id.tv_phone:
                NavigationUtils.startSmsIntent(v.getContext(), profile.getPhoneNumber());
                break;
        }
    }
}
