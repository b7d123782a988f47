package com.calsator.android.data.network.api;

import com.calsator.android.data.ws.model.Player;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Team member calls whose JSON bodies are free-form maps, declared in Java; callers pass every
 * argument, headers and team id included.
 */
public interface JavaAPI {

    @POST("/v2.2/teams/{teamId}/profiles/invitations/")
    Call<Void> sendPlayerInvites(@HeaderMap Map<String, String> headers, @Path("teamId") int teamId, @Body Map<String, Object> body);

    @PUT("v2.1/teams/{teamId}/profiles/health_check/")
    Call<Void> updateMultipleHealthCheckStatus(@HeaderMap Map<String, String> headers, @Path("teamId") int teamId, @Body Map<Integer, Object> body);

    @PUT("v2.1/teams/{teamId}/profiles/{profileId}/?extended=1")
    Call<Player> updatePlayerExtended(@HeaderMap Map<String, String> headers, @Path("teamId") int teamId, @Path("profileId") int profileId, @Body Map<String, Object> body);
}
