/*
 * Single-layout adapter base for BaseItem lists. It keeps the hosting activity and takes the row
 * layout id from getListResId.
 */
package com.quateno.ttldx.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.android.library_common.util_ui.AC_Base;

import java.util.List;

public abstract class BaseTAdapter<T extends BaseItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected AC_Base mActivity;

    public BaseTAdapter(AC_Base activity, List<T> data) {
        super(data);
        // getListResId runs during construction, before subclass fields are set, so
        // implementations must return a constant.
        this.mLayoutResId = getListResId();
        mActivity = activity;
    }

    public abstract int getListResId();
}
