/*
 * Declares the Retrofit endpoints for signing in, registering, resetting a password, revoking a
 * token, handling pending invitations and deleting the account. Each method's header map defaults
 * to a fresh NetworkManager.getRequestHeaders call, because Kotlin evaluates a default argument
 * each time the method is called. The token calls also take the client id and secret from
 * NetworkManager by default. Each method returns an unsent Call, which the caller runs, for
 * example through the process extension, which passes the decoded body to a success callback.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.response.DeleteAccountConfigurationResponse
import com.calsator.android.data.ws.response.LoginResponse
import com.calsator.android.data.ws.response.PendingInvitationResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Sign-in (OAuth2 token grants), registration, password reset, logout, pending invitations and
 * account deletion. Calls on the signed-in user send the token without impersonation; login,
 * registration, reset and revoke send neither.
 */
interface AuthenticationAPI {

    /**
     * Posts to the same path that getDeleteAccountConfiguration reads with GET. Retrofit leaves
     * out a form field whose value is null, so a null description sends only the reason.
     */
    @POST("v2.2/me/delete-confirmation/")
    @FormUrlEncoded
    fun deleteFacebookAccount(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                              @Field("reason") motive: String,
                              @Field("description") details: String?): Call<Void>

    /**
     * The invitation list is fetched with the signed-in user's headers, and the server's answer is
     * decoded into PendingInvitationResponse.
     */
    @GET("v2.2/me/invitations/")
    fun getPendingInvitations(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false)): Call<PendingInvitationResponse>

    /**
     * Accepting and rejecting hit the same invitations/{token}/ path and differ only in the verb,
     * POST here and DELETE below. Retrofit URL-encodes the token into the path segment.
     */
    @POST("v2.2/me/invitations/{token}/")
    fun acceptPendingInvitation(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                                @Path("token") token: String): Call<Void>

    /**
     * Rejection is a DELETE on the path that acceptPendingInvitation posts to, and, like
     * acceptance, it returns no body.
     */
    @DELETE("v2.2/me/invitations/{token}/")
    fun rejectPendingInvitation(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                                @Path("token") token: String): Call<Void>

    /**
     * Reads the delete-confirmation settings with GET, while deleteFacebookAccount posts to the
     * same path.
     */
    @GET("v2.2/me/delete-confirmation/")
    fun getDeleteAccountConfiguration(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false)): Call<DeleteAccountConfigurationResponse>

    /**
     * Retrofit's DELETE annotation forbids a body, so the generic HTTP annotation with hasBody is
     * needed to send form fields.
     */
    @HTTP(method = "DELETE", path = "v2.2/me/", hasBody = true)
    @FormUrlEncoded
    fun deleteAccount(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(true, false),
                      @Field("reason") motive: String,
                      @Field("description") details: String?,
                      @Field("password") password: String?): Call<Void>

    /**
     * The three token calls share one endpoint and differ by grant_type and the credential fields
     * sent.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/access_token/")
    fun facebookLogin(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                      @Field("grant_type") grantType: String = "password",
                      @Field("facebook_access_token") facebookToken: String,
                      @Field("client_type") clientType: String = "android",
                      @Field("client_id") clientId: String = NetworkManager.clientId,
                      @Field("client_secret") clientSecret: String = NetworkManager.clientSecret): Call<LoginResponse>

    /**
     * Keeps the same "password" grant type as facebookLogin and differs only in its credentials:
     * the email goes in the "username" field and the password goes next to it.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/access_token/")
    fun login(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
              @Field("grant_type") grantType: String = "password",
              @Field("username") email: String,
              @Field("password") password: String,
              @Field("client_type") clientType: String = "android",
              @Field("client_id") clientId: String = NetworkManager.clientId,
              @Field("client_secret") clientSecret: String = NetworkManager.clientSecret): Call<LoginResponse>

    /**
     * Exchanges a refresh token for new credentials.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/access_token/")
    fun loginWithToken(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                       @Field("grant_type") grantType: String = "refresh_token",
                       @Field("refresh_token") token: String,
                       @Field("client_type") clientType: String = "android",
                       @Field("client_id") clientId: String = NetworkManager.clientId,
                       @Field("client_secret") clientSecret: String = NetworkManager.clientSecret): Call<LoginResponse>

    /**
     * Sends only the email with unauthenticated headers, and the Void result means that success
     * carries no body.
     */
    @FormUrlEncoded
    @POST("v2.2/me/password/request_reset/")
    fun recoverPassword(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                        @Field("email") email: String): Call<Void>

    /**
     * A null push registration id is left out of the form, so only the token is posted. The path
     * is on v2.1, while the calls on the signed-in user use v2.2.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth2/revoke/")
    fun revoke(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
               @Field("token") token: String, @Field("registration_id") pushToken: String?): Call<Void>

    /**
     * Returns a LoginResponse like the token calls, but it sends no grant_type or client_type.
     * Retrofit form-encodes the two opt-in Booleans as "true" or "false".
     */
    @POST("v2.1/register/")
    @FormUrlEncoded
    fun createUser(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false),
                   @Field("first_name") firstName: String,
                   @Field("last_name") lastName: String,
                   @Field("email") email: String,
                   @Field("password") password: String,
                   @Field("client_id") clientId: String = NetworkManager.clientId,
                   @Field("client_secret") clientSecret: String = NetworkManager.clientSecret,
                   @Field("opt_in_calsator_news") subscribeCalsatorNewsletter: Boolean,
                   @Field("opt_in_partner_news") subscribePartnersNewsletter: Boolean): Call<LoginResponse>
}
