/*
 * Holds a category type and its values through setters only; the list is stored as passed, not
 * copied.
 */
package com.quateno.bean.wallpager.hm;

import java.util.List;

/**
 * 保存用户选择的壁纸分类:type为分类类型,values为分类值
 */
public class HM_SaveCatelog {
    private String type;
    private List<String> values;

    public void setType(String type) {
        this.type = type;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
