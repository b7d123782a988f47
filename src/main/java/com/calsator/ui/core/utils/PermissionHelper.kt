/*
 * Works out which runtime permissions a picture action still lacks, based on API level and current
 * grants. An empty array means the caller can proceed. For notifications, Android 13+ requests
 * POST_NOTIFICATIONS, while older versions, or a permission already granted, open the notification
 * settings instead.
 */
package com.calsator.ui.core.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.notification.warning.NotificationWarningManager

object PermissionHelper {
    /**
     * Keeps, in input order, each permission whose check is not PERMISSION_GRANTED.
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

    fun takePicturePermissions(context: Context): Array<String> {
        // From Android 13 only the camera is checked, and older versions also check write storage.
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

    fun requestNotificationPermission(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NavigationManager.openNotificationSettings()
        } else {
            // Called before the permission check, so the warning manager is told of a request even
            // when settings open instead.
            NotificationWarningManager.didLaunchNotificationRequest()
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The cast throws unless the context is an Activity. Request code 1 identifies the
                // result.
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1
                )
            } else {
                NavigationManager.openNotificationSettings()
            }
        }
    }
}
