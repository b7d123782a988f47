/*
 * Formats and parses dates for display and for API exchange through one shared instance.
 * init(Context) must run before any method that calls get(); it reads the device locale and
 * string-resource patterns and builds user-locale formatters. The display methods catch any
 * exception, including the IllegalStateException from get(), log it and return an empty string.
 * API strings are read and written with fixed Locale.US patterns, and the two getApiDate parsers
 * return null on a ParseException instead.
 */
package com.calsator.android.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.calsator.android.R;
import com.calsator.android.utils.notifier.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class LocaleUtils {

    private static final String TAG = "LocaleUtils";
    /**
     * These API formats use Locale.US, not the user locale, so their digits stay ASCII whatever the
     * device's language, and are shared static SimpleDateFormat objects that every caller uses
     * without synchronization.
     */
    private static final SimpleDateFormat FORMAT_API = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    /**
     * Date-only counterpart of FORMAT_API, used to parse strings by formatSimpleDate and
     * getApiDateShortFromString.
     */
    private static final SimpleDateFormat DATE_FORMAT_API = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Set only by init; each later init replaces it, so subsequent calls use the locale and
     * resources of the newest Context.
     */
    private static LocaleUtils instance;
    private final Locale userLocale;
    private final SimpleDateFormat formatTime;
    private final SimpleDateFormat formatDateTime;
    private final SimpleDateFormat formatDate;
    private final SimpleDateFormat dayNumberMonthFormat;
    private final SimpleDateFormat formatMessageTime;
    private final String meetingAt;
    private final SimpleDateFormat formatShortDate;
    private final SimpleDateFormat formatAPIDate;

    /**
     * Only init builds an instance; the display patterns come from string resources, so their
     * layout can differ per app language.
     */
    private LocaleUtils(Context context) {
        userLocale = context.getResources().getConfiguration().locale;

        // We get 12/24 time format according to user configuration
        formatTime = (SimpleDateFormat) DateFormat.getTimeFormat(context);
        // The df_date_time resource is used as a String.format template, with the time pattern as
        // its argument, so date-time output follows the user's 12/24-hour setting.
        String dateTimePattern = String.format(context.getString(R.string.df_date_time), formatTime.toPattern());
        formatDateTime = new SimpleDateFormat(dateTimePattern, userLocale);
        formatDate = new SimpleDateFormat(context.getString(R.string.df_date), userLocale);
        dayNumberMonthFormat = new SimpleDateFormat("EEEE d MMMM", userLocale);
        formatMessageTime = new SimpleDateFormat(String.format(context.getString(R.string.df_message_time), formatTime.toPattern()), userLocale);
        meetingAt = context.getString(R.string.df_meeting_at);
        // The cast requires DateFormat.getDateFormat to return a SimpleDateFormat; any other
        // subclass makes the constructor throw ClassCastException.
        formatShortDate = (SimpleDateFormat) DateFormat.getDateFormat(context);
        // An API format too, so it takes Locale.US as well.
        formatAPIDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static String formatAPIDate(Date apiDate) {
        try {
            return get().formatAPIDate.format(apiDate);
        } catch (Exception e) {
            // Failures are logged with the input value and fall through to the empty-string
            // return.
            Logger.INSTANCE.error(TAG, "formatAPIDate with date: " + apiDate, e);
        }
        return "";
    }

    public static String formatDate(Date date) {
        try {
            return get().formatDate.format(date);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatDate() with date: " + date, e);
        }

        return "";
    }

    public static String formatDateTime(Date date) {
        try {
            return get().formatDateTime.format(date);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatDateTime(Date) with date: " + date, e);
        }
        return "";
    }

    public static String formatDateToApiFormat(Date inputDate) {
        try {
            // Uses the static formatter directly, so this works even before init.
            return FORMAT_API.format(inputDate);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatDateToApiFormat(String) with date: " + inputDate, e);
        }

        return "";
    }

    public static String formatMeetingAt(Date date) {
        try {
            LocaleUtils instance = get();
            // meetingAt is a template that receives the already formatted time.
            return String.format(instance.meetingAt, instance.formatTime.format(date));
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatMeetingAt() with date: " + date, e);
        }
        return "";
    }

    public static String formatMessageTime(String inputDate) {
        try {
            // The input must match the full yyyy-MM-dd'T'HH:mm:ss pattern; a parse failure is
            // logged and gives an empty string.
            Date date = FORMAT_API.parse(inputDate);
            return get().formatMessageTime.format(date);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatMessageTime(String) with date: " + inputDate, e);
        }

        return "";
    }

    public static String formatShortDate(Date date) {
        try {
            return get().formatShortDate.format(date);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatShorDate with date: " + date, e);
        }

        return "";
    }

    public static String formatSimpleDate(String inputDate) {
        try {
            // Parses a date-only API string, then shows it in the device's short date format.
            Date date = DATE_FORMAT_API.parse(inputDate);
            return get().formatShortDate.format(date);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatSimpleDate(String) with date: " + inputDate, e);
        }

        return "";
    }

    public static String formatTime(Date date) {
        try {
            return get().formatTime.format(date);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "formatTime() with date: " + date, e);
        }
        return "";
    }

    /**
     * Central precondition check shared by every method that needs the locale-dependent
     * formatters.
     */
    private static LocaleUtils get() {
        if (instance == null) {
            throw new IllegalStateException("LocaleUtils.init() must be called before calling getInstance");
        }
        return instance;
    }

    public static Date getApiDateFromString(String date) {
        try {
            // Catches only ParseException, so other exceptions reach the caller; does not need
            // init.
            return FORMAT_API.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getApiDateShortFromString(String date) {
        try {
            return DATE_FORMAT_API.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getLanguageCode() {
        // Turns the Locale's underscore form into a hyphenated tag, for example en_US becomes
        // en-US.
        return get().userLocale.toString().replace('_', '-');
    }

    public static Locale getUserLocale() {
        return get().userLocale;
    }

    public static LocaleUtils init(Context context) {
        // Not synchronized; creating the instance again rebuilds every formatter.
        instance = new LocaleUtils(context);
        return instance;
    }

    public static String toDayNumberMonth(Date calendar) {
        try {
            // In English the "EEEE d MMMM" pattern gives the full weekday name, the unpadded day
            // number and the full month name.
            return get().dayNumberMonthFormat.format(calendar);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "toDayNumberMonth with date: " + calendar, e);
        }

        return "";
    }

}
