/*
 * Shows wallpapers as a feed that turns one page at a time, starting from a list cached in
 * preferences and then paging more results from the server. Dynamic items play through one shared
 * video player; static items show as images. Native and draw-video ads load in the background into
 * two queues, and mHandler splices them into the shared data list at a spacing set by n_1, which
 * is read from the stored ad configuration. Setting a wallpaper runs through an optional reward
 * video, a storage permission check, a cached or freshly downloaded local file and a wallpaper
 * service request, and success comes back through EventBus. Downloads are followed by a second
 * handler that only acts on DownloadManager messages tagged with this fragment's
 * currentPageIdentity.
 */
package com.quateno.activity.wallpager;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DL_Util;
import com.common.android.library_common.devDownload.DownloadManager;
import com.common.android.library_common.devDownload.DownloadTask;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.common.android.library_imageloader.BitmapLoadingListener;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.wallpager.adapter.AD_Wallpager_Recycle;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.ad.BN_RequestAd;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.quateno.bean.wallpager.hm.HM_Wallpager_Id;
import com.quateno.customview.PermissionToastUtil;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.OnViewPagerListener;
import com.quateno.ttldx.ViewPagerLayoutManager;
import com.quateno.ttldx.ad.SimpleDrawVideoAdListener;
import com.quateno.ttldx.ad.SimpleRewardVideoAdListener;
import com.quateno.ttldx.event.OnAdCountDownFinishEvent;
import com.quateno.ttldx.event.OnFuncSetSuccessEvent;
import com.quateno.ttldx.service.LdxWallpaperService;
import com.quateno.ttldx.ui.fragment.dialog.FuncSetSuccessDialogFragment;
import com.quateno.utils.FileIOUtils;
import com.quateno.utils.GsonUtils;
import com.quateno.utils.LdAdUtils;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.quateno.utils.glide.ProgressInterceptor;
import com.quateno.utils.glide.ProgressListener;
import com.qb.adsdk.AdSdk;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.briveno.cxdtbz.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FG_Wallpager_Detail_Recycle extends FG_Tab implements EasyPermissions.PermissionCallbacks, OnKeyDownListener {

    /**
     * Bundle keys that createBundle writes and initView reads back.
     */
    private static final String ARG_POSITION = "arg_position";
    private static final String ARG_PAGE = "arg_page";
    private static final String ARG_CATEID = "arg_cate_id";
    /**
     * Message codes for mHandler. MSG_AD_REQUEST places one queued ad into the list, and
     * MSG_CHECK_PIC_LOAD retries an image load that has stalled.
     */
    public static final int MSG_AD_REQUEST = 51;
    public static final int MSG_CHECK_PIC_LOAD = 85;
    /**
     * Delay in milliseconds before a stalled image load is retried. Each newer progress update
     * cancels the pending retry and schedules it again.
     */
    public static final int MSG_CHECK_PIC_TIME = 5000;
    private static final int SIZE = 4096;
    /**
     * Extension for the local wallpaper files named by generLocalFilePath. configTxPlayer gives
     * the player cache the same extension and the same folder.
     */
    private static final String VIDEO_FILE_EXTENSION = "ldx";
    @BindView(R.id.recyclerview)
    IRecyclerView mRecyclerview;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    protected Bitmap mBitmap;
    /**
     * Reports when the first page is ready and when the selected page changes; both of these drive
     * playVideo.
     */
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * The recycler view gets its own adapter over the same data list in initRecyclerView. Items
     * are read through this field, while change notifications go through
     * mRecyclerview.getAdapter().
     */
    protected AD_Wallpager_Recycle adapter;
    /**
     * Views of the download dialog, kept so that updateDownload and updateDownloadComplete can
     * change its text and icon. They stay null until showDownloadDialog runs.
     */
    protected ImageView iv_rotate;
    protected TextView tv_load;
    protected TextView tv_desc;
    /**
     * Last page body received by internalGetData; it is passed on to the ad requests.
     */
    protected BN_WallpagerBody resultData;
    /**
     * One player and one render view serve the whole fragment. playVideo moves the view into
     * whichever page is showing.
     */
    private TXVodPlayer mPlayer;
    private TXCloudVideoView mTXCloudVideoView;
    private String cateId;

    /**
     * The item that the current set, collect, download or more action works on. Permission
     * callbacks and reward-ad callbacks read it later, so it must be set before those flows start.
     */
    protected BN_Wallpager mWallpager;

    /**
     * Ad counters parsed in onCreateView and passed unchanged to LdAdUtils.calAdShowDraw; they
     * stay 0 when no configuration is stored. n_1 is the spacing used when placing ads, and at 0
     * or below all ad loading is skipped.
     */
    int ad_plaque_1 = 0;
    int full_screen_1 = 0;
    int plaque_show_1 = 0;
    int full_screen_show_1 = 0;
    int current_plaque_show_1 = 0;
    int totalShow = 0;
    int n_1 = 0;
    /**
     * Pending ad requests built by calRequestAd; each one is replayed later as a single
     * refreshVideoAds call.
     */
    List<BN_RequestAd> requestAds;
    /**
     * Queues filled by the ad load callbacks and drained by mHandler, one ad per MSG_AD_REQUEST,
     * native before draw.
     */
    protected List<AdSdk.DrawVideoAd> requestDrawAds = new ArrayList<>();
    protected List<AdSdk.NativeExpressAd> requestNativeAds = new ArrayList<>();
    protected int totalRequest = 0;
    /**
     * True until the first playVideo call that is allowed to load ads; that call uses the
     * first-screen ad unit ids.
     */
    private boolean requestFirstAd = true;

    /**
     * Caps one request at 3 ads (a drawCount of 5 loads 3) and sends it to either the draw loader
     * or the native loader.
     */
    protected void fetchDrawAds(BN_WallpagerBody resultData, String unitDrawId, boolean draw, int drawCount) {
        int count = drawCount;
        if (drawCount > 3) {
            count = 3;
        }
        if (draw)
            requestDrawAd(resultData, unitDrawId, count, false);
        else
            requestNativeAd(resultData, unitDrawId, count, false);
    }

    /**
     * Loads draw-video ads into requestDrawAds. Both success and failure post MSG_AD_REQUEST, so
     * the handler can place an ad that is already queued even when this load brought none.
     */
    protected synchronized void requestDrawAd(BN_WallpagerBody resultData, String unitDrawId, int drawCount, boolean first) {
        AdSdk.getInstance().loadDrawVideoAd(getActivity(), unitDrawId, drawCount, new SimpleDrawVideoAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.DrawVideoAd> list) {
                super.onAdLoad(list);
                requestDrawAds.addAll(list);
                Message message = new Message();
                message.what = MSG_AD_REQUEST;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(String adId, int code, String message) {
                super.onError(adId, code, message);
                Message message1 = new Message();
                message1.what = MSG_AD_REQUEST;
                mHandler.sendMessage(message1);
                DebugLog.e("onError--draw" + adId + "," + code + "," + message);
            }
        });
    }

    /**
     * Works like requestDrawAd but for native express ads sized to the screen width. Closing one
     * of these ads removes its item from the feed through closeAdItem.
     */
    protected synchronized void requestNativeAd(BN_WallpagerBody resultData, String unitNativeId, int nativeCount, boolean first) {
        AdSdk.getInstance().loadNativeExpressAd(getActivity(), unitNativeId, Utils_Screen.getScreenWidth(getActivity()), nativeCount, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
                requestNativeAds.addAll(list);
                Message message1 = new Message();
                message1.what = MSG_AD_REQUEST;
                mHandler.sendMessage(message1);
            }

            @Override
            public void onError(String adId, int code, String message) {
                Message message1 = new Message();
                message1.what = MSG_AD_REQUEST;
                mHandler.sendMessage(message1);
                DebugLog.e("onError--native" + adId + "," + code + "," + message);
            }

            @Override
            public void onAdShow(String id) {
            }

            @Override
            public void onAdClose(String adId) {
                closeAdItem(adId);
            }

            @Override
            public void onAdClick(String id) {
            }
        });
    }

    /**
     * Removes the first item whose draw or express ad id matches adId and refreshes the whole
     * list. A draw ad is compared first when an item carries both.
     */
    protected void closeAdItem(String adId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            BN_Wallpager videoItem = (BN_Wallpager) adapter.getData().get(i);
            if (videoItem.mDrawVideoAd == null && videoItem.mExpressAd == null)
                continue;
            if (videoItem.mDrawVideoAd != null) {
                if (videoItem.mDrawVideoAd.getId().equals(adId)) {
                    adapter.getData().remove(i);
                    mRecyclerview.getAdapter().notifyDataSetChanged();
                    // The removal moves later items up by one, so the page now at mCurrentPosition
                    // is shown again, without requesting more ads.
                    playVideo(mCurrentPosition, false);
                    break;
                }
            } else {
                if (videoItem.mExpressAd.getId().equals(adId)) {
                    adapter.getData().remove(i);
                    mRecyclerview.getAdapter().notifyDataSetChanged();
                    playVideo(mCurrentPosition, false);
                    break;
                }
            }
        }
    }

    /**
     * Picks ad unit ids by whether this is the first-screen load, then requests count ads of the
     * chosen kind. If anything throws, MSG_AD_REQUEST is still posted so that ads already queued
     * get placed.
     */
    protected void refreshVideoAds(BN_WallpagerBody resultData, int count, boolean frist, boolean draw) {
        try {
            String unitDrawId;
            String unitNativeId;
            if (frist) {
                unitDrawId = FinalData.dv602;
                unitNativeId = FinalData.l604;
            } else {
                unitDrawId = FinalData.dv601;
                unitNativeId = FinalData.l103;
            }
            fetchDrawAds(resultData, draw ? unitDrawId : unitNativeId, draw, count);
        } catch (Exception e) {
            e.printStackTrace();
            Message message1 = new Message();
            message1.what = MSG_AD_REQUEST;
            if (mHandler != null)
                mHandler.sendMessage(message1);
        }
    }

    /**
     * Returns the index of the last item that carries an ad, or -1 if there is none. Example:
     * items [w, w, ad, w, ad, w] give 4.
     */
    protected int fetchLastAdPos() {
        int currentLastAdPos = -1;
        if (data.size() != 0) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).mExpressAd != null || data.get(i).mDrawVideoAd != null) {
                    currentLastAdPos = i;
                    break;
                }
            }
        }
        return currentLastAdPos;
    }

    /**
     * Works out how many ads the incoming page needs and schedules one delayed request for each.
     */
    protected void calRequestAd(BN_WallpagerBody resultData, boolean frist) {
        int lastPos = fetchLastAdPos();
        List<BN_Wallpager> videoBeans = resultData.getList();
        int firstShowPos = 0;
        // firstShowPos counts the items from the last ad to the end of the list once the page is
        // appended. Example: n_1 is 4, the list has 20 items, the last ad is at 17 and 10 items
        // arrive. Since 17 + 4 = 21 < 29, firstShowPos = 3 + 10 = 13. If the spacing would not be
        // reached, it stays 0 and no regular ads are requested.
        if (lastPos != -1) {
            if (lastPos + n_1 < (data.size() - 1 + videoBeans.size())) {
                firstShowPos = (data.size() - lastPos) + videoBeans.size();
            }
        } else {
            firstShowPos = videoBeans.size();
        }

        // The first screen holds back two items before the spacing starts. Example with n_1 at 4
        // and 10 new items on an empty list: the first load gives (10 - 2) / 4 = 2. The later page
        // traced above gives 13 / 4 = 3.
        int count;
        if (frist) {
            count = (firstShowPos - 2) / n_1;
        } else {
            count = firstShowPos / n_1;
        }

        // The first load adds one extra request flagged as first, which refreshVideoAds maps to
        // the first-screen unit ids.
        if (frist) {
            if (requestAds == null) {
                requestAds = new ArrayList<>();
            }
            boolean draw = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setDraw(draw);
            requestAd.setCount(1);
            requestAd.setFrist(true);
            requestAds.add(requestAd);
        } else {
            // A later page starts a fresh request list, so earlier requests are not scheduled
            // again.
            totalRequest = 0;
            requestAds = new ArrayList<>();
        }

        for (int i = 0; i < count; i++) {
            // Each regular request asks LdAdUtils whether to use a draw ad or a native ad, then
            // counts itself in current_plaque_show_1 so the next call sees the new total.
            boolean drawVideo = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setDraw(drawVideo);
            requestAd.setCount(1);
            requestAds.add(requestAd);
            current_plaque_show_1++;
        }

        // Requests are spaced 50 ms apart starting at 100 ms; for example, three requests run at
        // 100, 150 and 200 ms. Each result therefore arrives as its own handler message.
        for (int i = 0; i < requestAds.size(); i++) {
            BN_RequestAd requestAd = requestAds.get(i);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVideoAds(resultData, requestAd.getCount(), requestAd.isFrist(), requestAd.isDraw());
                }
            }, 100 + i * 50);
        }
    }

    /**
     * Adds a fetched page to the list. When ads are off or n_1 is not positive, the page goes
     * straight into the list; otherwise ad placement is planned for it.
     */
    private void loadDrawVideoAd(BN_WallpagerBody resultData) {
        if (!AppDataManager.getInstance().isAdOpen() || n_1 <= 0) {
            handleResultData(resultData.getList());
            return;
        }
        boolean nodata;
        if (data.size() == 0) {
            nodata = true;
        } else {
            nodata = false;
        }
        // An empty list or page 1 counts as a fresh start. The list is cleared, and first-screen
        // planning runs only when the page holds more than one item.
        if (nodata || mCurrentPage == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
            if (resultData == null || resultData.getList() == null)
                return;
            List<BN_Wallpager> videoBeans = resultData.getList();
            if (videoBeans.size() > 1) {
                if (requestAds == null) {
                    requestAds = new ArrayList<>();
                }
                calRequestAd(resultData, true);
            }
        } else {
            calRequestAd(resultData, false);
        }
    }

    /**
     * Builds the arguments that initView reads: the start position in the cached list, the page
     * number and the category id.
     */
    public static Bundle createBundle(int position, int page, String cateId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putInt(ARG_PAGE, page);
        bundle.putString(ARG_CATEID, cateId);

        return bundle;
    }

    /**
     * Turns on EventBus for the fragment and, when the host is an AC_ContainFGBase, routes its key
     * presses to onKeyDown.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        if (getActivity() instanceof AC_ContainFGBase) {
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The download handler is registered here and removed again in onDestroyView.
        View rootView = addChildView(bindView(R.layout.fg_wallpager_detail_recycle, container), "");
        DownloadManager.getInstance(getActivity()).addHandler(handler);
        getActivity().getWindow().setFlags(1024, 1024);
        ImmersionBar.with(getActivity()).barColorInt(ContextCompat.getColor(getActivity(), R.color.color_05)).statusBarDarkFont(true, 0.50f).fitsSystemWindows(false).init();
        // The ad configuration is read before initView runs, so n_1 and the counters are set when
        // the first page plays.
        adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        // 获取广告配置
        Gson gson = new Gson();
        String adConfigJson = adSp.getString(FinalData.AD_FILE_CONTENT, "");
        try {
            if (!TextUtils.isEmpty(adConfigJson)) {
                BN_AdConfig adConfig = gson.fromJson(adConfigJson, BN_AdConfig.class);
                BN_AdConfig.ParamsBean paramsBean = adConfig.getParams();
                if (paramsBean != null) {
                    BN_AdConfig.ParamsBean.F7Bean f7Bean = paramsBean.getF7();
                    if (f7Bean != null) {
                        // The five values are parsed in order. One that fails to parse throws, so
                        // it and the values after it keep their current values (0 at start).
                        n_1 = Integer.parseInt(f7Bean.getN_2());
                        ad_plaque_1 = Integer.parseInt(f7Bean.getDrawl_2());
                        full_screen_1 = Integer.parseInt(f7Bean.getNative_2());
                        plaque_show_1 = Integer.parseInt(f7Bean.getDrawl_2());
                        full_screen_show_1 = Integer.parseInt(f7Bean.getNative_show_2());
                    }
                    // Summed even when the f7 block is missing, in which case the counters are
                    // still 0.
                    totalShow = plaque_show_1 + full_screen_show_1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        return rootView;
    }

    /**
     * Builds the adapter, restores the list and position that the opener saved in preferences,
     * then sets up the recycler view on them.
     */
    private void initView() {
        configTxPlayer();
        adapter = new AD_Wallpager_Recycle((AC_Base) getActivity(), data, currentPageIdentity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParamPosition = bundle.getInt(ARG_POSITION, 0);
            mCurrentPage = bundle.getInt(ARG_PAGE, 1);
            cateId = bundle.getString(ARG_CATEID, "");
            Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
            // The opener stores the visible list as JSON under WALLPAGER_LIST_DATA_PREVIEW in the
            // USER_INFO preferences.
            String json = userSp.getString(FinalData.WALLPAGER_LIST_DATA_PREVIEW, "{}");
            List<BN_Wallpager> dataList = GsonUtils.jsonToList(json, new TypeToken<List<BN_Wallpager>>() {
            }.getType());
            // Drops cached items with an empty id and shifts the start position back by the number
            // dropped before it. Example: position 5 with empty ids at 1, 3 and 7 removes three
            // items; lessCount is 2, so the start becomes 3.
            int lessCount = 0;
            List<Integer> ids = new ArrayList<>();
            List<BN_Wallpager> deleteList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                BN_Wallpager wallpager = dataList.get(i);
                if (TextUtils.isEmpty(wallpager.getId())) {
                    ids.add(i);
                    deleteList.add(wallpager);
                    if (i < mParamPosition)
                        lessCount++;
                }
            }
            if (deleteList.size() > 0)
                dataList.removeAll(deleteList);
            data.addAll(dataList);
            // An item at the start position itself is not counted, and the result is clamped so it
            // never goes below 0.
            mParamPosition = mParamPosition - lessCount >= 0 ? mParamPosition - lessCount : 0;
            // mCurrentPosition is set before the layout manager reports its first page, so
            // playVideo and the ad logic start from the right index.
            mCurrentPosition = mParamPosition;
            initRecyclerView(mCurrentPosition);

        }
    }

    /**
     * Connects paging, scroll handling, load-more and pull-to-refresh to the recycler view, then
     * jumps to movePos.
     */
    private void initRecyclerView(int movePos) {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        mRecyclerview.setAdapter(new AD_Wallpager_Recycle((AC_Base) getActivity(), data, currentPageIdentity));
        // Keeps only one off-screen page view cached, which limits how many full-screen pages stay
        // in memory.
        mRecyclerview.setItemViewCacheSize(1);
        mRecyclerview.setLayoutManager(viewPagerLayoutManager);
        mRecyclerview.scrollToPosition(movePos);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests pause while the list drags or settles and resume once it is idle.
                // sIsScrolling makes the resume happen only after a pause.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            sIsScrolling = true;
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                Glide.with(getActivity()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (sIsScrolling) {
                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                    Glide.with(getActivity()).resumeRequests();
                                }
                            }
                            sIsScrolling = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first page plays with ad loading allowed, which also triggers the
                // first-screen ad request.
                mCurrentPosition = mParamPosition;
                playVideo(mParamPosition, true);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                SoutUtils.out("onPageRelease isNext = " + isNext + " position = " + position + " isPlay = " + mPlayer.isPlaying());
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Ads are requested only on forward swipes. Moving from 4 to 5 asks for ads;
                // moving from 5 to 4 does not.
                boolean requestAd;
                requestAd = mCurrentPosition < position ? true : false;
                mCurrentPosition = position;
                SoutUtils.out("onPageSelected position = " + position + " mCurrentPosition = " + mParamPosition + " isBottom = " + isBottom);
                Utils_Event.onEvent(getActivity(), "fullscreen_wallpaper_switch");
                playVideo(position, requestAd);
            }
        });
        // Load-more runs only while the footer allows it and the list is not empty. The page
        // number goes up before the fetch, and internalGetData rolls it back on error.
        mRecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadMoreFooterView footerView = (LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView();
                if (footerView.canLoadMore() && mRecyclerview.getAdapter().getItemCount() > 0) {
                    footerView.setStatus(LoadMoreFooterView.Status.LOADING);
                    mCurrentPage++;
                    internalGetData();
                }
            }
        });

        // Pull-to-refresh starts over from page 1; handleResultData clears the list when that page
        // arrives.
        mRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                LoadMoreFooterView footerView = (LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView();
                footerView.setStatus(LoadMoreFooterView.Status.GONE);
                internalGetData();
            }
        });
    }

    /**
     * Places queued ads into the list and retries stalled image loads. Each MSG_AD_REQUEST places
     * at most one ad, so a load that returned several ads is drained over several messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AD_REQUEST:
                    try {
                        // Native ads are placed before draw ads. The head of the chosen queue is
                        // removed after this pass even when no valid slot was found.
                        if ((requestNativeAds.size() > 0 || requestDrawAds.size() > 0)) {
                            if (requestNativeAds.size() > 0) {
                                // On the first page the ad goes to index 3, or to the end when the
                                // list has 3 or fewer items. The range change after the insert
                                // rebinds the items that moved down by one.
                                if (mCurrentPosition == 0) {
                                    BN_Wallpager videoBean = new BN_Wallpager();
                                    videoBean.mExpressAd = requestNativeAds.get(0);
                                    if (adapter.getData().size() > 3) {
                                        adapter.getData().add(3, videoBean);
                                        mRecyclerview.getAdapter().notifyItemInserted(3);
                                        mRecyclerview.getAdapter().notifyItemRangeChanged(3, adapter.getData().size() - 3);
                                    } else {
                                        adapter.getData().add(videoBean);
                                        mRecyclerview.getAdapter().notifyItemInserted(adapter.getData().size() - 1);
                                        mRecyclerview.getAdapter().notifyItemRangeChanged(adapter.getData().size() - 1, adapter.getData().size());
                                    }
                                } else {
                                    // Once an ad exists, the next one goes right after the current
                                    // page if the viewer is already past the spacing; otherwise it
                                    // goes n_1 items after the last ad. Example with n_1 at 4 and
                                    // the last ad at 5: at position 7, 9 < 7 is false, so the ad
                                    // goes to index 10 if the list is longer than 10. At position
                                    // 11 it goes to index 12.
                                    int lastPos = fetchLastAdPos();
                                    if (lastPos != -1) {
                                        if (n_1 + lastPos < mCurrentPosition) {
                                            if (mCurrentPosition + 1 < adapter.getData().size()) {
                                                BN_Wallpager videoBean = new BN_Wallpager();
                                                videoBean.mExpressAd = requestNativeAds.get(0);
                                                adapter.getData().add(mCurrentPosition + 1, videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(mCurrentPosition + 1);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(mCurrentPosition + 1, adapter.getData().size() - (mCurrentPosition + 1));
                                            }
                                        } else {
                                            if (n_1 + lastPos + 1 < adapter.getData().size()) {
                                                BN_Wallpager videoBean = new BN_Wallpager();
                                                videoBean.mExpressAd = requestNativeAds.get(0);
                                                adapter.getData().add(n_1 + lastPos + 1, videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(n_1 + lastPos + 1);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(n_1 + lastPos + 1, adapter.getData().size() - (n_1 + lastPos + 1));
                                            }
                                        }
                                    } else {
                                        // With no ad placed yet, the ad goes three pages ahead, or
                                        // at the end when that is past the list. Nothing is
                                        // inserted while the current page is the last one.
                                        if (mCurrentPosition + 1 < adapter.getData().size()) {
                                            BN_Wallpager videoBean = new BN_Wallpager();
                                            videoBean.mExpressAd = requestNativeAds.get(0);
                                            int insertPos = mCurrentPosition + 3;
                                            if (insertPos > adapter.getData().size() - 1) {
                                                adapter.getData().add(videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(adapter.getData().size() - 1);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(adapter.getData().size() - 1, adapter.getData().size());
                                            } else {
                                                adapter.getData().add(insertPos, videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(insertPos);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(insertPos, adapter.getData().size() - insertPos);
                                            }
                                        }
                                    }
                                }
                                requestNativeAds.remove(0);
                            } else {
                                // Draw-video ads follow the same placement rules as the native
                                // branch above.
                                if (mCurrentPosition == 0) {
                                    BN_Wallpager videoBean = new BN_Wallpager();
                                    videoBean.mDrawVideoAd = requestDrawAds.get(0);
                                    if (adapter.getData().size() > 3) {
                                        adapter.getData().add(3, videoBean);
                                        mRecyclerview.getAdapter().notifyItemInserted(3);
                                        mRecyclerview.getAdapter().notifyItemRangeChanged(3, adapter.getData().size() - 3);
                                    } else {
                                        adapter.getData().add(videoBean);
                                        mRecyclerview.getAdapter().notifyItemInserted(adapter.getData().size() - 1);
                                        mRecyclerview.getAdapter().notifyItemRangeChanged(adapter.getData().size() - 1, adapter.getData().size());
                                    }
                                } else {
                                    int lastPos = fetchLastAdPos();
                                    if (lastPos != -1) {
                                        if (n_1 + lastPos < mCurrentPosition) {
                                            if (mCurrentPosition + 1 < adapter.getData().size()) {
                                                BN_Wallpager videoBean = new BN_Wallpager();
                                                videoBean.mDrawVideoAd = requestDrawAds.get(0);
                                                adapter.getData().add(mCurrentPosition + 1, videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(mCurrentPosition + 1);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(mCurrentPosition + 1, adapter.getData().size() - (mCurrentPosition + 1));
                                            }
                                        } else {
                                            if (n_1 + lastPos + 1 < adapter.getData().size()) {
                                                BN_Wallpager videoBean = new BN_Wallpager();
                                                videoBean.mDrawVideoAd = requestDrawAds.get(0);
                                                adapter.getData().add(n_1 + lastPos + 1, videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(n_1 + lastPos + 1);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(n_1 + lastPos + 1, adapter.getData().size() - (n_1 + lastPos + 1));
                                            }
                                        }
                                    } else {
                                        if (mCurrentPosition + 1 < adapter.getData().size()) {
                                            BN_Wallpager videoBean = new BN_Wallpager();
                                            videoBean.mDrawVideoAd = requestDrawAds.get(0);
                                            int insertPos = mCurrentPosition + 3;
                                            if (insertPos > adapter.getData().size() - 1) {
                                                adapter.getData().add(videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(adapter.getData().size() - 1);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(adapter.getData().size() - 1, adapter.getData().size());
                                            } else {
                                                adapter.getData().add(insertPos, videoBean);
                                                mRecyclerview.getAdapter().notifyItemInserted(insertPos);
                                                mRecyclerview.getAdapter().notifyItemRangeChanged(insertPos, adapter.getData().size() - insertPos);
                                            }
                                        }
                                    }
                                }
                                requestDrawAds.remove(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent 5000 ms after a progress update below 100. If no newer update and no
                // successful load cancelled it, the current page is loaded again.
                case MSG_CHECK_PIC_LOAD:

                    if (msg.arg1 != 100) {
                        playVideo(mCurrentPosition, false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Restarts the current video from the beginning; the end-of-play event uses this to loop the
     * video.
     */
    private void replay() {
        if (mPlayer != null) {
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    /**
     * Shared by the loading dialog and the download dialog; showing either one dismisses the
     * other.
     */
    protected Dialog loadingDialog;

    /**
     * Shows a full-screen loading dialog with an animated GIF. If the GIF cannot be read, the
     * dialog still shows without it. Dismissing the dialog stops the animation.
     */
    protected void showProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View view = LayoutInflater.from(SApplication.getContext()).inflate(R.layout.loading_progress_dialog, null);
        GifDrawable finalGifDrawable = null;
        ImageView iv_rotate = (ImageView) view.findViewById(R.id.iv_rotate);
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.load);
            iv_rotate.setVisibility(View.VISIBLE);
            iv_rotate.setImageDrawable(gifDrawable);
            gifDrawable.setSpeed(0.8f);
            gifDrawable.setLoopCount(30 * 60);
            finalGifDrawable = gifDrawable;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The dialog can be cancelled by a back press or a touch outside it, so a slow image load
        // never traps the user.
        loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        GifDrawable finalGifDrawable1 = finalGifDrawable;
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finalGifDrawable1 != null) {
                    finalGifDrawable1.pause();
                    finalGifDrawable1.stop();
                }
            }
        });
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the download dialog's percentage text; does nothing when no download dialog has been
     * built.
     */
    protected void updateDownload(String loadTxt) {
        if (tv_load != null)
            tv_load.setText(loadTxt);
    }

    /**
     * A non-null tv_load means showDownloadDialog also set iv_rotate and tv_desc, so both can be
     * used here.
     */
    protected void updateDownloadComplete() {
        if (tv_load != null) {
            iv_rotate.setImageResource(R.drawable.icon_download_complete);
            tv_load.setText(getResources().getString(R.string.download_complete));
            tv_desc.setVisibility(View.GONE);
        }
    }
    /**
     * Works like showProgressDialog but keeps the icon and the text views in fields, starting at
     * 0%, so the download handler can update progress.
     */
    protected void showDownloadDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View view = LayoutInflater.from(SApplication.getContext()).inflate(R.layout.loading_download_dialog, null);
        GifDrawable finalGifDrawable = null;
        iv_rotate = (ImageView) view.findViewById(R.id.iv_rotate);
        tv_load = (TextView) view.findViewById(R.id.tv_load);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_load.setText("0%");
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.load);
            iv_rotate.setVisibility(View.VISIBLE);
            iv_rotate.setImageDrawable(gifDrawable);
            gifDrawable.setSpeed(0.8f);
            gifDrawable.setLoopCount(30 * 60);
            finalGifDrawable = gifDrawable;
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        GifDrawable finalGifDrawable1 = finalGifDrawable;
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finalGifDrawable1 != null) {
                    finalGifDrawable1.pause();
                    finalGifDrawable1.stop();
                }
            }
        });
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the item at position. Ad items pause playback. Other items load their preview image,
     * and dynamic items also play their source video. Then, if loadAd is set, the method decides
     * whether more ads are needed. It returns at once when the page view is not laid out yet.
     */
    private void playVideo(int position, boolean loadAd) {
        View view = viewPagerLayoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        BN_Wallpager videoBean = data.get(position);
        if (videoBean.mDrawVideoAd != null || videoBean.mExpressAd != null) {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } else {
            RelativeLayout rl_root = view.findViewById(R.id.rl_root);
            ImageView iv_wallpager = view.findViewById(R.id.iv_wallpager);
            TextView view1 = view.findViewById(R.id.tv_set_wallpaper);
            View appCompatImageView = view.findViewById(R.id.iv_play);
            appCompatImageView.setVisibility(View.GONE);
            String imageUrl = videoBean.getSourceUrl();
            //新用户引导
            RelativeLayout rl_guide = view.findViewById(R.id.rl_guide);
            // The guide overlay shows only once; its flag is stored the first time it is shown.
            Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
            boolean guideTrans_2 = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_2, false);
            if (!guideTrans_2) {
                rl_guide.setVisibility(View.VISIBLE);
                userSp.put(FinalData.GUIDE_TRANSPARENT_2, true);
            } else {
                rl_guide.setVisibility(View.GONE);
            }
            // Until the preview image has loaded once, a loading dialog and a progress listener on
            // its URL are set up. Each progress update below 100 reschedules the
            // MSG_CHECK_PIC_LOAD retry.
            if (!videoBean.picLoadSuccess) {
                if (getActivity() == null) {
                    return;
                }
                showProgressDialog();
                ProgressInterceptor.addListener(videoBean.getMiddleUrl(), new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("progressvalue", "progress: " + progress);
                                if (progress == 100) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    mHandler.removeMessages(MSG_CHECK_PIC_LOAD);
                                } else {
                                    mHandler.removeMessages(MSG_CHECK_PIC_LOAD);
                                    Message message = new Message();
                                    message.what = MSG_CHECK_PIC_LOAD;
                                    message.arg1 = progress;
                                    mHandler.sendMessageDelayed(message, MSG_CHECK_PIC_TIME);
                                }
                            }
                        });
                    }
                });
            } else {
                // An item that already loaded its image cancels any retry left over from a
                // previous page.
                mHandler.removeMessages(MSG_CHECK_PIC_LOAD);
            }
            // On success the retry and the progress listener are removed and picLoadSuccess is
            // set, so later visits skip the loading dialog.
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), videoBean.getMiddleUrl(), iv_wallpager, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    mHandler.removeMessages(MSG_CHECK_PIC_LOAD);
                    ProgressInterceptor.removeListener(videoBean.getMiddleUrl());
                    iv_wallpager.setImageBitmap(bitmap);
                    videoBean.picLoadSuccess = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onError() {
                }
            });
            iv_wallpager.setVisibility(View.VISIBLE);
            // For dynamic items, tapping the page toggles pause and resume along with the play
            // icon, and the shared render view is moved into this page behind its other children.
            if (videoBean.isDynamic()) {
                rl_root.setOnClickListener(v -> {
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            appCompatImageView.setVisibility(View.VISIBLE);
                            mPlayer.pause();
                        } else {
                            appCompatImageView.setVisibility(View.GONE);
                            mPlayer.resume();
                        }
                    }
                });
                detachParentView(rl_root);
                if (mPlayer != null) {
                    mPlayer.setVodListener(new ITXVodPlayListener() {
                        @Override
                        public void onPlayEvent(TXVodPlayer txVodPlayer, int status, Bundle bundle) {
                            switch (status) {
                                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                                case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                                    // 当前条目为广告时暂停播放
                                    try {
                                        // The page may have changed to an ad, or the fragment may
                                        // have been hidden, between startPlay and these events; in
                                        // either case playback is paused here. A negative
                                        // mCurrentPosition reads index 0.
                                        BN_Wallpager videoItem = (BN_Wallpager) adapter.getData().get(mCurrentPosition <= 0 ? 0 : mCurrentPosition);
                                        if (videoItem != null && (videoItem.mExpressAd != null || videoItem.mDrawVideoAd != null)) {
                                            mPlayer.pause();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (hidden) {
                                        if (mPlayer != null) {
                                            mPlayer.pause();
                                        }
                                    }
                                    break;
                                // The first video frame replaces the static preview image and
                                // closes the loading dialog.
                                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                                    iv_wallpager.setVisibility(View.GONE);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    break;
                                // Playback loops: when a video ends it is replayed from the start.
                                case TXLiveConstants.PLAY_EVT_PLAY_END:
                                    replay();
                                    break;
                            }
                        }

                        @Override
                        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                        }
                    });
                    // Auto play is on, so startPlay begins playback right away. The source URL is
                    // played, while the middle URL served as the preview image.
                    mPlayer.startPlay(imageUrl);
                }
            } else {
                // A static item stops whatever video was playing on the previous page.
                if (mPlayer != null) {
                    mPlayer.pause();
                }
            }
        }

        // Ad loading needs ads switched on, a positive n_1 and loadAd; any ad already queued is
        // placed first.
        if (AppDataManager.getInstance().isAdOpen() && n_1 > 0 && loadAd) {
            if ((requestNativeAds.size() > 0 || requestDrawAds.size() > 0)) {
                mHandler.sendEmptyMessage(MSG_AD_REQUEST);
            }
            if (requestFirstAd) {
                requestFirstAd = false;
                boolean draw = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
                refreshVideoAds(resultData, 1, true, draw);
            } else {
                // Later loads request a new ad when there is no ad in the list, or when the viewer
                // has come within two pages of the next slot. Example: n_1 at 4 with the last ad
                // at 6 gives 4 + 6 - 2 = 8, so positions 9 and beyond request one.
                int pos = fetchLastAdPos();
                if (pos == -1) {
                    boolean draw = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
                    refreshVideoAds(resultData, 1, false, draw);
                } else if (n_1 + pos - 2 < mCurrentPosition) {
                    boolean draw = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
                    refreshVideoAds(resultData, 1, false, draw);
                }
            }
        }
    }

    /**
     * Fetches page mCurrentPage of the category with pageSize items. The body is kept in
     * resultData for later ad requests.
     */
    protected void internalGetData() {
        API_ServiceHome.wallpagerList(getContext(), cateId, mCurrentPage, pageSize, new ProgressSubscriber<BN_WallpagerBody>(getActivity()) {
            @Override
            protected void _onNext(BN_WallpagerBody body) {
                resultData = body;
                List<BN_Wallpager> list = body.getList();
                handleResultData(list);
            }

            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                // Undoes the page increment made by load-more so the same page is asked for next
                // time; page 1 stays at 1.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                ((LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Appends a fetched page, clearing the list first for page 1. An empty page marks the footer
     * as the end; otherwise the footer is hidden.
     */
    protected void handleResultData(List<BN_Wallpager> list) {
        if (list == null)
            return;
        // Ends the pull-to-refresh spinner whichever way the fetch was started.
        mRecyclerview.setRefreshing(false);
        if (mCurrentPage == 1) {
            data.clear();
            mRecyclerview.getAdapter().notifyDataSetChanged();
        }
        int itemCount = adapter.getData().size();
        if (list != null) {
            data.addAll(list);
            mRecyclerview.getAdapter().notifyItemRangeInserted(itemCount + 2, list.size());
            mRecyclerview.getAdapter().notifyItemRangeChanged(itemCount + 2, list.size());
        }
        LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView();
        if (list.isEmpty()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * Creates the single player and its render view. Videos are cached in the app's external
     * downloads folder with the ldx extension, up to 15 items. Progress is reported every 200 ms,
     * and playback starts as soon as startPlay is called.
     */
    public void configTxPlayer() {
        mTXCloudVideoView = new TXCloudVideoView(getActivity());
        mTXCloudVideoView.setRenderMode(0);
        mTXCloudVideoView.setRenderRotation(0);
        mPlayer = new TXVodPlayer(getActivity());
        TXVodPlayConfig tXVodPlayConfig = new TXVodPlayConfig();
        tXVodPlayConfig.setCacheFolderPath(SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        tXVodPlayConfig.setCacheMp4ExtName("ldx");
        tXVodPlayConfig.setMaxCacheItems(15);
        tXVodPlayConfig.setProgressInterval(200);
        tXVodPlayConfig.setHeaders(new HashMap<String, String>());
        mPlayer.setConfig(tXVodPlayConfig);
        mPlayer.setAutoPlay(true);
        mPlayer.setPlayerView(mTXCloudVideoView);
    }

    /**
     * A view can have only one parent, so the render view is removed from the previous page before
     * it is added at index 0 of the new one, which puts it behind the page's other children.
     */
    private void detachParentView(ViewGroup rootView) {
        ViewGroup viewGroup = (ViewGroup) mTXCloudVideoView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mTXCloudVideoView);
        }
        rootView.addView(mTXCloudVideoView, 0);
    }

    /**
     * Back records an event and calls LdAdUtils.loadAd when ClickUtil.canClick allows it. More
     * opens a popup with the author of the current item.
     */
    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (ClickUtil.canClick()) {
                    Utils_Event.onEvent(getActivity(), "fullscreen_wallpaper_return");
                    LdAdUtils.loadAd(getActivity(), 2);
                }
                break;
            case R.id.iv_more:
                // The current item becomes mWallpager, so later actions work on the page being
                // shown.
                mWallpager = (BN_Wallpager) adapter.getData().get(mCurrentPosition);
                MorePopupWindow popupWindow = new MorePopupWindow(getActivity(), mWallpager.getAuthor(), null);
                popupWindow.showAsRightBottom(view);
                break;

            default:
        }
    }

    /**
     * Handles item actions posted from the pages, each marked by a task id and, for most, by the
     * item position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_WallpagerSpecialLogic et) {
        // Advances one page unless the last page is showing, then plays that page without asking
        // for ads.
        if (et.taskId == ET_WallpagerSpecialLogic.TASKID_SHOW_NEXT_ITEM) {
            if (mCurrentPosition < adapter.getData().size() - 1) {
                ++mCurrentPosition;
            }
            mRecyclerview.scrollToPosition(mCurrentPosition);
            playVideo(mCurrentPosition, false);
        } else if (et.taskId == ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT) {
            int pos = et.pos;
            mWallpager = (BN_Wallpager) adapter.getData().get(pos);
            View view = viewPagerLayoutManager.findViewByPosition(pos);
            if (view == null) {
                return;
            }
            ImageView iv_collect = view.findViewById(R.id.iv_collect);
            // Also posts a collect record for the item, whatever the server reply turns out to be.
            collectHandle(mWallpager, iv_collect);
            ET_HomePageDataSpecailLogic et1 = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_ADD_EVENT);
            et1.imageid = mWallpager.getId();
            et1.type = "collect";
            EventBus.getDefault().post(et1);
        } else if (et.taskId == ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_DOWNLOAD) {
            int pos = et.pos;
            checkStoragePermissionDownload(pos);
        } else if (et.taskId == ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_CLICK) {
            int pos = et.pos;
            mWallpager = (BN_Wallpager) adapter.getData().get(pos);
            mRewardVideoOk = true;
            afterRewardVideo();
            ET_HomePageDataSpecailLogic et1 = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_ADD_EVENT);
            et1.imageid = mWallpager.getId();
            et1.type = "set";
            EventBus.getDefault().post(et1);
        }
    }

    /**
     * Separate request codes tell onPermissionsGranted whether to resume setting a wallpaper or
     * downloading one.
     */
    private static final int REQUEST_STORAGE_CODE = 0x000000423;
    private static final int REQUEST_STORAGE_CODE_2 = 0x000000413;

    /**
     * With storage permission granted, the wallpaper is set at once. Otherwise permission is
     * requested and onPermissionsGranted resumes from mWallpager. The check runs only on API 23
     * and above with an attached activity.
     */
    private void checkStoragePermission(String videoUrl, boolean dynamic) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null) {
            if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                EasyPermissions.requestPermissions(this, getString(R.string.ring_permission_hint), REQUEST_STORAGE_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                actionSetWallPaper(videoUrl, dynamic, false);
            }
        }
    }

    /**
     * Queues the source file as mp4 or jpg depending on whether the item is dynamic. The download
     * is tagged with currentPageIdentity so only this fragment's handler reacts to it, and
     * download-log and event records are posted.
     */
    protected void downloadWallpager(int pos) {
        showDownloadDialog();
        mWallpager = (BN_Wallpager) adapter.getData().get(pos);
        String fileType;
        if (mWallpager.isDynamic()) {
            fileType = "mp4";
        } else {
            fileType = "jpg";
        }
        String fileUrl = mWallpager.getSourceUrl();
        DL_Util.addDLFile(getActivity(), fileUrl, fileType, DL_Util.initPath(getActivity(), "wallpager"), currentPageIdentity);
        ET_HomePageDataSpecailLogic et1 = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_ADD_DOWNLOAD_LOG);
        et1.imageid = mWallpager.getId();
        EventBus.getDefault().post(et1);
        ET_HomePageDataSpecailLogic et2 = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_ADD_EVENT);
        et2.imageid = mWallpager.getId();
        et2.type = "download";
        EventBus.getDefault().post(et2);
    }

    /**
     * When permission is granted later, onPermissionsGranted downloads the item at
     * mCurrentPosition rather than pos.
     */
    private void checkStoragePermissionDownload(int pos) {
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.ring_permission_hint), REQUEST_STORAGE_CODE_2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            downloadWallpager(pos);
        }
    }

    /**
     * Saves the file path under SP_KEY_FIRST_SET_FILEPATH and asks LdxWallpaperService to apply it
     * with TASKID_FOR_CALL_RING_DIALOG; onFuncSetSuccessEvent reacts to events that carry that id.
     */
    protected void setWallpager(boolean dynamic, String filePath) {
        Utils_Dialog.dismessProgressDialog();
        Utils_SharedPreferences exportSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.SP_EXPORT_FILE);
        exportSp.put(FinalData.SP_KEY_FIRST_SET_FILEPATH, filePath);
        setMonSdkUsingReason(true);
        LdxWallpaperService.requestSetVideoWallpaper(getActivity(), TASKID_FOR_CALL_RING_DIALOG, dynamic);
    }

    /**
     * Finds or downloads the local file for videoUrl. With preview set, it only fetches the file:
     * no dialog, no toast and nothing is set. This lets loadRewardVideo prefetch the file while
     * the ad plays.
     */
    private void actionSetWallPaper(String videoUrl, boolean dynamic, boolean preview) {
        if (!preview)
            Utils_Dialog.showProgressDialog(getActivity(), "设置中...");
        String videoFilePath = generLocalFilePath(videoUrl);
        // The file lives in the app's external downloads folder under the name from
        // generLocalFilePath, so a file already present is reused.
        File file = new File(SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), videoFilePath);
        boolean isVideoFileExist = file.exists();
        SoutUtils.out("视频文件url = " + videoUrl + " 视频文件缓存地址 = " + videoFilePath + " isVideoFileExist = " + isVideoFileExist);
        if (isVideoFileExist) {
            if (!preview)
                setWallpager(dynamic, file.getAbsolutePath());
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // enqueue runs the request and its callbacks on OkHttp's own threads, so UI
                    // work is posted back with runOnUiThread.
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(videoUrl).build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            SoutUtils.out("okHttp下载文件失败 " + e.getMessage());
                            if (!preview && getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    Utils_Dialog.dismessProgressDialog();
                                    ToastUtil.toast(SApplication.getContext(), "设置失败，请重新设置");
                                });
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A non-success status closes the response and reports failure the
                            // same way as a network error.
                            if (!response.isSuccessful()) {
                                response.close();
                                if (!preview && getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        Utils_Dialog.dismessProgressDialog();
                                        ToastUtil.toast(SApplication.getContext(), "设置失败，请重新设置");
                                    });
                                }
                                return;
                            }
                            // The whole body is read into memory and written to the file; a failed
                            // write ends the flow here without a message.
                            boolean saveFileFlag = FileIOUtils.writeFileFromBytesByStream(file.getAbsolutePath(), response.body().bytes());
                            SoutUtils.out("saveFileFlag " + saveFileFlag + " response thread = " + Thread.currentThread().getName() + " ui thread = " + Looper.getMainLooper().getThread().getName());
                            if (!saveFileFlag || preview)
                                return;
                            try {
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(() -> setWallpager(dynamic, file.getAbsolutePath()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Writes the stream as the system wallpaper and posts a success event with
     * TASKID_FOR_CALL_RING_DIALOG. On IOException no event is posted.
     */
    public void setStaticWallpager(InputStream bitmapData) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
        try {
            wallpaperManager.setStream(bitmapData);
            OnFuncSetSuccessEvent et = new OnFuncSetSuccessEvent();
            et.taskId = TASKID_FOR_CALL_RING_DIALOG;
            EventBus.getDefault().post(et);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names the local file by the MD5 of the URL without its query. Example: "a.mp4?t=1" and
     * "a.mp4?t=2" both map to MD5 of "a.mp4" plus ".ldx". A '?' at index 0 is not stripped.
     */
    protected String generLocalFilePath(String videoUrl) {
        String md5Url = videoUrl;
        int indexOfMp4 = md5Url.indexOf("?");
        if (indexOfMp4 > 0) {
            md5Url = md5Url.substring(0, indexOfMp4);
        }
        SoutUtils.out("md5Url = " + md5Url);
        String videoFilePath = TXCCommonUtil.getMD5(md5Url) + "." + VIDEO_FILE_EXTENSION;
        return videoFilePath;
    }

    /**
     * Passes permission results to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String[] ss = perms.toArray(new String[perms.size()]);
        if (requestCode == REQUEST_STORAGE_CODE) {
            // Checked again because the grant may cover only one of the two permissions.
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (mWallpager != null)
                    actionSetWallPaper(mWallpager.getSourceUrl(), mWallpager.isDynamic(), false);
            } else {
                ToastUtil.toast(SApplication.getContext(), "用户没有开启存储权限，影响后续操作");
            }
        } else if (requestCode == REQUEST_STORAGE_CODE_2) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                downloadWallpager(mCurrentPosition);
            } else {
                ToastUtil.toast(SApplication.getContext(), "用户没有开启存储权限，影响后续操作");
            }
        }
    }

    /**
     * Only a permanent denial opens the app settings prompt; other denials do nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("此功能需要存储权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    // 下载进度与下载完成的处理
    private Handler handler = new Handler() {
        // Download handler. Updates the download dialog for tasks whose extra value equals this
        // fragment's currentPageIdentity and ignores all other tasks.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DownloadTask task = null;
            if (msg.obj instanceof DownloadTask) {
                task = (DownloadTask) msg.obj;
            }
            DLFileInfo dlFileInfo = task.getDLFileInfo();
            if (dlFileInfo == null)
                return;
            if (String.valueOf(currentPageIdentity).equalsIgnoreCase(dlFileInfo.getExtraVal())) {
                switch (msg.what) {
                    case DownloadManager.MSG_DOWNLOAD_PROGRESS:
                        // Progress is applied on the UI thread; at 100 the dialog switches to its
                        // complete state.
                        long precent = task.getDownloadPercent();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                updateDownload(precent + "%");
                                if (precent == 100) {
                                    updateDownloadComplete();
                                }
                            });
                        }
                        DebugLog.e("percent", precent + "");
                        break;
                    // The dialog closes 300 ms after success so the complete state stays visible
                    // briefly. jpg files are then saved to the gallery as images and mp4 files as
                    // videos.
                    case DownloadManager.MSG_DOWNLOAD_SUCCESS:
                        postDelayed(() -> {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }, 300);
                        DLFileInfo info = task.getDLFileInfo();
                        if (info.getFileType().equalsIgnoreCase("jpg") || info.getFileType().equalsIgnoreCase("mp4")) {
                            String fileLocal = info.getFilePath() + File.separator + info.getFileName();
                            Log.i("apiJsonfilelocal", fileLocal);
                            try {
                                File file = new File(fileLocal);
                                if (info.getFileType().equalsIgnoreCase("jpg")) {
                                    FileIOUtils.saveImage(SApplication.getContext(), file);
                                    ToastUtil.toast(SApplication.getContext(), "图片已保存到相册");
                                } else {
                                    FileIOUtils.saveVideo(SApplication.getContext(), file);
                                    ToastUtil.toast(SApplication.getContext(), "视频已保存到相册");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Random for each fragment instance, so events meant for another instance are ignored.
     */
    public int TASKID_AD_DOWN = UUID.randomUUID().hashCode();
    public int TASKID_FOR_CALL_RING_DIALOG = UUID.randomUUID().hashCode();

    /**
     * Starts the reward video flow once an ad countdown with this fragment's id finishes at ad
     * position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdCountDownFinishEvent(OnAdCountDownFinishEvent event) {
        if (event == null) {
            return;
        }
        if (event.taskId == TASKID_AD_DOWN && event.mAdPosition == 0) {
            loadRewardVideoAd();
        }
    }

    private void loadRewardVideoAd() {
        loadRewardVideo();
    }

    /**
     * Paging state. pageSize is the number of items per request, mParamPosition is the start
     * position from the arguments, mCurrentPosition is the page being shown (-1 until initView),
     * and mCurrentPage is the last requested page.
     */
    protected int pageSize = 10; // 每页数据数
    protected int mParamPosition = 0;
    private int mCurrentPosition = -1;
    protected int mCurrentPage = 1;
    /**
     * Backing list for both adapters; it holds wallpapers and ad items mixed together.
     */
    protected List<BN_Wallpager> data = new ArrayList<>();
    protected Utils_SharedPreferences adSp;

    /**
     * The flag sits in a one-element array so click handlers can share and change it; the icon
     * shows the new state.
     */
    private static void onRememberClick(boolean[] remember, ImageView view, View v) {
        if (remember[0]) {
            view.setImageResource(R.drawable.icon_remember_unselect);
        } else {
            view.setImageResource(R.drawable.icon_remember_selected);
        }
        remember[0] = !remember[0];
    }

    /**
     * Records the quit click and closes the dialog.
     */
    private void onQuitClick(View v) {
        Utils_Event.onEvent("ldx_unlock_page_quit_click");
        dialog.dismiss();
    }

    /**
     * Records the item as watched, stores the remember choice if it is ticked, starts the reward
     * video and closes the dialog.
     */
    private void onUnlockClick(boolean[] remember, View v) {
        if (mWallpager != null) {
            Utils_Logic.saveLookedVideo(2, mWallpager.getId());
        }
        Utils_Event.onEvent("ldx_unlock_page_unlock_click");
        if (remember[0]) {
            Utils_Logic.setLookedVideoRemember();
        }
        loadRewardVideo();
        dialog.dismiss();
    }

    /**
     * Set when the reward video has finished, been closed or failed; afterRewardVideo consumes it.
     */
    private boolean mRewardVideoOk = false;
    NiftyDialogBuilder dialog;

    /**
     * Shows a toast after one second, prefetches the current item's file in preview mode and loads
     * the reward video. Both closing the ad and a load error continue to afterRewardVideo, so a
     * failed ad does not block setting the wallpaper.
     */
    private void loadRewardVideo() {
        String unitId = FinalData.rv601;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionToastUtil.show(R.drawable.icon_wallpager_toast);
            }
        }, 1000);
        if (mWallpager != null)
            actionSetWallPaper(mWallpager.getSourceUrl(), mWallpager.isDynamic(), true);
        AdSdk.getInstance().loadRewardVideoAd(getActivity(), unitId, false, new SimpleRewardVideoAdListener() {
            @Override
            public void onAdClick(String adId) {
                super.onAdClick(adId);
            }

            @Override
            public void onAdShow(String adId) {
                super.onAdShow(adId);
            }

            @Override
            public void onAdClose(String adId) {
                super.onAdClose(adId);
                mRewardVideoOk = true;
                afterRewardVideo();
            }

            // onReward only sets the flag; the set itself continues when the ad is closed.
            @Override
            public void onReward(String id) {
                DebugLog.e("RewardVideoAd onReward");
                mRewardVideoOk = true;
                SoutUtils.out("激励视频观看完毕 mRewardVideoOk = " + mRewardVideoOk);
            }

            @Override
            public void onError(String adId, int code, String message) {
                super.onError(adId, code, message);
                mRewardVideoOk = true;
                afterRewardVideo();
            }
        });
    }

    /**
     * Runs only once per reward: the flag is cleared first, so repeated callbacks do nothing.
     * Dynamic items show a loading dialog before the permission check and the set.
     */
    public void afterRewardVideo() {
        try {
            if (!mRewardVideoOk) return;
            mRewardVideoOk = false;
            if (mWallpager != null) {
                if (mWallpager.isDynamic()) {
                    Utils_Dialog.showProgressDialog(getActivity(), getResources().getString(R.string.loading_hint));
                    checkStoragePermission(mWallpager.getSourceUrl(), true);
                } else {
                    checkStoragePermission(mWallpager.getSourceUrl(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the item that was set, records the event and shows the success dialog unless one is
     * already attached. commitAllowingStateLoss keeps the commit from failing when state was
     * already saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuncSetSuccessEvent(OnFuncSetSuccessEvent et) {
        if (et.taskId == TASKID_FOR_CALL_RING_DIALOG) {
            if (mWallpager != null)
                addUserLog("WALLPAPER", mWallpager.getId());
            Utils_Event.onEvent(getActivity(), "fullscreen_button_set_wallpaper_completed");
            if (getChildFragmentManager().findFragmentByTag("FuncSetSuccessDialogFragment") == null) {
                int funType = 1;
                FuncSetSuccessDialogFragment dialogFragment;
                dialogFragment = FuncSetSuccessDialogFragment.newInstance(false, funType);
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialogFragment, "FuncSetSuccessDialogFragment");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Sends a content log; both the result and any error are ignored.
     */
    protected void addUserLog(final String contentType, String contentId) {
        API_ServiceHome.addUserContentLog(getActivity(), contentType, contentId, new ProgressSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(BN_Exception exception) {
            }
        }, false, null);
    }

    /**
     * hidden is also read by the play listener, which pauses videos that become ready while the
     * fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        try {
            if (hidden) {
                if (mPlayer != null) {
                    mPlayer.pause();
                }
            } else {
                if (mPlayer != null) {
                    mPlayer.resume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hidden;

    /**
     * The shared player resumes with the fragment; exceptions are only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mPlayer != null) {
                mPlayer.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shared player pauses with the fragment; exceptions are only logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback and detaches the listener before the view is destroyed; mPlayer is then null,
     * and callers check for that. The download handler added in onCreateView is removed again.
     */
    @Override
    public void onDestroyView() {
        DownloadManager.getInstance(getActivity()).removeHandler(handler);
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
            mPlayer.setVodListener(null);
        }
        mPlayer = null;
        super.onDestroyView();
    }

    /**
     * Set by the scroll listener while Glide requests are paused.
     */
    boolean sIsScrolling;

    /**
     * Only the down action of the back key counts, so one press triggers once, and only when
     * ClickUtil.canClick allows it.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (ClickUtil.canClick()) {
                LdAdUtils.loadAd(getActivity(), 2);
            }
        }
    }

    /**
     * Toggles collection on the server based on the item's current state. Only on success are the
     * flag and the icon flipped and a refresh event with the id posted, so other screens can
     * update. Errors show a toast and change nothing.
     */
    protected void collectHandle(BN_Wallpager wallpager, ImageView iv_collect) {
            HM_Wallpager_Id wallpager_id = new HM_Wallpager_Id();
            wallpager_id.imageId = wallpager.getId();
            if (wallpager.isCollected()) {
                API_ServiceHome.wallpagerUnCollect(getActivity(), wallpager_id, new ProgressSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        wallpager.setCollected(false);
                        iv_collect.setImageResource(R.drawable.icon_uncollect);
                        ET_WallpagerSpecialLogic et = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT_REFRESH);
                        et.wallPagerId = wallpager.getId();
                        EventBus.getDefault().post(et);
                    }
                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);

            } else {
                API_ServiceHome.wallpagerCollect(getActivity(), wallpager_id, new ProgressSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        wallpager.setCollected(true);
                        iv_collect.setImageResource(R.drawable.icon_collected);
                        ET_WallpagerSpecialLogic et = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT_REFRESH);
                        et.wallPagerId = wallpager.getId();
                        EventBus.getDefault().post(et);
                    }

                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
            }
    }
}
