/*
 * Shows a category's wallpapers in a three-column paged grid and splices ads between them.
 * initData fetches one page, and loadDrawVideoAd either shows it at once or has calRequestAd queue
 * staggered ad loads. Each SDK callback posts MSG_AD_REQUEST to mHandler, and refreshAdData counts
 * those replies. Only when every reply is in does it append the page through handleResultData and
 * insert the ads. The fields page, resultData, requestAds, totalRequest and adBatch are shared
 * across these steps. onRefresh resets them and bumps adBatch so that replies from the old batch
 * are dropped.
 */
package com.quateno.activity.wallpager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.recycleview.footer.Wallpager_LoadMoreFooterView;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.my.FG_Feedback;
import com.quateno.activity.wallpager.adapter.AD_Wallpager_List;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.ad.BN_RequestAd;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.ad.SimpleDrawVideoAdListener;
import com.quateno.utils.Utils_Event;
import com.qb.adsdk.AdSdk;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FG_Wallpager_List extends FG_Tab implements OnLoadMoreListener, OnRefreshListener, AD_Wallpager_List.WallpagerItemClick {
    /**
     * Category id read from the "cateId" argument in initView; it is sent with the list request,
     * the analytics events and the detail screen.
     */
    private String cateId;
    @BindView(R.id.recyclerview)
    IRecyclerView mRecyclerView;
    protected AD_Wallpager_List mAdapter;
    protected Wallpager_LoadMoreFooterView loadMoreFooterView;

    @BindView(R.id.ll_no_data_recommend)
    protected LinearLayout mLlNoDataRecommend;

    @BindView(R.id.tv_no_comment_data)
    protected TextView mTvNoCommentData;
    @BindView(R.id.iv_no_data_recommend)
    protected ImageView mIvNoDataRecommend;
    /**
     * Ad requests planned for the current page; its size is the number of callbacks refreshAdData
     * waits for before merging.
     */
    List<BN_RequestAd> requestAds;
    /**
     * Page waiting for its ads; refreshAdData returns early while it is null and clears it once
     * merged.
     */
    protected BN_WallpagerBody resultData;
    int currentPlaqueShowCount = 0;
    int adInterval = 0;
    int adStartOffset = 0;
    /**
     * Loaded draw-video ads not yet placed; refreshAdData takes them from index 0, one per planned
     * slot.
     */
    protected List<AdSdk.DrawVideoAd> requestDrawAds = new ArrayList<>();
    protected List<AdSdk.NativeExpressAd> requestNativeAds = new ArrayList<>();
    protected int totalRequest = 0;
    /**
     * Generation counter captured by each ad request; a callback only posts MSG_AD_REQUEST if
     * adBatch still equals the value captured, so onRefresh's increment silences older callbacks.
     */
    protected int adBatch = 0;

    public static final int MSG_AD_REQUEST = 51;
    protected Utils_SharedPreferences adSp;
    /**
     * Runs on mHandler once per ad callback, so a page with three planned requests is merged on
     * the third call, whether the ads loaded or failed.
     */
    protected synchronized void refreshAdData() {
        try {
            if (requestAds == null) {
                return;
            }
            if (resultData==null) return;
            int requestCount = requestAds.size();
            // This counts callbacks; it is reset to 0 after the batch is merged, in onRefresh, and
            // also in calRequestAd for later pages.
            totalRequest++;
            // 所有广告请求都返回后才插入数据
            if (totalRequest == requestCount) {
                totalRequest = 0;
                // The page items are appended first so that ad positions computed below index into
                // the combined list.
                handleResultData(resultData.getList());
                for (BN_RequestAd requestAd : requestAds) {
                    boolean isDraw = requestAd.isDraw();
                    int adCount = requestAd.getCount();
                    for (int i = 0; i < adCount; i++) {
                        // On page 1 fetchLastAdPos returns -1, so the first ad goes to index 2,
                        // the third grid cell.
                        int lastPos = fetchLastAdPos(page == 1);
                        int currentLastAdPos;
                        if (lastPos != -1) {
                            // Later ads go adInterval + 1 after the last native ad, e.g. last ad
                            // at 5 and adInterval 8 gives index 14; if that would pass the list
                            // end, the whole merge stops here and resultData stays set.
                            if (lastPos + adInterval > (mVideoItemList.size() - 1))
                                return;
                            currentLastAdPos = lastPos + adInterval + 1;
                        } else {
                            currentLastAdPos = 2;
                        }
                        if (isDraw) {
                            BN_Wallpager videoBean = new BN_Wallpager();
                            // When the pool is empty (request failed) the slot is skipped and no
                            // placeholder is added.
                            if (requestDrawAds.size() > 0) {
                                videoBean.mDrawVideoAd = requestDrawAds.get(0);
                                requestDrawAds.remove(0);
                                mVideoItemList.add(currentLastAdPos, videoBean);
                                mAdapter.notifyItemRangeInserted(currentLastAdPos, 1);
                                mAdapter.notifyItemRangeChanged(currentLastAdPos, mVideoItemList.size() - 1 - currentLastAdPos);
                            }
                        } else {
                            BN_Wallpager videoBean = new BN_Wallpager();
                            if (requestNativeAds.size() > 0) {
                                videoBean.mExpressAd = requestNativeAds.get(0);
                                requestNativeAds.remove(0);
                                mVideoItemList.add(currentLastAdPos, videoBean);
                                mAdapter.notifyItemRangeInserted(currentLastAdPos, 1);
                                mAdapter.notifyItemRangeChanged(currentLastAdPos, mVideoItemList.size() - 1 - currentLastAdPos);
                            }
                        }
                    }
                }
                // Clearing resultData makes any further callbacks for this page return early at
                // the null check.
                resultData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans backwards for the newest item holding a native express ad; returns -1 on the first
     * page, on an empty list, or when none is found.
     */
    protected int fetchLastAdPos(boolean isFirst) {
        int currentLastAdPos = -1;
        if (isFirst) {
            return currentLastAdPos;
        }
        if (mVideoItemList.size() == 0) return currentLastAdPos;
        for (int i = mVideoItemList.size() - 1; i >= 0; i--) {
            if (mVideoItemList.get(i).mExpressAd != null) {
                currentLastAdPos = i;
                break;
            }
        }
        return currentLastAdPos;
    }

    /**
     * Plans how many ads a page gets and schedules their loads; isFirst also adds one leading
     * request flagged as first.
     */
    protected void calRequestAd(BN_WallpagerBody resultData, boolean isFirst) {
        int showAdCount = 0;
        int lastPos = fetchLastAdPos(isFirst);
        List<BN_Wallpager> videoBeans = resultData.getList();
        if (lastPos != -1) {
            // Only when the next slot (lastPos + adInterval) lies inside old plus new items does
            // the count span from the last ad to the new end; e.g. size 10, lastPos 5, 10 new
            // items, adInterval 8: 13 < 19, so showAdCount = 15.
            if (lastPos + adInterval < (mVideoItemList.size() - 1 + videoBeans.size())) {
                showAdCount = (mVideoItemList.size() - lastPos + videoBeans.size());
            }
        } else {
            showAdCount = videoBeans.size();
        }
        int resultAdCount = 0;
        if (isFirst) {
            // adInterval is above zero here because loadDrawVideoAd returns earlier otherwise; on
            // the first page two cells before the first ad are subtracted, e.g. 10 items and
            // interval 8 give (10 - 2) / 8 = 1 extra request.
            resultAdCount = (showAdCount - 2) / adInterval;
        } else {
            resultAdCount = (showAdCount) / adInterval;
        }
        if (isFirst) {
            if (requestAds == null) {
                requestAds = new ArrayList<>();
            }
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setDraw(false);
            requestAd.setCount(1);
            requestAd.setFrist(true);
            requestAds.add(requestAd);

            currentPlaqueShowCount++;
        } else {
            // Later pages start a fresh request list and reply counter instead of appending to the
            // first page's list.
            totalRequest = 0;
            requestAds = new ArrayList<>();
        }
        for (int i = 0; i < resultAdCount; i++) {
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setCount(1);
            requestAds.add(requestAd);
            currentPlaqueShowCount++;
        }


        // Requests fire 50 ms apart starting at 100 ms, e.g. two requests run at 100 ms and 150
        // ms; each later lands in refreshAdData via mHandler.
        for (int i = 0; i < requestAds.size(); i++) {
            BN_RequestAd requestAd1 = requestAds.get(i);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVideoAds(requestAd1.getCount(), requestAd1.isFrist(), requestAd1.isDraw());
                }
            }, (100 + 50 * i));
        }

        // With nothing to request no callback will ever arrive, so the page is shown directly.
        if (requestAds != null && requestAds.size() == 0) {
            handleResultData(resultData.getList());
        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the fragment; onRefresh clears its pending runnables and messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AD_REQUEST) {
                refreshAdData();
            }
        }
    };

    /**
     * Both success and error post one MSG_AD_REQUEST, so each request counts once toward
     * refreshAdData's total; loaded ads are pooled before the message is sent.
     */
    protected synchronized void requestDrawAd(String drawUnitId, int multiDrawVideoCount) {
        final int batch = adBatch;
        AdSdk.getInstance().loadDrawVideoAd(getActivity(), drawUnitId, multiDrawVideoCount, new SimpleDrawVideoAdListener() {
            @Override
            public void onError(String s, int i, String s1) {
                super.onError(s, i, s1);
                Message msg = new Message();
                msg.what = MSG_AD_REQUEST;
                if (batch == adBatch) mHandler.sendMessage(msg);
                DebugLog.e("onError--draw" + s + "," + i + "," + s1);
            }

            @Override
            public void onAdLoad(List<AdSdk.DrawVideoAd> list) {
                super.onAdLoad(list);
                requestDrawAds.addAll(list);
                Message msg = new Message();
                msg.what = MSG_AD_REQUEST;
                if (batch == adBatch) mHandler.sendMessage(msg);
            }

        });
    }

    protected synchronized void requestNativeAd(String unitId, int nativeCount) {
        final int batch = adBatch;
        // Ad width is half of the screen width minus 32 times the value from getDensityDpi,
        // converted to dp; e.g. 1080 px with a factor of 3 gives (1080 - 96) / 2 = 492 px.
        int loadSize = (int) (Utils_Screen.getScreenWidth(getActivity()) - Utils_Screen.getDensityDpi(getActivity()) * 32);
        loadSize = loadSize / 2;
        int loadSize_dp = Utils_Screen.px2dip(getActivity(), loadSize);
        AdSdk.getInstance().loadNativeExpressAd(getActivity(), unitId, loadSize_dp, nativeCount, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onError(String s, int i, String s1) {
                Message msg = new Message();
                msg.what = MSG_AD_REQUEST;
                if (batch == adBatch) mHandler.sendMessage(msg);
                DebugLog.e("onError--native" + s + "," + i + "," + s1);
            }

            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
                requestNativeAds.addAll(list);
                Message msg = new Message();
                msg.what = MSG_AD_REQUEST;
                if (batch == adBatch) mHandler.sendMessage(msg);
            }

            @Override
            public void onAdShow(String s) {

            }

            @Override
            public void onAdClose(String s) {
                // A closed ad is removed from the grid by its id.
                closeAdItem(s);
            }

            @Override
            public void onAdClick(String s) {
                DebugLog.e("dj", "mon sdk set usingreason complete");
            }
        });
    }


    /**
     * Removes the first list item whose draw or native ad id equals s; the adapter notifications
     * are offset by 2, the same shift handleResultData uses with mRecyclerView.getAdapter().
     */
    protected void closeAdItem(String s) {
        for (int i = 0; i < mVideoItemList.size(); i++) {
            BN_Wallpager bn_video = mVideoItemList.get(i);
            if (bn_video.mDrawVideoAd != null || bn_video.mExpressAd != null) {
                if (bn_video.mDrawVideoAd != null) {
                    AdSdk.DrawVideoAd adn_video = bn_video.mDrawVideoAd;
                    if (adn_video.getId().equals(s)) {
                        mVideoItemList.remove(i);
                        mRecyclerView.getAdapter().notifyItemRemoved(i + 2);
                        mRecyclerView.getAdapter().notifyItemRangeChanged(i + 2, mVideoItemList.size() - i);
                        return;
                    }
                } else {
                    AdSdk.NativeExpressAd adn_video = bn_video.mExpressAd;
                    if (adn_video.getId().equals(s)) {
                        mVideoItemList.remove(i);
                        mRecyclerView.getAdapter().notifyItemRemoved(i + 2);
                        mRecyclerView.getAdapter().notifyItemRangeChanged(i + 2, mVideoItemList.size() - i);
                        return;
                    }
                }
            }
        }

    }


    /**
     * Picks one of two ad unit ids depending on whether this is the leading first-page request.
     */
    protected synchronized void refreshVideoAds(int adCount, boolean isFirst, boolean isDraw) {
        try {
            String unitId;
            if (isFirst) {
                unitId = FinalData.l606;
            } else {
                unitId = FinalData.l605;
            }
            fetchDrawAds(unitId, isDraw, adCount);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while starting the load still posts MSG_AD_REQUEST so the reply count can
            // reach its target and the page is not left unshown.
            Message msg = new Message();
            msg.what = MSG_AD_REQUEST;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Caps a single load at 3 ads; a count of 5 requests only 3.
     */
    protected void fetchDrawAds(String unitId, boolean isDraw, int count) {
        int requestCount;
        if (count > 3) {
            requestCount = 3;
        } else {
            requestCount = count;
        }
        if (isDraw) {
            requestDrawAd(unitId, requestCount);
        } else {
          requestNativeAd(unitId,requestCount);
        }
    }

    /**
     * Entry point after a page arrives: with ads off, no interval, or an empty page, items are
     * shown without ads.
     */
    protected void loadDrawVideoAd(BN_WallpagerBody resultData) {
        if (!AppDataManager.getInstance().isAdOpen()) {
            handleResultData(resultData.getList());
            return;
        }
        if (adInterval <= 0 || resultData.getList().size() <= 0) {
            handleResultData(resultData.getList());
            return;
        }
        // A refresh keeps old items until handleResultData clears them, so page == 1 is what marks
        // the first page then.
        boolean isFirst = mVideoItemList.size() == 0;
        boolean isHomeNormal = mVideoItemList.size() == 0 || page == 1;
        if (isFirst || isHomeNormal) {
            if (resultData != null && resultData.getList() != null) {
                List<BN_Wallpager> videoBeans = resultData.getList();
                // A first page with a single item gets no ads.
                if (videoBeans.size() > 1) {
                    if (requestAds == null) {
                        requestAds = new ArrayList<>();
                    } else {
                        requestAds.clear();
                    }
                    calRequestAd(resultData, true);
                } else {
                    handleResultData(videoBeans);
                }
            }
        } else {
            calRequestAd(resultData, false);
        }
    }

    /**
     * Next page to request; handleResultData increments it after every response, including empty
     * ones.
     */
    protected int page = 1;
    protected int pageSize = 10;

    /**
     * Stores the category id in the fragment arguments, where initView reads it back.
     */
    public static FG_Wallpager_List newInstance(String cate_id) {
        FG_Wallpager_List fg = new FG_Wallpager_List();
        Bundle b = new Bundle();
        b.putString("cateId", cate_id);
        fg.setArguments(b);
        return fg;
    }

    protected View initViewLayout(ViewGroup container) {
        View baseView = bindView(R.layout.fg_show_collect, container);
        View rootView = addChildView(baseView, "");
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = initViewLayout(container);

        // Ad settings come from a cached JSON config; a missing cache, null params or a parse
        // failure leave adInterval at 0, which turns ads off in loadDrawVideoAd.
        adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        Gson gson = new Gson();
        String adCacheJson = adSp.getString(FinalData.AD_FILE_CONTENT, "");

        try {
            if (!TextUtils.isEmpty(adCacheJson)) {
                BN_AdConfig result = gson.fromJson(adCacheJson, BN_AdConfig.class);
                BN_AdConfig.ParamsBean params = result.getParams();


                if (params != null) {
                    BN_AdConfig.ParamsBean.F5Bean f5 = params.getF5();
                    if (f5 != null) {
                        adStartOffset = Integer.parseInt(f5.getY_3());
                        // Interval = offset y_3 plus the cells visible on screen; e.g. height
                        // 2340, factor 3, status bar 72: 2340 - 405 - 72 = 1863, rows of 930 give
                        // 2 full rows plus a partial one, so showCount 6, and y_3 of 4 gives
                        // adInterval 10.
                        int screenHeight = (int) (Utils_Screen.getScreenHeight(getActivity()) - Utils_Screen.getDensityDpi(getActivity())*135- Utils_Screen.getStatusHeight(getActivity()));
                        int wallpagerLineHeight = (int) (Utils_Screen.getDensityDpi(getActivity())*310);
                        int showLineCount = screenHeight/wallpagerLineHeight;
                        int showlastCount = screenHeight%wallpagerLineHeight;
                        int lastLine = showlastCount!=0?1:0;
                        int showCount = (lastLine+showLineCount)*2;
                        DebugLog.e("showCount ----> "+showCount);
                        adInterval = adStartOffset + showCount;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView needs the bound views and runs initData, so it comes after the layout is
        // inflated and adInterval is known.
        initView();
        return rootView;
    }

    protected void setWallpagerEndView(){
        loadMoreFooterView.setEndViewUI(true);
    }

    protected void initView() {
        Bundle b = getArguments();
        if (b != null) {
            cateId = b.getString("cateId");
        }
        // The footer doubles as a link: tapping it opens the feedback screen.
        loadMoreFooterView = (Wallpager_LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        setWallpagerEndView();
        // The adapter shares mVideoItemList, so the list changes made in this class are what it
        // shows once notified.
        mAdapter = new AD_Wallpager_List((AC_Base) getActivity(), mVideoItemList,this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mRecyclerView.setIAdapter(mAdapter);

        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        loadMoreFooterView.setOnFootClickListener(new Wallpager_LoadMoreFooterView.OnFootClickListener() {
            @Override
            public void onFooterClick(View v) {
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Feedback.class.getName(), "");
                startActivity(intent);
            }
        });

        //统计壁纸分类被打开次数
        Map<String,String> value = new HashMap<>();
        value.put("category_id",cateId);
        Utils_Event.onEvent(getActivity(),"wallpaper_view", value);


        initData();
    }

    private List<BN_Wallpager> mVideoItemList = new ArrayList<>();

    @Override
    public void onLoadMore() {
        // Loads the next page only when the footer allows it and something is already shown, so an
        // empty grid never pages.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(Wallpager_LoadMoreFooterView.Status.LOADING);
            initData();
        }
    }

    protected void initData() {
        API_ServiceHome.wallpagerList(getContext(), cateId, page, pageSize, new ProgressSubscriber<BN_WallpagerBody>(getActivity()) {
            @Override
            protected void _onNext(BN_WallpagerBody bnWallpagerBody) {
                // Kept in resultData so refreshAdData can merge it after the ad replies arrive.
                resultData = bnWallpagerBody;
                bnWallpagerBody.getList();
                loadDrawVideoAd(bnWallpagerBody);
                if (page>1){
                    Utils_Event.onEvent(SApplication.getContext(),"wallpaper_turn_the_page");
                }
            }

            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(Wallpager_LoadMoreFooterView.Status.GONE);
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Appends or, on page 1, replaces the grid items, then advances page and sets the footer and
     * empty-state views.
     */
    private void handleResultData(List<BN_Wallpager> wallpagerList) {
        if (wallpagerList != null) {
            mRecyclerView.setRefreshing(false);
            int currentCount = 0;
            if (page == 1) {
                // The clear is notified before the new items are added so the old rows are dropped
                // first.
                mVideoItemList.clear();
                currentCount = mVideoItemList.size();
                mAdapter.notifyDataSetChanged();
                mVideoItemList.addAll(wallpagerList);
            } else {
                currentCount = mVideoItemList.size();
                mVideoItemList.addAll(wallpagerList);
            }
            // Insert notifications go through the wrapping adapter at currentCount + 2, e.g. 10
            // shown items and 10 new ones notify positions 12 to 21.
            mRecyclerView.getAdapter().notifyItemRangeInserted(currentCount+2, wallpagerList.size());
            mRecyclerView.getAdapter().notifyItemRangeChanged(currentCount+2, wallpagerList.size());
        }
        page++;
        // A null or empty page marks the end of the list; page has still been incremented.
        if (wallpagerList == null || wallpagerList.isEmpty()) {
            loadMoreFooterView.setStatus(Wallpager_LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(Wallpager_LoadMoreFooterView.Status.GONE);
        }
        // The empty-state view replaces the grid only when the adapter holds no items at all.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            mLlNoDataRecommend.setVisibility(View.VISIBLE);
            mTvNoCommentData.setText(getResources().getString(R.string.no_more_data));
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mLlNoDataRecommend.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (requestAds != null) {
            requestAds.clear();
        }
        totalRequest = 0;
        adBatch++;
        mHandler.removeCallbacksAndMessages(null);
        loadMoreFooterView.setStatus(Wallpager_LoadMoreFooterView.Status.GONE);
        initData();
    }

    @Override
    public void wallPagerClick(int pos) {
        List<BN_Wallpager> wallpagers = mAdapter.getData();
        if (wallpagers.get(pos).mDrawVideoAd != null || wallpagers.get(pos).mExpressAd != null) {
            return;
        }
        Map<String,String> value = new HashMap<>();
        value.put("wallpaper_id",wallpagers.get(pos).getId());
        Utils_Event.onEvent(getActivity(),"wallpaper_click_wallpaper", value);
        Gson gson = new Gson();
        String s = gson.toJson(wallpagers);
        userSharedPreferences.put(FinalData.WALLPAGER_LIST_DATA_PREVIEW,s);
        forwardDetail(pos);
    }

    /**
     * Passes page - 1, the last page loaded since page is advanced after each response, clamped at
     * 0.
     */
    protected void forwardDetail(int pos){
        FragmentActivity activity = getActivity();
        Intent intent = AC_ContainFGBase.createIntent(activity, FG_Wallpager_Detail_Recycle.class.getName(), "", FG_Wallpager_Detail_Recycle.createBundle(pos,(page-1)<0?0:page-1,cateId));
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计壁纸分类被打开次数
        Map<String,String> value = new HashMap<>();
        value.put("category_id",cateId);
        Utils_Event.onEvent(getActivity(),"wallpaper_view", value);
    }

}
