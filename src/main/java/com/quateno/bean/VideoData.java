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

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
