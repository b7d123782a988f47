package com.calsator.android.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.response.ChangeAttendanceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers the rsvp actions of an event notification (API 26 and above) with the attendance the
 * user tapped, then removes the notification.
 */
class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        changeAttendance(context, intent)
    }

    companion object {
        fun changeAttendance(context: Context, intent: Intent) {
            val notificationId = intent.getIntExtra("notification_id", 0)
            NetworkManager.eventAPI.changeMyAttendance(
                headers = NetworkManager.getRequestHeaders(forcedImpersonatedId = intent.getIntExtra("impersonated_id", 0)),
                teamId = intent.getIntExtra("team_id", 0),
                eventId = intent.getIntExtra("event_id", 0),
                status = intent.getStringExtra("attendance_status").orEmpty()
            ).enqueue(object : Callback<ChangeAttendanceResponse> {
                override fun onResponse(call: Call<ChangeAttendanceResponse>, response: Response<ChangeAttendanceResponse>) {
                    if (response.isSuccessful) {
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(notificationId)
                    }
                }

                override fun onFailure(call: Call<ChangeAttendanceResponse>, t: Throwable) {}
            })
        }
    }
}
