/*
 * Declares Retrofit suspend endpoints for reading and patching team profile fields, registering
 * file uploads, sending file bytes to a given URL and requesting a download link. Most methods
 * default their headers to NetworkManager.getRequestHeaders() and their team id to
 * UserDataManager.currentTeamId, both read anew on each call, so callers usually pass only the
 * profile id and body.
 */
package com.calsator.data.remote.api.team

import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.repositories.team.GetDownloadLinkBody
import com.calsator.domain.repositories.team.S3UploadBody
import com.calsator.domain.repositories.team.S3UploadResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

import okhttp3.RequestBody

interface TeamAPI {
    /**
     * Profiles arrive as untyped maps, so field names and value types are left for callers to
     * interpret.
     */
    @GET("/v2.3/teams/{teamId}/profiles/")
    suspend fun getAllProfileFields(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): List<Map<String, Any>>

    @GET("/v2.3/teams/{teamId}/profiles/{profileId}/")
    suspend fun getProfileFieldsById(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int
    ): Map<String, Any>

    @PATCH("v2.3/teams/{teamId}/profiles/{playerId}/")
    suspend fun updateProfileFields(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("playerId") playerId: Int,
        @Body fields: Map<String, @JvmSuppressWildcards Any>
    ): Map<String, Any>

    @POST("/v2.2/s3-uploads/")
    suspend fun uploadFiles(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Body body: List<S3UploadBody>
    ): List<S3UploadResponse>

    @PUT
    suspend fun uploadFileToS3(
        @Header("Content-Disposition") header: String,
        @Url url: String,
        @Body file: RequestBody
    )

    /**
     * The response body is returned as a plain String.
     */
    @POST("/v2.3/teams/{teamId}/profiles/{profileId}/download/")
    suspend fun askForFileDownloadLink(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Body body: GetDownloadLinkBody
    ): String
}
