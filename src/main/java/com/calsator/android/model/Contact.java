package com.calsator.android.model;

import android.net.Uri;

/**
 * A simple class to store a contact name and email.
 */
public class Contact {

    private final String displayName;
    private final String email;
    private final Uri avatar;

    /**
     * A simple class used to pass basic contact informations.
     *
     * @param displayName The contact name.
     * @param email       The contact email address.
     * @param avatarUri   The contact avatar address. Can be null.
     */
    public Contact(final String displayName, final String email, final Uri avatarUri) {
        this.displayName = displayName;
        this.email = email;
        this.avatar = avatarUri;
    }

    // -- Getters ----------------------------------------------------------

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getAvatarUri() {
        return avatar;
    }

    // -- Normal stuff ----------------------------------------------------------

    @Override
    public boolean equals(final Object obj) {
        // Compares displayName and email only, treating two nulls as equal. The avatar is ignored,
        // so contacts that differ only by avatar are equal.
        if (!(obj instanceof Contact)) {
            return false;
        }

        final Contact other = (Contact) obj;

        return (displayName == null && other.displayName == null || displayName != null && displayName.equals(other.displayName))
                && (email == null && other.email == null || email != null && email.equals(other.email));
    }

    @Override
    public int hashCode() {
        int result = displayName == null ? 0 : displayName.hashCode();
        result = 31 * result + (email == null ? 0 : email.hashCode());
        return result;
    }
}
