package com.quateno.utils;

import java.io.Serializable;
import java.util.List;

/**
 * 多级选择器的节点:编码、名称、下级
 */
public class BN_Orgian implements Serializable {
    private String code;
    private String name;
    private List<BN_Orgian> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BN_Orgian> getChildren() {
        return children;
    }

    public void setChildren(List<BN_Orgian> children) {
        this.children = children;
    }
}
