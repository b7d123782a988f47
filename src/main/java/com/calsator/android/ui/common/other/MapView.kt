/*
 * Provides a Google Maps MapView for Compose that is kept for the life of the composition and
 * follows the lifecycle of its owner.
 */
package com.calsator.android.ui.common.other

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.maps.MapView

/**
 * A MapView kept across recompositions and driven by the lifecycle of the composition's owner, as
 * MapView needs its lifecycle calls forwarded.
 */
@Composable
fun rememberMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    // remember has no keys, so the same MapView survives every recomposition, even if the context
    // changes.
    val mapView = remember { MapView(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle and the view, so a new lifecycle owner removes the old observer and
    // registers a fresh one.
    DisposableEffect(lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // An empty Bundle is passed, so no earlier map state is restored.
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> {}
            }
        }
        // An observer added to a lifecycle already past CREATED first receives the missed events
        // in order, so the view still gets onCreate, onStart and onResume.
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    return mapView
}
