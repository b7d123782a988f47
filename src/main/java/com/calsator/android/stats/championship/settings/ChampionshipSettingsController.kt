/*
 * Builds the fixed content of the championship settings list: one header followed by six feature
 * rows, each labelled by its own string resource.
 */
package com.calsator.android.stats.championship.settings

import com.airbnb.epoxy.EpoxyController
import com.calsator.android.R

class ChampionshipSettingsController : EpoxyController() {

    /**
     * Epoxy diffs rows by model id, so ids must stay unique within one build. The header uses a
     * string id and the features use the numbers 1 to 6, so a new row needs an unused id.
     */
    override fun buildModels() {
        championshipSettingsHeader {
            id("header")
        }
        championshipSettingsFeature {
            id(1)
            titleRes(R.string.label_championship_settings_feature_1)
        }
        championshipSettingsFeature {
            id(2)
            titleRes(R.string.label_championship_settings_feature_2)
        }
        championshipSettingsFeature {
            id(3)
            titleRes(R.string.label_championship_settings_feature_3)
        }
        championshipSettingsFeature {
            id(4)
            titleRes(R.string.label_championship_settings_feature_4)
        }
        championshipSettingsFeature {
            id(5)
            titleRes(R.string.label_championship_settings_feature_5)
        }
        championshipSettingsFeature {
            id(6)
            titleRes(R.string.label_championship_settings_feature_6)
        }
    }
}
