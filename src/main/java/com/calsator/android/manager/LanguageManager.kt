/*
 * Builds localized legal-page URLs by joining a fixed site address, a language code taken from the
 * device's primary locale, and a page path. A locale whose language is not in the supported list
 * falls back to the first entry, en.
 */
package com.calsator.android.manager

import android.content.Context

import androidx.core.os.ConfigurationCompat

object LanguageManager {

    /**
     * Order matters: getLanguage falls back to the first entry.
     */
    private val supportedLanguages = arrayOf(
            "en",
            "fr",
            "nl",
            "es",
            "it",
            "pt",
            "lt",
            "de"
    )

    /**
     * Each path starts and ends with a slash, so buildURL can join it straight after the language
     * code.
     */
    private const val PRIVACY_POLICY = "/privacy-policy/"
    private const val REFERRAL_TERMS_OF_USE = "/referral/terms-of-use/"
    private const val TERMS_OF_USE = "/terms-of-use/"

    private fun buildURL(context: Context, path: String): String {
        val language = getLanguage(context)
        return "https://www.teamapp.example/$language$path"
    }

    private fun getLanguage(context: Context): String {
        // Only the first locale in the configuration's list is read, and !! throws if that list is
        // empty. For example, fr-CA yields fr and a URL ending in /fr/privacy-policy/, while ja is
        // not listed and yields en.
        val language = ConfigurationCompat.getLocales(context.resources.configuration)[0]!!.language.lowercase()
        return if (language !in supportedLanguages) supportedLanguages.first() else language
    }

    fun getPrivacyPolicyURL(context: Context): String = buildURL(context, PRIVACY_POLICY)

    fun getReferralTermsOfUseURL(context: Context): String = buildURL(context, REFERRAL_TERMS_OF_USE)

    fun getTermsOfUseURL(context: Context): String = buildURL(context, TERMS_OF_USE)

}
