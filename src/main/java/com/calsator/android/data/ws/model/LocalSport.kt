/*
 * Maps each locally known sport to the slug it is matched by and the drawable shown for it.
 * Several sports share one icon, so the icon alone cannot tell them apart. UNDEFINED has its own
 * undefined-sport icon.
 */
package com.calsator.android.data.ws.model

import com.calsator.android.R

enum class LocalSport(val slugName: String, val drawableRes: Int) {
    FOOTBALL("football", R.drawable.ic_sport_football),
    RUGBY("rugby", R.drawable.ic_sport_rugby),
    BASEBALL("baseball", R.drawable.ic_sport_baseball),
    BASKET("basket", R.drawable.ic_sport_basket),
    VOLLEY("volley", R.drawable.ic_sport_volleyball),
    HANDBALL("handball", R.drawable.ic_sport_handball),
    CRICKET("cricket", R.drawable.ic_sport_cricket),
    /**
     * Field, street and roller hockey all use the field hockey drawable, so only the slug tells
     * these three apart.
     */
    FIELD_HOCKEY("field-hockey", R.drawable.ic_sport_field_hockey),
    STREET_HOCKEY("street_hockey", R.drawable.ic_sport_field_hockey),
    ROLLER_HOCKEY("roller-hockey", R.drawable.ic_sport_field_hockey),
    ICE_HOCKEY("ice-hockey", R.drawable.ic_sport_ice_hockey),
    FLOORBALL("floorball", R.drawable.ic_sport_floorball),
    AMERICAN_FOOTBALL("american-football", R.drawable.ic_sport_american_football),
    /**
     * Australian football reuses the American football icon, and polo further down reuses the
     * cricket icon.
     */
    AUSTRALIAN_FOOTBALL("australian-football", R.drawable.ic_sport_american_football),
    POLO("polo", R.drawable.ic_sport_cricket),
    KAYAK_POLO("kayak-polo", R.drawable.ic_sport_kayak_polo),
    UNDEFINED("", R.drawable.ic_sport_undefined)
}
