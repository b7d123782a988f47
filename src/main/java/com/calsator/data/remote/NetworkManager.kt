/*
 * Builds and owns the one OkHttp client and Retrofit instance the app uses to reach its REST
 * backend, and exposes one lazily created service per API interface. init must run before any
 * service is touched. It sets up the client with three interceptors, in this order: one that fails
 * unauthenticated or placeholder-id requests locally, one that refreshes the access token on a 401
 * and retries, and a logger that is added only in debug builds. Callers build header maps with
 * getRequestHeaders and multipart pieces with the part helpers. The access token, refresh token
 * and impersonated id are all read from UserDataManager when each request runs.
 */
package com.calsator.data.remote

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.google.gson.Gson
import com.calsator.android.R
import com.calsator.data.remote.api.AuthenticationAPI
import com.calsator.data.remote.api.ChoresAPI
import com.calsator.data.remote.api.ClubAPI
import com.calsator.data.remote.api.DataAPI
import com.calsator.data.remote.api.EventAPI
import com.calsator.data.remote.api.ForumAPI
import com.calsator.data.remote.api.JavaAPI
import com.calsator.data.remote.api.LiveStatsAPI
import com.calsator.data.remote.api.NotificationsAPI
import com.calsator.data.remote.api.PaymentAPI
import com.calsator.data.remote.api.PlayerAPI
import com.calsator.data.remote.api.SpecialOpsAPI
import com.calsator.data.remote.api.StatsAPI
import com.calsator.data.remote.api.TeamAPI
import com.calsator.data.remote.dtos.responses.LoginResponse
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.toastOnUIThread
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.utils.FileUtils
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.isDebug
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import java.io.File
import java.util.Scanner
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkManager {
    const val TAG = "NetworkManager"

    const val clientId: String = "YOUR_CLIENT_ID"
    const val clientSecret: String = "YOUR_CLIENT_SECRET"

    /**
     * Assigned only by initHttpClient; reading it earlier, including through retrofit or
     * cancelAllRequests, throws UninitializedPropertyAccessException.
     */
    lateinit var httpClient: OkHttpClient
    var isBlocked = false

    // ---------------------------------------------
    // Manage API services
    // ---------------------------------------------

    private val retrofit: Retrofit by lazy {
        // Built on first access to any API property below, using whatever httpClient holds at that
        // moment, so init must come first; Kotlin's default lazy is synchronized, so concurrent
        // first accesses share one instance.
        Retrofit.Builder()
            .baseUrl("https://api.calsator.net/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .build()
    }

    val authenticationAPI: AuthenticationAPI by lazy {
        retrofit.create(AuthenticationAPI::class.java)
    }

    val teamAPI: TeamAPI by lazy {
        retrofit.create(TeamAPI::class.java)
    }

    val clubAPI: ClubAPI by lazy {
        retrofit.create(ClubAPI::class.java)
    }

    val playerAPI: PlayerAPI by lazy {
        retrofit.create(PlayerAPI::class.java)
    }

    val eventAPI: EventAPI by lazy {
        retrofit.create(EventAPI::class.java)
    }

    val statsAPI: StatsAPI by lazy {
        retrofit.create(StatsAPI::class.java)
    }

    val liveStatsAPI: LiveStatsAPI by lazy {
        retrofit.create(LiveStatsAPI::class.java)
    }

    val choresAPI: ChoresAPI by lazy {
        retrofit.create(ChoresAPI::class.java)
    }

    val paymentAPI: PaymentAPI by lazy {
        retrofit.create(PaymentAPI::class.java)
    }

    val forumAPI: ForumAPI by lazy {
        retrofit.create(ForumAPI::class.java)
    }

    val notificationsAPI: NotificationsAPI by lazy {
        retrofit.create(NotificationsAPI::class.java)
    }

    val dataAPI: DataAPI by lazy {
        retrofit.create(DataAPI::class.java)
    }

    val specialOpsAPI: SpecialOpsAPI by lazy {
        retrofit.create(SpecialOpsAPI::class.java)
    }

    val javaAPI: JavaAPI by lazy {
        retrofit.create(JavaAPI::class.java)
    }

    // ---------------------------------------------
    // Init service
    // ---------------------------------------------

    fun init(context: Context) {
        initHttpClient(context)
    }

    // ---------------------------------------------
    // Helpers
    // ---------------------------------------------

    /*
     * Short-circuit requests that carry an Authorization header without a stored token,
     * or that target a placeholder id.
     */
    private fun getAuthorizationErrorInterceptor(): Interceptor {
        // Because it is added first, a request it rejects never reaches the refresh interceptor or
        // the logger.
        return Interceptor { chain ->

            val hasHeaderAuthKey = chain.request().headers.names().contains("Authorization")
            val hasAuthKey = UserDataManager.getAccessToken()?.isNotEmpty() ?: false

            val hasOneTimeToken = chain.request().url.toString().let {
                it.contains("teams/-1") || it.contains("events/-1") || it.contains("profiles/-1")
            }

            // A request proceeds only when it does not carry an Authorization header without a
            // stored token, and its URL has no "-1" placeholder id; for example, a header present
            // with a null or empty stored token gives hasHeaderAuthKey true and hasAuthKey false,
            // so it is answered locally.
            if (!(hasHeaderAuthKey && !hasAuthKey) && !hasOneTimeToken) {
                chain.proceed(chain.request())
            } else {
                // The synthesized response goes back to the caller as an unsuccessful response
                // with code 599 and an empty body, without any network traffic.
                Response.Builder()
                    .code(599) // Fake custom response code
                    .protocol(Protocol.HTTP_2)
                    .message("Error")
                    .body(
                        "".toResponseBody(
                            // Fake response body
                            "text/html; charset=utf-8".toMediaType()
                        )
                    )
                    .request(chain.request()) // Initial request failing
                    .build()
            }
        }
    }

    /*
     * Intercept request errors.
     */
    private fun getRequestErrorInterceptor(context: Context): Interceptor {
        return Interceptor { chain ->

            var request = chain.request()
            var response = chain.proceed(request)

            // Only a 401 starts the refresh; every other status, including other errors, is
            // returned unchanged.
            if (response.code == 401) {
                // Expired access token
                response.close()

                // Refresh token
                val requestRefresh =
                    authenticationAPI.loginWithToken(
                        refreshTokenId = UserDataManager.getRefreshToken() ?: ""
                    ).request()

                // The refresh request is taken from the Retrofit call without executing it and is
                // sent through chain.proceed, so it skips the authorization check and this
                // interceptor and cannot trigger a nested refresh; a missing refresh token is sent
                // as an empty string.
                val responseRefresh = chain.proceed(requestRefresh)

                if (responseRefresh.isSuccessful) {
                    // Update stored access token
                    responseRefresh.body?.let { body ->

                        val loginResponse = Gson().fromJson(
                            getSerializedError(body),
                            LoginResponse::class.java
                        )

                        // The whole refresh body is read as text and parsed as a LoginResponse
                        // before being stored, so the retry below picks up the new token from
                        // UserDataManager.
                        UserDataManager.saveAccessToken(loginResponse)

                        // Retry request
                        request = chain.request()
                            .newBuilder().apply {
                                // The retry copies the headers of the original request, and an
                                // Authorization header is updated with the newly stored token.
                                headers(request.headers)
                                if (request.header("Authorization") != null) {
                                    UserDataManager.getAccessToken()?.let {
                                        header("Authorization", "Bearer $it")
                                    }
                                }
                            }.build()

                        // Closed only after its body has been fully read, which releases the
                        // connection before the retry is sent.
                        responseRefresh.close()

                        // The retry's response replaces the original 401 as the result, even if it
                        // fails again; it is not refreshed a second time.
                        response = chain.proceed(request)
                    }
                } else {
                    responseRefresh.close()

                    // Log out
                    NetworkManager.cancelAllRequests()

                    // A failed refresh cancels every call on the client, clears the account, and
                    // returns to the welcome screen with the back stack cleared; the caller still
                    // receives the 401 response.
                    NavigationManager.cleanAccount(context)
                    NavigationManager.goTo(context, Destination.WELCOME, clearTop = true)

                    R.string.error_session_expired.toastOnUIThread(Toast.LENGTH_LONG)
                }
            }

            response
        }
    }

    private fun getLoggingInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()

            // Added after the refresh interceptor, so it also logs the refresh call and the retry
            // that interceptor sends.
            Logger.debug("##NETWORK##", "Launch request : ${request.method} ${request.url}")

            val response = chain.proceed(request)

            Logger.debug(
                "##NETWORK##",
                "Response for : ${request.method} ${request.url} : ${response.code}"
            )

            response
        }
    }

    // ---------------------------------------------
    // Manage Http Client
    // ---------------------------------------------

    private fun initHttpClient(context: Context) {
        OkHttpClient.Builder()
            .addInterceptor(getAuthorizationErrorInterceptor())
            .addInterceptor(getRequestErrorInterceptor(context)).apply {
                // Each limit is 60 seconds; callTimeout bounds the whole call, including any
                // refresh and retry made inside the interceptors.
                readTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                callTimeout(60, TimeUnit.SECONDS)

                if (isDebug()) {
                    addInterceptor(getLoggingInterceptor())
                }
            }.build()
            .apply { httpClient = this }
    }

    fun cancelAllRequests() {
        // Cancels both queued and in-flight calls on the dispatcher of the shared client.
        httpClient.dispatcher.cancelAll()
    }

    // ---------------------------------------------
    // Manage requests headers
    // ---------------------------------------------

    // Add up to 4 headers to client requests
    // - User Agent: App identity + device name & version
    // - Accept Language: Language identity of the user
    // - Authorization: Unique authorization key to identify the user
    // - X-Impersonated-Id: Impersonated profile, when allowed and set
    fun getRequestHeaders(
        hasToken: Boolean = true,
        impersonatedAllowed: Boolean = true,
        forcedImpersonatedId: Int? = null
    ): Map<String, String> {
        // For example, with a stored token "abc", impersonated id 0 and default arguments, the map
        // holds User-Agent, Accept-Language and "Authorization: Bearer abc", but no
        // X-Impersonated-Id.
        return mutableMapOf<String, String>().apply {

            set("User-Agent", getUserAgent())
            set("Accept-Language", LocaleUtils.getLanguageCode())

            if (hasToken) {
                UserDataManager.getAccessToken()?.let {
                    set("Authorization", "Bearer $it")
                }
            }

            // A forced id takes precedence over the stored one; an id of 0 means no impersonation,
            // and impersonatedAllowed = false suppresses the header for any id.
            val impersonatedId = forcedImpersonatedId ?: UserDataManager.getImpersonatedId()
            if ((impersonatedId != 0) && impersonatedAllowed) {
                set("X-Impersonated-Id", impersonatedId.toString())
            }
        }
    }

    private fun getUserAgent():  String {
        // Produces the system http.agent value followed by the app name and version, then the
        // platform and device name in parentheses.
        return java.lang.String.format(
            "%s CalsaTor/%s (Android; %s)",
            System.getProperty("http.agent"),
            "4.15.9",
            getDeviceName()
        )
    }

    private fun getSerializedError(errorBody: ResponseBody): String {
        // The "\A" delimiter matches only at the start of input, so the first token is the whole
        // stream; an empty body yields "".
        val s = Scanner(errorBody.charStream()).useDelimiter("\\A")
        return if (s.hasNext()) s.next() else ""
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker: MANUFACTURER "Maker" with MODEL "Maker X1" gives "Maker X1",
        // while MODEL "X1" gives "Maker X1". The check is case-sensitive.
        return if (model.startsWith(manufacturer)) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    // ---------------------------------------------
    // MultiPart Parameters
    // ---------------------------------------------

    fun getTextPart(text: String): RequestBody {
        // Plain-text body, used for the non-file fields of multipart requests.
        return text.toRequestBody("text/plain".toMediaType())
    }

    fun getImagePart(file: File, name: String = "attachments"): MultipartBody.Part {
        // Falls back to image/jpeg when FileUtils cannot determine a MIME type; the form field
        // defaults to "attachments", and the part takes its file name from the file itself.
        val mediaType = (FileUtils.getMimeType(file) ?: "image/jpeg").toMediaType()

        return MultipartBody.Part.createFormData(
            name, file.name,
            file.asRequestBody(mediaType)
        )
    }
}
