package com.calsator.android.event.voting

class EventVotingSettingsTextContainer(
    isError: Boolean
) : EventVotingSettingsContainer() {

    init {
        // 3: error item, 2: text item
        itemType = if (isError) {
            3
        } else {
            2
        }
    }
}
