/*
 * Plain data holder extending BaseItem whose public String fields are all null until a caller or
 * deserializer assigns them.
 */
package com.quateno.bean;

import com.quateno.ttldx.base.BaseItem;

public class AttentionItem extends BaseItem {
    public String id;
    public String name;
    public String code;
    public String sort;
    public String navigate;
    public String parameter;
    public String appId;
    public String contentGroupCode;
    public String description;
    public String imageUrl;

}
