/*
 * Shows a full-screen, non-cancelable WeChat login dialog. Sign-in can only start after the user
 * ticks the agreement checkbox. A tap on the login area checks that WeChat is installed, runs the
 * UMShare authorisation step and then requests the user profile; authListener copies the profile
 * fields into an HM_WxInfo, and loginWithWxInfo sends it to UserApi.loginWithWx. On success the
 * account is written to the "USER_INFO" preferences, a user-data refresh event is posted on
 * EventBus and the dialog closes. The host activity has to pass activity results to
 * activityForResultHandler so UMShare can finish the WeChat round trip.
 */
package com.quateno.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.api.user.UserApi;

import com.common.android.library_common.application.AppContext;
import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ProgressUtil;
import com.common.android.library_common.util_common.SharedPrefsUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.UserCache;
import com.common.android.library_common.util_common.drawable.DrawableUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.quateno.activity.AC_Main;
import com.quateno.activity.FG_DialogBase;
import com.quateno.bean.eventtypes.ET_HomeSpecialLogic;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.pay.hm.HM_WxInfo;
import com.quateno.h5.utils.H5_PageForward;
import com.quateno.utils.Analytics;
import com.quateno.utils.Prefs;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Implements OnActivityForResultListener so the host activity can hand it activity results, which
 * shareApi needs to complete authorisation.
 */
public class FG_WeixinLogin extends FG_DialogBase implements OnActivityForResultListener {
    public static final String TAG = "FG_WeixinLogin";
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, or with no "needPay" key (as from newInstance), needPay stays false.
        Bundle data = getArguments();
        if (data != null) {
            needPay = data.getBoolean("needPay", false);
        }

        // Registers for results only when the host is AC_Main or AC_ContainFGBase; any other host
        // never gets this fragment as its result listener through this code.
        if (getActivity() instanceof AC_Main) {
            ((AC_Main) getActivity()).setOnActivityForResultListener(this);
        } else if (getActivity() instanceof AC_ContainFGBase) {
            ((AC_ContainFGBase) getActivity()).setOnActivityForResultListener(this);
        }

        // shareApi is assigned here and nowhere else, so the login click handler and
        // activityForResultHandler need this method to have run first.
        shareApi = UMShareAPI.get(getActivity());
        // Hands the saved state to UMShare so it can pick up an authorisation that finished while
        // the fragment was being recreated; onSaveInstanceState stores the matching state. Every
        // callback here is empty, so a restored result is consumed without starting a login.
        UMShareAPI.get(getActivity()).fetchAuthResultWithBundle(getActivity(), savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

        // wxTitle is found in onCreateDialog, and a DialogFragment builds its dialog before
        // onActivityCreated, so the view already exists here. Pay flows replace the title with the
        // bind text and make it visible.
        if(needPay){
            wxTitle.setText(getResources().getString(R.string.bind_wx));
            wxTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Protected so subclasses can read it; in this class it only changes the title.
     */
    protected boolean needPay;
    UMShareAPI shareApi;
    TextView noSelectHint;
    protected TextView wxTitle,wxTitleHint;
    /**
     * Starts unticked on every new instance and is not written to the saved state, so it resets
     * after recreation.
     */
    protected boolean protocolChecked = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Makes the dialog fill the screen with no decor padding and a transparent background, so
        // the inflated layout draws edge to edge; on API 28 and above it may also extend into
        // short-edge display cutouts.
        Window window = dialog.getWindow();
        if (window != null) {

            View v = window.getDecorView();
            v.setPadding(0, 0, 0, 0);

            window.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams layoutParam = window.getAttributes();

            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;

            layoutParam.gravity = Gravity.CENTER;

            if (Build.VERSION.SDK_INT >= 28) {
                layoutParam.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            window.setAttributes(layoutParam);

        }

        // Inflated with a null parent; dialog.setContentView attaches it further down.
        View messageView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_dialog_weixin_login, null);
        ImageView cancelImageView = messageView.findViewById(R.id.iv_close);
        wxTitle  = messageView.findViewById(R.id.tv_wx_title);
        wxTitleHint = messageView.findViewById(R.id.tv_wx_title_hint);
        LinearLayout protocolLayout = messageView.findViewById(R.id.ll_protocl);
        TextView protoclTv = messageView.findViewById(R.id.tv_protocl);
        ImageView protoclImage = messageView.findViewById(R.id.iv_protocl);
        noSelectHint = messageView.findViewById(R.id.tv_no_select_hint);
        // Two ranges of the hint get colour and click spans at fixed offsets: characters 6 to 11
        // (end index 12 is exclusive) and the last six characters. For a 30-character hint the
        // second range runs from 24 to 30. If the string resource's wording changes, all four
        // setSpan offsets must be recalculated, and a hint shorter than 12 characters makes
        // setSpan throw.
        String privateHint = getResources().getString(R.string.login_protocl_hint);
        SpannableStringBuilder builder = new SpannableStringBuilder(privateHint);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.protocl_private_color));
        builder.setSpan(span1, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.protocl_private_color));
        builder.setSpan(span2, privateHint.length() - 6, privateHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick methods; without it
        // the spans would only draw.
        protoclTv.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The user-agreement URL and title are read from the "doc" store in Prefs. An
                // empty URL opens nothing, but the analytics events below are still sent.
                String url = Prefs.get("doc","userProtocalValue");
                String title = Prefs.get("doc","userProtocalName");
                if (!TextUtils.isEmpty(url)) {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), url, title, 2023, true);
                }
                Analytics.onEvent(AppContext.getContext(), "button_user_agreement");
                Analytics.onEventSelf("user_agreement_click");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.protocl_private_color));
                ds.setUnderlineText(false);
            }
        };
        // Uses the same 6 to 12 range as span1, so the coloured text and the clickable text line
        // up.
        builder.setSpan(span3, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span4 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the privacy policy through the same path, using the "privacyProtocalValue"
                // and "privacyProtocalName" entries.
                String url = Prefs.get("doc","privacyProtocalValue");
                String title = Prefs.get("doc","privacyProtocalName");
                if (!TextUtils.isEmpty(url)) {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), url, title, 2023, true);
                }
                Analytics.onEvent(AppContext.getContext(), "button_privacy_policy");
                Analytics.onEventSelf("private_policy_click");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.protocl_private_color));
                ds.setUnderlineText(false);
            }
        };
        // Covers the last six characters, matching span2.
        builder.setSpan(span4, privateHint.length() - 6, privateHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protoclTv.setText(builder);
        // A transparent highlight hides the tint that LinkMovementMethod paints over a tapped
        // link.
        protoclTv.setHighlightColor(getResources().getColor(R.color.transparent));

        RelativeLayout rlLogin = messageView.findViewById(R.id.rl_login);
        rlLogin.setBackgroundDrawable(DrawableUtil.createShape(getActivity(), DrawableUtil.Shape.RECTANGLE, getResources().getColor(R.color.color_16), getResources().getColor(R.color.color_16), 0, 22));

        protocolLayout.setOnClickListener(view -> {
            // Each tap flips the state: ticking hides the unticked warning and unticking shows it
            // again.
            protocolChecked = !protocolChecked;
            if (protocolChecked) {
                protoclImage.setImageResource(R.drawable.icon_protocl_selected_2);
                noSelectHint.setVisibility(View.GONE);
            } else {
                protoclImage.setImageResource(R.drawable.icon_protocl_unselect);
                noSelectHint.setVisibility(View.VISIBLE);
            }

            Analytics.onEvent("login_page_check_privacy_policy");
        });
        cancelImageView.setOnClickListener(view -> {
            // Closing without logging in still posts the refresh event, so subscribers update even
            // though no account changed.
            Analytics.onEvent("login_page_qiut");
            EventBus.getDefault().post(new ET_HomeSpecialLogic(ET_HomeSpecialLogic.TASKID_REFRESH_USER_DATA));
            dismissAllowingStateLoss();
        });

        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent("login_page_wechat_click");
                // Authorisation starts only when the agreement is ticked and WeChat is installed.
                // Otherwise the user gets either a not-installed toast, or the warning text, a
                // shake of the checkbox row and a toast.
                if (protocolChecked) {
                    if (shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                        startOauth(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtil.show(getActivity(), getResources().getString(R.string.no_install_weixin));
                    }
                } else {
                    noSelectHint.setVisibility(View.VISIBLE);
                    // shake the protocol checkbox to draw attention to it
                    Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_checkbox_shake);
                    protocolLayout.startAnimation(shakeAnimation);
                    ToastUtil.show(AppContext.getContext(), getResources().getString(R.string.login_protocl_hint_2));
                }
            }
        });

        dialog.setContentView(messageView);
        // Together with the key listener, this means back presses and outside touches never close
        // the dialog; in this class it closes only through the close icon, a successful login or
        // sendPayRequestAndDismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true for the back key's down event, which consumes it.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new ET_HomeSpecialLogic(ET_HomeSpecialLogic.TASKID_REFRESH_USER_DATA));
            }
        });

        Analytics.onEvent("login_page_show");
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves UMShare's state, which fetchAuthResultWithBundle reads back in onActivityCreated.
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }

    public static FG_WeixinLogin newInstance() {
        // Passes an empty arguments bundle, so needPay stays false.
        Bundle args = new Bundle();
        FG_WeixinLogin fragment = new FG_WeixinLogin();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only builds the bundle; the caller must set it as the arguments of a new instance.
     */
    public static Bundle createArguments(boolean needPay) {
        Bundle args = new Bundle();
        args.putBoolean("needPay", needPay);
        return args;
    }

    /**
     * Receives the profile that getPlatformInfo returns after authorisation succeeds.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d("user info", "user info:" + data.keySet());
            ProgressUtil.dismiss();
            String face = "";
            String name = "";
            String gender = "";
            String province = "";
            String city = "";
            String country = "";
            String openid = "";
            String unionid = "";
            // Walks every key and skips null or empty values, so any field the map lacks stays "".
            // Both "screen_name" and "name" fill name, and both "profile_image_url" and "iconurl"
            // fill face. When both keys of a pair have values, the one the map iterates last wins.
            if (data != null) {
                for (String key : data.keySet()) {
                    if (key.equals("screen_name")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            name = data.get(key).toString();
                        }
                    } else if (key.equals("name")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            name = data.get(key).toString();
                        }
                    } else if (key.equals("unionid")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            unionid = data.get(key).toString();
                        }
                    } else if (key.equals("openid")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            openid = data.get(key).toString();
                        }
                    } else if (key.equals("profile_image_url") || key.equals("iconurl")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            face = data.get(key).toString();
                        }
                    } else if (key.equals("country")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            country = data.get(key).toString();
                        }
                    } else if (key.equals("gender")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            gender = data.get(key).toString();
                        }
                    } else if (key.equals("province")) {
                        if (!TextUtils.isEmpty(data.get(key))) {
                            province = data.get(key).toString();
                        }
                    }

                }
            }

            // Copies the parsed values into the HM_WxInfo fields, whose names follow WeChat's
            // profile field names.
            HM_WxInfo hmWxInfo = new HM_WxInfo();
            hmWxInfo.unionid = unionid;
            hmWxInfo.openid = openid;
            hmWxInfo.headimgurl = face;
            hmWxInfo.nickname = name;
            hmWxInfo.province = province;
            hmWxInfo.city = city;
            hmWxInfo.country = country;
            hmWxInfo.sex = gender;

            loginWithWxInfo(hmWxInfo);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // On failure or cancel the progress indicator is closed and a short toast is shown.
            // The dialog stays open, so the user can tap login again.
            Log.i("share", action + t.getMessage());
            ProgressUtil.dismiss();
            Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ProgressUtil.dismiss();
            Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Runs in two steps: doOauthVerify authorises, and only a completion with action code 0 goes
     * on to getPlatformInfo with authListener. Any other code, an error or a cancel ends the flow
     * after closing the progress indicator; errors are only logged.
     */
    private void startOauth(SHARE_MEDIA media) {
        shareApi.doOauthVerify(getActivity(), media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                com.common.android.library_common.logger.Logger.log("login start", share_media.name());
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                ProgressUtil.dismiss();
                if (i == 0) {
                    // Uses the captured media parameter rather than the callback's share_media.
                    shareApi.getPlatformInfo(getActivity(), media, authListener);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                com.common.android.library_common.logger.Logger.log("login", throwable.getMessage());
                ProgressUtil.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ProgressUtil.dismiss();
            }
        });
    }

    @Override
    public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
        Log.i("loginPage handler", requestCode + "," + resultCode);
        // Every result is passed to shareApi unfiltered; UMShare decides which request codes
        // belong to it.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    private void loginWithWxInfo(HM_WxInfo hmWxInfo) {
        UserApi.loginWithWx(getActivity(), hmWxInfo, new HttpCallback<BN_Person>(getActivity()) {
            @Override
            protected void onSuccess(BN_Person bnPerson) {
                Analytics.onEvent("wechat_login_successful");

                // Clears the cached user info before the new session values are written.
                UserCache.cachedInfo = null;
                SharedPrefsUtil usession = new SharedPrefsUtil(AppContext.getContext(), "USER_INFO");
                // isLogin is true only when the login type is "wx"; a null login type gives false
                // because "wx".equals is null-safe.
                usession.put("isLogin", (Boolean) "wx".equals(bnPerson.getLoginType()));
                usession.put("S_USER_PASSPORTID", (Object) bnPerson.getUid());
                usession.put("S_USER_TOKEN", (Object) bnPerson.getToken());
                usession.put("CREATE_USER_TIME", (Object) bnPerson.getCreateTime());
                usession.put("isVip", Boolean.valueOf(bnPerson.isMemberEffective()));
                // The preferences are written before the refresh event is posted, so subscribers
                // that read "USER_INFO" see the new account.
                EventBus.getDefault().post((Object) new ET_HomeSpecialLogic(ET_HomeSpecialLogic.TASKID_REFRESH_USER_DATA));
                dismissAllowingStateLoss();

            }

            @Override
            protected void onError(BN_Exception bnException) {
                // Only shows the server's error text; the dialog stays open for another attempt.
                ToastUtil.show(AppContext.getContext(), bnException.getErrorDesc());
                return;
            }
        }, false, null);
    }

    /**
     * Protected helper for pay flows: posts the pay-request event and then closes the dialog.
     */
    protected void sendPayRequestAndDismiss() {
        EventBus.getDefault().post((Object) new ET_HomeSpecialLogic(ET_HomeSpecialLogic.TASKID_SEND_PAY_REQUEST));
        dismissAllowingStateLoss();
    }
}
