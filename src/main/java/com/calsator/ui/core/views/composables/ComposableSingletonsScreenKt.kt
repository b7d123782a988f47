/*
 * Holds ten composable lambdas that draw nothing. They are kept as fields of one object, so each
 * is built once and every reader gets the same instance. Eight of them take a value of any type
 * and a state-aware view model and ignore both. The other two take no arguments.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.mvi.StateAwareViewModel

internal object ComposableSingletonsScreenKt {
    /**
     * The hyphenated backtick names break the property naming inspection, so each field suppresses
     * it. The bodies never read their arguments, so a null first argument is accepted.
     */
    @Suppress(names = ["PropertyName"])
    internal val `lambda-1`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-2`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-3`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-4`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-5`: @Composable () -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-6`: @Composable () -> Unit = { }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-7`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-8`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-9`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }

    @Suppress(names = ["PropertyName"])
    internal val `lambda-10`: @Composable (Any?, StateAwareViewModel<*>) -> Unit = { _, _ -> }
}
