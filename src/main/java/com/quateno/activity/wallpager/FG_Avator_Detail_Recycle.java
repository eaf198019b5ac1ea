/*
 * Shows a full-screen, vertically paged list of wallpaper images, starting from a list cached in
 * SPUtils under Constants.KEY_WALLPAGER_LIST and extended page by page from WallpagerApi. Each
 * time a page settles, bindPage loads its image into the item view and, for non-VIP users with ads
 * enabled, renders a native ad into the same item. Collect, download, share and post-download
 * actions arrive as ET_WallpagerSpecialLogic events posted from the adapter's items. Downloads go
 * through DLManager, and downloadHandler filters the results by a tag built from
 * currentPageIdentity. Leaving the page goes through handleExit, which may show a full-screen
 * video ad before finishing the activity.
 */
package com.quateno.activity.wallpager;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import app.data.http.api.WallpagerApi;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.common.android.library_common.application.AppContext;
import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DLManager;
import com.common.android.library_common.devDownload.DLMessage;
import com.common.android.library_common.devDownload.DLUtils;
import com.common.android.library_common.fragment.FG_BtCommonBase;
import com.common.android.library_common.fragment.utils.Constants;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logger.LogUtil;
import com.common.android.library_common.util_common.ClickUtils;
import com.common.android.library_common.util_common.DebugLogger;
import com.common.android.library_common.util_common.LoadingUtils;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.SPUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.eventtype.ET_WindowTouch;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.common.android.library_imageloader.ImageLoadListener;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.google.gson.reflect.TypeToken;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.my.FG_WeixinShare;
import com.quateno.activity.wallpager.adapter.AD_Avator_Recycle;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.quateno.bean.wallpager.hm.HM_Wallpager_Id;
import com.quateno.ttldx.OnViewPagerListener;
import com.quateno.ttldx.VipManager;
import com.quateno.ttldx.ViewPagerLayoutManager;
import com.quateno.ttldx.callback.NativeAdCallback;
import com.quateno.ttldx.event.OnAdCountDownFinishEvent;
import com.quateno.utils.AlbumUtils;
import com.quateno.utils.Analytics;
import com.quateno.utils.EventLogUtils;
import com.quateno.utils.GsonUtils;
import com.quateno.utils.history.BrowseHistory;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdResponse;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 墙纸图片展示
 */
public class FG_Avator_Detail_Recycle extends FG_Tab implements EasyPermissions.PermissionCallbacks, OnKeyDownListener {

    /**
     * What refreshHandler listens for: a message with this what and any arg1 other than 100
     * re-binds the current page, and a successful image load removes pending ones.
     */
    public static final int MSG_LOAD_TIMEOUT = 85;
    /**
     * Request code handed to EasyPermissions; only a callback carrying this code starts a download
     * in onPermissionsGranted.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1043;
    /**
     * Argument keys written by createArguments and read back in initData; the category name uses
     * the literal key "cateName" rather than a constant.
     */
    private static final String ARG_POSITION = "arg_position";
    private static final String ARG_PAGE = "arg_page";
    private static final String ARG_CATE_ID = "arg_cate_id";
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.recyclerview)
    IRecyclerView mRecyclerview;
    /**
     * Set once the exit video ad is shown; after that, a detail-page interstitial that finishes
     * loading is stored to cache instead of being shown over the exit flow.
     */
    protected boolean adShown = false;
    protected AD_Avator_Recycle adapter;
    protected BN_Wallpager currentWallpager;
    /**
     * Result of the last successful download, set by downloadHandler; saveToAlbum does nothing
     * while it is null, and onAdCountDownFinishEvent uses it to choose between saving and
     * downloading again.
     */
    protected DLFileInfo downloadInfo;
    protected FG_ProgressViewShow progressFragment;
    private String cateId;
    private String cateName;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Index into wallpagers of the page on screen; it stays -1 until initData sets it from the
     * arguments, and the pager listener updates it on every page change.
     */
    private int currentPosition = -1;
    /**
     * Receives every DLManager message once onCreateView registers it, so it first drops any file
     * whose tag lacks this fragment's currentPageIdentity. For example, with an identity of 7,
     * startDownload tags the file "7false" or "7true", and downloads from other pages are ignored.
     */
    private Handler downloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DLMessage downloadData = null;
            if (msg.obj instanceof DLMessage) {
                downloadData = ((DLMessage) msg.obj);
            }
            // Assumes each message delivered here carries a DLMessage in msg.obj.
            DLFileInfo currentInfo = downloadData.getFileInfo();
            if (currentInfo == null
                    || !currentInfo.getTag().contains(String.valueOf(currentPageIdentity)))
                return;

            switch (msg.what) {
                //下载进度
                case 36864: {
                    // The percent is shown in the progress dialog, and the dialog is dismissed
                    // when it reaches 100, before the success branch dismisses it again.
                    final long percent = downloadData.getProgress();
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> {
                            updateProgressText(percent + "%");
                            if (percent == 100 && progressFragment != null)
                                progressFragment.dismissAllowingStateLoss();
                        });
                    LogUtil.d("percent", "" + percent);
                }
                break;
                //下载成功
                case 36865:
                    if (progressFragment != null)
                        progressFragment.dismissAllowingStateLoss();
                    // Kept in a field so saveToAlbum and a later ad-finished event can reach the
                    // file without downloading it again.
                    downloadInfo = downloadData.getFileInfo();
                    if (downloadInfo.getFileType().equalsIgnoreCase("jpg") || downloadInfo.getFileType().equalsIgnoreCase("mp4")) {
                        // The tag ends with the vipDownload flag from startDownload, so only
                        // downloads started with false ("7false") are saved automatically; a
                        // "7true" download stops after it finishes.
                        if (currentInfo.getTag().contains(String.valueOf(false)))
                            saveToAlbum();
                    }
                    break;
                //下载失败
                case 36872: {
                    if (progressFragment != null)
                        progressFragment.dismissAllowingStateLoss();
                }
                break;
            }
        }
    };

    /**
     * Rebinds the current page when a timeout message arrives whose arg1 is not 100; bindPage's
     * success callback removes pending timeout messages so a loaded page is not rebound.
     */
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_LOAD_TIMEOUT &&
                    msg.arg1 != 100) {
                bindPage(currentPosition);
            }
        }
    };
    /**
     * Random id for this instance; onAdCountDownFinishEvent acts only on events that carry the
     * same taskId.
     */
    public int taskId = UUID.randomUUID().hashCode();

    /**
     * Page size passed to WallpagerApi; page counts from 1 for a refresh and is advanced before
     * each load-more request.
     */
    protected int pageSize = 15;

    protected int initialPosition = 0;

    protected int page = 1;

    protected List<BN_Wallpager> wallpagers = new ArrayList<>();

    /**
     * Builds the arguments initData reads. Position indexes the cached list, and page is the last
     * page already loaded, so initData stores one less and the next load-more request asks for
     * that same page again.
     */
    public static Bundle createArguments(int position, int page, String cateId, String cateName) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putInt(ARG_PAGE, page);
        bundle.putString(ARG_CATE_ID, cateId);
        bundle.putString("cateName", cateName);
        return bundle;
    }

    /**
     * Must run after the view is bound, because setupViewPager uses mRecyclerview. The adapter
     * field built here is what click handlers read items from, while setupViewPager sets a second
     * adapter on the RecyclerView; both are constructed with the same wallpagers list.
     */
    private void initData() {
        adapter = new AD_Avator_Recycle((AC_Base) getActivity(), wallpagers, currentPageIdentity);
        Bundle args = getArguments();
        if (args != null) {
            initialPosition = args.getInt(ARG_POSITION, 0);
            page = args.getInt(ARG_PAGE, 1);
            cateId = args.getString(ARG_CATE_ID, "");
            cateName = getArguments().getString("cateName", "");
            // Steps the page back by one and clamps it at zero: an argument of 3 becomes 2 and 0
            // stays 0, so the first onLoadMore increment requests page 3 again.
            page = page - 1 < 0 ? 0 : page - 1;

            Analytics.trackEvent("head_poetrait_details_page_show", cateName);

            String data = new SPUtils(AppContext.getContext(), "sugarBean")
                    .getString(Constants.KEY_WALLPAGER_LIST, "{}");
            List<BN_Wallpager> data2 = GsonUtils.fromJson(data, new TypeToken<List<BN_Wallpager>>() {
            }.getType());

            // Entries with an empty id are dropped, and removeIndex counts how many of them sit
            // before the starting position so the start still points at the same item after
            // removal.
            List<Integer> deleteWallpagerIndex = new ArrayList<>();
            List<BN_Wallpager> deleteWallpagers = new ArrayList<>();
            int removeIndex = 0;
            for (int i = 0; i < data2.size(); i++) {
                BN_Wallpager data3 = data2.get(i);
                if (TextUtils.isEmpty(data3.getId())) {
                    deleteWallpagerIndex.add(i);
                    deleteWallpagers.add(data3);
                    // Example: starting position 5 with empty ids at indexes 1 and 3 gives
                    // removeIndex 2 and a new start of 3. If the entry at the start itself is
                    // removed, the start lands on the entry that followed it.
                    if (i < initialPosition) {
                        removeIndex++;
                    }
                }
            }
            if (deleteWallpagers.size() > 0) {
                data2.removeAll(deleteWallpagers);
            }

            wallpagers.addAll(data2);
            // Clamped at zero. The chained assignment in the next line also makes currentPosition
            // equal to the start before any page callback fires.
            initialPosition = (initialPosition - removeIndex) >= 0 ? (initialPosition - removeIndex) : 0;
            setupViewPager(currentPosition = initialPosition);
        }
        //详情页插屏
        EventLogUtils.loadInterstitialAd(getActivity(), 20, new EventLogUtils.AdCallback() {
            @Override
            public void onAdLoaded(AdResponse adResponse) {
                // If the exit video ad has already shown, this detail-page interstitial goes into
                // the cache instead of appearing on top.
                if (adShown) {
                    adResponse.storeToCache();
                } else if (adResponse != null && getActivity() != null) {
                    ((AdInterstitialResponse) adResponse).show(getActivity(), new AdInterstitialResponse.AdInterstitialInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // The window-touch overlay is removed while the interstitial is up and
                            // restored on dismiss or show error, with EventLogUtils.isAdShowing
                            // kept in step.
                            EventBus.getDefault().post(new ET_WindowTouch(ET_WindowTouch.TASK_REMOVE_TOUCH_WINDOW));
                            EventLogUtils.isAdShowing = true;
                        }

                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            EventBus.getDefault().post(new ET_WindowTouch(ET_WindowTouch.TASK_TOUCH_WINDOW));
                            EventLogUtils.isAdShowing = false;
                        }

                        @Override
                        public void onAdDismiss() {
                            EventBus.getDefault().post(new ET_WindowTouch(ET_WindowTouch.TASK_TOUCH_WINDOW));
                            EventLogUtils.isAdShowing = false;
                        }
                    });
                }
            }

            @Override
            public void callback() {

            }
        });
        //预加载广告
        EventLogUtils.loadAd(getActivity(), Constants.AD_FULL_VIDEO_POSITION, new EventLogUtils.AdCallback() {
            @Override
            public void onAdLoaded(AdResponse adResponse) {
                adResponse.storeToCache();
            }

            @Override
            public void callback() {

            }
        });
    }

    /**
     * Called after a download with the vipDownload flag false, or from an ad-countdown event once
     * a file exists. The path is the download's save directory joined with its file name; only jpg
     * files are written to the album, even though mp4 also reaches here. Any exception is printed
     * and the method simply returns.
     */
    private void saveToAlbum() {
        try {
            LoadingUtils.dismiss();
            if (downloadInfo == null)
                return;
            String path = downloadInfo.getSavePath()
                    + File.separator + downloadInfo.getFileName();
            Log.i("apiJsonfilelocal", path);
            // Shows the progress dialog labelled with the current page's category, which reads
            // wallpagers at currentPosition, so currentPosition must be a valid index here.
            showProgressWithCategory();
            File file = new File(path);
            if (downloadInfo.getFileType().equalsIgnoreCase("jpg")) {
                AlbumUtils.saveImage(AppContext.getContext(), file);
                ToastUtils.show(AppContext.getContext(), "图片已保存到相册");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog only when getFragmentManager() has no fragment tagged
     * "FG_ProgressViewShow", but adds the new one to the child manager. commitAllowingStateLoss
     * lets it commit even after the activity state has been saved.
     */
    protected void showProgressWithCategory() {
        BN_Wallpager wallpager = wallpagers.get(currentPosition);
        if (getFragmentManager().findFragmentByTag("FG_ProgressViewShow") == null) {
            progressFragment = new FG_ProgressViewShow();
            progressFragment.setArguments(FG_ProgressViewShow.createBundle(false, false, wallpager.getCategoryName()));
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(progressFragment, "FG_ProgressViewShow");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same lookup and add as showProgressWithCategory, but with no arguments, so the dialog has no
     * category label; startDownload uses it, and downloadHandler updates and dismisses it.
     */
    protected void showProgress() {
        if (getFragmentManager().findFragmentByTag("FG_ProgressViewShow") == null) {
            progressFragment = new FG_ProgressViewShow();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(progressFragment, "FG_ProgressViewShow");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 广告倒计时结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdCountDownFinishEvent(OnAdCountDownFinishEvent event) {
        // Only events for this instance's taskId, ad position 0 and funType 1 are handled. If the
        // ad showed, the download is tagged as a VIP download and is not saved automatically. If
        // the ad reports showSuccess, an existing file is saved. In every other case the file is
        // downloaded normally.
        if (event != null && event.taskId == taskId && event.mAdPosition == 0 && event.funType == 1) {
            if (event.adShow) {
                startDownload(currentPosition, true);
            } else if (event.showSuccess) {
                if (downloadInfo != null) {
                    saveToAlbum();
                } else {
                    downloadWithAd(currentPosition);
                }
            } else {
                downloadWithAd(currentPosition);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Analytics.onEvent("head_poetrait_details_page_reurn_click");
                handleExit();
                break;
            case R.id.iv_more:
                // Reads the item under currentPosition from the adapter field, so it relies on
                // currentPosition having been set by initData or the pager.
                currentWallpager = adapter.getData().get(currentPosition);
                new AuthorPopup(getActivity(), currentWallpager.getAuthor(), null).show(view);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for key events with the hosting activity when it is an AC_ContainFGBase, so
        // the back key reaches onKeyDown and goes through handleExit.
        setNeedEventBus(true);
        if (getActivity() instanceof AC_ContainFGBase) {
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_avator_detail_recycle, container), "");
        // Paired with removeHandler in onDestroyView; without that removal DLManager would keep
        // delivering messages to a handler whose views are gone.
        DLManager.getInstance(getActivity()).addHandler(downloadHandler);
        //全屏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        DLManager.getInstance(getActivity()).removeHandler(downloadHandler);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_WallpagerSpecialLogic et_specialLogic) {
        int taskId = et_specialLogic.taskId;
        if (taskId == ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT) {
            int pos = et_specialLogic.pos;
            currentWallpager = adapter.getData().get(pos);

            // The collection analytics event is sent only when adding a favourite, not when
            // removing one.
            if (!currentWallpager.isCollected()) {
                Analytics.trackEvent("head_poetrait_details_page_collection", currentWallpager.getCategoryName());
            }
            View view = layoutManager.findViewByPosition(pos);
            // If the page is not laid out, the method returns before toggling, so neither the
            // favourite state nor the "collect" event is changed or sent.
            if (view == null) {
                return;
            }
            ImageView collect = view.findViewById(R.id.iv_collect);
            toggleCollect(currentWallpager, collect);

            //埋点（收藏）
            ET_HomePageDataSpecailLogic eventLogic = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_ADD_EVENT);
            eventLogic.imageid = currentWallpager.getId();
            eventLogic.type = "collect";
            EventBus.getDefault().post(eventLogic);
        } else if (taskId == ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_DOWNLOAD) {//点击下载
            int pos = et_specialLogic.pos;
            currentWallpager = adapter.getData().get(pos);

            Analytics.trackEvent("head_poetrait_details_page_download", currentWallpager.getCategoryName());

            // Both read and write storage permissions are needed. A missing one triggers a request
            // whose result comes back through onPermissionsGranted or onPermissionsDenied.
            if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.ring_permission_hint),
                        REQUEST_STORAGE_PERMISSION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                downloadWithAd(pos);
            }
        } else if (taskId == ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_SHARE) {
            int pos = et_specialLogic.pos;
            currentWallpager = adapter.getData().get(pos);

            FG_WeixinShare weixinShareFg = new FG_WeixinShare();
            weixinShareFg.setArguments(FG_WeixinShare.createArguments(
                    getResources().getString(R.string.share_title),
                    getResources().getString(R.string.share_desc),
                    "",
                    getResources().getString(R.string.share_url)));
            weixinShareFg.show(getChildFragmentManager(), "FG_WeixinShare");
        } else if (taskId == ET_WallpagerSpecialLogic.TASKID_DOWNLOAD_SUCCESS_INTER) {
            EventLogUtils.showInterstitialAd(getActivity(), 21);
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on, so one back press runs handleExit once instead of again on
        // key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleExit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The layout manager pages one item at a time and reports settled pages through
     * OnViewPagerListener, which drives currentPosition and bindPage. Load-more and refresh both
     * go through loadWallpagers, and only the page counter differs between them.
     */
    private void setupViewPager(final int position) {

        layoutManager = new ViewPagerLayoutManager(getActivity());
        AD_Avator_Recycle adapter = new AD_Avator_Recycle((AC_Base) getActivity(), wallpagers, currentPageIdentity);
        mRecyclerview.setAdapter(adapter);
        // Keeps only one off-screen item view cached, so bindPage runs again for pages that come
        // back into view.
        mRecyclerview.setItemViewCacheSize(1);
        mRecyclerview.setLayoutManager(layoutManager);
        // The jump to the start is delayed 500 ms, and the null check covers a view that was
        // unbound during that delay.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerview != null) {
                    mRecyclerview.scrollToPosition(position);
                }
            }
        }, 500);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                currentPosition = initialPosition;
                bindPage(initialPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                DebugLogger.log("onPageRelease isNext = " + isNext + " position = " + position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                currentPosition = position;
                DebugLogger.log("onPageSelected position = " + position
                        + " mCurrentPosition = " + initialPosition + " isBottom = " + isBottom);
                // Indexes wallpagers directly, so the pager's positions are assumed to match list
                // indexes.
                BN_Wallpager wallpager = wallpagers.get(position);
                Analytics.trackTypeEvent("details_page_switch", wallpager.isDynamic() ?
                        Constants.TYPE_DYNAMIC : Constants.TYPE_STATIC, wallpager.getCategoryName());
                bindPage(position);
            }
        });
        mRecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mRecyclerview == null) {
                    return;
                }
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView();
                // Requests the next page only when the footer allows more and the adapter is not
                // empty. page is incremented before the call, so an error leaves the counter
                // already advanced.
                if (loadMoreFooterView.canLoadMore() && mRecyclerview.getAdapter().getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadWallpagers();
                }
            }
        });
        mRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRecyclerview == null) {
                    return;
                }
                // A refresh restarts at page 1 and hides the footer; the result is appended to the
                // existing list, not swapped in for it.
                page = 1;
                ((LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
                loadWallpagers();
            }
        });
    }

    /**
     * Runs for the initial page and every selected page. A missing network only shows a toast, and
     * loading goes ahead anyway. If the item view is not laid out yet the method returns, and no
     * image or ad is loaded for that page.
     */
    private void bindPage(final int position) {
        if (!NetworkUtils.isAvailable(getActivity())) {
            ToastUtils.show(AppContext.getContext(), getResources().getString(R.string.network_unnormal_2));
        }
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        BN_Wallpager wallpager = wallpagers.get(position);
        Analytics.trackEvent("head_poetrait_details_page_switch", wallpager.getCategoryName());
        final ImageView wallpagerView = itemView.findViewById(R.id.iv_wallpager);
        final RelativeLayout layout = itemView.findViewById(R.id.rl_ad);
        // The ad container is cleared and hidden first, so a native ad rendered earlier into a
        // recycled view does not remain while the new one loads.
        layout.setVisibility(View.GONE);
        layout.removeAllViews();
        wallpagerView.setVisibility(View.VISIBLE);
        ImageLoaderManager.getInstance().getLoader().loadImage(getActivity(), wallpager.getSourceUrl(),
                wallpagerView, new ImageLoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        LoadingUtils.dismiss();
                        // A successful load removes any pending timeout message, so refreshHandler
                        // does not rebind a page that has already loaded.
                        refreshHandler.removeMessages(MSG_LOAD_TIMEOUT);
                        BrowseHistory.record(wallpager.getSourceUrl());
                        wallpagerView.setImageBitmap(bitmap);
                        wallpager.picLoadSuccess = true;
                        if (progressFragment != null) {
                            progressFragment.dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
        //获取个人信息
        getUserInfo();
        if (VipManager.getInstance().isAdEnabled() && !FG_BtCommonBase.ISVIP) {
            // The ad width is the screen width minus 60 density-independent pixels; for example,
            // 1080 px at density 3.0 gives 1080 − 180 = 900 px.
            int adWidth = (int) (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.getDensity(getActivity()) * 60.0F);
            com.qb.adsdk.AdSdk.getInstance().loadNativeExpressAd(getActivity(), Constants.AD_NATIVE_POSITION, adWidth, 1, new NativeAdCallback() {
                @Override
                public void onAdLoaded(List<com.qb.adsdk.AdSdk.NativeExpressAd> ads) {
                    // One ad is requested, and the first entry of the returned list is rendered
                    // into the item's ad container, which becomes visible.
                    com.qb.adsdk.AdSdk.NativeExpressAd nativeAd = ads.get(0);
                    layout.setVisibility(View.VISIBLE);
                    nativeAd.render(layout);
                }

                @Override
                public void onAdError(String msg) {
                    super.onAdError(msg);
                }

                @Override
                public void onAdClose(String msg) {
                    super.onAdClose(msg);
                }
            });
        }
    }

    /**
     * Preloads and caches ad slot 21 for use after the download, then starts a download tagged
     * with vipDownload false, so downloadHandler saves the file to the album when it finishes.
     */
    protected void downloadWithAd(int pos) {
        EventLogUtils.preloadAd(getActivity(), new EventLogUtils.AdCallback() {
            @Override
            public void onAdLoaded(AdResponse adResponse) {
                adResponse.storeToCache();
            }

            @Override
            public void callback() {

            }
        }, 21);
        startDownload(pos, false);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The permission list is copied to an array here, but the check below asks EasyPermissions
        // again for both storage permissions.
        String[] permissionStrs = perms.toArray(new String[perms.size()]);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Both permissions are checked again because this callback can report only some of
            // them granted. On success it downloads the item at currentPosition, which is the page
            // on screen and not necessarily the position carried by the original event.
            if (EasyPermissions.hasPermissions(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                downloadWithAd(currentPosition);
            } else {
                LoadingUtils.dismiss();
                ToastUtils.show(AppContext.getContext(), "用户没有开启存储权限，影响后续操作");
            }
        }
    }

    protected void updateProgressText(String percent) {
        if (progressFragment != null) {
            progressFragment.updateDownload(percent);
        }
    }

    /**
     * A null list is ignored entirely, so the refresh indicator and the footer stay as they were.
     */
    protected void appendWallpagers(List<BN_Wallpager> list) {
        if (list != null) {
            mRecyclerview.setRefreshing(false);
            int itemCount = adapter.getData().size();
            if (list != null) {
                wallpagers.addAll(list);
                // The insert and change ranges start two positions past the current data count;
                // for example, with 15 items and 15 new ones, positions 17 to 31 are notified.
                mRecyclerview.getAdapter().notifyItemRangeInserted(itemCount + 2, list.size());
                mRecyclerview.getAdapter().notifyItemRangeChanged(itemCount + 2, list.size());
            }
            LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView();
            // An empty page marks the end, so the footer's canLoadMore check stops further
            // onLoadMore requests.
            if (list.isEmpty()) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        }

    }

    /**
     * Only a click accepted by ClickUtils.isValidClick is acted on. Non-VIP users get the cached
     * full-video ad, and the activity finishes when that ad is dismissed or fails to show. VIP
     * users finish at once.
     */
    protected void handleExit() {
        if (ClickUtils.isValidClick()) {
            getUserInfo();
            if (!FG_BtCommonBase.ISVIP) {
                String adPosition = Constants.AD_FULL_VIDEO_POSITION;
                EventLogUtils.showFullVideoAd(getActivity(), new String[]{adPosition}, adPosition, new AdFullVideoResponse.AdFullVideoInteractionListener() {
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onAdDismiss() {
                        EventBus.getDefault().post(new ET_WindowTouch(ET_WindowTouch.TASK_TOUCH_WINDOW));
                        finishActivity();
                    }

                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onAdShow() {
                        // Marks that the exit ad appeared, so an interstitial from initData that
                        // finishes loading later goes to cache instead of being shown.
                        adShown = true;
                        EventBus.getDefault().post(new ET_WindowTouch(ET_WindowTouch.TASK_REMOVE_TOUCH_WINDOW));
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdShowError(int errorCode, String message) {
                        EventBus.getDefault().post(new ET_WindowTouch(ET_WindowTouch.TASK_TOUCH_WINDOW));
                        finishActivity();
                    }
                });
            } else {
                finishActivity();
            }
        }
    }

    /**
     * Shows the progress dialog, then downloads the item's source URL as a jpg into the
     * "wallpager" download directory. The tag is currentPageIdentity followed by vipDownload,
     * which downloadHandler reads both to match this page and to decide whether to save. Two
     * analytics events are posted for the item's id, one download log and one "download" event.
     */
    protected void startDownload(int pos, boolean vipDownload) {
        showProgress();
        currentWallpager = adapter.getData().get(pos);
        String url = currentWallpager.getSourceUrl();
        DLUtils.download(getActivity(), url,
                "jpg",
                DLUtils.getDownloadDir(getActivity(), "wallpager"),
                String.valueOf(currentPageIdentity) + vipDownload);
        //埋点记录下载
        ET_HomePageDataSpecailLogic eventLogic = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_ADD_DOWNLOAD_LOG);
        eventLogic.imageid = currentWallpager.getId();
        EventBus.getDefault().post(eventLogic);
        ET_HomePageDataSpecailLogic eventLogic1 = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_ADD_EVENT);
        eventLogic1.imageid = currentWallpager.getId();
        eventLogic1.type = "download";
        EventBus.getDefault().post(eventLogic1);
    }

    /**
     * Requests the page and page size currently held in the fields for cateId, and appends
     * whatever arrives. On error only a toast is shown; the footer keeps whatever status
     * onLoadMore set.
     */
    protected void loadWallpagers() {
        WallpagerApi.getWallpagerList(getContext(), cateId, page, pageSize,
                new HttpCallback<BN_WallpagerBody>(getActivity()) {

                    @Override
                    protected void onSuccess(BN_WallpagerBody result) {
                        List<BN_Wallpager> wallpagers = result.getList();
                        appendWallpagers(wallpagers);
                    }

                    @Override
                    protected void onError(BN_Exception exp) {
                        ToastUtils.show(AppContext.getContext(), exp.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only for a permanently denied permission. After an ordinary
        // denial nothing happens, and the user can tap download again to be asked once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("提示")
                    .setRationale("此功能需要存储权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    /**
     * The request is chosen from the item's current isCollected flag. The flag and icon change
     * only after the server call succeeds, so a failed call leaves both as they were and shows the
     * server's message. The refresh event carries currentPosition and not the tapped position.
     */
    protected void toggleCollect(final BN_Wallpager wallpager, final ImageView imageView) {
        //收藏接口
        HM_Wallpager_Id hm_wallpager_id = new HM_Wallpager_Id();
        hm_wallpager_id.imageId = wallpager.getId();
        if (wallpager.isCollected()) {
            WallpagerApi.cancelCollect(getActivity(), hm_wallpager_id, new HttpCallback(getActivity()) {
                @Override
                protected void onSuccess(Object result) {
                    wallpager.setCollected(false);
                    imageView.setImageResource(R.drawable.icon_uncollect);
                    ET_WallpagerSpecialLogic specialLogic = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT_REFRESH);
                    specialLogic.mWallpager = wallpager;
                    specialLogic.pos = currentPosition;
                    EventBus.getDefault().post(specialLogic);
                }

                @Override
                protected void onError(BN_Exception exception) {
                    ToastUtils.show(AppContext.getContext(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        } else {
            WallpagerApi.collect(getActivity(), hm_wallpager_id, new HttpCallback(getActivity()) {
                @Override
                protected void onSuccess(Object result) {
                    wallpager.setCollected(true);
                    imageView.setImageResource(R.drawable.icon_collected);
                    ET_WallpagerSpecialLogic specialLogic = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT_REFRESH);
                    specialLogic.mWallpager = wallpager;
                    specialLogic.pos = currentPosition;
                    EventBus.getDefault().post(specialLogic);
                    // A successful add also shows the progress dialog as a collection tip; this
                    // path adds it without looking for an existing dialog with the same tag.
                    progressFragment = new FG_ProgressViewShow();
                    progressFragment.setArguments(FG_ProgressViewShow.createBundle(true, false, Constants.COLLECT_TIP));
                    final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.add(progressFragment, "FG_ProgressViewShow");
                    fragmentTransaction.commitAllowingStateLoss();
                }

                @Override
                protected void onError(BN_Exception exception) {
                    ToastUtils.show(AppContext.getContext(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }
}
