/*
 * Shows a province, city and county picker built from three WheelViews inside a NiftyDialogBuilder
 * dialog, and reports the chosen names through ShowRegion. The data map goes from each province to
 * a map of cities, and each city to a list of counties, so each wheel's list is looked up from the
 * items currently selected on the wheels above it. The province, city and county fields hold the
 * current choice: the constructor seeds them, getRegionCurPos turns them into wheel positions,
 * onChanged rewrites them as the wheels turn, and handleNewCity reads them back when the confirm
 * button is pressed. The initFinish flag tells onChanged whether a change comes from setting up
 * the wheels or from the user.
 */
package com.quateno.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_CustomDialogConfig;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.quateno.customview.wv.AbstractWheelTextAdapter;
import com.quateno.customview.wv.BN_ProvinceCity;
import com.quateno.customview.wv.OnWheelChangedListener;
import com.quateno.customview.wv.WheelView;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择省市区
 */
public class PopCityPickerV4 implements OnWheelChangedListener {

    private static final String REGION_JSON = "region.json";
    private Context context;

    private WheelView wv_provice;
    private WheelView wv_city;
    private WheelView wv_area;

    /**
     * These hold the full item strings, including any part after _#QZSP#_, and getRegionCurPos
     * matches them by substring against list entries.
     */
    String province = "";
    String city = "";
    String county = "";

    /**
     * Level codes passed to initRegionList and getRegionCurPos; any value other than PROVINCE or
     * CITY is treated as county.
     */
    private static final int PROVINCE = 1;
    private static final int CITY = 2;
    private static final int COUNTY = 3;

    /**
     * 地区list
     */
    LinkedHashMap<String, LinkedHashMap<String, List<String>>> data;

    NiftyDialogBuilder dialogBuilder;

    ShowRegion mShowRegion;

    /**
     * Stays false while show() rebuilds the wheels, so onChanged does not move city and county
     * back to their first items during setup.
     */
    boolean initFinish = false;

    public PopCityPickerV4(Context context, LinkedHashMap<String, LinkedHashMap<String, List<String>>> data,
                           String province, String city, ShowRegion mShowRegion) {
        // Passes an empty county and hides the county wheel.
        this(context, data, province, city, "", false, mShowRegion);
    }

    /**
     * Instantiates a new pop region select.
     *
     * @param context         源上下文
     * @param data            区域数据
     * @param province        省份
     * @param city            城市
     * @param county          地区
     * @param showArea        是否显示地区
     * @param mShowRegion     选择结果回调
     */
    public PopCityPickerV4(Context context, LinkedHashMap<String, LinkedHashMap<String, List<String>>> data,
                           String province, String city, String county, boolean showArea, ShowRegion mShowRegion) {
        this.context = context;
        this.province = province;
        this.city = city;
        this.county = county;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_city_picker, null);
        popView.setBackgroundColor(Color.argb(150, 72, 71, 72));
        wv_provice = (WheelView) popView.findViewById(R.id.wv_provice);
        wv_city = (WheelView) popView.findViewById(R.id.wv_city);
        wv_area = (WheelView) popView.findViewById(R.id.wv_area);

        // data must be set before createDialog, because createDialog fills the wheels from it
        // through setListener.
        this.data = data;
        dialogBuilder = createDialog(Utils_CustomDialog.Dialog_Level.INFO, popView);

        // The county wheel is still filled when hidden; only its visibility changes.
        wv_area.setVisibility(showArea ? View.VISIBLE : View.GONE);
        this.mShowRegion = mShowRegion;
    }

    /**
     * 创建自定义等级的Dialog
     *
     * @param dialogLevel Dialog的等级，INFO与ALERT，主要体现在Dialog Icon的不同
     * @param cusView 自定义View 如果不使用自定义布局文件，直接设置为null
     * @return the nifty dialog builder
     */
    public NiftyDialogBuilder createDialog(Utils_CustomDialog.Dialog_Level dialogLevel, View cusView) {
        // 初始化Dialog颜色主题
        Utils_CustomDialogConfig config = new Utils_CustomDialogConfig.Builder(context)
                .setDialogColorResId(R.color.color_04)
                .setDiviverColorResId(R.color.color_01)
                .setIconAlertResId(android.R.drawable.ic_dialog_alert)
                .setIconInfoResId(android.R.drawable.ic_dialog_info)
                .setMessageColorResId(R.color.color_06)
                .setTitleColorResId(R.color.color_01).build();
        NiftyDialogBuilder.destory();
        // The field is assigned here, before setListener runs below, because setListener sets the
        // button text and click handlers on dialogBuilder.
        dialogBuilder = NiftyDialogBuilder.getInstance(context);// 解决DialogBuilder单例模式

        dialogBuilder.isCancelableOnTouchOutside(true);// 是否点击空白地方消失

        dialogBuilder.withDialogColor(config.getDialogColor());// 背景色
        dialogBuilder.withTitle(null);// 标题
        dialogBuilder.withDuration(200); // 设置动画时长

        dialogBuilder.withTitleColor(config.getTitleColor());// 标题文字颜色
        dialogBuilder.withDividerColor(config.getDiviverColor());// 分割线颜色

        dialogBuilder.withMessageColor(config.getMessageColor());// 内容颜色
        dialogBuilder.withMessage(null);// 填充内容

        setListener();// 设置监听

        if (cusView != null) {
            dialogBuilder.setCustomView(cusView, cusView.getContext());// 布局文件
        }
        // A null level leaves the icon unset; ALERT uses the alert icon, and INFO or any other
        // level uses the info icon.
        if (dialogLevel != null) {
            switch (dialogLevel) // 图标
            {
                case INFO:
                    dialogBuilder.withIcon(config.getIconInfo());
                    break;
                case ALERT:
                    dialogBuilder.withIcon(config.getIconAlert());
                    break;
                default:
                    dialogBuilder.withIcon(config.getIconInfo());
            }
        }

        return dialogBuilder;
    }

    /**
     * Show.
     */
    public void show() {
        // The wheels are rebuilt with initFinish false so they return to the saved province, city
        // and county. When no province was saved, the names the wheels then show are read back
        // after showing, so later lookups have values.
        initFinish = false;
        setListener();
        dialogBuilder.show();
        if (TextUtils.isEmpty(this.province)) {
            this.province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
            // An empty wheel, or a current item beyond the wheel's size, leaves the stored name
            // unchanged; the same guard recurs throughout this class.
            if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
                this.city = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
            }
            if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
                this.county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
            }
        }
        initFinish = true;
    }

    /**
     * 关闭Dialog
     */
    public void dismiss() {
        dialogBuilder.dismiss();
    }

    /**
     * Checks if is showing.
     *
     * @return true, if is showing
     */
    public boolean isShowing() {
        // Reports false when no builder exists instead of failing.
        boolean isShowing = false;
        if (dialogBuilder != null) {
            isShowing = dialogBuilder.isShowing();
        }
        return isShowing;
    }

    /**
     * Inits the region.
     *
     * @param regionCatalog the region catalog
     */
    private List<String> initRegionList(int regionCatalog) {
        // Builds the list for one wheel from the wheels above it: provinces are the map's keys,
        // cities come from the current province, and counties come from the current city.
        List<String> catalogData = new ArrayList<>();

        if (regionCatalog == PROVINCE) {
            catalogData.addAll(data.keySet());
        } else if (regionCatalog == CITY) {
            String province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
            // An empty current province falls back to the first key of the map, if there is one.
            if (TextUtils.isEmpty(province)) {
                List<String> provinceList = new ArrayList<String>();
                provinceList.addAll(data.keySet());
                if (provinceList.size() > 0) {
                    province = provinceList.get(0);
                }
            }
            LinkedHashMap<String, List<String>> cityMap = data.get(province);
            if (cityMap != null) {
                catalogData.addAll(cityMap.keySet());
            }
        } else {
            String province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
            String cityTemp = null;
            if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
                cityTemp = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
            }
            // If the city wheel is empty or its current item is empty, the province's first city
            // is used instead.
            if (TextUtils.isEmpty(cityTemp)) {
                LinkedHashMap<String, List<String>> cityMap = data.get(province);
                List<String> cityList = new ArrayList<String>();
                if (cityMap != null) {
                    cityList.addAll(cityMap.keySet());
                }
                if (cityList.size() > 0) {
                    cityTemp = cityList.get(0);
                }
            }
            LinkedHashMap<String, List<String>> cityMap = data.get(province);
            if (cityMap != null) {
                // The result may be null when the province is missing from data or the city has no
                // entry; ProvinceCityAdapter then reports zero items.
                catalogData = cityMap.get(cityTemp);
            }
        }

        return catalogData;
    }

    /**
     * 初始化
     *
     * @param wv           the wheel view
     * @param regionCatalog the region catalog
     */
    private void initRegion(WheelView wv, int regionCatalog) {
        List<String> data = initRegionList(regionCatalog);

        wv.setWheelBackground(R.drawable.wheel_bg_holo);
        wv.setWheelForeground(R.drawable.wheel_val_holo);
        // Each call installs a new adapter, registers this class for onChanged, and sets the
        // position from the stored name.
        wv.setViewAdapter(new ProvinceCityAdapter(context, data));
        wv.setCyclic(false);
        wv.addChangingListener(this);
        wv.setCurrentItem(getRegionCurPos(regionCatalog));
    }

    /**
     * 设置View的监听
     */
    private void setListener() {
        // Order matters: the city list is read from the province wheel and the county list from
        // both, so each wheel must be filled before the next.
        initRegion(wv_provice, PROVINCE);
        initRegion(wv_city, CITY);
        initRegion(wv_area, COUNTY);

        // 设置Button1的文字
        dialogBuilder.withButton1Text(context.getResources().getString(R.string.btn_cancel));
        // 设置Botton1的回调
        dialogBuilder.setButton1Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopCityPickerV4.this.dismiss();
            }
        });

        // 设置Button2的文字
        dialogBuilder.withButton2Text(context.getResources().getString(R.string.sure));
        // 设置Button2的回调
        dialogBuilder.setButton2Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm reads the wheels, reports the result and closes; cancel closes without a
                // callback.
                handleNewCity();
            }
        });

    }

    /**
     * 处理选择的新城市
     */
    private void handleNewCity() {
        province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
        // The city wheel may be empty; in that case city keeps its earlier value.
        if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem())
            city = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
        if (((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().size() != 0)
            county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
        // The result carries the full stored strings, so any part after _#QZSP#_ reaches the
        // callback; with a null ShowRegion, confirming only closes the dialog.
        BN_ProvinceCity mProvinceCity = new BN_ProvinceCity();
        mProvinceCity.setCityName(city);
        mProvinceCity.setProvinceName(province);
        mProvinceCity.setAreaName(county);
        if (mShowRegion != null) {
            mShowRegion.getRegion(mProvinceCity);
        }
        dismiss();
    }

    /**
     * Gets the region cur pos.
     *
     * @param catalog the catalog
     * @return the region cur pos
     */
    private int getRegionCurPos(int catalog) {
        // Returns the index of the first list entry that contains the stored name, or 0 when the
        // name is empty, the list is missing or nothing matches. For example, with the city Su and
        // the cities Suzhou then Suqian, the result is 0; with the city qian, it is 1.
        int curPos = 0;

        if (catalog == PROVINCE) {
            if (TextUtils.isEmpty(province)) {
                return 0;
            }
        } else if (catalog == CITY) {
            if (TextUtils.isEmpty(city)) {
                return 0;
            }
        } else {
            if (TextUtils.isEmpty(county)) {
                return 0;
            }
        }

        List<String> list = new ArrayList<String>();
        // 处理省
        if (catalog == PROVINCE) {
            list.addAll(data.keySet());
        } else if (catalog == CITY) {
            LinkedHashMap<String, List<String>> cityMap = data.get(province);
            if (cityMap != null) {
                list.addAll(cityMap.keySet());
            }
        } else {
            LinkedHashMap<String, List<String>> cityMap = data.get(province);
            if (cityMap != null) {
                // Can become null when the city has no county list, which the null check below
                // turns into position 0.
                list = cityMap.get(city);
            }
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i);
                if (name.contains(catalog == PROVINCE ? province : catalog == CITY ? city : county)) {
                    curPos = i;
                    break;
                }
            }
        }
        return curPos;
    }

    /**
     * 滚轮变化监听
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by their view ids; an empty item name ends handling without
        // changing anything.
        if (wheel.getId() == R.id.wv_provice) {
            String selectName = ((ProvinceCityAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (TextUtils.isEmpty(selectName)) {
                return;
            }
            province = selectName;
            // 省份地区滚动，市和县同时变化
            List<String> cityData = initRegionList(CITY);
            wv_city.setViewAdapter(new ProvinceCityAdapter(context, cityData));
            // The city wheel is reset to its first item only after show() completes; during setup
            // its position is not reset here.
            if (initFinish) {
                wv_city.setCurrentItem(0);
            }
            List<String> areaData = initRegionList(COUNTY);
            wv_area.setViewAdapter(new ProvinceCityAdapter(context, areaData));
            if (initFinish) {
                wv_area.setCurrentItem(0);
            }
            // A province without cities or counties clears the stored names, so earlier values are
            // not reported.
            if (cityData == null || cityData.size() == 0) {
                city = "";
            }
            if (areaData == null || areaData.size() == 0) {
                county = "";
            }
            // After setup, the stored names follow the first items of the rebuilt wheels: choosing
            // a province makes its first city, and that city's first county, the current choice.
            if (initFinish) {
                if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
                    city = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
                }
                if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
                    county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
                }
            }
        } else if (wheel.getId() == R.id.wv_city) {
            String selectName = ((ProvinceCityAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (TextUtils.isEmpty(selectName)) {
                return;
            }
            city = selectName;
            // 市地区滚动，县变化
            List<String> areaData = initRegionList(COUNTY);
            wv_area.setViewAdapter(new ProvinceCityAdapter(context, areaData));
            // A city change follows the same rule: after setup, the county resets to the first
            // entry of the new city, and an empty list clears it.
            if (initFinish) {
                wv_area.setCurrentItem(0);
                if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
                    county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
                }
            }
            if (areaData == null || areaData.size() == 0) {
                county = "";
            }
        } else if (wheel.getId() == R.id.wv_area) {
            String selectName = ((ProvinceCityAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (TextUtils.isEmpty(selectName)) {
                return;
            }
            // A county change affects no other wheel, so only the name is stored.
            county = selectName;
        }
    }

    /**
     * 省市区滚轮的适配器，显示文字取 "_#QZSP#_" 之前的部分
     */
    public class ProvinceCityAdapter extends AbstractWheelTextAdapter {

        private List<String> items = null;

        protected ProvinceCityAdapter(Context context, List<String> items) {
            // Uses the item_wheelview_city layout, with the text written into its tv_item view.
            super(context, R.layout.item_wheelview_city, 0);
            this.items = items;
            setItemTextResource(R.id.tv_item);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);

            return view;
        }

        @Override
        public int getItemsCount() {
            // A null list, which initRegionList can return, counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            String itemStr = items.get(index);
            // Shows only the part before the marker: an item Name_#QZSP#_01 is displayed as Name,
            // and an item without the marker is shown whole.
            return itemStr.split("_#QZSP#_")[0];
        }

        /**
         * Returns the full strings, marker and all, which is what the picker stores and reports.
         */
        public List<String> getItems() {
            return items;
        }
    }

    /**
     * 显示地区接口对象
     */
    public interface ShowRegion {
        /**
         * 得到地区
         *
         * @param location the location
         */
        void getRegion(BN_ProvinceCity location);
    }
}
