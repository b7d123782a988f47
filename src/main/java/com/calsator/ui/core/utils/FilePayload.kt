/*
 * Describes a file to fetch: its URL, local name and storage location.
 */
package com.calsator.ui.core.utils

data class FilePayload(
    val fileName: String,
    val useCacheDirectory: Boolean,
    val url: String
)
