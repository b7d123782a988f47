package com.calsator.android

import com.calsator.android.utils.LocaleUtils
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a device in Persian, whose dates are written in its own digits, the dates the app exchanges with the server keep the API's. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fa")
class LocaleTest {

    @Test
    fun apiDatesKeepTheirDigitsInALanguageWithItsOwn() {
        val date = LocaleUtils.getApiDateFromString("2026-01-10T10:00:00")
        assertNotEquals("2026", SimpleDateFormat("yyyy", Locale.getDefault()).format(date))
        assertEquals("2026-01-10T10:00:00" to "2026-01-10", LocaleUtils.formatDateToApiFormat(date) to LocaleUtils.formatAPIDate(date))
    }
}
