/*
 * Gson model of a sport: slug, localized name, logo and the formats it can be played in, each with
 * a player count and tactic labels.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class Sport {

    @SerializedName(value = "slug_name")
    private String slugName;
    @SerializedName(value = "localized_name")
    private String localizedName;
    private Logo logo;

    private Format[] formats;

    public String getSlugName() {
        return slugName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public Format[] getFormats() {
        return formats;
    }

    public Logo getLogo() {
        return logo;
    }

    /**
     * Returns the 168x168 logo variant, or null when no logo was sent.
     */
    public String getLogoUrl() {
        return logo != null ? logo.getSize168x168() : null;
    }


    /**
     * A playing format of the sport; toString returns its localized name for direct display.
     */
    public static class Format {

        private int id;
        @SerializedName(value = "nb_players")
        private int nbPlayers;
        @SerializedName(value = "localized_name")
        private String localizedName;

        private Label[] tactics;

        @Override
        public String toString() {
            return getLocalizedName();
        }

        public int getId() {
            return id;
        }

        public int getNbPlayers() {
            return nbPlayers;
        }

        public String getLocalizedName() {
            return localizedName;
        }

        public Label[] getTactics() {
            return tactics;
        }
    }
}
