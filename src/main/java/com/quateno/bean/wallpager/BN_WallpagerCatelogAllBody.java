/*
 * Holds two separate lists of BN_Wallpager_Category, one named for dynamic images and one for
 * static images. Each list stays null until its setter runs.
 */
package com.quateno.bean.wallpager;

import java.util.List;

public class BN_WallpagerCatelogAllBody {
    /**
     * The underscore field names carry over into the accessor names, as in
     * getImage_dynamic_category.
     */
    private List<BN_Wallpager_Category> image_dynamic_category;
    private List<BN_Wallpager_Category> image_static_category;

    public List<BN_Wallpager_Category> getImage_dynamic_category() {
        return image_dynamic_category;
    }

    public void setImage_dynamic_category(List<BN_Wallpager_Category> image_dynamic_category) {
        this.image_dynamic_category = image_dynamic_category;
    }

    public List<BN_Wallpager_Category> getImage_static_category() {
        return image_static_category;
    }

    public void setImage_static_category(List<BN_Wallpager_Category> image_static_category) {
        this.image_static_category = image_static_category;
    }
}
