/*
 * Base list adapter that inflates each row from a layout id, binds a holder to it with ButterKnife
 * and fills it through BaseHolder.setData. The holder is kept as the row view's tag, so recycled
 * rows skip inflating and binding. Data is a list set by setDatas.
 */
package com.common.android.library_common.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * List adapter whose item views come from getView() and are filled by the holder from getHolder().
 */
public abstract class ButterKnifeBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> ts = new ArrayList<T>();

    public ButterKnifeBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Called once per newly inflated row; its fields are bound to that row's views.
     */
    protected abstract BaseHolder getHolder(Context context);

    /**
     * Layout id of one item.
     */
    protected abstract int getView();

    public void setDatas(List<T> datas) {
        // The given list itself is held, not copied; null becomes an empty list so getCount never
        // meets null.
        ts = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getTs() {
        return ts;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public T getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items move.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        // A null convertView means a new row: inflate, bind and store the holder; otherwise the
        // tag from that earlier pass is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getView(), parent, false);
            holder = getHolder(mContext);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        holder.setData(position, getItem(position));
        return convertView;
    }
}
