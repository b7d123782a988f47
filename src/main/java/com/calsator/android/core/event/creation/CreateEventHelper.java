/*
 * Turns an EventDataResponse into the label arrays and index lookups that the event form's pickers
 * use, and maps picked positions back to ids. getMatchTypeChoices builds the category list and
 * fills categories and the two placeholder indexes. getCategoryIndex, shouldDisplayCategoryChoice,
 * getEventCategory and getCategoryId read that state, so the list must be built before they use
 * it. The constructor computes the default jersey colors and weekday labels once. The other
 * getters read the response arrays again on each call, so their indexes follow the server's order.
 */
package com.calsator.android.core.event.creation;

import android.content.res.Resources;

import com.calsator.android.R;
import com.calsator.android.data.UserCache;
import com.calsator.android.utils.ColorUtils;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.Opponent;
import com.calsator.android.ws.model.Season;
import com.calsator.android.ws.model.Sport;
import com.calsator.android.ws.model.Stadium;
import com.calsator.android.ws.response.EventDataResponse;

import java.util.ArrayList;
import java.util.List;

class CreateEventHelper {

    /**
     * The ordered list of category choices. An empty Event.Category fills each "new championship"
     * or "new cup" slot so that indexes line up with the label array. It is null until
     * getMatchTypeChoices runs.
     */
    private Event.Category[] categories;
    private final EventDataResponse eventDataResponse;
    private final Resources resources;

    /**
     * Index 0 is Monday and index 6 is Sunday. getDaysStringFromSelectedDays and
     * getSelectedWeekdays use the same indexing.
     */
    private final String[] weekDays;

    /**
     * -1 means no placeholder slot exists, which happens when the response has no meta category of
     * that type.
     */
    private int typeNewChampionshipIndex = -1;
    private int typeNewCupIndex = -1;
    /**
     * These keep their defaults (0, or null for the names) if createDefaultColors finds no jersey
     * with the matching slug.
     */
    private int defaultFirstColorIndex;
    private int defaultSecondColorIndex;
    private String defaultFirstColorName;
    private String defaultSecondColorName;
    private int defaultFirstColorHex;
    private int defaultSecondColorHex;

    CreateEventHelper(EventDataResponse eventDataResponse, Resources resources) {
        this.eventDataResponse = eventDataResponse;
        this.resources = resources;

        weekDays = new String[]{resources.getString(R.string.day_monday),
                resources.getString(R.string.day_tuesday),
                resources.getString(R.string.day_wednesday),
                resources.getString(R.string.day_thursday),
                resources.getString(R.string.day_friday),
                resources.getString(R.string.day_saturday),
                resources.getString(R.string.day_sunday)
        };

        createDefaultColors();
    }

    /**
     * Order: championship categories, then a new-championship slot if any meta category is a
     * championship, then cup categories, then a new-cup slot, then every other type except
     * training and basic. Example: [champA, cupB, friendly] with both meta types gives [champA,
     * NEW, cupB, NEW, friendly], with placeholders at 1 and 3.
     */
    String[] getMatchTypeChoices() {
        Event.Category[] eventCategories = eventDataResponse.getCategories();
        List<Event.Category> list = new ArrayList<>();

        // Championship
        int position = 0;
        for (Event.Category eventCategory : eventCategories) {
            if (eventCategory.getType().equals("championship_match")) {
                // position always equals the list size, so each add appends.
                list.add(position, eventCategory);
                position++;
            }
        }

        boolean hasChampionships = false;
        for (EventDataResponse.MetaCategory metaCategory : eventDataResponse.getMetaCategories()) {
            if (metaCategory.getType().equals("championship_match")) {
                hasChampionships = true;
                break;
            }
        }
        if (hasChampionships) {
            list.add(position, new Event.Category());
            typeNewChampionshipIndex = position;
            position++;
        }

        // Cup
        for (Event.Category category : eventCategories) {
            if (category.getType().equals("cup_match")) {
                list.add(position, category);
                position++;
            }
        }

        boolean hasCups = false;
        for (EventDataResponse.MetaCategory metaCategory : eventDataResponse.getMetaCategories()) {
            if (metaCategory.getType().equals("cup_match")) {
                hasCups = true;
                break;
            }
        }
        if (hasCups) {
            list.add(position, new Event.Category());
            typeNewCupIndex = position;
            position++;
        }

        // Other
        for (Event.Category category : eventCategories) {
            if (!category.getType().equals("championship_match")
                    && !category.getType().equals("cup_match")
                    && !category.getType().equals("training")
                    && !category.getType().equals("basic")) {
                list.add(position, category);
                position++;
            }
        }

        // At this point position equals list.size(), so the loop fills both arrays completely.
        String[] choices = new String[list.size()];
        categories = new Event.Category[list.size()];
        for (int i = 0; i < position; i++) {
            Event.Category category = list.get(i);
            categories[i] = category;

            if (i == typeNewChampionshipIndex) {
                choices[i] = resources.getString(R.string.label_new_championship);
            } else if (i == typeNewCupIndex) {
                choices[i] = resources.getString(R.string.label_new_cup);
            } else {
                // Capitalize first letter
                choices[i] = capitalizeString(category.getName());
            }
        }

        return choices;
    }

    /**
     * Rebuilds the list and returns the first index whose id matches. If none matches it returns
     * 0, the first choice.
     */
    int getCategoryIndex(Event.Category category) {
        getMatchTypeChoices();

        int position = 0;
        for (int i = 0; i < categories.length; i++) {
            Event.Category currentCategory = categories[i];
            if (currentCategory.getId() == category.getId()) {
                position = i;
                break;
            }
        }
        return position;
    }

    String[] getFormatChoices() {
        Sport.Format[] sportFormats = eventDataResponse.getSportFormats();
        String[] formatChoices = new String[sportFormats.length];

        for (int i = 0; i < sportFormats.length; i++) {
            formatChoices[i] = sportFormats[i].getLocalizedName();
        }

        return formatChoices;
    }

    /**
     * Formats are matched by player count, not by identity. Unlike the other index lookups, this
     * returns -1 when nothing matches.
     */
    int getFormatIndex(Sport.Format teamFormat) {
        Sport.Format[] sportFormats = eventDataResponse.getSportFormats();
        int position = -1;
        for (int i = 0; i < sportFormats.length; i++) {
            Sport.Format sportFormat = sportFormats[i];
            if (sportFormat.getNbPlayers() == teamFormat.getNbPlayers()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the empty string when the team's player count matches none of the offered formats.
     */
    String getDefaultFormat() {
        Sport.Format teamFormat = UserCache.getTeam().getFormat();
        Sport.Format[] sportFormats = eventDataResponse.getSportFormats();
        String defaultFormat = "";
        for (Sport.Format sportFormat : sportFormats) {
            if (sportFormat.getNbPlayers() == teamFormat.getNbPlayers()) {
                defaultFormat = sportFormat.getLocalizedName();
                break;
            }
        }
        return defaultFormat;
    }

    int getDefaultFormatIndex() {
        Sport.Format teamFormat = UserCache.getTeam().getFormat();
        Sport.Format[] sportFormats = eventDataResponse.getSportFormats();

        int position = -1;
        for (int i = 0; i < sportFormats.length; i++) {
            Sport.Format sportFormat = sportFormats[i];
            if (sportFormat.getNbPlayers() == teamFormat.getNbPlayers()) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * The format picker is shown only when the team's own format is among those the response
     * offers.
     */
    boolean shouldDisplayFormatChoice() {
        return getDefaultFormatIndex() != -1;
    }

    String[] getOpponentChoices() {
        Opponent[] opponents = eventDataResponse.getOpponents();
        String[] opponentsChoices = new String[opponents.length];

        for (int i = 0; i < opponents.length; i++) {
            opponentsChoices[i] = opponents[i].getDisplayName();
        }

        return opponentsChoices;
    }

    /**
     * Falls back to 0, the first opponent, when the id is not found.
     */
    int getOpponentIndex(Opponent opponent) {
        Opponent[] opponents = eventDataResponse.getOpponents();

        int position = 0;
        for (int i = 0; i < opponents.length; i++) {
            Opponent currentOpponent = opponents[i];
            if (currentOpponent.getId() == opponent.getId()) {
                position = i;
                break;
            }
        }

        return position;
    }

    String[] getCupRounds() {
        Event.CupRound[] cupRounds = eventDataResponse.getCupRounds();
        String[] cupRoundsChoices = new String[cupRounds.length];

        for (int i = 0; i < cupRounds.length; i++) {
            cupRoundsChoices[i] = cupRounds[i].getName();
        }

        return cupRoundsChoices;
    }

    int getCupRoundIndex(Event.CupRound cupRound) {
        Event.CupRound[] cupRounds = eventDataResponse.getCupRounds();
        int position = 0;
        for (int i = 0; i < cupRounds.length; i++) {
            Event.CupRound currentCupRound = cupRounds[i];
            if (currentCupRound.getId() == cupRound.getId()) {
                position = i;
                break;
            }
        }

        return position;
    }

    String[] getColorsNames() {
        Event.Jersey[] jerseys = eventDataResponse.getJerseys();
        String[] colors = new String[jerseys.length];

        for (int i = 0; i < jerseys.length; i++) {
            colors[i] = jerseys[i].getName();
        }

        return colors;
    }

    /**
     * position must be a valid jersey index. The stored hex string is turned into a color int by
     * ColorUtils.
     */
    int getColorForPosition(int position) {
        Event.Jersey[] jerseys = eventDataResponse.getJerseys();

        String hexColor = jerseys[position].getColor();
        return ColorUtils.getJerseyColor(hexColor);
    }

    /**
     * Compares the opponent's jersey color string with each jersey's color string. With no match
     * it returns 0, the first jersey.
     */
    int getColorIndex(Opponent opponent) {
        String jerseyColor = opponent.getJerseyColor();
        Event.Jersey[] jerseys = eventDataResponse.getJerseys();

        for (int i = 0; i < jerseys.length; i++) {
            Event.Jersey jersey = jerseys[i];

            if (jersey.getColor().equals(jerseyColor)) {
                return i;
            }
        }

        return 0;
    }

    String[] getSeasons() {
        Season[] seasons = eventDataResponse.getSeasons();
        String[] names = new String[seasons.length];

        for (int i = 0; i < seasons.length; i++) {
            names[i] = seasons[i].getName();
        }

        return names;
    }

    int getSeasonIndex(Season season) {
        Season[] seasons = eventDataResponse.getSeasons();

        for (int i = 0; i < seasons.length; i++) {
            Season currentSeason = seasons[i];
            if (currentSeason.getId() == season.getId()) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Builds the list if needed. Placeholder slots count, so one real championship plus its "new"
     * slot already makes the picker visible.
     */
    boolean shouldDisplayCategoryChoice() {
        if (categories == null || categories.length == 0) {
            getMatchTypeChoices();
        }
        return categories.length > 1;
    }

    /**
     * The placeholder indexes are checked first, so they never reach categories[] as real types.
     * Any type not listed below, such as a friendly, maps to FRIENDLY.
     */
    EventCategory getEventCategory(int position) {
        if (position == typeNewChampionshipIndex) {
            return EventCategory.NEW_CHAMPIONSHIP;

        } else if (position == typeNewCupIndex) {
            return EventCategory.NEW_CUP;

        } else {
            Event.Category category = categories[position];
            String type = category.getType();
            switch (type) {
                case "championship_match":
                    return EventCategory.CHAMPIONSHIP;
                case "cup_match":
                    return EventCategory.CUP;
                case "challenge_match":
                    return EventCategory.CHALLENGE;
                case "tournament":
                    return EventCategory.TOURNAMENT;
                default:
                    return EventCategory.FRIENDLY;
            }
        }
    }

    /**
     * The two slugs select the default left and right jerseys. If a slug appears more than once,
     * the last jersey with it wins.
     */
    private void createDefaultColors() {
        Event.Jersey[] jerseys = eventDataResponse.getJerseys();

        for (int i = 0; i < jerseys.length; i++) {
            Event.Jersey jersey = jerseys[i];
            if (jersey.getSlug().equals("color_red")) {
                defaultFirstColorIndex = i;
                defaultFirstColorName = jersey.getName();
                defaultFirstColorHex = ColorUtils.getJerseyColor(jersey.getColor());
            } else if (jersey.getSlug().equals("color_blue_king")) {
                defaultSecondColorIndex = i;
                defaultSecondColorName = jersey.getName();
                defaultSecondColorHex = ColorUtils.getJerseyColor(jersey.getColor());
            }
        }
    }

    int getDefaultFirstColorIndex() {
        return defaultFirstColorIndex;
    }

    int getDefaultSecondColorIndex() {
        return defaultSecondColorIndex;
    }

    String getDefaultFirstColorName() {
        return defaultFirstColorName;
    }

    String getDefaultSecondColorName() {
        return defaultSecondColorName;
    }

    int getDefaultFirstColorHex() {
        return defaultFirstColorHex;
    }

    int getDefaultSecondColorHex() {
        return defaultSecondColorHex;
    }

    String[] getStadiums() {
        Stadium[] stadiums = eventDataResponse.getStadiums();
        String[] names = new String[stadiums.length];

        for (int i = 0; i < stadiums.length; i++) {
            names[i] = stadiums[i].getName();
        }

        return names;
    }

    int getStadiumIndex(int stadiumId) {
        Stadium[] stadiums = eventDataResponse.getStadiums();

        for (int i = 0; i < stadiums.length; i++) {
            if (stadiums[i].getId() == stadiumId) {
                return i;
            }
        }

        return 0;
    }

    String[] getDaysChoices() {
        return weekDays;
    }

    /**
     * Joins the labels of the selected days with ", ", in weekday order. For example, days 0 and 2
     * give the Monday label, ", ", then the Wednesday label. selectedDays needs at least seven
     * entries, and none selected gives "".
     */
    String getDaysStringFromSelectedDays(boolean[] selectedDays) {
        StringBuilder selectedString = new StringBuilder();
        for (int i = 0; i < weekDays.length; i++) {
            if (selectedDays[i]) {
                if (selectedString.length() == 0) {
                    selectedString = new StringBuilder(weekDays[i]);
                } else {
                    selectedString.append(", ").append(weekDays[i]);
                }

            }
        }
        return selectedString.toString();
    }

    /**
     * Maps a picker position back to the raw categories array by removing the placeholder slots
     * before it. With placeholders at 1 and 3, position 4 becomes 3 and then 2. A placeholder
     * position returns 0, which createEvent then leaves out of the request.
     */
    int getCategoryId(int position) {
        Event.Category[] categories = eventDataResponse.getCategories();

        if (position == typeNewChampionshipIndex
                || position == typeNewCupIndex) {

            return 0;
        }

        if (typeNewCupIndex != -1 && position > typeNewCupIndex) {
            position--;
        }
        if (typeNewChampionshipIndex != -1 && position > typeNewChampionshipIndex) {
            position--;
        }

        return categories[position].getId();
    }

    /**
     * Returns 0 when the response has no training category.
     */
    int getTrainingCategoryId() {
        int categoryId = 0;
        Event.Category[] categories = eventDataResponse.getCategories();
        for (Event.Category category : categories) {
            if (category.getType().equals("training")) {
                categoryId = category.getId();
                break;
            }
        }

        return categoryId;
    }

    /**
     * Uses the first "basic" category. These are the categories that getMatchTypeChoices leaves
     * out of the match picker.
     */
    int getOtherCategoryId() {
        int categoryId = 0;
        Event.Category[] categories = eventDataResponse.getCategories();
        for (Event.Category category : categories) {
            if (category.getType().equals("basic")) {
                categoryId = category.getId();
                break;
            }
        }

        return categoryId;
    }

    /**
     * Returns the indexes of the true entries, so Monday and Friday selected give [0, 4].
     */
    int[] getSelectedWeekdays(boolean[] selectedDays) {
        ArrayList<Integer> integers = new ArrayList<>();
        for (int i = 0; i < selectedDays.length; i++) {
            if (selectedDays[i]) {
                integers.add(i);
            }
        }

        int[] weekdays = new int[integers.size()];
        for (int i = 0; i < integers.size(); i++) {
            weekdays[i] = integers.get(i);
        }

        return weekdays;
    }

    int getStadiumId(int position) {
        Stadium[] stadiums = eventDataResponse.getStadiums();
        return stadiums[position].getId();
    }

    /**
     * The player count serves as the format id, which is the same key getFormatIndex and
     * getDefaultFormatIndex match on.
     */
    int getFormatId(int position) {
        Sport.Format[] formats = eventDataResponse.getSportFormats();
        return formats[position].getNbPlayers();
    }

    int getCupRoundId(int position) {
        Event.CupRound[] cupRounds = eventDataResponse.getCupRounds();
        return cupRounds[position].getId();
    }

    /**
     * The jersey's color string is returned as the id. getColorIndex matches on the same string.
     */
    String getColorId(int position) {
        Event.Jersey[] jerseys = eventDataResponse.getJerseys();
        return jerseys[position].getColor();
    }

    int getOpponentId(int position) {
        Opponent[] opponents = eventDataResponse.getOpponents();
        return opponents[position].getId();
    }

    int getSeasonId(int position) {
        Season[] seasons = eventDataResponse.getSeasons();
        return seasons[position].getId();
    }

    /**
     * value must be non-empty, because substring(0, 1) throws StringIndexOutOfBoundsException on
     * an empty string.
     */
    String capitalizeString(String value) {
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }
}
