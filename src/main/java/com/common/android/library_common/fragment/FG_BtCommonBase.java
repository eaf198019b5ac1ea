/*
 * A base fragment that wraps subclass content in a shared layout with a header bar and no-network
 * and no-data panels. Each lifecycle stage is pushed into mLifeCycleEvents so requests can follow
 * it. onCreate must run first because it creates appSharedPreferences, which getUserInfo reads
 * during onCreateView. onCreateView also copies login data into static fields, optionally
 * registers with EventBus and reads the nid and title arguments. Subclasses inflate content with
 * bindView and pass it to addChildView, which must run after super.onCreateView has assigned
 * ll_content.
 */
package com.common.android.library_common.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.android.library_common.R;
import com.common.android.library_common.fragment.head.HeadViewRelativeLayout;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.FG_Base;

import org.greenrobot.eventbus.EventBus;

import rx.subjects.PublishSubject;

public class FG_BtCommonBase extends FG_Base implements HeadViewRelativeLayout.HeadViewEvent {


    /**
     * Read from the "nid" argument. When it is non-empty, onCreateView calls pushClickLog with it.
     */
    protected String nid;
    /**
     * 标题title
     */
    protected String title;

    /**
     * These statics are shared by all instances and overwritten by each instance's getUserInfo;
     * they hold these defaults until the first view is created.
     */
    public static boolean ISLOGIN = false;
    public static String TOKEN = null;
    public static String PASSPORTID = null;
    public static String MOBILE = null;
    public static String NICKNAME = null;
    public static String USER_IMG = null;
    public static String ACCOUNT_NAME = null;

    protected Unbinder mUnbinder;
    /**
     * Must be set before onCreateView to cause registration. onDestroyView reads the flag again to
     * decide on unregistering.
     */
    private boolean needEventBus;

    private LinearLayout parentView;

    protected HeadViewRelativeLayout mHeadViewRelativeLayout;

    protected LinearLayout ll_no_network;//无网络
    protected LinearLayout ll_content;
    protected LinearLayout ll_no_data;   //无数据
    protected ImageView iv_no_data;//无数据
    protected TextView tv_no_data;
    protected TextView tv_no_network;
    protected ImageView iv_no_network;
    protected LinearLayout ll_root;

    /**
     * A PublishSubject does not replay, so subscribers only see stages emitted after they
     * subscribe. Each override emits before calling super.
     */
    protected PublishSubject<ContextLifeCycleEvent> mLifeCycleEvents = PublishSubject.create();

    protected Utils_SharedPreferences sp_location;
    protected Utils_SharedPreferences userSharedPreferences;
    protected Utils_SharedPreferences appSharedPreferences;

    /**
     * Calls selfApp and discards its result; subclasses override this to do the logging.
     */
    protected void pushClickLog(String nid) {
        selfApp();
    }

    /**
     * Puts only "nid". onCreateView then reads "title" with a default of "".
     */
    public static Bundle createBundle(String nid) {
        Bundle bundle = new Bundle();
        bundle.putString("nid", nid);
        return bundle;
    }

    //region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // CREATE is emitted before super.onCreate runs.
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.CREATE);

        super.onCreate(savedInstanceState);

        // Both preference stores are created here; getUserInfo depends on appSharedPreferences
        // existing.
        sp_location = new Utils_SharedPreferences(getActivity(), "location_info");
        appSharedPreferences = new Utils_SharedPreferences(getActivity(), "sugarBean");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // EventBus throws if an already registered subscriber registers again, so the fragment
        // unregisters first when its view is recreated.
        if (needEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);//必须有
            }
            EventBus.getDefault().register(this);
        }

        // Refreshes the static user fields each time a view is built.
        getUserInfo();
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false; the fragment manager attaches the returned root.
        parentView = (LinearLayout) inflater.inflate(R.layout.fg_sugarbean_base_common, container, false);

        mHeadViewRelativeLayout = (HeadViewRelativeLayout) parentView.findViewById(R.id.custom_head_view);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        mHeadViewRelativeLayout.setTheme();
        mHeadViewRelativeLayout.getTitleTv().setTextColor(getResources().getColor(R.color.color_01));
        mHeadViewRelativeLayout.setBgColor(R.color.color_05);
        mHeadViewRelativeLayout.setBottomLineView(View.GONE);

        ll_no_network = (LinearLayout) parentView.findViewById(R.id.ll_no_network);
        ll_content = (LinearLayout) parentView.findViewById(R.id.ll_content);
        ll_no_data = (LinearLayout) parentView.findViewById(R.id.ll_no_data);
        iv_no_data = (ImageView) parentView.findViewById(R.id.iv_no_data);
        iv_no_network = (ImageView) parentView.findViewById(R.id.iv_no_network);
        tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        tv_no_network = (TextView) parentView.findViewById(R.id.tv_no_network);
        ll_root = (LinearLayout) parentView.findViewById(R.id.ll_root);


        Bundle bundle = getArguments();
        if (bundle != null) {
            nid = bundle.getString("nid");
            // With no arguments, nid and title keep their earlier values.
            title = bundle.getString("title", "");
        }
        // A null or empty nid skips pushClickLog.
        if (!TextUtils.isEmpty(nid)) {
            pushClickLog(nid);
        }
        return parentView;
    }

    /**
     * 点击太频繁处理
     */
    protected boolean canClick() {
        // Throttling is decided wholly by ClickUtil's shared state.
        return ClickUtil.canClick();
    }


    @Override
    public void onStart() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.START);
        super.onStart();
    }

    @Override
    public void onResume() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.PAUSE);
        super.onPause();

    }

    @Override
    public void onStop() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.STOP);
        super.onStop();
    }

    //endregion
    //region title view event  无网络
    @Override
    public void onBackEvent() {
        // Back is the only header event with behaviour here; the others are empty hooks for
        // subclasses.
        finishActivity();
    }

    @Override
    public void onCustomTextEvent() {

    }

    @Override
    public void onSearchEvent() {

    }

    @Override
    public void onAvatorEvent() { }

    @Override
    public void onImageEvent() {

    }

    @Override
    public void onMoreBtnEvent() {

    }

    @Override
    public void onMessageForward(int itemTextId) {

    }

    @Override
    public void onCenterEvent() {

    }

    @Override
    public void onShoppingCartEvent() {

    }

    @Override
    public void onScannerEvent() {

    }

    /**
     * A tvId of 0 hides the text. For example, initNoDataView(img, 0) shows only the image.
     */
    protected void initNoDataView(int imgId, int tvId) {
        iv_no_data.setImageResource(imgId);
        if (tvId != 0) {
            tv_no_data.setText(getResources().getString(tvId));
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike initNoDataView there is no zero check, so contentId must be a real string resource
     * id.
     */
    protected void initNoNetworkView(int imgId, int contentId) {
        iv_no_network.setImageResource(imgId);
        tv_no_network.setText(getResources().getString(contentId));
    }

    /**
     * Returns parentView rather than the child, so a subclass can return this result straight from
     * onCreateView.
     */
    protected View addChildView(View view, String title) {
        ll_content.addView(view);
        mHeadViewRelativeLayout.setTitle(title);
        return parentView;
    }

    /**
     * 绑定子view
     *
     * @param resource
     * @return
     */
    protected View bindView(int resource, ViewGroup root) {
        // Each call replaces mUnbinder, so only the last bound view is unbound in onDestroyView.
        View view = LayoutInflater.from(getActivity()).inflate(resource, root, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 设置HeadView的可见性
     *
     * @param headViewVisable View的可见性取值
     */
    protected void setHeadViewVisable(int headViewVisable) {
        // Before onCreateView the header is null and the call is ignored.
        if (mHeadViewRelativeLayout != null) {
            mHeadViewRelativeLayout.setVisibility(headViewVisable);
        }
    }
    //endregion

    public void getUserInfo() {
        // The login fields come from "USER_INFO", but ACCOUNT_NAME comes from the app store
        // created in onCreate.
        userSharedPreferences = new Utils_SharedPreferences(getActivity(), "USER_INFO");
        ISLOGIN = userSharedPreferences.getBoolean("isLogin", false);
        TOKEN = userSharedPreferences.getString("S_USER_TOKEN", "");
        PASSPORTID = userSharedPreferences.getString("S_USER_PASSPORTID", "");
        MOBILE = userSharedPreferences.getString("mobile", "");
        NICKNAME = userSharedPreferences.getString("nickname", "");
        USER_IMG = userSharedPreferences.getString("USER_IMG", "");
        ACCOUNT_NAME = appSharedPreferences.getString("LOGIN_ACCOUNT", "");
    }

    @Override
    public void onDestroyView() {
        // DESTROY is emitted when the view is destroyed, not when the fragment is. ButterKnife
        // bindings are then released.
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.DESTROY);
        super.onDestroyView();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }

        // Uses the flag's current value, so unregistering follows whatever setNeedEventBus last
        // set.
        if (needEventBus ){
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);//必须有
            }
        }
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    //region other

    /**
     * 隐藏标题头
     */
    protected void hideActionBar() {
        // The catch also absorbs a ClassCastException when the host is not an AppCompatActivity.
        try {
            AppCompatActivity ac = (AppCompatActivity) getActivity();
            if (ac != null && ac.getSupportActionBar() != null) {
                ac.getSupportActionBar().hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void dynamicCreateMenu() {
        // No type or null check: the host must be an attached AppCompatActivity. The options menu
        // is rebuilt on its next preparation.
        AppCompatActivity ac = (AppCompatActivity) getActivity();
        ac.invalidateOptionsMenu();

    }

    /**
     * 获取屏幕密度
     */
    protected float getDensityDpi() {
        // Returns the display's density scale factor, not a dpi value. For example, a 320 dpi
        // screen gives 2.0, and dividing by 1 leaves it unchanged.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        float density = dm.density;

        return density / 1;
    }
    //endregion


    protected boolean selfApp() {
        // Always true here; only pushClickLog calls it.
        return true;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 跳转到登录
     */
    public void forwardToLoginPage() {
        // Delegates to toLogin, which is empty here so subclasses can supply the navigation.
        toLogin();
    }

    public void toLogin() {
    }

    public void toast(String string) {
        // The toast overloads pass the host activity, which is null if the fragment is detached.
        ToastUtil.toast(getActivity(), string);
    }

    public void toast(int resId) {
        ToastUtil.toast(getActivity(), resId);
    }

    public void onTab1() {

    }

    public void onTab2() {

    }

    public void setGo(Context context, String state){
        // context must be an Activity. "in" uses the zoom pair, "out" the back pair, and
        // "noAnimation" disables the transition; any other value, including null, changes nothing.
        if("in".equals(state)) {
            ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
        else if ("out".equals(state)){
            ((Activity) context).overridePendingTransition(R.anim.backin, R.anim.backout);
        }
        else if ("noAnimation".equals(state)){
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /** Mon sdk设置UsingReason,log仅用于调试信息
     * @param usingReason
     */
    protected void setMonSdkUsingReason(boolean usingReason) {
        // Only writes a debug log line whose text depends on the flag.
        if (usingReason) {
            DebugLog.e("dj", "mon sdk set usingreason complete");
        } else {
            DebugLog.e("dj", "mon sdk set usingreason null");
        }
    }

}
