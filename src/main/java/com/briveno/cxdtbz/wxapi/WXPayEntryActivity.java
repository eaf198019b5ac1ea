/*
 * Receives the WeChat Pay result, then polls the server for the order's status. onCreate registers
 * with EventBus and hands the launching intent to the WeChat API, which calls onResp; onNewIntent
 * does the same for later intents. On ERR_OK, onResp starts queryPayStatus, which queues a handler
 * message every 3 seconds that calls it again. The HTTP callback removes that message on status 2
 * or after more than 10 queries, and finishes on status 3. Every other result code shows a toast
 * and closes, and all but ERR_UNSUPPORT also post a payment-failed event.
 */
package com.briveno.cxdtbz.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import api.http.pay.order.OrderApi;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.log.LogUtil;
import com.common.android.library_common.util_common.LoadingDialogUtil;
import com.common.android.library_common.util_common.SharedPreferencesUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.quateno.activity.my.FG_WeixinLogin;
import com.quateno.bean.eventtypes.ET_HomeSpecialLogic;
import com.quateno.bean.eventtypes.ET_PaySpecailLogic;
import com.quateno.bean.pay.BN_OrderStatus;
import com.quateno.utils.Analytics;
import com.qb.adsdk.AdSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 微信支付结果回调页面
 * <p>
 */
public class WXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler, View.OnClickListener {
    private static final String TAG                 = "WXPayEntryActivity";
    /**
     * Message code the handler uses to trigger the next order-status query.
     */
    protected static final int  MSG_QUERY_ORDER     = 68;
    /**
     * queryCount must go above this before polling gives up, so the 11th response that is neither
     * paid nor cancelled ends the loop.
     */
    protected static final int  MAX_QUERY_COUNT     = 10;
    /**
     * Delay in milliseconds between two status queries.
     */
    protected static final int  QUERY_INTERVAL_MS   = 3000;
    private RelativeLayout rootLayout;
    private FrameLayout loadingLayout;
    private ImageView   loadingIcon;
    private TextView    loadingText;
    /**
     * userName, userMobile and payId are set in onResp only when the payment's extData splits into
     * exactly three parts; otherwise they keep their earlier values.
     */
    private String userName;
    private String userMobile;
    private String payId;
    private String fromPage;
    /**
     * Incremented by each queryPayStatus call and compared with MAX_QUERY_COUNT in the success
     * callback.
     */
    protected int    queryCount;
    private IWXAPI   api;
    private GifDrawable loadingGif;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        // handleIntent calls back into onResp with the payment result carried by the intent.
        api.handleIntent(getIntent(), this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        loadingLayout = (FrameLayout) findViewById(R.id.ll_frame);
        loadingIcon = (ImageView) findViewById(R.id.iv_rotate);
        loadingText = (TextView) findViewById(R.id.tv_load);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        rootLayout.setOnClickListener(this);
        loadingText.setText("支付检查中....");
        try {
            // If the GIF fails to load, the IOException is only printed and the icon keeps its
            // layout state.
            loadingGif = new GifDrawable(getResources(), R.drawable.load);
            loadingIcon.setVisibility(View.VISIBLE);
            loadingIcon.setImageDrawable(loadingGif);
            loadingGif.setSpeed(0.8f);
            // Playback starts 1800 ms into the animation, at 0.8x speed.
            loadingGif.seekTo(1800);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus holds no reference after the activity
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer result, not the one the activity
        // was launched with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d(TAG, "onPayFinish,errCode = " + resp.errCode + "," + resp.errStr + "," + resp.transaction + "," + resp.openId);
        fromPage = new SharedPreferencesUtil(this, "PAY_FILE").getString(
                "FROM_PAGE", "");
        Bundle b = new Bundle();
        resp.toBundle(b);
        // extData is expected as userName#_#userMobile#_#payId; for example "a#_#b#_#c" splits
        // into three parts, while "a#_#b" leaves all three fields unchanged.
        String _wxapi_payresp_extdata = b.getString("_wxapi_payresp_extdata");
        if (_wxapi_payresp_extdata.contains("#_#")) {
            String[] split = _wxapi_payresp_extdata.split("#_#");
            if (split.length == 3) {
                userName = split[0];
                userMobile = split[1];
                payId = split[2];
            }
        }
        // Only ERR_OK goes on to polling; every other code ends the page.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                LoadingDialogUtil.show(WXPayEntryActivity.this, "支付检查中...", false);
                queryPayStatus();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show(AppContext.getContext(), getResources().getString(R.string
                        .pay_fail));
                EventBus.getDefault().post(new ET_PaySpecailLogic
                        (ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL));
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.show(AppContext.getContext(), getResources().getString(R.string
                        .pay_fail));
                EventBus.getDefault().post(new ET_PaySpecailLogic
                        (ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL));
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                // Unlike the other failure codes, this one posts no failure event and shows its
                // toast through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WXPayEntryActivity.this, getResources().getString(R.string
                                .note_weixin_api_version_not_support), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                break;
            // A cancel shows its own text but posts the same failure event as a real failure.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(AppContext.getContext(), getResources().getString(R.string
                        .pay_cancel));
                EventBus.getDefault().post(new ET_PaySpecailLogic
                        (ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL));
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtil.show(AppContext.getContext(), getResources().getString(R.string
                        .pay_fail));
                EventBus.getDefault().post(new ET_PaySpecailLogic
                        (ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL));
                finish();
                break;
            default:
                ToastUtil.show(AppContext.getContext(), getResources().getString(R.string
                        .pay_fail));
                EventBus.getDefault().post(new ET_PaySpecailLogic
                        (ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL));
                finish();
                break;
        }
    }

    protected void queryPayStatus() {
        queryCount++;
        // The next query is queued before the request is sent, so polling keeps running while a
        // response is pending or after an error; only onSuccess removes the message.
        handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, QUERY_INTERVAL_MS);
        OrderApi.getOrderStatus(this, payId, new HttpCallback<BN_OrderStatus>
                (this, true) {
            @Override
            protected void onSuccess(BN_OrderStatus s) {
                // Status 2 counts as paid and 3 as cancelled; any other value keeps polling until
                // the count limit is passed.
                if (s.getStatus() == 2) {
                    // 支付成功
                    Analytics.onPaySuccess(new SharedPreferencesUtil(AppContext.getContext(), "USER_INFO")
                            .getString("S_USER_PASSPORTID", ""), payId, userName, userMobile);
                    Analytics.onEvent("wechat_pay_successful");
                    // Marks the user as paid in the ad SDK.
                    AdSdk.getInstance().setPaid(true);
                    LoadingDialogUtil.dismiss();
                    showPaySuccess();
                    EventBus.getDefault().post(new ET_PaySpecailLogic
                            (ET_PaySpecailLogic.TASKID_WEIXIN_PAY, payId));
                    // Removing the queued message ends the polling loop.
                    handler.removeMessages(MSG_QUERY_ORDER);
                } else if (s.getStatus() == 3) {
                    ToastUtil.show(AppContext.getContext(), "支付已取消，如有问题，请联系管理员！");
                    finish();
                } else if (queryCount > MAX_QUERY_COUNT) {
                    // 查询次数超过上限，停止查询
                    LoadingDialogUtil.dismiss();
                    // Example: the first query runs at once and each later one 3000 ms after the
                    // one before, so the 11th query, which sees queryCount 11, runs about 30 s
                    // after the first.
                    handler.removeMessages(MSG_QUERY_ORDER);
                    ToastUtil.show(AppContext.getContext(), "如支付遇到问题，请联系管理员！");
                    finish();
                }
            }

            @Override
            protected void onError(BN_Exception e) {
                // Errors only show a toast; the count limit is checked only in onSuccess, and the
                // message queued earlier still triggers the next attempt.
                ToastUtil.show(AppContext.getContext(), e.getErrorDesc());
            }
        }, false, null);
    }

    protected void showPaySuccess() {
        // Swaps the loading GIF for the completion icon and enlarges the text to 24 sp.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIcon.setImageResource(R.drawable.icon_download_complete);
        loadingText.setText(getResources().getString(R.string.pay_complete));
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    }

    @SuppressLint({"HandlerLeak"})
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_QUERY_ORDER) queryPayStatus();
        }
    };

    @Override
    public void onClick(View v) {
        // Only taps on the root view are handled.
        switch (v.getId()) {
            case R.id.rl_root:
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "USER_INFO");
                Boolean isLwgin = sharedPreferencesUtil.getBoolean("isLogin",
                        false);
                // A user who is not logged in gets the login dialog and the page stays open; a
                // logged-in user closes it.
                if (!isLwgin) {
                    FG_WeixinLogin fgLogin = new FG_WeixinLogin();
                    Bundle bundle = FG_WeixinLogin.createArguments(true);
                    fgLogin.setArguments(bundle);
                    fgLogin.show(getSupportFragmentManager(), "FG_WeixinLogin");
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSpecialEvent(ET_HomeSpecialLogic
                                           logic) {
        // Closes the page when a user-data refresh is posted on the bus; other home events are
        // ignored.
        if (logic.taskId == ET_HomeSpecialLogic
                .TASKID_REFRESH_USER_DATA) {
            finish();
        }
    }

}
