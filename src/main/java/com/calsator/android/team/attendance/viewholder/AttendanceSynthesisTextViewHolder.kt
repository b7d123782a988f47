/*
 * Renders one text cell of the synthesis tables. Each bind resets the text, colours, font and
 * size, so a recycled cell never keeps the styling of its previous position. The defaults give a
 * white background and gray regular text at regular size, and callers pass only what differs.
 */
package com.calsator.android.team.attendance.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import com.calsator.android.R
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setFont
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.isNull

class AttendanceSynthesisTextViewHolder(itemView: View) : AttendanceSynthesisViewHolder(itemView) {

    private val tvText: TextView = itemView.findViewById(R.id.tv_text)

    fun bind(
        textRes: Int? = null,
        stringText: String? = null,
        @ColorRes colorRes: Int = R.color.white,
        @ColorRes textColorRes: Int = R.color.text_gray,
        @FontRes fontRes: Int = R.font.font_regular,
        @DimenRes textSizeRes: Int = R.dimen.text_regular
    ) {
        // textRes wins when both are given; with neither, the text is set to null and the cell
        // shows nothing.
        if (textRes.isNull()) tvText.text = stringText else tvText.setText(textRes!!)
        tvText.setTextColorRes(textColorRes)
        tvText.setFont(fontRes)
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvText.resources.getDimension(textSizeRes))
        itemView.setBackgroundColorRes(colorRes)
    }

}
