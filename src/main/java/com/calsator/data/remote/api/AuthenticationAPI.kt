/*
 * Declares the Retrofit endpoints for sign-in, token refresh and revocation, registration,
 * password reset, e-mail verification, pending invitations and account deletion. Each method is
 * suspend and by default takes its headers from NetworkManager.getRequestHeaders: the me endpoints
 * pass true as the first argument, while the token, register, reset and revoke endpoints pass
 * false. Form-encoded methods send their Field values as form pairs, whereas recoverPassword hands
 * a Map to the body converter. Three login variants share one token endpoint and differ only in
 * the grant fields they send, each returning Credentials.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.Credentials
import com.calsator.data.remote.dtos.responses.DeleteAccountConfigurationResponse
import com.calsator.data.remote.dtos.responses.PendingInvitationResponse
import com.calsator.data.remote.networking.NetworkManager
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AuthenticationAPI {

    /**
     * Posts a reason and description as form fields to the delete-confirmation path; a GET on the
     * same path is getDeleteAccountConfiguration below.
     */
    @POST("v2.2/me/delete-confirmation/")
    @FormUrlEncoded
    suspend fun deleteFacebookAccount(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                                      @Field("reason") reason: String,
                                      @Field("description") description: String)

    /**
     * Returns the pending invitations; the next two methods act on one by putting its token into
     * the path, POST to accept and DELETE to reject.
     */
    @GET("v2.2/me/invitations/")
    suspend fun getPendingInvitations(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false)): PendingInvitationResponse

    @POST("v2.2/me/invitations/{token}/")
    suspend fun acceptPendingInvitation(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                                                @Path("token") token: String)

    @DELETE("v2.2/me/invitations/{token}/")
    suspend fun rejectPendingInvitation(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                                @Path("token") token: String)

    @GET("v2.2/me/delete-confirmation/")
    suspend fun getDeleteAccountConfiguration(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false)): DeleteAccountConfigurationResponse

    /**
     * Declared through HTTP with hasBody set because Retrofit's DELETE annotation allows no
     * request body, and the form fields need one. Retrofit leaves out a Field whose value is null,
     * so a null password sends only reason and description.
     */
    @HTTP(method = "DELETE", path = "v2.2/me/", hasBody = true)
    @FormUrlEncoded
    suspend fun deleteAccount(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                              @Field("reason") reason: String,
                              @Field("description") description: String,
                              @Field("password") password: String?)

    /**
     * Exchanges a Facebook access token for Credentials at the OAuth2 token endpoint; grant_type
     * still defaults to password and client_type to android, so callers supply only the token and
     * the client id and secret.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/access_token/")
    suspend fun facebookLogin(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                              @Field("grant_type") grantType: String = "password",
                              @Field("facebook_access_token") facebookToken: String,
                              @Field("client_type") clientType: String = "android",
                              @Field("client_id") clientId: String,
                              @Field("client_secret") clientSecret: String): Credentials

    /**
     * Password grant: username and password plus the client id and secret are posted as a form and
     * answered with Credentials.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/access_token/")
    suspend fun login(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                      @Field("grant_type") grantType: String = "password",
                      @Field("username") username: String,
                      @Field("password") password: String,
                      @Field("client_type") clientType: String = "android",
                      @Field("client_id") clientId: String,
                      @Field("client_secret") clientSecret: String): Credentials

    /**
     * Refresh grant on the same endpoint: a refresh token is traded for new Credentials without
     * the user's password.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/access_token/")
    suspend fun loginWithToken(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                               @Field("grant_type") grantType: String = "refresh_token",
                               @Field("refresh_token") refreshToken: String,
                               @Field("client_type") clientType: String = "android",
                               @Field("client_id") clientId: String,
                               @Field("client_secret") clientSecret: String): Credentials

    /**
     * Unlike the form-encoded calls, this Map is serialized by the configured converter as the
     * request body.
     */
    @POST("v2.2/me/password/request_reset/")
    suspend fun recoverPassword(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                                @Body body: Map<String, String>)

    /**
     * Revokes the given access token, sending registration_id in the same form.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/revoke/")
    suspend fun revoke(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                       @Field("token") accessToken: String, @Field("registration_id") registrationId: String)

    /**
     * Posts with no body and expects no result; only the headers identify the account.
     */
    @POST("v2.2/me/email/request_verification/")
    suspend fun requestVerificationEmail(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false))

    /**
     * Registers a new account and returns Credentials directly; the two opt-in Booleans go into
     * the form as the strings true or false.
     */
    @POST("v2.1/register/")
    @FormUrlEncoded
    suspend fun createUser(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                           @Field("first_name") firstName: String,
                           @Field("last_name") lastName: String,
                           @Field("email") email: String,
                           @Field("password") password: String,
                           @Field("client_id") clientId: String,
                           @Field("client_secret") clientSecret: String,
                           @Field("opt_in_calsator_news") optInCalsator: Boolean,
                           @Field("opt_in_partner_news") optInPartners: Boolean): Credentials
}
