/*
 * Sets up the SQLite helper for the contact_info table, schema version 2. Its callback creates,
 * drops and validates the table and runs builder callbacks on create and open. Writes to
 * contact_info are tracked so dependent queries can refresh. clearAllTables empties the table off
 * the main thread, and phoneShowDao hands out one lazily built ContactInfoDao.
 */
package com.quateno.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quateno.db.dao.ContactInfoDao;
import com.quateno.db.dao.ContactInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuatenoDatabase_Impl extends QuatenoDatabase {
  private volatile ContactInfoDao contactInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is compared with the stored version. A mismatch with no migration leads to
    // dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id autoincrements. displaySound and defaultSet are the only non-null data columns. Any
        // change here must also be made in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT, `name` TEXT, `phone` TEXT, `note` TEXT, `letter` TEXT, `videoName` TEXT, `soundName` TEXT, `videoUrl` TEXT, `soundUrl` TEXT, `videoId` TEXT, `soundId` TEXT, `showCover` TEXT, `displaySound` INTEGER NOT NULL, `defaultSet` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash, so later opens can detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f61c595af2222de3383d829d18b52ac5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops contact_info only; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `contact_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Builder callbacks run here; with none registered, nothing runs.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker started before builder callbacks
        // run, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a not-null flag and a primary-key position; id at
        // position 1 is the only key. Any difference from the table found on disk throws, showing
        // both descriptions.
        final HashMap<String, TableInfo.Column> _columnsContactInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsContactInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContactInfo.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0));
        _columnsContactInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsContactInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsContactInfo.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsContactInfo.put("letter", new TableInfo.Column("letter", "TEXT", false, 0));
        _columnsContactInfo.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
        _columnsContactInfo.put("soundName", new TableInfo.Column("soundName", "TEXT", false, 0));
        _columnsContactInfo.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
        _columnsContactInfo.put("soundUrl", new TableInfo.Column("soundUrl", "TEXT", false, 0));
        _columnsContactInfo.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0));
        _columnsContactInfo.put("soundId", new TableInfo.Column("soundId", "TEXT", false, 0));
        _columnsContactInfo.put("showCover", new TableInfo.Column("showCover", "TEXT", false, 0));
        _columnsContactInfo.put("displaySound", new TableInfo.Column("displaySound", "INTEGER", true, 0));
        _columnsContactInfo.put("defaultSet", new TableInfo.Column("defaultSet", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactInfo = new TableInfo("contact_info", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
        final TableInfo _existingContactInfo = TableInfo.read(_db, "contact_info");
        if (! _infoContactInfo.equals(_existingContactInfo)) {
          throw new IllegalStateException("Migration didn't properly handle contact_info(com.quateno.bean.BN_Contact_Info).\n"
                  + " Expected:\n" + _infoContactInfo + "\n"
                  + " Found:\n" + _existingContactInfo);
        }
      }
    }, "f61c595af2222de3383d829d18b52ac5", "86a76554fa44a4bdbabfed0aeb413f22");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder can supply a different SQLite
    // implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "contact_info");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits inside a transaction. The WAL checkpoint and VACUUM in finally then
      // reclaim space, but VACUUM runs only when no outer transaction is open.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contact_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContactInfoDao phoneShowDao() {
    // Double-checked locking on a volatile field: once the DAO is set, calls skip the lock, and
    // only one instance is ever created.
    if (contactInfoDao != null) {
      return contactInfoDao;
    } else {
      synchronized(this) {
        if(contactInfoDao == null) {
          contactInfoDao = new ContactInfoDao_Impl(this);
        }
        return contactInfoDao;
      }
    }
  }
}
