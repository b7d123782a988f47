/*
 * Base row type; subclasses set itemType, which otherwise stays -1.
 */
package com.calsator.android.event.voting

abstract class EventVotingSettingsContainer {
    var itemType = -1
}
