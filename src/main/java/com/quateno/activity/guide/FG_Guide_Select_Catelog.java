/*
 * A new-user guide screen where the user picks wallpaper categories in two grids, one for dynamic
 * and one for static, with at most four picks in each. The category lists are fetched once and
 * placed into two adapters. Each tap toggles the selected flag on the tapped item and updates that
 * grid's count label and its "has a pick" flag. The Next button lights only when both flags are
 * true. Next sends the selected values of both groups and then opens the main page; Skip opens the
 * main page without saving.
 */
package com.quateno.activity.guide;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_common.view.MyGridView;
import com.quateno.activity.AC_Main_New;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.wallpager.adapter.AD_WallpagerCategory_Filter;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.wallpager.BN_WallpagerCatelogAllBody;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.quateno.bean.wallpager.hm.HM_SaveCatelog;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：选择动态和静态壁纸分类。
 */
public class FG_Guide_Select_Catelog extends FG_Tab {


    @BindView(R.id.tv_dymaic_count)
    TextView mTvDymaicCount;
    @BindView(R.id.gv_dymaic)
    MyGridView mGvDymaic;
    @BindView(R.id.tv_static_count)
    TextView mTvStaticCount;
    @BindView(R.id.gv_static)
    MyGridView mGvStatic;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * Created in initView before initData runs, because the fetch callback writes straight into
     * them.
     */
    protected AD_WallpagerCategory_Filter dymaicAdapter;
    protected AD_WallpagerCategory_Filter staticAdapter;
    /**
     * True while the dynamic grid has at least one selected item; kept in step by selectAdapter
     * and read by checkNext and the Next click.
     */
    protected boolean dymaicSelect;
    protected boolean staticSelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = addChildView(bindView(R.layout.fg_guide_select_catelog, container), "");
        // Order matters: initView needs the bound grids and Next button, and initData's callback
        // needs the adapters that initView creates.
        initView();
        initData();
        return v;
    }

    private void initData() {
        API_ServiceHome.listCustomerWallPaperCategories(getActivity(), new ProgressSubscriber<BN_WallpagerCatelogAllBody>(getActivity()) {
            @Override
            protected void _onNext(BN_WallpagerCatelogAllBody body) {
                List<BN_Wallpager_Category> dynamic = body.getImage_dynamic_category();
                List<BN_Wallpager_Category> static_category = body.getImage_static_category();
                // The count labels are not touched here; they change only when a grid item is
                // tapped.
                dymaicAdapter.setDatas(dynamic);
                staticAdapter.setDatas(static_category);
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    private void initView() {
        // Next starts dimmed because nothing is selected yet.
        nextStatus(false);
        dymaicAdapter = new AD_WallpagerCategory_Filter(getActivity());
        staticAdapter = new AD_WallpagerCategory_Filter(getActivity());
        mGvDymaic.setAdapter(dymaicAdapter);
        mGvStatic.setAdapter(staticAdapter);
        // The boolean tells selectAdapter which count label and which flag to update: true for the
        // dynamic grid, false for the static grid.
        mGvDymaic.setOnItemClickListener((parent, view, position, id) -> selectAdapter(dymaicAdapter, position, true));
        mGvStatic.setOnItemClickListener((parent, view, position, id) -> selectAdapter(staticAdapter, position, false));
    }

    /**
     * 设置下一个按钮的状态为是否点亮
     */
    protected void nextStatus(boolean status) {
        if (status) {
            mTvNext.setBackgroundResource(R.drawable.btn_bg_corner_22);
        } else {
            // The dimmed look is built at runtime as a rectangle shape in color_03, while the lit
            // look is a drawable resource.
            Drawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03),
                    getResources().getColor(R.color.color_03), 0f, 22f);
            mTvNext.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 针对某一个adapter操作，每类最多选中4个
     */
    protected void selectAdapter(AD_WallpagerCategory_Filter adapter, int position, boolean dymaic) {
        // The selected count is recounted from the adapter's items on every tap, so it cannot
        // drift from what the grid shows.
        List<BN_Wallpager_Category> datas = adapter.getTs();
        BN_Wallpager_Category data = datas.get(position);
        int i = 0;
        for (BN_Wallpager_Category bn : datas) {
            if (bn.isSelected()) {
                i++;
            }
        }
        // A fifth pick is refused, but taking one away is always allowed. For example, with 4
        // selected, tapping an unselected item only shows a toast, while tapping a selected one
        // drops the count to 3.
        if (i >= 4 && !data.isSelected()) {
            ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.catelog_toast_2));
        } else {
            boolean isSelected = data.isSelected();
            data.setSelected(!isSelected);
            adapter.notifyDataSetChanged();
            // The count is adjusted by one instead of recounted. For example, 2 selected plus a
            // tap on an unselected item gives 3, and the label reads "(3/4)".
            if (isSelected) {
                i--;
            } else {
                i++;
            }
            if (dymaic) {
                if (i > 0) {
                    dymaicSelect = true;
                } else {
                    dymaicSelect = false;
                }
                mTvDymaicCount.setText("(" + i + "/4)");
            } else {
                if (i > 0) {
                    staticSelect = true;
                } else {
                    staticSelect = false;
                }
                mTvStaticCount.setText("(" + i + "/4)");
            }
        }
        // Runs on the refused path too; there the flags are unchanged, so the button keeps its
        // state.
        checkNext();

    }

    /**
     * 检测下一个按钮状态，必须保证至少一个动图和一个静图选中才能点亮。
     */
    protected void checkNext() {
        // Both grids need at least one pick; a pick in only one grid keeps the button dim.
        if (staticSelect && dymaicSelect) {
            nextStatus(true);
        } else {
            nextStatus(false);
        }
    }


    @OnClick({R.id.tv_next, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                List<BN_Wallpager_Category> dymaic = dymaicAdapter.getTs();
                List<BN_Wallpager_Category> color = staticAdapter.getTs();
                // The flags are checked again on click because the dimmed button still receives
                // clicks and must show a hint toast.
                if (dymaicSelect && staticSelect) {
                    List<HM_SaveCatelog> hms = new ArrayList<>();
                    // The list always holds two entries, dynamic first and then static.
                    HM_SaveCatelog m_weal = createCatelog(dymaic, true);
                    HM_SaveCatelog m_color = createCatelog(color, false);
                    hms.add(m_weal);
                    hms.add(m_color);
                    saveCatelog(hms);
                } else {
                    ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.catelog_toast_1));
                }
                break;
            case R.id.tv_skip:
                skipToMainPage();
                break;
        }
    }

    protected void saveCatelog(List<HM_SaveCatelog> hms) {
        API_ServiceHome.saveCategory(getActivity(), hms, new ProgressSubscriber(getActivity(), true) {
            @Override
            protected void _onNext(Object o) {
                // Navigation happens only after the save succeeds; on error the user stays here
                // and can try Next again or Skip.
                skipToMainPage();
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * 创建分类对象
     */
    protected HM_SaveCatelog createCatelog(List<BN_Wallpager_Category> bns, boolean isDymaic) {
        HM_SaveCatelog catelog = null;
        List<String> values = new ArrayList<>();
        // Values are taken in adapter order from the selected items only; a group with no picks
        // gives an empty values list.
        for (BN_Wallpager_Category bn : bns) {
            if (bn.isSelected()) {
                String value = bn.getValue();
                values.add(value);
            }
        }
        catelog = new HM_SaveCatelog();
        // These type strings match the group names used in the fetched category body.
        catelog.setType(isDymaic ? "image_dynamic_category" : "image_static_category");
        catelog.setValues(values);
        return catelog;
    }

    /**
     * 跳转到首页
     */
    protected void skipToMainPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AC_Main_New.class);
        // If the main activity is already in the task, CLEAR_TOP removes the activities above it
        // instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishActivity();
    }

}
