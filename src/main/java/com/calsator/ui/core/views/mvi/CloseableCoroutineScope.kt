package com.calsator.ui.core.views.mvi

import java.io.Closeable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A CoroutineScope that can be closed, which cancels all its existing coroutines.
 */
class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : Closeable, CoroutineScope {
    /**
     * Cancels the context's Job, so every coroutine launched in this scope stops; the scope cannot
     * be reused after closing.
     */
    override fun close() = coroutineContext.cancel()
}
