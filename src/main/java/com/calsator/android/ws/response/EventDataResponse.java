/*
 * Bundles the lists of reference data used around events, each parsed from a JSON array and
 * returned unchanged by its getter; a list absent from the payload stays null.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.Opponent;
import com.calsator.android.ws.model.Season;
import com.calsator.android.ws.model.Sport;
import com.calsator.android.ws.model.Stadium;

/**
 * EventDataResponse
 *
 */
public class EventDataResponse extends BaseResponse {

    /**
     * Unannotated fields bind to the JSON key equal to the field name, while snake_case keys such
     * as "cup_rounds" are mapped by SerializedName.
     */
    private Opponent[] opponents;
    private Stadium[] stadiums;
    private Season[] seasons;

    @SerializedName("sport_formats")
    private Sport.Format[] sportFormats;

    private Event.Category[] categories;
    @SerializedName("meta_categories")
    private MetaCategory[] metaCategories;
    private Event.Jersey[] jerseys;
    @SerializedName("cup_rounds")
    private Event.CupRound[] cupRounds;

    /**
     * @return the opponents
     */
    public Opponent[] getOpponents() {
        // Returns the parsed array itself, not a copy, so changes made by one caller are seen by
        // the next.
        return opponents;
    }

    public Stadium[] getStadiums() {
        return stadiums;
    }

    /**
     * @return the seasons
     */
    public Season[] getSeasons() {
        return seasons;
    }

    /**
     * @return the formats
     */
    public Sport.Format[] getSportFormats() {
        return sportFormats;
    }

    /**
     * @return the categories
     */
    public Event.Category[] getCategories() {
        return categories;
    }

    /**
     * @return the metaCategories
     */
    public MetaCategory[] getMetaCategories() {
        return metaCategories;
    }

    public Event.Jersey[] getJerseys() {
        return jerseys;
    }

    public Event.CupRound[] getCupRounds() {
        return cupRounds;
    }

    /**
     * One entry of the meta categories list, pairing a localized display name with a slug and a
     * type string.
     */
    public static class MetaCategory {

        @SerializedName("localized_name")
        private String localizedName;

        @SerializedName("slug_name")
        private String slugName;

        /**
         * No SerializedName, so it reads the JSON key "type".
         */
        private String type;

        /**
         * @return the localizedName
         */
        public String getLocalizedName() {
            return localizedName;
        }

        /**
         * @return the slugName
         */
        public String getSlugName() {
            return slugName;
        }

        /**
         * @return the type
         */
        public String getType() {
            return type;
        }
    }
}
