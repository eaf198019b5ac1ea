/*
 * Shows a four-level selection view from OrgianSelector as a dialog pinned to the bottom of the
 * screen, full width and 350 dp tall. Each constructor passes the list to init, which builds the
 * selector and sizes the window. The public setters only forward to that selector, so they work as
 * soon as the dialog is constructed.
 */
package com.quateno.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.briveno.cxdtbz.R;

import java.util.List;

public class BottomDialog extends Dialog {
    /**
     * Created in init by every constructor; all the setters below depend on it being non-null.
     */
    private OrgianSelector selector;

    /**
     * Only this constructor applies the bottom_dialog style; the other two use the theme or cancel
     * settings they are given.
     */
    public BottomDialog(Context context, List<BN_Orgian> orgains) {
        super(context, R.style.bottom_dialog);
        init(context,orgains);
    }

    public BottomDialog(Context context, int themeResId, List<BN_Orgian> orgains) {
        super(context, themeResId);
        init(context,orgains);
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<BN_Orgian> orgains) {
        super(context, cancelable, cancelListener);
        init(context,orgains);
    }

    private void init(Context context, List<BN_Orgian> orgains) {
        selector = new OrgianSelector(context,orgains);
        setContentView(selector.getView());

        // The window is sized after setContentView; the width fills the screen and the height is a
        // fixed 350 dp converted to pixels.
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = dp2px(context, 350);
        window.setAttributes(attrs);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Rounds up, so a fraction of a pixel still counts: with density 2.625, 350 dp gives 918.75
     * and returns 919; with density 3.0 it gives exactly 1050.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) Math.ceil(context.getResources().getDisplayMetrics().density * dpVal);
    }

    public void setOnAddressSelectedListener(OnOrgainSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(OrgianSelector.OnDialogCloseListener listener){
        selector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(OrgianSelector.onSelectorAreaPositionListener listener){
        selector.setOnSelectorAreaPositionListener(listener);
    }

    public void setTextSelectedColor(int selectedColor) {
        selector.setTextSelectedColor(selectedColor);
    }

    public void setTextUnSelectedColor(int unSelectedColor) {
        selector.setTextUnSelectedColor(unSelectedColor);
    }

    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }

    public void setBackgroundColor(int colorId) {
        selector.setBackgroundColor(colorId);
    }

    public void setIndicatorBackgroundColor(int colorId){
        selector.setIndicatorBackgroundColor(colorId);
    }

    public void setIndicatorBackgroundColor(String color){
        selector.setIndicatorBackgroundColor(color);
    }


    /**
     * 设置默认显示的选中项
     *
     * @param oneCode 第一级编码
     * @param onePosition 第一级位置
     * @param twoCode 第二级编码
     * @param twoPosition 第二级位置
     * @param threeCode 第三级编码
     * @param threePosition 第三级位置
     * @param fourCode 第四级编码
     * @param fourPosition 第四级位置
     */
    public void setDisplaySelectorArea(String oneCode, int onePosition, String twoCode, int twoPosition, String threeCode, int threePosition, String fourCode, int fourPosition) {
        selector.getSelectedArea(oneCode, onePosition, twoCode, twoPosition, threeCode, threePosition, fourCode, fourPosition);
    }
}
