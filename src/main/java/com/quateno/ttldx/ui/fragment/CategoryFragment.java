/*
 * Shows a two-column grid of videos for one category tag, loads it page by page from the home API,
 * and places ad items between the videos. doGetVideoCategories passes the tag list to
 * initIndicator, which builds the tab bar, picks the first tag, restores that tag's saved page and
 * calls doGetCategoryVideoList. Each page goes through handleVideoListData to loadDrawVideoAd.
 * That method either appends the page at once through handleResultData, or calls calRequestAd to
 * schedule ad loads. Every ad callback sends MSG_AD_REQUEST to mHandler, and msgAdHandle appends
 * the held page and inserts the ads once every request has answered. mVideoItemList, requestAds,
 * totalRequest, resultData and mCurrentPage are shared by these steps, and the current page of
 * each tag is saved in shared preferences. EventBus subscriptions, active between
 * onActivityCreated and onDestroy, reload the ad config, switch tags, update favourite counts and
 * start a reward video.
 */
package com.quateno.ttldx.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_ui.FG_Base;
import com.google.gson.Gson;
import com.quateno.activity.AC_Main;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.BaseVideoItem;
import com.quateno.bean.ET_AC_Main_SpecialLogic;
import com.quateno.bean.TagValueItem;
import com.quateno.bean.VideoBean;
import com.quateno.bean.VideoData;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.ad.BN_RequestAd;
import com.quateno.bean.eventtypes.ET_CategorySpecialLogic;
import com.quateno.bean.eventtypes.ET_EngageAd;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.h5.utils.H5_PageForward;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.ad.SimpleDrawVideoAdListener;
import com.quateno.ttldx.ad.SimpleRewardVideoAdListener;
import com.quateno.ttldx.base.BaseTAdapter;
import com.quateno.ttldx.event.OnAdCountDownFinishEvent;
import com.quateno.ttldx.event.OnFavStatusChangedEvent;
import com.quateno.ttldx.event.OnHomeTabSwitchEvent;
import com.quateno.ttldx.ui.activity.CategoryActivity;
import com.quateno.utils.GsonUtils;
import com.quateno.utils.Utils_Event;
import com.qb.adsdk.AdSdk;
import com.briveno.cxdtbz.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * initAdapter does nothing in this class, and initRecyclerView expects mCategoryAdapter to be
 * assigned by the time initAdapter returns.
 */
public class CategoryFragment extends FG_Base {

    public CategoryFragment() {
    }

    /**
     * Running count of ad requests queued by calRequestAd, raised once per BN_RequestAd added; it
     * is never reset here.
     */
    protected int current_plaque_show_1 = 0;
    /**
     * Number of grid items between ads, computed in initAdConfig. It stays 0 until a config is
     * read, and loadDrawVideoAd places no ads while it is 0.
     */
    protected int adInterval = 0;
    /**
     * Taken from the y_1 value of the f3 section of the stored ad config and added to the
     * on-screen item count to form adInterval.
     */
    protected int adStartOffset = 0;
    /**
     * Loaded draw-video ads waiting for a slot. requestDrawAd callbacks append to it and
     * msgAdHandle takes from the front, so ads are used in load order.
     */
    protected List<AdSdk.DrawVideoAd> requestDrawAds = new ArrayList<>();
    /**
     * Loaded native express ads waiting for a slot, filled and drained the same way as
     * requestDrawAds.
     */
    protected List<AdSdk.NativeExpressAd> requestNativeAds = new ArrayList<>();
    /**
     * Number of ad callbacks received for the current batch; msgAdHandle compares it with
     * requestAds.size() to tell when the batch is complete.
     */
    protected int totalRequest = 0;

    /**
     * Sent once per ad request whether it loaded or failed, so the batch count in msgAdHandle
     * always advances.
     */
    public static final int MSG_AD_REQUEST = 51;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * msgAdHandle and its counter updates all run on that one thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are only passed to the base class.
            if (msg.what == MSG_AD_REQUEST) {
                msgAdHandle();
            }
        }
    };


    // 所有广告请求都返回后，先刷新列表数据，再把广告插入列表
    protected void msgAdHandle() {
        // Each message counts as one finished request. Example: with three entries in requestAds,
        // the first two messages only raise totalRequest to 1 and 2, and the third resets it and
        // places the ads. With an empty requestAds no message can match, but calRequestAd appends
        // the page itself in that case.
        try {
            if (requestAds != null) {
                int requestCount = requestAds.size();
                totalRequest++;
                if (totalRequest == requestCount) {
                    totalRequest = 0;
                    // The held page is appended before any ad is placed, so insert positions are
                    // computed against the full list.
                    handleResultData(resultData);
                    for (BN_RequestAd requestAd : requestAds) {
                        boolean draw = requestAd.isDraw();
                        int count = requestAd.getCount();
                        for (int i = 0; i < count; i++) {
                            // When first is true, lastPos is -1 and every ad in this pass goes to
                            // index 1. Otherwise the next slot is adInterval + 1 past the last ad:
                            // with the last ad at 5 and adInterval 8, the new ad goes to 14. If
                            // the slot would fall past the end (last ad at 4, interval 6, list
                            // size 10 gives 10 > 9), the method returns. Remaining ads stay queued
                            // and resultData is not cleared.
                            int lastPos = fetchLastAdPos(mCurrentPage == 1);
                            int firstShowPos = 1;
                            if (lastPos != -1) {
                                if (lastPos + adInterval > mVideoItemList.size() - 1) {
                                    return;
                                }
                                firstShowPos = lastPos + adInterval + 1;
                            }
                            if (draw) {
                                VideoBean videoBean = new VideoBean();
                                // If this request failed, nothing is queued, so the slot is
                                // skipped and no placeholder item is inserted.
                                if (requestDrawAds.size() > 0) {
                                    videoBean.mVideoAd = requestDrawAds.get(0);
                                    requestDrawAds.remove(0);
                                    mVideoItemList.add(firstShowPos, videoBean);
                                    // The range change rebinds every item after the insert point,
                                    // because each of them moved down one position.
                                    mCategoryAdapter.notifyItemRangeInserted(firstShowPos, 1);
                                    mCategoryAdapter.notifyItemRangeChanged(firstShowPos, mVideoItemList.size() - 1 - firstShowPos);
                                }
                            } else {
                                VideoBean videoBean = new VideoBean();
                                if (requestNativeAds.size() > 0) {
                                    videoBean.mExpressAd = requestNativeAds.get(0);
                                    requestNativeAds.remove(0);
                                    mVideoItemList.add(firstShowPos, videoBean);
                                    mCategoryAdapter.notifyItemRangeInserted(firstShowPos, 1);
                                    mCategoryAdapter.notifyItemRangeChanged(firstShowPos, mVideoItemList.size() - 1 - firstShowPos);
                                }
                            }
                        }
                    }
                    // Cleared only when every request has been handled. An early return above
                    // leaves the page stored.
                    resultData = null;
                }
            }
        } catch (Exception e) {
            // Any exception during placement is printed and swallowed. totalRequest was already
            // reset, so the next batch starts its count from zero.
            e.printStackTrace();
        }

    }


    /**
     * Returns the index of the last item that holds a draw or native ad, scanning from the end.
     * Returns -1 when first is true, when the list is empty, or when the list holds no ad.
     */
    protected int fetchLastAdPos(boolean first) {
        int currentLastAdPos = -1;
        if (first) {
            return currentLastAdPos;
        }
        if (mVideoItemList.size() == 0) {
            return currentLastAdPos;
        }
        for (int i = mVideoItemList.size() - 1; i >= 0; i--) {
            if (mVideoItemList.get(i).mExpressAd != null
                    || mVideoItemList.get(i).mVideoAd != null) {
                currentLastAdPos = i;
                break;
            }
        }
        return currentLastAdPos;
    }

    /**
     * Builds the list of ad requests for one page and schedules them. When first is true, the
     * caller has already emptied requestAds, and one native request flagged as first is added
     * ahead of the interval-based ones. Otherwise the list is reset here. The counter is reset in
     * both cases.
     */
    protected void calRequestAd(VideoData resultData, boolean first) {
        try {
            // firstShowPos below is a count of items that can hold ads, not a list index.
            int lastPos = fetchLastAdPos(first);
            List<VideoBean> videoBeans = resultData.getList();
            int firstShowPos = 0;
            if (lastPos != -1) {
                // Example of a later page: list size 40, last ad at 30, interval 8, new page of
                // 20. The test is 38 < 59, so firstShowPos is 40 - 30 + 20 = 30 and count is 30 /
                // 8 = 3. If the test fails, firstShowPos stays 0 and no interval ads are
                // requested.
                if (lastPos + adInterval < mVideoItemList.size() - 1 + videoBeans.size()) {
                    firstShowPos = mVideoItemList.size() - lastPos + videoBeans.size();
                }
            } else {
                // With no earlier ad, only the new page counts. Example: a 20-item first page with
                // interval 8 gives (20 - 2) / 8 = 2 interval requests, plus the leading one.
                firstShowPos = videoBeans.size();
            }
            int count = 0;
            if (first) {
                // loadDrawVideoAd only reaches this with adInterval > 0 and, in first mode, a page
                // of at least two items, so the division is safe and the numerator is never
                // negative.
                count = (firstShowPos - 2) / adInterval;
            } else {
                count = firstShowPos / adInterval;
            }
            if (first) {
                if (requestAds == null) {
                    requestAds = new ArrayList<>();
                }
                BN_RequestAd requestAd = new BN_RequestAd();
                // The leading request is always a single native ad. It is flagged as first, so
                // adId chooses the first-slot unit id for it.
                requestAd.setDraw(false);
                requestAd.setCount(1);
                requestAd.setFrist(true);
                requestAds.add(requestAd);
                current_plaque_show_1++;
                totalRequest = 0;
            } else {
                totalRequest = 0;
                // A later page starts a fresh list, so entries left over from the previous batch
                // are dropped.
                requestAds = new ArrayList<BN_RequestAd>();
            }

            for (int i = 0; i < 0 + count; i++) {
                // The draw flag is not set here, so the bean's default decides whether
                // refreshVideoAds loads a draw or a native ad.
                BN_RequestAd requestAd = new BN_RequestAd();
                requestAd.setCount(1);
                requestAds.add(requestAd);
                current_plaque_show_1++;
            }
            for (int i = 0; i < requestAds.size(); i++) {
                BN_RequestAd requestAd = requestAds.get(i);
                // Loads are staggered by 50 ms after an initial 100 ms, so three requests start at
                // 100, 150 and 200 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshVideoAds(requestAd.getCount(), requestAd.isFrist(), requestAd.isDraw());
                    }
                }, 100 + i * 50);

            }
            // With no requests no callback will ever arrive, so the page is appended directly;
            // otherwise msgAdHandle appends it.
            if (requestAds != null && requestAds.size() == 0) {
                handleResultData(resultData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Asks the ad SDK for drawCount draw-video ads. Both the load and the error callback send
     * MSG_AD_REQUEST, so this request is always counted once.
     */
    protected synchronized void requestDrawAd(String unitDrawId, int drawCount) {
        AdSdk.getInstance().loadDrawVideoAd(getActivity(), unitDrawId, drawCount, new SimpleDrawVideoAdListener() {


            @Override
            public void onAdClick(String s) {
                super.onAdClick(s);

            }

            @Override
            public void onAdLoad(List<AdSdk.DrawVideoAd> ads) {
                super.onAdLoad(ads);
                // Ads are queued before the message is sent, so msgAdHandle can use them when it
                // counts this request.
                requestDrawAds.addAll(ads);
                Message msg = new Message();
                msg.what = MSG_AD_REQUEST;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String s, int i, String s1) {
                super.onError(s, i, s1);
                // A failed load still reports back; without this message the batch could never
                // reach its total.
                Message msg = new Message();
                msg.what = MSG_AD_REQUEST;
                mHandler.sendMessage(msg);
                DebugLog.e("onError--draw" + s + "," + i + "," + s1);
            }
        });
    }

    protected synchronized void requestNativeAd(String unitNativeId, int nativeCount) {
        // Ad width is the screen width minus 40 times the value from getDensityDpi, halved for one
        // of the two grid columns, then converted to dp for the SDK.
        int width = (int) (Utils_Screen.getScreenWidth(getActivity()) - Utils_Screen.getDensityDpi(getActivity()) * 40) / 2;
        int widthDp = Utils_Screen.px2dip(getActivity(), width);
        AdSdk.getInstance().loadNativeExpressAd(getActivity(), unitNativeId, widthDp, nativeCount,
                new AdSdk.NativeExpressAdListener() {
                    @Override
                    public void onError(String s, int i, String s1) {
                        Message msg = new Message();
                        msg.what = MSG_AD_REQUEST;
                        mHandler.sendMessage(msg);
                        DebugLog.e("onError--native" + s + "," + i + "," + s1);
                    }

                    @Override
                    public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                        // Same queue-then-signal order as the draw callback.
                        requestNativeAds.addAll(ads);
                        Message msg = new Message();
                        msg.what = MSG_AD_REQUEST;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onAdShow(String s) {

                    }

                    @Override
                    public void onAdClose(String s) {
                        DebugLog.e("s---->" + s);
                        // When the user closes a native ad, its item is removed from the grid.
                        closeAdItem(s);
                    }

                    @Override
                    public void onAdClick(String s) {
                        DebugLog.e("dj", "mon sdk set usingreason complete");
                    }
                });
    }

    /**
     * Removes the first ad item whose draw or native id equals adId, then stops. Adapter
     * notifications use index + 2, the same offset handleResultData uses for inserts.
     */
    protected void closeAdItem(String adId) {
        for (int i = 0; i < mVideoItemList.size(); i++) {
            BaseVideoItem videoItem = mVideoItemList.get(i);
            if (videoItem.mVideoAd != null || videoItem.mExpressAd != null) {
                if (videoItem.mVideoAd != null) {
                    // An item with both ads set is matched only on its draw ad id.
                    if (videoItem.mVideoAd.getId().equals(adId)) {
                        mVideoItemList.remove(i);
                        mRecyclerView.getAdapter().notifyItemRemoved(i + 2);
                        mRecyclerView.getAdapter().notifyItemRangeChanged(i + 2, mVideoItemList.size() - i);
                        break;
                    }
                } else {
                    if (videoItem.mExpressAd.getId().equals(adId)) {
                        mVideoItemList.remove(i);
                        mRecyclerView.getAdapter().notifyItemRemoved(i + 2);
                        mRecyclerView.getAdapter().notifyItemRangeChanged(i + 2, mVideoItemList.size() - i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The leading ad of a first page uses one unit id and every interval ad uses the other.
     */
    protected String adId(boolean first) {
        String unitNativeId;
        if (first) {
            unitNativeId = FinalData.l504;
        } else {
            unitNativeId = FinalData.l503;
        }
        return unitNativeId;
    }

    /**
     * If starting a load throws, a message is still sent so the batch count advances. The null
     * check guards the handler before it is used.
     */
    protected synchronized void refreshVideoAds(int count, boolean first, boolean draw) {
        try {
            String unitNativeId = adId(first);
            fetchDrawAds(unitNativeId, draw, count);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = MSG_AD_REQUEST;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Caps the ad count at three per load: a count of 5 becomes 3 and 2 stays 2. calRequestAd
     * always builds requests with a count of 1.
     */
    protected void fetchDrawAds(String unitId, boolean draw, int drawCount) {
        int count = 3;
        if (drawCount <= 3) {
            count = drawCount;
        }

        if (draw) {
            requestDrawAd(unitId, count);
        } else {

            requestNativeAd(unitId, count);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载xml布局文件
        View view = inflater.inflate(R.layout.fragment_category, null);
        // Binds the @BindView fields and @OnClick handler to the inflated view; every view field
        // is used after this call.
        ButterKnife.bind(this, view);

        // Inside CategoryActivity the rank button and engage-ad image are hidden; refreshEngageAd
        // also returns early there.
        if (getActivity() instanceof CategoryActivity) {
            iv_rang.setVisibility(View.GONE);
            iv_engage_ad.setVisibility(View.GONE);
        }
        return view;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        // Recomputes adInterval when a refreshed ad config is announced; ads already placed stay
        // where they are.
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_REFRESH_AD_CONFIG) {
            initAdConfig();
        }
    }

    /**
     * Reads the ad config JSON from preferences. An empty string, a missing params section or a
     * parse failure leaves adInterval at its previous value, which starts at 0.
     */
    protected void initAdConfig() {
        //-------------------读取广告配置------------------------
        adSp = new Utils_SharedPreferences(SApplication.getContext(),
                FinalData.AD_FILE_NAME);
        Gson gson = new Gson();
        String adConfigJson = adSp.getString(FinalData.AD_FILE_CONTENT, "");
        try {
            if (!TextUtils.isEmpty(adConfigJson)) {
                BN_AdConfig adConfig = gson.fromJson(adConfigJson, BN_AdConfig.class);
                BN_AdConfig.ParamsBean paramsBean = adConfig.getParams();
                if (paramsBean != null) {
                    BN_AdConfig.ParamsBean.F3Bean f3Bean = paramsBean.getF3();
                    if (f3Bean != null) {
                        // A non-numeric y_1 throws here and is caught below, leaving both
                        // adStartOffset and adInterval unchanged.
                        adStartOffset = Integer.parseInt(f3Bean.getY_1());
                    }
                    //显示的内容区域高度（去掉135dp和状态栏）
                    int showContent = (int) (Utils_Screen.getScreenHeight(getActivity()) - Utils_Screen.getDensityDpi(getActivity()) * 135 - Utils_Screen.getStatusHeight(getActivity()));
                    // One grid row is taken as 310 times the getDensityDpi value.
                    int itemHeight = (int) (Utils_Screen.getDensityDpi(getActivity()) * 310);
                    int temp = showContent / itemHeight;
                    int temp2 = showContent % itemHeight;
                    // Partial rows round up and each row holds two items. Example: showContent
                    // 2000 and itemHeight 620 give 3 rows with remainder 140, so 4 rows and
                    // showCount 8; with adStartOffset 2, adInterval becomes 10.
                    int showCount = (temp + (temp2 != 0 ? 1 : 0)) * 2;

                    DebugLog.e("showCount ----> " + showCount);
                    adInterval = adStartOffset + showCount;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration here pairs with the unregister in onDestroy; the @Subscribe handlers
        // receive nothing before this point.
        EventType.registerEventBus(this);
        if (getActivity() != null) {
            if (!(getActivity() instanceof AC_Main)) {
                // Hosted outside the main activity, the container's padding is removed; the
                // page-view event is only sent inside the main activity.
                mLlContainer.setPadding(0, 0, 0, 0);
            } else {
                Utils_Event.onEventSelf("video_category_page");
            }
        }
        adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        // appSp stores the next page number of each tag under CATEGORY_PAGE plus the tag value.
        appSp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");

        initAdConfig();
    }


    protected void initAdapter() {

    }

    /**
     * Grid with two columns. initAdapter must run before setIAdapter so the list gets the subclass
     * adapter.
     */
    protected void initRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        initAdapter();
        mRecyclerView.setIAdapter(mCategoryAdapter);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadMoreFooterView footerView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
                // More pages load only when the footer allows it and the list already has items,
                // so an empty grid cannot trigger paging.
                if (footerView.canLoadMore() && mRecyclerView.getAdapter().getItemCount() > 0) {
                    footerView.setStatus(LoadMoreFooterView.Status.LOADING);
                    doGetCategoryVideoList();
                }
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the pending ad requests;
                // handleResultData then clears the old items because the page is 1 and the list is
                // not empty.
                mCurrentPage = 1;

                if (requestAds != null) {
                    requestAds.clear();
                }
                LoadMoreFooterView footerView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
                footerView.setStatus(LoadMoreFooterView.Status.GONE);

                doGetCategoryVideoList();
            }

        });
    }

    protected void doGetVideoCategories() {

        API_ServiceHome.getHomeVideoCategories(getActivity(),
                new ProgressSubscriber<List<TagValueItem>>(getActivity()) {
                    @Override
                    protected void _onNext(List<TagValueItem> resultList) {
                        SoutUtils.out("返回结果 = " + GsonUtils.toJson(resultList));
                        // A null or empty tag list leaves the tab bar unbuilt and loads no videos.
                        if (resultList == null || resultList.isEmpty()) {
                            return;
                        }
                        initIndicator(resultList);
                    }

                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    }
                }, false, null);
    }


    /**
     * Shows the cached engage-ad image. While no ad is known, it reads the image path and target
     * URL from the find-data preferences; if neither the image nor the find data exists, it posts
     * an event asking for the find data. Once existEngageAd is true, later calls only reload the
     * image from the stored path.
     */
    protected void refreshEngageAd() {

        if (getActivity() instanceof CategoryActivity) {
            return;
        }
        if (!existEngageAd) {
            //无广告
            Utils_SharedPreferences findSp = new Utils_SharedPreferences(SApplication.getContext(),
                    FinalData.FIND_DATA);
            String dataContent = findSp.getString(FinalData.FIND_DATA_CONTENT, "");
            engageAdImage = findSp.getString(FinalData.FIND_ENGAGE_AD_IMAGE_2, "");
            engageNavagte = findSp.getString(FinalData.FIND_ENGAGE_AD_NAVIGATE_2, "");

            if (!TextUtils.isEmpty(engageAdImage)) {
                existEngageAd = true;
                File file = new File(engageAdImage);

                // If the path is set but the file is missing, the view's visibility is left as it
                // was.
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    iv_engage_ad.setImageURI(uri);
                    iv_engage_ad.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.isEmpty(dataContent)) {
                EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FIND_DATA_STRUCT));
            }
        } else {
            //有广告
            File file = new File(engageAdImage);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                iv_engage_ad.setImageURI(uri);
                iv_engage_ad.setVisibility(View.VISIBLE);
            } else {
                iv_engage_ad.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Utils_Event.onEvent(getActivity(), "home2_view");
        SoutUtils.out(getClass().getSimpleName() + " onResume");
        // Each resume posts a tab-switch event with hidden set to true and then clears the
        // reward-video flag.
        OnHomeTabSwitchEvent et = new OnHomeTabSwitchEvent(true);
        et.hidden = true;
        EventBus.getDefault().post(et);
        afterRewardVideo();
    }


    @Override
    public void onPause() {
        super.onPause();
        SoutUtils.out(getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventType.unRegisterEventBus(this);
    }

    CommonNavigator commonNavigator;
    /**
     * Value of the selected tag; it is sent with every list request and also forms the preferences
     * key for that tag's page.
     */
    private String mTag;


    /**
     * 初始化indicator tab
     */
    private void initIndicator(final List<TagValueItem> tabTitles) {
        // Without tags nothing is built and mTag stays null.
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }
        mTag = tabTitles.get(0).value;
        // Resumes the first tag at its saved page, or at page 1 when none is stored.
        mCurrentPage = appSp.getInt(FinalData.CATEGORY_PAGE + mTag, 1);
        // The first page request starts before the navigator is attached, so the list can arrive
        // before the tabs are drawn.
        doGetCategoryVideoList();
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setLeftPadding(UIUtil.dip2px(getActivity(), 15));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                final CustomTitleVierw titleView = new CustomTitleVierw(context);
                titleView.setTextSize(14);
                titleView.setNormalColor(ContextCompat.getColor(
                        context, R.color.color_aaffffff));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                titleView.setBackgroundResource(R.drawable.selector_home_category_tag);

                String title = "" + tabTitles.get(index).tag;
                titleView.setText(title);

                int paddingLeft = UIUtil.dip2px(context, 15);
                int paddingTop = UIUtil.dip2px(context, 0);
                int paddingRight = UIUtil.dip2px(context, 15);
                int paddingBottom = UIUtil.dip2px(context, 0);


                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = UIUtil.dip2px(context, 5);
                params.leftMargin = UIUtil.dip2px(context, 5);
                // The first tab gets a 15 dp left margin instead of 5 dp, lining it up with the
                // navigator's left padding.
                if (index == 0) {
                    params.leftMargin = UIUtil.dip2px(context, 15);
                }

                titleView.setLayoutParams(params);

                titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                titleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Selects the tab and snaps the indicator to it with zero scroll offset,
                        // since there is no ViewPager driving the navigator.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.onPageScrolled(index, 0, 0);
                        // Switching tags sets cleanData so the next handleResultData empties the
                        // grid, and loading resumes at the new tag's saved page.
                        if (mTag != tabTitles.get(index).value) {
                            mTag = tabTitles.get(index).value;

                            cleanData = true;
                            mCurrentPage = appSp.getInt(FinalData.CATEGORY_PAGE + mTag, 1);
                            doGetCategoryVideoList();
                        }
                        // Analytics are sent on every click, including a click on the tab already
                        // selected.
                        Map<String, String> map = new HashMap<>();
                        map.put("catalog", tabTitles.get(index).tag);
                        map.put("tab_name", tabTitles.get(index).tag);
                        Utils_Event.onEvent(getActivity(), "home2_button_show_sort", map);
                        Utils_Event.onEventSelf("category_tab_click", map);
                    }
                });


                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mLayoutParams.rightMargin = UIUtil.dip2px(context, 5);
                mLayoutParams.leftMargin = UIUtil.dip2px(context, 5);

                pagerTitleView.setContentView(titleView, mLayoutParams);
                // Forwards select, deselect and swipe progress to the inner title view so its
                // colours and background follow the selection.
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.onSelected(index, totalCount);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
                    }
                });

                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                // A zero-height line draws nothing; selection shows only through the title colours
                // and background selector.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
    }

    GridLayoutManager layoutManager;
    /**
     * Set when a reward video closes, rewards or fails; afterRewardVideo resets it.
     */
    private boolean mRewardVideoOk = false;


    protected BaseTAdapter mCategoryAdapter;
    protected Utils_SharedPreferences adSp;
    protected Utils_SharedPreferences appSp;

    /**
     * One-based number of the next page to request. handleResultData advances it and wraps it back
     * to 1 after the last page.
     */
    protected int mCurrentPage = 1;
    /**
     * When true, the next handleResultData empties the grid before appending, then resets the
     * flag.
     */
    protected boolean cleanData;
    /**
     * Page held while its ads load, so msgAdHandle can append it once the batch completes.
     */
    protected VideoData resultData;
    /**
     * Ad requests of the current batch; its size is the number of callbacks msgAdHandle waits for.
     */
    protected List<BN_RequestAd> requestAds;

    /**
     * Videos and ad holders in display order. handleResultData and closeAdItem notify the adapter
     * at list index plus two.
     */
    protected List<BaseVideoItem> mVideoItemList = new ArrayList<>();
    @BindView(R.id.fl_title_tab)
    protected FrameLayout fl_title_tab;
    @BindView(R.id.indicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.recyclerview)
    protected IRecyclerView mRecyclerView;
    @BindView(R.id.ll_container)
    protected ViewGroup mLlContainer;
    @BindView(R.id.iv_rang)
    protected ImageView iv_rang;
    @BindView(R.id.iv_engage_ad)
    protected GifImageView iv_engage_ad;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    protected String engageAdImage;
    protected boolean existEngageAd;
    protected String engageNavagte;

    public static final int FROM_CATEGOTY_RECYCLE = 2;
    protected int from;

    protected void loadDrawVideoAd(VideoData resultData) {
        // Ads are only requested when ads are switched on, adInterval is positive and the page has
        // items; otherwise the page is appended straight away.
        if (AppDataManager.getInstance().isAdOpen() && adInterval > 0 && resultData.getList().size() > 0) {
            // A first page, or any page arriving at an empty grid, uses first mode with a leading
            // ad; later pages continue from the last placed ad.
            if (mVideoItemList.size() == 0 || mCurrentPage == 1) {
                if (resultData != null && resultData.getList() != null) {
                    List<VideoBean> desList = resultData.getList();
                    // A first page with only one item is shown without ads.
                    if (desList.size() > 1) {
                        if (requestAds == null) {
                            requestAds = new ArrayList<BN_RequestAd>();
                        } else {
                            // The list is emptied rather than replaced because calRequestAd in
                            // first mode adds to the existing list.
                            requestAds.clear();
                        }
                        calRequestAd(resultData, true);
                    } else {
                        handleResultData(resultData);
                    }
                }
            } else {
                calRequestAd(resultData, false);
            }
        } else {
            handleResultData(resultData);
        }
    }


    public static CategoryFragment newInstance() {
        CategoryFragment mFragment = new CategoryFragment();
        Bundle args = new Bundle();
        mFragment.setArguments(args);
        return mFragment;
    }

    protected void handleVideoListData(VideoData resultData) {
        // Kept in a field because, when ads are requested, the page is appended later from
        // msgAdHandle.
        this.resultData = resultData;
        // After the last page is handled the counter wraps back to 1 in handleResultData. The
        // next load then starts over from the first page and replaces the list.
        loadDrawVideoAd(resultData);
    }

    protected void doGetCategoryVideoList() {

        API_ServiceHome.getCategoryVideoList(getActivity(), mCurrentPage, mTag,
                new ProgressSubscriber<VideoData>(getActivity()) {
                    @Override
                    protected void _onNext(VideoData resultData) {
                        // Page-turn analytics are sent only for pages after the first.
                        if (mCurrentPage > 1) {
                            Utils_Event.onEvent(SApplication.getContext(), "home2_turn_the_page");
                            Utils_Event.onEventSelf("video_list_pull");
                        }
                        handleVideoListData(resultData);
                    }

                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                        // On failure the spinner and footer are stopped but mCurrentPage is left
                        // unchanged, so the next attempt asks for the same page.
                        mRecyclerView.setRefreshing(false);
                        ((LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }, false, null);
    }

    protected void handleResultData(VideoData resultData) {

        // The grid is emptied after a tab switch, or when page 1 arrives while old items are still
        // shown, such as after a refresh.
        if (cleanData || (mCurrentPage == 1 && !mVideoItemList.isEmpty())) {
            mVideoItemList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            cleanData = false;
        }

        if (resultData != null) {
            int itemCount = mVideoItemList.size();
            mRecyclerView.setRefreshing(false);

            List<VideoBean> dataList = resultData.getList();
            DebugLog.e("adapter ----->" + itemCount + "," + dataList.size());
            if (dataList != null) {
                mVideoItemList.addAll(dataList);
                // Inserts are reported at list index plus two, matching closeAdItem.
                mRecyclerView.getAdapter().notifyItemRangeInserted(itemCount + 2, dataList.size());
                mRecyclerView.getAdapter().notifyItemRangeChanged(itemCount + 2, dataList.size());
                mCurrentPage++;
                // Example: with 5 total pages, finishing page 5 makes the counter 6, which wraps
                // to 1.
                if (mCurrentPage > resultData.getTotalPage()) {
                    mCurrentPage = 1;
                }

                // The next page is saved per tag, so reopening the tag continues from where it
                // stopped.
                appSp.put(FinalData.CATEGORY_PAGE + mTag, mCurrentPage);
            }
            LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }



    private void afterRewardVideo() {
        // Clears the flag set by the reward callbacks.
        if (mRewardVideoOk) {
            mRewardVideoOk = false;
        }
    }

    @OnClick({R.id.iv_rang, R.id.iv_more, R.id.iv_engage_ad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_engage_ad:
                // The engage ad opens its H5 target only when a target URL was cached by
                // refreshEngageAd.
                if (!TextUtils.isEmpty(engageNavagte)) {

                    Map<String, String> map = new HashMap<>();
                    map.put("source", "home2");
                    Utils_Event.onEvent("interantive_ad_click", map);

                    H5_PageForward.h5ForwardToH5Page(getActivity(), engageNavagte, "", 2999, true);
                }
                break;
            case R.id.iv_rang:
                // The rank button only logs its click event, and only when ClickUtil.canClick()
                // allows it.
                if (ClickUtil.canClick()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("source", "home");
                    Utils_Event.onEvent("upload_ldx_click", map);
                }
                break;
            case R.id.iv_more:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdCountDownFinishEvent(OnAdCountDownFinishEvent event) {
        if (event == null) {
            return;
        }
        // Only countdowns for ad position 1 start a reward video.
        if (event.mAdPosition == 1) {

            loadRewardVideoAd();
        }


    }



    private void loadRewardVideoAd() {
        String unitId = FinalData.rv501;
        // Close, reward and error all set mRewardVideoOk. Reward and error also store today's
        // date, formatted as yyyy-MM-dd, under AD_CATEGORY_TIME in the AD_INFO preferences.
        AdSdk.getInstance().loadRewardVideoAd(getActivity(), unitId, false, new SimpleRewardVideoAdListener() {
            @Override
            public void onAdClick(String s) {
                super.onAdClick(s);
            }

            @Override
            public void onAdClose(String s) {
                super.onAdClose(s);
                mRewardVideoOk = true;
            }

            @Override
            public void onReward(String id) {
                SoutUtils.out("激励视频观看完毕 ");
                Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), "AD_INFO");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String todayTimeStr = sdf.format(new Date());
                adSp.put("AD_CATEGORY_TIME", todayTimeStr);

                mRewardVideoOk = true;
            }

            @Override
            public void onError(String s, int i, String s1) {
                super.onError(s, i, s1);
                // On error the flag is set, the date stored, and afterRewardVideo then clears the
                // flag right away.
                mRewardVideoOk = true;
                // 激励视频如果失败，也算观看过
                Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), "AD_INFO");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String todayTimeStr = sdf.format(new Date());
                adSp.put("AD_CATEGORY_TIME", todayTimeStr);

                afterRewardVideo();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_EngageAd et) {
        if (et.taskId == ET_EngageAd.TASKID_REFRESH) {
            int type = et.type;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_CategorySpecialLogic et) {
        // A refresh event only rebinds the adapter. A select event moves the navigator to pos and
        // reloads that tag from page 1; handleResultData then clears the old items, since the page
        // is 1.
        if (et.taskId == ET_CategorySpecialLogic.TASKID_CATEGORY_REFRESH) {
            mCategoryAdapter.notifyDataSetChanged();
        } else if (et.taskId == ET_CategorySpecialLogic.TASKID_SELECT_TAG_ID) {
            String tagValue = et.tagValue;
            int pos = et.pos;
            commonNavigator.onPageSelected(pos);
            commonNavigator.onPageScrolled(pos, 0, 0);
            mTag = tagValue;
            mCurrentPage = 1;
            doGetCategoryVideoList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnFavStatusChangedEvent event) {
        if (event == null) {
            return;
        }
        int index = 0;
        boolean newStatus = false;
        // The item is found with indexOf on a BaseVideoItem built from the video id, so the match
        // depends on how BaseVideoItem defines equals.
        index = mVideoItemList.indexOf(new BaseVideoItem(event.videoId));
        if (index > -1) {
            newStatus = event.newStatus;


            int likeCount = 0;
            try {
                // The count moves by one in the direction of the new status and never drops below
                // 0: "5" unfavourited gives 4, "0" gives 0. A non-numeric count is replaced by 0.
                likeCount = Integer.parseInt(mVideoItemList.get(index).likeCount);
                if (newStatus) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                likeCount = Math.max(likeCount, 0);
            } catch (Exception e) {

            }
            mVideoItemList.get(index).likeCount = "" + likeCount;

            mVideoItemList.get(index).collected = newStatus;
            mCategoryAdapter.notifyItemChanged(index);
        }
    }
}
