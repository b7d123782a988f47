/*
 * Gives process-wide access to one HTTP client and a set of API interfaces, each resolved lazily
 * from Koin on first read, so Koin must be started before any property is touched. It also builds
 * the header map for requests from the user agent, the locale language, the stored access token
 * and an impersonation id. Small helpers wrap files and text as request bodies for multipart
 * uploads, and cancelAllRequests acts on the same injected client.
 */
package com.calsator.data.remote.networking

import android.os.Build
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
import com.calsator.data.remote.api.team.TeamAPILegacy
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.utils.FileUtils
import com.calsator.ui.core.utils.LocaleUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

object NetworkManager: KoinComponent {
    val httpClient: OkHttpClient by inject()

    val authenticationAPI: AuthenticationAPI by inject()
    val teamAPI: TeamAPILegacy by inject()
    val clubAPI: ClubAPI by inject()
    val playerAPI: PlayerAPI by inject()
    val eventAPI: EventAPI by inject()
    val statsAPI: StatsAPI by inject()
    val liveStatsAPI: LiveStatsAPI by inject()
    val choresAPI: ChoresAPI by inject()
    val paymentAPI: PaymentAPI by inject()
    val forumAPI: ForumAPI by inject()
    val notificationsAPI: NotificationsAPI by inject()
    val dataAPI: DataAPI by inject()
    val specialOpsAPI: SpecialOpsAPI by inject()
    val javaAPI: JavaAPI by inject()

    var isBlocked: Boolean = false

    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the maker: manufacturer "Maker" with model "Maker X1" gives "Maker
            // X1", while model "X1" gives "Maker X1" too.
            return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
        }

    fun getImagePart(file: File, name: String = "attachments"): MultipartBody.Part {
        val mimeType = FileUtils.getMimeType(file) ?: "image/jpeg" // Default fallback if MIME type is null
        val mediaType = mimeType.toMediaType()
        val requestFile = file.asRequestBody(mediaType)
        // Builds a form-data part whose field is name, "attachments" by default, and whose
        // filename is the file's own name.
        return MultipartBody.Part.createFormData(name, file.name, requestFile)
    }

    private val userAgent: String
        get() = "${System.getProperty("http.agent")} CalsaTor/4.16.18 (Android; $deviceName)"

    fun cancelAllRequests() {
        // Cancels every queued and running call made through the dispatcher of this shared client.
        httpClient.dispatcher.cancelAll()
    }

    fun getRequestHeaders(hasToken: Boolean = true, impersonatedAllowed: Boolean = true, forcedImpersonatedId: Int? = null): Map<String, String> {
        val headers = HashMap<String, String>()

        // User Agent
        headers["User-Agent"] = userAgent

        // Accept-Language (User locale)
        headers["Accept-Language"] = LocaleUtils.getLanguageCode()

        // Authorization Token
        if (hasToken) {
            // A null stored token adds no Authorization header even when hasToken is true.
            UserDataManager.accessToken?.let { headers["Authorization"] = "Bearer $it" }
        }

        // Impersonated ID (Optional)
        val impId = forcedImpersonatedId ?: UserDataManager.impersonatedId
        // A forced id overrides the stored one, so forced 5 with stored 3 sends "5". A value of 0
        // sends no header, and neither does impersonatedAllowed false.
        if (impId != 0 && impersonatedAllowed) {
            headers["X-Impersonated-Id"] = impId.toString()
        }

        return headers
    }

    fun getTextPart(text: String): RequestBody {
        return text.toRequestBody("text/plain".toMediaType())
    }
}
