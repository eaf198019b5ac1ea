/*
 * Wraps a list of BN_Wallpager entries behind one getter and setter; it stays null until set.
 */
package com.quateno.bean.wallpager;

import java.util.List;

public class BN_WallpagerBody {
    private List<BN_Wallpager> list;

    public List<BN_Wallpager> getList() {
        return list;
    }

    public void setList(List<BN_Wallpager> list) {
        this.list = list;
    }
}
