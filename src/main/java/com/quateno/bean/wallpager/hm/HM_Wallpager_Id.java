/*
 * Holds a single public imageId string, which stays null until a caller assigns it.
 */
package com.quateno.bean.wallpager.hm;

public class HM_Wallpager_Id {
    public String imageId;
}
