/*
 * Wraps a list of BaseVideoItem entries behind one getter and setter; the list stays null until
 * set.
 */
package com.quateno.bean.find;

import com.quateno.bean.BaseVideoItem;

import java.util.List;

public class BN_ListVideoByCode {

    private List<BaseVideoItem> list;

    public List<BaseVideoItem> getList() {
        return list;
    }

    public void setList(List<BaseVideoItem> list) {
        this.list = list;
    }
}
