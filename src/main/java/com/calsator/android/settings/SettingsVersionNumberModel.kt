/*
 * Epoxy model that shows the installed app's version as a label such as "v1.2.0 (42)", built from
 * the package's version name and code on each bind.
 */
package com.calsator.android.settings

import android.annotation.SuppressLint
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R.id as ViewIds
import com.calsator.android.ui.epoxy.KotlinHolder

@EpoxyModelClass
abstract class SettingsVersionNumberModel : EpoxyModelWithHolder<SettingsVersionNumberModel.SettingsVersionNumberHolder>() {

    @SuppressLint("SetTextI18n")
    override fun bind(holder: SettingsVersionNumberHolder) {
        super.bind(holder)

        // The version label is read from the installed package, so it follows the build's own
        // version fields.
        val context = holder.tvTitle.context
        // Flags of 0 request no extra package details, since only versionName and versionCode are
        // read.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionCode is deprecated in favour of the long version code, and the suppression keeps
        // the int form.
        @Suppress("DEPRECATION")
        holder.tvTitle.text = "v${info.versionName} (${info.versionCode})"
    }

    class SettingsVersionNumberHolder : KotlinHolder() {
        val tvTitle: TextView by bind(ViewIds.tv_title)
    }
}
