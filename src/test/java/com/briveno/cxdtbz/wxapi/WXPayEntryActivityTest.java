/*
 * Tests WXPayEntryActivity, the page opened with a WeChat payment result. payResult sends a
 * PayResp that reports success through the SDK's MMessageActV2, then builds the started activity.
 * PayOrderBilling on the test server decides what the page's billing queries return: unpaid until
 * setStatus marks orders paid. The first test follows the query schedule until the page gives up,
 * then shows that a paid answer brings up the completion text. The second test taps the page as a
 * logged-out user and drives the WeChat bind dialog it opens.
 */
package com.briveno.cxdtbz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.qb.adsdk.AdSdk;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.PayOrderBilling;

/** WeChat's pay result page: a client-side OK is only believed once the billing service says paid. */
@RunWith(AppTestRunner.class)
public class WXPayEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // Puts billing back in its start state, which the first test relies on to answer unpaid.
        PayOrderBilling.reset();
        // A paid page turns the ad SDK's ads off; the SDK singleton outlives this test's app.
        AdSdk.getInstance().setPaid(false);
    }

    @Test
    public void okFromWeChatStaysUnpaidUntilBillingSaysPaid() {
        // setup has already run, so the first query is made; the loop checks that the page is
        // still open before each of queries 2 to 11.
        WXPayEntryActivity unpaid = payResult("order-1");
        // The page asks billing again every 3 s while the order is unpaid, and gives up after the 11th answer.
        for (int query = 2; query <= 11; query++) {
            assertFalse("still checking before query " + query, unpaid.isFinishing());
            // Each step fires the next scheduled query: 10 steps of 3 s bring the 11th answer 30 s
            // after the first.
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        }
        // The last answer may come back on a background thread, so the looper keeps running until
        // the page finishes.
        assertTrue(AppDriver.waitFor(unpaid::isFinishing, 5000));
        assertEquals("order-1", PayOrderBilling.getLastPayId());
        assertEquals("如支付遇到问题，请联系管理员！", ShadowToast.getTextOfLatestToast());
        // The completion text must not appear for an order that billing never confirmed.
        assertFalse(AppDriver.texts(AppDriver.decor(unpaid)).contains(app.getString(R.string.pay_complete)));

        // From here billing answers paid, so a new page with another pay id shows completion and
        // stays open.
        PayOrderBilling.setStatus(PayOrderBilling.STATUS_PAID);
        WXPayEntryActivity paid = payResult("order-2");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.decor(paid)).contains(app.getString(R.string.pay_complete)), 10000));
        // Billing was asked about the id carried in extData, not the prepayId.
        assertEquals("order-2", PayOrderBilling.getLastPayId());
        assertFalse(paid.isFinishing());
    }

    @Test
    public void tapAsksLoggedOutUserToBindWeChatAndClosingThatLeavesThePage() {
        WXPayEntryActivity page = payResult("order-3");
        // No user is logged in, so tapping the page opens the bind dialog.
        AppDriver.click(AppDriver.decor(page), R.id.rl_root);
        Dialog login = ShadowDialog.getLatestDialog();
        View view = AppDriver.decor(login);
        assertTrue(AppDriver.texts(view).contains(app.getString(R.string.bind_wx)));
        // With the agreement unticked, the login button only shows the hint and leaves the dialog
        // open.
        AppDriver.click(view, R.id.rl_login);
        assertEquals("agreement not ticked: hint instead of login", View.VISIBLE, view.findViewById(R.id.tv_no_select_hint).getVisibility());
        assertTrue(login.isShowing());

        // Closing the dialog finishes the page as well, not just the dialog.
        AppDriver.click(view, R.id.iv_close);
        assertTrue(AppDriver.waitFor(page::isFinishing, 5000));
    }

    /** The page as WeChat opens it after a payment the WeChat client reports OK (its extData carries the pay id). */
    private WXPayEntryActivity payResult(String payId) {
        PayResp resp = new PayResp();
        // ERR_OK makes this a success as the client reports it, which the page still checks with
        // billing.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = "prepay-" + payId;
        // The pay id is the last field, after the "#_#" separators.
        resp.extData = "李雷#_#13800000000#_#" + payId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WEIXIN_APP_ID";
        args.bundle = bundle;
        // send starts the target activity; Robolectric only records that intent, which is read
        // back next and built with setup.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }
}
