package com.calsator.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyrillrx.core.preferences.PreferencesHelper;
import com.cyrillrx.logger.Logger;
import com.calsator.android.NoTeamActivity;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.ad.CalendarAdsManager;
import com.calsator.android.pusher.PusherManager;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.RequestCallback;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Team;
import com.calsator.android.ws.model.User;
import com.calsator.android.ws.response.LoginResponse;
import com.calsator.android.ws.response.TeamsResponse;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps track of current login information.
 */
public class UserCache {

    private static final String TAG = UserCache.class.getSimpleName();

    /**
     * Preference keys; each is removed again by resetUser, and KEY_TEAMS, KEY_TEAM and
     * KEY_TEAM_PLAYER also when the current team is cleared.
     */
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_ACCESS_TOKEN_EXPIRATION = "access_token_expiration";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER = "user";
    private static final String KEY_TEAMS = "teams";
    private static final String KEY_TEAM = "team";
    private static final String KEY_IMPERSONATED_ID = "impersonated_id";

    private static final String KEY_TEAM_PLAYER = "team_player";

    private String accessToken;
    private long accessTokenExpiration;

    private String refreshToken;

    private User user;
    private Team[] teams;
    private Team team;

    private Player teamPlayer;

    private int impersonatedId;

    /**
     * Set by init(); every static accessor goes through get() and throws until then.
     */
    @Nullable
    private static UserCache instance;

    public static UserCache init(@NonNull Context context) {
        instance = new UserCache(context);
        return instance;
    }

    private static UserCache get() {
        if (instance == null) {
            throw new IllegalStateException("UserCache.init() must be called before calling getInstance");
        }
        return instance;
    }

    /**
     * Builds a fresh cache from preferences each call, separate from the shared instance, so
     * changes made on it are not seen by the static methods.
     */
    @Deprecated
    public static UserCache get(@Nullable Context context) {
        return new UserCache(context);
    }

    private UserCache(@Nullable Context context) {
        this.accessToken = PreferencesHelper.getString(context, KEY_ACCESS_TOKEN);
        this.accessTokenExpiration = PreferencesHelper.getLong(context, KEY_ACCESS_TOKEN_EXPIRATION);

        this.refreshToken = PreferencesHelper.getString(context, KEY_REFRESH_TOKEN);

        this.user = PreferencesHelper.getObject(context, KEY_USER, User.class);
        this.teams = PreferencesHelper.getObject(context, KEY_TEAMS, Team[].class);
        this.team = PreferencesHelper.getObject(context, KEY_TEAM, Team.class);

        this.teamPlayer = PreferencesHelper.getObject(context, KEY_TEAM_PLAYER, Player.class);

        // Unlike the other fields this reads the default SharedPreferences directly, so it is
        // skipped when context is null.
        if (context == null) {
            this.impersonatedId = 0;
            return;
        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        try {
            this.impersonatedId = sharedPreferences.getInt(KEY_IMPERSONATED_ID, 0);

        } catch (Exception e) {
            // The stored value could not be read as an int: reset it
            PreferencesHelper.getEditor(context).putInt(KEY_IMPERSONATED_ID, 0).apply();
            this.impersonatedId = 0;
        }
    }

    private UserCacheListener userCacheListener;

    public static void setUserCacheListener(UserCacheListener userCacheListener) {
        get().userCacheListener = userCacheListener;
    }


    //region login
    //---------------------------------------------------------------------------------
    // Login

    /**
     * Saves user access token.
     * @param context Current context.
     * @param loginResponse The response returned by web services.
     */
    public static void saveAccessToken(Context context, LoginResponse loginResponse) {

        final UserCache cache = get();
        cache.accessToken = loginResponse.getAccessToken();
        // Stored as an absolute epoch time, e.g. now 1000 ms plus expires-in 3600000 ms gives
        // 3601000.
        cache.accessTokenExpiration = System.currentTimeMillis() + loginResponse.getExpiresInMillis();
        cache.refreshToken = loginResponse.getRefreshToken();

        PreferencesHelper.getEditor(context).putString(KEY_ACCESS_TOKEN, cache.accessToken)
                .putLong(KEY_ACCESS_TOKEN_EXPIRATION, cache.accessTokenExpiration)
                .putString(KEY_REFRESH_TOKEN, cache.refreshToken)
                .apply();
    }

    /**
     * Saves logged user info.
     * @param context Current context.
     * @param user The user to store.
     */
    private static void saveUser(Context context, User user) {
        get().user = user;
        PreferencesHelper.saveObject(context, KEY_USER, user);
    }

    /**
     * Saves user teams.
     *
     * @param context Current context.
     * @param teams The list of teams to store.
     */
    private static void saveUserTeams(final Context context, Team[] teams, boolean isLogin) {

        final UserCache cache = get();

        // An empty array is handled like null: the user is treated as having no team.
        if (teams != null && teams.length >= 1) {
            cache.teams = teams;
            PreferencesHelper.saveObject(context, KEY_TEAMS, teams);

            // Get the current cached team after updating the teams
            if (cache.team != null) {

                for (Team otherTeam : teams) {
                    // Check whether current team exists in teams list
                    if (cache.team.getId() == otherTeam.getId() && cache.team.getFullName().equals(otherTeam.getFullName())) {

                        // If so, set the current team
                        setCurrentTeam(context, otherTeam);
                        // Returns so handleNewTeams is skipped once the previous team has been
                        // restored.
                        return;

                    }
                }

                // Otherwise, remove the current team
                setCurrentTeam(context, null);
                PreferencesHelper.saveObject(context, KEY_TEAMS, teams);
            }

            // If only one team is here, then set it as current team
            handleNewTeams(context, cache, isLogin);

        } else {
            // Otherwise, handle the case when user has no team
            cache.teams = new Team[0];
            // Clearing the current team also removes KEY_TEAMS from preferences, so the empty list
            // set just above is kept in memory only.
            setCurrentTeam(context, null);

            NavigationUtils.startClearTaskActivity(context, NoTeamActivity.class);
            CalsaTorApp.getHttpClient().s().b();

        }

    }

    /**
     * With exactly one team it becomes current, through the listener outside login or directly
     * otherwise; with several teams the list is shown only outside login and nothing is picked.
     */
    private static void handleNewTeams(Context context, final UserCache cache, boolean isLogin) {
        if (cache.teams.length == 1) {
            if (cache.userCacheListener != null && !isLogin) {
                cache.userCacheListener.doSwitchTeam(cache.teams[0]);
            } else {
                setCurrentTeam(context, cache.teams[0]);
            }
        } else {
            // If user is in more than one team, the list should be displayed
            if (cache.userCacheListener != null && !isLogin) {
                cache.userCacheListener.doShowTeamsList();
            }
        }
    }

    /**
     * Adds a team to teams list.
     * @param context Current context.
     * @param newTeam The team to add.
     */
    public static void addNewTeam(Context context, Team newTeam) {

        final UserCache cache = get();

        if (cache.teams == null) {
            // Adds one team by copying into an array one longer, e.g. 2 teams become 3 with the
            // new one last.
            cache.teams = new Team[1];
            cache.teams[0] = newTeam;

        } else {
            final Team[] temp = cache.teams;
            final int len = temp.length;

            cache.teams = new Team[len + 1];
            System.arraycopy(temp, 0, cache.teams, 0, len);
            cache.teams[len] = newTeam;
        }

        PreferencesHelper.saveObject(context, KEY_TEAMS, cache.teams);
    }

    //endregion

    //region current team

    public static boolean setCurrentTeam(@Nullable Context context, final int teamId, final int userId) {
        return setCurrentTeam(get(), context, getTeam(teamId, userId));
    }

    /**
     * Sets the current team and puts it in shared preferences.
     * Sets current team to null if null passed.
     *
     * @param context Current context
     * @param currentTeam team to set as current team
     * @return true if current team != null, else false.
     */
    public static boolean setCurrentTeam(@Nullable Context context, @Nullable final Team currentTeam) {
        return setCurrentTeam(get(), context, currentTeam);
    }

    /**
     * Always clears the cached team player first, because it belongs to the previous team; it is
     * fetched again asynchronously for the new one.
     */
    private static boolean setCurrentTeam(@NonNull UserCache cache, @Nullable Context context, @Nullable Team currentTeam) {

        if (currentTeam == null) {
            cache.team = null;
            PreferencesHelper.getEditor(context).remove(KEY_TEAM)
                          .remove(KEY_TEAMS)
                          .remove(KEY_TEAM_PLAYER)
                          .apply();
            return false;

        } else {
            PreferencesHelper.getEditor(context).remove(KEY_TEAM_PLAYER).apply();
            cache.teamPlayer = null;

            cache.team = currentTeam;
            PreferencesHelper.saveObject(context, KEY_TEAM, currentTeam);

            // An impersonating team sets the impersonated id to its own profile id; any other team
            // resets it to 0.
            final int impersonatedId = currentTeam.isImpersonating() ? currentTeam.getMe().getProfileId() : 0;
            cache.impersonatedId = impersonatedId;
            PreferencesHelper.getEditor(context)
                    .putInt(KEY_IMPERSONATED_ID, impersonatedId)
                    .apply();
            // Push and ad state are reset per team and must follow the team change.
            PusherManager.getInstance().reset();
            CalendarAdsManager.INSTANCE.setCurrentTeam(context, currentTeam);

            updateTeamPlayer(context);

            return true;
        }
    }

    /**
     * Looks for the team with the given id whose full name contains the given name
     * and sets it as the current team.
     *
     * @param context Current context
     * @param childTeamId Child team ID
     * @param childName Child name
     */
    public static void joinTeamAsParent(Context context, int childTeamId, String childName) {
        final UserCache cache = get();
        if (cache.teams == null) { return; }

        // Does not stop at the first match, so every matching team is set in turn and the last one
        // stays current.
        for (Team team : cache.teams) {
            if (team.getId() == childTeamId && team.getFullName().contains(childName)) {
                setCurrentTeam(context, childTeamId, team.getMe().getProfile().getId());
            }
        }
    }

    //endregion

    /**
     * Resets the whole user cache.
     * @param context Current context.
     */
    public static void resetUser(Context context) {

        final UserCache cache = get();

        // Tokens become empty strings, not null; hasToken treats both as no token, so isLogged
        // turns false.
        cache.accessToken = "";
        cache.accessTokenExpiration = 0;
        cache.refreshToken = "";
        cache.user = null;
        cache.teams = null;
        cache.team = null;
        cache.teamPlayer = null;
        cache.impersonatedId = 0;
        // Listener is dropped too, so it must be set again after the next login.
        cache.userCacheListener = null;

        PreferencesHelper.getEditor(context).remove(KEY_ACCESS_TOKEN)
                .remove(KEY_ACCESS_TOKEN_EXPIRATION)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_USER)
                .remove(KEY_TEAMS)
                .remove(KEY_TEAM)
                .remove(KEY_IMPERSONATED_ID)
                .remove(KEY_TEAM_PLAYER)
                .apply();
    }

    //region Login info
    //---------------------------------------------------------------------------------

    public static boolean isLogged() {
        final UserCache cache = get();
        return cache.user != null && cache.hasToken();
    }

    public static boolean isLoaded() {
        final UserCache cache = get();
        // Loaded means logged in with the team list fetched, even if that list is empty.
        return isLogged() && cache.teams != null;
    }

    public static boolean hasTeam() {
        final UserCache cache = get();
        return isLogged() && cache.teams != null && cache.teams.length > 0;
    }

    public boolean isAccessTokenValid() {
        // Valid only while the stored expiration time lies in the future.
        return hasToken() && new Date(accessTokenExpiration).after(new Date());
    }

    private boolean hasToken() {
        return accessToken != null && !accessToken.isEmpty();
    }

    public static String getAccessToken() {
        return get().accessToken;
    }

    public static String getRefreshToken() {
        return get().refreshToken;
    }

    //endregion

    //region Current team
    //---------------------------------------------------------------------------------

    public static void impersonate(Context context, int profileId) {
        final UserCache cache = get();
        cache.impersonatedId = profileId;
        PreferencesHelper.getEditor(context).putInt(KEY_IMPERSONATED_ID, profileId).apply();
    }

    public static int getImpersonatedId() {
        return get().impersonatedId;
    }

    public static User getUser() {
        return get().user;
    }

    public static Team[] getTeams() {
        return get().teams;
    }

    public static Team getTeam() {
        return get().team;
    }

    /**
     * Search for and return the team that matches the given teamId and profileId
     *
     * @param teamId The desired team id.
     * @param profileId The profile id
     * @return The Team that respect the team and profile ids. Null if it can't be found.
     */
    @Nullable
    private static Team getTeam(int teamId, int profileId) {

        // The catch covers a null user when profileId is 0 and teams without a profile; both log
        // and return null.
        try {
            final UserCache cache = get();

            // 0 stands for the logged-in user's own id.
            if (profileId == 0) {
                profileId = cache.user.getId();
            }

            final Team[] teams = getTeams();
            if (teams != null) {
                for (Team team : teams) {
                    if (teamId == team.getId() && profileId == team.getMe().getProfile().getId()) {
                        return team;
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, "An error occurred while getting Team " + teamId, e);
            return null;
        }

        Logger.warning(TAG, "Team " + teamId + " not found in the cache");
        return null;
    }

    /**
     * Team is null if user is not logged.
     * @return true if the current team is female.
     */
    public static boolean isFemaleTeam() {
        final UserCache cache = get();
        Team team = cache.team;
        if (team == null) {
            return false;

        } else if (team.isImpersonating()) {
            // When impersonating, the team is looked up again for the impersonated profile; if
            // none is found the result is false.
            team = getTeam(team.getId(), cache.impersonatedId);
        }

        return team != null && team.isFemaleTeam();
    }

    /**
     * @return The id of the current team. -1 if not found.
     */
    public static int getTeamId() {
        UserCache cache = get();
        return cache.team != null ? cache.team.getId() : -1;
    }

    //endregion

    //region Web service calls
    //---------------------------------------------------------------------------------

    /**
     * Calls WebServices to get logged user info.
     * @param context Current context.
     * @param listener The response listener.
     */
    public static void updateUser(@NonNull final Context context, final RequestCallback listener) {

        CalsaTorApp.getApi().getMe().enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if (response.isSuccessful()) {
                    final User user = response.body();
                    UserCache.saveUser(context, user);
                    TrackingHelper.setUser(user);

                    if (listener != null) {
                        listener.onSuccess();
                    }

                } else {
                    WsErrorHandler.handleError("updateUser()", response, context);
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                WsErrorHandler.handleRequestFailure("updateUser()", t);
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Calls WebServices to get the list of teams of logged user.
     * @param context Current context.
     * @param listener The response listener.
     * @param isLogin Whether this method is being called during login.
     */
    public static void updateTeams(@Nullable final Context context, final RequestCallback listener, final boolean isLogin) {

        CalsaTorApp.getApi().getTeams().enqueue(new Callback<TeamsResponse>() {
            @Override
            public void onResponse(Call<TeamsResponse> call, Response<TeamsResponse> response) {

                if (response.isSuccessful()) {

                    // With a null context the teams are not saved, but the listener still gets
                    // onSuccess.
                    if (context != null) {
                        UserCache.saveUserTeams(context, response.body().getItems(), isLogin);
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }

                } else {
                    WsErrorHandler.handleError("updateTeams()", response, context);
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

            }

            @Override
            public void onFailure(Call<TeamsResponse> call, Throwable t) {
                WsErrorHandler.handleRequestFailure("updateTeams()", t);
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    public static Player getTeamPlayer() {
        final UserCache cache = get();
        // get() throws rather than returning null, so the null check never triggers.
        return cache != null ? cache.teamPlayer : null;
    }

    public static void saveTeamPlayer(final Context context, final Player player) {
        if (context == null) { return; }

        final UserCache cache = UserCache.get();
        if (cache != null) {
            cache.teamPlayer = player;
            PreferencesHelper.saveObject(context, KEY_TEAM_PLAYER, player);
        }
    }

    private static void updateTeamPlayer(@NonNull final Context context) {

        final int teamId = getTeamId();
        final User user = getUser();

        // Needs both a current team and a logged user; otherwise no request is made.
        if (teamId == -1 || user == null) { return; }
        final int userId = user.getId();

        CalsaTorApp.getApi()
                .getPlayerExtended(teamId, userId)
                .enqueue(new Callback<Player>() {
                    @Override
                    public void onResponse(Call<Player> call, Response<Player> response) {
                        // Failed requests leave the team player null.
                        if (response.isSuccessful()) {
                            UserCache.saveTeamPlayer(context, response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<Player> call, Throwable t) {

                    }
                });
    }
    //endregion
}
