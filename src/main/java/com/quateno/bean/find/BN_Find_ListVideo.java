/*
 * Mutable holder for one video entry: thirteen private fields, each read and written only through
 * its own getter and setter, with no validation, defaults or derived values. The int and boolean
 * fields read as 0 or false until set, and the object fields read as null.
 */
package com.quateno.bean.find;

public class BN_Find_ListVideo {

    private int setNumbers;
    private String id;
    /**
     * Typed as Object, not String, so callers must check or cast the runtime type before treating
     * it as text.
     */
    private Object title;
    private String videoUrl;
    private String coverUrl;
    private String tags;
    private int originalDiggNumber;
    private int originalCommentNumber;
    private String author;
    private String videoSourcePlatform;
    private boolean isHot;
    private boolean collected;
    /**
     * Also typed as Object, and nothing here limits what kind of value it may hold.
     */
    private Object rank;

    public int getSetNumbers() {
        return setNumbers;
    }

    public void setSetNumbers(int setNumbers) {
        this.setNumbers = setNumbers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getOriginalDiggNumber() {
        return originalDiggNumber;
    }

    public void setOriginalDiggNumber(int originalDiggNumber) {
        this.originalDiggNumber = originalDiggNumber;
    }

    public int getOriginalCommentNumber() {
        return originalCommentNumber;
    }

    public void setOriginalCommentNumber(int originalCommentNumber) {
        this.originalCommentNumber = originalCommentNumber;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVideoSourcePlatform() {
        return videoSourcePlatform;
    }

    public void setVideoSourcePlatform(String videoSourcePlatform) {
        this.videoSourcePlatform = videoSourcePlatform;
    }

    /**
     * Named isIsHot because the field already starts with "is". Under JavaBeans naming the
     * property is therefore isHot, and code that looks up accessors by name must use this exact
     * spelling.
     */
    public boolean isIsHot() {
        return isHot;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public Object getRank() {
        return rank;
    }

    public void setRank(Object rank) {
        this.rank = rank;
    }
}
