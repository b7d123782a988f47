/*
 * Lists the runtime permissions still to request before picking or taking a picture. Each public
 * method chooses the permissions for the running Android version, and getNotGranted keeps those
 * not yet granted, so an empty array means nothing needs asking.
 */
package com.calsator.android.utils

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

object PermissionHelper {
    /**
     * Keeps the order given, and the result is empty when every permission is already granted.
     */
    private fun getNotGranted(context: Context, vararg permissions: String): Array<String> {
        return permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PermissionChecker.PERMISSION_GRANTED
        }.toTypedArray()
    }

    /**
     * From Android 13 onward the storage permissions are never granted, and the system picker
     * needs none, so nothing is asked there.
     */
    fun selectPicturePermissions(context: Context): Array<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return emptyArray()
        return getNotGranted(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * From Android 13 only the camera is checked. Before that, writing to external storage is
     * checked as well.
     */
    fun takePicturePermissions(context: Context): Array<String> {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.CAMERA)
        } else {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }.toTypedArray()
        return getNotGranted(context, *permissions)
    }
}
