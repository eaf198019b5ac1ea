/*
 * Hosts a web page inside a DroidGap-based fragment, with a native header above it and a
 * no-network panel that takes its place when the network is down or loading fails. Setup comes
 * from the arguments Bundle. onCreate reads nid, and onCreateView reads the url, title, pageType
 * and the other keys that the static create* helpers write, then loads the page and starts a
 * ten-second timeout that hides the loading indicators. pageType then decides the header layout,
 * how ET_WebviewPageSpecialLogic events from EventBus are handled, and where the back key leads.
 * Share data comes back from the page as one string joined by a marker and is parsed in
 * getPageInfo.
 */
package com.quateno.h5.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.android.library_common.fragment.head.HeadViewRelativeLayout;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.quateno.activity.AC_Main;
import com.quateno.h5.droidplugin.DroidGap;
import com.quateno.h5.plugin.PI_Android2JS;
import com.quateno.h5.utils.ET_WebviewPageSpecialLogic;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_WebviewPage extends DroidGap implements View.OnClickListener {
    /**
     * share present info
     */
    protected String url;
    protected String shareTitle;
    protected String shareContent;
    protected String shareUrl;
    protected String shareImageUrl;
    /**
     * Compared only with "Y" (show the share item when pageType is 2023) and "N" (hide it after
     * load finishes).
     */
    public String isShare;
    protected HeadViewRelativeLayout headViewRelativeLayout;
    protected String pageTitle;
    protected boolean showTitle;
    /**
     * Only a placeholder: onCreateView always overwrites it, with 2999 when the arguments carry no
     * "pageType".
     */
    protected int pageType = -1;
    protected String paynumber = "";
    protected String outerLinkTitle;
    private NiftyDialogBuilder telDialog;

    private LinearLayout webviewContainLayout;

    public String nid ;
    private LinearLayout noNetworkLayout;

    public static String pageFrom = "";
    /**
     * Filled from field 5 of the share string; "1" hides the share item and any other value shows
     * it.
     */
    private String needShare = "0";//是否需要分享

    /**
     * True loads url. False takes the other branch in onCreateView.
     */
    protected boolean loadUrlType = true;
    private final String WEBVIEW_TAG = "webviewUrl";

    /**
     * Static, so it holds the view of the most recently created page and is shared by every
     * instance; the timeout handler reads it.
     */
    public static View childView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the host is an AC_ContainFGBase, key presses are routed to onKeyDown, which turns
        // every one of them into handleBackEvent.
        setGo(getActivity(),"in");
        //注册事件
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        try {
            if (getActivity() instanceof AC_ContainFGBase) {
                ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this::onKeyDown);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // nid is read here, before onCreateView, because the push branch there passes it to
        // pushClickLog.
        Bundle bundle = getArguments();
        if (bundle != null) {
            nid = getArguments().getString("nid");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Unlike onCreate, this assumes getArguments() is non-null, so the fragment must be
        // created with a Bundle such as one built by the create* helpers below.
        url = bundle.getString("url");
        pageTitle = bundle.getString("title");
        showTitle = bundle.getBoolean("showTitle", true);
        boolean showProgress = bundle.getBoolean("showProgress", false);
        pageType = bundle.getInt("pageType", 2999);
        // pageFrom is static, so each new page overwrites the value that other open instances see
        // in handleBackEvent.
        pageFrom = bundle.getString("pageFrom");

        isShare = bundle.getString("isShare");

        loadUrlType = bundle.getBoolean("loadUrlType", true);

        h5PayData = bundle.getString("h5PayData", "");

        if (pageFrom == null) {
            pageFrom = "";
        }
        String fromPagePush = getArguments().getString("fromPageJPush");

        // Only bundles from createWithTitleBundleWithJPush set this key; the shorter overload
        // leaves nid null.
        if (!TextUtils.isEmpty(fromPagePush)) {
            pushClickLog(nid);
        }

        childView = inflater.inflate(R.layout.fg_webview, null);
        if (pageType != 2999) {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        } else {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        }

        headViewRelativeLayout = (HeadViewRelativeLayout) childView.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setBgColor(R.color.color_05);
        headViewRelativeLayout.setTheme();
        if (!showTitle) {
            headViewRelativeLayout.setVisibility(View.GONE);
        }
        // The progress bar is hidden again when offline, since no page load will finish to hide
        // it.
        if (!Utils_Network.isNetworkAvaiable(getActivity())) {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        }
        headViewRelativeLayout.setTitle(pageTitle);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setShowMessageItem(false);
        // Runs before the pageType branches, so the arrow text starts hidden and only 2003 or 2004
        // puts it back.
        hideShareBtn();
        // 2023 shows a share icon whose avatar item depends on isShare, while 2003 and 2004 show a
        // fixed "near one week" label with an arrow.
        if (pageType == 2023) {
            headViewRelativeLayout.setImageBtn(R.drawable.icon_share_1);
            if ("Y".equals(isShare)) {
                headViewRelativeLayout.showAvatorItem(View.VISIBLE);
            } else {
                headViewRelativeLayout.showAvatorItem(View.GONE);
            }
        } else if (pageType == 2003 || pageType == 2004) {
            headViewRelativeLayout.showCustomTextViewWithArrow(getResources().getString(R.string.near_one_week), true);
            headViewRelativeLayout.getCustomTextView().setTextColor(getResources().getColor(R.color.color_05));
        }

        webviewContainLayout = (LinearLayout) childView.findViewById(R.id.webview_contain);
        noNetworkLayout = (LinearLayout) childView.findViewById(R.id.nonetwork_layout);
        noNetworkLayout.setOnClickListener(this);
        // Checked once at creation; after that, receivedErrorLogic and the load-finish event move
        // between the two layouts.
        if (!Utils_Network.isNetworkAvaiable(getActivity())) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webviewContainLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
        }

        /*
         * 给webviewContain添加webview视图
         */
        webviewContainLayout.addView(root);

        if (loadUrlType) {
            Log.i(WEBVIEW_TAG, "==========================================webviewpage的Url:" + url);

            super.loadUrl(url);
        } else {
            super.loadUrl("h5PayData");
        }

        showProgress(showProgress ? View.VISIBLE : View.GONE);

        // One-shot timeout: 10000 ms later, what=1 dismisses any progress dialog and hides the bar
        // even if the page never reported finishing.
        mHandle.sendEmptyMessageDelayed(1, 10000);//超时设置

        return childView;
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the fragment. It handles
     * only what == 1.
     */
    private Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                Utils_Dialog.dismessProgressDialog();
                childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header registers with EventBus on its own, separate from this fragment's
        // setNeedEventBus registration.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * 事件监听器
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.nonetwork_layout) {
            // The retry tap on the no-network panel.
            netWorkExceptionLogic();
        }
    }

    /**
     * 重写父类方法，请求发生异常处理逻辑 用于处理webview加载异常。 重写此方法，可以覆盖webviewClient的 onRecivedError(),
     * 以实现不同的异常处理逻辑
     */
    @Override
    protected void receivedErrorLogic() {
        // Only the visibility changes here; the panel stays shown until a retry succeeds and the
        // load-finish event swaps the web view back in.
        noNetworkLayout.setVisibility(View.VISIBLE);
        webviewContainLayout.setVisibility(View.GONE);
    }

    public void netWorkExceptionLogic() {
        // On success a blocking progress dialog is shown and the original url reloads; the
        // load-finish or load-error event dismisses that dialog.
        if (Utils_Network.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            loadUrl(url);
        } else {
            ToastUtil.toast(getActivity(),
                    getResources().getString(R.string.network_unnormal));
        }
    }


    @Override
    public void onBackEvent() {
        handleBackEvent();
    }

    /**
     * 监听系统按键, 处理webview的返回。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleBackEvent runs for whatever keyCode arrives, and true is returned, so the host
        // treats the key as consumed.
        super.onKeyDown(keyCode, event);
        handleBackEvent();
        return true;
    }

    @Override
    public void getPageInfo(String title) {
        hideProgressDialog();
        // The field order matches the string built in invokeOuterLinkShare: 0 title, 1 url, 2
        // content, 3 image, 4 data type, 5 share state, 6 page id, 7 invoke flag, 8 head title.
        // Each value there is followed by a space and the marker, so a middle field is never an
        // empty piece. The trailing empty piece after the last marker is dropped by split, which
        // gives exactly 9 pieces. A value that itself contains the marker changes the count, and
        // then everything is ignored.
        if (title.contains("_#QZJS#_")) {
            String[] params = title.split("_#QZJS#_");
            if (params.length == 9) {
                shareTitle = params[0].trim();
                shareContent = params[2].trim();
                shareUrl = params[1].trim();
                shareImageUrl = params[3].trim();
                needShare = params[5].trim();
                String navigateTitle = params[8].trim();
                // A title passed in the arguments always wins. Otherwise the document's head title
                // is used, or the share title when the head title is empty.
                if (TextUtils.isEmpty(pageTitle)) {
                    setTitle(TextUtils.isEmpty(navigateTitle) ? shareTitle : navigateTitle);
                }

                if ("1".equals(needShare)) {
                    hideShareBtn();
                } else {
                    showShareItem();
                }
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleWithNull(final String title) {
        if (headViewRelativeLayout != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.setTitle(title);
                }
            });
        }
    }

    /**
     * 显示带箭头的标题文字
     *
     * @param title
     */
    public void setOrderFilterTitleName(final String title) {
        if (headViewRelativeLayout != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.showCustomTextViewWithArrow(title, true);
                }
            });
        }
    }

    /**
     * 清空自定义标题文字
     */
    public void hideOrderFilterTitleName() {
        if (headViewRelativeLayout != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows an empty custom text, which clears the label instead of hiding the
                    // view.
                    headViewRelativeLayout.showCustomTextView("");
                }
            });
        }
    }

    /**
     * 跳转至首页
     */
    public void forwardHomePage() {
        Intent it = new Intent(getActivity(), AC_Main.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing AC_Main and removes the activities
        // above it instead of stacking a new one; the extra flags the return for AC_Main.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra("is_back_to_home", true);
        startActivity(it);
    }

    /**
     * 改变当前页面的类型
     *
     * @param pageType
     */
    public void changePageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * 页面事件处理
     *
     * @param webviewPage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_WebviewPageSpecialLogic webviewPage) {
        // Every subscribed page receives every event, so each branch filters on taskId and then on
        // this page's pageType.
        if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH) {
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
            // Only outer-link pages (2023) read share data from the DOM once loading finishes,
            // passing false so no share box is requested.
            if (pageType == 2023) {
                if ("N".equals(isShare)) {
                    hideShareBtn();
                } else {
                    invokeOuterLinkShare(false);
                }
            }

            Utils_Dialog.dismessProgressDialog();

        } else if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_GET_PAGE_TITLE) {
            if (pageType == 2023) {
                setTitle(webviewPage.getTitle());
            }
        } else if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE) {
            Utils_Dialog.dismessProgressDialog();
        } else if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_CLOSE_RECHARGE) {
            Log.i("qdsuccess",pageType+"");
            // Closes every open payment-style page (2005, 1001, 2006) when one of them posts this
            // event from handleBackEvent.
            if (pageType == 2005
                    || pageType == 1001
                    || pageType == 2006) {
                finishActivity();
            }
        } else if (webviewPage.taskId != 0 && pageType != webviewPage.taskId) {
            PI_Android2JS pluginAndroid2JS = (PI_Android2JS) pluginManager.getPlugin("PluginCommon");
            pluginAndroid2JS.invokeJsFromAndroid(webviewPage.taskId + "");
        }
    }


    /**
     * H5LIB中，手机回退按钮的处理逻辑。
     */
    public void handleBackEvent() {
        // 2009 never goes back in history; it returns to the home activity, with NEW_TASK added
        // and login not required.
        if (pageType == 2009) {
            Intent it = new Intent(getActivity(), AC_Main.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("is_back_to_home", true);
            it.putExtra("needLogin", false);
            startActivity(it);
        } else if (pageType != 2006
                && pageType != 2005
                && !((pageType == 2003) && "H5_HYBIRD".equals(pageFrom))) {
            // 2999, the default when no pageType is given, finishes at once without walking web
            // history. Example: a bundle from createNoTitleBundle closes on the first back press.
            if (pageType == 2999) {
                finishActivity();
            } else if (appView.canGoBack()) {
                appView.goBack();
            } else {
                // When history is exhausted, this page's own pageType is broadcast so other open
                // pages can forward it to their JavaScript before this activity finishes.
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
                if (getActivity() != null) {
                    setGo(getActivity(),"out");
                    getActivity().finish();
                }
            }
        } else {
            EventBus.getDefault().post(
                    new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_CLOSE_RECHARGE));
            finishActivity();
        }
    }

    /**
     * 调用h5js，与HTML通信，读取页面中的分享信息。
     *
     * @param invokeShare 是否弹出分享框
     */
    private void invokeOuterLinkShare(boolean invokeShare) {

        // The injected script reads the title tag and the data attributes of the elements
        // data-title, data-url, data-content, data-imgUrl and data-appType. It URI-decodes each
        // value and passes them joined by the marker to invokeShareContent. If any element is
        // missing, the catch swallows the error and nothing is sent. invokeShare is concatenated
        // into the script as the literal true or false.
        appView.loadUrl("javascript:try { var headTitle = document.getElementsByTagName(\"TITLE\")[0].text;" +
                "var title=document.getElementById('data-title');var titleData = decodeURIComponent(title.getAttribute('data'));" +
                "var url=document.getElementById('data-url'); var urlData = decodeURIComponent(url.getAttribute('data')); " +
                "var content=document.getElementById('data-content'); var contentData = decodeURIComponent(content.getAttribute('data'));" +
                "var imgURL=document.getElementById('data-imgUrl');var imgURLData = decodeURIComponent(imgURL.getAttribute('data')); " +
                "var pageType = document.getElementById('data-appType');var dataType = decodeURIComponent(pageType.getAttribute('data-type'));" +
                "var shareState = decodeURIComponent(pageType.getAttribute('shareState'));var pageId = decodeURIComponent(pageType.getAttribute('data-id'));" +
                "window.myInterfaceName.invokeShareContent(titleData+' "
                + "_#QZJS#_" + "'+urlData+' "
                + "_#QZJS#_" + "'+contentData+' "
                + "_#QZJS#_" + "'+imgURLData+' "
                + "_#QZJS#_" + "'+dataType+' "
                + "_#QZJS#_" + "'+shareState+' "
                + "_#QZJS#_" + "'+pageId+' "
                + "_#QZJS#_" + "'+" + invokeShare + "+' "
                + "_#QZJS#_" + "'+headTitle+' "
                + "_#QZJS#_" + "');"
                + "} catch (e) {}");

    }


    /**
     * 设置主标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (headViewRelativeLayout != null) {
            // The header changes only when no fixed title came in the arguments, but
            // outerLinkTitle is recorded whenever the header exists.
            if (TextUtils.isEmpty(pageTitle)) {
                headViewRelativeLayout.setTitle(title);
            }
            outerLinkTitle = title;
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneNum
     */
    public void callPhone(final String phoneNum) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The dialog is kept in telDialog so both button listeners can dismiss it. The
                    // cancel button only closes it, and the confirm button closes it and then
                    // places the call.
                    telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, phoneNum, getResources()
                            .getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            telDialog.dismiss();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            telDialog.dismiss();
                            // A failure to start the call is printed and ignored, so the dialog is
                            // already gone but no call follows.
                            try {
                                Utils_Common.operationMobileCall(getActivity(), phoneNum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    telDialog.show();
                }
            });
        }

    }

    /**
     * 弹出提示信息
     *
     * @param msg
     */
    public void showToast(final String msg) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.toast(getActivity(), msg);
                }
            });
        }

    }

    /**
     * 隐藏分享按钮或更多按钮
     */
    public void hideShareBtn() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Despite the method name, this hides the header's custom text view with its
                    // arrow, the same view showShareItem fills with the share label.
                    headViewRelativeLayout.hideCustomTextViewWithArrow();
                }
            });
        }
    }

    /**
     * 显示分享
     */
    public void showShareItem() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.showCustomTextView(getResources().getString(R.string.share));
                }
            });
        }
    }


    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getView() is null before onCreateView returns and after the view is destroyed,
                // so the post may do nothing.
                View view = getView();
                if (view != null) {
                    view.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showPayProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike showProgressDialog, this is a modal dialog, not the inline bar, and it is
                // dismissed by hidePayProgressDialog or by the load-finish and error events.
                Utils_Dialog.showProgressDialogCancel(getActivity(),
                        getResources().getString(R.string.loading));
            }
        });
    }

    public void hidePayProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils_Dialog.dismessProgressDialog();
            }
        });
    }

    /**
     * 隐藏进度条
     */
    public void hideProgressDialog() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = getView();
                    if (view != null) {
                        view.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 无标题的bundle
     *
     * @return
     */
    public static Bundle createNoTitleBundle(String url, String pageFrom) {
        // With no "pageType" the page defaults to 2999, and with showTitle false the header is
        // hidden.
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", false);
        bundle.putBoolean("showProgress", false);//true,显示进度条
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    /**
     * @param title
     * @param url
     * @param showProgress 是否显示进度
     * @param pageType     页面类型
     * @param pageFrom
     * @return
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType, String pageFrom) {
        // "showTitle" is not written, so onCreateView reads it as true and shows the header.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, String isShare, int pageType,
                                               String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", pageFrom);
        bundle.putString("isShare", isShare);
        return bundle;
    }

    /**
     * @param title
     * @param url
     * @param showProgress
     * @param pageType
     * @param isSpecial
     * @param pageFrom
     * @return
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType,
                                               boolean isSpecial, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putBoolean("isSpecial", isSpecial);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType,
                                               String isSpecial, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("isSpecial", isSpecial);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    public static Bundle createWithTitleBundleWithJPush(String title, String url, boolean showProgress, int pageType,
                                                        String fromPageJPush, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("fromPageJPush", fromPageJPush);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    public static Bundle createWithTitleBundleWithJPush(String title, String url, boolean showProgress, int pageType,
                                                        String fromPageJPush, String pageFrom, String nid) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("fromPageJPush", fromPageJPush);
        bundle.putString("pageFrom", pageFrom);
        bundle.putString("nid", nid);
        return bundle;
    }

    public static Bundle createWithTitleBundleWithFromPage(String title, String url, boolean showProgress, String pageFrom, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    /**
     * With no pageType this page also defaults to 2999, which finishes directly on back.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }


    /**
     * Exposes the inherited loadFinish flag; this class never sets it.
     */
    public boolean loadFinish(){
        return loadFinish;
    }

}
