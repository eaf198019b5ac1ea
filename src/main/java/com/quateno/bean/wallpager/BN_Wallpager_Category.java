/*
 * Serializable wallpaper category entry: category and value have getters only, while selected is
 * the one field callers can change, for example to mark a chosen category.
 */
package com.quateno.bean.wallpager;

import java.io.Serializable;

/**
 * 壁纸分类:category为显示名,value为分类值
 */
public class BN_Wallpager_Category implements Serializable {
    private String category;
    private String value;
    private boolean selected;

    public String getCategory() {
        return category;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
