/*
 * Gson model of a person's profile, adding name, contact, physical and activation fields plus a
 * nested stat bundle to BaseProfile. All getters return the raw strings as received, except
 * getDateOfBirth, which parses and reformats the stored birth date for display.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.utils.LocaleUtils;
import com.cyrillrx.logger.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Profile object.
 */
public class Profile extends BaseProfile {

    private static final String TAG = Profile.class.getSimpleName();

    @SerializedName(value = "first_name")
    private String firstName;
    @SerializedName(value = "last_name")
    private String lastName;
    private String nickname;
    private String email;
    @SerializedName(value = "date_of_birth")
    private String dateOfBirth;

    @SerializedName(value = "default_language")
    private String defaultLanguage;

    @SerializedName(value = "phone_number")
    private String phoneNumber;

    private String weight;
    private String height;
    @SerializedName(value = "activated_at")
    private String activatedAt;

    @SerializedName(value = "stats")
    private StatBundle statBundle;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getActivatedAt() {
        return activatedAt;
    }

    public StatBundle getStatBundle() {
        return statBundle;
    }

    /**
     * Parses the stored value with the pattern yyyy-MM-dd and reformats it in DateFormat.LONG
     * style for the locale returned by LocaleUtils.getUserLocale. Any failure, including a null or
     * malformed stored value, is logged and yields an empty string, so callers never get null. A
     * new formatter is built on each call, so no formatter state is shared between calls.
     */
    public String getDateOfBirth() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = format.parse(dateOfBirth);
            Locale locale = LocaleUtils.getUserLocale();

            return SimpleDateFormat.getDateInstance(DateFormat.LONG, locale).format(date);
        } catch (Exception e) {
            Logger.error(TAG, "Could not parse birth_date : " + dateOfBirth);
            return "";
        }
    }

}
