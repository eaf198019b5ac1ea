/*
 * Mutable row of a title list: an int image id, a title, a double total size and a selection flag,
 * each read and written directly through its getter and setter. Unset values are 0, null, 0.0 and
 * false.
 */
package com.quateno.bean.clean;

public class BN_RublishTitle {

    private int titleImageId;
    private String title;
    private double totalSize;
    private boolean select;


    public int getTitleImageId() {
        return titleImageId;
    }

    public void setTitleImageId(int titleImageId) {
        this.titleImageId = titleImageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
