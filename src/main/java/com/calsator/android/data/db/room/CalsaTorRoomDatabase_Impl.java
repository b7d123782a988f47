/*
 * Implements the app's Room database: it creates eleven SQLite tables, checks on open that an
 * existing file still has exactly that schema, and hands out one cached DAO per DAO interface.
 * `createOpenHelper` wraps a `RoomOpenHelper` whose delegate creates tables on a fresh file, drops
 * them on destructive migration, and compares every table with its expected shape. On open, the
 * delegate stores the connection and starts invalidation tracking before user callbacks run. The
 * tracker watches the same eleven tables, `clearAllTables` empties them, and
 * `getRequiredTypeConverters` tells Room which converters each DAO needs.
 */
package com.calsator.android.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calsator.android.data.db.room.dao.AgendaDAO;
import com.calsator.android.data.db.room.dao.AgendaDAO_Impl;
import com.calsator.android.data.db.room.dao.ChampionshipDAO;
import com.calsator.android.data.db.room.dao.ChampionshipDAO_Impl;
import com.calsator.android.data.db.room.dao.ChoreTemplatesDAO;
import com.calsator.android.data.db.room.dao.ChoreTemplatesDAO_Impl;
import com.calsator.android.data.db.room.dao.ChoresDAO;
import com.calsator.android.data.db.room.dao.ChoresDAO_Impl;
import com.calsator.android.data.db.room.dao.EventLineupDAO;
import com.calsator.android.data.db.room.dao.EventLineupDAO_Impl;
import com.calsator.android.data.db.room.dao.EventsDAO;
import com.calsator.android.data.db.room.dao.EventsDAO_Impl;
import com.calsator.android.data.db.room.dao.InboxDAO;
import com.calsator.android.data.db.room.dao.InboxDAO_Impl;
import com.calsator.android.data.db.room.dao.PlayersDAO;
import com.calsator.android.data.db.room.dao.PlayersDAO_Impl;
import com.calsator.android.data.db.room.dao.ProfileDAO;
import com.calsator.android.data.db.room.dao.ProfileDAO_Impl;
import com.calsator.android.data.db.room.dao.SpecialOpsDAO;
import com.calsator.android.data.db.room.dao.SpecialOpsDAO_Impl;
import com.calsator.android.data.db.room.dao.ThreadDAO;
import com.calsator.android.data.db.room.dao.ThreadDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of CalsaTorRoomDatabase that supplies the open helper, invalidation tracker,
 * table clearing and eleven lazily built DAO implementations. The table list appears in four
 * places that must stay in step: `createAllTables`, `dropAllTables`, `onValidateSchema` and
 * `createInvalidationTracker`, plus the DELETE list in `clearAllTables`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalsaTorRoomDatabase_Impl extends CalsaTorRoomDatabase {
  // Cache for `playersDao()`, null until its first call. It is volatile so the unlocked first read
  // in the accessor sees either null or a fully constructed instance published by another thread.
  private volatile PlayersDAO _playersDAO;

  // Cache for `profileDao()`, null until first use; same volatile publishing rule as the other DAO
  // caches.
  private volatile ProfileDAO _profileDAO;

  // Cache for `eventsDAO()`, null until first use.
  private volatile EventsDAO _eventsDAO;

  // Cache for `agendaDAO()`, null until first use.
  private volatile AgendaDAO _agendaDAO;

  // Cache for `eventLineupDao()`, null until first use.
  private volatile EventLineupDAO _eventLineupDAO;

  // Cache for `choresDao()`, null until first use.
  private volatile ChoresDAO _choresDAO;

  // Cache for `choresTemplateDao()`, null until first use.
  private volatile ChoreTemplatesDAO _choreTemplatesDAO;

  // Cache for `inboxDAO()`, null until first use.
  private volatile InboxDAO _inboxDAO;

  // Cache for `threadDAO()`, null until first use.
  private volatile ThreadDAO _threadDAO;

  // Cache for `specialOpsDAO()`, null until first use.
  private volatile SpecialOpsDAO _specialOpsDAO;

  // Cache for `championshipsDAO()`, null until first use.
  private volatile ChampionshipDAO _championshipDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 38 and is paired with two hash strings after its
    // closing brace. The first of these is the same literal that `createAllTables` writes into
    // `room_master_table`. On open, Room compares the stored value with it and refuses a file
    // whose schema identity differs. Changing any table here therefore requires a new version and
    // a matching hash in both places.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(38) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types, NOT NULL flags and primary keys in each CREATE statement must match
        // the `TableInfo` built for that table in `onValidateSchema`, or the next open fails
        // validation. Here `count` is the only nullable column and `chore_id` is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chore_table` (`chore_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `count` INTEGER, PRIMARY KEY(`chore_id`))");
        // Keyed by the text column `iconName` rather than an integer id, so two templates with the
        // same icon name cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chore_template_table` (`iconName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, PRIMARY KEY(`iconName`))");
        // One row per `event_id`; all nine columns are NOT NULL, including the text columns
        // `lineups`, `tactics` and `actions`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_lineup_table` (`event_id` INTEGER NOT NULL, `attendees` TEXT NOT NULL, `lineups` TEXT NOT NULL, `category` TEXT NOT NULL, `isPast` INTEGER NOT NULL, `step` TEXT NOT NULL, `config` TEXT NOT NULL, `tactics` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`event_id`))");
        // `headers` and `userMessage` are the only nullable columns; `count` is a required
        // integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `players_table` (`id` INTEGER NOT NULL, `items` TEXT NOT NULL, `pager` TEXT NOT NULL, `headers` TEXT, `count` INTEGER NOT NULL, `userMessage` TEXT, PRIMARY KEY(`id`))");
        // `threads_table` (plural) holds `count`, `links` and `items` and is validated against
        // InboxResponse; it is a different table from `thread_table` on the next line.
        db.execSQL("CREATE TABLE IF NOT EXISTS `threads_table` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `links` TEXT NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Per-thread details validated against ThreadDetails. Of its 15 columns, `eventId`,
        // `subtitle`, `messages` and `eventStartAt` may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_table` (`id` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `eventId` INTEGER, `type` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `preview` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `totalComments` INTEGER NOT NULL, `isSubscriber` INTEGER NOT NULL, `totalUnreadComments` INTEGER NOT NULL, `participants` TEXT NOT NULL, `messages` TEXT, `eventStartAt` TEXT, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Validated against EventsResponse, not against the Event entity that backs
        // `events_table`, so changes to events_table do not touch this table's shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `agenda_table` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `items` TEXT NOT NULL, `pager` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This table has 35 columns, and only nine are NOT NULL: `id`, `threadId` and the seven
        // integer flags `isSportive`, `isDateUnknown`, `isCanceled`, `isPast`, `isNext`,
        // `availableThresholdReached` and `isLineupPublic`. Date-like columns such as `startAt`
        // are TEXT, so any SQL ordering on them compares strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`id` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `name` TEXT, `meetingAt` TEXT, `startAt` TEXT, `endAt` TEXT, `meetingLocation` TEXT, `location` TEXT, `isSportive` INTEGER NOT NULL, `isDateUnknown` INTEGER NOT NULL, `isCanceled` INTEGER NOT NULL, `me` TEXT, `opponentLeft` TEXT, `opponentRight` TEXT, `stats` TEXT, `category` TEXT, `format` TEXT, `season` TEXT, `description` TEXT, `liveStatsInformation` TEXT, `registrationParameters` TEXT, `registrationOpenAt` TEXT, `statsHighlight` TEXT, `attendanceGroups` TEXT, `presenceGroups` TEXT, `attendees` TEXT, `instructions` TEXT, `chores` TEXT, `isPast` INTEGER NOT NULL, `isNext` INTEGER NOT NULL, `rsvpParentPhoneNumbers` TEXT, `availableThresholdReached` INTEGER NOT NULL, `isLineupPublic` INTEGER NOT NULL, `statActions` TEXT, `allowedActions` TEXT, PRIMARY KEY(`id`))");
        // Keyed by `challenge_id`. The three payload columns `unstartedData`, `progressData` and
        // `finishedData` are nullable, while both state strings are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `so_challenge_participant_table` (`challenge_id` INTEGER NOT NULL, `startAt` TEXT NOT NULL, `endAt` TEXT NOT NULL, `title` TEXT NOT NULL, `stateString` TEXT NOT NULL, `userStateString` TEXT NOT NULL, `unstartedData` TEXT, `progressData` TEXT, `finishedData` TEXT, PRIMARY KEY(`challenge_id`))");
        // Two required columns: the integer key and `stats`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_table` (`id` INTEGER NOT NULL, `stats` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Validated against SeasonCategory. `imageUrl` and `titleColor` are the only nullable
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `championship_table` (`id` INTEGER NOT NULL, `slugName` TEXT NOT NULL, `name` TEXT NOT NULL, `playedGames` INTEGER NOT NULL, `allGames` INTEGER NOT NULL, `type` TEXT NOT NULL, `season` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `imageUrl` TEXT, `titleColor` TEXT, PRIMARY KEY(`id`))");
        // Bookkeeping table Room reads on open to find the stored schema identity. It is not
        // listed in `dropAllTables`, `clearAllTables` or the invalidation tracker, so clearing
        // data leaves it intact.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the existing row with the same `id` instead of failing on
        // the primary key. The quoted string must stay identical to the first hash passed to
        // `RoomOpenHelper`.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1977e31d05640fb7e34de6658c2536a5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `chore_table`");
        db.execSQL("DROP TABLE IF EXISTS `chore_template_table`");
        db.execSQL("DROP TABLE IF EXISTS `event_lineup_table`");
        db.execSQL("DROP TABLE IF EXISTS `players_table`");
        db.execSQL("DROP TABLE IF EXISTS `threads_table`");
        db.execSQL("DROP TABLE IF EXISTS `thread_table`");
        db.execSQL("DROP TABLE IF EXISTS `agenda_table`");
        db.execSQL("DROP TABLE IF EXISTS `events_table`");
        db.execSQL("DROP TABLE IF EXISTS `so_challenge_participant_table`");
        db.execSQL("DROP TABLE IF EXISTS `profile_table`");
        db.execSQL("DROP TABLE IF EXISTS `championship_table`");
        // `mCallbacks` is null when no callbacks were registered on the builder. Callbacks are
        // told only after all tables are dropped, so none of them sees a half-dropped schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is set up on it before callbacks
        // run. Any query or write a callback's `onOpen` makes therefore goes through a database
        // that is already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The `TableInfo.Column` arguments are name, declared type, NOT NULL flag, position in the
        // primary key (1 for the first key column, 0 for none), default value and origin. For
        // example, `chore_id` gives INTEGER, true, 1, matching `chore_id INTEGER NOT NULL` with
        // PRIMARY KEY(`chore_id`). The map capacity is only a sizing hint equal to the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsChoreTable = new HashMap<String, TableInfo.Column>(5);
        _columnsChoreTable.put("chore_id", new TableInfo.Column("chore_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTable.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTable.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `false` here matches `count INTEGER` without NOT NULL in the CREATE statement. Flipping
        // either side alone makes validation fail.
        _columnsChoreTable.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for any table, so these sets stay empty. They
        // must gain entries if a CREATE statement ever adds such clauses.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChoreTable = new HashSet<TableInfo.Index>(0);
        // Equality covers the table name, every column's type, nullability and key position, plus
        // the foreign keys and indices.
        final TableInfo _infoChoreTable = new TableInfo("chore_table", _columnsChoreTable, _foreignKeysChoreTable, _indicesChoreTable);
        final TableInfo _existingChoreTable = TableInfo.read(db, "chore_table");
        if (! _infoChoreTable.equals(_existingChoreTable)) {
          // The message names the table, the entity class it maps to, then the expected and found
          // descriptions, so a mismatch can be diffed column by column.
          return new RoomOpenHelper.ValidationResult(false, "chore_table(com.calsator.android.data.ws.model.Chore).\n"
                  + " Expected:\n" + _infoChoreTable + "\n"
                  + " Found:\n" + _existingChoreTable);
        }
        final HashMap<String, TableInfo.Column> _columnsChoreTemplateTable = new HashMap<String, TableInfo.Column>(2);
        // `iconName` carries key position 1, matching PRIMARY KEY(`iconName`); `iconUrl` is
        // position 0.
        _columnsChoreTemplateTable.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTemplateTable.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChoreTemplateTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChoreTemplateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChoreTemplateTable = new TableInfo("chore_template_table", _columnsChoreTemplateTable, _foreignKeysChoreTemplateTable, _indicesChoreTemplateTable);
        final TableInfo _existingChoreTemplateTable = TableInfo.read(db, "chore_template_table");
        if (! _infoChoreTemplateTable.equals(_existingChoreTemplateTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chore_template_table(com.calsator.android.data.ws.model.ChoreTemplate).\n"
                  + " Expected:\n" + _infoChoreTemplateTable + "\n"
                  + " Found:\n" + _existingChoreTemplateTable);
        }
        // Nine entries, all NOT NULL, with `event_id` as the only key column.
        final HashMap<String, TableInfo.Column> _columnsEventLineupTable = new HashMap<String, TableInfo.Column>(9);
        _columnsEventLineupTable.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("attendees", new TableInfo.Column("attendees", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("lineups", new TableInfo.Column("lineups", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("isPast", new TableInfo.Column("isPast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("step", new TableInfo.Column("step", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("tactics", new TableInfo.Column("tactics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLineupTable.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLineupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLineupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLineupTable = new TableInfo("event_lineup_table", _columnsEventLineupTable, _foreignKeysEventLineupTable, _indicesEventLineupTable);
        final TableInfo _existingEventLineupTable = TableInfo.read(db, "event_lineup_table");
        if (! _infoEventLineupTable.equals(_existingEventLineupTable)) {
          return new RoomOpenHelper.ValidationResult(false, "event_lineup_table(com.calsator.android.data.ws.response.EventLineupResponse).\n"
                  + " Expected:\n" + _infoEventLineupTable + "\n"
                  + " Found:\n" + _existingEventLineupTable);
        }
        // `headers` and `userMessage` are entered with `false`, mirroring the two nullable columns
        // of players_table.
        final HashMap<String, TableInfo.Column> _columnsPlayersTable = new HashMap<String, TableInfo.Column>(6);
        _columnsPlayersTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayersTable.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayersTable.put("pager", new TableInfo.Column("pager", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayersTable.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayersTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayersTable.put("userMessage", new TableInfo.Column("userMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayersTable = new TableInfo("players_table", _columnsPlayersTable, _foreignKeysPlayersTable, _indicesPlayersTable);
        final TableInfo _existingPlayersTable = TableInfo.read(db, "players_table");
        if (! _infoPlayersTable.equals(_existingPlayersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "players_table(com.calsator.android.data.ws.response.PlayersSortedResponse).\n"
                  + " Expected:\n" + _infoPlayersTable + "\n"
                  + " Found:\n" + _existingPlayersTable);
        }
        // Four required columns, checked against InboxResponse.
        final HashMap<String, TableInfo.Column> _columnsThreadsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsThreadsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadsTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadsTable.put("links", new TableInfo.Column("links", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadsTable.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadsTable = new TableInfo("threads_table", _columnsThreadsTable, _foreignKeysThreadsTable, _indicesThreadsTable);
        final TableInfo _existingThreadsTable = TableInfo.read(db, "threads_table");
        if (! _infoThreadsTable.equals(_existingThreadsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "threads_table(com.calsator.android.data.ws.response.InboxResponse).\n"
                  + " Expected:\n" + _infoThreadsTable + "\n"
                  + " Found:\n" + _existingThreadsTable);
        }
        // Fifteen columns; the four entered with `false` (`eventId`, `subtitle`, `messages`,
        // `eventStartAt`) are the nullable ones in thread_table.
        final HashMap<String, TableInfo.Column> _columnsThreadTable = new HashMap<String, TableInfo.Column>(15);
        _columnsThreadTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("totalComments", new TableInfo.Column("totalComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("isSubscriber", new TableInfo.Column("isSubscriber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("totalUnreadComments", new TableInfo.Column("totalUnreadComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("participants", new TableInfo.Column("participants", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("eventStartAt", new TableInfo.Column("eventStartAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadTable.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadTable = new TableInfo("thread_table", _columnsThreadTable, _foreignKeysThreadTable, _indicesThreadTable);
        final TableInfo _existingThreadTable = TableInfo.read(db, "thread_table");
        if (! _infoThreadTable.equals(_existingThreadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "thread_table(com.calsator.android.data.ws.model.ThreadDetails).\n"
                  + " Expected:\n" + _infoThreadTable + "\n"
                  + " Found:\n" + _existingThreadTable);
        }
        // Same four-column shape as the agenda_table CREATE statement, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAgendaTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAgendaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaTable.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaTable.put("pager", new TableInfo.Column("pager", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaTable = new TableInfo("agenda_table", _columnsAgendaTable, _foreignKeysAgendaTable, _indicesAgendaTable);
        final TableInfo _existingAgendaTable = TableInfo.read(db, "agenda_table");
        if (! _infoAgendaTable.equals(_existingAgendaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "agenda_table(com.calsator.android.data.ws.response.EventsResponse).\n"
                  + " Expected:\n" + _infoAgendaTable + "\n"
                  + " Found:\n" + _existingAgendaTable);
        }
        // Capacity 35 equals the number of columns in events_table. Each `true` below marks one of
        // the nine NOT NULL columns, and all TEXT columns except none here are `false`.
        final HashMap<String, TableInfo.Column> _columnsEventsTable = new HashMap<String, TableInfo.Column>(35);
        _columnsEventsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("meetingAt", new TableInfo.Column("meetingAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("startAt", new TableInfo.Column("startAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("endAt", new TableInfo.Column("endAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("meetingLocation", new TableInfo.Column("meetingLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isSportive", new TableInfo.Column("isSportive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isDateUnknown", new TableInfo.Column("isDateUnknown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isCanceled", new TableInfo.Column("isCanceled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("me", new TableInfo.Column("me", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("opponentLeft", new TableInfo.Column("opponentLeft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("opponentRight", new TableInfo.Column("opponentRight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("stats", new TableInfo.Column("stats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("liveStatsInformation", new TableInfo.Column("liveStatsInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("registrationParameters", new TableInfo.Column("registrationParameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("registrationOpenAt", new TableInfo.Column("registrationOpenAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("statsHighlight", new TableInfo.Column("statsHighlight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("attendanceGroups", new TableInfo.Column("attendanceGroups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("presenceGroups", new TableInfo.Column("presenceGroups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("attendees", new TableInfo.Column("attendees", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("chores", new TableInfo.Column("chores", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isPast", new TableInfo.Column("isPast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isNext", new TableInfo.Column("isNext", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("rsvpParentPhoneNumbers", new TableInfo.Column("rsvpParentPhoneNumbers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("availableThresholdReached", new TableInfo.Column("availableThresholdReached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isLineupPublic", new TableInfo.Column("isLineupPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("statActions", new TableInfo.Column("statActions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("allowedActions", new TableInfo.Column("allowedActions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventsTable = new TableInfo("events_table", _columnsEventsTable, _foreignKeysEventsTable, _indicesEventsTable);
        final TableInfo _existingEventsTable = TableInfo.read(db, "events_table");
        if (! _infoEventsTable.equals(_existingEventsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "events_table(com.calsator.android.data.ws.model.Event).\n"
                  + " Expected:\n" + _infoEventsTable + "\n"
                  + " Found:\n" + _existingEventsTable);
        }
        // `challenge_id` is the key; the three `*Data` columns are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsSoChallengeParticipantTable = new HashMap<String, TableInfo.Column>(9);
        _columnsSoChallengeParticipantTable.put("challenge_id", new TableInfo.Column("challenge_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("startAt", new TableInfo.Column("startAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("endAt", new TableInfo.Column("endAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("stateString", new TableInfo.Column("stateString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("userStateString", new TableInfo.Column("userStateString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("unstartedData", new TableInfo.Column("unstartedData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("progressData", new TableInfo.Column("progressData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("finishedData", new TableInfo.Column("finishedData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoChallengeParticipantTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoChallengeParticipantTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoChallengeParticipantTable = new TableInfo("so_challenge_participant_table", _columnsSoChallengeParticipantTable, _foreignKeysSoChallengeParticipantTable, _indicesSoChallengeParticipantTable);
        final TableInfo _existingSoChallengeParticipantTable = TableInfo.read(db, "so_challenge_participant_table");
        if (! _infoSoChallengeParticipantTable.equals(_existingSoChallengeParticipantTable)) {
          return new RoomOpenHelper.ValidationResult(false, "so_challenge_participant_table(com.calsator.android.data.ws.response.SOChallengeParticipantResponse).\n"
                  + " Expected:\n" + _infoSoChallengeParticipantTable + "\n"
                  + " Found:\n" + _existingSoChallengeParticipantTable);
        }
        // Smallest table: `id` as key plus the required `stats` text.
        final HashMap<String, TableInfo.Column> _columnsProfileTable = new HashMap<String, TableInfo.Column>(2);
        _columnsProfileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("stats", new TableInfo.Column("stats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileTable = new TableInfo("profile_table", _columnsProfileTable, _foreignKeysProfileTable, _indicesProfileTable);
        final TableInfo _existingProfileTable = TableInfo.read(db, "profile_table");
        if (! _infoProfileTable.equals(_existingProfileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_table(com.calsator.android.data.ws.response.ProfileResponse).\n"
                  + " Expected:\n" + _infoProfileTable + "\n"
                  + " Found:\n" + _existingProfileTable);
        }
        // Ten columns with `id` as key; `imageUrl` and `titleColor` are entered as nullable.
        final HashMap<String, TableInfo.Column> _columnsChampionshipTable = new HashMap<String, TableInfo.Column>(10);
        _columnsChampionshipTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("slugName", new TableInfo.Column("slugName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("playedGames", new TableInfo.Column("playedGames", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("allGames", new TableInfo.Column("allGames", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChampionshipTable.put("titleColor", new TableInfo.Column("titleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChampionshipTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChampionshipTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChampionshipTable = new TableInfo("championship_table", _columnsChampionshipTable, _foreignKeysChampionshipTable, _indicesChampionshipTable);
        final TableInfo _existingChampionshipTable = TableInfo.read(db, "championship_table");
        if (! _infoChampionshipTable.equals(_existingChampionshipTable)) {
          return new RoomOpenHelper.ValidationResult(false, "championship_table(com.calsator.android.data.ws.model.SeasonCategory).\n"
                  + " Expected:\n" + _infoChampionshipTable + "\n"
                  + " Found:\n" + _existingChampionshipTable);
        }
        // Reached only after all eleven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1977e31d05640fb7e34de6658c2536a5", "a7707f213e31b1ccabb46668a6042966");
    // The name comes from the Room builder. The helper is configured with the callback above, so
    // creation, upgrade, validation and open all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the SQLite implementation. The helper is returned
    // unopened, and the callback runs when a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chore_table","chore_template_table","event_lineup_table","players_table","threads_table","thread_table","agenda_table","events_table","so_challenge_participant_table","profile_table","championship_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chore_table`");
      _db.execSQL("DELETE FROM `chore_template_table`");
      _db.execSQL("DELETE FROM `event_lineup_table`");
      _db.execSQL("DELETE FROM `players_table`");
      _db.execSQL("DELETE FROM `threads_table`");
      _db.execSQL("DELETE FROM `thread_table`");
      _db.execSQL("DELETE FROM `agenda_table`");
      _db.execSQL("DELETE FROM `events_table`");
      _db.execSQL("DELETE FROM `so_challenge_participant_table`");
      _db.execSQL("DELETE FROM `profile_table`");
      _db.execSQL("DELETE FROM `championship_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The write-ahead log is checkpointed first so the freed pages reach the main file. The
      // returned cursor is closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, the nested end leaves it open, and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlayersDAO playersDao() {
    if (_playersDAO != null) {
      return _playersDAO;
    } else {
      synchronized(this) {
        if(_playersDAO == null) {
          _playersDAO = new PlayersDAO_Impl(this);
        }
        return _playersDAO;
      }
    }
  }

  @Override
  public ProfileDAO profileDao() {
    if (_profileDAO != null) {
      return _profileDAO;
    } else {
      synchronized(this) {
        if(_profileDAO == null) {
          _profileDAO = new ProfileDAO_Impl(this);
        }
        return _profileDAO;
      }
    }
  }

  @Override
  public EventsDAO eventsDAO() {
    if (_eventsDAO != null) {
      return _eventsDAO;
    } else {
      synchronized(this) {
        if(_eventsDAO == null) {
          _eventsDAO = new EventsDAO_Impl(this);
        }
        return _eventsDAO;
      }
    }
  }

  @Override
  public AgendaDAO agendaDAO() {
    if (_agendaDAO != null) {
      return _agendaDAO;
    } else {
      synchronized(this) {
        if(_agendaDAO == null) {
          _agendaDAO = new AgendaDAO_Impl(this);
        }
        return _agendaDAO;
      }
    }
  }

  @Override
  public EventLineupDAO eventLineupDao() {
    if (_eventLineupDAO != null) {
      return _eventLineupDAO;
    } else {
      synchronized(this) {
        if(_eventLineupDAO == null) {
          _eventLineupDAO = new EventLineupDAO_Impl(this);
        }
        return _eventLineupDAO;
      }
    }
  }

  @Override
  public ChoresDAO choresDao() {
    if (_choresDAO != null) {
      return _choresDAO;
    } else {
      synchronized(this) {
        if(_choresDAO == null) {
          _choresDAO = new ChoresDAO_Impl(this);
        }
        return _choresDAO;
      }
    }
  }

  @Override
  public ChoreTemplatesDAO choresTemplateDao() {
    if (_choreTemplatesDAO != null) {
      return _choreTemplatesDAO;
    } else {
      synchronized(this) {
        if(_choreTemplatesDAO == null) {
          _choreTemplatesDAO = new ChoreTemplatesDAO_Impl(this);
        }
        return _choreTemplatesDAO;
      }
    }
  }

  @Override
  public InboxDAO inboxDAO() {
    if (_inboxDAO != null) {
      return _inboxDAO;
    } else {
      synchronized(this) {
        if(_inboxDAO == null) {
          _inboxDAO = new InboxDAO_Impl(this);
        }
        return _inboxDAO;
      }
    }
  }

  @Override
  public ThreadDAO threadDAO() {
    if (_threadDAO != null) {
      return _threadDAO;
    } else {
      synchronized(this) {
        if(_threadDAO == null) {
          _threadDAO = new ThreadDAO_Impl(this);
        }
        return _threadDAO;
      }
    }
  }

  @Override
  public SpecialOpsDAO specialOpsDAO() {
    if (_specialOpsDAO != null) {
      return _specialOpsDAO;
    } else {
      synchronized(this) {
        if(_specialOpsDAO == null) {
          _specialOpsDAO = new SpecialOpsDAO_Impl(this);
        }
        return _specialOpsDAO;
      }
    }
  }

  @Override
  public ChampionshipDAO championshipsDAO() {
    if (_championshipDAO != null) {
      return _championshipDAO;
    } else {
      synchronized(this) {
        if(_championshipDAO == null) {
          _championshipDAO = new ChampionshipDAO_Impl(this);
        }
        return _championshipDAO;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayersDAO.class, PlayersDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDAO.class, ProfileDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventsDAO.class, EventsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AgendaDAO.class, AgendaDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventLineupDAO.class, EventLineupDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChoresDAO.class, ChoresDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChoreTemplatesDAO.class, ChoreTemplatesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(InboxDAO.class, InboxDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThreadDAO.class, ThreadDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpecialOpsDAO.class, SpecialOpsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChampionshipDAO.class, ChampionshipDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
