/*
 * Maps Event objects to and from rows of events_table through Room. Three write adapters bind the
 * same 38 columns in one fixed order, a fourth deletes by eventId, and a shared statement empties
 * the table. Each write method runs its adapter inside a database transaction that commits only if
 * the adapter returns without throwing. Nested objects, lists, maps and most dates are stored as
 * strings from one shared converter instance; booleans are stored as 1 or 0, and plain strings and
 * the waiting-list position are stored directly. The two reads return LiveData that rerun their
 * query whenever events_table is invalidated, rebuild each Event by column name, and fold the
 * rating and mvp columns back into one stats object.
 */
package com.calsator.data.local.db.room.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calsator.data.local.db.room.converters.CalsaTorRoomConverters;
import com.calsator.data.remote.dtos.responses.RegistrationParameter;
import com.calsator.domain.models.Action;
import com.calsator.domain.models.Address;
import com.calsator.domain.models.AssignedChore;
import com.calsator.domain.models.AttendanceGroup;
import com.calsator.domain.models.Category;
import com.calsator.domain.models.Event;
import com.calsator.domain.models.EventMe;
import com.calsator.domain.models.EventStat;
import com.calsator.domain.models.Instruction;
import com.calsator.domain.models.LiveStatsInformation;
import com.calsator.domain.models.MvpStat;
import com.calsator.domain.models.Opponent;
import com.calsator.domain.models.ParentPhoneNumber;
import com.calsator.domain.models.Rating;
import com.calsator.domain.models.Season;
import com.calsator.domain.models.SportFormat;
import com.calsator.domain.models.StatsHighlight;
import com.calsator.domain.models.players.PlayerArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements EventsDAO against the RoomDatabase given to the constructor. The adapters and the
 * clear statement are built once per instance, and Room reuses their compiled statements on later
 * calls, so one instance is meant to live as long as its database.
 */
public final class EventsDAO_Impl implements EventsDAO {
  /**
   * Database behind every statement and transaction here; its invalidation tracker also decides
   * when the LiveData reads run again.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter used by both insert overloads. When a row with the same eventId already exists,
   * the old row is removed and the new one is written whole, so every column takes the new value,
   * including columns the caller left null.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * Insert-if-absent adapter, used only by insertEvents. An event whose insert conflicts with a
   * stored row is skipped and that row keeps its old values; the other events in the same call are
   * still written.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent_1;

  /**
   * Deletes by eventId alone. Room addresses an entity by its primary key, so the other fields of
   * the passed Event play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  /**
   * Overwrites all 38 columns of the row whose eventId matches. A constraint conflict aborts the
   * statement with an exception instead of skipping it or replacing another row.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  /**
   * Delete-all statement compiled once and shared; clearTable must acquire it before use and
   * release it afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * One converter instance serves every adapter and both reads, so text written by anyToJson or
   * dateToJson is read back by the matching jsonTo method of the same object. As a field
   * initializer it is assigned before the constructor body runs, so it already exists when any
   * bind or read uses it.
   */
  private final CalsaTorRoomConverters __calsaTorRoomConverters = new CalsaTorRoomConverters();

  /**
   * Only builds the adapters and the clear statement; no SQL runs here. Room asks each one for its
   * createQuery text when it first compiles that statement.
   */
  public EventsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders are numbered 1 to 38 in the column order written here, and bind must fill
        // them with the same numbers. Adding, removing or moving a column means changing this
        // list, the VALUES count, and every bind call from that point on. OR REPLACE resolves a
        // key conflict by deleting the stored row and inserting this one.
        return "INSERT OR REPLACE INTO `events_table` (`eventId`,`threadId`,`name`,`meetingAt`,`startAt`,`endAt`,`meetingLocation`,`location`,`isSportive`,`isDateUnknown`,`isCanceled`,`me`,`opponentLeft`,`opponentRight`,`category`,`format`,`season`,`description`,`liveStatsInformation`,`registrationParameters`,`registrationOpenAt`,`statsHighlight`,`attendanceGroups`,`presenceGroups`,`attendees`,`instructions`,`chores`,`isPast`,`isNext`,`rsvpParentPhoneNumbers`,`availableThresholdReached`,`isLineupPublic`,`waitingListPosition`,`canSeeAttendance`,`statActions`,`allowedActions`,`rating`,`mvp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 38 placeholders from one Event. Positions: ids and name 1 to 3, the three dates
      // 4 to 6, meeting location and address 7 and 8, flags 9 to 11, nested objects 12 to 17,
      // description 18, then registration, stats highlight, group, attendee, instruction and chore
      // data 19 to 27, more flags and the waiting position 28 to 34, action maps 35 and 36, and
      // stats 37 and 38.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Event value) {
        // eventId and threadId come from primitive int getters widened to long, so they are never
        // bound as NULL.
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getThreadId());
        // name is passed to bindString without a null check. A null name makes the bind throw, and
        // the surrounding transaction then rolls back.
        stmt.bindString(3, value.getName());
        final String _tmp;
        // meetingAt is optional. When the converter gives back null, the column is set to NULL,
        // and the reads then return a null date without calling the converter.
        _tmp = __calsaTorRoomConverters.anyToJson(value.getMeetingAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // startAt is required. dateToJson's result goes straight to bindString, and on read a
        // start date that cannot be turned back into a Date aborts the whole load.
        stmt.bindString(5, __calsaTorRoomConverters.dateToJson(value.getStartAt()));
        final String _tmp_2;
        _tmp_2 = __calsaTorRoomConverters.anyToJson(value.getEndAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // meetingLocation is stored as its own string with no conversion, and NULL stands for a
        // missing value.
        if (value.getMeetingLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeetingLocation());
        }
        final String _tmp_3;
        // The location object is stored as converter text and decoded with jsonToAddress on read.
        _tmp_3 = __calsaTorRoomConverters.anyToJson(value.getLocation());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final int _tmp_4;
        // Booleans are stored as the integers 1 and 0. The reads accept any non-zero value as
        // true, so a stored 1 or 7 both come back as true.
        _tmp_4 = value.isSportive() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDateUnknown() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final String _tmp_7;
        // The me object, both opponents, category, format and season each get their own text
        // column, so any of them can be NULL independently of the others.
        _tmp_7 = __calsaTorRoomConverters.anyToJson(value.getMe());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __calsaTorRoomConverters.anyToJson(value.getOpponentLeft());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __calsaTorRoomConverters.anyToJson(value.getOpponentRight());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __calsaTorRoomConverters.anyToJson(value.getCategory());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __calsaTorRoomConverters.anyToJson(value.getFormat());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __calsaTorRoomConverters.anyToJson(value.getSeason());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        // description is stored verbatim, like meetingLocation, and is NULL when absent.
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        final String _tmp_13;
        // Live stats information, registration parameters, registration opening date and stats
        // highlight are each converter text. The opening date is written through anyToJson but
        // decoded with jsonToDate on read.
        _tmp_13 = __calsaTorRoomConverters.anyToJson(value.getLiveStatsInformation());
        if (_tmp_13 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = __calsaTorRoomConverters.anyToJson(value.getRegistrationParameters());
        if (_tmp_14 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = __calsaTorRoomConverters.anyToJson(value.getRegistrationOpenAt());
        if (_tmp_15 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = __calsaTorRoomConverters.anyToJson(value.getStatsHighlight());
        if (_tmp_16 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_16);
        }
        final String _tmp_17;
        // attendanceGroups and presenceGroups are two separate columns holding the same list type;
        // both are decoded with jsonToAttendanceGroupList.
        _tmp_17 = __calsaTorRoomConverters.anyToJson(value.getAttendanceGroups());
        if (_tmp_17 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = __calsaTorRoomConverters.anyToJson(value.getPresenceGroups());
        if (_tmp_18 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_18);
        }
        final String _tmp_19;
        // Attendees, instructions and chores are whole lists stored as one text value each.
        // Changing one entry means rewriting the full list through insert or update.
        _tmp_19 = __calsaTorRoomConverters.anyToJson(value.getAttendees());
        if (_tmp_19 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = __calsaTorRoomConverters.anyToJson(value.getInstructions());
        if (_tmp_20 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = __calsaTorRoomConverters.anyToJson(value.getChores());
        if (_tmp_21 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_21);
        }
        final int _tmp_22;
        // isPast and isNext are stored as plain 1 or 0 flags. Nothing here computes them from the
        // dates; they are saved exactly as the Event holds them.
        _tmp_22 = value.isPast() ? 1 : 0;
        stmt.bindLong(28, _tmp_22);
        final int _tmp_23;
        _tmp_23 = value.isNext() ? 1 : 0;
        stmt.bindLong(29, _tmp_23);
        final String _tmp_24;
        // The parent phone number list is stored as one converter string, or NULL when the
        // converter returns null.
        _tmp_24 = __calsaTorRoomConverters.anyToJson(value.getRsvpParentPhoneNumbers());
        if (_tmp_24 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_24);
        }
        final int _tmp_25;
        // availableThresholdReached, isLineupPublic and canSeeAttendance follow the same 1 or 0
        // rule as the other flags.
        _tmp_25 = value.getAvailableThresholdReached() ? 1 : 0;
        stmt.bindLong(31, _tmp_25);
        final int _tmp_26;
        _tmp_26 = value.isLineupPublic() ? 1 : 0;
        stmt.bindLong(32, _tmp_26);
        // waitingListPosition is nullable. A missing position is stored as NULL; otherwise it is
        // widened to long. For example, position 3 is stored as the integer 3 and read back with
        // getInt as 3.
        if (value.getWaitingListPosition() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getWaitingListPosition());
        }
        final int _tmp_27;
        _tmp_27 = value.getCanSeeAttendance() ? 1 : 0;
        stmt.bindLong(34, _tmp_27);
        final String _tmp_28;
        // statActions and allowedActions are both maps of actions stored as text. On read they are
        // decoded by two different converter methods, so each column's format stays tied to its
        // own method.
        _tmp_28 = __calsaTorRoomConverters.anyToJson(value.getStatActions());
        if (_tmp_28 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_28);
        }
        final String _tmp_29;
        _tmp_29 = __calsaTorRoomConverters.anyToJson(value.getAllowedActions());
        if (_tmp_29 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_29);
        }
        // The stats object has no column of its own; it is flattened into the rating column (37)
        // and the mvp column (38).
        final EventStat _tmp_30;
        _tmp_30 = value.getStats();
        // If stats is present, each part is converted separately, so a rating with no mvp stores
        // text in 37 and NULL in 38.
        if (_tmp_30 != null) {
          final String _tmp_31;
          _tmp_31 = __calsaTorRoomConverters.anyToJson(_tmp_30.getRating());
          if (_tmp_31 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_31);
          }
          final String _tmp_32;
          _tmp_32 = __calsaTorRoomConverters.anyToJson(_tmp_30.getMvp());
          if (_tmp_32 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_32);
          }
        } else {
          // With no stats object, both columns are NULL. The reads treat two NULLs as no stats,
          // which also means a stats object whose two parts both convert to null comes back as
          // null.
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    // Binds exactly like the upsert adapter; only the conflict clause in its SQL differs, so the
    // two bind bodies have to stay in step.
    this.__insertionAdapterOfEvent_1 = new EntityInsertionAdapter<Event>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE: an event whose insert would break a uniqueness or key constraint is dropped
        // without an error, the stored row is left untouched, and the call carries on with the
        // next event.
        return "INSERT OR IGNORE INTO `events_table` (`eventId`,`threadId`,`name`,`meetingAt`,`startAt`,`endAt`,`meetingLocation`,`location`,`isSportive`,`isDateUnknown`,`isCanceled`,`me`,`opponentLeft`,`opponentRight`,`category`,`format`,`season`,`description`,`liveStatsInformation`,`registrationParameters`,`registrationOpenAt`,`statsHighlight`,`attendanceGroups`,`presenceGroups`,`attendees`,`instructions`,`chores`,`isPast`,`isNext`,`rsvpParentPhoneNumbers`,`availableThresholdReached`,`isLineupPublic`,`waitingListPosition`,`canSeeAttendance`,`statActions`,`allowedActions`,`rating`,`mvp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same 38 placeholders, filled from the same getters in the same order as the upsert bind; a
      // column added to one must be added to both.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getThreadId());
        // As in the upsert path, a null name or a null converted startAt throws from bindString
        // here, and insertEvents then rolls back every event in its batch.
        stmt.bindString(3, value.getName());
        final String _tmp;
        _tmp = __calsaTorRoomConverters.anyToJson(value.getMeetingAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // startAt is again converted with dateToJson, while every other date-typed value in this
        // bind goes through anyToJson.
        stmt.bindString(5, __calsaTorRoomConverters.dateToJson(value.getStartAt()));
        final String _tmp_2;
        _tmp_2 = __calsaTorRoomConverters.anyToJson(value.getEndAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getMeetingLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeetingLocation());
        }
        final String _tmp_3;
        _tmp_3 = __calsaTorRoomConverters.anyToJson(value.getLocation());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isSportive() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDateUnknown() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __calsaTorRoomConverters.anyToJson(value.getMe());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __calsaTorRoomConverters.anyToJson(value.getOpponentLeft());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __calsaTorRoomConverters.anyToJson(value.getOpponentRight());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __calsaTorRoomConverters.anyToJson(value.getCategory());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __calsaTorRoomConverters.anyToJson(value.getFormat());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __calsaTorRoomConverters.anyToJson(value.getSeason());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        final String _tmp_13;
        _tmp_13 = __calsaTorRoomConverters.anyToJson(value.getLiveStatsInformation());
        if (_tmp_13 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = __calsaTorRoomConverters.anyToJson(value.getRegistrationParameters());
        if (_tmp_14 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = __calsaTorRoomConverters.anyToJson(value.getRegistrationOpenAt());
        if (_tmp_15 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = __calsaTorRoomConverters.anyToJson(value.getStatsHighlight());
        if (_tmp_16 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = __calsaTorRoomConverters.anyToJson(value.getAttendanceGroups());
        if (_tmp_17 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = __calsaTorRoomConverters.anyToJson(value.getPresenceGroups());
        if (_tmp_18 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = __calsaTorRoomConverters.anyToJson(value.getAttendees());
        if (_tmp_19 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = __calsaTorRoomConverters.anyToJson(value.getInstructions());
        if (_tmp_20 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = __calsaTorRoomConverters.anyToJson(value.getChores());
        if (_tmp_21 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_21);
        }
        final int _tmp_22;
        _tmp_22 = value.isPast() ? 1 : 0;
        stmt.bindLong(28, _tmp_22);
        final int _tmp_23;
        _tmp_23 = value.isNext() ? 1 : 0;
        stmt.bindLong(29, _tmp_23);
        final String _tmp_24;
        _tmp_24 = __calsaTorRoomConverters.anyToJson(value.getRsvpParentPhoneNumbers());
        if (_tmp_24 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_24);
        }
        final int _tmp_25;
        _tmp_25 = value.getAvailableThresholdReached() ? 1 : 0;
        stmt.bindLong(31, _tmp_25);
        final int _tmp_26;
        _tmp_26 = value.isLineupPublic() ? 1 : 0;
        stmt.bindLong(32, _tmp_26);
        // The waiting position keeps its null-to-NULL rule here too, so an ignored insert never
        // changes a stored position.
        if (value.getWaitingListPosition() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getWaitingListPosition());
        }
        final int _tmp_27;
        _tmp_27 = value.getCanSeeAttendance() ? 1 : 0;
        stmt.bindLong(34, _tmp_27);
        final String _tmp_28;
        _tmp_28 = __calsaTorRoomConverters.anyToJson(value.getStatActions());
        if (_tmp_28 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_28);
        }
        final String _tmp_29;
        _tmp_29 = __calsaTorRoomConverters.anyToJson(value.getAllowedActions());
        if (_tmp_29 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_29);
        }
        final EventStat _tmp_30;
        _tmp_30 = value.getStats();
        // Stats are flattened into columns 37 and 38 the same way as in the upsert bind.
        if (_tmp_30 != null) {
          final String _tmp_31;
          _tmp_31 = __calsaTorRoomConverters.anyToJson(_tmp_30.getRating());
          if (_tmp_31 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_31);
          }
          final String _tmp_32;
          _tmp_32 = __calsaTorRoomConverters.anyToJson(_tmp_30.getMvp());
          if (_tmp_32 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_32);
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    // Deletion adapter: its statement has one placeholder, the key. Room's handle runs it for the
    // given event and returns a row count, which delete does not use.
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      protected String createQuery() {
        // A key with no matching row deletes nothing and raises no error.
        return "DELETE FROM `events_table` WHERE `eventId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Event value) {
        // Only eventId is read from the event, so a partly filled Event with the right id is
        // enough to remove a row.
        stmt.bindLong(1, value.getEventId());
      }
    };
    // Update adapter: binds the full row, then the key once more for the WHERE clause.
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      protected String createQuery() {
        // Sets eventId to itself along with the other 37 columns, then selects the row through
        // placeholder 39. OR ABORT turns a constraint conflict into an exception, after which
        // update's transaction rolls back. An Event with no stored row updates nothing and inserts
        // nothing.
        return "UPDATE OR ABORT `events_table` SET `eventId` = ?,`threadId` = ?,`name` = ?,`meetingAt` = ?,`startAt` = ?,`endAt` = ?,`meetingLocation` = ?,`location` = ?,`isSportive` = ?,`isDateUnknown` = ?,`isCanceled` = ?,`me` = ?,`opponentLeft` = ?,`opponentRight` = ?,`category` = ?,`format` = ?,`season` = ?,`description` = ?,`liveStatsInformation` = ?,`registrationParameters` = ?,`registrationOpenAt` = ?,`statsHighlight` = ?,`attendanceGroups` = ?,`presenceGroups` = ?,`attendees` = ?,`instructions` = ?,`chores` = ?,`isPast` = ?,`isNext` = ?,`rsvpParentPhoneNumbers` = ?,`availableThresholdReached` = ?,`isLineupPublic` = ?,`waitingListPosition` = ?,`canSeeAttendance` = ?,`statActions` = ?,`allowedActions` = ?,`rating` = ?,`mvp` = ? WHERE `eventId` = ?";
      }

      // Placeholders 1 to 38 mirror the insert binds exactly; placeholder 39 is the only addition.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getThreadId());
        // A null name throws here as in the inserts, so update cannot be used to clear the name.
        stmt.bindString(3, value.getName());
        final String _tmp;
        _tmp = __calsaTorRoomConverters.anyToJson(value.getMeetingAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // startAt must convert to a non-null string for the update to bind.
        stmt.bindString(5, __calsaTorRoomConverters.dateToJson(value.getStartAt()));
        final String _tmp_2;
        _tmp_2 = __calsaTorRoomConverters.anyToJson(value.getEndAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getMeetingLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeetingLocation());
        }
        final String _tmp_3;
        _tmp_3 = __calsaTorRoomConverters.anyToJson(value.getLocation());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isSportive() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDateUnknown() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __calsaTorRoomConverters.anyToJson(value.getMe());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __calsaTorRoomConverters.anyToJson(value.getOpponentLeft());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __calsaTorRoomConverters.anyToJson(value.getOpponentRight());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __calsaTorRoomConverters.anyToJson(value.getCategory());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __calsaTorRoomConverters.anyToJson(value.getFormat());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __calsaTorRoomConverters.anyToJson(value.getSeason());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        final String _tmp_13;
        _tmp_13 = __calsaTorRoomConverters.anyToJson(value.getLiveStatsInformation());
        if (_tmp_13 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = __calsaTorRoomConverters.anyToJson(value.getRegistrationParameters());
        if (_tmp_14 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = __calsaTorRoomConverters.anyToJson(value.getRegistrationOpenAt());
        if (_tmp_15 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = __calsaTorRoomConverters.anyToJson(value.getStatsHighlight());
        if (_tmp_16 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = __calsaTorRoomConverters.anyToJson(value.getAttendanceGroups());
        if (_tmp_17 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = __calsaTorRoomConverters.anyToJson(value.getPresenceGroups());
        if (_tmp_18 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = __calsaTorRoomConverters.anyToJson(value.getAttendees());
        if (_tmp_19 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = __calsaTorRoomConverters.anyToJson(value.getInstructions());
        if (_tmp_20 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = __calsaTorRoomConverters.anyToJson(value.getChores());
        if (_tmp_21 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_21);
        }
        final int _tmp_22;
        _tmp_22 = value.isPast() ? 1 : 0;
        stmt.bindLong(28, _tmp_22);
        final int _tmp_23;
        _tmp_23 = value.isNext() ? 1 : 0;
        stmt.bindLong(29, _tmp_23);
        final String _tmp_24;
        _tmp_24 = __calsaTorRoomConverters.anyToJson(value.getRsvpParentPhoneNumbers());
        if (_tmp_24 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_24);
        }
        final int _tmp_25;
        _tmp_25 = value.getAvailableThresholdReached() ? 1 : 0;
        stmt.bindLong(31, _tmp_25);
        final int _tmp_26;
        _tmp_26 = value.isLineupPublic() ? 1 : 0;
        stmt.bindLong(32, _tmp_26);
        // A null waiting position clears the stored one, because update always writes every
        // column.
        if (value.getWaitingListPosition() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getWaitingListPosition());
        }
        final int _tmp_27;
        _tmp_27 = value.getCanSeeAttendance() ? 1 : 0;
        stmt.bindLong(34, _tmp_27);
        final String _tmp_28;
        _tmp_28 = __calsaTorRoomConverters.anyToJson(value.getStatActions());
        if (_tmp_28 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_28);
        }
        final String _tmp_29;
        _tmp_29 = __calsaTorRoomConverters.anyToJson(value.getAllowedActions());
        if (_tmp_29 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_29);
        }
        final EventStat _tmp_30;
        _tmp_30 = value.getStats();
        // Stats are flattened as in the inserts, so an update with null stats blanks both rating
        // and mvp on the stored row.
        if (_tmp_30 != null) {
          final String _tmp_31;
          _tmp_31 = __calsaTorRoomConverters.anyToJson(_tmp_30.getRating());
          if (_tmp_31 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_31);
          }
          final String _tmp_32;
          _tmp_32 = __calsaTorRoomConverters.anyToJson(_tmp_30.getMvp());
          if (_tmp_32 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_32);
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // Placeholder 39 is the WHERE key. Because placeholder 1 binds the same value, an update
        // can never move a row to a new eventId. For example, an Event with eventId 42 writes 42
        // into the column and matches the row where eventId is 42.
        stmt.bindLong(39, value.getEventId());
      }
    };
    // Removes every row; with no WHERE clause and no placeholders, nothing has to be bound before
    // running it.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events_table";
        return _query;
      }
    };
  }

  /**
   * Upserts one event in its own transaction. Room first checks that the call is not made from
   * inside a suspending transaction. setTransactionSuccessful is reached only when the insert did
   * not throw, so endTransaction otherwise rolls back.
   */
  @Override
  public void insert(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any existing row with this eventId is replaced whole, not merged field by field.
      __insertionAdapterOfEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts the whole array in one transaction. If any event fails to bind or insert, none of the
   * batch is kept. An empty array opens and commits a transaction that writes nothing.
   */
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

  /**
   * Same batch and transaction shape as insert with an array, but with OR IGNORE, so stored events
   * keep their current values. For example, storing event 7 and then passing a changed event 7
   * here leaves the first version in place, whereas insert would replace it.
   */
  @Override
  public void insertEvents(final Event... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent_1.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row keyed by this event's eventId inside a transaction, so it commits only if the
   * statement ran without throwing.
   */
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

  /**
   * Writes every field of the event over the row with the same eventId. When no such row exists
   * nothing changes, which is one difference from insert.
   */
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

  /**
   * Acquires the shared statement before opening the transaction and releases it in the outer
   * finally. That returns the statement to reuse even if beginning, running or committing the
   * transaction throws.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is discarded, and an already empty table simply deletes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding the event with this id, loaded off the calling thread whenever it is
   * observed and events_table has changed. The value is null when no row has that id, and a later
   * insert of that id makes it emit the event.
   */
  @Override
  public LiveData<Event> getEvent(final int eventId) {
    final String _sql = "SELECT * FROM events_table WHERE eventId = ?";
    // The query object comes from Room's shared pool, sized for one argument. It is bound once
    // here and reused on every rerun, and goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    // Invalidations of events_table alone trigger a rerun; changes to other tables never do. The
    // false argument means the query runs without a surrounding transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events_table"}, false, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        // Each run opens a new cursor over the same bound query and closes it in finally, whether
        // mapping the row succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the table's physical
          // column order. A column missing from the result makes the lookup throw before any row
          // is read.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMeetingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingAt");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfMeetingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingLocation");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIsSportive = CursorUtil.getColumnIndexOrThrow(_cursor, "isSportive");
          final int _cursorIndexOfIsDateUnknown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateUnknown");
          final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
          final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
          final int _cursorIndexOfOpponentLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentLeft");
          final int _cursorIndexOfOpponentRight = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentRight");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLiveStatsInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStatsInformation");
          final int _cursorIndexOfRegistrationParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationParameters");
          final int _cursorIndexOfRegistrationOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationOpenAt");
          final int _cursorIndexOfStatsHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "statsHighlight");
          final int _cursorIndexOfAttendanceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceGroups");
          final int _cursorIndexOfPresenceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceGroups");
          final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfChores = CursorUtil.getColumnIndexOrThrow(_cursor, "chores");
          final int _cursorIndexOfIsPast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPast");
          final int _cursorIndexOfIsNext = CursorUtil.getColumnIndexOrThrow(_cursor, "isNext");
          final int _cursorIndexOfRsvpParentPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "rsvpParentPhoneNumbers");
          final int _cursorIndexOfAvailableThresholdReached = CursorUtil.getColumnIndexOrThrow(_cursor, "availableThresholdReached");
          final int _cursorIndexOfIsLineupPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isLineupPublic");
          final int _cursorIndexOfWaitingListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListPosition");
          final int _cursorIndexOfCanSeeAttendance = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeAttendance");
          final int _cursorIndexOfStatActions = CursorUtil.getColumnIndexOrThrow(_cursor, "statActions");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedActions");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfMvp = CursorUtil.getColumnIndexOrThrow(_cursor, "mvp");
          final Event _result;
          // Only the first row is read. Because eventId is the key, at most one row can match, and
          // an empty cursor leads to a null result.
          if(_cursor.moveToFirst()) {
            final int _tmpEventId;
            // The ids are read back as int, matching the int values the binds wrote.
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpThreadId;
            _tmpThreadId = _cursor.getInt(_cursorIndexOfThreadId);
            final String _tmpName;
            // name is read without an isNull check, because every write path binds it as a string.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Date _tmpMeetingAt;
            final String _tmp;
            // Each optional text column is checked with isNull first, so the converter runs only
            // on stored text and NULL becomes a null field directly.
            if (_cursor.isNull(_cursorIndexOfMeetingAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMeetingAt);
            }
            _tmpMeetingAt = _tmp == null ? null : __calsaTorRoomConverters.jsonToDate(_tmp);
            final Date _tmpStartAt;
            final String _tmp_1;
            // startAt is read without an isNull check and passed to jsonToDate. If that gives no
            // Date, the load stops with IllegalStateException instead of producing an Event with a
            // missing start.
            _tmp_1 = _cursor.getString(_cursorIndexOfStartAt);
            _tmpStartAt = __calsaTorRoomConverters.jsonToDate(_tmp_1);
            if (_tmpStartAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Date _tmpEndAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndAt);
            }
            _tmpEndAt = _tmp_2 == null ? null : __calsaTorRoomConverters.jsonToDate(_tmp_2);
            final String _tmpMeetingLocation;
            if (_cursor.isNull(_cursorIndexOfMeetingLocation)) {
              _tmpMeetingLocation = null;
            } else {
              _tmpMeetingLocation = _cursor.getString(_cursorIndexOfMeetingLocation);
            }
            final Address _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            // The stored location text is decoded into an Address; NULL stays null.
            _tmpLocation = _tmp_3 == null ? null : __calsaTorRoomConverters.jsonToAddress(_tmp_3);
            final boolean _tmpIsSportive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSportive);
            // Flag decoding is value != 0. For example, a stored 1 gives true and a stored 0 gives
            // false.
            _tmpIsSportive = _tmp_4 != 0;
            final boolean _tmpIsDateUnknown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDateUnknown);
            _tmpIsDateUnknown = _tmp_5 != 0;
            final boolean _tmpIsCanceled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCanceled);
            _tmpIsCanceled = _tmp_6 != 0;
            final EventMe _tmpMe;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMe)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMe);
            }
            // me, both opponents, category, format and season are decoded by their own converter
            // methods. The two opponent columns share jsonToOpponent.
            _tmpMe = _tmp_7 == null ? null : __calsaTorRoomConverters.jsonToMe(_tmp_7);
            final Opponent _tmpOpponentLeft;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOpponentLeft)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfOpponentLeft);
            }
            _tmpOpponentLeft = _tmp_8 == null ? null : __calsaTorRoomConverters.jsonToOpponent(_tmp_8);
            final Opponent _tmpOpponentRight;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOpponentRight)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOpponentRight);
            }
            _tmpOpponentRight = _tmp_9 == null ? null : __calsaTorRoomConverters.jsonToOpponent(_tmp_9);
            final Category _tmpCategory;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCategory);
            }
            _tmpCategory = _tmp_10 == null ? null : __calsaTorRoomConverters.jsonToCategory(_tmp_10);
            final SportFormat _tmpFormat;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFormat);
            }
            _tmpFormat = _tmp_11 == null ? null : __calsaTorRoomConverters.jsonToFormat(_tmp_11);
            final Season _tmpSeason;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfSeason);
            }
            _tmpSeason = _tmp_12 == null ? null : __calsaTorRoomConverters.jsonToSeason(_tmp_12);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final LiveStatsInformation _tmpLiveStatsInformation;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfLiveStatsInformation)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfLiveStatsInformation);
            }
            _tmpLiveStatsInformation = _tmp_13 == null ? null : __calsaTorRoomConverters.jsonToLiveStatsInformation(_tmp_13);
            final RegistrationParameter _tmpRegistrationParameters;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRegistrationParameters)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRegistrationParameters);
            }
            // The registration column is decoded into a single RegistrationParameter object.
            _tmpRegistrationParameters = _tmp_14 == null ? null : __calsaTorRoomConverters.jsonToRegistrationParameter(_tmp_14);
            final Date _tmpRegistrationOpenAt;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfRegistrationOpenAt)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfRegistrationOpenAt);
            }
            // The registration opening date is decoded with jsonToDate, the same method used for
            // meetingAt and endAt.
            _tmpRegistrationOpenAt = _tmp_15 == null ? null : __calsaTorRoomConverters.jsonToDate(_tmp_15);
            final StatsHighlight _tmpStatsHighlight;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfStatsHighlight)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfStatsHighlight);
            }
            _tmpStatsHighlight = _tmp_16 == null ? null : __calsaTorRoomConverters.jsonToStatsHighlight(_tmp_16);
            final List<AttendanceGroup> _tmpAttendanceGroups;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfAttendanceGroups)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfAttendanceGroups);
            }
            _tmpAttendanceGroups = _tmp_17 == null ? null : __calsaTorRoomConverters.jsonToAttendanceGroupList(_tmp_17);
            final List<AttendanceGroup> _tmpPresenceGroups;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfPresenceGroups)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfPresenceGroups);
            }
            // presenceGroups uses the same list decoder as attendanceGroups, so both columns must
            // hold the same stored shape.
            _tmpPresenceGroups = _tmp_18 == null ? null : __calsaTorRoomConverters.jsonToAttendanceGroupList(_tmp_18);
            final List<PlayerArray> _tmpAttendees;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfAttendees);
            }
            // Attendees are rebuilt as a list of PlayerArray; NULL gives a null list, not an empty
            // one.
            _tmpAttendees = _tmp_19 == null ? null : __calsaTorRoomConverters.jsonToPlayerArrayList(_tmp_19);
            final List<Instruction> _tmpInstructions;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfInstructions);
            }
            _tmpInstructions = _tmp_20 == null ? null : __calsaTorRoomConverters.jsonToInstructionList(_tmp_20);
            final List<AssignedChore> _tmpChores;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfChores)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfChores);
            }
            _tmpChores = _tmp_21 == null ? null : __calsaTorRoomConverters.jsonToAssignedChoreList(_tmp_21);
            final boolean _tmpIsPast;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsPast);
            _tmpIsPast = _tmp_22 != 0;
            final boolean _tmpIsNext;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsNext);
            _tmpIsNext = _tmp_23 != 0;
            final List<ParentPhoneNumber> _tmpRsvpParentPhoneNumbers;
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfRsvpParentPhoneNumbers)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfRsvpParentPhoneNumbers);
            }
            _tmpRsvpParentPhoneNumbers = _tmp_24 == null ? null : __calsaTorRoomConverters.jsonToParentPhoneNumberList(_tmp_24);
            final boolean _tmpAvailableThresholdReached;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfAvailableThresholdReached);
            _tmpAvailableThresholdReached = _tmp_25 != 0;
            final boolean _tmpIsLineupPublic;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsLineupPublic);
            _tmpIsLineupPublic = _tmp_26 != 0;
            final Integer _tmpWaitingListPosition;
            if (_cursor.isNull(_cursorIndexOfWaitingListPosition)) {
              _tmpWaitingListPosition = null;
            } else {
              // A stored position is boxed into an Integer; NULL stays null, so callers can tell a
              // missing position from position 0.
              _tmpWaitingListPosition = _cursor.getInt(_cursorIndexOfWaitingListPosition);
            }
            final boolean _tmpCanSeeAttendance;
            final int _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfCanSeeAttendance);
            _tmpCanSeeAttendance = _tmp_27 != 0;
            final Map<String, Action> _tmpStatActions;
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfStatActions)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfStatActions);
            }
            // statActions is decoded by jsonToActionMutableMap, while allowedActions below uses
            // jsonToActionMap. A format change for either column must go into its own method.
            _tmpStatActions = _tmp_28 == null ? null : __calsaTorRoomConverters.jsonToActionMutableMap(_tmp_28);
            final Map<String, Action> _tmpAllowedActions;
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            _tmpAllowedActions = _tmp_29 == null ? null : __calsaTorRoomConverters.jsonToActionMap(_tmp_29);
            final EventStat _tmpStats;
            // Stats rebuild rule: if both columns are NULL, stats is null. Otherwise an EventStat
            // is built from whichever parts are present, with null for the rest. For example, a
            // stored rating with a NULL mvp gives EventStat(rating, null).
            if ((_cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfMvp))) {
              _tmpStats = null;
            } else {
              final Rating _tmpRating;
              final String _tmp_30;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = _cursor.getString(_cursorIndexOfRating);
              }
              _tmpRating = _tmp_30 == null ? null : __calsaTorRoomConverters.jsonToRating(_tmp_30);
              final MvpStat _tmpMvp;
              final String _tmp_31;
              if (_cursor.isNull(_cursorIndexOfMvp)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfMvp);
              }
              _tmpMvp = _tmp_31 == null ? null : __calsaTorRoomConverters.jsonToMvpStat(_tmp_31);
              _tmpStats = new EventStat(_tmpRating,_tmpMvp);
            }
            // Arguments follow the Event constructor's order, which differs from the column order.
            // Stats comes right after opponentRight here, while its two columns are last in the
            // table, so reorder with care.
            _result = new Event(_tmpEventId,_tmpThreadId,_tmpName,_tmpMeetingAt,_tmpStartAt,_tmpEndAt,_tmpMeetingLocation,_tmpLocation,_tmpIsSportive,_tmpIsDateUnknown,_tmpIsCanceled,_tmpMe,_tmpOpponentLeft,_tmpOpponentRight,_tmpStats,_tmpCategory,_tmpFormat,_tmpSeason,_tmpDescription,_tmpLiveStatsInformation,_tmpRegistrationParameters,_tmpRegistrationOpenAt,_tmpStatsHighlight,_tmpAttendanceGroups,_tmpPresenceGroups,_tmpAttendees,_tmpInstructions,_tmpChores,_tmpIsPast,_tmpIsNext,_tmpRsvpParentPhoneNumbers,_tmpAvailableThresholdReached,_tmpIsLineupPublic,_tmpWaitingListPosition,_tmpCanSeeAttendance,_tmpStatActions,_tmpAllowedActions);
          } else {
            // No row for this id: the LiveData emits null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this Callable is garbage collected, which can only happen
      // after the LiveData holding it is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as getEvent, applied to every row. The rows come in whatever order SQLite returns
   * them, because the query has no ORDER BY.
   */
  @Override
  public LiveData<List<Event>> getEvents() {
    final String _sql = "SELECT * FROM events_table";
    // The query has no arguments, so the pooled statement is acquired with a size of 0 and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like getEvent, this reruns on any change to events_table. A single-row upsert therefore
    // rebuilds and emits the whole list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events_table"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        // A fresh cursor is opened on each rerun and closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run and then reused for every row in the loop.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMeetingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingAt");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfMeetingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingLocation");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIsSportive = CursorUtil.getColumnIndexOrThrow(_cursor, "isSportive");
          final int _cursorIndexOfIsDateUnknown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateUnknown");
          final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
          final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
          final int _cursorIndexOfOpponentLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentLeft");
          final int _cursorIndexOfOpponentRight = CursorUtil.getColumnIndexOrThrow(_cursor, "opponentRight");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLiveStatsInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStatsInformation");
          final int _cursorIndexOfRegistrationParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationParameters");
          final int _cursorIndexOfRegistrationOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationOpenAt");
          final int _cursorIndexOfStatsHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "statsHighlight");
          final int _cursorIndexOfAttendanceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceGroups");
          final int _cursorIndexOfPresenceGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceGroups");
          final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfChores = CursorUtil.getColumnIndexOrThrow(_cursor, "chores");
          final int _cursorIndexOfIsPast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPast");
          final int _cursorIndexOfIsNext = CursorUtil.getColumnIndexOrThrow(_cursor, "isNext");
          final int _cursorIndexOfRsvpParentPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "rsvpParentPhoneNumbers");
          final int _cursorIndexOfAvailableThresholdReached = CursorUtil.getColumnIndexOrThrow(_cursor, "availableThresholdReached");
          final int _cursorIndexOfIsLineupPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isLineupPublic");
          final int _cursorIndexOfWaitingListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListPosition");
          final int _cursorIndexOfCanSeeAttendance = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeAttendance");
          final int _cursorIndexOfStatActions = CursorUtil.getColumnIndexOrThrow(_cursor, "statActions");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedActions");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfMvp = CursorUtil.getColumnIndexOrThrow(_cursor, "mvp");
          // The list is sized to the cursor's row count. An empty table gives an empty list, never
          // null.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once,
          // starting with the first.
          while(_cursor.moveToNext()) {
            final Event _item;
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpThreadId;
            _tmpThreadId = _cursor.getInt(_cursorIndexOfThreadId);
            final String _tmpName;
            // name is again read without a null check, as in getEvent.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Date _tmpMeetingAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMeetingAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMeetingAt);
            }
            // Each optional date is decoded only when its column holds text; NULL leaves the field
            // null.
            _tmpMeetingAt = _tmp == null ? null : __calsaTorRoomConverters.jsonToDate(_tmp);
            final Date _tmpStartAt;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStartAt);
            _tmpStartAt = __calsaTorRoomConverters.jsonToDate(_tmp_1);
            // One row with an unreadable startAt throws out of the whole call, so none of the list
            // is returned for that run.
            if (_tmpStartAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Date _tmpEndAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndAt);
            }
            _tmpEndAt = _tmp_2 == null ? null : __calsaTorRoomConverters.jsonToDate(_tmp_2);
            final String _tmpMeetingLocation;
            if (_cursor.isNull(_cursorIndexOfMeetingLocation)) {
              _tmpMeetingLocation = null;
            } else {
              _tmpMeetingLocation = _cursor.getString(_cursorIndexOfMeetingLocation);
            }
            final Address _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = _tmp_3 == null ? null : __calsaTorRoomConverters.jsonToAddress(_tmp_3);
            final boolean _tmpIsSportive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSportive);
            // Flags decode as value != 0, the same as in getEvent.
            _tmpIsSportive = _tmp_4 != 0;
            final boolean _tmpIsDateUnknown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDateUnknown);
            _tmpIsDateUnknown = _tmp_5 != 0;
            final boolean _tmpIsCanceled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCanceled);
            _tmpIsCanceled = _tmp_6 != 0;
            final EventMe _tmpMe;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMe)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMe);
            }
            // The nested objects are decoded per row; an unreadable value in one row affects only
            // what the converter does with that value.
            _tmpMe = _tmp_7 == null ? null : __calsaTorRoomConverters.jsonToMe(_tmp_7);
            final Opponent _tmpOpponentLeft;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOpponentLeft)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfOpponentLeft);
            }
            _tmpOpponentLeft = _tmp_8 == null ? null : __calsaTorRoomConverters.jsonToOpponent(_tmp_8);
            final Opponent _tmpOpponentRight;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOpponentRight)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOpponentRight);
            }
            _tmpOpponentRight = _tmp_9 == null ? null : __calsaTorRoomConverters.jsonToOpponent(_tmp_9);
            final Category _tmpCategory;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCategory);
            }
            _tmpCategory = _tmp_10 == null ? null : __calsaTorRoomConverters.jsonToCategory(_tmp_10);
            final SportFormat _tmpFormat;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFormat);
            }
            _tmpFormat = _tmp_11 == null ? null : __calsaTorRoomConverters.jsonToFormat(_tmp_11);
            final Season _tmpSeason;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfSeason);
            }
            _tmpSeason = _tmp_12 == null ? null : __calsaTorRoomConverters.jsonToSeason(_tmp_12);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final LiveStatsInformation _tmpLiveStatsInformation;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfLiveStatsInformation)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfLiveStatsInformation);
            }
            _tmpLiveStatsInformation = _tmp_13 == null ? null : __calsaTorRoomConverters.jsonToLiveStatsInformation(_tmp_13);
            final RegistrationParameter _tmpRegistrationParameters;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRegistrationParameters)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRegistrationParameters);
            }
            _tmpRegistrationParameters = _tmp_14 == null ? null : __calsaTorRoomConverters.jsonToRegistrationParameter(_tmp_14);
            final Date _tmpRegistrationOpenAt;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfRegistrationOpenAt)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfRegistrationOpenAt);
            }
            _tmpRegistrationOpenAt = _tmp_15 == null ? null : __calsaTorRoomConverters.jsonToDate(_tmp_15);
            final StatsHighlight _tmpStatsHighlight;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfStatsHighlight)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfStatsHighlight);
            }
            _tmpStatsHighlight = _tmp_16 == null ? null : __calsaTorRoomConverters.jsonToStatsHighlight(_tmp_16);
            final List<AttendanceGroup> _tmpAttendanceGroups;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfAttendanceGroups)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfAttendanceGroups);
            }
            // Both group columns share jsonToAttendanceGroupList, as in getEvent.
            _tmpAttendanceGroups = _tmp_17 == null ? null : __calsaTorRoomConverters.jsonToAttendanceGroupList(_tmp_17);
            final List<AttendanceGroup> _tmpPresenceGroups;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfPresenceGroups)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfPresenceGroups);
            }
            _tmpPresenceGroups = _tmp_18 == null ? null : __calsaTorRoomConverters.jsonToAttendanceGroupList(_tmp_18);
            final List<PlayerArray> _tmpAttendees;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfAttendees);
            }
            _tmpAttendees = _tmp_19 == null ? null : __calsaTorRoomConverters.jsonToPlayerArrayList(_tmp_19);
            final List<Instruction> _tmpInstructions;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfInstructions);
            }
            _tmpInstructions = _tmp_20 == null ? null : __calsaTorRoomConverters.jsonToInstructionList(_tmp_20);
            final List<AssignedChore> _tmpChores;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfChores)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfChores);
            }
            _tmpChores = _tmp_21 == null ? null : __calsaTorRoomConverters.jsonToAssignedChoreList(_tmp_21);
            final boolean _tmpIsPast;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsPast);
            _tmpIsPast = _tmp_22 != 0;
            final boolean _tmpIsNext;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsNext);
            _tmpIsNext = _tmp_23 != 0;
            final List<ParentPhoneNumber> _tmpRsvpParentPhoneNumbers;
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfRsvpParentPhoneNumbers)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfRsvpParentPhoneNumbers);
            }
            _tmpRsvpParentPhoneNumbers = _tmp_24 == null ? null : __calsaTorRoomConverters.jsonToParentPhoneNumberList(_tmp_24);
            final boolean _tmpAvailableThresholdReached;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfAvailableThresholdReached);
            _tmpAvailableThresholdReached = _tmp_25 != 0;
            final boolean _tmpIsLineupPublic;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsLineupPublic);
            _tmpIsLineupPublic = _tmp_26 != 0;
            final Integer _tmpWaitingListPosition;
            if (_cursor.isNull(_cursorIndexOfWaitingListPosition)) {
              _tmpWaitingListPosition = null;
            } else {
              // The waiting position is boxed per row; NULL rows get null.
              _tmpWaitingListPosition = _cursor.getInt(_cursorIndexOfWaitingListPosition);
            }
            final boolean _tmpCanSeeAttendance;
            final int _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfCanSeeAttendance);
            _tmpCanSeeAttendance = _tmp_27 != 0;
            final Map<String, Action> _tmpStatActions;
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfStatActions)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfStatActions);
            }
            // The two action maps use their separate decoders here too, mirroring getEvent.
            _tmpStatActions = _tmp_28 == null ? null : __calsaTorRoomConverters.jsonToActionMutableMap(_tmp_28);
            final Map<String, Action> _tmpAllowedActions;
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            _tmpAllowedActions = _tmp_29 == null ? null : __calsaTorRoomConverters.jsonToActionMap(_tmp_29);
            final EventStat _tmpStats;
            // Same stats rule as in getEvent: two NULLs give null stats, and otherwise an
            // EventStat is built with whichever part is present.
            if ((_cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfMvp))) {
              _tmpStats = null;
            } else {
              final Rating _tmpRating;
              final String _tmp_30;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = _cursor.getString(_cursorIndexOfRating);
              }
              _tmpRating = _tmp_30 == null ? null : __calsaTorRoomConverters.jsonToRating(_tmp_30);
              final MvpStat _tmpMvp;
              final String _tmp_31;
              if (_cursor.isNull(_cursorIndexOfMvp)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfMvp);
              }
              _tmpMvp = _tmp_31 == null ? null : __calsaTorRoomConverters.jsonToMvpStat(_tmp_31);
              _tmpStats = new EventStat(_tmpRating,_tmpMvp);
            }
            // Constructor arguments are in the same order as in getEvent; a change to Event's
            // constructor must be made in both places.
            _item = new Event(_tmpEventId,_tmpThreadId,_tmpName,_tmpMeetingAt,_tmpStartAt,_tmpEndAt,_tmpMeetingLocation,_tmpLocation,_tmpIsSportive,_tmpIsDateUnknown,_tmpIsCanceled,_tmpMe,_tmpOpponentLeft,_tmpOpponentRight,_tmpStats,_tmpCategory,_tmpFormat,_tmpSeason,_tmpDescription,_tmpLiveStatsInformation,_tmpRegistrationParameters,_tmpRegistrationOpenAt,_tmpStatsHighlight,_tmpAttendanceGroups,_tmpPresenceGroups,_tmpAttendees,_tmpInstructions,_tmpChores,_tmpIsPast,_tmpIsNext,_tmpRsvpParentPhoneNumbers,_tmpAvailableThresholdReached,_tmpIsLineupPublic,_tmpWaitingListPosition,_tmpCanSeeAttendance,_tmpStatActions,_tmpAllowedActions);
            // Rows are added in the order the cursor yields them.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query back to Room once this Callable is collected, the same as in
      // getEvent.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty list: this DAO requires no converter to be supplied through the database builder,
   * because it creates its own converter instance in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
