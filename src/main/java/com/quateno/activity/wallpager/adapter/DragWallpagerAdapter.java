/*
 * Backs a reorderable grid of wallpaper categories stored in channelList, drawing each as a
 * rounded label that is highlighted when selected. setListDate() replaces the contents. exchange()
 * moves one item to a new index during a drag and marks the list as changed. getChannnelLst()
 * returns the same list object, so callers see the new order. isListChanged() reports whether any
 * exchange has happened.
 */
package com.quateno.activity.wallpager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;

public class DragWallpagerAdapter extends BaseAdapter {

    private int holdPosition;

    private boolean isItemShow = false;
    private boolean isChanged = false;
    private boolean isListChanged = false;
    boolean isVisible = true;

    /**
     * Public and changed in place; code that edits it directly must call notifyDataSetChanged()
     * itself.
     */
    public List<BN_Wallpager_Category> channelList = new ArrayList<>();
    private Context context;
    TextView tv_category;
    private static final String TAG = "DragAdapter";

    public DragWallpagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public BN_Wallpager_Category getItem(int position) {
        // Returns null only for an empty list; an out-of-range position on a non-empty list throws
        // from List.get.
        if (channelList == null || channelList.size() == 0)
            return null;
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BN_Wallpager_Category data = getItem(position);
        // A new row is inflated on every call, so each row's views belong to that call alone.
        convertView = LayoutInflater.from(context).inflate( R.layout.item_video_category_list, null);
        tv_category = (TextView) convertView.findViewById(R.id.tv_category);

        // Selected rows use color_06_26/color_06 with color_06 text; others use color_05/color_04
        // with color_01 text.
        if(data.isSelected()){
            Drawable selectDrawable = Utils_Shape.getGradientDrawable(context,Utils_Shape.ShapeType.RECTANGLE,
                    context.getResources().getColor (R.color.color_06_26),context.getResources().getColor (R.color.color_06),1,18);
            tv_category.setBackgroundDrawable(selectDrawable  );
            tv_category.setTextColor(context.getResources().getColor(R.color.color_06));
        } else {
            Drawable categoryBg = Utils_Shape.getGradientDrawable(context,Utils_Shape.ShapeType.RECTANGLE,
                    context.getResources().getColor (R.color.color_05),context.getResources().getColor (R.color.color_04),1,18);
            tv_category.setBackgroundDrawable(categoryBg );
            tv_category.setTextColor(context.getResources().getColor(R.color.color_01));
        }
        tv_category.setText(data.getCategory());

        return convertView;
    }

    /** 显示放下的ITEM */
    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }

    /** 适配器数据交换，从而实现拖动效果 */
    public void exchange(int dragPostion, int dropPostion) {
        // The drop position is recorded before the list is changed.
        holdPosition = dropPostion;
        BN_Wallpager_Category dragItem = getItem(dragPostion);
        Log.d(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
        if (dragPostion < dropPostion) {
            // Dragging forward, with [A,B,C,D], drag 1 and drop 3: inserting at 4 gives
            // [A,B,C,D,B], then removing index 1 gives [A,C,D,B].
            channelList.add(dropPostion + 1, dragItem);
            channelList.remove(dragPostion);
        } else {
            // Dragging back, drag 3 and drop 1: inserting at 1 gives [A,D,B,C,D], then removing
            // index 4 gives [A,D,B,C]. The insert has shifted the old copy one place right.
            channelList.add(dropPostion, dragItem);
            channelList.remove(dragPostion + 1);
        }
        isChanged = true;
        // Once exchange has set this flag, no method here clears it.
        isListChanged = true;
        notifyDataSetChanged();
    }

    public List<BN_Wallpager_Category> getChannnelLst() {
        return channelList;
    }

    public void setListDate(List<BN_Wallpager_Category> list) {
        // A null list is ignored. Otherwise the contents are copied, so later edits to the
        // argument do not reach the adapter.
        if(list != null) {
            channelList.clear();
            channelList.addAll(list);
            notifyDataSetChanged();
        }
    }
    public boolean isVisible() {
        return isVisible;
    }

    public boolean isListChanged() {
        return isListChanged;
    }
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
