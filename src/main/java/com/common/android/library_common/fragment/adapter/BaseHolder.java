package com.common.android.library_common.fragment.adapter;

/**
 * Holder of one list item; its views are bound with ButterKnife by the adapter.
 */
public abstract class BaseHolder<T> {

    public BaseHolder() {
    }

    /**
     * Called on every getView, for recycled rows too, so it must set each view it fills.
     */
    public abstract void setData(int pos, T data);
}
