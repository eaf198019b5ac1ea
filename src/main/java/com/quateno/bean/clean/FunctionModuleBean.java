/*
 * Holds the data for one entry: an image resource id, styled title and description text, a route
 * string and two int codes. These are set either all at once through the six-argument constructor
 * or one by one through the setters.
 */
package com.quateno.bean.clean;

import android.text.SpannableStringBuilder;

public class FunctionModuleBean {
    private int imgId;
    private SpannableStringBuilder title;
    private SpannableStringBuilder desc;
    private String routerDesc;
    /**
     * routerType and viewType accept any int, because no range is checked here.
     */
    private int routerType;
    private int viewType;

    public FunctionModuleBean() {

    }

    /**
     * Stores the given builders by reference without copying, so later edits that a caller makes
     * to the same SpannableStringBuilder objects show through getTitle and getDesc.
     */
    public FunctionModuleBean(int imgId, SpannableStringBuilder title, SpannableStringBuilder desc, String routerDesc, int routerType, int viewType) {
        this.imgId = imgId;
        this.title = title;
        this.desc = desc;
        this.routerDesc = routerDesc;
        this.routerType = routerType;
        this.viewType = viewType;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public SpannableStringBuilder getTitle() {
        return title;
    }

    public void setTitle(SpannableStringBuilder title) {
        this.title = title;
    }

    public SpannableStringBuilder getDesc() {
        return desc;
    }

    public void setDesc(SpannableStringBuilder desc) {
        this.desc = desc;
    }

    public String getRouterDesc() {
        return routerDesc;
    }

    public void setRouterDesc(String routerDesc) {
        this.routerDesc = routerDesc;
    }

    public int getRouterType() {
        return routerType;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
