/*
 * Manages download links for documents kept in profile fields, caching the last link in PrefUtils
 * under a key built from the profile and document ids. Deleting a document clears both the profile
 * field and its cached link. Fetching a link emits the cached one first, if there is one, then
 * asks the server for a fresh link, emits it, and caches it.
 */
package com.calsator.data.repositories

import com.calsator.data.remote.api.team.TeamAPI
import com.calsator.data.remote.services.ProfileFieldsService
import com.calsator.domain.repositories.documents.CannotReachNewUrl
import com.calsator.domain.repositories.documents.DocumentRepository
import com.calsator.domain.repositories.documents.DocumentVersion
import com.calsator.domain.repositories.documents.UrlAndVersion
import com.calsator.domain.repositories.team.GetDownloadLinkBody
import com.calsator.ui.core.utils.PrefUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DocumentRepositoryImpl(
    private val teamAPI: TeamAPI,
    private val profileFieldsService: ProfileFieldsService,
) : DocumentRepository {


    /**
     * For example, profileId 7 and documentId "cv" give "7_document_cv". A null documentId becomes
     * "7_document_null" through the string template.
     */
    private fun getDocumentKey(profileId: Int, documentId: String?) =
        "${profileId}_document_${documentId}"

    override suspend fun deleteDocument(profileId: Int, documentId: String?) {
        // Mapping the document id to null clears that profile field on the server.
        profileFieldsService.updateProfileFields(profileId, mapOf(documentId to null))
        val key = getDocumentKey(profileId, documentId)
        PrefUtils.edit().putString(key, null).apply()
    }

    override suspend fun getDownloadLinkOfDocument(
        documentId: String,
        profileId: Int
    ): Flow<UrlAndVersion> = flow {
        val key = getDocumentKey(profileId, documentId)
        val url = PrefUtils.getString(key)
        // An empty stored string counts as no cached link.
        if (!url.isNullOrEmpty())  {
            emit(UrlAndVersion(url, DocumentVersion.Cached))
            // Waits 800 ms after emitting the cached link before asking the server for a new one.
            delay(800)
        }

        val newUrl = try {
            // substringBefore('?') drops the query part, so "a/b?x=1" becomes "a/b". A link with
            // no '?' is kept whole.
            teamAPI.askForFileDownloadLink(
                profileId = profileId, body = GetDownloadLinkBody(id = documentId)
            ).substringBefore('?')
        } catch (exception: Exception) {
            // Any failure to fetch the link, including one after a cached value was emitted,
            // ends the flow with CannotReachNewUrl.
            throw CannotReachNewUrl
        }
        emit(UrlAndVersion(newUrl, DocumentVersion.Latest))
        // The link is cached only after the collector has handled the Latest value.
        PrefUtils.edit().putString(key, newUrl).apply()
    }

}
