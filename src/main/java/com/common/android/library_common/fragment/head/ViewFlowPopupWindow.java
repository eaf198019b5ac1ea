/*
 * Builds a half-screen-wide dropdown menu from an ordered map of string and drawable resource IDs
 * and shows it under a view. A small triangle pointer is moved to line up with the anchor's
 * centre. The constructors call create, which inflates one row per map entry into the frame layout
 * and sets the window's size, focus and animation. show and showAsRightBottom then either place
 * the window or, if it is already showing, dismiss it. Once the window is laid out, a one-shot
 * layout listener shifts the triangle. Tapping a row dismisses the window and reports that row's
 * two IDs to the listener.
 */
package com.common.android.library_common.fragment.head;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.screen.Utils_Screen;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * @des 首页菜单类popupWindow
 */
public class ViewFlowPopupWindow extends PopupWindow {

    /**
     * Keys are decimal strings of string resource IDs and values are drawable resource IDs; the
     * LinkedHashMap keeps insertion order, which becomes the row order top to bottom.
     */
    private LinkedHashMap<String, Integer> mapItem = new LinkedHashMap<>();
    private Context mContext;
    private int screenWidth;
    /**
     * Measured only inside the layout callbacks, because the triangle has no width until the
     * window has been laid out.
     */
    private int triangleWidth;
    /**
     * Set to half of screenWidth in create; the triangle offset in both show methods is computed
     * against this width.
     */
    private int popupWindowWidth;
    /**
     * Set by create; both show methods read its layout params, so they rely on create having run
     * with a non-empty map.
     */
    private View iv_triangle;

    /**
     * Receives the tapped row's string resource ID and drawable resource ID, after the window has
     * already been dismissed.
     */
    public interface OnViewFlowPopupWindowItemClickListener {
        void onItemClick(int itemNameId, int itemImageId);
    }

    private OnViewFlowPopupWindowItemClickListener listener;

    /**
     * Builds no menu: mapItem stays the empty map from its initializer, so both show methods
     * return at once.
     */
    public ViewFlowPopupWindow(View view) {
        super(view);
    }

    public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Integer> mapItem, OnViewFlowPopupWindowItemClickListener listener) {

        this(context, mapItem, listener, false);
    }

    /**
     * The context must be an Activity, because create casts it to read the screen width; isRed
     * only switches the divider colour.
     */
    public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Integer> mapItem, OnViewFlowPopupWindowItemClickListener listener, boolean isRed) {
        this.mContext = context;
        this.mapItem = mapItem;
        this.listener = listener;
        create(isRed);
    }

    @SuppressWarnings("deprecation")
    public void create(boolean isRed) {
        // With a null or empty map, no content, width or triangle is set up; both show methods
        // repeat this check, so they never reach the unset iv_triangle.
        if (mapItem == null || mapItem.size() == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout_frame = inflater.inflate(R.layout.layout_viewflow_frame, null);
        iv_triangle = layout_frame.findViewById(R.id.iv_viewflow_triangle);
        View layout_item_list = layout_frame.findViewById(R.id.layout_viewflowlist);
        Set<String> set = mapItem.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            // Each key must parse as an int, or parseInt throws NumberFormatException while the
            // window is being built.
            final int itemNameId = Integer.parseInt((String) iter.next());
            final int itemImageId = mapItem.get(String.valueOf(itemNameId));
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            View layout_item = mInflater.inflate(R.layout.item_viewflow_menu, null);
            layout_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Dismissing first means the window is already closed when the listener runs,
                    // even if the listener opens another screen.
                    dismiss();
                    listener.onItemClick(itemNameId, itemImageId);
                }
            });
            LinearLayout popwindow_total_new_message_layout = layout_item.findViewById(R.id.popwindow_total_new_message_layout);
            TextView popwindow_total_new_message_num = layout_item.findViewById(R.id.popwindow_total_new_message_num);
            ImageView iv_item_image = layout_item.findViewById(R.id.iv_viewflow_item);
            TextView tv_item_name = layout_item.findViewById(R.id.tv_viewflow_name);
            View v_line = layout_item.findViewById(R.id.iv_viewflow_divider);
            if (isRed) {
                v_line.setBackgroundResource(R.color.color_04);
            }
            // The entry was already taken with next(), so hasNext() is false only on the last row,
            // which therefore gets no divider below it.
            if (!iter.hasNext()) {
                v_line.setVisibility(View.GONE);
            }
            inflateItemContent(itemNameId, itemImageId, iv_item_image, tv_item_name);
            tv_item_name.setText(itemNameId);
            //判断是否有消息并且读取消息数目
            if (itemNameId == R.string.item_viewflow_message) {
                // Only the row for the message string queries the unread count; 0 hides the badge,
                // and any other value is shown as its decimal text.
                int unreadCount = Utils_Common.queryTotalUnreadCount(mContext);
                if (unreadCount == 0) {
                    popwindow_total_new_message_layout.setVisibility(View.GONE);
                } else {
                    popwindow_total_new_message_layout.setVisibility(View.VISIBLE);
                    popwindow_total_new_message_num.setText(unreadCount + "");
                }
            }
            ((LinearLayout) layout_item_list).addView(layout_item);
        }
        // Throws ClassCastException if mContext is not an Activity.
        screenWidth = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        // Integer division, e.g. a 1080-pixel-wide screen gives a 540-pixel window.
        popupWindowWidth = screenWidth / 2;
        setContentView(layout_frame);
        setWidth(popupWindowWidth);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the menu close it; the background
        // drawable set just below is part of that setup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Colour 0 is fully transparent in ARGB, so only the inflated frame is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    public void create() {
        create(false);
    }

    /**
     * 加载列表的内容（文字和图片）
     */
    private void inflateItemContent(int itemName, int itemImage,
                                    ImageView iv_item_image, TextView tv_item_name) {
        Resources res = mContext.getResources();
        tv_item_name.setText(res.getString(itemName));
        iv_item_image.setBackgroundResource(itemImage);
    }

    /**
     * 简单popwindow
     */
    public void show(View parent) {
        if (mapItem == null || mapItem.size() == 0) {
            return;
        }
        if (!isShowing()) {
            // Distance from the anchor's horizontal centre to the screen's right edge, using left
            // and right from its own parent. E.g. screen 1080, left 980, right 1060 gives 1080 -
            // (490 + 530) = 60.
            int middlePointMarginRight = screenWidth - (parent.getLeft() / 2 + parent.getRight() / 2);
            final ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
            final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The x offset of popupWindowWidth shifts the window right of the anchor's left edge
            // by half the screen width.
            showAsDropDown(parent, popupWindowWidth, 0);
            // The triangle's width is only known after layout, so the margin is set in a global
            // layout callback instead of right away.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first call so later layout passes do not move the triangle
                    // again.
                    iv_triangle.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                    triangleWidth = iv_triangle.getWidth();
                    // E.g. 540 - 60 - 20 / 2 = 470 for a 20-pixel triangle, which puts its centre
                    // 480 pixels in, or 60 pixels from the window's right edge, level with the
                    // anchor's centre.
                    mParams.leftMargin = popupWindowWidth
                            - middlePointMarginRight - triangleWidth / 2;
                    ((ImageView) iv_triangle).setLayoutParams(mParams);
                    ((ImageView) iv_triangle).invalidate();
                }
            });
        } else {
            // A second call while the window is open closes it, so the same button toggles the
            // menu.
            dismiss();
        }
    }

    /**
     * @des 自定义跟跟当前view右对齐
     */
    public void showAsRightBottom(View parent) {
        if (mapItem == null || mapItem.size() == 0) {
            return;
        }
        if (!isShowing()) {
            // Same anchor-centre distance as in show, so the triangle lines up the same way when
            // the window is flush right.
            int middlePointMarginRight = screenWidth - (parent.getLeft() / 2 + parent.getRight() / 2);
            final ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
            final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Anchors to the window's top-right: x is 12 times the value Utils_Screen returns,
            // measured in from the right edge; y is the anchor's screen top plus its measured
            // height, just below the anchor.
            showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, (int) (12 * Utils_Screen.getDensityDpi(mContext)), parent.getMeasuredHeight() + location[1]);
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    iv_triangle.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                    // Reuses the margin formula from show with the same popupWindowWidth and
                    // anchor distance.
                    triangleWidth = iv_triangle.getWidth();
                    mParams.leftMargin = popupWindowWidth
                            - middlePointMarginRight - triangleWidth / 2;
                    ((ImageView) iv_triangle).setLayoutParams(mParams);
                    ((ImageView) iv_triangle).invalidate();
                }
            });
        } else {
            dismiss();
        }
    }
}
