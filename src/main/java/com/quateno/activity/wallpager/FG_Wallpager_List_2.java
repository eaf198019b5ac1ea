/*
 * Shows one wallpaper category as a paged three-column grid and mixes ad cells into it. initData
 * fetches a page for cateId and page. Each result first goes to loadDrawVideoAd, which works out
 * how many ads the new rows should carry and schedules one request per ad. handleResultData then
 * appends the rows and advances page. Each ad request runs asynchronously through refreshVideoAds,
 * fetchDrawAds and the SDK loaders, whose callbacks fill the requestDrawAds or requestNativeAds
 * pools and call refreshAdData to splice ads into mVideoItemList, the list the adapter also reads.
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
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.quateno.activity.FG_Tab;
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

/**
 * Serves as the grid's load-more and pull-to-refresh listener and as the adapter's click callback,
 * so all three kinds of event return to this fragment.
 */
public class FG_Wallpager_List_2 extends FG_Tab implements OnLoadMoreListener, OnRefreshListener, AD_Wallpager_List.WallpagerItemClick {
    @BindView(R.id.recyclerview)
    IRecyclerView mRecyclerView;
    @BindView(R.id.iv_no_data_recommend)
    ImageView mIvNoDataRecommend;
    @BindView(R.id.tv_no_comment_data)
    TextView mTvNoCommentData;
    @BindView(R.id.ll_no_data_recommend)
    LinearLayout mLlNoDataRecommend;
    private String cateId;
    protected AD_Wallpager_List mAdapter;
    protected LoadMoreFooterView loadMoreFooterView;
    /**
     * Body of the most recent successful page fetch, replaced on every _onNext.
     */
    protected BN_WallpagerBody resultData;
    /**
     * Incremented once for every ad request calRequestAd queues, including the first-screen one.
     */
    int currentPlaqueShowCount = 0;
    /**
     * Number of grid cells between consecutive ads, set once in onCreateView. It stays 0 when no
     * ad config is saved; loadDrawVideoAd then skips ads entirely, which also keeps calRequestAd
     * from dividing by zero.
     */
    int adStep = 0;
    /**
     * Extra gap read from the saved ad config and added to the count of on-screen cells to form
     * adStep.
     */
    int adOffset = 0;
    /**
     * Ads loaded by the SDK but not yet placed; refreshAdData always takes from the front of these
     * pools.
     */
    protected List<AdSdk.DrawVideoAd> requestDrawAds = new ArrayList<>();
    protected List<AdSdk.NativeExpressAd> requestNativeAds = new ArrayList<>();
    protected int totalRequest = 0;
    /**
     * Staggers ad requests via postDelayed and receives the MSG_AD_REQUEST message that
     * refreshVideoAds sends when building a request throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AD_REQUEST: {
                    break;
                }
            }
        }
    };
    /**
     * Requests built for the current page. They are cleared and refilled for page 1 and replaced
     * by a new list for later pages.
     */
    List<BN_RequestAd> requestAds;
    protected Utils_SharedPreferences adSp;
    public static final int MSG_AD_REQUEST = 51;

    /**
     * Runs from an SDK load callback and inserts up to requestAd.getCount() pooled ads into the
     * shared list. Each insert is placed adStep cells after the newest native ad, so the ads it
     * places step down the list one after another.
     */
    protected synchronized void refreshAdData(BN_RequestAd requestAd) {
        try {
            boolean isDraw = requestAd.isDraw();
            int requestAdCount = requestAd.getCount();
            for (int i = 0; i < requestAdCount; i++) {
                // When page is 1, or no native ad is in the list yet, the slot falls back to index
                // 2, the third cell. Otherwise the slot is adStep past the last native ad: with
                // the last ad at 12 and adStep 12, the next goes to 24.
                int resultIndex = fetchLastAdPos( page == 1);
                int firstShowPos = 2;
                if (resultIndex != -1) {
                    // If that slot falls past the end of the list, the method returns and any ads
                    // left in the pools wait for a later call.
                    if (adStep + resultIndex > mVideoItemList.size() - 1) {
                        return;
                    }
                    firstShowPos = adStep + resultIndex;
                }

                if (isDraw) {
                    BN_Wallpager videoBean = new BN_Wallpager();
                    // An empty pool skips this slot rather than inserting a blank cell.
                    if (requestDrawAds.size() > 0) {
                        videoBean.mDrawVideoAd = requestDrawAds.get(0);
                        requestDrawAds.remove(0);
                    } else {
                        continue;
                    }
                    mVideoItemList.add(firstShowPos, videoBean);
                    mAdapter.notifyItemRangeInserted(firstShowPos, 1);
                    mAdapter.notifyItemRangeChanged(firstShowPos, 1);
                } else {
                    BN_Wallpager videoBean = new BN_Wallpager();
                    if (requestNativeAds.size() > 0) {
                        videoBean.mExpressAd = requestNativeAds.get(0);
                        requestNativeAds.remove(0);
                    } else {
                        continue;
                    }
                    mVideoItemList.add(firstShowPos, videoBean);
                    mAdapter.notifyItemRangeInserted(firstShowPos, 1);
                    mAdapter.notifyItemRangeChanged(firstShowPos, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans from the end of the list and returns the index of the last native express ad cell.
     * Draw video ad cells are not counted. It returns -1 when isFirst is true or no such cell
     * exists.
     */
    protected int fetchLastAdPos(boolean isFirst) {
        int resultIndex = -1;
        if (isFirst) return resultIndex;
        if (mVideoItemList.size() != 0) {
            for (int i = mVideoItemList.size() - 1; i >= 0; i--) {
                if (mVideoItemList.get(i).mExpressAd != null) {
                    resultIndex = i;
                    break;
                }
            }
        }
        return resultIndex;
    }

    /**
     * Runs before handleResultData appends the new page, so mVideoItemList still holds only the
     * earlier rows. It counts the cells that need ads and queues one request per ad.
     */
    protected void calRequestAd(BN_WallpagerBody contentBean, boolean isFirst) {
        int resultIndex = fetchLastAdPos(isFirst);
        List<BN_Wallpager> modelList = contentBean.getList();
        int showViewCount = 0;
        if (resultIndex != -1) {
            // If the next ad slot still falls inside the old rows, only the new page counts.
            // Otherwise the old rows after the last ad count as well: with 20 old rows, the last
            // ad at 12, adStep 12 and 20 new rows, that gives 20-1-12+20 = 27.
            if (adStep + resultIndex < mVideoItemList.size() - 1) {
                showViewCount = modelList.size();
            } else {
                showViewCount = mVideoItemList.size() - 1 - resultIndex + modelList.size();
            }
        } else {
            showViewCount = modelList.size();
        }

        int adCount = 0;
        if (isFirst) {
            // The first three cells are left out here because the first-screen ad covers them: 20
            // rows with adStep 12 give (20-3)/12 = 1 extra ad. On later pages, the 27 cells above
            // give 27/12 = 2.
            adCount = (showViewCount - 3) / adStep;
        } else {
            adCount = showViewCount / adStep;
        }

        if (isFirst) { //第一屏广告
            if (requestAds == null) {
                requestAds = new ArrayList<>();
            }
            // The first-screen request is a single native ad flagged first, which makes
            // refreshVideoAds choose the FinalData.l606 unit id.
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setDraw(false);
            requestAd.setCount(1);
            requestAd.setFrist(true);
            requestAds.add(requestAd);
            currentPlaqueShowCount++;
        } else { //除了第一屏广告
            totalRequest = 0;
            // Later pages start a new request list, so requests from earlier pages are not fired
            // again.
            requestAds = new ArrayList<>();
        }

        for (int i = 0; i < adCount; i++) {
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setCount(1);
            requestAds.add(requestAd);
            currentPlaqueShowCount++;
        }

        // Request i fires 100 + i*50 ms later (100, 150, 200 ms …), so SDK loads start one after
        // another instead of at once.
        for (int i = 0; i < requestAds.size(); i++) {
            final BN_RequestAd pendingRequestAd = requestAds.get(i);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVideoAds(pendingRequestAd);
                }
            }, 100 + i * 50);
        }
    }

    //    查询Draw视频广告
    protected synchronized void requestDrawAd(final BN_RequestAd requestAd) {
        // The unit id and count were already set by refreshVideoAds and fetchDrawAds; this method
        // relies on that order of calls.
        String unitDrawId = requestAd.getUntiId();
        final int drawCount = requestAd.getCount();
        AdSdk.getInstance().loadDrawVideoAd(getActivity(), unitDrawId, drawCount, new SimpleDrawVideoAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.DrawVideoAd> drawVideoAds) {
                super.onAdLoad(drawVideoAds);
                // Loaded ads are pooled first; refreshAdData then places as many as it finds room
                // for.
                requestDrawAds.addAll(drawVideoAds);
                refreshAdData(requestAd);
            }

            @Override
            public void onError(String error, int code, String msg) {
                super.onError(error, code, msg);
                DebugLog.e("onError--draw" + error + "," + code + "," + msg);

            }
        });
    }

    //    查询信息流广告
    protected synchronized void requestNativeAd(final BN_RequestAd requestAd) {
        String unitNativeId = requestAd.getUntiId();
        final int nativeCount = requestAd.getCount();
        // Cell width is a third of the screen width after subtracting 38 times the Utils_Screen
        // density value. For a 1080 px screen and a value of 3, that is (1080-114)/3 = 322 px,
        // which is then converted to dip for the SDK.
        int scrennWidth = (int) (Utils_Screen.getScreenWidth(getActivity()) - Utils_Screen.getDensityDpi(getActivity()) * 38) / 3;
        int width = Utils_Screen.px2dip(getActivity(), scrennWidth);

        AdSdk.getInstance().loadNativeExpressAd(getActivity(), unitNativeId, width, nativeCount, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdShow(String id) {
            }

            @Override
            public void onAdClick(String id) {
            }

            @Override
            public void onAdClose(String id) {
                // A closed ad has its cell removed from the grid by its SDK id.
                closeAdItem(id);
            }

            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> nativeExpressAds) {
                requestNativeAds.addAll(nativeExpressAds);
                refreshAdData(requestAd);
            }

            @Override
            public void onError(String error, int code, String msg) {
                DebugLog.e("onError--native" + error + "," + code + "," + msg);
            }
        });
    }

    /**
     * Removes the first cell holding an ad with this id and stops. Cells without an ad are
     * skipped, so wallpapers are never removed.
     */
    protected void closeAdItem(String id) { //移除广告列表item
        for (int i = 0; i < mVideoItemList.size(); i++) {
            BN_Wallpager videoBean = mVideoItemList.get(i);
            if (videoBean.mDrawVideoAd == null && videoBean.mExpressAd == null) {
                continue;
            }
            if (videoBean.mDrawVideoAd != null) {
                if (videoBean.mDrawVideoAd.getId().equals(id)) {
                    mVideoItemList.remove(i);
                    // Adapter positions are the list index plus 2, the same offset
                    // handleResultData uses.
                    mRecyclerView.getAdapter().notifyItemRemoved(i + 2);
                    mRecyclerView.getAdapter().notifyItemRangeChanged(i + 2, mVideoItemList.size() - i);
                    break;
                }
            } else {
                if (videoBean.mExpressAd.getId().equals(id)) {
                    mVideoItemList.remove(i);
                    mRecyclerView.getAdapter().notifyItemRemoved(i + 2);
                    mRecyclerView.getAdapter().notifyItemRangeChanged(i + 2, mVideoItemList.size() - i);
                    break;
                }
            }
        }
    }

    /**
     * Picks the unit id from the first flag, FinalData.l606 for the first-screen request and
     * FinalData.l605 otherwise, stores it on the request, then starts the load.
     */
    protected synchronized void refreshVideoAds(BN_RequestAd requestAd) {
        int adCount = requestAd.getCount();
        boolean frist = requestAd.isFrist();
        boolean isDraw = requestAd.isDraw();
        try {
            String adId;
            if (frist) {
                adId = FinalData.l606;
                requestAd.setUntiId(adId);
            } else {
                adId = FinalData.l605;
                requestAd.setUntiId(adId);
            }
            fetchDrawAds(requestAd);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes a MSG_AD_REQUEST message to mHandler instead of reaching the
            // delayed Runnable.
            Message message = new Message();
            message.what = MSG_AD_REQUEST;
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
        }
    }

    //    广告拉取
    protected void fetchDrawAds(BN_RequestAd requestAd) {
        String untiId = requestAd.getUntiId();
        boolean isDraw = requestAd.isDraw();
        int count = requestAd.getCount();
        // Caps each SDK load at 3 ads; a count of 5 is sent as 3.
        count = count > 3 ? 3 : count;
        requestAd.setCount(count);
        if (isDraw) {
            requestDrawAd(requestAd);
        } else {
            requestNativeAd(requestAd);
        }
    }

    /**
     * Plans ads for a newly fetched page, but only when ads are switched on, adStep is positive
     * and the page has rows.
     */
    private void loadDrawVideoAd(BN_WallpagerBody body) { // 根据列表数据请求广告

        if (AppDataManager.getInstance().isAdOpen()) {
            if (adStep > 0) {
                List<BN_Wallpager> videoBeans = body.getList();
                if (videoBeans.size() > 0) {
                    // An empty list means the first load, so both the first load and a refresh
                    // (page 1) take the first-screen path.
                    boolean isFirst = mVideoItemList.size() == 0;
                    if (isFirst || page == 1) { //首次进来或刷新数据
                        if (body != null && body.getList() != null) {
                            List<BN_Wallpager> modelList = body.getList();
                            // A first page with only one row gets no ads at all.
                            if (modelList.size() > 1) { //首次数据条数大于1
                                if (requestAds==null){
                                    requestAds = new ArrayList<>();
                                }else{
                                    requestAds.clear();
                                }
                                calRequestAd(body, true);
                            }
                        }
                    } else { // 不处于第一页，操作的话
                        calRequestAd(body, false);
                    }
                }
            }
        }
    }

    /**
     * Stores the category id in the arguments, where initView reads it back.
     */
    public static FG_Wallpager_List_2 newInstance(String cateId) {
        FG_Wallpager_List_2 fragment = new FG_Wallpager_List_2();
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.fg_show_collect, container);
        view = addChildView(view, "");
        // Reads the saved ad config JSON. An empty value leaves adOffset and adStep at 0, which
        // turns ads off for this fragment.
        adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        Gson gson = new Gson();
        String adJson = adSp.getString(FinalData.AD_FILE_CONTENT, "");
        if (!TextUtils.isEmpty(adJson)) {
            BN_AdConfig adConfig = gson.fromJson(adJson, BN_AdConfig.class);
            BN_AdConfig.ParamsBean paramsBean = adConfig.getParams();
            if (paramsBean != null) {
                BN_AdConfig.ParamsBean.F5Bean f5Bean = paramsBean.getF5();
                if (f5Bean != null) {
                    adOffset = Integer.parseInt(f5Bean.getY_3());
                    // Usable height is the screen height minus 105 density units and the status
                    // bar; each grid row is 230 density units tall. With a 2340 px screen, a value
                    // of 3 and a 72 px status bar: 1953/690 rounds up to 3 rows, that is 9 cells,
                    // so adOffset 3 gives adStep 12.
                    int screenHeight = (int) (Utils_Screen.getScreenHeight(getActivity()) - Utils_Screen.getDensityDpi(getActivity()) * 105 - Utils_Screen.getStatusHeight(getActivity()));
                    int videoHeigh = (int) (Utils_Screen.getDensityDpi(getActivity()) * 230);
                    int rowNum = screenHeight / videoHeigh;
                    int temp = screenHeight % videoHeigh;
                    if (temp != 0) {
                        rowNum += 1;
                    }
                    int showCount = rowNum * 3;
                    DebugLog.e("showCount2 ----> " + showCount);
                    adStep = adOffset + showCount;
                }
            }
        }
        // initView starts the first fetch, so adStep must already be set by this point.
        initView();
        return view;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateId = bundle.getString("cateId");
        }
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        // The adapter gets the same list object, so later changes to mVideoItemList reach the grid
        // once the notify calls run.
        mAdapter = new AD_Wallpager_List((AC_Base) getActivity(), mVideoItemList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setIAdapter(mAdapter);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        Map<String, String> params = new HashMap<>();
        params.put("category_id", cateId);
        Utils_Event.onEvent(getActivity(), "wallpaper_view", params);
        initData();
    }

    @Override
    public void onLoadMore() {
        // Only loads when the footer allows it and the grid already has items, so an empty grid
        // cannot trigger paging.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            initData();
        }
    }

    private void initData() {
        // Fetches pageSize rows of page for cateId and ties the request to the fragment lifecycle
        // events.
        API_ServiceHome.wallpagerList(getContext(), cateId, page, pageSize, new ProgressSubscriber<BN_WallpagerBody>(getActivity()) {
            @Override
            protected void _onNext(BN_WallpagerBody videoBody) {
                resultData = videoBody;
                List<BN_Wallpager> modelList = videoBody.getList();
                // Ads are planned before handleResultData runs, because calRequestAd measures the
                // list before the new rows are added.
                loadDrawVideoAd(videoBody);

                if (page > 1) {
                    Utils_Event.onEvent(SApplication.getContext(), "wallpaper_turn_the_page");
                }
                handleResultData(modelList);
            }

            @Override
            protected void _onError(BN_Exception videoBody) {
                ToastUtil.toast(SApplication.getContext(), videoBody.getErrorDesc());
                // On failure, the refresh spinner and footer are reset, and page is not advanced.
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Applies a fetched page to the list, advances page and switches between the grid and the
     * empty-data view.
     */
    private void handleResultData(List<BN_Wallpager> resultList) {

        if (resultList != null) {
            mRecyclerView.setRefreshing(false);
            int itemPostion = 0;
            if (page == 1) {
                // A refresh clears the old rows and notifies the adapter before adding the new
                // ones.
                mVideoItemList.clear();
                itemPostion = mVideoItemList.size();
                mAdapter.notifyDataSetChanged();
                mVideoItemList.addAll(resultList);
            } else {
                itemPostion = mVideoItemList.size();
                mVideoItemList.addAll(resultList);
            }
            // The +2 shifts list indices to adapter positions.
            mRecyclerView.getAdapter().notifyItemRangeInserted(itemPostion+2, resultList.size());
            mRecyclerView.getAdapter().notifyItemRangeChanged(itemPostion+2, resultList.size());
        }

        // page advances even when the result is null or empty.
        page++;

        // An empty page marks the end, so onLoadMore stops fetching.
        if (resultList == null || resultList.isEmpty()) {//如果没有更多了
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        // The empty-data view is decided by the adapter's data, not by this page alone.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {//如果没数据
            mLlNoDataRecommend.setVisibility(View.VISIBLE);
            mTvNoCommentData.setText(getResources().getString(R.string.no_more_data));
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlNoDataRecommend.setVisibility(View.GONE);
        }
    }

    //刷新事件
    @Override
    public void onRefresh() {
        // Resets to the first page and drops pending ad requests, so the reload takes the
        // first-screen ad path.
        page = 1;
        if (requestAds!=null){
            requestAds.clear();
        }
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        initData();
    }


    @Override
    public void wallPagerClick(int position) {
        List<BN_Wallpager> list = mAdapter.getData();
        // Clicks on ad cells are ignored.
        if (list.get(position).mDrawVideoAd != null || list.get(position).mExpressAd != null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("wallpaper_id", list.get(position).getId());
        Utils_Event.onEvent(getActivity(), "wallpaper_click_wallpaper", params);

        Gson gson = new Gson();
        // The whole list is saved, ad cells included, for the detail screen to read under this
        // preference key.
        String lis = gson.toJson(list);
        userSharedPreferences.put(FinalData.WALLPAGER_LIST_DATA_PREVIEW, lis);
        // Because page was already advanced past the last loaded page, page-1 is the last loaded
        // page, clamped at 0: after two loads page is 3 and 2 is passed.
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Wallpager_Detail_Recycle.class.getName(), "", FG_Wallpager_Detail_Recycle.createBundle(position, page - 1 < 0 ? 0 : page - 1, cateId));
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("category_id", cateId);
        // Logs a category view on every resume, in addition to the one logged in initView.
        Utils_Event.onEvent(getActivity(), "wallpaper_view", params);
    }

    /**
     * Shared list of grid cells: wallpapers, plus ad cells that have mDrawVideoAd or mExpressAd
     * set.
     */
    private List<BN_Wallpager> mVideoItemList = new ArrayList<>();
    /**
     * Next page to request, starting at 1 and incremented after each successful fetch.
     */
    private int page = 1;
    private int pageSize = 20;
}
