/*
 * Common base holder type for the attendee invitation list's rows.
 */
package com.calsator.android.event.invitation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class EventInviteAttendeesVH(itemView: View) : RecyclerView.ViewHolder(itemView)
