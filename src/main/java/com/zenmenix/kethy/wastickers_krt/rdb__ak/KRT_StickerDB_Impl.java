/*
 * Builds the open helper that creates, validates and opens the single sticker_array table at
 * schema version 3, and hands out one shared StickerDao_AK_Impl. Room calls createOpenHelper and
 * createInvalidationTracker while the database is built. On open, the schema found on disk is
 * compared with the expected table, and a mismatch fails the open. clearAllTables empties the
 * table inside a transaction and then compacts the file.
 */
package com.zenmenix.kethy.wastickers_krt.rdb__ak;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of KRT_StickerDB, written by hand in the form room-compiler 2.6.1
 * generates (no annotation processor runs in this build). The identity hash is the MD5 of the
 * table's CREATE statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KRT_StickerDB_Impl extends KRT_StickerDB {
  // The field is volatile so that the unlocked null check in stickerDao sees a fully built DAO
  // once another thread has published it.
  private volatile StickerDao_AK _stickerDaoAK;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 is the schema version. Opening a file with an older version goes through Room's
    // migration handling, where dropAllTables below serves the destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns mirror PVCKN_StickerArray: id is the NOT NULL primary key, and sticker_array
        // holds the nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_array` (`id` INTEGER NOT NULL, `sticker_array` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the identity hash in the master table's row 42 and compares it on each open
        // with the hash passed to RoomOpenHelper at the end of this delegate. Both strings must
        // therefore change together with the schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90dc7b2f31a83950bbc5cfe28d2893e6')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sticker_array`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks hear of the destructive migration only after the table is gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts, and user callbacks run last, so
        // they see a fully initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This removes any full-text sync triggers before migrating; this schema defines no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStickerArray = new HashMap<String, TableInfo.Column>(2);
        // The expected shape is id as INTEGER, not null, at primary key position 1, and
        // sticker_array as nullable TEXT outside the key. Neither column has a default.
        _columnsStickerArray.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerArray.put("sticker_array", new TableInfo.Column("sticker_array", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerArray = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerArray = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerArray = new TableInfo("sticker_array", _columnsStickerArray, _foreignKeysStickerArray, _indicesStickerArray);
        final TableInfo _existingStickerArray = TableInfo.read(db, "sticker_array");
        // TableInfo equality covers columns, foreign keys and indices. An extra index or a changed
        // nullability therefore also fails the open with this expected-versus-found message.
        if (!_infoStickerArray.equals(_existingStickerArray)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_array(com.zenmenix.kethy.wastickers_krt.pvckn_Model.PVCKN_StickerArray).\n"
                  + " Expected:\n" + _infoStickerArray + "\n"
                  + " Found:\n" + _existingStickerArray);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "90dc7b2f31a83950bbc5cfe28d2893e6", "90dc7b2f31a83950bbc5cfe28d2893e6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only sticker_array is observed, so invalidation-based queries refresh after writes to that
    // table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sticker_array");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the delete, checkpoint and VACUUM below
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sticker_array`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction because SQLite refuses VACUUM inside a
      // transaction. The inTransaction check skips VACUUM when the caller still holds an outer
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StickerDao_AK.class, StickerDao_AK_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StickerDao_AK stickerDao() {
    // This is double-checked locking: the fast path skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (_stickerDaoAK != null) {
      return _stickerDaoAK;
    } else {
      synchronized(this) {
        if(_stickerDaoAK == null) {
          _stickerDaoAK = new StickerDao_AK_Impl(this);
        }
        return _stickerDaoAK;
      }
    }
  }
}
