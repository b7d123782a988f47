/*
 * Stores Event objects in events_table through a RoomDatabase and reads them back as LiveData,
 * either every row or one row picked by id. The constructor builds four statement adapters and one
 * shared delete statement. Each adapter turns an Event into bound parameters: strings and numbers
 * go in directly, booleans become 1 or 0, and nested objects become strings made by a single
 * CalsaTorRoomConverters instance. Every write method wraps its adapter call in a transaction on
 * the same database. The two queries rebuild each row by column name, using the decoder that pairs
 * with each encoder. In every bind method the parameter positions must follow the column order
 * written in that adapter's SQL text.
 */
package com.calsator.android.data.db.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.calsator.android.data.db.room.converters.CalsaTorRoomConverters;
import com.calsator.android.data.ws.model.Event;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for events_table. Each Event maps to one row keyed by id, with nested objects
 * stored as text produced by CalsaTorRoomConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDAO_Impl implements EventsDAO {
  // The database that every adapter, the shared statement and both queries are tied to. The write
  // methods open and close transactions on it, and the queries register with its invalidation
  // tracker, so observed LiveData is recomputed after writes that touch events_table.
  private final RoomDatabase __db;

  // Adapter used by both insert overloads. Its INSERT OR REPLACE means an Event that conflicts
  // with a stored row on a unique key replaces that row instead of raising an error.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Adapter used by insertEvents. It binds exactly like the replace adapter but uses INSERT OR
  // IGNORE, so a conflicting Event is skipped and the stored copy keeps its values.
  private final EntityInsertionAdapter<Event> __insertionIgnoreAdapterOfEvent;

  // Adapter used by delete. It binds only the id, so the other fields of the Event passed in play
  // no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  // Adapter used by update. It rewrites all 35 columns of the row whose id matches and takes 36
  // parameters, the last one being the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  // Reusable statement that empties the table. clearTable must pair each acquire with a release,
  // so the statement can be handed out again on the next call.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // A single converter instance shared by the three binding adapters and both queries, so every
  // nested value is written and read through the same object. It is set by its field initializer
  // before the constructor body runs, so the adapters' bind methods can always reach it through
  // this field.
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  // Builds every adapter and the shared statement up front against the given database. No SQL runs
  // here; each object only holds its query text and binding logic until a write method uses it.
  public EventsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // First of the two insertion adapters. It is given the database so it can compile its
    // statement against that database when it is first used.
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Thirty-five columns map to thirty-five placeholders. The bind method below fills
        // placeholder n with the value for the n-th column named here, so adding, removing or
        // reordering a column means changing both this text and every bind position that follows
        // it.
        return "INSERT OR REPLACE INTO `events_table` (`id`,`threadId`,`name`,`meetingAt`,`startAt`,`endAt`,`meetingLocation`,`location`,`isSportive`,`isDateUnknown`,`isCanceled`,`me`,`opponentLeft`,`opponentRight`,`stats`,`category`,`format`,`season`,`description`,`liveStatsInformation`,`registrationParameters`,`registrationOpenAt`,`statsHighlight`,`attendanceGroups`,`presenceGroups`,`attendees`,`instructions`,`chores`,`isPast`,`isNext`,`rsvpParentPhoneNumbers`,`availableThresholdReached`,`isLineupPublic`,`statActions`,`allowedActions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Event on a statement compiled from the text above. Every position is bound
      // on every call, with bindNull where needed, so when an array insert reuses the same
      // statement no value carries over from the previous Event.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        // id and threadId are bound with no null test, so those two columns always receive a
        // number from this path.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getThreadId());
        // A null name is stored as SQL NULL, because bindString does not accept null. An empty
        // string therefore stays distinct from a missing name in the table.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMeetingAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMeetingAt());
        }
        if (value.getStartAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartAt());
        }
        if (value.getEndAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndAt());
        }
        if (value.getMeetingLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeetingLocation());
        }
        // Nested values go through the converter first, and the null test is applied to the
        // converter's output, not to the field itself. Whatever string the converter returns is
        // what the location column stores, or NULL if it returns null.
        final String _tmp = __calsaTorRoomConverters.addressToJson(value.getLocation());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. For example, an Event
        // with isSportive true stores 1 at parameter 9.
        final int _tmp_1 = value.isSportive() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isDateUnknown() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // Each nested column has its own encoder. meToJson here pairs with jsonToMe in both
        // queries, and that pairing is what brings the value back when the row is read.
        final String _tmp_4 = __calsaTorRoomConverters.meToJson(value.getMe());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // Both opponent columns use opponentToJson. Left goes to parameter 13 and right to 14;
        // because both columns hold the same kind of text, swapping these positions would swap the
        // two sides without any error.
        final String _tmp_5 = __calsaTorRoomConverters.opponentToJson(value.getOpponentLeft());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __calsaTorRoomConverters.opponentToJson(value.getOpponentRight());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        // stats, category, format and season take positions 15 through 18, and each has its own
        // converter.
        final String _tmp_7 = __calsaTorRoomConverters.statsToJson(value.getStats());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        // category is written with eventCategoryToJson, and the queries read this column back with
        // jsonToEventCategory.
        final String _tmp_8 = __calsaTorRoomConverters.eventCategoryToJson(value.getCategory());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final String _tmp_9 = __calsaTorRoomConverters.formatToJson(value.getFormat());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        final String _tmp_10 = __calsaTorRoomConverters.seasonToJson(value.getSeason());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        // description is plain text, like name. It is bound at position 19 with no conversion,
        // between the converted season and liveStatsInformation columns.
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        // Positions 20 and 21 hold the converted liveStatsInformation and registrationParameters
        // objects.
        final String _tmp_11 = __calsaTorRoomConverters.liveStatsInformationToJson(value.getLiveStatsInformation());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
        final String _tmp_12 = __calsaTorRoomConverters.registrationParameterToJson(value.getRegistrationParameters());
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_12);
        }
        // registrationOpenAt is bound as the string that dateToJson produces, and the queries read
        // it back through jsonToDate.
        final String _tmp_13 = __calsaTorRoomConverters.dateToJson(value.getRegistrationOpenAt());
        if (_tmp_13 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_13);
        }
        final String _tmp_14 = __calsaTorRoomConverters.statsHighlightsToJson(value.getStatsHighlight());
        if (_tmp_14 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_14);
        }
        // From here through position 28 each value is an array of nested objects turned into one
        // string. One column therefore holds a whole list, and SQL cannot address the list's items
        // one by one.
        final String _tmp_15 = __calsaTorRoomConverters.attendanceGroupArrayToJson(value.getAttendanceGroups());
        if (_tmp_15 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_15);
        }
        // presenceGroups is written by labelArrayToJson and read back by jsonToLabelArray.
        final String _tmp_16 = __calsaTorRoomConverters.labelArrayToJson(value.getPresenceGroups());
        if (_tmp_16 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_16);
        }
        // attendees are stored through playerArrayToJson and read back through jsonToPlayerArray.
        final String _tmp_17 = __calsaTorRoomConverters.playerArrayToJson(value.getAttendees());
        if (_tmp_17 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_17);
        }
        final String _tmp_18 = __calsaTorRoomConverters.instructionArrayToJson(value.getInstructions());
        if (_tmp_18 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_18);
        }
        final String _tmp_19 = __calsaTorRoomConverters.assignedChoreArrayToJson(value.getChores());
        if (_tmp_19 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_19);
        }
        // isPast and isNext take positions 29 and 30 as 1/0 integers, between the chores text and
        // the phone-number text.
        final int _tmp_20 = value.isPast() ? 1 : 0;
        stmt.bindLong(29, _tmp_20);
        final int _tmp_21 = value.isNext() ? 1 : 0;
        stmt.bindLong(30, _tmp_21);
        // rsvpParentPhoneNumbers is an array stored as a single string at position 31.
        final String _tmp_22 = __calsaTorRoomConverters.parentPhoneNumberArrayToJson(value.getRsvpParentPhoneNumbers());
        if (_tmp_22 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_22);
        }
        // Positions 32 and 33 hold the last two flags. With both flags true, the row stores 1 and
        // 1.
        final int _tmp_23 = value.isAvailableThresholdReached() ? 1 : 0;
        stmt.bindLong(32, _tmp_23);
        final int _tmp_24 = value.isLineupPublic() ? 1 : 0;
        stmt.bindLong(33, _tmp_24);
        // statActions and allowedActions both go through actionMapToJson, so the two columns share
        // one text format and only their positions, 34 and 35, tell them apart.
        final String _tmp_25 = __calsaTorRoomConverters.actionMapToJson(value.getStatActions());
        if (_tmp_25 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_25);
        }
        final String _tmp_26 = __calsaTorRoomConverters.actionMapToJson(value.getAllowedActions());
        if (_tmp_26 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_26);
        }
      }
    };
    // Uses the same 35 columns and placeholders as the replace adapter, but with OR IGNORE. The
    // two column lists and the two bind methods must stay identical, or the two insert paths will
    // write rows differently.
    this.__insertionIgnoreAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `events_table` (`id`,`threadId`,`name`,`meetingAt`,`startAt`,`endAt`,`meetingLocation`,`location`,`isSportive`,`isDateUnknown`,`isCanceled`,`me`,`opponentLeft`,`opponentRight`,`stats`,`category`,`format`,`season`,`description`,`liveStatsInformation`,`registrationParameters`,`registrationOpenAt`,`statsHighlight`,`attendanceGroups`,`presenceGroups`,`attendees`,`instructions`,`chores`,`isPast`,`isNext`,`rsvpParentPhoneNumbers`,`availableThresholdReached`,`isLineupPublic`,`statActions`,`allowedActions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Follows the replace adapter step for step: positions 1 to 35 carry the same fields with
      // the same null handling and the same converters.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getThreadId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMeetingAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMeetingAt());
        }
        if (value.getStartAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartAt());
        }
        if (value.getEndAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndAt());
        }
        if (value.getMeetingLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeetingLocation());
        }
        // location again binds the converter's output, so an address that the converter maps to
        // null is stored as NULL, just as on the replace path.
        final String _tmp = __calsaTorRoomConverters.addressToJson(value.getLocation());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Flag positions 9, 10 and 11 match the replace adapter, with 1 for true and 0 for false.
        final int _tmp_1 = value.isSportive() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isDateUnknown() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final String _tmp_4 = __calsaTorRoomConverters.meToJson(value.getMe());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __calsaTorRoomConverters.opponentToJson(value.getOpponentLeft());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __calsaTorRoomConverters.opponentToJson(value.getOpponentRight());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __calsaTorRoomConverters.statsToJson(value.getStats());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        // Category, format and season use the same converters and positions, 16 to 18, as on the
        // replace path.
        final String _tmp_8 = __calsaTorRoomConverters.eventCategoryToJson(value.getCategory());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final String _tmp_9 = __calsaTorRoomConverters.formatToJson(value.getFormat());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        final String _tmp_10 = __calsaTorRoomConverters.seasonToJson(value.getSeason());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        final String _tmp_11 = __calsaTorRoomConverters.liveStatsInformationToJson(value.getLiveStatsInformation());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
        final String _tmp_12 = __calsaTorRoomConverters.registrationParameterToJson(value.getRegistrationParameters());
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_12);
        }
        final String _tmp_13 = __calsaTorRoomConverters.dateToJson(value.getRegistrationOpenAt());
        if (_tmp_13 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_13);
        }
        final String _tmp_14 = __calsaTorRoomConverters.statsHighlightsToJson(value.getStatsHighlight());
        if (_tmp_14 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_14);
        }
        // Array columns 24 to 28 are each one converted string, exactly as in the replace adapter.
        final String _tmp_15 = __calsaTorRoomConverters.attendanceGroupArrayToJson(value.getAttendanceGroups());
        if (_tmp_15 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_15);
        }
        final String _tmp_16 = __calsaTorRoomConverters.labelArrayToJson(value.getPresenceGroups());
        if (_tmp_16 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_16);
        }
        final String _tmp_17 = __calsaTorRoomConverters.playerArrayToJson(value.getAttendees());
        if (_tmp_17 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_17);
        }
        final String _tmp_18 = __calsaTorRoomConverters.instructionArrayToJson(value.getInstructions());
        if (_tmp_18 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_18);
        }
        final String _tmp_19 = __calsaTorRoomConverters.assignedChoreArrayToJson(value.getChores());
        if (_tmp_19 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_19);
        }
        // isPast and isNext are again 1/0 integers at positions 29 and 30.
        final int _tmp_20 = value.isPast() ? 1 : 0;
        stmt.bindLong(29, _tmp_20);
        final int _tmp_21 = value.isNext() ? 1 : 0;
        stmt.bindLong(30, _tmp_21);
        final String _tmp_22 = __calsaTorRoomConverters.parentPhoneNumberArrayToJson(value.getRsvpParentPhoneNumbers());
        if (_tmp_22 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_22);
        }
        final int _tmp_23 = value.isAvailableThresholdReached() ? 1 : 0;
        stmt.bindLong(32, _tmp_23);
        final int _tmp_24 = value.isLineupPublic() ? 1 : 0;
        stmt.bindLong(33, _tmp_24);
        // The two action maps end the binding at positions 34 and 35, both through
        // actionMapToJson.
        final String _tmp_25 = __calsaTorRoomConverters.actionMapToJson(value.getStatActions());
        if (_tmp_25 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_25);
        }
        final String _tmp_26 = __calsaTorRoomConverters.actionMapToJson(value.getAllowedActions());
        if (_tmp_26 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_26);
        }
      }
    };
    // Deletes by id alone. An Event with id 7 removes the stored row with id 7 whatever its other
    // fields hold, and an id with no stored row removes nothing without raising an error.
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // The only placeholder is the id in the WHERE clause, so a row is matched solely by id.
        return "DELETE FROM `events_table` WHERE `id` = ?";
      }

      // Binds only getId. The rest of the Event is not read at all for a delete.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT changes only a row that already exists. An Event whose id is not stored
    // leaves the table unchanged instead of being inserted, and a constraint violation aborts the
    // statement with an exception.
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 sets id to the Event's own id and parameter 36 selects the row by that same
        // id, so this update never moves a row to a different id.
        return "UPDATE OR ABORT `events_table` SET `id` = ?,`threadId` = ?,`name` = ?,`meetingAt` = ?,`startAt` = ?,`endAt` = ?,`meetingLocation` = ?,`location` = ?,`isSportive` = ?,`isDateUnknown` = ?,`isCanceled` = ?,`me` = ?,`opponentLeft` = ?,`opponentRight` = ?,`stats` = ?,`category` = ?,`format` = ?,`season` = ?,`description` = ?,`liveStatsInformation` = ?,`registrationParameters` = ?,`registrationOpenAt` = ?,`statsHighlight` = ?,`attendanceGroups` = ?,`presenceGroups` = ?,`attendees` = ?,`instructions` = ?,`chores` = ?,`isPast` = ?,`isNext` = ?,`rsvpParentPhoneNumbers` = ?,`availableThresholdReached` = ?,`isLineupPublic` = ?,`statActions` = ?,`allowedActions` = ? WHERE `id` = ?";
      }

      // Positions 1 to 35 mirror the insert adapters exactly; only the trailing WHERE parameter is
      // extra.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getThreadId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMeetingAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMeetingAt());
        }
        if (value.getStartAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartAt());
        }
        if (value.getEndAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndAt());
        }
        if (value.getMeetingLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeetingLocation());
        }
        // As in both insert adapters, location binds the converter's output, or NULL when that
        // output is null.
        final String _tmp = __calsaTorRoomConverters.addressToJson(value.getLocation());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final int _tmp_1 = value.isSportive() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isDateUnknown() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final String _tmp_4 = __calsaTorRoomConverters.meToJson(value.getMe());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __calsaTorRoomConverters.opponentToJson(value.getOpponentLeft());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __calsaTorRoomConverters.opponentToJson(value.getOpponentRight());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __calsaTorRoomConverters.statsToJson(value.getStats());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        // Positions 16 to 18 carry the converted category, format and season, the same as in the
        // inserts.
        final String _tmp_8 = __calsaTorRoomConverters.eventCategoryToJson(value.getCategory());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final String _tmp_9 = __calsaTorRoomConverters.formatToJson(value.getFormat());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        final String _tmp_10 = __calsaTorRoomConverters.seasonToJson(value.getSeason());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        final String _tmp_11 = __calsaTorRoomConverters.liveStatsInformationToJson(value.getLiveStatsInformation());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
        final String _tmp_12 = __calsaTorRoomConverters.registrationParameterToJson(value.getRegistrationParameters());
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_12);
        }
        // The date is written through dateToJson here too, so an update stores it in the same text
        // form as an insert.
        final String _tmp_13 = __calsaTorRoomConverters.dateToJson(value.getRegistrationOpenAt());
        if (_tmp_13 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_13);
        }
        final String _tmp_14 = __calsaTorRoomConverters.statsHighlightsToJson(value.getStatsHighlight());
        if (_tmp_14 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_14);
        }
        final String _tmp_15 = __calsaTorRoomConverters.attendanceGroupArrayToJson(value.getAttendanceGroups());
        if (_tmp_15 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_15);
        }
        final String _tmp_16 = __calsaTorRoomConverters.labelArrayToJson(value.getPresenceGroups());
        if (_tmp_16 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_16);
        }
        final String _tmp_17 = __calsaTorRoomConverters.playerArrayToJson(value.getAttendees());
        if (_tmp_17 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_17);
        }
        final String _tmp_18 = __calsaTorRoomConverters.instructionArrayToJson(value.getInstructions());
        if (_tmp_18 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_18);
        }
        final String _tmp_19 = __calsaTorRoomConverters.assignedChoreArrayToJson(value.getChores());
        if (_tmp_19 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_19);
        }
        // Flags 29 and 30 are rewritten on every update even when unchanged, because the SET
        // clause lists every column.
        final int _tmp_20 = value.isPast() ? 1 : 0;
        stmt.bindLong(29, _tmp_20);
        final int _tmp_21 = value.isNext() ? 1 : 0;
        stmt.bindLong(30, _tmp_21);
        final String _tmp_22 = __calsaTorRoomConverters.parentPhoneNumberArrayToJson(value.getRsvpParentPhoneNumbers());
        if (_tmp_22 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_22);
        }
        final int _tmp_23 = value.isAvailableThresholdReached() ? 1 : 0;
        stmt.bindLong(32, _tmp_23);
        final int _tmp_24 = value.isLineupPublic() ? 1 : 0;
        stmt.bindLong(33, _tmp_24);
        final String _tmp_25 = __calsaTorRoomConverters.actionMapToJson(value.getStatActions());
        if (_tmp_25 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_25);
        }
        // allowedActions is the last SET column, at position 35, and uses the same converter as
        // statActions before it.
        final String _tmp_26 = __calsaTorRoomConverters.actionMapToJson(value.getAllowedActions());
        if (_tmp_26 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_26);
        }
        // Parameter 36 repeats the id for the WHERE clause. If it were left out, the placeholder
        // would stay unbound, SQLite would treat it as NULL, and the update would match no row.
        stmt.bindLong(36, value.getId());
      }
    };
    // A shared statement with no parameters, compiled when first needed and reused across
    // clearTable calls.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, including rows an observed LiveData
        // currently shows. Active observers then receive recomputed, empty results.
        final String _query = "DELETE FROM events_table";
        return _query;
      }
    };
  }

  // No converters are supplied by the database builder. CalsaTorRoomConverters is created
  // directly in this class instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Writes one Event in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back, so a failed insert leaves the table as it
  // was.
  @Override
  public void insert(final Event event) {
    // Checked before the transaction opens: this blocking method fails fast if the current thread
    // is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds the Event and executes it. A
      // conflicting row is replaced, as described for the replace adapter.
      __insertionAdapterOfEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All events go in one transaction, so either every one is written or, if any insert throws,
  // none are. An empty array opens and commits a transaction that writes nothing.
  @Override
  public void insert(final Event... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Like the array insert, but with the ignore adapter. For example, given three events where one
  // conflicts with a stored row, two rows are added and the stored row keeps its old values.
  @Override
  public void insertEvents(final Event... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionIgnoreAdapterOfEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as the inserts. The deleted-row count that handle returns is
  // dropped, so a caller cannot tell whether a row was found.
  @Override
  public void delete(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern. The updated-row count is discarded too, so updating an id
  // that is not stored completes silently.
  @Override
  public void update(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction begins and released in the finally block
  // after the transaction ends, so it is returned whether the delete succeeds or throws.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE and ignores the returned count of removed rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release must run on every path. Without it the shared statement stays marked as in
      // use, and each later clearTable would compile a fresh statement instead of reusing this
      // one.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Returns a LiveData that re-reads the whole table each time events_table is invalidated while
  // it is observed. The query object is acquired once here and reused by every re-read.
  @Override
  public LiveData<Event[]> getEvents() {
    final String _sql = "SELECT * FROM events_table";
    // The zero means the SQL has no placeholders. The query object comes from a shared pool and is
    // returned to it only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names what to watch for changes. false means the callable is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events_table"}, false, new Callable<Event[]>() {
      @Override
      public Event[] call() throws Exception {
        // Each run opens a new cursor on the same query object. false asks for no cursor copy, and
        // null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so decoding does not depend on
          // the order in which SELECT * returns columns. A renamed or missing column makes this
          // lookup throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMeetingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingAt");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfMeetingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingLocation");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIsSportive = CursorUtil.getColumnIndexOrThrow(_cursor, "isSportive");
          final int _cursorIndexOfDateUnknown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateUnknown");
          final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
          final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
          final int _cursorIndexOfOpponentLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentLeft");
          final int _cursorIndexOfOpponentRight = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentRight");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLiveStatsInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStatsInformation");
          final int _cursorIndexOfRegistrationParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationParameters");
          final int _cursorIndexOfRegistrationOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationOpenAt");
          final int _cursorIndexOfStatsHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "statsHighlight");
          final int _cursorIndexOfAttendanceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceGroups");
          final int _cursorIndexOfPresenceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceGroups");
          final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfChores = CursorUtil.getColumnIndexOrThrow(_cursor, "chores");
          final int _cursorIndexOfIsPast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPast");
          final int _cursorIndexOfIsNext = CursorUtil.getColumnIndexOrThrow(_cursor, "isNext");
          final int _cursorIndexOfRsvpParentPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "rsvpParentPhoneNumbers");
          final int _cursorIndexOfIsAvailableThresholdReached = CursorUtil.getColumnIndexOrThrow(_cursor, "availableThresholdReached");
          final int _cursorIndexOfIsLineupPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isLineupPublic");
          final int _cursorIndexOfStatActions = CursorUtil.getColumnIndexOrThrow(_cursor, "statActions");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedActions");
          // The array is sized from the row count before iterating, so every slot gets filled.
          // Three rows give an array of length 3 with _index running 0, 1, 2, and an empty table
          // gives an empty array rather than null.
          final Event[] _result = new Event[_cursor.getCount()];
          int _index = 0;
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop ends after the last row.
          while (_cursor.moveToNext()) {
            final Event _item;
            // A new Event is built for each row and filled only through setters, one setter for
            // each stored column.
            _item = new Event();
            final int _tmpId;
            // Numeric columns are read straight from the cursor with no null test, matching the
            // write side, which never binds NULL for them.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpThreadId;
            _tmpThreadId = _cursor.getInt(_cursorIndexOfThreadId);
            _item.setThreadId(_tmpThreadId);
            final String _tmpName;
            // A NULL column becomes a null field, mirroring the bind side, where a null field was
            // stored as NULL.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpMeetingAt;
            if (_cursor.isNull(_cursorIndexOfMeetingAt)) {
              _tmpMeetingAt = null;
            } else {
              _tmpMeetingAt = _cursor.getString(_cursorIndexOfMeetingAt);
            }
            _item.setMeetingAt(_tmpMeetingAt);
            final String _tmpStartAt;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmpStartAt = null;
            } else {
              _tmpStartAt = _cursor.getString(_cursorIndexOfStartAt);
            }
            _item.setStartAt(_tmpStartAt);
            final String _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getString(_cursorIndexOfEndAt);
            }
            _item.setEndAt(_tmpEndAt);
            final String _tmpMeetingLocation;
            if (_cursor.isNull(_cursorIndexOfMeetingLocation)) {
              _tmpMeetingLocation = null;
            } else {
              _tmpMeetingLocation = _cursor.getString(_cursorIndexOfMeetingLocation);
            }
            _item.setMeetingLocation(_tmpMeetingLocation);
            final String _tmp;
            // The raw text, or null for a NULL column, is passed to jsonToAddress, and that
            // converter decides what a null input becomes.
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(__calsaTorRoomConverters.jsonToAddress(_tmp));
            final boolean _tmpIsSportive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSportive);
            // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false. This
            // reverses the 1/0 mapping used in the bind methods.
            _tmpIsSportive = _tmp_1 != 0;
            _item.setSportive(_tmpIsSportive);
            final boolean _tmpIsDateUnknown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDateUnknown);
            _tmpIsDateUnknown = _tmp_2 != 0;
            _item.setDateUnknown(_tmpIsDateUnknown);
            final boolean _tmpIsCanceled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanceled);
            _tmpIsCanceled = _tmp_3 != 0;
            _item.setCanceled(_tmpIsCanceled);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMe)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMe);
            }
            // Each nested column is rebuilt with the decoder paired to its encoder on the write
            // side; here jsonToMe pairs with meToJson.
            _item.setMe(__calsaTorRoomConverters.jsonToMe(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOpponentLeft)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfOpponentLeft);
            }
            // Both opponent columns use jsonToOpponent. The left column feeds setOpponentLeft and
            // the right column feeds setOpponentRight, keeping the sides the bind methods stored.
            _item.setOpponentLeft(__calsaTorRoomConverters.jsonToOpponent(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOpponentRight)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOpponentRight);
            }
            _item.setOpponentRight(__calsaTorRoomConverters.jsonToOpponent(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfStats);
            }
            _item.setStats(__calsaTorRoomConverters.jsonToStats(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(__calsaTorRoomConverters.jsonToEventCategory(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFormat);
            }
            _item.setFormat(__calsaTorRoomConverters.jsonToFormat(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSeason);
            }
            _item.setSeason(__calsaTorRoomConverters.jsonToSeason(_tmp_10));
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLiveStatsInformation)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLiveStatsInformation);
            }
            _item.setLiveStatsInformation(__calsaTorRoomConverters.jsonToLiveStatsInformation(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfRegistrationParameters)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfRegistrationParameters);
            }
            _item.setRegistrationParameters(__calsaTorRoomConverters.jsonToRegistrationParameter(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfRegistrationOpenAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfRegistrationOpenAt);
            }
            // registrationOpenAt is rebuilt by jsonToDate from the string that dateToJson wrote.
            _item.setRegistrationOpenAt(__calsaTorRoomConverters.jsonToDate(_tmp_13));
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfStatsHighlights)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfStatsHighlights);
            }
            _item.setStatsHighlight(__calsaTorRoomConverters.jsonToStatsHighlight(_tmp_14));
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAttendanceGroups)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAttendanceGroups);
            }
            // Array columns are decoded whole, one converter call per column, giving back the full
            // array stored at write time.
            _item.setAttendanceGroups(__calsaTorRoomConverters.jsonToAttendanceGroupArray(_tmp_15));
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfPresenceGroups)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfPresenceGroups);
            }
            _item.setPresenceGroups(__calsaTorRoomConverters.jsonToLabelArray(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfAttendees);
            }
            _item.setAttendees(__calsaTorRoomConverters.jsonToPlayerArray(_tmp_17));
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfInstructions);
            }
            _item.setInstructions(__calsaTorRoomConverters.jsonToInstructionArray(_tmp_18));
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfChores)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfChores);
            }
            _item.setChores(__calsaTorRoomConverters.jsonToAssignedChoreArray(_tmp_19));
            final boolean _tmpIsPast;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsPast);
            // isPast and isNext come back from their 1/0 integers with the same nonzero test as
            // the other flags.
            _tmpIsPast = _tmp_20 != 0;
            _item.setPast(_tmpIsPast);
            final boolean _tmpIsNext;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsNext);
            _tmpIsNext = _tmp_21 != 0;
            _item.setNext(_tmpIsNext);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfRsvpParentPhoneNumbers)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfRsvpParentPhoneNumbers);
            }
            // The phone-number array is decoded from its single string column.
            _item.setRsvpParentPhoneNumbers(__calsaTorRoomConverters.jsonToParentPhoneNumberArray(_tmp_22));
            final boolean _tmpIsAvailableThresholdReached;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsAvailableThresholdReached);
            _tmpIsAvailableThresholdReached = _tmp_23 != 0;
            _item.setAvailableThresholdReached(_tmpIsAvailableThresholdReached);
            final boolean _tmpIsLineupPublic;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsLineupPublic);
            _tmpIsLineupPublic = _tmp_24 != 0;
            _item.setLineupPublic(_tmpIsLineupPublic);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfStatActions)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfStatActions);
            }
            // statActions and allowedActions both decode through jsonToActionMap, matching the
            // shared encoder used for the two columns.
            _item.setStatActions(__calsaTorRoomConverters.jsonToActionMap(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            _item.setAllowedActions(__calsaTorRoomConverters.jsonToActionMap(_tmp_26));
            // The slot at _index is filled and the counter then advances. Because the array length
            // equals getCount, the counter never runs past the end while the cursor's size stays
            // fixed.
            _result[_index] = _item;
            _index ++;
          }
          // The array holds rows in cursor order. The SQL has no ORDER BY, so that order is
          // whatever SQLite returns.
          return _result;
        } finally {
          // Closing the cursor in finally frees it on every run, including when decoding a row
          // throws.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected, once the LiveData no longer holds it. Only
      // then does the pooled query go back for reuse, because each re-read needs it until that
      // point.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same LiveData mechanism as getEvents, but for one id. It watches the whole table, so
  // a write to any row, not only this id, triggers a fresh read.
  @Override
  public LiveData<Event> getEvent(final int id) {
    final String _sql = "SELECT * FROM events_table WHERE id = ?";
    // One placeholder, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the LiveData exists, so every later re-read queries that same
    // id; reading another id needs another getEvent call. For example, getEvent(42) binds 42 at
    // index 1.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"events_table"}, false, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMeetingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingAt");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfMeetingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingLocation");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIsSportive = CursorUtil.getColumnIndexOrThrow(_cursor, "isSportive");
          final int _cursorIndexOfDateUnknown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateUnknown");
          final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
          final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
          final int _cursorIndexOfOpponentLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentLeft");
          final int _cursorIndexOfOpponentRight = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentRight");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLiveStatsInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStatsInformation");
          final int _cursorIndexOfRegistrationParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationParameters");
          final int _cursorIndexOfRegistrationOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationOpenAt");
          final int _cursorIndexOfStatsHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "statsHighlight");
          final int _cursorIndexOfAttendanceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceGroups");
          final int _cursorIndexOfPresenceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceGroups");
          final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfChores = CursorUtil.getColumnIndexOrThrow(_cursor, "chores");
          final int _cursorIndexOfIsPast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPast");
          final int _cursorIndexOfIsNext = CursorUtil.getColumnIndexOrThrow(_cursor, "isNext");
          final int _cursorIndexOfRsvpParentPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "rsvpParentPhoneNumbers");
          final int _cursorIndexOfIsAvailableThresholdReached = CursorUtil.getColumnIndexOrThrow(_cursor, "availableThresholdReached");
          final int _cursorIndexOfIsLineupPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isLineupPublic");
          final int _cursorIndexOfStatActions = CursorUtil.getColumnIndexOrThrow(_cursor, "statActions");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedActions");
          final Event _result;
          // moveToFirst decides the result. If a matching row exists, the Event is built from the
          // first row and any further rows are not read; if none exists, the result is null.
          if (_cursor.moveToFirst()) {
            _result = new Event();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpThreadId;
            _tmpThreadId = _cursor.getInt(_cursorIndexOfThreadId);
            _result.setThreadId(_tmpThreadId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpMeetingAt;
            if (_cursor.isNull(_cursorIndexOfMeetingAt)) {
              _tmpMeetingAt = null;
            } else {
              _tmpMeetingAt = _cursor.getString(_cursorIndexOfMeetingAt);
            }
            _result.setMeetingAt(_tmpMeetingAt);
            final String _tmpStartAt;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmpStartAt = null;
            } else {
              _tmpStartAt = _cursor.getString(_cursorIndexOfStartAt);
            }
            _result.setStartAt(_tmpStartAt);
            final String _tmpEndAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpEndAt = null;
            } else {
              _tmpEndAt = _cursor.getString(_cursorIndexOfEndAt);
            }
            _result.setEndAt(_tmpEndAt);
            final String _tmpMeetingLocation;
            if (_cursor.isNull(_cursorIndexOfMeetingLocation)) {
              _tmpMeetingLocation = null;
            } else {
              _tmpMeetingLocation = _cursor.getString(_cursorIndexOfMeetingLocation);
            }
            _result.setMeetingLocation(_tmpMeetingLocation);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            // A NULL location column passes null to jsonToAddress, the same handling as in
            // getEvents.
            _result.setLocation(__calsaTorRoomConverters.jsonToAddress(_tmp));
            final boolean _tmpIsSportive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSportive);
            // Nonzero means true, as in the list query.
            _tmpIsSportive = _tmp_1 != 0;
            _result.setSportive(_tmpIsSportive);
            final boolean _tmpIsDateUnknown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDateUnknown);
            _tmpIsDateUnknown = _tmp_2 != 0;
            _result.setDateUnknown(_tmpIsDateUnknown);
            final boolean _tmpIsCanceled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanceled);
            _tmpIsCanceled = _tmp_3 != 0;
            _result.setCanceled(_tmpIsCanceled);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMe)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMe);
            }
            _result.setMe(__calsaTorRoomConverters.jsonToMe(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOpponentLeft)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfOpponentLeft);
            }
            _result.setOpponentLeft(__calsaTorRoomConverters.jsonToOpponent(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOpponentRight)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOpponentRight);
            }
            _result.setOpponentRight(__calsaTorRoomConverters.jsonToOpponent(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfStats);
            }
            _result.setStats(__calsaTorRoomConverters.jsonToStats(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCategory);
            }
            _result.setCategory(__calsaTorRoomConverters.jsonToEventCategory(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFormat);
            }
            _result.setFormat(__calsaTorRoomConverters.jsonToFormat(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSeason);
            }
            _result.setSeason(__calsaTorRoomConverters.jsonToSeason(_tmp_10));
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLiveStatsInformation)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLiveStatsInformation);
            }
            _result.setLiveStatsInformation(__calsaTorRoomConverters.jsonToLiveStatsInformation(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfRegistrationParameters)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfRegistrationParameters);
            }
            _result.setRegistrationParameters(__calsaTorRoomConverters.jsonToRegistrationParameter(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfRegistrationOpenAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfRegistrationOpenAt);
            }
            // registrationOpenAt is rebuilt by jsonToDate from the string that dateToJson stored.
            _result.setRegistrationOpenAt(__calsaTorRoomConverters.jsonToDate(_tmp_13));
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfStatsHighlights)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfStatsHighlights);
            }
            _result.setStatsHighlight(__calsaTorRoomConverters.jsonToStatsHighlight(_tmp_14));
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAttendanceGroups)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAttendanceGroups);
            }
            _result.setAttendanceGroups(__calsaTorRoomConverters.jsonToAttendanceGroupArray(_tmp_15));
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfPresenceGroups)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfPresenceGroups);
            }
            _result.setPresenceGroups(__calsaTorRoomConverters.jsonToLabelArray(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfAttendees);
            }
            _result.setAttendees(__calsaTorRoomConverters.jsonToPlayerArray(_tmp_17));
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfInstructions);
            }
            _result.setInstructions(__calsaTorRoomConverters.jsonToInstructionArray(_tmp_18));
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfChores)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfChores);
            }
            _result.setChores(__calsaTorRoomConverters.jsonToAssignedChoreArray(_tmp_19));
            final boolean _tmpIsPast;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsPast);
            _tmpIsPast = _tmp_20 != 0;
            _result.setPast(_tmpIsPast);
            final boolean _tmpIsNext;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsNext);
            _tmpIsNext = _tmp_21 != 0;
            _result.setNext(_tmpIsNext);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfRsvpParentPhoneNumbers)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfRsvpParentPhoneNumbers);
            }
            _result.setRsvpParentPhoneNumbers(__calsaTorRoomConverters.jsonToParentPhoneNumberArray(_tmp_22));
            final boolean _tmpIsAvailableThresholdReached;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsAvailableThresholdReached);
            _tmpIsAvailableThresholdReached = _tmp_23 != 0;
            _result.setAvailableThresholdReached(_tmpIsAvailableThresholdReached);
            final boolean _tmpIsLineupPublic;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsLineupPublic);
            _tmpIsLineupPublic = _tmp_24 != 0;
            _result.setLineupPublic(_tmpIsLineupPublic);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfStatActions)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfStatActions);
            }
            // Both action-map columns decode with jsonToActionMap.
            _result.setStatActions(__calsaTorRoomConverters.jsonToActionMap(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            _result.setAllowedActions(__calsaTorRoomConverters.jsonToActionMap(_tmp_26));
          } else {
            // An absent id yields null, so observers receive null both when the row was never
            // stored and after it is deleted or the table is cleared.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, as in getEvents.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected, as in getEvents; until then every
      // re-read reuses the id bound above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
