/*
 * Base listener for private Pusher channels that only logs subscription success, authentication
 * failures and errors under the Pusher manager's tag; subclasses supply the event handling.
 */
package com.calsator.android.pusher

import com.calsator.android.utils.notifier.Logger
import com.pusher.client.channel.PrivateChannelEventListener

abstract class PrivateChannelListener : PrivateChannelEventListener {

    override fun onSubscriptionSucceeded(channelName: String?) {
        Logger.debug(PusherManager.TAG, "Subscribed to $channelName")
    }

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        Logger.error(PusherManager.TAG, "Authentication failure: $message")
    }

    override fun onError(message: String?, e: Exception?) {
        Logger.error(PusherManager.TAG, "Error: $message")
    }
}
