/*
 * Tag and value pair with a selection flag that starts false.
 */
package com.quateno.bean;

import com.quateno.ttldx.base.BaseItem;

public class TagValueItem extends BaseItem {
    public String tag;
    public String value;
    public boolean selected;
}
