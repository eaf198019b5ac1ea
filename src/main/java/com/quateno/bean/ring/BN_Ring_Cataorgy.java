package com.quateno.bean.ring;

import java.io.Serializable;

/**
 * 铃声分类
 */
public class BN_Ring_Cataorgy implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
