/*
 * Picks the row type from isError at construction: the adapter's error type when true, otherwise
 * its footer type.
 */
package com.calsator.android.event.voting

class EventVotingSettingsTextContainer(
    isError: Boolean
) : EventVotingSettingsContainer() {

    init {
        itemType = if (isError) {
            EventVotingSettingsAdapter.TYPE_ERROR
        } else {
            EventVotingSettingsAdapter.TYPE_FOOTER
        }
    }
}
