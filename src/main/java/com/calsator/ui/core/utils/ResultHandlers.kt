/*
 * Runs data calls on IO coroutines and hands each outcome to a callback as a kotlin Result on the
 * Main dispatcher. fetchData and fetchDataFromMultipleSources both go through resultOf, which
 * checks connectivity before running the query. collectData instead collects a Flow, with retries.
 * On a final failure, every path runs the same steps in order: a token refresh attempt for
 * Unauthorized errors, then optional user feedback from handleException, then the failure is
 * passed to the caller. The isTryingToGetNewAccessToken flag is shared by all callers, so
 * concurrent failures start at most one refresh at a time.
 */
package com.calsator.ui.core.utils

import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.domain.repositories.auth.AuthMethod
import com.calsator.domain.repositories.auth.AuthRepository
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import java.util.concurrent.CancellationException
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ResultHandlers : KoinComponent {

    @Volatile
    private var isTryingToGetNewAccessToken = false
    private val authRepository: AuthRepository by inject()

    private fun handleException(ex: Throwable) {
        // Chooses the user feedback by exception type. CancellationException only shows a toast in
        // debug builds, and any unlisted type gets the generic message.
        when (ex) {
            is BusinessException.UnregisteredError -> Toaster.error(ex.error)
            is BusinessException.ForbiddenAccess -> NavigationManager.backHomeAfterForbiddenAccess(ex.message)
            is BusinessException.BuiltInMessage -> {
                toastOnUIThread(R.string.unexpectedError, 1)
                Logger.error("Handler", ex.message, ex)
            }
            is BusinessException.ServerNotReachable -> toastOnUIThread(R.string.serverUnreachable, 1)
            is CancellationException -> {
                if (isDebug()) {
                    toastOnUIThread("DEBUG: ${ex.message}")
                }
            }
            else -> {
                if (isDebug()) {
                    toastOnUIThread("DEBUG: ${ex.message} (user see error generic here)")
                } else {
                    toastOnUIThread(R.string.unexpectedError, 1)
                }
            }
        }
    }

    // On an unauthorized error, tries once to log in again with the refresh token;
    // if that fails, the account is cleared and the user is sent back to the welcome screen.
    private suspend fun tryToReLogIfUnauthorized(ex: Throwable) {
        if (ex !is BusinessException.Unauthorized) {
            return
        }

        synchronized(this) {
            if (isTryingToGetNewAccessToken) {
                return
            }

            isTryingToGetNewAccessToken = true
        }

        // runCatching turns any failure of logIn into isFailure, so a refused refresh ends in the
        // cleanup below instead of propagating.
        val result = runCatching {
            val token = AuthMethod.RefreshToken(UserDataManager.refreshToken ?: "")
            authRepository.logIn(token)
        }

        if (result.isFailure) {
            NavigationManager.cleanAccount()
            NavigationManager.goTo(Destination.WELCOME, isReplacing = true)
            toastOnUIThread(R.string.disconnectedError, 1)
        }
        isTryingToGetNewAccessToken = false
    }

    fun <T> collectData(
        coroutineScope: CoroutineScope,
        handleError: Boolean = true,
        afterMillis: Long? = null,
        numberOfTry: Int = 1,
        millisBetweenTries: Long = 500,
        source: suspend () -> Flow<T>,
        onResult: ((Result<T>) -> Unit)
    ) = coroutineScope.launch(Dispatchers.IO) {
        afterMillis?.let {
            delay(it)
        }
        var numberOfTries = numberOfTry
        // With numberOfTry = 3, the first two failures each wait millisBetweenTries (500 ms) and
        // the third is reported. A value of 0 or less skips the loop, and onResult is never
        // called.
        while (numberOfTries > 0) {
            try {
                // A retry collects the flow again from the start, so values emitted before a
                // failure may reach onResult again.
                source().collect {
                    withContext(Dispatchers.Main) {
                        onResult(success(it))
                    }
                }
                // The flow completed normally, so the loop stops without using any remaining
                // tries.
                break
            } catch (ex: Throwable) {
                numberOfTries -= 1
                if (numberOfTries > 0) {
                    delay(millisBetweenTries)
                } else {
                    // Runs only after the last try fails, so failures that are retried trigger no
                    // refresh and no toast.
                    tryToReLogIfUnauthorized(ex)
                    if (handleError) {
                        handleException(ex)
                    }
                    withContext(Dispatchers.Main) {
                        onResult(failure(ex))
                    }
                    break
                }
            }
        }
    }

    fun <T> fetchData(
        coroutineScope: CoroutineScope,
        handleError: Boolean = true,
        source: suspend () -> T,
        onResult: ((Result<T>) -> Unit)
    ) = coroutineScope.launch(Dispatchers.IO) {
        val result = resultOf(
            handleError = handleError,
            query = source
        )

        withContext(Dispatchers.Main) {
            onResult(result)
        }
    }

    fun <T1, T2> fetchDataFromMultipleSources(
        coroutineScope: CoroutineScope,
        handleError: Boolean = true,
        source1: suspend () -> T1,
        source2: suspend () -> T2,
        onResult: ((Result<Pair<T1, T2>>) -> Unit)
    ) = coroutineScope.launch(Dispatchers.IO) {
        // source2 starts only after source1 returns. If source1 throws, source2 is never called
        // and a single failure is reported.
        val result = resultOf(
            handleError = handleError,
            query = { Pair(source1(), source2()) }
        )

        withContext(Dispatchers.Main) {
            onResult(result)
        }
    }

    suspend fun <T> resultOf(
        handleError: Boolean = true,
        query: suspend () -> T
    ): Result<T> {
        return try {
            // The thrown exception lands in this function's own catch, so being offline gets the
            // same refresh check, feedback and failure result as a failed query.
            if (!isInternetConnected()) {
                throw BusinessException.InternetNotReachable
            }
            success(query())
        } catch (ex: Throwable) {
            tryToReLogIfUnauthorized(ex)
            if (handleError) {
                handleException(ex)
            }
            failure(ex)
        }
    }

}
