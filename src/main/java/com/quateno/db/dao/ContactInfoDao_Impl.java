/*
 * Implements the contact DAO on one RoomDatabase. The constructor builds an insertion adapter and
 * an update adapter that map a BN_Contact_Info onto fifteen column placeholders, and each write
 * method runs its adapter inside a transaction that commits only if the statement finishes without
 * throwing. Each read method fills a pooled RoomSQLiteQuery, runs it, and copies cursor columns
 * into new BN_Contact_Info objects, looking columns up by name. It then closes the cursor and
 * releases the query in a finally block. The database is the only state the methods share.
 */
package com.quateno.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quateno.bean.BN_Contact_Info;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ContactInfoDao_Impl implements ContactInfoDao {
  /**
   * Database that every statement and transaction in this class runs against; set once in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR ABORT statement and its binder; both insert overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBN_Contact_Info;

  /**
   * Holds the UPDATE OR ABORT statement keyed on id; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBN_Contact_Info;

  public ContactInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles createQuery once and calls bind for each entity it writes, so the SQL
    // text and the binder must list the same columns in the same order.
    this.__insertionAdapterOfBN_Contact_Info = new EntityInsertionAdapter<BN_Contact_Info>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so getId() of 0 inserts NULL into id while
        // getId() of 7 inserts 7; when id is an integer primary key, SQLite then picks the key
        // itself.
        return "INSERT OR ABORT INTO `contact_info`(`id`,`contactId`,`name`,`phone`,`note`,`letter`,`videoName`,`soundName`,`videoUrl`,`soundUrl`,`videoId`,`soundId`,`showCover`,`displaySound`,`defaultSet`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BN_Contact_Info value) {
        // Placeholder positions follow the column list above exactly: 1 is id, 2 to 13 are the
        // text columns, 14 and 15 the two flags.
        stmt.bindLong(1, value.getId());
        // A null Java string is bound as SQL NULL; any other value, including an empty string, is
        // stored as text, which matters to the count query that tests for ''.
        if (value.contactId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contactId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.phone == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phone);
        }
        if (value.note == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.note);
        }
        if (value.letter == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.letter);
        }
        if (value.videoName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoName);
        }
        if (value.soundName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.soundName);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.videoUrl);
        }
        if (value.soundUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.soundUrl);
        }
        if (value.videoId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.videoId);
        }
        if (value.soundId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.soundId);
        }
        // showCover is read through its getter, which is called twice, once for the null test and
        // once to bind.
        if (value.getShowCover() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShowCover());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, matching the non-zero
        // test the read methods use.
        _tmp = value.displaySound ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.defaultSet ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    // Same column mapping as the insertion adapter plus one extra placeholder for the WHERE
    // clause.
    this.__updateAdapterOfBN_Contact_Info = new EntityDeletionOrUpdateAdapter<BN_Contact_Info>(__db) {
      @Override
      public String createQuery() {
        // Every column including id is written, so id is set to its own value and the row to
        // change is chosen by the sixteenth placeholder.
        return "UPDATE OR ABORT `contact_info` SET `id` = ?,`contactId` = ?,`name` = ?,`phone` = ?,`note` = ?,`letter` = ?,`videoName` = ?,`soundName` = ?,`videoUrl` = ?,`soundUrl` = ?,`videoId` = ?,`soundId` = ?,`showCover` = ?,`displaySound` = ?,`defaultSet` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BN_Contact_Info value) {
        // Positions 1 to 15 mirror the insertion binder; a change to the column list has to be
        // made in both SQL strings and both binders.
        stmt.bindLong(1, value.getId());
        if (value.contactId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contactId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.phone == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phone);
        }
        if (value.note == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.note);
        }
        if (value.letter == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.letter);
        }
        if (value.videoName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoName);
        }
        if (value.soundName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.soundName);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.videoUrl);
        }
        if (value.soundUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.soundUrl);
        }
        if (value.videoId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.videoId);
        }
        if (value.soundId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.soundId);
        }
        if (value.getShowCover() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShowCover());
        }
        final int _tmp;
        _tmp = value.displaySound ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.defaultSet ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        // The WHERE placeholder takes the same id as position 1, so an update never moves a row to
        // another id, and an object whose id matches no row changes nothing.
        stmt.bindLong(16, value.getId());
      }
    };
  }

  @Override
  public void insert(BN_Contact_Info message) {
    // If the insert throws, for example on a constraint clash under ABORT,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the transaction back
    // before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBN_Contact_Info.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<BN_Contact_Info> message) {
    // All rows go in one transaction, so one failing row rolls back every row of the list already
    // inserted; an empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBN_Contact_Info.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(BN_Contact_Info message) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 0 when no row has the
      // object's id.
      _total +=__updateAdapterOfBN_Contact_Info.handle(message);
      __db.setTransactionSuccessful();
      // The return sits inside try, so finally still runs endTransaction, which commits because
      // the transaction was just marked successful.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BN_Contact_Info getContactById(String contactId) {
    final String _sql = "SELECT * FROM contact_info WHERE contactId = ? LIMIT 1";
    // acquire takes a query object from a shared pool sized for one argument; it is handed back by
    // release in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contactId binds NULL, and contactId = NULL is never true in SQL, so a null argument
    // always yields null.
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by column name once before reading; a column missing from the result
      // makes getColumnIndexOrThrow throw IllegalArgumentException instead of reading the wrong
      // column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
      final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
      final int _cursorIndexOfSoundName = _cursor.getColumnIndexOrThrow("soundName");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfSoundUrl = _cursor.getColumnIndexOrThrow("soundUrl");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfSoundId = _cursor.getColumnIndexOrThrow("soundId");
      final int _cursorIndexOfShowCover = _cursor.getColumnIndexOrThrow("showCover");
      final int _cursorIndexOfDisplaySound = _cursor.getColumnIndexOrThrow("displaySound");
      final int _cursorIndexOfDefaultSet = _cursor.getColumnIndexOrThrow("defaultSet");
      final BN_Contact_Info _result;
      // LIMIT 1 gives at most one row; when none matches, moveToFirst returns false and the method
      // returns null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new BN_Contact_Info();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // id goes through setId and showCover through setShowCover, while the other text columns
        // are assigned straight to fields.
        _result.setId(_tmpId);
        _result.contactId = _cursor.getString(_cursorIndexOfContactId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.note = _cursor.getString(_cursorIndexOfNote);
        _result.letter = _cursor.getString(_cursorIndexOfLetter);
        _result.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.soundName = _cursor.getString(_cursorIndexOfSoundName);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.soundUrl = _cursor.getString(_cursorIndexOfSoundUrl);
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.soundId = _cursor.getString(_cursorIndexOfSoundId);
        final String _tmpShowCover;
        _tmpShowCover = _cursor.getString(_cursorIndexOfShowCover);
        _result.setShowCover(_tmpShowCover);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplaySound);
        // Any non-zero stored value reads as true, e.g. 1 or 5 gives true and 0 gives false.
        _result.displaySound = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultSet);
        _result.defaultSet = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on any exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BN_Contact_Info getContactByPhone(String phone) {
    // Same shape as the contactId lookup but matched on phone; if several rows share a phone,
    // LIMIT 1 with no ORDER BY returns one of them in no defined order.
    final String _sql = "SELECT * FROM contact_info WHERE phone = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone binds NULL and so never matches, giving null.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
      final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
      final int _cursorIndexOfSoundName = _cursor.getColumnIndexOrThrow("soundName");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfSoundUrl = _cursor.getColumnIndexOrThrow("soundUrl");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfSoundId = _cursor.getColumnIndexOrThrow("soundId");
      final int _cursorIndexOfShowCover = _cursor.getColumnIndexOrThrow("showCover");
      final int _cursorIndexOfDisplaySound = _cursor.getColumnIndexOrThrow("displaySound");
      final int _cursorIndexOfDefaultSet = _cursor.getColumnIndexOrThrow("defaultSet");
      final BN_Contact_Info _result;
      if(_cursor.moveToFirst()) {
        _result = new BN_Contact_Info();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        _result.contactId = _cursor.getString(_cursorIndexOfContactId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.note = _cursor.getString(_cursorIndexOfNote);
        _result.letter = _cursor.getString(_cursorIndexOfLetter);
        _result.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.soundName = _cursor.getString(_cursorIndexOfSoundName);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.soundUrl = _cursor.getString(_cursorIndexOfSoundUrl);
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.soundId = _cursor.getString(_cursorIndexOfSoundId);
        final String _tmpShowCover;
        _tmpShowCover = _cursor.getString(_cursorIndexOfShowCover);
        _result.setShowCover(_tmpShowCover);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplaySound);
        _result.displaySound = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultSet);
        _result.defaultSet = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BN_Contact_Info> getContactList() {
    final String _sql = "SELECT * FROM contact_info";
    // The argument count is 0 because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
      final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
      final int _cursorIndexOfSoundName = _cursor.getColumnIndexOrThrow("soundName");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfSoundUrl = _cursor.getColumnIndexOrThrow("soundUrl");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfSoundId = _cursor.getColumnIndexOrThrow("soundId");
      final int _cursorIndexOfShowCover = _cursor.getColumnIndexOrThrow("showCover");
      final int _cursorIndexOfDisplaySound = _cursor.getColumnIndexOrThrow("displaySound");
      final int _cursorIndexOfDefaultSet = _cursor.getColumnIndexOrThrow("defaultSet");
      // The list is sized to the row count up front; an empty table gives an empty list, never
      // null.
      final List<BN_Contact_Info> _result = new ArrayList<BN_Contact_Info>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once in cursor order
      // and a new object is built per row.
      while(_cursor.moveToNext()) {
        final BN_Contact_Info _item;
        _item = new BN_Contact_Info();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _item.note = _cursor.getString(_cursorIndexOfNote);
        _item.letter = _cursor.getString(_cursorIndexOfLetter);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.soundName = _cursor.getString(_cursorIndexOfSoundName);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.soundUrl = _cursor.getString(_cursorIndexOfSoundUrl);
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.soundId = _cursor.getString(_cursorIndexOfSoundId);
        final String _tmpShowCover;
        _tmpShowCover = _cursor.getString(_cursorIndexOfShowCover);
        _item.setShowCover(_tmpShowCover);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplaySound);
        _item.displaySound = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultSet);
        _item.defaultSet = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int readContactShowCount() {
    // count(*) always yields one row; a row counts when either name is a non-empty string, e.g.
    // ('clip', NULL) counts while ('', NULL) does not, because NULL != '' is unknown and unknown
    // OR false is not true.
    final String _sql = "SELECT count(*) FROM contact_info WHERE videoName != '' OR soundName != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 holds the count; the 0 below only applies if the cursor has no row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor before release matches the order used by every other read method.
      _cursor.close();
      _statement.release();
    }
  }
}
