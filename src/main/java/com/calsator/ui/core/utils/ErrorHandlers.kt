package com.calsator.ui.core.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.android.R
import com.calsator.domain.BusinessException
import com.calsator.ui.core.extensions.toastOnUIThread
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.home.HomeActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Unified exception handler allowing the display of error messages to the user.
 * @param context the context used to display a toast in case of error
 * @param ex the exception that was thrown
 */
fun handleException(context: Context, ex: Throwable) {
    when {
        ex is BusinessException.UnregisteredError -> Toaster.error(ex.error)
        // The new task and clear task flags drop the current back stack, so the user lands on a
        // fresh home screen flagged as blocked with the exception message as its title.
        ex is BusinessException.ForbiddenAccess -> with(Intent(context, HomeActivity::class.java)) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("is_blocked", true)
            putExtra("title", ex.message)
            context.startActivity(this)
        }
        // The account is cleaned before navigating to the welcome screen, and the back stack is
        // cleared so the user cannot return to screens of the expired session.
        ex is BusinessException.Unauthorized -> with(NavigationManager) {
            cleanAccount()
            goTo(destination = Destination.WELCOME, shouldClearBackStack = true)
            toastOnUIThread(R.string.error_session_expired, Toast.LENGTH_LONG)
        }
        // Unlike other errors, this one is also logged with its message so the generic toast does
        // not lose the cause.
        ex is BusinessException.BuiltInMessage -> {
            toastOnUIThread(R.string.error_generic, Toast.LENGTH_LONG)
            Logger.error("Handler", ex.message, ex)
        }
        ex is BusinessException.ServerNotReachable -> toastOnUIThread(
            R.string.error_503_message,
            Toast.LENGTH_LONG
        )
        else -> toastOnUIThread(R.string.error_generic, Toast.LENGTH_LONG)
    }
}

/**
 * Execute the [action] function with both values of the pair when the result is a success.
 */
fun <T1, T2> Result<Pair<T1, T2>>.onSuccess(action: (T1, T2) -> Unit): Result<Pair<T1, T2>> {
    // The action runs only on success; a failure is passed through unchanged, so the call can be
    // chained.
    getOrNull()?.let { (first, second) -> action(first, second) }
    return this
}

/**
 * Return a result that will return a success when the request is successful
 *      or a failure otherwise.
 * @param context the context used to check the connection and to handle errors
 * @param handleError whether the exception must be handled or not
 * @param query the source of data.
 * @return a result that returns a success when the request is successful or a failure otherwise.
 */
inline fun <T> CoroutineScope.resultOf(
    context: Context,
    handleError: Boolean = true,
    query: () -> T
): Result<T> = try {
    // The connectivity check sits inside the try so an offline device yields a failure that goes
    // through the same handling path as any query error, rather than escaping to the caller.
    if (!context.isInternetConnected()) throw BusinessException.InternetNotReachable
    Result.success(query())
} catch (error: Throwable) {
    if (error is CancellationException) throw error
    if (handleError) handleException(context, error)
    Result.failure(error)
}

fun <T> AndroidViewModel.collectData(
    handleError: Boolean = true,
    afterMillis: Long? = null,
    source: suspend () -> Flow<T>,
    onResult: (Result<T>) -> Unit
) {
    viewModelScope.launch(Dispatchers.IO) {
        afterMillis?.let { delay(it) }
        try {
            // Each emitted value is handed to the main thread in its own child coroutine, so
            // collection on the IO dispatcher keeps going without waiting for onResult to finish.
            source().collect { result ->
                launch(Dispatchers.Main) { onResult(Result.success(result)) }
            }
        } catch (error: Throwable) {
            // Any failure in the source or during collection ends the flow; the error is handled
            // and reported once on the main thread, after which no further values arrive.
            launch(Dispatchers.Main) {
                // Error handling runs on the main thread here, so toasts and navigation triggered
                // by handleException start from the UI thread.
                if (handleError) handleException(getApplication(), error)
                onResult(Result.failure(error))
            }
        }
    }
}

fun <T> Context.collectData(
    handleError: Boolean = true,
    afterMillis: Long? = null,
    source: suspend () -> Flow<T>,
    onResult: (Result<T>) -> Unit
) {
    doInBackground {
        afterMillis?.let { delay(it) }
        try {
            source().collect { result ->
                launch(Dispatchers.Main) { onResult(Result.success(result)) }
            }
        } catch (error: Throwable) {
            launch(Dispatchers.Main) {
                if (handleError) handleException(this@collectData, error)
                onResult(Result.failure(error))
            }
        }
    }
}

fun <T> Context.fetchData(
    handleError: Boolean = true,
    source: suspend () -> T,
    onResult: (Result<T>) -> Unit
) {
    doInBackground {
        val result = try {
            if (!isInternetConnected()) throw BusinessException.InternetNotReachable
            Result.success(source())
        } catch (error: Throwable) {
            // Unlike the view model variants, errors here are handled on the background coroutine
            // before switching to the main thread.
            if (handleError) handleException(this@fetchData, error)
            Result.failure(error)
        }
        launch(Dispatchers.Main) { onResult(result) }
    }
}

/**
 * The [AndroidViewModel] extension method makes it easier to launch a coroutine, catch errors & return results.
 * @param source the source of data
 * @param onResult the return (could be either success or failure)
 * @param handleError (optional) whether if errors must be handled or not
 */
fun <T> AndroidViewModel.fetchData(
    handleError: Boolean = true,
    afterMillis: Long? = null,
    source: suspend () -> T,
    onResult: (Result<T>) -> Unit,
) {
    viewModelScope.launch(Dispatchers.IO) {
        afterMillis?.let { delay(it) }
        // resultOf is inline, so the suspend source() call compiles inside this coroutine even
        // though the query parameter is not declared suspend.
        val result = resultOf(
            getApplication<Application>(),
            handleError
        ) { source() }
        launch(Dispatchers.Main) { onResult(result) }
    }
}

/**
 * The [Fragment] extension method makes it easier to launch a coroutine, catch errors & return results.
 * @param source the source of data
 * @param onResult the return (could be either success or failure)
 * @param handleError (optional) whether if errors must be handled or not
 */
fun <T> Fragment.fetchData(
    handleError: Boolean = true,
    source: suspend () -> T,
    onResult: (Result<T>) -> Unit,
) {
    doInBackground {
        val result = resultOf(
            requireContext(),
            handleError
        ) { source() }
        launch(Dispatchers.Main) { onResult(result) }
    }
}

/**
 * Fetches both sources one after the other and returns them as a pair,
 *      or the first failure.
 * @param handleError whether the exception must be handled or not
 * @param source1 the source of data 1
 * @param source2 the source of data 2
 * @param onResult the return (could be either success or failure)
 */
fun <T1, T2> Fragment.fetchData(
    handleError: Boolean = true,
    source1: suspend () -> T1,
    source2: suspend () -> T2,
    onResult: (Result<Pair<T1, T2>>) -> Unit,
) {
    doInBackground {
        val result = resultOf(
            requireContext(),
            handleError
        ) { source1() to source2() }
        launch(Dispatchers.Main) { onResult(result) }
    }
}
