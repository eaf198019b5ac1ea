/*
 * Base list item that can be serialized and reports a view type to multi-type adapters. itemType
 * starts at Integer.MAX_VALUE until a caller or subclass assigns one.
 */
package com.quateno.ttldx.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BaseItem implements Serializable, MultiItemEntity {
    public static final int DEFAULT_ITEM_TYPE = 0x7fffffff;
    public int itemType = DEFAULT_ITEM_TYPE;

    @Override
    public int getItemType() {
        return itemType;
    }
}
