package com.calsator.android.manager

import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager

import com.calsator.android.data.db.DatabaseManager

/**
 * Check update on application.
 */
object VersionManager {

    /**
     * Permit to keep last version name used
     */
    private const val APP_VERSION_NAME = "app_version_name"

    /**
     * Once app launch check if a new version have been install. If so, store the new version name
     * and drop the internal database.
     *
     * @param context the context
     */
    fun onAppLaunch(context: Context) {
        val currentVersionName: String?

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            currentVersionName = packageInfo.versionName
            // The stored default "0.0" makes a first launch count as an update, so the database is
            // dropped once.
            if (getLastVersionNameStored(context) != currentVersionName) {
                //app update
                saveNewVersionName(context, currentVersionName)
                // The new version is saved before the drop, so a crash during the drop does not
                // repeat it on the next launch.
                dropAllDatabase()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package cannot be found, the check is skipped and the database kept.
            e.printStackTrace()
        }

    }

    /**
     * Gets saved last version name.
     *
     * @param context the context
     * @return the last version name stored
     */
    private fun getLastVersionNameStored(context: Context): String? {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        // With the default, a fresh install never equals the current version name.
        return sharedPref.getString(APP_VERSION_NAME, "0.0")
    }

    /**
     * Save the latest version name.
     *
     * @param context         the context
     * @param currentVersionName the version name
     */
    private fun saveNewVersionName(context: Context, currentVersionName: String?) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit().putString(APP_VERSION_NAME, currentVersionName).apply()
    }

    fun dropAllDatabase() {
        // Every Room table is emptied at once, in one transaction on the caller's thread, so that
        // what is stored after the drop stays; the schema stays.
        DatabaseManager.database.clearAllTables()
    }
}
