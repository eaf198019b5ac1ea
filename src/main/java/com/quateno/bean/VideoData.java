/*
 * One page of videos: the items, a cursor string for the next page, and the total page count.
 */
package com.quateno.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表(分页):next为下一页游标,totalPage为总页数
 */
public class VideoData implements Serializable {
    private List<VideoBean> list;
    private String next;
    private int totalPage;

    public List<VideoBean> getList() {
        return list;
    }

    public String getNext() {
        return next;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
