/*
 * Shows an OrgianSelector as a full-width bottom sheet 350 dp high. It passes the caller's
 * listeners, colours, text size and preselected area straight to that selector. Every constructor
 * runs init, so the selector exists before any setter can be called. The first constructor applies
 * R.style.bottom_dialog; the others use the theme or cancel settings they are given.
 */
package com.common.android.library_common.util_common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.library_common.R;

import java.util.List;

/**
 * Description: 自定义dialog
 */
public class BottomDialog extends Dialog {
    /**
     * Built once in init from the BN_Orgian list; every public setter below forwards to it.
     */
    private OrgianSelector selector;

    public BottomDialog(Context context, List<BN_Orgian> bn_areaInfoList) {
        super(context, R.style.bottom_dialog);
        init(context, bn_areaInfoList);
    }

    public BottomDialog(Context context, int themeResId, List<BN_Orgian> bn_areaInfoList) {
        super(context, themeResId);
        init(context, bn_areaInfoList);
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<BN_Orgian> bn_areaInfoList) {
        super(context, cancelable, cancelListener);
        init(context, bn_areaInfoList);
    }

    private void init(Context context, List<BN_Orgian> bn_areaInfoList) {
        // The selector's view becomes the dialog content before the window attributes are
        // adjusted.
        selector = new OrgianSelector(context, bn_areaInfoList);
        setContentView(selector.getView());

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 350 dp converted with dp2px; at density 3.0 this gives 1050 px.
        wl.height = dp2px(context, 350);

        window.setAttributes(wl);
        // Gravity BOTTOM together with MATCH_PARENT width pins the sheet to the bottom edge across
        // the screen.
        window.setGravity(Gravity.BOTTOM);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds up, so at density 2.75, 350 dp gives 962.5, which becomes 963 px rather than 962.
        return (int) Math.ceil((dp * density));
    }

    public void setOnAddressSelectedListener(OnOrgainSelectedListener mOnAddressSelectedListener) {
        selector.setOnAddressSelectedListener(mOnAddressSelectedListener);
    }

    public void setDialogDismisListener(OrgianSelector.OnDialogCloseListener onDialogCloseListener) {
        selector.setOnDialogCloseListener(onDialogCloseListener);
    }

    public void setSelectorAreaPositionListener(OrgianSelector.onSelectorAreaPositionListener onSelectorAreaPositionListener) {
        selector.setOnSelectorAreaPositionListener(onSelectorAreaPositionListener);
    }

    /**
     * 选中区域颜色
     */
    public void setTextSelectedColor(int textSelectedColor) {
        selector.setTextSelectedColor(textSelectedColor);
    }

    /**
     * 默认选中区域颜色
     */
    public void setTextUnSelectedColor(int textUnSelectedColor) {
        selector.setTextUnSelectedColor(textUnSelectedColor);
    }

    /**
     * 文字大小
     */
    public void setTextSize(float text) {
        selector.setTextSize(text);
    }

    /**
     * 背景色
     */
    public void setBackgroundColor(int textUnSelectedColor) {
        selector.setBackgroundColor(textUnSelectedColor);
    }

    /**
     * 头部指示器背景颜色
     */
    public void setIndicatorBackgroundColor(int overViewBackgroundColor) {
        selector.setIndicatorBackgroundColor(overViewBackgroundColor);
    }
    /**
     * 头部指示器背景颜色
     */
    public void setIndicatorBackgroundColor(String overViewBackgroundColor) {
        selector.setIndicatorBackgroundColor(overViewBackgroundColor);
    }
    /**
     * 填充已选地区
     */
    public void setDisplaySelectorArea(String provinceId,int provincePosition,
                                String cityId,int cityPosition,
                                String countyId,int countyPosition,
                                String villageId,int villagePosition) {
        // Passes four id/position pairs, from province down to village, so the selector can show
        // an already chosen area.
        selector.getSelectedArea(
                provinceId,provincePosition
                ,cityId,cityPosition
                ,countyId,countyPosition
                ,villageId,villagePosition);

    }
}
