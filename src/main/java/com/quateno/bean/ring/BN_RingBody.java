package com.quateno.bean.ring;

import java.io.Serializable;
import java.util.List;

/**
 * 铃声列表(分页)
 */
public class BN_RingBody implements Serializable {
    private String next;
    private List<Object> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
