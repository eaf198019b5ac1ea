/*
 * Multi-type adapter base that registers its view types from the map returned by provideItemType.
 * It routes every bind to bindDataToView. Subclasses supply only the type-to-layout map and the
 * binding logic.
 */
package com.quateno.ttldx.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class BaseMultiItemQuickAdapterSub<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {


    public BaseMultiItemQuickAdapterSub(List<T> data) {
        super(data);
        // Called from the constructor, so a subclass's own fields are still unassigned when it
        // runs. The map must be built without them.
        HashMap<Integer, Integer> map = provideItemType();
        // A null or empty map registers no types, and every type is then left without a layout.
        if (map != null && !map.isEmpty()) {
            Set<Integer> sets = map.keySet();
            for (Integer i : sets) {
                // Each key is a view type and its value is the layout resource used for that type.
                addItemType(i, map.get(i));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindDataToView(helper, item);
    }

    public abstract void bindDataToView(BaseViewHolder helper, T item);

    public abstract HashMap<Integer, Integer> provideItemType();
}
