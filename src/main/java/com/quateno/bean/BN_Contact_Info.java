/*
 * Room entity for table contact_info holding one contact's call-show choice: the contact's
 * details, the chosen video and sound with their names, links and ids, a cover, and two switches.
 * It is Serializable, so a whole record can be put into an Intent or Bundle.
 */
package com.quateno.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 联系人来电秀设置(表contact_info)
 */
@Entity(tableName = "contact_info")
public class BN_Contact_Info implements Serializable {

    /**
     * On insert, Room treats a value of 0 as unset and assigns the next id. A new record therefore
     * starts at 0 and gets its real id from the database.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * The contact's own identifier as text, kept separate from the generated row id.
     */
    public String contactId;
    public String name;
    public String phone;
    public String note;
    public String letter;
    public String videoName;
    public String soundName;
    public String videoUrl;
    public String soundUrl;
    public String videoId;
    public String soundId;
    private String showCover;
    /**
     * displaySound and defaultSet have setters only; readers use the public fields directly.
     */
    public boolean displaySound;
    public boolean defaultSet;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShowCover() {
        return showCover;
    }

    public void setShowCover(String showCover) {
        this.showCover = showCover;
    }

    public void setDisplaySound(boolean displaySound) {
        this.displaySound = displaySound;
    }

    public void setDefaultSet(boolean defaultSet) {
        this.defaultSet = defaultSet;
    }
}
