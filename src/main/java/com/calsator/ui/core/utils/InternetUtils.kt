/*
 * Reports whether the device has a usable connection, using the application context from
 * CalsaTorApp and choosing a check by SDK level.
 */
package com.calsator.ui.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.calsator.CalsaTorApp

fun isInternetConnected(): Boolean {
    val connectivityManager = CalsaTorApp.applicationContext.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        isInternetConnectedPostMarshmallow(connectivityManager)
    } else {
        isInternetConnectedPreMarshmallow(connectivityManager)
    }
}

/**
 * Below Android M the deprecated activeNetworkInfo is used, and a null network info counts as
 * disconnected.
 */
@Suppress("Deprecation")
private fun isInternetConnectedPreMarshmallow(connectivityManager: ConnectivityManager): Boolean {
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/**
 * Only Wi-Fi and cellular transports count, so an Ethernet-only network returns false. No active
 * network or no capabilities also gives false.
 */
private fun isInternetConnectedPostMarshmallow(connectivityManager: ConnectivityManager): Boolean {
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    return networkCapabilities?.let {
        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    } == true
}
