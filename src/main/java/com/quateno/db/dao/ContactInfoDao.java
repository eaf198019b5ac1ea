/*
 * Declares Room access to the contact_info table: inserts and an update that abort on conflict,
 * single-row lookups by contactId or phone, the full list, and a count of rows with a video or
 * sound name.
 */
package com.quateno.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quateno.bean.BN_Contact_Info;

import java.util.List;

@Dao
public interface ContactInfoDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(BN_Contact_Info message);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<BN_Contact_Info> message);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int update(BN_Contact_Info message);

    @Query("SELECT * FROM contact_info WHERE contactId = :contactId LIMIT 1")
    BN_Contact_Info getContactById(String contactId);

    @Query("SELECT * FROM contact_info WHERE phone = :phone LIMIT 1")
    BN_Contact_Info getContactByPhone(String phone);

    @Query("SELECT * FROM contact_info")
    List<BN_Contact_Info> getContactList();

    /**
     * Rows whose two names are both NULL or empty are not counted, since NULL != '' is not true in
     * SQL.
     */
    @Query("SELECT count(*) FROM contact_info WHERE videoName != '' OR soundName != ''")
    int readContactShowCount();

}
