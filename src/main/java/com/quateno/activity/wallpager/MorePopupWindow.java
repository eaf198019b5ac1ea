/*
 * Shows a popup half the screen wide with a source label and a pointer triangle, placed next to an
 * anchor view. The constructor stores the context and label text and calls create(), which
 * inflates the layout, reads the screen width and configures the window. show() and
 * showAsRightBottom() each open the popup if it is closed and close it if it is open. After the
 * popup is laid out, each shifts the triangle toward the anchor's horizontal center. Both read
 * screenWidth and popupWindowWidth, which create() sets, so create() must have run first.
 */
package com.quateno.activity.wallpager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.briveno.cxdtbz.R;

public class MorePopupWindow extends PopupWindow {

    /**
     * Text placed after the "来源:" prefix in the label; the constructor sets it before create()
     * reads it.
     */
    protected String author;
    /**
     * Known only after the triangle has been laid out; used to center it on the computed point.
     */
    private int triangleWidth;
    private int popupWindowWidth;
    private Context mContext;
    private int screenWidth;
    private View iv_triangle;
    private OnViewFlowPopupWindowItemClickListener listener;
    /**
     * Does not call create(), so the context, triangle view and widths read by the show methods
     * stay unset.
     */
    public MorePopupWindow(View contentView) {
        super(contentView);
    }
    /**
     * Fields are assigned before create() because create() reads mContext and author.
     */
    public MorePopupWindow(Context context, String author,OnViewFlowPopupWindowItemClickListener listener) {
        this.mContext = context;
        this.author = author;
        this.listener = listener;
        create();
    }

    public void create() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_viewflow_frame_menu, null);
        iv_triangle = view.findViewById(R.id.iv_viewflow_triangle);
        RelativeLayout ll_popview = (RelativeLayout)view.findViewById(R.id.ll_popview);

        // Rectangle drawable for the popup body, with color_01 passed as both color arguments.
        Drawable popBg = Utils_Shape.getGradientDrawable(mContext,Utils_Shape.ShapeType.RECTANGLE,
                mContext.getResources().getColor (R.color.color_01),mContext.getResources().getColor (R.color.color_01),0,5);
        ll_popview.setBackgroundDrawable(popBg);
        TextView tv_itemName = (TextView)view.findViewById(R.id.tv_name);

        tv_itemName.setText("来源:" + author);

        // mContext must be an Activity, or this cast throws ClassCastException.
        screenWidth = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();//获取手机屏幕宽度
        popupWindowWidth = screenWidth / 2;//窗口宽度为屏幕的一半

        this.setContentView(view);
        this.setWidth(popupWindowWidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, close
        // it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable cw = new ColorDrawable(0);
        // On older platform versions a PopupWindow needs a non-null background for outside touches
        // to dismiss it.
        this.setBackgroundDrawable(cw);    //设置他的背景颜色为透明

        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Opens as a drop-down below parentView, shifted right by popupWindowWidth, then moves the
     * triangle once layout is done.
     */
    public void show(final View parentView) {
        if (!isShowing()) {
            // Anchor center in its parent's coordinates, with each half rounded down: left 900,
            // right 1000 gives 950, so on a 1080-wide screen this is 130.
            final int middlePointMarginRight = screenWidth - (parentView.getLeft() / 2 + parentView.getRight() / 2);//popupWindow中间位置距屏幕右边边框的距离
            final ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
            final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
            final int[] location = new int[2];
            parentView.getLocationOnScreen(location);

            showAsDropDown(parentView, popupWindowWidth, 0);
            // The triangle's width is zero until the popup is laid out, so the margin is set in a
            // layout callback.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregisters first so the margin is computed only once per opening.
                    iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    triangleWidth = iv_triangle.getWidth();
                    // With popupWindowWidth 540, middlePointMarginRight 130 and a 40-pixel
                    // triangle, leftMargin = 540 - 130 - 20 = 390, putting the triangle's center
                    // 410 pixels from the popup's left edge.
                    mParams.leftMargin = popupWindowWidth - middlePointMarginRight - triangleWidth/2;
                    ((ImageView)iv_triangle).setLayoutParams(mParams);
                    ((ImageView)iv_triangle).invalidate();
                }
            });

        }else{
            // A second call while the popup is showing acts as a toggle and closes it.
            dismiss();
        }
    }

    /**
     * Same triangle alignment as show(), but the popup is placed in the window's top-right corner
     * instead of as a drop-down.
     */
    public void showAsRightBottom(final View parentView) {

       if (!isShowing()) {
           final int middlePointMarginRight = screenWidth - (parentView.getLeft() / 2 + parentView.getRight() / 2);//popupWindow中间位置距屏幕右边边框的距离
           final ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
           final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
           final int[] location = new int[2];
           parentView.getLocationOnScreen(location);
           // x is 12 times the Utils_Screen.getDensityDpi factor, measured in from the right edge.
           // y is the anchor's bottom on screen: its screen top plus its measured height.
           showAtLocation(parentView, Gravity.RIGHT | Gravity.TOP, (int)(Utils_Screen.getDensityDpi(mContext) * 12),parentView.getMeasuredHeight()+location[1]);
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    triangleWidth = iv_triangle.getWidth();
                    mParams.leftMargin = popupWindowWidth - middlePointMarginRight - triangleWidth/2;
                    ((ImageView)iv_triangle).setLayoutParams(mParams);
                    ((ImageView)iv_triangle).invalidate();
                }
            });
           }else{
           dismiss();
       }
    }



    /**
     * Callback type the constructor takes and keeps in listener.
     */
    public interface OnViewFlowPopupWindowItemClickListener{
        void onItemClick(int parentPosition,int childPosition);
    }
}
