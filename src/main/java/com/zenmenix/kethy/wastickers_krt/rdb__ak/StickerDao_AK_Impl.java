/*
 * Stores and reads a single string column of the sticker_array table through Room. The constructor
 * builds two reusable pieces bound to the given database. The first is an insert adapter using
 * INSERT OR REPLACE, so a row with an existing id is overwritten. The second is a shared DELETE
 * statement that empties the table. Insert and delete each run in their own transaction, while the
 * read takes the first row's value without one.
 */
package com.zenmenix.kethy.wastickers_krt.rdb__ak;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.PVCKN_StickerArray;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of StickerDao_AK, written by hand in the form room-compiler 2.6.1
 * generates (no annotation processor runs in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerDao_AK_Impl implements StickerDao_AK {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PVCKN_StickerArray> __insertionAdapterOfPVCKN_StickerArray;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStickersArray;

  public StickerDao_AK_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPVCKN_StickerArray = new EntityInsertionAdapter<PVCKN_StickerArray>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sticker_array` (`id`,`sticker_array`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PVCKN_StickerArray entity) {
        // Column 1 takes the id and column 2 takes the string, which is bound as SQL NULL when the
        // field is null because bindString does not accept null.
        statement.bindLong(1, entity.id);
        if (entity.sticekrAray == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sticekrAray);
        }
      }
    };
    this.__preparedStmtOfDeleteStickersArray = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sticker_array";
        return _query;
      }
    };
  }

  @Override
  public void insertStickersArrray(final PVCKN_StickerArray stickerArray) {
    // Each method first checks that it is not being called inside a suspending transaction, before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // leaving the table unchanged.
      __insertionAdapterOfPVCKN_StickerArray.insert(stickerArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStickersArray() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement, and the outer finally returns it through release
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickersArray.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStickersArray.release(_stmt);
    }
  }

  @Override
  public String getAllStickersArray() {
    final String _sql = "SELECT sticker_array FROM sticker_array";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Only the first row is read and any further rows are ignored. An empty table and a NULL value
    // both give null, so callers cannot tell the two cases apart.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool only after the cursor that used it is closed.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
