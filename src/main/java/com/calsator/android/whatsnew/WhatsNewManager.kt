/*
 * Decides whether to show a what's-new dialog for the installed version, using only resource data.
 * checkWhatsNewDisplay builds a configuration from resources: a display id, a list of target
 * version names, and items read from numbered typed arrays. It shows the dialog only when the
 * installed version name is one of the targets and the id in preferences differs from the resource
 * id. setWhatsNewAsSeen stores that id, which blocks the dialog until the resource id changes.
 * skipWhatsNewUntilNextVersion stores the id without showing anything.
 */
package com.calsator.android.whatsnew

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.cyrillrx.core.preferences.PreferencesHelper
import com.calsator.android.R
import com.calsator.android.utils.putAny

object WhatsNewManager {

    private const val LAST_DISPLAY_ID_KEY = "last_displayed_wn_uid"

    fun checkWhatsNewDisplay(activity: AppCompatActivity) {
        val configuration = getConfiguration(activity)
        val target = configuration.targetVersions
        var showWhatsNewForCurrentVersion = false
        val currentVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        for (version in target) {
            // Each target version is compared whole with the installed version.
            if (currentVersion == version) {
                showWhatsNewForCurrentVersion = true
            }
        }

        // Both conditions must hold. Giving wn_display_uid a new value lets the dialog show again
        // for a version that is already targeted.
        if (showWhatsNewForCurrentVersion && getLastDisplayedId(activity) != configuration.displayUID) {
            displayWhatsNew(activity, configuration)
        }
    }

    @SuppressLint("ResourceType")
    private fun getConfiguration(context: Context): WhatsNewConfiguration {
        val displayUID = context.resources.getString(R.string.wn_display_uid)
        val targetVersion = context.resources.getStringArray(R.array.wn_target_versions)
        val typedArrays = getMultiTypedArray(context, "wn_items")

        val itemList = ArrayList<WhatsNewItem>()
        for (typedArray in typedArrays) {
            // Each item array holds four strings. Below API 23 the title and message come from
            // indexes 0 and 2; from API 23 on they come from indexes 1 and 3. On SDK 21, for
            // example, the title is read from index 0.
            val title = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) typedArray.getString(0) else typedArray.getString(1)
            val message = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) typedArray.getString(2) else typedArray.getString(3)
            itemList.add(WhatsNewItem(title, message))
            typedArray.recycle()
        }

        val items = itemList.toTypedArray()

        return WhatsNewConfiguration(displayUID, targetVersion.toList(), items.toList())
    }

    private fun getMultiTypedArray(context: Context, arrayName: String): List<TypedArray> {
        val typedArrays = ArrayList<TypedArray>()
        try {
            var i = 0
            while (true) {
                // Array resources are found by name through reflection: wn_items_0, wn_items_1,
                // and so on. The scan stops at the first missing index, when the lookup throws and
                // the catch returns what was collected. If only wn_items_0 and wn_items_1 exist,
                // the lookup for wn_items_2 throws and two arrays are returned.
                val id = R.array::class.java.getField(arrayName + "_" + i).getInt(null)
                val typedArray = context.resources.obtainTypedArray(id)
                typedArrays.add(typedArray)
                i++
            }
        } catch (t: Throwable) {
            return typedArrays
        }

    }

    private fun getLastDisplayedId(context: Context): String? {
        return PreferencesHelper.getString(context, LAST_DISPLAY_ID_KEY)
    }

    private fun setWhatsNewAsSeen(context: Context, configuration: WhatsNewConfiguration) {
        PreferencesHelper.getEditor(context).putString(LAST_DISPLAY_ID_KEY, configuration.displayUID).apply()
    }

    /**
     * Rebuilds the configuration from resources only to read its current display id.
     */
    fun skipWhatsNewUntilNextVersion(context: Context) {
        setWhatsNewAsSeen(context, getConfiguration(context))
    }

    private fun displayWhatsNew(activity: AppCompatActivity, configuration: WhatsNewConfiguration) {
        val dialog = WhatsNewDialog()
        dialog.arguments = Bundle().apply { putAny("configuration", configuration) }
        dialog.show(activity.supportFragmentManager, WhatsNewDialog::class.java.simpleName)
    }
}
