/*
 * Announces within the process that the current thread was deleted; a registered instance calls
 * its listener's onThreadDeleted for each thread_deleted intent.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ThreadBroadcast(val listener: ThreadBroadcastListener) : BroadcastReceiver() {

    companion object {
        fun currentThreadWasDeleted(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("thread_deleted"))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent yields a null action and matches nothing.
        if (intent?.action == "thread_deleted") {
            listener.onThreadDeleted()
        }
    }

}
