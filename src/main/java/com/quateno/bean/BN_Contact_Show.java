/*
 * Pairs a section label with an optional contact record and a selection flag, so one list can hold
 * label-only rows and rows carrying data.
 */
package com.quateno.bean;

public class BN_Contact_Show {

    private String section;

    private  boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private BN_Contact_Info data;
    /**
     * Leaves data null, so any code reading getData must handle null for rows built this way.
     */
    public BN_Contact_Show(String section) {
        this.section = section;
    }

    public BN_Contact_Show(String section,BN_Contact_Info data) {
        this.section = section;
        this.data = data;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public BN_Contact_Info getData() {
        return data;
    }

    public void setData(BN_Contact_Info data) {
        this.data = data;
    }
}
