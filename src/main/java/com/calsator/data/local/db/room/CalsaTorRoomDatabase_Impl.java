/*
 * Provides the concrete database: it creates thirteen tables, checks an existing file's schema
 * against the expected layout, and returns one lazily built DAO instance per DAO interface. Room's
 * open helper drives the delegate built in createOpenHelper: a new file goes through
 * createAllTables and then onCreate, a version change goes through onPreMigrate, the migrations or
 * the drop-and-recreate fallback, onValidateSchema and onPostMigrate, and every open ends in
 * onOpen. The thirteen table names appear in the CREATE, DROP and DELETE statements, the
 * validation block and the invalidation tracker list, and these places must be kept in step. Each
 * DAO is constructed with this database instance.
 */
package com.calsator.data.local.db.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calsator.data.local.db.room.daos.AgendaDAO;
import com.calsator.data.local.db.room.daos.AgendaDAO_Impl;
import com.calsator.data.local.db.room.daos.ChampionshipDAO;
import com.calsator.data.local.db.room.daos.ChampionshipDAO_Impl;
import com.calsator.data.local.db.room.daos.ChoreTemplatesDAO;
import com.calsator.data.local.db.room.daos.ChoreTemplatesDAO_Impl;
import com.calsator.data.local.db.room.daos.ChoresDAO;
import com.calsator.data.local.db.room.daos.ChoresDAO_Impl;
import com.calsator.data.local.db.room.daos.EventLineupDAO;
import com.calsator.data.local.db.room.daos.EventLineupDAO_Impl;
import com.calsator.data.local.db.room.daos.EventsDAO;
import com.calsator.data.local.db.room.daos.EventsDAO_Impl;
import com.calsator.data.local.db.room.daos.InboxDAO;
import com.calsator.data.local.db.room.daos.InboxDAO_Impl;
import com.calsator.data.local.db.room.daos.ProfileDAO;
import com.calsator.data.local.db.room.daos.ProfileDAO_Impl;
import com.calsator.data.local.db.room.daos.ProfileFieldDAO;
import com.calsator.data.local.db.room.daos.ProfileFieldDAO_Impl;
import com.calsator.data.local.db.room.daos.SpecialOpsDAO;
import com.calsator.data.local.db.room.daos.SpecialOpsDAO_Impl;
import com.calsator.data.local.db.room.daos.TeamFieldDAO;
import com.calsator.data.local.db.room.daos.TeamFieldDAO_Impl;
import com.calsator.data.local.db.room.daos.ThreadDAO;
import com.calsator.data.local.db.room.daos.ThreadDAO_Impl;
import com.calsator.data.local.db.room.daos.UnavailabilitiesDAO;
import com.calsator.data.local.db.room.daos.UnavailabilitiesDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract database by supplying the open helper, the invalidation tracker, table
 * clearing, converter and migration metadata, and the DAO accessors; the suppressed warnings cover
 * the unchecked generic casts and deprecated library calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalsaTorRoomDatabase_Impl extends CalsaTorRoomDatabase {
  // Each DAO field starts null and is filled at most once by its accessor under the instance lock;
  // volatile makes a fully built DAO visible to threads that read the field without taking the
  // lock.
  private volatile AgendaDAO _agendaDAO;

  // Filled by championshipsDAO(); the accessor name differs from the field name, so search by type
  // when tracing uses.
  private volatile ChampionshipDAO _championshipDAO;

  // Filled by choresTemplateDao().
  private volatile ChoreTemplatesDAO _choreTemplatesDAO;

  // Filled by choresDao().
  private volatile ChoresDAO _choresDAO;

  private volatile EventLineupDAO _eventLineupDAO;

  private volatile EventsDAO _eventsDAO;

  private volatile InboxDAO _inboxDAO;

  // Filled by profileDao(); the lower-case "Dao" suffix on some accessors is part of the abstract
  // class's contract and cannot be renamed here alone.
  private volatile ProfileDAO _profileDAO;

  // Filled by profileFieldsDAO().
  private volatile ProfileFieldDAO _profileFieldDAO;

  private volatile SpecialOpsDAO _specialOpsDAO;

  // Filled by teamFieldsDAO().
  private volatile TeamFieldDAO _teamFieldDAO;

  private volatile ThreadDAO _threadDAO;

  private volatile UnavailabilitiesDAO _unavailabilitiesDAO;

  // Builds the SQLite open helper whose callback creates, migrates, validates and opens the
  // schema, and returns it to the base class, which keeps it for every later database access.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version; the helper compares it with the
    // version stored in the file to decide between create, migrate or plain open, so it must be
    // raised whenever any table definition below changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(56) {
      // Runs only on a file with no tables yet, or after dropAllTables on a destructive fallback;
      // IF NOT EXISTS keeps a second run from failing on a table already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // count is the only nullable column here, so validation below expects notNull false for
        // it; the other four columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chore_table` (`chore_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `count` INTEGER, PRIMARY KEY(`chore_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chore_template_table` (`iconName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, PRIMARY KEY(`iconName`))");
        // Most columns are declared TEXT NOT NULL, so every field of the mapped object is stored
        // as text and none of them may be null on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_lineup_table` (`event_id` INTEGER NOT NULL, `attendees` TEXT NOT NULL, `lineups` TEXT NOT NULL, `category` TEXT NOT NULL, `isPast` INTEGER NOT NULL, `step` TEXT NOT NULL, `config` TEXT NOT NULL, `tactics` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`event_id`))");
        // threads_table and thread_table are separate tables with different columns; the first is
        // keyed by one id and holds count, links and items, the second holds one row per thread.
        db.execSQL("CREATE TABLE IF NOT EXISTS `threads_table` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `links` TEXT NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Nullable columns here are eventId, subtitle, messages and eventStartAt; the validation
        // block must list exactly these four with notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_table` (`id` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `eventId` INTEGER, `type` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `preview` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `totalComments` INTEGER NOT NULL, `isSubscriber` INTEGER NOT NULL, `totalUnreadComments` INTEGER NOT NULL, `participants` TEXT NOT NULL, `messages` TEXT, `eventStartAt` TEXT, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `agenda_table` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `items` TEXT NOT NULL, `pager` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The widest table, 38 columns keyed by eventId; the validation map for it is sized 38 to
        // match, and booleans such as isPast and isCanceled are stored as INTEGER NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`eventId` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `name` TEXT NOT NULL, `meetingAt` TEXT, `startAt` TEXT NOT NULL, `endAt` TEXT, `meetingLocation` TEXT, `location` TEXT, `isSportive` INTEGER NOT NULL, `isDateUnknown` INTEGER NOT NULL, `isCanceled` INTEGER NOT NULL, `me` TEXT, `opponentLeft` TEXT, `opponentRight` TEXT, `category` TEXT, `format` TEXT, `season` TEXT, `description` TEXT, `liveStatsInformation` TEXT, `registrationParameters` TEXT, `registrationOpenAt` TEXT, `statsHighlight` TEXT, `attendanceGroups` TEXT, `presenceGroups` TEXT, `attendees` TEXT, `instructions` TEXT, `chores` TEXT, `isPast` INTEGER NOT NULL, `isNext` INTEGER NOT NULL, `rsvpParentPhoneNumbers` TEXT, `availableThresholdReached` INTEGER NOT NULL, `isLineupPublic` INTEGER NOT NULL, `waitingListPosition` INTEGER, `canSeeAttendance` INTEGER NOT NULL, `statActions` TEXT, `allowedActions` TEXT, `rating` TEXT, `mvp` TEXT, PRIMARY KEY(`eventId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `so_challenge_participant_table` (`challenge_id` INTEGER NOT NULL, `startAt` TEXT NOT NULL, `endAt` TEXT, `title` TEXT NOT NULL, `stateString` TEXT NOT NULL, `userStateString` TEXT NOT NULL, `unstartedData` TEXT, `progressData` TEXT, `finishedData` TEXT, PRIMARY KEY(`challenge_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_table` (`id` INTEGER NOT NULL, `stats` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `championship_table` (`id` INTEGER NOT NULL, `slugName` TEXT NOT NULL, `name` TEXT NOT NULL, `playedGames` INTEGER NOT NULL, `allGames` INTEGER NOT NULL, `type` TEXT NOT NULL, `season` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `imageUrl` TEXT, `titleColor` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `unavailability_table` (`id` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `isInjured` INTEGER NOT NULL, `description` TEXT NOT NULL, `reason` TEXT NOT NULL, `allowedActions` TEXT, PRIMARY KEY(`id`))");
        // Composite key in the order profileId, fieldId, teamId, so one row exists per profile,
        // field and team; inserting the same triple again conflicts on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_field_table` (`profileId` INTEGER NOT NULL, `fieldId` TEXT NOT NULL, `teamId` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`profileId`, `fieldId`, `teamId`))");
        // Composite key fieldId then teamId: a field id may repeat across teams but only once per
        // team.
        db.execSQL("CREATE TABLE IF NOT EXISTS `team_field_table` (`fieldId` TEXT NOT NULL, `teamId` INTEGER NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `label` TEXT NOT NULL, `parameters` TEXT, `canReadMyself` INTEGER NOT NULL, `canReadOthers` INTEGER NOT NULL, `canWriteMyself` INTEGER NOT NULL, `canWriteOthers` INTEGER NOT NULL, PRIMARY KEY(`fieldId`, `teamId`))");
        // Bookkeeping table the open helper reads to check that the stored schema identity matches
        // this build.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the single row with id 42; INSERT OR REPLACE overwrites any earlier row, and the
        // hash text must equal the first string passed to the RoomOpenHelper constructor below or
        // the file is treated as a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '405c5b3a282642e6b6a40dd207606794')");
      }

      // Runs only for destructive migration: every app table is dropped so createAllTables can
      // rebuild them empty, and room_master_table is left for createAllTables to overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `chore_table`");
        db.execSQL("DROP TABLE IF EXISTS `chore_template_table`");
        db.execSQL("DROP TABLE IF EXISTS `event_lineup_table`");
        db.execSQL("DROP TABLE IF EXISTS `threads_table`");
        db.execSQL("DROP TABLE IF EXISTS `thread_table`");
        db.execSQL("DROP TABLE IF EXISTS `agenda_table`");
        db.execSQL("DROP TABLE IF EXISTS `events_table`");
        db.execSQL("DROP TABLE IF EXISTS `so_challenge_participant_table`");
        db.execSQL("DROP TABLE IF EXISTS `profile_table`");
        db.execSQL("DROP TABLE IF EXISTS `championship_table`");
        db.execSQL("DROP TABLE IF EXISTS `unavailability_table`");
        db.execSQL("DROP TABLE IF EXISTS `profile_field_table`");
        db.execSQL("DROP TABLE IF EXISTS `team_field_table`");
        // The callback list is read into a local once so the null check and the loop use the same
        // reference.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks learn about the drop only after all tables are gone, so they see the
            // emptied file.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once after createAllTables on a new file; forwards to each registered callback, for
      // example to seed rows.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Called on every open after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference is stored before the tracker is set up, because the tracker and
        // later queries go through it.
        mDatabase = db;
        // Sets up the tracker on this connection before callbacks run, so writes done in a
        // callback's onOpen are already observed.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Clears FTS sync triggers before migrations run so migration SQL does not fire them on
      // tables it rewrites.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Map capacity equals the column count. Each Column takes name, affinity, notNull, primary
        // key position (0 for none, 1-based otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsChoreTable = new HashMap<String, TableInfo.Column>(5);
        // Position 1 marks chore_id as the sole primary key column, matching PRIMARY
        // KEY(`chore_id`) in the CREATE statement.
        _columnsChoreTable.put("chore_id", new TableInfo.Column("chore_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTable.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTable.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here must match the missing NOT NULL on count in createAllTables, or
        // equality fails.
        _columnsChoreTable.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the file must also have none on this table; an
        // extra index added by hand makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChoreTable = new TableInfo("chore_table", _columnsChoreTable, _foreignKeysChoreTable, _indicesChoreTable);
        // Reads the live layout of the table from the open file; a missing table reads back with
        // no columns and so does not equal the expected info.
        final TableInfo _existingChoreTable = TableInfo.read(db, "chore_table");
        // TableInfo equality compares name, columns, foreign keys and, when both sides carry them,
        // indices.
        if (!_infoChoreTable.equals(_existingChoreTable)) {
          // The message names the table, the mapped model class, then the expected and found
          // layouts, so a failure log shows which column drifted.
          return new RoomOpenHelper.ValidationResult(false, "chore_table(com.calsator.domain.models.Chore).\n"
                  + " Expected:\n" + _infoChoreTable + "\n"
                  + " Found:\n" + _existingChoreTable);
        }
        // iconName is both the only key and a TEXT column, so chore templates are unique by icon
        // name.
        final HashMap<String, TableInfo.Column> _columnsChoreTemplateTable = new HashMap<String, TableInfo.Column>(2);
        _columnsChoreTemplateTable.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoreTemplateTable.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChoreTemplateTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChoreTemplateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChoreTemplateTable = new TableInfo("chore_template_table", _columnsChoreTemplateTable, _foreignKeysChoreTemplateTable, _indicesChoreTemplateTable);
        final TableInfo _existingChoreTemplateTable = TableInfo.read(db, "chore_template_table");
        if (!_infoChoreTemplateTable.equals(_existingChoreTemplateTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chore_template_table(com.calsator.domain.models.ChoreTemplate).\n"
                  + " Expected:\n" + _infoChoreTemplateTable + "\n"
                  + " Found:\n" + _existingChoreTemplateTable);
        }
        // event_id is the key; the other eight columns are all required text or integer values.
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
        if (!_infoEventLineupTable.equals(_existingEventLineupTable)) {
          return new RoomOpenHelper.ValidationResult(false, "event_lineup_table(com.calsator.data.remote.dtos.responses.EventLineupResponse).\n"
                  + " Expected:\n" + _infoEventLineupTable + "\n"
                  + " Found:\n" + _existingEventLineupTable);
        }
        // Expected layout of threads_table, checked against the InboxResponse mapping.
        final HashMap<String, TableInfo.Column> _columnsThreadsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsThreadsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadsTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadsTable.put("links", new TableInfo.Column("links", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadsTable.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadsTable = new TableInfo("threads_table", _columnsThreadsTable, _foreignKeysThreadsTable, _indicesThreadsTable);
        final TableInfo _existingThreadsTable = TableInfo.read(db, "threads_table");
        if (!_infoThreadsTable.equals(_existingThreadsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "threads_table(com.calsator.data.remote.dtos.responses.InboxResponse).\n"
                  + " Expected:\n" + _infoThreadsTable + "\n"
                  + " Found:\n" + _existingThreadsTable);
        }
        // Fifteen columns, matching the thread_table CREATE statement one for one.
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
        if (!_infoThreadTable.equals(_existingThreadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "thread_table(com.calsator.domain.models.ThreadDetails).\n"
                  + " Expected:\n" + _infoThreadTable + "\n"
                  + " Found:\n" + _existingThreadTable);
        }
        // Four columns keyed by id, mapped to EventsResponse.
        final HashMap<String, TableInfo.Column> _columnsAgendaTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAgendaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaTable.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaTable.put("pager", new TableInfo.Column("pager", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaTable = new TableInfo("agenda_table", _columnsAgendaTable, _foreignKeysAgendaTable, _indicesAgendaTable);
        final TableInfo _existingAgendaTable = TableInfo.read(db, "agenda_table");
        if (!_infoAgendaTable.equals(_existingAgendaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "agenda_table(com.calsator.data.remote.dtos.responses.EventsResponse).\n"
                  + " Expected:\n" + _infoAgendaTable + "\n"
                  + " Found:\n" + _existingAgendaTable);
        }
        // Thirty-eight columns; any added or removed field on the event model must change this
        // block, the CREATE statement and the schema version together.
        final HashMap<String, TableInfo.Column> _columnsEventsTable = new HashMap<String, TableInfo.Column>(38);
        _columnsEventsTable.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("meetingAt", new TableInfo.Column("meetingAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("startAt", new TableInfo.Column("startAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("endAt", new TableInfo.Column("endAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("meetingLocation", new TableInfo.Column("meetingLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isSportive", new TableInfo.Column("isSportive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isDateUnknown", new TableInfo.Column("isDateUnknown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("isCanceled", new TableInfo.Column("isCanceled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("me", new TableInfo.Column("me", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("opponentLeft", new TableInfo.Column("opponentLeft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("opponentRight", new TableInfo.Column("opponentRight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        _columnsEventsTable.put("waitingListPosition", new TableInfo.Column("waitingListPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("canSeeAttendance", new TableInfo.Column("canSeeAttendance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("statActions", new TableInfo.Column("statActions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("allowedActions", new TableInfo.Column("allowedActions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsTable.put("mvp", new TableInfo.Column("mvp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventsTable = new TableInfo("events_table", _columnsEventsTable, _foreignKeysEventsTable, _indicesEventsTable);
        final TableInfo _existingEventsTable = TableInfo.read(db, "events_table");
        if (!_infoEventsTable.equals(_existingEventsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "events_table(com.calsator.domain.models.Event).\n"
                  + " Expected:\n" + _infoEventsTable + "\n"
                  + " Found:\n" + _existingEventsTable);
        }
        // challenge_id is the key; endAt and the three data columns may be null, the other fields
        // may not.
        final HashMap<String, TableInfo.Column> _columnsSoChallengeParticipantTable = new HashMap<String, TableInfo.Column>(9);
        _columnsSoChallengeParticipantTable.put("challenge_id", new TableInfo.Column("challenge_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("startAt", new TableInfo.Column("startAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoChallengeParticipantTable.put("endAt", new TableInfo.Column("endAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        if (!_infoSoChallengeParticipantTable.equals(_existingSoChallengeParticipantTable)) {
          return new RoomOpenHelper.ValidationResult(false, "so_challenge_participant_table(com.calsator.data.remote.dtos.responses.SOChallengeParticipantResponse).\n"
                  + " Expected:\n" + _infoSoChallengeParticipantTable + "\n"
                  + " Found:\n" + _existingSoChallengeParticipantTable);
        }
        // Two columns: an id key and a required stats text value.
        final HashMap<String, TableInfo.Column> _columnsProfileTable = new HashMap<String, TableInfo.Column>(2);
        _columnsProfileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("stats", new TableInfo.Column("stats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileTable = new TableInfo("profile_table", _columnsProfileTable, _foreignKeysProfileTable, _indicesProfileTable);
        final TableInfo _existingProfileTable = TableInfo.read(db, "profile_table");
        if (!_infoProfileTable.equals(_existingProfileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_table(com.calsator.data.remote.dtos.responses.ProfileResponse).\n"
                  + " Expected:\n" + _infoProfileTable + "\n"
                  + " Found:\n" + _existingProfileTable);
        }
        // Ten columns keyed by id; only imageUrl and titleColor may be null.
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
        if (!_infoChampionshipTable.equals(_existingChampionshipTable)) {
          return new RoomOpenHelper.ValidationResult(false, "championship_table(com.calsator.domain.models.SeasonCategory).\n"
                  + " Expected:\n" + _infoChampionshipTable + "\n"
                  + " Found:\n" + _existingChampionshipTable);
        }
        // Seven columns keyed by id; allowedActions is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsUnavailabilityTable = new HashMap<String, TableInfo.Column>(7);
        _columnsUnavailabilityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnavailabilityTable.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnavailabilityTable.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnavailabilityTable.put("isInjured", new TableInfo.Column("isInjured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnavailabilityTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnavailabilityTable.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnavailabilityTable.put("allowedActions", new TableInfo.Column("allowedActions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnavailabilityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnavailabilityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnavailabilityTable = new TableInfo("unavailability_table", _columnsUnavailabilityTable, _foreignKeysUnavailabilityTable, _indicesUnavailabilityTable);
        final TableInfo _existingUnavailabilityTable = TableInfo.read(db, "unavailability_table");
        if (!_infoUnavailabilityTable.equals(_existingUnavailabilityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "unavailability_table(com.calsator.domain.models.PlayerUnavailability).\n"
                  + " Expected:\n" + _infoUnavailabilityTable + "\n"
                  + " Found:\n" + _existingUnavailabilityTable);
        }
        // Positions 1, 2 and 3 record the order of the composite key; swapping them would not
        // match PRIMARY KEY(`profileId`, `fieldId`, `teamId`) and validation would fail.
        final HashMap<String, TableInfo.Column> _columnsProfileFieldTable = new HashMap<String, TableInfo.Column>(4);
        _columnsProfileFieldTable.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileFieldTable.put("fieldId", new TableInfo.Column("fieldId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileFieldTable.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // value is the only column outside the key and may be null.
        _columnsProfileFieldTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileFieldTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileFieldTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileFieldTable = new TableInfo("profile_field_table", _columnsProfileFieldTable, _foreignKeysProfileFieldTable, _indicesProfileFieldTable);
        final TableInfo _existingProfileFieldTable = TableInfo.read(db, "profile_field_table");
        if (!_infoProfileFieldTable.equals(_existingProfileFieldTable)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_field_table(com.calsator.data.local.entities.ProfileFieldEntity).\n"
                  + " Expected:\n" + _infoProfileFieldTable + "\n"
                  + " Found:\n" + _existingProfileFieldTable);
        }
        // Positions 1 and 2 follow PRIMARY KEY(`fieldId`, `teamId`).
        final HashMap<String, TableInfo.Column> _columnsTeamFieldTable = new HashMap<String, TableInfo.Column>(10);
        _columnsTeamFieldTable.put("fieldId", new TableInfo.Column("fieldId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four permission flags are stored as INTEGER NOT NULL.
        _columnsTeamFieldTable.put("canReadMyself", new TableInfo.Column("canReadMyself", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("canReadOthers", new TableInfo.Column("canReadOthers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("canWriteMyself", new TableInfo.Column("canWriteMyself", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamFieldTable.put("canWriteOthers", new TableInfo.Column("canWriteOthers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamFieldTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamFieldTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamFieldTable = new TableInfo("team_field_table", _columnsTeamFieldTable, _foreignKeysTeamFieldTable, _indicesTeamFieldTable);
        final TableInfo _existingTeamFieldTable = TableInfo.read(db, "team_field_table");
        if (!_infoTeamFieldTable.equals(_existingTeamFieldTable)) {
          return new RoomOpenHelper.ValidationResult(false, "team_field_table(com.calsator.data.local.entities.TeamFieldEntity).\n"
                  + " Expected:\n" + _infoTeamFieldTable + "\n"
                  + " Found:\n" + _existingTeamFieldTable);
        }
        // Reached only when every one of the thirteen checks above found an equal layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "405c5b3a282642e6b6a40dd207606794", "5ac588b39ed56545919adf4514a9d636");
    // Combines the app context, the file name and the callback built above into the configuration
    // for the SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so the SQLite implementation is chosen by
    // whoever builds the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that records writes to the listed tables and notifies observers that query
  // them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here are observed; a new table left out of this list would never trigger
    // observer updates.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chore_table","chore_template_table","event_lineup_table","threads_table","thread_table","agenda_table","events_table","so_challenge_participant_table","profile_table","championship_table","unavailability_table","profile_field_table","team_field_table");
  }

  // Deletes all rows from every table while keeping the schema, then checkpoints and compacts the
  // file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    // A writable connection is needed for DELETE, the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base class transaction is used so the invalidation tracker syncs and observers of all
      // thirteen tables get notified once it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chore_table`");
      _db.execSQL("DELETE FROM `chore_template_table`");
      _db.execSQL("DELETE FROM `event_lineup_table`");
      _db.execSQL("DELETE FROM `threads_table`");
      _db.execSQL("DELETE FROM `thread_table`");
      _db.execSQL("DELETE FROM `agenda_table`");
      _db.execSQL("DELETE FROM `events_table`");
      _db.execSQL("DELETE FROM `so_challenge_participant_table`");
      _db.execSQL("DELETE FROM `profile_table`");
      _db.execSQL("DELETE FROM `championship_table`");
      _db.execSQL("DELETE FROM `unavailability_table`");
      _db.execSQL("DELETE FROM `profile_field_table`");
      _db.execSQL("DELETE FROM `team_field_table`");
      // Without this mark, endTransaction rolls back every DELETE above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws, so the transaction never stays open; a failed clear rolls
      // back to the previous rows.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file so the VACUUM that
      // follows can reclaim the space freed by the deletes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so the base
  // class can check that every needed converter was supplied when the database is built.
  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDAO.class, ProfileDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventsDAO.class, EventsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AgendaDAO.class, AgendaDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventLineupDAO.class, EventLineupDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChoresDAO.class, ChoresDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChoreTemplatesDAO.class, ChoreTemplatesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(InboxDAO.class, InboxDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThreadDAO.class, ThreadDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpecialOpsDAO.class, SpecialOpsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileFieldDAO.class, ProfileFieldDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamFieldDAO.class, TeamFieldDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChampionshipDAO.class, ChampionshipDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnavailabilitiesDAO.class, UnavailabilitiesDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration spec classes are needed.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list: there are no automatic migrations, so any version change must be
  // handled by migrations registered on the builder or by destructive fallback.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the single AgendaDAO, building it on first call.
  @Override
  public AgendaDAO agendaDAO() {
    // Fast path without locking once the DAO exists.
    if (_agendaDAO != null) {
      return _agendaDAO;
    } else {
      // Locks on the database instance, the same lock every accessor below uses, so two threads
      // cannot both construct a DAO.
      synchronized(this) {
        // Second check inside the lock: a thread that waited may find another thread already built
        // the DAO and must reuse it.
        if(_agendaDAO == null) {
          _agendaDAO = new AgendaDAO_Impl(this);
        }
        // Returned from inside the lock so the caller always gets the instance stored in the
        // field.
        return _agendaDAO;
      }
    }
  }

  // Same double-checked creation for the championship DAO.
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

  // Same double-checked creation for the chores DAO.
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

  // Same pattern for chore templates; the instance is kept for the life of this database object.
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

  // Same double-checked creation for the event lineup DAO.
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

  // Same double-checked creation for the events DAO.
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

  // Same double-checked creation for the inbox DAO.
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

  // Same double-checked creation for the profile DAO.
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

  // Same double-checked creation for the profile field DAO.
  @Override
  public ProfileFieldDAO profileFieldsDAO() {
    if (_profileFieldDAO != null) {
      return _profileFieldDAO;
    } else {
      synchronized(this) {
        if(_profileFieldDAO == null) {
          _profileFieldDAO = new ProfileFieldDAO_Impl(this);
        }
        return _profileFieldDAO;
      }
    }
  }

  // Same double-checked creation for the special ops DAO.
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

  // Same double-checked creation for the team field DAO.
  @Override
  public TeamFieldDAO teamFieldsDAO() {
    if (_teamFieldDAO != null) {
      return _teamFieldDAO;
    } else {
      synchronized(this) {
        if(_teamFieldDAO == null) {
          _teamFieldDAO = new TeamFieldDAO_Impl(this);
        }
        return _teamFieldDAO;
      }
    }
  }

  // Same double-checked creation for the thread DAO.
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

  // Same double-checked creation for the unavailabilities DAO, the last of the thirteen accessors.
  @Override
  public UnavailabilitiesDAO unavailabilitiesDAO() {
    if (_unavailabilitiesDAO != null) {
      return _unavailabilitiesDAO;
    } else {
      synchronized(this) {
        if(_unavailabilitiesDAO == null) {
          _unavailabilitiesDAO = new UnavailabilitiesDAO_Impl(this);
        }
        return _unavailabilitiesDAO;
      }
    }
  }
}
