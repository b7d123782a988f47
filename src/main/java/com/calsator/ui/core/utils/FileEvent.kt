/*
 * Events that request a file fetch; FetchFile carries the payload.
 */
package com.calsator.ui.core.utils

sealed interface FileEvent {
    data class FetchFile(val payload: FilePayload) : FileEvent
}
