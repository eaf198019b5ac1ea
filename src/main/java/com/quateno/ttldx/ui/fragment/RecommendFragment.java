/*
 * Runs a vertically paged, full-screen video feed. Pages of video items are loaded from the
 * recommend, category or collection list, depending on the arguments and host activity. One shared
 * player plays the current item, and its render view moves into whichever page becomes current.
 * Draw and native express ads are inserted into the list at spaced positions. Buttons on each page
 * start a ringtone, wallpaper or call-show flow, in this order: rewarded ad or countdown,
 * permission checks, video download to a cache file, apply. EventBus events carry most steps, and
 * every handler indexes mVideoItemList with mCurrentPosition.
 */
package com.quateno.ttldx.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.fragment.utils.Utils_File;
import com.common.android.library_common.fragment.utils.Utils_Math;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ActivityMgr;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quateno.activity.AC_Main;
import com.quateno.activity.FG_Share_View;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.guide.FG_Guide_Transparent_Dialog;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.application.BtApplication;
import com.quateno.application.ForegroundCallbacks;
import com.quateno.bean.BN_Contact_Info;
import com.quateno.bean.BaseVideoItem;
import com.quateno.bean.ET_AC_Main_SpecialLogic;
import com.quateno.bean.VideoBean;
import com.quateno.bean.VideoData;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.ad.BN_RequestAd;
import com.quateno.bean.eventtypes.ET_CategorySpecialLogic;
import com.quateno.bean.eventtypes.ET_EngageAd;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.eventtypes.ET_PhoneShowSpecialLogic;
import com.quateno.bean.eventtypes.ET_RecommendSpecialLogic;
import com.quateno.bean.eventtypes.ET_RingSpecialLogic;
import com.quateno.bean.eventtypes.ET_SelectContactSpecialLogic;
import com.quateno.bean.my.BN_Doc;
import com.quateno.customview.PermissionToastUtil;
import com.quateno.db.AppExecutors;
import com.quateno.db.QuatenoDatabase;
import com.quateno.db.impl.ContactInfoImpl;
import com.quateno.db.impl.IContactImpl;
import com.quateno.h5.utils.H5_PageForward;
import com.quateno.ttldx.App;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.OnViewPagerListener;
import com.quateno.ttldx.ViewPagerLayoutManager;
import com.quateno.ttldx.ad.SimpleDrawVideoAdListener;
import com.quateno.ttldx.ad.SimpleRewardVideoAdListener;
import com.quateno.ttldx.adapter.VideoAdapter;
import com.quateno.ttldx.event.OnAdCountDownFinishEvent;
import com.quateno.ttldx.event.OnFavStatusChangedEvent;
import com.quateno.ttldx.event.OnFuncSetSuccessEvent;
import com.quateno.ttldx.event.OnHomeTabSwitchEvent;
import com.quateno.ttldx.event.OnShowCallPreviewEvent;
import com.quateno.ttldx.service.LdxWallpaperService;
import com.quateno.ttldx.ui.fragment.dialog.AdCountDownDialogFragment;
import com.quateno.ttldx.ui.fragment.dialog.FavSuccessDialogFragment;
import com.quateno.ttldx.ui.fragment.dialog.FuncSetSuccessDialogFragment;
import com.quateno.utils.FileIOUtils;
import com.quateno.utils.GsonUtils;
import com.quateno.utils.LdAdUtils;
import com.quateno.utils.Mp4Separater;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.quateno.utils.Utils_Media;
import com.qb.adsdk.AdSdk;
import com.qb.adsdk.QBAdSDK;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdRewarResponse;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.briveno.cxdtbz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RecommendFragment extends FG_Tab implements EasyPermissions.PermissionCallbacks, OnActivityForResultListener {
    /**
     * Argument key; when true, preDataLoad seeds the list from the JSON cached in the
     * VIDEO_LIST_CACHE preferences before any server page is requested.
     */
    protected static final String ARG_DATA_JSON = "arg_data_json";
    /**
     * Argument key for the start index; init copies it into mParamPosition, and filterDataList
     * shifts it when it drops items that lack an id.
     */
    protected static final String ARG_POSITION = "arg_position";

    /**
     * Argument key for the category tag; doGetCategoryVideoList sends it to the server, and
     * playVideo adds it to label-page play events.
     */
    private static final String ARG_TAG = "arg_tag";
    /**
     * Argument key; when true, internalGetData skips every server request. ARG_DATA_JSON is not
     * set alongside it, so preDataLoad adds nothing either.
     */
    private static final String ARG_FLAG_FROM_CALL_SHOW_RANK_LIST = "ARG_FLAG_FROM_CALL_SHOW_RANK_LIST";
    /**
     * Request code for the storage-only request from checkStoragePermission; onPermissionsGranted
     * dispatches on mPermissionActionType when it returns.
     */
    private static final int REQUEST_STORAGE_CODE = 803;
    /**
     * Action kinds stored in mPermissionActionType. They select the reward unit id, the
     * looked-video type (3, 2 or 1), the success dialog variant and the setter that runs after the
     * reward.
     */
    private static final int ACTION_RING = 0;
    private static final int ACTION_WALLPAPER = 1;
    private static final int ACTION_CALL_SHOW = 2;
    /**
     * Result code checked in activityForResultHandler; both of its branches end in
     * actionSetRing(false).
     */
    private static final int REQUEST_DEFAULT_DIALER_CODE = 12885;

    /**
     * Request code for the read-plus-write storage request made before a ringtone is set; when
     * granted it leads to forwardSetRing.
     */
    private static final int REQUEST_SET_RING_CODE = 12868;
    public static final String TAG = "RecommendFragment";
    /**
     * Argument key read into fullscreenPreview and passed to VideoAdapter; both newInstance(…,
     * from) and newInstanceByCollect set it to true.
     */
    private static final String SCREEN_PREVIEW_TAG = "SCREEN_PREVIEW_TAG";
    //精选集合
    private static final String COLLECTION_TAG = "COLLECTION_TAG";

    /**
     * Request code used to open the write-settings screen from forwardSetRing;
     * activityForResultHandler retries forwardSetRing when it returns with the permission granted.
     */
    public static final int PERMISSION_TYPE_WRITE_SETTING = 5001;
    public static final int REQUEST_WRITE_SETTING = 1092;

    /**
     * Extension shared by the player cache config and generLocalFilePath, so downloaded videos and
     * player cache entries use the same suffix.
     */
    private static final String VIDEO_FILE_EXTENSION = "ldx";
    /**
     * Static and not final. onCreate replaces it with the app's external downloads directory when
     * one exists, before configTxPlayer reads it, and the replaced value persists for later
     * instances.
     */
    private static String VIDEO_CACHE_DIR = "/Android/data/com.dewu.ttldx/files/Download";
    private static final String VIDEO_CACHE_SECOND_DIR = "txvodcache/";
    /**
     * Message code handled by mHandler; each message inserts at most one queued ad into the list.
     */
    public static final int MSG_AD_REQUEST = 51;
    /**
     * Number of reposts allowed by the timer in showSetCallShowToastHint.
     */
    public static final int TOAST_SHOW_COUNT = 3;
    /**
     * Random per instance, so when several fragments coexist, each matches only the countdown,
     * ring and guide events tagged with its own id.
     */
    public int TASKID_AD_DOWN = UUID.randomUUID().hashCode();
    public int TASKID_FOR_CALL_RING_DIALOG = UUID.randomUUID().hashCode();
    public int TASKID_AUTO_SET_SHOW_GUIDE = UUID.randomUUID().hashCode();
    /**
     * Incremented on every first video frame and saved under AD_RECOMMEND_SCROLL_INTERVAL in the
     * ad preferences.
     */
    protected int showAdInterval = 1;
    /**
     * Kept so stopFingerUpAnim can cancel the finger-up animation started by startFingerUpAnim.
     */
    ObjectAnimator animator;
    @BindView(R.id.recyclerview)
    IRecyclerView mRecyclerView;
    @BindView(R.id.rl_next_video)
    RelativeLayout rlNextVideo;
    @BindView(R.id.iv_image_finger)
    ImageView ivImageFinger;
    @BindView(R.id.rl_category_hint)
    RelativeLayout rl_category_hint;
    @BindView(R.id.rl_set_ring_hint)
    RelativeLayout rl_set_ring_hint;
    @BindView(R.id.iv_hint)
    ImageView iv_hint;
    @BindView(R.id.iv_hint_1)
    ImageView iv_hint_1;
    @BindView(R.id.iv_hint_2)
    ImageView iv_hint_2;
    @BindView(R.id.iv_image_finger_right)
    ImageView iv_image_finger_right;
    @BindView(R.id.lottie_layer_name)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.ll_guide_content)
    LinearLayout ll_guide_content;

    /**
     * Single shared custom dialog; each path that shows one dismisses any dialog still showing
     * first.
     */
    NiftyDialogBuilder dialog;
    protected Utils_SharedPreferences adSp;
    /**
     * The one render view for the player. detachParentView moves it into each page as that page
     * becomes current.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mPlayer;
    /**
     * Local cache path of the current video; funSetSucessShow and setShowForAll store it as the
     * default video when the file exists, otherwise videoUrl.
     */
    private String videoLocalUrl;
    /**
     * videoUrl, videoId, videoCover and videoName are a snapshot of the current item, filled by
     * refreshCurrentVideoIdInfo or showContactDialog and persisted when a call show is applied to
     * everyone.
     */
    private String videoUrl;
    private String videoId;
    private String videoCover;
    private String videoName;
    /**
     * Last bound page view; the next video page resets its overlay, and updateLikeStatusAndCount
     * refreshes the like icon and count on it.
     */
    private View mPreviousItemView;
    /**
     * Passed to VideoAdapter so items render in full-screen preview mode.
     */
    private boolean fullscreenPreview;
    /**
     * When true, data comes from getCollectVideoList, which pages by nextId rather than by page
     * number.
     */
    private boolean collection;
    //是否是预览的效果
    private boolean mIsPreviewEffect;
    private String mTag;
    /**
     * Refreshed from the USER_INFO preferences on every resume.
     */
    private String defaultVideoId;
    private AC_Main mMainActivity;
    /**
     * Cover of the video now playing, captured on its first frame, so a page switch to an ad can
     * hide it.
     */
    private ImageView mIvCover;
    /**
     * Supplies page callbacks and findViewByPosition when the delayed setup binds a page.
     */
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * -1 until a button sets an ACTION_* value; it must be set before showAdCountDownDialog,
     * because every later step branches on it.
     */
    private int mPermissionActionType = -1;
    /**
     * Set by reward callbacks, by drawWatchEnd, or directly when ads are off. afterRewardVideo
     * consumes it once, and funcSetSuccess clears it.
     */
    private boolean mRewardVideoOk = false;

    /**
     * engageNavagte, when not empty, is the page opened by the iv_engage_ad click.
     */
    protected String engageAdImage;
    protected String engageNavagte;
    protected boolean existEngageAd;

    //表示当前RecommendFragment是否这显示状态
    protected boolean hidden = true;
    /**
     * Last recommend or category page returned by the server; handed to refreshVideoAds when
     * playVideo requests more ads.
     */
    protected VideoData resultData;

    protected VideoAdapter mAdapter;

    /**
     * Set when the newbie guide starts the call-show flow; drawWatchEnd clears it.
     */
    protected boolean startGuideAd;
    /**
     * Ad config values parsed in initAdConfig and passed to LdAdUtils.calAdShowDraw. n_1 is the
     * spacing used when choosing where an ad goes, and a value of 0 turns ad requests off.
     */
    protected int ad_plaque_1;
    protected int full_screen_1;
    protected int plaque_show_1;
    protected int full_screen_show_1;
    /**
     * Incremented on each successful draw or native ad load; passed to calAdShowDraw together with
     * the limits above.
     */
    protected int current_plaque_show_1;
    /**
     * Sum of plaque_show_1 and full_screen_show_1, recomputed whenever the config has a params
     * block.
     */
    protected int totalShow;
    protected int n_1;
    /**
     * 标识是否是服用排行榜的列表 如果是复用排行榜的列表则直接忽略
     */
    private boolean mDataFromCallShowRank = false;

    //壁纸是否为默认壁纸
    private boolean mIsDefaultWallpaper = false;
    /**
     * showDefaultAppCancel increments currDefaultHint on every show. Once it reaches
     * maxDefaultAppHint, the confirm button resets it instead of reopening the default dialer
     * screen.
     */
    protected int maxDefaultAppHint = 3;
    protected int currDefaultHint = 0;
    /**
     * Set when a PAUSE_VIDEO event pauses playback; the next first-frame event pauses again and
     * clears it, so a newly started video stays paused behind a showing ad.
     */
    boolean scrollAdShow = false;
    /**
     * 分页请求参数
     */
    protected int mCurrentPage = 1;
    /**
     * Page size for recommend requests and for the page arithmetic in init; the collection request
     * uses 20 instead.
     */
    protected int pageSize = 10;

    /**
     * 视频列表数据
     */
    protected List<BaseVideoItem> mVideoItemList = new ArrayList<>();


    /**
     * 如果传进来类似推荐列表中广告的参数id 则采用跳转的方式自动滑动到对应的位置
     */
    private int mParamPosition = 0;
    /**
     * Index of the playing page, -1 until the first video page is set up. The delayed setup in
     * playVideo updates it, so the ad logic in the same call still sees the previous page.
     */
    private int mCurrentPosition = -1;
    /**
     * Queues of loaded ads. SDK callbacks fill them, and mHandler takes one from the head per
     * MSG_AD_REQUEST, native ads first.
     */
    protected List<AdSdk.DrawVideoAd> requestDrawAds = new ArrayList<>();
    protected List<AdSdk.NativeExpressAd> requestNativeAds = new ArrayList<>();
    protected int totalRequest = 0;
    /**
     * Request plan built by calRequestAd; a non-first call replaces it, a first call appends to
     * it.
     */
    List<BN_RequestAd> requestAds;
    /**
     * Elapsed-realtime stamp set on each page selection; watched seconds in switch and completion
     * events are measured from it.
     */
    private long playStartTime;
    /**
     * Paging cursor for the collection list; refresh clears it, and each collection response
     * replaces it.
     */
    protected String nextId;
    /**
     * Origin code from newInstance; 1, 2 and 3 select different switch and play event names, and
     * any other value uses the generic ones.
     */
    protected int from;
    //是否显示手指上滑动画
    protected boolean showFingerUpAnim;
    protected boolean showRingGuide;
    /**
     * Screen tops of the ring and wallpaper buttons, minus the status bar, measured once. The
     * ring/wallpaper hint is shown only when both are non-zero.
     */
    protected int setRingTop;
    protected int setWallpagerTop;

    /**
     * 创建一个视频列表Fragment
     *
     * @return the preview fragment
     */
    public static RecommendFragment newInstance(int position, boolean isHaveJson, String tag, int from) {
        // Packs the arguments that init reads back. SCREEN_PREVIEW_TAG is forced on for this
        // variant, and "from" picks the analytics names used on switch and play.
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_DATA_JSON, isHaveJson);
        args.putString(ARG_TAG, tag);
        args.putBoolean(SCREEN_PREVIEW_TAG, true);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collection variant. init then fetches only when nextId is non-empty, so with an empty cursor
     * the list comes only from the cached JSON.
     */
    public static RecommendFragment newInstanceByCollect(int position, boolean isHaveJson, String nextId) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_DATA_JSON, isHaveJson);
        args.putBoolean(COLLECTION_TAG, true);
        args.putString("nextId", nextId);
        args.putBoolean(SCREEN_PREVIEW_TAG, true);
        fragment.setArguments(args);
        return fragment;
    }

    public static RecommendFragment newInstanceFromRankList(int position) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_FLAG_FROM_CALL_SHOW_RANK_LIST, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the start position: no preview mode, no cached JSON, and the data source is chosen
     * from the host activity.
     */
    public static RecommendFragment newInstance(int position) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public static RecommendFragment newInstance() {
        return newInstance(0);
    }

    /**
     * Re-reads the ad config when the main activity says it was refreshed, so spacing and show
     * limits follow the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_REFRESH_AD_CONFIG) {
            initAdConfig();
        }
    }

    /**
     * Parses the ad config JSON stored in the AD_FILE_NAME preferences. With an empty string
     * nothing changes, and the int fields keep their previous values, 0 at first.
     */
    protected void initAdConfig() {
        adSp = new Utils_SharedPreferences(SApplication.getContext(),
                FinalData.AD_FILE_NAME);
        Gson gson = new Gson();
        String adConfigJson = adSp.getString(
                FinalData.AD_FILE_CONTENT, "");
        // A parse failure on any field stops at that field; the fields assigned before it keep
        // their new values, and totalShow is not recomputed.
        try {
            if (!TextUtils.isEmpty(adConfigJson)) {
                BN_AdConfig adConfig = gson.fromJson(adConfigJson, BN_AdConfig.class);
                BN_AdConfig.ParamsBean paramsBean = adConfig.getParams();
                if (paramsBean != null) {
                    BN_AdConfig.ParamsBean.F6Bean f6Bean = paramsBean.getF6();
                    if (f6Bean != null) {
                        n_1 = Integer.parseInt(f6Bean.getN_1());
                        ad_plaque_1 = Integer.parseInt(f6Bean.getDrawl_1());
                        full_screen_1 = Integer.parseInt(f6Bean.getNative_1());
                        plaque_show_1 = Integer.parseInt(f6Bean.getDrawl_show_1());
                        full_screen_show_1 = Integer.parseInt(f6Bean.getNative_show_1());
                    }
                    // Runs even when the F6 block is missing, and then uses the old values.
                    // Example: drawl_show_1 "2" and native_show_1 "3" give totalShow 5.
                    totalShow = plaque_show_1 + full_screen_show_1;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers this fragment as the activity-result listener of either host type, so
     * activityForResultHandler receives results the host forwards. Also records whether the
     * current live wallpaper belongs to this app.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof AC_Main) {
            ((AC_Main) getActivity()).setOnActivityForResultListener(this);
            Utils_Event.onEventSelf("recommand_page");
        } else if (getActivity() instanceof AC_ContainFGBase) {
            ((AC_ContainFGBase) getActivity()).setOnActivityForResultListener(this);
        }
        // getWallpaperInfo returns null for a static wallpaper, so mIsDefaultWallpaper then stays
        // false.
        WallpaperInfo info = WallpaperManager.getInstance(getActivity()).getWallpaperInfo();
        if (info != null) {
            String currentWallpagerPkg = info.getPackageName();
            mIsDefaultWallpaper = SApplication.getContext().getPackageName().equals(currentWallpagerPkg);
        }
        // Must run before configTxPlayer in onActivityCreated, or the player would cache into the
        // previous directory.
        File externalFile = SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFile != null) {
            VIDEO_CACHE_DIR = externalFile.getAbsolutePath();
        }
        SoutUtils.out("mIsDefaultWallpaper = " + mIsDefaultWallpaper);
        adSp = new Utils_SharedPreferences(
                SApplication.getContext(), FinalData.AD_FILE_NAME);
        initAdConfig();
        // Only the main-activity feed restores its stored page, so it continues where the last
        // recommend request stopped.
        if (getActivity() instanceof AC_Main) {
            mCurrentPage = appSharedPreferences.getInt(FinalData.RECOMMEND_PAGE, 1);
        }
        // Pauses the player when the whole app goes to the background; the empty foreground
        // callback means nothing resumes it here.
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
            }

            @Override
            public void onBecameBackground() {
                if (mPlayer != null) {
                    mPlayer.pause();
                }

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        // Binding must happen before onActivityCreated, which uses the @BindView fields such as
        // mRecyclerView and rlNextVideo.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order: register for events, capture the main activity, create the player, then init, which
     * sets up the list and requests data. The player must exist before the first page callback
     * calls playVideo.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventType.registerEventBus(this);
        if (getActivity() != null && getActivity() instanceof AC_Main) {
            mMainActivity = (AC_Main) getActivity();
        }
        configTxPlayer();
        init();
        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean guideTrans_1 = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_1, false); //新手引导
        // When the homeMantle flag is not "1", the transparent guide is marked as already seen.
        // The guide dialog appears only when the flag is "1" and it was never seen; otherwise the
        // main activity is told to check its privacy dialog.
        String homeMantleFlg = Utils_Logic.appConfigStatus("buttonShow", "homeMantle");
        DebugLog.e("serverlog", "homeMantleFlg-- > " + homeMantleFlg);

        boolean transturn = false;
        if ("1".equals(homeMantleFlg)) {
            transturn = true;
        }
        if (!transturn) {
            guideTrans_1 = true;
            userSp.put(FinalData.GUIDE_TRANSPARENT_1, true);
        }
        if (transturn) {
            if (!guideTrans_1) {
                FG_Guide_Transparent_Dialog guideDialog = new FG_Guide_Transparent_Dialog();
                guideDialog.show(getChildFragmentManager(), "FG_Guide_Transparent_Dialog");
            } else if (getActivity() != null && getActivity() instanceof AC_Main) {
                EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHECK_PRIVATE_DIALOG));
            }
        } else {
            if (getActivity() != null && getActivity() instanceof AC_Main) {
                EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHECK_PRIVATE_DIALOG));
            }
        }

        // The next-video guide, when tapped, stops the finger animation and marks the guide done.
        // It then logs the current item with its watched seconds and posts FLYING_UP, which
        // advances one page. The click does nothing more outside the main activity.
        rlNextVideo.setOnClickListener(v -> {
            stopFingerUpAnim();
            rlNextVideo.setVisibility(View.GONE);
            if (getActivity() instanceof AC_Main) {
                userSp.put(FinalData.GUIDE_TRANSPARENT_1, true);
                HashMap<String, String> map = new HashMap<>();
                // -1 means nothing has played yet, so index 0 is used; the size check then keeps
                // get() in range for an empty list.
                mCurrentPosition = mCurrentPosition == -1 ? 0 : mCurrentPosition;
                if (mVideoItemList.size() == 0) {
                    return;
                }
                BaseVideoItem baseVideoItem = mVideoItemList.get(mCurrentPosition);
                String videoId = baseVideoItem.getId();
                // Whole seconds since the page was selected; for example, 12,800 ms elapsed gives
                // 12.
                int videoPlayTime = (int) ((SystemClock.elapsedRealtime() - playStartTime) / 1000);
                map.put("video_id", videoId + "," + videoPlayTime);
                Utils_Event.onEvent(getActivity(), "fullscreen_video_switch", map);
                EventBus.getDefault().post(new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_FLYING_UP));
            }

        });


    }


    /**
     * Returns "id,seconds" for the current item, such as "v1,7", or "" when the list is empty. Any
     * position of 0 or below, including -1, maps to index 0.
     */
    public String fetchCurrentVideoUmengValue() {
        if (mVideoItemList.size() == 0) {
            return "";
        }
        BaseVideoItem baseVideoItem = mVideoItemList.get(mCurrentPosition <= 0 ?
                0 : mCurrentPosition);
        String videoId = baseVideoItem.getId();
        int videoPlayTime = (int) ((SystemClock.elapsedRealtime() - playStartTime) / 1000);
        return videoId + "," + videoPlayTime;
    }

    protected void initAdapter() {
        mAdapter = new VideoAdapter((AC_Base) getActivity(), mVideoItemList, fullscreenPreview);

    }

    /**
     * Scrolls to mParamPosition before the page listener exists. onInitComplete then plays that
     * position once, only while mCurrentPosition is still -1, and falls back to 0 when the
     * position is past the end of the list.
     */
    protected void initRecyclerView() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(viewPagerLayoutManager);
        mRecyclerView.scrollToPosition(mParamPosition);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                if (mParamPosition >= mVideoItemList.size()) {
                    mParamPosition = 0;
                }
                if (mCurrentPosition == -1) {
                    playVideo(mParamPosition, true);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                SoutUtils.out("onPageSelected position = " + position + " mCurrentPosition = " + mCurrentPosition + " isBottom = " + isBottom);
                // Only a move to a higher index counts as forward; only then may playVideo request
                // ads, and it is logged with direction "up".
                boolean requestAd = mCurrentPosition < position;
                if (mCurrentPosition != position) {
                    HashMap<String, String> map = new HashMap<>();
                    mCurrentPosition = mCurrentPosition == -1 ? 0 : mCurrentPosition;
                    // An empty list returns before playVideo, so no page is set up.
                    if (mVideoItemList.size() == 0) {
                        return;
                    }
                    BaseVideoItem baseVideoItem = mVideoItemList.get(mCurrentPosition);
                    String videoId = baseVideoItem.getId();
                    int videoPlayTime = (int) ((SystemClock.elapsedRealtime() - playStartTime) / 1000);
                    map.put("video_id", videoId + "," + videoPlayTime);

                    // The switch event describes the page being left, using its id and watched
                    // time. The event name depends on whether the host is the main activity and on
                    // the from code.
                    if (mMainActivity == null) {
                        Utils_Event.onEvent(getActivity(), "home0_recommend_video_switch", map);
                        HashMap<String, String> eventMap = new HashMap<>();
                        if (requestAd) {
                            eventMap.put("switch_direction", "up");
                            Utils_Event.onEventSelf("category_video_switch");
                        } else {
                            eventMap.put("switch_direction", "down");
                            Utils_Event.onEventSelf("category_video_switch");
                        }

                    } else {
                        if (from == 1) {
                            Utils_Event.onEvent(getActivity(), "set_leaderboard_page_fullscreen_video_switch", map);
                        } else if (from == 2) {
                            Utils_Event.onEvent(getActivity(), "label_page_fullscreen_video_switch", map);
                        } else if (from == 3) {
                            Utils_Event.onEvent(getActivity(), "find_page_fullscreen_video_switch", map);
                        } else {
                            Utils_Event.onEvent(getActivity(), "fullscreen_video_switch", map);
                        }

                        HashMap<String, String> eventMap = new HashMap<>();
                        if (requestAd) {
                            eventMap.put("switch_direction", "up");
                            Utils_Event.onEventSelf("recommand_video_switch");
                        } else {
                            eventMap.put("switch_direction", "down");
                            Utils_Event.onEventSelf("recommand_video_switch");
                        }
                    }
                }
                // Also runs when the same position is reselected; in that case playVideo only
                // refreshes the like state.
                playVideo(position, requestAd);
                closeFingerAnim();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
                // Loads only when the footer allows it and the list has items; handleResultData or
                // the error handler later sets the footer back to GONE.
                if (loadMoreFooterView.canLoadMore() && mRecyclerView.getAdapter().getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    internalGetData();
                }
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging at page 1 and clears the collection cursor.
                // Existing items stay, and handleResultData appends the new page after them.
                mCurrentPage = 1;
                nextId = "";
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                internalGetData();
            }
        });
    }

    /**
     * Posts an event that this fragment also receives; its handler stops the finger-up guide and
     * hides rlNextVideo.
     */
    private void closeFingerAnim() {
        EventBus.getDefault().post(new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_CLOSE_FINGER_ANIM));
    }

    /**
     * Drops items without an id and appends the rest to mVideoItemList. mParamPosition moves down
     * by the number of dropped items before it. Example: start 5, empty ids at 1 and 7 → one
     * earlier drop → start 4.
     */
    protected void filterDataList(List<BaseVideoItem> videoItemList) {
        if (videoItemList == null) {
            return;
        }
        int filterCount = 0;
        List<Integer> ids = new ArrayList<>();
        List<BaseVideoItem> deleteList = new ArrayList<>();
        for (int i = 0; i < videoItemList.size(); i++) {
            BaseVideoItem wallpager = videoItemList.get(i);
            if (TextUtils.isEmpty(wallpager.getId())) {
                ids.add(i);
                deleteList.add(wallpager);
                if (i < mParamPosition) {
                    filterCount++;
                }
            }
        }
        if (deleteList.size() > 0) {
            videoItemList.removeAll(deleteList);
        }
        // Appends rather than replaces, so anything already in mVideoItemList stays ahead of the
        // cached items.
        mVideoItemList.addAll(videoItemList);
        mParamPosition -= filterCount;

    }

    /**
     * Reads the list cached under VIDEO_LIST_DATA_PREVIEW only when the ARG_DATA_JSON flag is set,
     * then filters it through filterDataList.
     */
    protected void preDataLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean hasJson = bundle.getBoolean(ARG_DATA_JSON);
            if (hasJson) {
                Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), "VIDEO_LIST_CACHE");
                String videoListJson = sp.getString(FinalData.VIDEO_LIST_DATA_PREVIEW, "{}");
                List<BaseVideoItem> videoItemList = GsonUtils.jsonToList(videoListJson, new TypeToken<List<BaseVideoItem>>() {
                }.getType());
                filterDataList(videoItemList);
            }
        }
    }

    /**
     * Reads the arguments, seeds the list from the cache, advances the page counter past the
     * cached items, sets up the RecyclerView, and starts the first server load.
     */
    protected void init() {
        Bundle args = getArguments();
        if (args != null) {
            mDataFromCallShowRank = args.getBoolean(ARG_FLAG_FROM_CALL_SHOW_RANK_LIST);
            mParamPosition = args.getInt(ARG_POSITION, 0);
            fullscreenPreview = args.getBoolean(SCREEN_PREVIEW_TAG, false);
            collection = args.getBoolean(COLLECTION_TAG, false);
            nextId = args.getString("nextId");
            from = args.getInt("from");
            preDataLoad();

            // Moves mCurrentPage past the pages the cache already covers. Example: page 1, 25
            // cached items, pageSize 10 → 2 full pages plus a partial → 1 + 2 + 1 = 4. With 20
            // items it would be 3.
            int pageYu = mVideoItemList.size() % pageSize;
            int pageMode = mVideoItemList.size() / pageSize;
            mCurrentPage = mCurrentPage + pageMode + (pageYu != 0 ? 1 : 0);
            SoutUtils.out("mParamPosition = " + mParamPosition);
            mTag = args.getString(ARG_TAG);
            // initRecyclerView scrolls to the same position again once its layout manager is
            // attached.
            if (mParamPosition > 0) {
                mRecyclerView.scrollToPosition(mParamPosition);
            }
            SoutUtils.out("mTag = " + mTag + " mCurrentPage = " + mCurrentPage + " mVideoItemList.size = " + mVideoItemList.size());
        }
        initRecyclerView();
        // A collection with no cursor loads nothing; other modes always request the first page.
        if (collection) {
            if (!TextUtils.isEmpty(nextId)) {
                internalGetData();
            }
        } else {
            internalGetData();
        }
    }


    /**
     * Builds the single player and render view used for the whole fragment. Autoplay is off, so
     * txplayerListener decides on PLAY_BEGIN or PREPARED whether to resume. The cache keeps up to
     * 15 videos, and progress is reported every 200 ms.
     */
    public void configTxPlayer() {
        try {
            mTXCloudVideoView = new TXCloudVideoView(getActivity());
            mTXCloudVideoView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            mTXCloudVideoView.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            mPlayer = new TXVodPlayer(getActivity());
            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            mPlayConfig.setCacheFolderPath(VIDEO_CACHE_DIR);
            mPlayConfig.setCacheMp4ExtName(VIDEO_FILE_EXTENSION);
            mPlayConfig.setMaxCacheItems(15);//设定最多缓存15个视频
            mPlayConfig.setProgressInterval(200);
            mPlayConfig.setHeaders(new HashMap<>());
            mPlayer.setConfig(mPlayConfig);
            mPlayer.setAutoPlay(false);
            mPlayer.setPlayerView(mTXCloudVideoView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Keeps the hidden flag in sync, which gates guides and resume decisions, and pauses on hide.
     * Showing the fragment only logs a view; resuming is left to onResume and the tab-switch
     * event.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        SoutUtils.out("RecommendFragment onHiddenChanged isHidden = " + isHidden);
        hidden = isHidden;
        if (isHidden) {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } else {
            Utils_Event.onEvent(getActivity(), "home0_view");
        }
    }

    /**
     * Marks the fragment hidden before pausing, so a PLAY_BEGIN or PREPARED event that arrives
     * later pauses the player instead of resuming it.
     */
    @Override
    public void onPause() {
        super.onPause();
        hidden = true;
        SoutUtils.out(this.getClass().getSimpleName() + " onPause");
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Shows the bottom tab bar when the current item is an ad and hides it for a video. Playback
     * resumes only when the main activity is the top activity, on the home tab for the main feed,
     * and never on an ad item.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e("test--->home_test");
        Utils_Event.onEvent(SApplication.getContext(), "home_test_view");

        Utils_SharedPreferences sugarSp_2 = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        defaultVideoId = sugarSp_2.getString(FinalData.DEFAULT_VIDEO_ID, "");
        // Skipped when nothing has played yet (-1) or the list is empty, so get() is never called
        // with an invalid index.
        if (getActivity() instanceof AC_Main && mVideoItemList.size() != 0 && mCurrentPosition != -1) {
            if (mVideoItemList.get(mCurrentPosition).mVideoAd == null && mVideoItemList.get(mCurrentPosition).mExpressAd == null) {
                ((AC_Main) getActivity()).optBottomTabContainer(false);
            } else {
                ((AC_Main) getActivity()).optBottomTabContainer(true);
            }
        }
        // Logs a home view on resume only while privacy consent has not been given.
        boolean f_agree_private = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean")
                .getBoolean("AGREE_PRIVATE_FLAG", false);
        if (!f_agree_private) {
            Utils_Event.onEvent(getActivity(), "home0_view");
        }
        hidden = false;
        SoutUtils.out(this.getClass().getSimpleName() + " onResume");
        String topActivity = ActivityMgr.getTopActivity(App.getContext());
        boolean permissionFlag = AC_Main.class.getName().equals(topActivity);
        if (mPlayer != null && permissionFlag) {
            if (mMainActivity != null) {
                if (mMainActivity.isHomeTabPosition() && mVideoItemList.size() != 0 && mCurrentPosition != -1) {
                    if (mVideoItemList.get(mCurrentPosition).mVideoAd == null && mVideoItemList.get(mCurrentPosition).mExpressAd == null) {
                        mPlayer.resume();
                    }
                }
            } else {
                if (mVideoItemList.size() != 0 && mCurrentPosition != -1) {
                    if (mVideoItemList.get(mCurrentPosition).mVideoAd == null && mVideoItemList.get(mCurrentPosition).mExpressAd == null) {
                        mPlayer.resume();
                    }
                }
            }

        }

    }

    /**
     * Posts to the UI thread and consumes mRewardVideoOk once, so a second call does nothing. A
     * ringtone goes through the read-and-write storage check; wallpaper and call show go through
     * the write-only check. A detached fragment throws inside the try and is only logged.
     */
    private void afterRewardVideo() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRewardVideoOk) {
                        mRewardVideoOk = false;
                        if (mPermissionActionType == ACTION_RING) {
                            checkSetRingPermission();
                        } else {
                            checkStoragePermission();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SoutUtils.out(this.getClass().getSimpleName() + " onStop");
    }

    /**
     * Stops playback without clearing the last frame and drops the listener, so no player event
     * touches views after destruction. playVideo(int, ImageView) creates a new player if mPlayer
     * is null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
            mPlayer.setVodListener(null);
        }
        mPlayer = null;
    }

    /**
     * Returns the URL of the first doc whose type equals the given type, or "" when the list is
     * null or has no match.
     */
    protected String fetchH5Url(List<BN_Doc> docs, String type) {
        String url = "";
        if (docs != null) {
            Iterator<BN_Doc> it = docs.iterator();
            while (it.hasNext()) {
                BN_Doc doc = it.next();
                if (doc.getType().equals(type)) {
                    url = doc.getUrl();
                    break;
                }
            }
        }
        return url;
    }

    /**
     * Called whenever a page becomes current. Ad items pause the player and show the tab bar.
     * Video items update counters and guides, reset the previous page, and, unless the same page
     * is reselected without forceInsertAd, set the page up 100 ms later. With ads on, it may then
     * request more ads.
     */
    private void playVideo(int position, boolean requestAd, boolean forceInsertAd) {
        Utils_Media.monSdkSetting(false);
        // Stamped before any early return, so even a reselection restarts the watched-time clock.
        playStartTime = SystemClock.elapsedRealtime();
        // An item is an ad when it carries either a draw video ad or a native express ad; real
        // videos have neither.
        if (mVideoItemList.get(position).mVideoAd != null || mVideoItemList.get(position).mExpressAd != null) { //广告
            if (getActivity() instanceof AC_Main) {
                ((AC_Main) getActivity()).optBottomTabContainer(true);
            }
            mPlayer.pause();
            if (mIvCover != null) {
                mIvCover.setVisibility(View.GONE);
            }

        } else {
            if (getActivity() instanceof AC_Main) {
                ((AC_Main) getActivity()).optBottomTabContainer(false);
                // Both counters live on the application object and are shared across fragments.
                // showHintCount is compared with the configured quantities in showHint,
                // showCatelogHint and showSetRingOrWallpagerGuide.
                int showRecommendCount = BtApplication.getInstance().getShowRecommendCount();
                BtApplication.getInstance().setShowRecommendCount(++showRecommendCount);
            }
            int showHintCount = BtApplication.getInstance().getShowHintCount();
            BtApplication.getInstance().setShowHintCount(++showHintCount);
            // Guides show only while the fragment is visible. The category hint is tried only when
            // the newbie call-show guide did not appear.
            if (!hidden) {
                boolean showG = showHint();
                if (!showG) {
                    if (getActivity() instanceof AC_Main) {
                        showCatelogHint();
                    }
                }
            }
            // Outside the main activity, the finger-up guide plays once ever, guarded by
            // GUIDE_TRANSPARENT_8.
            if (!(getActivity() instanceof AC_Main)) { //分类
                boolean categoryHint = userSharedPreferences.getBoolean(FinalData.GUIDE_TRANSPARENT_8, false);//向上拖动
                if (!categoryHint) {
                    Utils_Event.onEvent("fullscreen_video_to_guide_show");
                    startFingerUpAnim();
                    userSharedPreferences.put(FinalData.GUIDE_TRANSPARENT_8, true);
                }
            }

            // Returns the previous page to its normal state: preview text, play icon and finger
            // hidden, caller details and prepare action faded out, buttons and title faded in.
            if (mPreviousItemView != null) {
                mPreviousItemView.findViewById(R.id.tv_preview).setVisibility(View.GONE);
                mPreviousItemView.findViewById(R.id.iv_play).setVisibility(View.GONE);

                mPreviousItemView.findViewById(R.id.ll_phone_city).animate().alpha(0).start();
                mPreviousItemView.findViewById(R.id.rl_prepare_action).animate().alpha(0).start();

                mPreviousItemView.findViewById(R.id.rl_container).animate().alpha(1).start();
                mPreviousItemView.findViewById(R.id.ll_like_share).animate().alpha(1).start();
                mPreviousItemView.findViewById(R.id.ll_title_name).animate().alpha(1).start();
                mPreviousItemView.findViewById(R.id.tv_show_call).animate().alpha(1).start();

                mPreviousItemView.findViewById(R.id.iv_set_show_finger).setVisibility(View.GONE);
            }
            // Switching pages ends preview mode, and the event lets the host know the preview is
            // off.
            if (mIsPreviewEffect) {
                mIsPreviewEffect = !mIsPreviewEffect;
                eventPreviewCallShow();
            }
            // Reselecting the current page only refreshes the like state. FLYING_UP and
            // closeAdItem pass forceInsertAd, so the page is bound again after the list changes.
            if (!forceInsertAd) {
                if (position == mCurrentPosition) {
                    updateLikeStatusAndCount();
                    return;
                }
            }
            if (mIvCover != null) {
                mIvCover.setVisibility(View.VISIBLE);
            }
            // The 100 ms delay gives the RecyclerView time to lay out the page. If
            // findViewByPosition still returns null, the page is not bound and mCurrentPosition
            // stays unchanged.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View itemView = viewPagerLayoutManager.findViewByPosition(position);
                    if (itemView == null) return;
                    final LottieAnimationView lottieHand = itemView.findViewById(R.id.iv_set_show_finger);
                    // The finger hint waits the configured number of seconds (value × 1000 ms). It
                    // shows only if the page is not index 0, is still current after the wait, and
                    // the finger-up guide is not running. The "on" tag lets preview mode bring it
                    // back.
                    lottieHand.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (position != 0) {
                                if (position == mCurrentPosition) {
                                    if (!showFingerUpAnim) {
                                        lottieHand.setTag("on");
                                        lottieHand.setVisibility(View.VISIBLE);
                                    } else {
                                        lottieHand.setTag(null);
                                        lottieHand.setVisibility(View.GONE);
                                    }

                                } else {
                                    lottieHand.setTag(null);
                                    lottieHand.setVisibility(View.GONE);
                                }
                            } else {
                                lottieHand.setTag(null);
                                lottieHand.setVisibility(View.GONE);
                            }

                        }
                    }, 1000 * Utils_Logic.delaySHowGestureGuidance());

                    // The iv_play and tv_prepare_set_show_call lookups keep nothing; listeners for
                    // them are attached below by id.
                    ViewGroup rootView = itemView.findViewById(R.id.rl_container);
                    ImageView ivCover = itemView.findViewById(R.id.iv_cover);
                    itemView.findViewById(R.id.iv_play);
                    View tvPrepare = itemView.findViewById(R.id.tv_preview);
                    View llLikeShare = itemView.findViewById(R.id.ll_like_share);
                    View llTitleName = itemView.findViewById(R.id.ll_title_name);
                    View llPhoneCity = itemView.findViewById(R.id.ll_phone_city);
                    View tvShowCall = itemView.findViewById(R.id.tv_show_call);
                    itemView.findViewById(R.id.tv_prepare_set_show_call);
                    View rlPrepareAction = itemView.findViewById(R.id.rl_prepare_action);

                    View ivCallAnswer = itemView.findViewById(R.id.iv_call_answer);
                    // Bounces the answer icon through the listed offsets for one second, forever,
                    // reversing each cycle.
                    ObjectAnimator t1 = ObjectAnimator.ofFloat(ivCallAnswer, "translationY",
                            0.0F, 10.0F, 30.0F, 0.0F, -38.0F, -80.0F);
                    t1.setDuration(1000);
                    t1.setRepeatCount(Animation.INFINITE);
                    t1.setRepeatMode(ObjectAnimator.REVERSE);
                    t1.setInterpolator(new AccelerateDecelerateInterpolator());
                    t1.start();
                    LinearLayout ll_set_ring = itemView.findViewById(R.id.ll_set_ring);
                    LinearLayout ll_set_wallpaper = itemView.findViewById(R.id.ll_set_wallpaper);
                    GifImageView iv_engage_ad = itemView.findViewById(R.id.iv_engage_ad);
                    // Measures the ring and wallpaper button tops once, 800 ms later, relative to
                    // the area below the status bar. Example: ring button at y 1500 with a 60 px
                    // status bar gives 1440. Later pages skip this because setRingTop is no longer
                    // 0.
                    if (setRingTop == 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int[] rectPos = new int[2];
                                ll_set_ring.getLocationOnScreen(rectPos);
                                DebugLog.e("rectPos --->" + rectPos[1]);
                                if (rectPos[1] > 0 && setRingTop == 0) {
                                    setRingTop = rectPos[1] - Utils_Screen.getStatusHeight(getActivity());
                                }

                                int[] rectPos_2 = new int[2];
                                ll_set_wallpaper.getLocationOnScreen(rectPos_2);
                                if (rectPos_2[1] > 0 && setWallpagerTop == 0) {
                                    setWallpagerTop = rectPos_2[1] - Utils_Screen.getStatusHeight(getActivity());
                                }

                            }
                        }, 800);
                    }
                    // Each guide inside is one-shot through its preference flag. The hint overlay
                    // becomes visible only if both button tops were already measured when this
                    // runs.
                    showSetRingOrWallpagerGuide();
                    // One listener shared by every button on this page. Its closures capture this
                    // page's views, so each bound page has its own listener.
                    View.OnClickListener clickListener = v -> {
                        switch (v.getId()) {
                            // Opens the engagement page only when a target is set; otherwise the
                            // tap does nothing.
                            case R.id.iv_engage_ad: {

                                if (!TextUtils.isEmpty(engageNavagte)) {
                                    Map<String, String> source = new HashMap<>();
                                    source.put("source", "video");
                                    Utils_Event.onEvent("interantive_ad_click", source);
                                    H5_PageForward.h5ForwardToH5Page(getActivity(), engageNavagte, "",
                                            2999, true);
                                }
                                break;
                            }
                            // ClickUtil.canClick debounces repeated taps. Like is ignored in
                            // preview mode and acts on the current item, not the captured
                            // position.
                            case R.id.ll_like:
                                if (ClickUtil.canClick()) {
                                    if (!mIsPreviewEffect) {
                                        Utils_Event.onEvent(getActivity(), "home0_button_show_collect");
                                        doUpdateFavStatus(mVideoItemList.get(mCurrentPosition));
                                    }
                                }
                                break;
                            // The rank button only logs a click here.
                            case R.id.fl_rank:
                                Map<String, String> source = new HashMap<>();
                                source.put("source", "home0");
                                Utils_Event.onEvent("leaderboard_click", source);
                                break;
                            // Share is ignored in preview mode; the dialog carries fixed title and
                            // subtitle text plus the configured download value.
                            case R.id.ll_share:
                                if (!mIsPreviewEffect) {
                                    if (ClickUtil.canClick()) {
                                        Utils_Event.onEvent(getActivity(), "home0_button_share");
                                        String downloadValue = Utils_Logic.appConfigStatus("doc", "downloadValue");
                                        FG_Share_View share_view = new FG_Share_View();
                                        share_view.setArguments(FG_Share_View.createBundle("海量美女视频、时尚铃声、精美壁纸供您选择！", "免费一键设置，一起来体验吧！", "", downloadValue));
                                        share_view.show(getChildFragmentManager(), "FG_Share_View");
                                    }
                                }
                                break;
                            case R.id.ll_set_ring:
                                clickSetRing();
                                break;
                            case R.id.ll_set_wallpaper:
                                clickSetWallpager();
                                break;
                            // Acts only when the prepare panel is fully shown (alpha 1, which
                            // happens in preview mode), so a tap on the faded-out panel does
                            // nothing.
                            case R.id.tv_prepare_set_show_call:
                                if (ClickUtil.canClick()) {
                                    if (rlPrepareAction.getAlpha() == 1.0f) {
                                        Utils_Event.onEvent(getActivity(), "timeout_button_set_show");
                                        mPermissionActionType = ACTION_CALL_SHOW;
                                        if (getActivity() instanceof AC_Main) {
                                            Utils_Event.onEventSelf("recommand_ldx_click", eventVideoIdMap());
                                        } else {
                                            Utils_Event.onEventSelf("category_ldx_click", eventVideoIdMap());
                                        }

                                        showAdCountDownDialog();
                                    }
                                }

                                break;
                            // Marks the newbie call-show guide as done (GUIDE_TRANSPARENT_4), so
                            // showHint stops offering it. It then refreshes the snapshot, so the
                            // statistics below use the current video id.
                            case R.id.tv_show_call:
                                if (ClickUtil.canClick()) {
                                    Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                                    userSp.put(FinalData.GUIDE_TRANSPARENT_4, true);
                                    refreshCurrentVideoIdInfo();
                                    Utils_Event.onEvent(getActivity(), "home0_button_set_show", eventVideoIdMap());
                                    Utils_Event.onEvent(getActivity(), "set_show_all", eventVideoIdMap());

                                    Utils_Event.onEvent(getActivity(), "home0_button_set_show_test", eventVideoIdMap());
                                    Utils_Event.onEvent(getActivity(), "set_show_all_test", eventVideoIdMap());

                                    if (getActivity() instanceof AC_Main) {
                                        Utils_Event.onEventSelf("recommand_ldx_click", eventVideoIdMap());
                                    } else {
                                        Utils_Event.onEventSelf("category_ldx_click", eventVideoIdMap());
                                    }

                                    // Reports a server statistic for the current video, logs a
                                    // PRE_SETTING user entry, and then starts the reward step as a
                                    // call-show action.
                                    ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
                                    et.key = "setVideo";
                                    et.value = videoId;
                                    EventBus.getDefault().post(et);
                                    addUserLog("VIDEO", videoId, "PRE_SETTING");
                                    mPermissionActionType = ACTION_CALL_SHOW;
                                    showAdCountDownDialog();
                                }
                                break;
                            // tv_preview reaches this branch, so tapping it only closes the finger
                            // guide.
                            default:
                                closeFingerAnim();
                                break;
                        }
                    };

                    itemView.findViewById(R.id.ll_like).setOnClickListener(clickListener);
                    itemView.findViewById(R.id.ll_set_ring).setOnClickListener(clickListener);
                    itemView.findViewById(R.id.ll_set_wallpaper).setOnClickListener(clickListener);
                    itemView.findViewById(R.id.ll_share).setOnClickListener(clickListener);
                    itemView.findViewById(R.id.tv_show_call).setOnClickListener(clickListener);
                    itemView.findViewById(R.id.tv_prepare_set_show_call).setOnClickListener(clickListener);
                    itemView.findViewById(R.id.fl_rank).setOnClickListener(clickListener);
                    iv_engage_ad.setOnClickListener(clickListener);
                    tvPrepare.setOnClickListener(clickListener);
                    // A tap on the page toggles preview mode. Entering hides the buttons and shows
                    // caller details and the prepare panel. Leaving restores them, and brings back
                    // the engagement ad and finger only when their tags say they were showing.
                    if (rootView != null) {
                        rootView.setOnClickListener(v -> {
                            closeFingerAnim();
                            if (!mIsPreviewEffect) {
                                llLikeShare.animate().alpha(0).start();
                                llTitleName.animate().alpha(0).start();
                                tvShowCall.animate().alpha(0).start();
                                llPhoneCity.animate().alpha(1).start();
                                rlPrepareAction.animate().alpha(1).start();
                                mIsPreviewEffect = !mIsPreviewEffect;
                                eventPreviewCallShow();
                                iv_engage_ad.setVisibility(View.GONE);
                                lottieHand.setVisibility(View.GONE);

                                Utils_Event.onEvent(getActivity(), "timeout_button_preview");
                            } else {
                                mIsPreviewEffect = !mIsPreviewEffect;
                                eventPreviewCallShow();
                                if (iv_engage_ad.getTag() != null) {
                                    iv_engage_ad.setVisibility(View.VISIBLE);
                                }
                                if (lottieHand.getTag() != null) {
                                    lottieHand.setVisibility(View.VISIBLE);
                                }
                                llPhoneCity.animate().alpha(0).start();
                                rlPrepareAction.animate().alpha(0).start();
                                llLikeShare.animate().alpha(1).start();
                                llTitleName.animate().alpha(1).start();
                                tvShowCall.animate().alpha(1).start();
                            }
                        });
                    }

                    // Order matters: the current position is set first, the shared render view
                    // moves into this page at index 0 so overlays stay above it, playback starts,
                    // and the page is kept for the next reset.
                    mCurrentPosition = position;
                    detachParentView(rootView);
                    playVideo(mCurrentPosition, ivCover);
                    mPreviousItemView = itemView;
                }
            }, 100);

        }
        // Ads are requested only when ads are enabled, n_1 is positive and the move was forward.
        // Already loaded ads are flushed into the list first through mHandler.
        if (AppDataManager.getInstance().isAdOpen()) {
            if (n_1 > 0 && requestAd) {
                if (requestNativeAds.size() > 0 || requestDrawAds.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_AD_REQUEST);
                }
                // At the first page, the first-request units (dv502, l506) are used; at other
                // pages the regular units are used.
                if (position == 0) {
                    boolean drawed = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
                    refreshVideoAds(resultData, 1, true, drawed);
                } else {
                    int currentLastAdPos = fetchLastAdPos();
                    if (currentLastAdPos == -1) {
                        boolean drawed = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
                        refreshVideoAds(resultData, 1, false, drawed);
                    } else if ((n_1 + currentLastAdPos - 2) < mCurrentPosition) {//需要插入广告
                        boolean drawed = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
                        refreshVideoAds(resultData, 1, false, drawed);
                    }
                }
            }
        }

    }


    /**
     * Builds {"video_id": id} for the current item. An invalid index, such as -1, throws inside
     * the try and leaves the id as "".
     */
    private Map eventVideoIdMap() {
        String videoId = "";
        try {
            videoId = mVideoItemList.get(mCurrentPosition).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", videoId);
        return map;
    }

    private void playVideo(int position, boolean requestAd) {
        playVideo(position, requestAd, false);
    }

    /**
     * On API 23 and above, applies the call show through actionSetRing(false), which downloads the
     * video and then calls showContactDialog with flag false. Below 23 nothing happens.
     */
    private void actionCallShow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            actionSetRing(false);
        }
    }

    /**
     * The action type must be set before showAdCountDownDialog, because the reward unit, the
     * post-reward permission path and the success dialog all read it.
     */
    protected void clickSetWallpager() {
        if (ClickUtil.canClick()) {
            if (!mIsPreviewEffect) {
                if (getActivity() instanceof AC_Main) {
                    Utils_Event.onEventSelf("recommand_image_click", eventVideoIdMap());
                } else {
                    Utils_Event.onEventSelf("category_image_click", eventVideoIdMap());
                }

                Utils_Event.onEvent(getActivity(), "home0_button_set_wallpaper");
                mPermissionActionType = ACTION_WALLPAPER;
                showAdCountDownDialog();
            }
        }
    }

    protected void clickSetRing() {
        if (ClickUtil.canClick()) {
            if (!mIsPreviewEffect) {
                Utils_Event.onEvent(getActivity(), "home0_button_set_ring");
                if (getActivity() instanceof AC_Main) {
                    Utils_Event.onEventSelf("recommand_bell_click", eventVideoIdMap());
                } else {
                    Utils_Event.onEventSelf("category_bell_click", eventVideoIdMap());
                }

                mPermissionActionType = ACTION_RING;
                showAdCountDownDialog();
            }
        }
    }

    /**
     * A ringtone needs both read and write storage. When granted it goes straight to
     * forwardSetRing; otherwise the answer arrives in onPermissionsGranted under
     * REQUEST_SET_RING_CODE.
     */
    protected void checkSetRingPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (getActivity() != null) {
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                forwardSetRing();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.ring_permission_hint),
                        REQUEST_SET_RING_CODE, perms);
            }
        }
    }

    /**
     * EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied calls
     * on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Both branches check the permission again, because the granted list can hold only part of a
     * multi-permission request.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        String[] perArr = (String[]) perms.toArray(new String[perms.size()]);
        // The storage result dispatches on mPermissionActionType exactly as checkStoragePermission
        // does when the permission was already held.
        if (requestCode == REQUEST_STORAGE_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (ACTION_WALLPAPER == mPermissionActionType) {
                    actionSetWallPaper();
                } else if (mPermissionActionType == ACTION_RING) {
                    actionSetRing(true);
                } else if (ACTION_CALL_SHOW == mPermissionActionType) {
                    actionCallShow();
                }
            } else {
                ToastUtil.toast(SApplication.getContext(), "用户没有开启存储权限，影响后续操作");
            }
        } else if (requestCode == REQUEST_SET_RING_CODE) {
            // Requires both read and write storage before continuing to forwardSetRing.
            if (EasyPermissions.hasPermissions(getContext(), perArr)) {
                forwardSetRing();
            }
        }
    }

    /**
     * A settings-screen prompt appears only for a permanent denial; an ordinary denial just ends
     * the flow.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("拒绝后将影响功能使用，是否重新开启？")
                    .setPositiveButton("开启")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }


    /**
     * Receives activity results that the host forwards, because onCreate registered this fragment.
     * Each request code resumes the step that opened the screen.
     */
    @Override
    public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
        SoutUtils.out("requestCode = " + requestCode);
        // Returning from the write-settings screen retries the ringtone flow if the permission is
        // now granted; otherwise a toast explains it is required.
        if (requestCode == PERMISSION_TYPE_WRITE_SETTING) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Utils_Media.canWriteSetting()) {
                    forwardSetRing();
                } else {
                    ToastUtil.toast(SApplication.getContext(), "此功能需要修改系统设置权限，否则无法正常使用!");
                }
            }
        } else if (requestCode == REQUEST_DEFAULT_DIALER_CODE) {
            // When the app is the default dialer, the set-show flow runs only on API 23+.
            // Otherwise it runs at any API level.
            if (Utils_Media.isDefaultPhoneCallApp(SApplication.getContext())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    actionSetRing(false);
                }
            } else {
                actionSetRing(false);
            }
        } else if (requestCode == 789) {
            // Request 789 branches on its result code: 10000 applies the show to everyone, 10001
            // the ringtone, and 10002 either shows the reward video (guide extra true) or the
            // success dialog.
            if (resultCode == 10000) {
                setShowForAll();
            } else if (resultCode == 10001) {
                setRingForAll();
            } else if (resultCode == 10002) {
                if (data != null) {
                    boolean guide = data.getBooleanExtra("guide", false);
                    if (guide) {
                        loadRewardVideo(false);
                    } else {
                        funSetSucessShow();
                    }
                } else {
                    funSetSucessShow();
                }

            }
        } else if (requestCode == 6666) {
            // 6666 is the code showFuncSuccessDialog and showDefaultAppCancel pass to
            // forwardDefaultDialer. On vivo, when the change-default intent resolves and the app
            // is still not the default, the retention dialog shows; otherwise the success dialog
            // shows.
            if (Utils_Media.isVivo()) {
                boolean intentExist = Utils_Media.intentExist(BtApplication.getInstance(), "android.telecom.action.CHANGE_DEFAULT_DIALER");
                if (intentExist) {
                    if (!Utils_Media.isDefaultPhoneCallApp(getActivity())) { //不是默认应用
                        showDefaultAppCancel();
                    } else {
                        vivoDialerShowEvent(0);
                        showSuccessDialog(true, 2);
                    }
                } else {
                    showSuccessDialog(true, 2);
                }
            } else {
                showSuccessDialog(true, 2);
            }
        }
    }

    /**
     * Shows a retention dialog after the user leaves the default-dialer screen without choosing
     * this app. Confirm reopens that screen with code 6666, so the result comes back to
     * activityForResultHandler.
     */
    protected void showDefaultAppCancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view_ = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_msg_hint_2, null);
        ImageView iv_close = view_.findViewById(R.id.iv_close);
        TextView tv_title = view_.findViewById(R.id.tv_title);
        TextView tv_content_1 = view_.findViewById(R.id.tv_content_1);

        LinearLayout ll_content_2 = view_.findViewById(R.id.ll_content_2);

        TextView tv_sure = view_.findViewById(R.id.tv_sure);

        // Only the title, first content line and confirm text are used; the second content block
        // stays hidden.
        ll_content_2.setVisibility(View.GONE);

        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(getResources().getString(R.string.hint_msg_13));
        tv_content_1.setText(getResources().getString(R.string.hint_msg_14, getResources().getString(R.string.app_name)));
        tv_sure.setText(getResources().getString(R.string.hint_msg_15));

        // All text and button arguments are null, so the dialog shows only the inflated custom
        // view.
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                null, null, null, view_, null, null);
        dialog.show();
        iv_close.setOnClickListener(v -> {
            Utils_Event.onEvent("vivo_detainment_page_quit");
            dialog.dismiss();
        });
        Utils_Event.onEvent("vivo_detainment_page_view");
        tv_sure.setOnClickListener(v -> {
            Utils_Event.onEvent("vivo_detainment_page_open_click");
            vivoDialerShowEvent(1);
            // Trace: first show leaves the counter at 1, second at 2, third at 3. Confirm on the
            // third sees 3 ≥ 3, resets to 0 and does not reopen the dialer screen.
            if (currDefaultHint >= maxDefaultAppHint) {
                currDefaultHint = 0;
            } else {
                Utils_Media.forwardDefaultDialer(getActivity(), 6666);
            }

            dialog.dismiss();
        });
        currDefaultHint++;
    }

    /**
     * vivo only. Type 1 logs the dialer page view when the change-default intent exists; any other
     * type logs the set-as-default event.
     */
    protected void vivoDialerShowEvent(int type) {
        if (Utils_Media.isVivo()) {
            if (type == 1) {
                boolean intentExist = Utils_Media.intentExist(BtApplication.getInstance(), "android.telecom.action.CHANGE_DEFAULT_DIALER");
                if (intentExist) {
                    Utils_Event.onEvent("vivo_iphone_page_view");
                }
            } else {
                Utils_Event.onEvent("vivo_iphone_ttldx");
            }
        }
    }

    /**
     * Shows the success dialog, then saves the current video as the default call show. The local
     * cached file is preferred over the remote URL. Finally it tells category views to refresh and
     * triggers the finger guide.
     */
    protected void funSetSucessShow() {
        Utils_Event.onEvent(getActivity(), "home0_new_button_set_show_completed");
        funcSetSuccess(true);
        try {

            Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");

            // Fills the snapshot when it is empty. A failure here, or a missing path, throws
            // inside the try and skips the saves below.
            if (TextUtils.isEmpty(videoLocalUrl)) {
                refreshCurrentVideoIdInfo();
            }
            File vFile = new File(videoLocalUrl);
            if (!vFile.exists()) {
                userSp.put(FinalData.DEFAULT_VIDEO_URL, videoUrl);
            } else {
                userSp.put(FinalData.DEFAULT_VIDEO_URL, videoLocalUrl);
            }

            userSp.put(FinalData.DEFAULT_VIDEO_ID, videoId);
            userSp.put(FinalData.DEFAULT_VIDEO_COVER, videoCover);
            // An empty title is saved as a fixed placeholder label, so the name shown for the
            // default video is never blank.
            userSp.put(FinalData.DEFAULT_VIDEO_NAME, TextUtils.isEmpty(videoName) ? "已设置" : videoName);
            userSp.put(FinalData.DEFAULT_SOUND_PLAY, false);

            ET_CategorySpecialLogic et3 = new ET_CategorySpecialLogic(ET_CategorySpecialLogic.TASKID_CATEGORY_REFRESH);
            et3.videoId = videoId;
            EventBus.getDefault().post(et3);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Handled in onEventMainThread(ET_RecommendSpecialLogic), which shows the finger-up guide
        // only the first time.
        ET_RecommendSpecialLogic et4 = new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_SHOW_FINGER_ANIM);
        EventBus.getDefault().post(et4);
    }


    /**
     * On API 23+ a ringtone needs WRITE_SETTINGS. When it is granted, the video is downloaded and
     * applied with flag true. Otherwise the settings screen opens with
     * PERMISSION_TYPE_WRITE_SETTING, and the result re-enters here. Below API 23 nothing happens.
     */
    protected void forwardSetRing() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canWriteSetting = Settings.System.canWrite(SApplication.getContext());
            if (canWriteSetting) {
                fetchVideoUrl(new VideoUrlCallback() {
                    @Override
                    public void fetchUrl(String path) {
                        showContactDialog(true, path);
                    }
                });

            } else {
                setMonSdkUsingReason(true);
                Utils_Media.forwardWriteSetting(getActivity(), PERMISSION_TYPE_WRITE_SETTING);
                PermissionToastUtil.showTxt(getResources().getString(R.string.hint_msg_12), true);
            }
        }
    }

    @OnClick({R.id.iv_hint, R.id.rl_set_ring_hint, R.id.rl_category_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            // The hint tap runs whichever action its last guide advertised: ringtone when
            // showRingGuide is true, wallpaper otherwise.
            case R.id.iv_hint:

                if (showRingGuide) {
                    clickSetRing();
                } else {
                    clickSetWallpager();
                }
                rl_set_ring_hint.setVisibility(View.GONE);
                break;
            case R.id.rl_category_hint:
                rl_category_hint.setVisibility(View.GONE);
                break;
            case R.id.rl_set_ring_hint:
                rl_set_ring_hint.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Below API 23 it returns with no action. Otherwise it requests write storage, or runs the
     * pending action at once if the permission is already held.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.ring_permission_hint), REQUEST_STORAGE_CODE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            if (ACTION_WALLPAPER == mPermissionActionType) {
                actionSetWallPaper();
            } else if (mPermissionActionType == ACTION_RING) {
                actionSetRing(true);
            } else if (ACTION_CALL_SHOW == mPermissionActionType) {
                actionCallShow();
            }
        }
    }


    /**
     * Maps the action to a looked-video type (1 call show, 2 wallpaper, 3 ringtone) and records it
     * for the current id. With ads off, the reward is treated as earned and the action proceeds at
     * once.
     */
    private void showAdCountDownDialog() {
        int actionType = 1;
        if (ACTION_WALLPAPER == mPermissionActionType) {
            actionType = 2;
        } else if (mPermissionActionType == ACTION_RING) {
            actionType = 3;
        }
        refreshCurrentVideoIdInfo();
        Utils_Logic.includeLookedVideo(actionType, videoId);

        if (AppDataManager.getInstance().isAdOpen()) {
            loadRewardVideoAd();
        } else {
            mRewardVideoOk = true;
            afterRewardVideo();
        }

    }

    /**
     * Committed with state loss allowed, so the dialog can be shown from callbacks that arrive
     * after the host saved its state.
     */
    private void showSuccessDialog(boolean autoSet, int callShow) {
        FuncSetSuccessDialogFragment dialogFragment = FuncSetSuccessDialogFragment.newInstance(autoSet, callShow);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(dialogFragment, "FuncSetSuccessDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The dialog variant is 0 for ringtone, 1 for wallpaper, 2 for call show. A call show where
     * the app is not the default dialer opens the default-dialer screen on API 23+; the success
     * dialog then comes from the 6666 result.
     */
    private void showFuncSuccessDialog(boolean autoSetOk) {
        final int callShow;
        if (ACTION_WALLPAPER == mPermissionActionType) {
            callShow = 1;
        } else if (mPermissionActionType == ACTION_RING) {
            callShow = 0;
        } else {
            callShow = 2;
        }
        if (AppDataManager.getInstance().isAdOpen()) {
            // With ads on, nothing is shown while a success dialog is still attached.
            Fragment fragment = getFragmentManager().findFragmentByTag("FuncSetSuccessDialogFragment");
            if (fragment == null) {
                if (ACTION_CALL_SHOW == mPermissionActionType) {//设置来电秀
                    if (Utils_Media.isDefaultPhoneCallApp(SApplication.getContext())) {
                        showSuccessDialog(autoSetOk, callShow);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            vivoDialerShowEvent(1);
                            Utils_Media.forwardDefaultDialer(getActivity(), 6666);
                            EventBus.getDefault().post(new ET_PhoneShowSpecialLogic(ET_PhoneShowSpecialLogic.TASKID_AUTO_OPEN_DEFAULT_APP));
                        } else {
                            showSuccessDialog(autoSetOk, callShow);
                        }
                    }
                } else {
                    showSuccessDialog(autoSetOk, callShow);
                }
            }
        } else {
            if (ACTION_CALL_SHOW == mPermissionActionType) {//设置来电秀
                if (Utils_Media.isDefaultPhoneCallApp(SApplication.getContext())) {
                    Utils_Event.onEvent(getActivity(), "home0_new_button_set_show_completed");
                    showSuccessDialog(autoSetOk, callShow);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        vivoDialerShowEvent(1);
                        Utils_Media.forwardDefaultDialer(getActivity(), 6666);
                        EventBus.getDefault().post(new ET_PhoneShowSpecialLogic(ET_PhoneShowSpecialLogic.TASKID_AUTO_OPEN_DEFAULT_APP));
                    } else {
                        showSuccessDialog(autoSetOk, callShow);
                    }

                }
            } else {
                Utils_Event.onEvent(getActivity(), "home0_new_button_set_show_completed");
                showSuccessDialog(autoSetOk, callShow);
            }
        }
    }


    /**
     * Maps a video URL to a fixed cache path. The query string is dropped first, so signed
     * variants of one video share a file. Example: for "…/a.mp4?sig=x", only the part before '?'
     * is hashed, and the path ends in ".ldx".
     */
    protected String generLocalFilePath(String videoUrl) {
        String md5Url = videoUrl;
        // A '?' at index 0 is not treated as a query start, so such a URL is hashed whole.
        int indexOfMp4 = md5Url.indexOf("?");
        if (indexOfMp4 > 0) {
            md5Url = md5Url.substring(0, indexOfMp4);
        }

        String FILE_PATH = Utils_File.fetchSaveDirectPath(VIDEO_CACHE_DIR +
                File.separator, FinalData.FILE_SHOW) + File.separator;
        String videoFilePath = FILE_PATH + TXCCommonUtil.getMD5(md5Url)
                + "." + VIDEO_FILE_EXTENSION;
        return videoFilePath;

    }

    /**
     * Hands the callback a local path for the current video, downloading it first if it is
     * missing. Nothing happens for an empty list or an item with no URL. A null callback means a
     * silent prefetch with no progress dialog.
     */
    protected void fetchVideoUrl(VideoUrlCallback callback) {
        if (mVideoItemList == null || mVideoItemList.size() == 0) return;
        String videoUrl = mVideoItemList.get(mCurrentPosition == -1 ? 0 : mCurrentPosition).getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) return;
        final String videoFilePath = generLocalFilePath(videoUrl);
        File videoFile = new File(videoFilePath);
        // A cached file is returned synchronously on the calling thread; otherwise the callback
        // runs later on an OkHttp background thread.
        if (videoFile.exists()) {
            if (callback != null) {
                callback.fetchUrl(videoFilePath);
            }

        } else {
            if (callback != null) {
                Utils_Dialog.showProgressDialog(getActivity(), getResources().getString(R.string.loading_hint));
            }

            OkHttpClient okHttpClient = new OkHttpClient();
            //创建一个Request
            final Request request = new Request.Builder()
                    .url(videoUrl)
                    .build();
            //new call
            Call call = okHttpClient.newCall(request);
            //请求加入调度
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    SoutUtils.out("okHttp下载文件失败 " + e.getMessage());
                    if (callback != null && getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            Utils_Dialog.dismessProgressDialog();
                            ToastUtil.toast(SApplication.getContext(), "设置失败，请重新设置");
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        ResponseBody body = response.body();
                        InputStream inp = body.byteStream();
                        // A random name per download lets two downloads of the same video run
                        // without writing to the same temporary file.
                        String tempPath = videoFilePath + "." + UUID.randomUUID() + ".tmp";
                        File tempFile = new File(tempPath);
                        FileIOUtils.createOrExistsFile(tempPath);
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        try {
                            // A non-2xx status throws inside the inner try, so the finally block
                            // still closes the streams and removes the temporary file.
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            byte[] bytes = new byte[2048];
                            int len = -1;
                            // The body goes to a temporary file that is moved into place only
                            // when complete, so the cache path never holds a partial video.
                            while ((len = inp.read(bytes)) != -1) {
                                fileOutputStream.write(bytes, 0, len);
                            }
                            fileOutputStream.close();
                            // The file reaches the cache path only by this rename, after every
                            // byte is written.
                            if (!tempFile.renameTo(new File(videoFilePath))) {
                                throw new IOException("rename failed");
                            }
                            if (callback != null) {
                                callback.fetchUrl(videoFilePath);
                            }

                        } catch (Exception e) {
                            // Download errors are only logged here; the progress dialog is
                            // dismissed in finally either way.
                            Log.e("", "Get下载异常");
                        } finally {
                            Utils_Dialog.dismessProgressDialog();
                            fileOutputStream.close();
                            inp.close();
                            // After a successful rename there is no file at the temporary path, so
                            // this delete only cleans up after a failure.
                            tempFile.delete();
                            Log.e("", "流关闭");
                        }

                        boolean saveFileFlag = FileIOUtils.writeFileFromBytesByStream(videoFilePath, response.body().bytes());
                        SoutUtils.out("saveFileFlag " + saveFileFlag);
                        Utils_Dialog.dismessProgressDialog();
                        if (callback != null) {
                            callback.fetchUrl(videoFilePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    /**
     * flag true sets a ringtone and false sets a call show; only the call-show path logs the
     * settings event. Both download first and continue in showContactDialog.
     */
    private void actionSetRing(final boolean flag) {
        if (!flag) {
            Utils_Event.onEvent(getActivity(), "home0_button_set_show_setting");
        }
        fetchVideoUrl(new VideoUrlCallback() {
            @Override
            public void fetchUrl(String path) {
                showContactDialog(flag, path);
            }
        });

    }

    /**
     * If the video is cached, its path is stored in the export preferences and LdxWallpaperService
     * is asked to set it, with TASKID_FOR_CALL_RING_DIALOG so onFuncSetSuccessEvent accepts the
     * matching success event. Otherwise it downloads first.
     */
    private void actionSetWallPaper() {
        String videoUrl = mVideoItemList.get(mCurrentPosition).getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) return;
        final String videoFilePath = generLocalFilePath(videoUrl);
        boolean isVideoFileExist = new File(videoFilePath).exists();
        SoutUtils.out("视频文件url = " + videoUrl + " 视频文件缓存地址 = " + videoFilePath + " isVideoFileExist = " + isVideoFileExist);
        if (isVideoFileExist) {
            Utils_SharedPreferences exportSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.SP_EXPORT_FILE);
            exportSp.put(FinalData.SP_KEY_FIRST_SET_FILEPATH, videoFilePath);
            LdxWallpaperService.requestSetVideoWallpaper(getActivity(), TASKID_FOR_CALL_RING_DIALOG);
            return;
        } else {
            Utils_Dialog.showProgressDialog(getActivity(), "设置中...");
            OkHttpClient okHttpClient = new OkHttpClient();
            //创建一个Request
            final Request request = new Request.Builder()
                    .url(videoUrl)
                    .build();
            //new call
            Call call = okHttpClient.newCall(request);
            //请求加入调度
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    SoutUtils.out("okHttp下载文件失败 " + e.getMessage());
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            Utils_Dialog.dismessProgressDialog();
                            ToastUtil.toast(SApplication.getContext(), "设置失败，请重新设置");
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The whole body is read into memory and written straight to the cache
                        // path. The preference write and service request are posted to the UI
                        // thread.
                        boolean saveFileFlag = FileIOUtils.writeFileFromBytesByStream(videoFilePath, response.body().bytes());
                        Utils_Dialog.dismessProgressDialog();
                        SoutUtils.out("saveFileFlag " + saveFileFlag + " response thread = " + Thread.currentThread().getName() + " ui thread = " + Looper.getMainLooper().getThread().getName());
                        if (saveFileFlag) {
                            // 保存视频文件成功
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    Utils_SharedPreferences exportSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.SP_EXPORT_FILE);
                                    exportSp.put(FinalData.SP_KEY_FIRST_SET_FILEPATH, videoFilePath);
                                    setMonSdkUsingReason(true);
                                    LdxWallpaperService.requestSetVideoWallpaper(getActivity(), TASKID_FOR_CALL_RING_DIALOG);
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Receives the local file path of the current video once it is available.
     */
    interface VideoUrlCallback {
        void fetchUrl(String path);
    }

    /**
     * When a contact is stored on the application object, the video goes to that contact only: its
     * record is updated, or inserted if missing. Otherwise the snapshot is filled and the video is
     * applied to everyone, as a ringtone (flag true) or as a call show.
     */
    private void showContactDialog(final boolean flag, final String url) {
        final BN_Contact_Info contcat = BtApplication.getInstance().getContactId();
        if (contcat != null) {
            final ContactInfoImpl impl = ContactInfoImpl.getInstance(QuatenoDatabase.getInstance(SApplication.getContext()));
            impl.getContactById(contcat.getContactId(), new IContactImpl.GetOneCallback() {
                @Override
                public void onShowLoaded(BN_Contact_Info contact_info) {
                    String videoTitle = mVideoItemList.get(mCurrentPosition).getTitle();
                    String id = mVideoItemList.get(mCurrentPosition).getId();
                    String coverUrl = mVideoItemList.get(mCurrentPosition).getCoverUrl();
                    String videoUrl = mVideoItemList.get(mCurrentPosition).getVideoUrl();

                    // The loaded record gets the local path and title; if none exists, the stored
                    // contact object itself is saved with them.
                    if (contact_info != null) {
                        contact_info.setVideoName(videoTitle);
                        contact_info.setVideoUrl(url);
                        impl.updateContact(contact_info, null);
                    } else {
                        contcat.setVideoUrl(url);
                        contcat.setVideoName(videoTitle);
                        impl.saveContact(contcat, null);
                    }
                    addUserLog("VIDEO", id);
                    Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                    // Turns off DEFAULT_SOUND_PLAY after a contact is given a video.
                    userSp.put(FinalData.DEFAULT_SOUND_PLAY, false);

                    ET_RingSpecialLogic et = new ET_RingSpecialLogic(ET_RingSpecialLogic.TASKID_VIDEO_SET_SUCCESS);
                    et.soundName = videoTitle;
                    et.soundId = id;
                    et.cover = coverUrl;
                    et.soundUrl = videoUrl;
                    et.contactId = contcat.getContactId();
                    EventBus.getDefault().post(et);
                    Utils_Event.onEvent(getActivity(), "exclusive_show_completed");
                    funcSetSuccess();
                }
            });
        } else {
            videoName = mVideoItemList.get(mCurrentPosition).getTitle();
            videoId = mVideoItemList.get(mCurrentPosition).getId();
            videoCover = mVideoItemList.get(mCurrentPosition).getCoverUrl();
            videoUrl = mVideoItemList.get(mCurrentPosition).getVideoUrl();
            videoLocalUrl = url;
            // The call show for everyone is applied only when Utils_Media.permissionTools()
            // returns true; otherwise nothing further happens here.
            if (flag) { //设置铃音
                setRingForAll();
            } else {
                if (Utils_Media.permissionTools()) {
                    setShowForAll();
                }
            }

        }

    }

    /**
     * Posts OnFuncSetSuccessEvent with this fragment's task id on the UI thread, which
     * onFuncSetSuccessEvent turns into logging and the success dialog. It then saves the snapshot
     * as the default video and asks category views to refresh.
     */
    private void setShowForAll() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OnFuncSetSuccessEvent et = new OnFuncSetSuccessEvent();
                    et.taskId = TASKID_FOR_CALL_RING_DIALOG;
                    EventBus.getDefault().post(et);
                }
            });
        }
        Utils_Event.onEvent(getActivity(), "home0_button_set_show_completed");

        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");

        // The local file is saved when it exists; otherwise the remote URL is, so the default
        // video is always playable from somewhere.
        File vFile = new File(videoLocalUrl);
        if (!vFile.exists()) {
            userSp.put(FinalData.DEFAULT_VIDEO_URL, videoUrl);
        } else {
            userSp.put(FinalData.DEFAULT_VIDEO_URL, videoLocalUrl);
        }
        userSp.put(FinalData.DEFAULT_VIDEO_ID, videoId);
        userSp.put(FinalData.DEFAULT_VIDEO_COVER, videoCover);
        userSp.put(FinalData.DEFAULT_VIDEO_NAME, TextUtils.isEmpty(videoName) ? "已设置" : videoName);
        userSp.put(FinalData.DEFAULT_SOUND_PLAY, false);

        ET_CategorySpecialLogic et3 = new ET_CategorySpecialLogic(ET_CategorySpecialLogic.TASKID_CATEGORY_REFRESH);
        et3.videoId = videoId;
        EventBus.getDefault().post(et3);
    }

    /**
     * Handled by onEventMainThread(ET_RingSpecialLogic) in the fragment with the same task id,
     * which extracts the audio track and sets it as the ringtone.
     */
    private void setRingForAll() {
        EventBus.getDefault().post(new ET_RingSpecialLogic(TASKID_FOR_CALL_RING_DIALOG));
    }

    /**
     * A view can have only one parent, so the shared render view is removed before it is added to
     * the new page. Index 0 keeps it beneath the page's overlays.
     */
    private void detachParentView(ViewGroup rootView) {
        //在父容器转移mTXCloudVideoView前，先将其从父容器中移除
        ViewGroup parent = (ViewGroup) mTXCloudVideoView.getParent();
        if (parent != null) {
            parent.removeView(mTXCloudVideoView);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.addView(mTXCloudVideoView, 0, layoutParams);
    }

    /**
     * Tells the host whether preview mode is on; only the main activity gets this event.
     */
    private void eventPreviewCallShow() {
        if (getActivity() != null && getActivity() instanceof AC_Main) {
            EventBus.getDefault().post(new OnShowCallPreviewEvent(mIsPreviewEffect));
        }
    }

    interface Callback {
        void success(String outAudioPath);
    }

    /**
     * Extracts the current video's audio track into an .aac file and passes its path to the
     * callback on the main thread. Extraction runs on the disk executor after the download, and a
     * failure shows a toast.
     */
    protected void separaterVideo(Callback callback) {
        Utils_Dialog.showProgressDialog(getActivity(), getResources().getString(R.string.loading_hint));
        final String videoUrl = mVideoItemList.get(mCurrentPosition).getVideoUrl();
        fetchVideoUrl(new VideoUrlCallback() {
            @Override
            public void fetchUrl(final String videoFilePath) {
                // Unlike the video cache path, the audio name hashes the full URL, query included.
                String outAudioPath = VIDEO_CACHE_DIR + File.separator + TXCCommonUtil.getMD5(videoUrl) + ".aac";
                final AppExecutors appExecutors = new AppExecutors();
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        final boolean staus = Mp4Separater.separateMp4(videoFilePath, outAudioPath, null);
                        appExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                Utils_Dialog.dismessProgressDialog();
                                if (staus) {
                                    if (callback != null) {
                                        DebugLog.e("daijun", "set success");
                                        callback.success(outAudioPath);
                                    }
                                } else {
                                    ToastUtil.toast(SApplication.getContext(), "设置失败，请重试");
                                }
                            }
                        });

                    }
                };
                appExecutors.diskIO().execute(runnable);

            }
        });


    }

    /**
     * Accepts events tagged with this fragment's id or with 0. It logs the result under the
     * pending action type, records a user log for the current item, and shows the success dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuncSetSuccessEvent(OnFuncSetSuccessEvent et) {
        if (et.taskId == TASKID_FOR_CALL_RING_DIALOG || et.taskId == 0) {
            String videoId = mVideoItemList.get(mCurrentPosition).getId();
            String type = "VIDEO";
            if (mPermissionActionType == ACTION_WALLPAPER) {
                type = "VIDEO_WALLPAPER";
                if (getActivity() instanceof AC_Main) {
                    Utils_Event.onEventSelf("recommand_image_successfully_set");
                } else {
                    Utils_Event.onEventSelf("category_image_successfully_set");
                }

            } else if (mPermissionActionType == ACTION_RING) {
                type = "VIDEO_RING";
                if (getActivity() instanceof AC_Main) {
                    Utils_Event.onEventSelf("recommand_bell_successfully_set");
                } else {
                    Utils_Event.onEventSelf("category_bell_successfully_set");
                }

            } else {

                if (getActivity() instanceof AC_Main) {
                    Utils_Event.onEventSelf("recommand_ldx_successfully_set");
                } else {
                    Utils_Event.onEventSelf("category_ldx_successfully_set");
                }

            }
            addUserLog(type, videoId);
            funcSetSuccess();
        }

    }

    /**
     * When the app is the default dialer, the user confirms first, and confirm also turns on
     * DEFAULT_SOUND_PLAY. Otherwise the extracted audio becomes the ringtone at once. Both paths
     * log and show success when the ringtone callback fires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_RingSpecialLogic et) {
        if (et.taskId == TASKID_FOR_CALL_RING_DIALOG) {
            separaterVideo(new Callback() {
                @Override
                public void success(final String outAudioPath) {
                    Utils_Dialog.dismessProgressDialog();
                    if (Utils_Media.isDefaultPhoneCallApp(getActivity())) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                                getResources().getString(R.string.replace_shows_sound_hint),
                                getResources().getString(R.string.sure), getResources().getString(R.string.cancel),
                                null, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        Utils_Event.onEvent(getActivity(), "sfthldxlstc_button_determine");
                                        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                                        userSp.put(FinalData.DEFAULT_SOUND_PLAY, true);
                                        final String title = mVideoItemList.get(mCurrentPosition).getTitle();
                                        final String id = mVideoItemList.get(mCurrentPosition).getId();
                                        Utils_Media.setMyRingtone(getActivity(), new File(outAudioPath), title, 1, new Utils_Media.CallBack() {
                                            @Override
                                            public void callback() {
                                                Utils_Event.onEvent(getActivity(), "home0_button_set_ring_completed");
                                                addUserLog("VIDEO_RING", id);
                                                if (getActivity() instanceof AC_Main) {
                                                    Utils_Event.onEventSelf("recommand_bell_successfully_set");
                                                } else {
                                                    Utils_Event.onEventSelf("category_bell_successfully_set");
                                                }

                                                funcSetSuccess();
                                            }
                                        });
                                        dialog.dismiss();
                                    }
                                }, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Utils_Event.onEvent(getActivity(), "sfthldxlstc_button_cancel");
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    } else {
                        final String title = mVideoItemList.get(mCurrentPosition).getTitle();
                        final String id = mVideoItemList.get(mCurrentPosition).getId();
                        Utils_Media.setMyRingtone(getActivity(), new File(outAudioPath), title, 1, new Utils_Media.CallBack() {
                            @Override
                            public void callback() {
                                Utils_Event.onEvent(getActivity(), "home0_button_set_ring_completed");
                                addUserLog("VIDEO_RING", id);
                                if (getActivity() instanceof AC_Main) {
                                    Utils_Event.onEventSelf("recommand_bell_successfully_set");
                                } else {
                                    Utils_Event.onEventSelf("category_bell_successfully_set");
                                }

                                funcSetSuccess();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Routes call-show and ringtone results and guide actions. TASKID_AUTO_OPEN_DEFAULT_APP is
     * posted by showFuncSuccessDialog and deliberately does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_PhoneShowSpecialLogic et) {
        if (et.taskId == ET_PhoneShowSpecialLogic.TASKID_SET_SHOW_FOR_ALL) {
            setShowForAll();
        } else if (et.taskId == ET_PhoneShowSpecialLogic.TASKID_SET_RING_FOR_ALL) {
            setRingForAll();
        } else if (et.taskId == ET_PhoneShowSpecialLogic.TASKID_AUTO_OPEN_DEFAULT_APP) {
            // no action for this task here
        } else if (et.taskId == TASKID_AUTO_SET_SHOW_GUIDE || et.taskId == ET_PhoneShowSpecialLogic.TASKID_FUN_SET_SUCCESS) {
            // A non-zero page identity limits the reaction to the page that sent the event. The
            // "newbie" source shows the reward video; any other source shows the success flow.
            if (et.fromPageIdentity != 0) {
                if (et.fromPageIdentity == currentPageIdentity) {
                    if ("newbie".equals(et.pageSource)) {
                        loadRewardVideo(false);
                    } else {
                        funSetSucessShow();
                    }

                }
            } else {
                funSetSucessShow();
            }
        } else if (et.taskId == ET_PhoneShowSpecialLogic.TASKID_TRANSPARNT_GUIDE_1) {
            // The newbie guide starts a call-show flow. When showNoviceGuideRewardVideo is not
            // "1", the ad step is skipped and only the snapshot and prefetch run.
            startGuideAd = true;
            mPermissionActionType = ACTION_CALL_SHOW;
            String videoId = "";
            try {
                videoId = mVideoItemList.get(mCurrentPosition).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ET_HomePageDataSpecailLogic et_ = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
            et_.key = "setVideo";
            et_.value = videoId;
            EventBus.getDefault().post(et_);
            addUserLog("VIDEO", videoId, "PRE_SETTING");

            Utils_Event.onEventSelf("recommand_ldx_newbie_click", eventVideoIdMap());
            String showAd = Utils_Logic.appConfigStatus("common", "showNoviceGuideRewardVideo");
            if (TextUtils.isEmpty(showAd) || !("1".equals(showAd))) {
                guideForwardPermission();
                return;
            }
            showAdCountDownDialog();
        }
    }


    /**
     * Does nothing when nothing has played (-1) or the list is empty, so the snapshot keeps its
     * previous values.
     */
    private void refreshCurrentVideoIdInfo() {
        if (mCurrentPosition == -1 || mVideoItemList.size() == 0) {
            return;
        }
        videoUrl = mVideoItemList.get(mCurrentPosition).getVideoUrl();
        videoLocalUrl = generLocalFilePath(videoUrl);
        videoName = mVideoItemList.get(mCurrentPosition).getTitle();
        videoId = mVideoItemList.get(mCurrentPosition).getId();
        videoCover = mVideoItemList.get(mCurrentPosition).getCoverUrl();
    }

    /**
     * Refreshes the snapshot and starts a silent download of the current video, so the file is
     * ready when a later step needs it.
     */
    protected void guideForwardPermission() {
        refreshCurrentVideoIdInfo();
        fetchVideoUrl(null);
        getActivity();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_RecommendSpecialLogic et) {
        // Pause and resume requests apply only to the page that sent them. scrollAdShow makes the
        // next first frame pause again, so a video that starts under an ad stays paused.
        if (et.taskId == ET_RecommendSpecialLogic.TASKID_PAUSE_VIDEO) {
            if (et.fromPageIdentity == currentPageIdentity) {
                DebugLog.e("scroll", "pause video");
                if (mPlayer != null) {
                    if (et.pause) {
                        scrollAdShow = true;
                        mPlayer.pause();
                    } else {
                        scrollAdShow = false;
                        mPlayer.resume();
                    }
                }
            }
        } else if (et.taskId == ET_RecommendSpecialLogic.TASKID_FLYING_UP) {
            // Moves one page forward; on the last page nothing happens.
            int pos = mCurrentPosition + 1;
            if (pos >= mVideoItemList.size()) {
                return;
            }
            mRecyclerView.scrollToPosition(pos);
            mRecyclerView.getAdapter().notifyItemRangeChanged(pos, 1);
            // forceInsertAd makes playVideo bind the new page even if mCurrentPosition already
            // equals pos.
            playVideo(pos, false, true);
        } else if (et.taskId == ET_RecommendSpecialLogic.TASKID_CLOSE_FINGER_ANIM) {
            showFingerUpAnim = false;
            hidden = et.pageHidden;
            rlNextVideo.setVisibility(View.GONE);
        } else if (et.taskId == ET_RecommendSpecialLogic.TASKID_SHOW_FINGER_ANIM) {
            // The finger-up guide runs only once ever; GUIDE_TRANSPARENT_1 is set before the
            // animation starts.
            boolean fingerAnim = userSharedPreferences.getBoolean(FinalData.GUIDE_TRANSPARENT_1, false);
            if (!fingerAnim) {
                userSharedPreferences.put(FinalData.GUIDE_TRANSPARENT_1, true);
                Utils_Event.onEvent(getActivity(), "recommand_switch_video_to_guide_show");
                Utils_Event.onEventSelf("recommand_switch_video_to_guide_show");
                rlNextVideo.setVisibility(View.VISIBLE);
                startFingerUpAnim();
                showFingerUpAnim = true;
            }
        }
    }

    /**
     * Moves the finger 300 px upward over one second and restarts from the bottom forever;
     * stopFingerUpAnim cancels it.
     */
    protected void startFingerUpAnim() {
        animator = ObjectAnimator.ofFloat(ivImageFinger, "translationY", 0.0F, -300);
        animator.setDuration(1000);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }


    protected void stopFingerUpAnim() {
        if (animator != null) {
            animator.cancel();
        }
    }


    /**
     * Applies the current video to the contacts chosen in a picker. A ringtone goes through audio
     * extraction and is set per contact. A call show updates or inserts each contact's record with
     * the local video path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ET_SelectContactSpecialLogic event) {
        if (event == null || TextUtils.isEmpty(event.contactJson)) {
            return;
        }
        Gson gson = new Gson();
        List<BN_Contact_Info> selectInfo = gson.fromJson(event.contactJson, new TypeToken<List<BN_Contact_Info>>() {
        }.getType());
        if (selectInfo == null || selectInfo.isEmpty()) {
            return;
        }
        // The video is taken from the current item when the event arrives, so later page switches
        // do not change it.
        final BaseVideoItem videoItem = mVideoItemList.get(mCurrentPosition);
        if (event.isRing) {
            SoutUtils.out("设置中……");
            separaterVideo(new Callback() {
                @Override
                public void success(String outAudioPath) {
                    SoutUtils.out("out audio path……" + outAudioPath);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils_Event.onEvent(getActivity(), "home3_button_set_ring_completed");
                                addUserLog("VIDEO_RING", videoItem.getId());
                                funcSetSuccess();
                            }
                        });
                    }

                    // Per-contact ringtones are set on the thread where the extraction callback
                    // runs; only the success UI is posted to the UI thread.
                    for (BN_Contact_Info info : selectInfo) {
                        Utils_Media.setContactRing(getActivity(), info, new File(outAudioPath),
                                videoItem.getTitle());
                    }
                }
            });
        } else {
            Utils_Event.onEvent(getActivity(), "home0_button_set_show_setting");
            final ContactInfoImpl impl = ContactInfoImpl.getInstance(QuatenoDatabase.getInstance(SApplication.getContext()));
            for (final BN_Contact_Info info : selectInfo) {
                // Each contact is loaded, updated or inserted separately. Every successful save
                // calls funcSetSuccess, so with several contacts the success dialog is replaced
                // once per contact.
                impl.getContactById(info.getContactId(), new IContactImpl.GetOneCallback() {
                    @Override
                    public void onShowLoaded(BN_Contact_Info contact_info) {
                        if (contact_info != null) {
                            fetchVideoUrl(new VideoUrlCallback() {
                                @Override
                                public void fetchUrl(String path) {
                                    contact_info.setVideoName(videoItem.getTitle());
                                    contact_info.setVideoUrl(path);
                                    contact_info.setDisplaySound(false);
                                    impl.updateContact(contact_info, new IContactImpl.SaveUserCallBack() {
                                        @Override
                                        public void onSaveSuccess() {
                                            Utils_Event.onEvent(getActivity(), "home0_button_set_show_completed");
                                            addUserLog("VIDEO", videoItem.getId());
                                            funcSetSuccess();
                                        }
                                    });
                                }
                            });

                        } else {
                            fetchVideoUrl(new VideoUrlCallback() {
                                @Override
                                public void fetchUrl(String videoUrl) {
                                    BN_Contact_Info temp = new BN_Contact_Info();
                                    temp.setContactId(info.getContactId());
                                    temp.setPhone(info.getPhone());
                                    temp.setName(info.getName());
                                    temp.setNote(info.getNote());
                                    temp.setLetter(info.getLetter());
                                    temp.setVideoName(videoItem.getTitle());
                                    temp.setVideoUrl(videoUrl);
                                    temp.setDefaultSet(false);
                                    impl.saveContact(temp, new IContactImpl.SaveUserCallBack() {
                                        @Override
                                        public void onSaveSuccess() {
                                            Utils_Event.onEvent(getActivity(),
                                                    "home0_button_set_show_completed");
                                            addUserLog("VIDEO", videoItem.getId());
                                            funcSetSuccess();
                                        }
                                    });
                                }
                            });

                        }
                    }
                });
            }
        }
    }

    /**
     * Clears the reward flag so a later afterRewardVideo does nothing, dismisses a resumed success
     * dialog, and shows a new one for the current action.
     */
    private void funcSetSuccess(boolean autoSetOk) {
        mRewardVideoOk = false;
        Fragment fragment = getFragmentManager().findFragmentByTag("FuncSetSuccessDialogFragment");
        if (fragment != null && fragment instanceof FuncSetSuccessDialogFragment) {
            FuncSetSuccessDialogFragment dialogFragment = (FuncSetSuccessDialogFragment) fragment;
            if (dialogFragment.isResumed()) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        showFuncSuccessDialog(autoSetOk);
    }


    /**
     * Sets mRewardVideoOk itself before calling afterRewardVideo, so the pending action runs
     * whether the ad was closed, failed to show, or paid out. startGuideAd is only cleared.
     */
    protected void drawWatchEnd() {
        Utils_Dialog.dismessProgressDialog();
        mRewardVideoOk = true;
        if (startGuideAd) {
            afterRewardVideo();
            startGuideAd = false;
        } else {
            afterRewardVideo();
        }
    }

    private void funcSetSuccess() {
        funcSetSuccess(false);
    }


    private void loadRewardVideoAd() {
        loadRewardVideo(true);
    }


    private static void toggleRememberIcon(boolean[] remember, ImageView ivRemember, View v) {
        if (remember[0]) {
            ivRemember.setImageResource(R.drawable.icon_remember_unselect);
        } else {
            ivRemember.setImageResource(R.drawable.icon_remember_selected);
        }
        remember[0] = !remember[0];
    }


    private void onUnlockQuitClick(View v) {
        Utils_Event.onEvent("ldx_unlock_page_quit_click");
        dialog.dismiss();
    }

    private void onUnlockConfirmClick(boolean[] remember, View v) {
        Utils_Event.onEvent("ldx_unlock_page_unlock_click");
        if (remember[0]) {
            Utils_Logic.setLookedVideoRemember();
        }
        loadRewardVideo(false);
        dialog.dismiss();
    }

    /**
     * The reward unit depends on the pending action: rv601 for wallpaper, rv701 for ringtone,
     * rv501 for everything else.
     */
    protected String rewardUnitId() {
        String unitId = FinalData.rv501;
        if (ACTION_WALLPAPER == mPermissionActionType) {
            unitId = FinalData.rv601;
        } else if (mPermissionActionType == ACTION_RING) {
            unitId = FinalData.rv701;
        }
        return unitId;
    }


    /**
     * Reward ad preloaded by cacheRewardAd; rewardAdClose sets it back to null so each ad is shown
     * once.
     */
    AdRewarResponse mAdRewarResponse;

    /**
     * Always starts a silent download first, so it overlaps the ad. With dialog true it shows the
     * countdown (if none is attached) and preloads an ad. With dialog false it shows the preloaded
     * ad, or loads one from the SDK behind a progress dialog.
     */
    private void loadRewardVideo(boolean dialog) {
        fetchVideoUrl(null);
        if (dialog) { //倒计时页面加载广告
            Fragment fragment = getFragmentManager().findFragmentByTag("AdCountDownDialogFragment");
            if (fragment == null) {

                final int callShow;
                if (ACTION_WALLPAPER == mPermissionActionType) {
                    callShow = 1;
                } else if (mPermissionActionType == ACTION_RING) {
                    callShow = 0;
                } else {
                    callShow = 2;
                }

                AdCountDownDialogFragment dialogFragment = AdCountDownDialogFragment.newInstance(0, TASKID_AD_DOWN, callShow);
                dialogFragment.show(getFragmentManager(), "AdCountDownDialogFragment");
            }

            cacheRewardAd();
        } else {
            if (mAdRewarResponse != null) {
                mAdRewarResponse.show(getActivity(), new AdRewarResponse.AdRewardInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        rewardAdClose();
                    }

                    @Override
                    public void onReward() {
                        rewardAdReward();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdShowError(int code, String message) {
                        rewardAdError();
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {
                        rewardAdShow();
                    }
                });
            } else {
                // No preloaded ad is available, so one is loaded now and the same reward handlers
                // are reached through mRewardVideoAdListener.
                Utils_Dialog.showProgressDialogCancel(getActivity(), "加载中...");
                String posId = rewardUnitId();
                AdSdk.getInstance().loadRewardVideoAd(getActivity(), posId, false, mRewardVideoAdListener);
            }
        }
    }

    /**
     * Pauses this page's video through its own PAUSE_VIDEO event while the ad is on screen.
     */
    protected void rewardAdShow() {
        ET_RecommendSpecialLogic et = new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_PAUSE_VIDEO);
        et.fromPageIdentity = currentPageIdentity;
        EventBus.getDefault().post(et);
        Utils_Dialog.dismessProgressDialog();
        Utils_Event.onEvent("home0_set_ldx_show_rv");
        showSetCallShowToastHint();
    }

    /**
     * Records the video as looked-at for the action type, runs the pending action, drops the used
     * ad, and resumes this page's video.
     */
    protected void rewardAdClose() {
        Utils_Event.onEvent("home0_set_ldx_rv_quit");
        int actionType = 1;
        if (ACTION_WALLPAPER == mPermissionActionType) {
            actionType = 2;
        } else if (mPermissionActionType == ACTION_RING) {
            actionType = 3;
        }
        Utils_Logic.saveLookedVideo(actionType, videoId);
        drawWatchEnd();
        mAdRewarResponse = null;
        ET_RecommendSpecialLogic et = new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_PAUSE_VIDEO);
        et.fromPageIdentity = currentPageIdentity;
        et.pause = false;
        EventBus.getDefault().post(et);
    }

    /**
     * Only marks the reward as earned; the action itself runs when the ad closes.
     */
    protected void rewardAdReward() {
        Log.d(TAG, "RewardVideoAd onReward");
        mRewardVideoOk = true;
        SoutUtils.out("激励视频观看完毕 mRewardVideoOk = " + mRewardVideoOk);
    }

    /**
     * A show error still runs the pending action through drawWatchEnd.
     */
    protected void rewardAdError() {
        drawWatchEnd();
    }

    /**
     * Preloads a reward ad for the current action's unit. A load error clears the reference, so
     * the fallback path loads one on demand.
     */
    private void cacheRewardAd() {
        String posId = rewardUnitId();
        QBAdSDK.loadReward(getActivity(), posId, null, new AdLoadListener<AdRewarResponse>() {
            @Override
            public void onLoaded(AdRewarResponse adRewarResponse) {
                mAdRewarResponse = adRewarResponse;
            }

            @Override
            public void onError(String s, int i, String s1) {
                mAdRewarResponse = null;
            }
        });
    }

    private void showSetCallShowToastHint() {
        final int[] showCount = {0};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCount[0]++;
                if (showCount[0] <= TOAST_SHOW_COUNT) {
                    mHandler.postDelayed(this, 5000);
                }
            }
        }, 2000);
    }

    /**
     * Handlers for ads loaded directly from the SDK; they forward to the same show, close, reward
     * and error steps as the preloaded path.
     */
    SimpleRewardVideoAdListener mRewardVideoAdListener = new SimpleRewardVideoAdListener() {
        @Override
        public void onAdShow(String unitId) {
            super.onAdShow(unitId);
            rewardAdShow();
        }

        @Override
        public void onAdClick(String unitId) {
            super.onAdClick(unitId);
        }

        @Override
        public void onAdClose(String unitId) {
            super.onAdClose(unitId);
            rewardAdClose();
        }

        @Override
        public void onReward(String unitId) {
            rewardAdReward();
        }

        @Override
        public void onError(String unitId, int code, String message) {
            super.onError(unitId, code, message);
            rewardAdError();
        }
    };

    /**
     * Only this fragment's countdown (TASKID_AD_DOWN at ad position 0) triggers showing the reward
     * video when it finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdCountDownFinishEvent(OnAdCountDownFinishEvent event) {
        if (event != null && event.taskId == TASKID_AD_DOWN && event.mAdPosition == 0) {
            loadRewardVideo(false);
        }
    }

    /**
     * Tab switches update the visibility flag and pause or resume the shared player as the event
     * asks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnHomeTabSwitchEvent event) {
        if (event != null) {
            hidden = event.hidden;
            if (mPlayer != null) {
                if (event.isNeedPause()) {
                    mPlayer.pause();
                } else {
                    mPlayer.resume();
                }
            }
        }
    }

    /**
     * Logs the view to the server, the user log and analytics, picking event names by host and
     * origin. It then attaches a fresh listener and starts the URL. A destroyed player is
     * recreated first.
     */
    private void playVideo(int position, ImageView ivCover) {
        BaseVideoItem baseVideoItem = mVideoItemList.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("video_id", baseVideoItem.getId());
        ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
        if (mMainActivity == null) {
            et.key = "home0_recommend_video_view";
            et.value = baseVideoItem.getId();
            EventBus.getDefault().post(et);
            addUserLog("VIDEO", baseVideoItem.getId(), "VIEW");
            Utils_Event.onEvent(getActivity(), "home0_recommend_video_view", map);
        } else {
            et.key = "fullscreen_video_play";
            et.value = baseVideoItem.getId();
            EventBus.getDefault().post(et);
            addUserLog("VIDEO", baseVideoItem.getId(), "VIEW");
            if (from == 1) {
                Utils_Event.onEvent(getActivity(), "set_leaderboard_page_fullscreen_video_play", map);
            } else if (from == 2) {
                map.put("label", mTag);
                Utils_Event.onEvent(getActivity(), "label_page_fullscreen_video_play", map);
            } else if (from == 3) {
                Utils_Event.onEvent(getActivity(), "find_page_fullscreen_video_play", map);
            } else {
                Utils_Event.onEvent(getActivity(), "fullscreen_video_play", map);
            }
        }
        String videoUrl = baseVideoItem.getVideoUrl();
        SoutUtils.out("videoUrl = " + videoUrl);
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("video_id", baseVideoItem.getId());
        if (getActivity() instanceof AC_Main) {
            Utils_Event.onEventSelf("recommand_video_play", eventMap);
        } else {
            Utils_Event.onEventSelf("category_video_play_complete", eventMap);
        }
        if (mPlayer == null) {
            configTxPlayer();
        }
        if (mPlayer != null) {
            // The listener is attached before startPlay, so the first events of this video are
            // delivered, and the previous video's listener is replaced.
            txplayerListener(ivCover, baseVideoItem.getId());
            mPlayer.startPlay(videoUrl);
            DebugLog.e("videolog", "" + hidden);
        }
    }

    /**
     * One listener per video. The first frame hides that video's cover and records ad-interval
     * state; the end event logs completion and loops. Begin or prepared resumes only when visible
     * and the current item is not an ad, because autoplay is off.
     */
    protected void txplayerListener(ImageView ivCover, String videoId) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("video_id", videoId);
        if (mPlayer != null) {
            mPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                    if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                        ivCover.setVisibility(View.GONE);
                        mIvCover = ivCover;
                        DebugLog.e("scroll", "playStart");
                        showAdInterval++;
                        // A pause that was requested while the video was still loading is applied
                        // now and then cleared.
                        if (scrollAdShow) {
                            mPlayer.pause();
                            scrollAdShow = false;
                        }
                        Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(),
                                FinalData.AD_FILE_NAME);
                        adSp.put(FinalData.AD_RECOMMEND_SCROLL_INTERVAL, showAdInterval);
                        LdAdUtils.loadAd(getActivity(), 4);
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        HashMap<String, String> map = new HashMap<>();
                        BaseVideoItem baseVideoItem = mVideoItemList.get(mCurrentPosition);
                        String currentVideoId = baseVideoItem.getId();
                        int videoPlayTime = (int) ((SystemClock.elapsedRealtime() - playStartTime) / 1000);
                        map.put("video_id", currentVideoId + "," + videoPlayTime);
                        Utils_Event.onEvent(getActivity(), "fullscreen_video_complete", map);
                        if (getActivity() instanceof AC_Main) {
                            Utils_Event.onEventSelf("recommand_video_complete", eventMap);
                        } else {
                            Utils_Event.onEventSelf("category_video_play_finish", eventMap);
                        }
                        replay();
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN
                            || event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                        // Guarded so an invalid mCurrentPosition at callback time is only logged.
                        try {
                            BaseVideoItem videoItem = mVideoItemList.get(mCurrentPosition);
                            if (videoItem != null) {
                                if (videoItem.mExpressAd == null && videoItem.mVideoAd == null) {
                                    if (!hidden) {
                                        if (mPlayer != null && !mPlayer.isPlaying()) {
                                            mPlayer.resume();
                                        }
                                    } else {
                                        mPlayer.pause();
                                    }
                                } else {
                                    mPlayer.pause();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                }
            });
        }
    }

    /**
     * Writes the current item's liked state and count onto the last bound page. Counts above 10000
     * are divided by 10000 and suffixed with "w". Example: 25300 is passed as 2.53; exactly 10000
     * is shown as is. A non-numeric count leaves the text unchanged.
     */
    private void updateLikeStatusAndCount() {
        BaseVideoItem baseVideoItem = mVideoItemList.get(mCurrentPosition);
        if (mPreviousItemView != null) {
            boolean isCollected = baseVideoItem.collected;
            String likeCount = baseVideoItem.likeCount;
            ImageView ivLike = mPreviousItemView.findViewById(R.id.iv_like);
            ivLike.setImageResource(isCollected ? R.drawable.icon_like_recommend_check
                    : R.drawable.icon_like_recommend_uncheck);
            TextView tvLikeCount = mPreviousItemView.findViewById(R.id.tv_like);
            try {
                int count = Integer.parseInt(likeCount);
                if (count > 10000) {
                    tvLikeCount.setText(Utils_Math.prettyDoubleStr(count / 10000.0F) + "w");
                } else {
                    tvLikeCount.setText("" + likeCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebinds every page when the engagement ad of type 1 is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_EngageAd et) {
        if (et.taskId == ET_EngageAd.TASKID_REFRESH && et.type == 1) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Updates only the current item when the ids match, and toasts only for a new like. The like
     * view is refreshed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnFavStatusChangedEvent event) {
        BaseVideoItem baseVideoItem = mVideoItemList.get(mCurrentPosition);
        String refreshId = event.videoId;
        boolean newStatus = event.newStatus;
        if (baseVideoItem.getId().equals(refreshId)) {
            baseVideoItem.collected = newStatus;
            if (newStatus) {
                ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.collect_success));
            }
        }
        updateLikeStatusAndCount();
    }

    private void showFavSuccessDialog() {
        if (AppDataManager.getInstance().isAdOpen()
                && getFragmentManager().findFragmentByTag("FavSuccessDialogFragment") == null) {
            FavSuccessDialogFragment dialogFragment = FavSuccessDialogFragment.newInstance();
            dialogFragment.show(getFragmentManager(), "FavSuccessDialogFragment");
        }
    }

    /**
     * Sends the toggled state to the server as "true" or "false". Only on success does it change
     * the item and count, clamped at 0: a count of "0" that is unliked goes to -1 and becomes 0.
     * The posted event makes listeners redraw.
     */
    private void doUpdateFavStatus(final BaseVideoItem item) {
        final boolean newCollectedFlag = !item.collected;
        SoutUtils.out("item.id = " + item.getId() + " 是否收藏 = " + item.collected + " 点击后新的状态 = " + newCollectedFlag);
        API_ServiceHome.updateFavStatus(getActivity(), item.getId(), "" + newCollectedFlag,
                new ProgressSubscriber<Boolean>(getActivity()) {
                    @Override
                    protected void _onNext(Boolean resultData) {
                        SoutUtils.out("收藏点击返回结果 = " + GsonUtils.toJson(resultData));
                        item.collected = newCollectedFlag;
                        try {
                            int likeCount = Integer.parseInt(item.likeCount);
                            if (item.collected) {
                                likeCount++;
                            } else {
                                likeCount--;
                            }
                            likeCount = Math.max(likeCount, 0);
                            item.likeCount = "" + likeCount;
                            EventBus.getDefault().post(new OnFavStatusChangedEvent(item.getId(), newCollectedFlag, item));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    }
                }, false, null);
    }

    /**
     * Looping is done by seeking to 0 and resuming, because the player does not repeat on its own
     * here.
     */
    private void replay() {
        if (mPlayer != null) {
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    /**
     * Requests the page for mTag; on failure it stops the refresh spinner and hides the footer, so
     * loading can be retried.
     */
    protected void doGetCategoryVideoList() {
        API_ServiceHome.getCategoryVideoList(getActivity(), mCurrentPage, mTag,
                new ProgressSubscriber<VideoData>(getActivity()) {
                    @Override
                    protected void _onNext(VideoData data) {
                        resultData = data;
                        handleResultData(data);
                    }

                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                        mRecyclerView.setRefreshing(false);
                        ((LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }, false, null);
    }

    /**
     * Picks the data source: nothing for rank-list mode, the collection list, the category list
     * when the host is not the main activity, or the recommend list.
     */
    protected void internalGetData() {
        if (!mDataFromCallShowRank) {
            if (collection) {
                getCollectVideoList();
            } else if (mMainActivity == null) {
                doGetCategoryVideoList();
            } else {
                doGetRecommendVideoList();
            }
        }
    }

    protected void doGetRecommendVideoList() {
        API_ServiceHome.getRecommendVideoList(getActivity(), mCurrentPage, pageSize,
                new ProgressSubscriber<VideoData>(getActivity()) {
                    @Override
                    protected void _onNext(VideoData data) {
                        resultData = data;
                        handleResultData(data);
                        // Wraps back to page 1 after the last page and saves the page, so the next
                        // launch continues from there. Example: 5 total pages, after page 5 the
                        // counter is 6 → 1.
                        if (mCurrentPage > data.getTotalPage()) {
                            mCurrentPage = 1;
                        }
                        appSharedPreferences.put(FinalData.RECOMMEND_PAGE, mCurrentPage);
                    }

                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                        mRecyclerView.setRefreshing(false);
                        ((LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }, false, null);
    }


    /**
     * Scans from the end and returns the index of the last ad item, or -1 when the list has none.
     */
    protected int fetchLastAdPos() {
        int currentLastAdPos = -1;
        if (mVideoItemList.size() == 0) {
            return currentLastAdPos;
        }
        for (int i = mVideoItemList.size() - 1; i >= 0; i--) {
            if (mVideoItemList.get(i).mExpressAd != null || mVideoItemList.get(i).mVideoAd != null) {
                currentLastAdPos = i;
                break;
            }
        }
        return currentLastAdPos;
    }


    /**
     * Caps a request at 3 ads. Every call shown passes 1, so one ad is requested at a time.
     */
    protected void fetchDrawAds(VideoData resultData, String unitId, boolean draw, int notSetCount) {
        int count = 3;
        if (notSetCount <= 3) {
            count = notSetCount;
        }
        if (draw) {
            requestDrawAd(resultData, unitId, count, false);
        } else {
            requestNativeAd(resultData, unitId, count, false);
        }
    }

    /**
     * Loaded ads join the draw queue. Success and error both post MSG_AD_REQUEST, so the handler
     * flushes whatever is queued, and only success raises the load counter.
     */
    protected synchronized void requestDrawAd(final VideoData resultData, final String unitDrawId, final int drawCount, boolean first) {
        AdSdk.getInstance().loadDrawVideoAd(getActivity(), unitDrawId, drawCount,
                new SimpleDrawVideoAdListener() {
                    @Override
                    public void onAdLoad(List<AdSdk.DrawVideoAd> ads) {
                        super.onAdLoad(ads);
                        requestDrawAds.addAll(ads);
                        Message msg = new Message();
                        msg.what = MSG_AD_REQUEST;
                        mHandler.sendMessage(msg);
                        current_plaque_show_1++;
                    }

                    @Override
                    public void onError(String s, int i, String s1) {
                        super.onError(s, i, s1);
                        Message msg = new Message();
                        msg.what = MSG_AD_REQUEST;
                        mHandler.sendMessage(msg);
                        DebugLog.e("onError--draw" + s + "," + i + "," + s1);
                    }
                });
    }


    /**
     * Requests native express ads at full screen width. A closed ad is removed from the list by
     * closeAdItem.
     */
    protected synchronized void requestNativeAd(final VideoData resultData, final String unitNativeId, final int nativeCount, boolean first) {
        AdSdk.getInstance().loadNativeExpressAd(getActivity(), unitNativeId, Utils_Screen.getScreenWidth(getActivity()),
                nativeCount, new AdSdk.NativeExpressAdListener() {

                    @Override
                    public void onError(String s, int i, String s1) {
                        Message msg = new Message();
                        msg.what = MSG_AD_REQUEST;
                        mHandler.sendMessage(msg);
                        DebugLog.e("onError--native" + s + "," + i + "," + s1);
                    }

                    @Override
                    public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                        requestNativeAds.addAll(ads);
                        Message msg = new Message();
                        msg.what = MSG_AD_REQUEST;
                        mHandler.sendMessage(msg);
                        current_plaque_show_1++;
                    }

                    @Override
                    public void onAdShow(String s) {

                    }

                    @Override
                    public void onAdClose(String s) {
                        closeAdItem(s);
                    }

                    @Override
                    public void onAdClick(String s) {
                        DebugLog.e("dj", "mon sdk set usingreason complete");
                    }
                });

    }

    /**
     * Removes the first ad item whose draw or express ad id matches. It then rebinds the list and
     * sets up the current position again with forceInsertAd, so the page now at that index is
     * bound.
     */
    protected void closeAdItem(String adId) {
        for (int i = 0; i < mVideoItemList.size(); i++) {
            BaseVideoItem tempVideoItem = mVideoItemList.get(i);
            if (tempVideoItem.mVideoAd != null || tempVideoItem.mExpressAd != null) {
                if (tempVideoItem.mVideoAd != null) {
                    if (tempVideoItem.mVideoAd.getId().equals(adId)) {
                        mVideoItemList.remove(i);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        playVideo(mCurrentPosition, false, true);
                        return;
                    }
                } else {
                    if (tempVideoItem.mExpressAd.getId().equals(adId)) {
                        mVideoItemList.remove(i);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        playVideo(mCurrentPosition, false, true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * First requests use units dv502 and l506, later ones dv501 and l505, and draw decides between
     * the pair. A thrown exception still posts MSG_AD_REQUEST, so queued ads are flushed.
     */
    protected void refreshVideoAds(final VideoData resultData, final int notSetCount, boolean first,
                                   boolean draw) {
        try {
            String unitDrawId;
            String unitLId;
            if (first) {
                unitDrawId = FinalData.dv502;
                unitLId = FinalData.l506;
            } else {
                unitDrawId = FinalData.dv501;
                unitLId = FinalData.l505;
            }
            String unitId = draw ? unitDrawId : unitLId;
            fetchDrawAds(resultData, unitId, draw, notSetCount);
        } catch (Exception ex) {
            ex.printStackTrace();
            Message msg = new Message();
            msg.what = MSG_AD_REQUEST;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Works out how many ads a newly received page needs and schedules one request per slot.
     * Requests are spaced 50 ms apart, starting at 100 ms (100, 150, 200…).
     */
    protected void calRequestAd(final VideoData resultData, boolean first) {
        int adPosition = fetchLastAdPos();
        List<VideoBean> videoList = resultData.getList();
        int notSetCount = 0;
        // Example: size 12, last ad at 9, n_1 5 → 14 < 11 fails, so the 2 items after the ad plus
        // 10 new ones give 12 slots.
        if (adPosition != -1) {
            if ((n_1 + adPosition) < (mVideoItemList.size() - 1)) {
                notSetCount = videoList.size();
            } else {
                int needBeforeAdds = (mVideoItemList.size() - 1) - adPosition;
                notSetCount = needBeforeAdds + videoList.size();
            }
        } else {
            notSetCount = videoList.size();
        }
        // The first call reserves 2 items before the first ad and adds its own first-unit request.
        // Example: 10 slots and n_1 5 → (10 − 2) / 5 = 1 plus the first request = 2. A later call
        // gives 10 / 5 = 2.
        int multiple = 0;
        if (first) {
            multiple = (notSetCount - 2) / n_1;
        } else {
            multiple = notSetCount / n_1;
        }
        if (first) {
            if (requestAds == null) {
                requestAds = new ArrayList<>();
            }
            boolean drawed = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setDraw(drawed);
            requestAd.setCount(1);
            requestAd.setFrist(true);
            requestAds.add(requestAd);
        } else {
            totalRequest = 0;
            requestAds = new ArrayList<>();
        }
        for (int i = 0; i < multiple; i++) {
            boolean drawed = LdAdUtils.calAdShowDraw(totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1, full_screen_show_1);
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setDraw(drawed);
            requestAd.setCount(1);
            requestAds.add(requestAd);
        }
        for (int i = 0; i < requestAds.size(); i++) {
            final BN_RequestAd requestAd = requestAds.get(i);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVideoAds(resultData, requestAd.getCount(), requestAd.isFrist(), requestAd.isDraw());
                }
            }, i * 50 + 100);

        }
    }

    /**
     * Created on the thread that builds the fragment. Each MSG_AD_REQUEST inserts the head of the
     * native queue, or else of the draw queue, and then removes that ad from its queue even if no
     * slot qualified.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AD_REQUEST) {
                try {
                    if (requestNativeAds.size() > 0 || requestDrawAds.size() > 0) {
                        if (requestNativeAds.size() > 0) {
                            // At the first page the ad goes to index 2, or to the end when the
                            // list has 2 items or fewer.
                            if (mCurrentPosition == 0) {
                                VideoBean currentVideoBean = new VideoBean();
                                currentVideoBean.mExpressAd = requestNativeAds.get(0);
                                if (mVideoItemList.size() > 2) {
                                    mVideoItemList.add(2, currentVideoBean);
                                    mRecyclerView.getAdapter().notifyItemInserted(2);
                                    mRecyclerView.getAdapter().notifyItemRangeChanged(2, mVideoItemList.size() - 2);
                                } else {
                                    mVideoItemList.add(currentVideoBean);
                                    mRecyclerView.getAdapter().notifyItemInserted(mVideoItemList.size() - 1);
                                    mRecyclerView.getAdapter().notifyItemRangeChanged(mVideoItemList.size() - 1,
                                            mVideoItemList.size());
                                }

                            } else {
                                int currentLastAdPos = fetchLastAdPos();
                                if (currentLastAdPos != -1) {
                                    // Example with n_1 4 and the last ad at 3: current 9 passes 7
                                    // < 9, so the ad goes right after it at 10. Current 5 fails,
                                    // so it goes to 4 + 3 + 1 = 8 if that index exists.
                                    if ((n_1 + currentLastAdPos < mCurrentPosition)) {
                                        if (mCurrentPosition + 1 < mVideoItemList.size()) {
                                            VideoBean currentVideoBean = new VideoBean();
                                            currentVideoBean.mExpressAd = requestNativeAds.get(0);
                                            mVideoItemList.add(mCurrentPosition + 1, currentVideoBean);
                                            mRecyclerView.getAdapter().notifyItemInserted(mCurrentPosition + 1);
                                            mRecyclerView.getAdapter().notifyItemRangeChanged(mCurrentPosition + 1, mVideoItemList.size());
                                        }
                                    } else if ((n_1 + currentLastAdPos + 1) < mVideoItemList.size()) {
                                        VideoBean currentVideoBean = new VideoBean();
                                        currentVideoBean.mExpressAd = requestNativeAds.get(0);
                                        mVideoItemList.add(n_1 + currentLastAdPos + 1, currentVideoBean);
                                        mRecyclerView.getAdapter().notifyItemInserted(n_1 + currentLastAdPos + 1);
                                        mRecyclerView.getAdapter().notifyItemRangeChanged(n_1 + currentLastAdPos + 1, mVideoItemList.size());
                                    }
                                } else {
                                    // With no ad in the list yet, the ad goes three pages ahead,
                                    // or at the end when that index is past it; nothing is
                                    // inserted on the last page.
                                    if ((mCurrentPosition + 1) < mVideoItemList.size()) {
                                        VideoBean currentVideoBean = new VideoBean();
                                        currentVideoBean.mExpressAd = requestNativeAds.get(0);
                                        int insertDex = mCurrentPosition + 3;
                                        if (insertDex > (mVideoItemList.size() - 1)) {
                                            mVideoItemList.add(currentVideoBean);
                                            mRecyclerView.getAdapter().notifyItemInserted(insertDex);
                                            mRecyclerView.getAdapter().notifyItemRangeChanged(mVideoItemList.size() - 1, mVideoItemList.size());
                                        } else {
                                            mVideoItemList.add(insertDex, currentVideoBean);
                                            mRecyclerView.getAdapter().notifyItemInserted(insertDex);
                                            mRecyclerView.getAdapter().notifyItemRangeChanged(insertDex, mVideoItemList.size() - insertDex);
                                        }
                                    }
                                }
                            }

                            requestNativeAds.remove(0);
                        } else {
                            if (mCurrentPosition == 0) {
                                VideoBean currentVideoBean = new VideoBean();
                                currentVideoBean.mVideoAd = requestDrawAds.get(0);
                                if (mVideoItemList.size() > 2) {
                                    mVideoItemList.add(2, currentVideoBean);
                                    mRecyclerView.getAdapter().notifyItemInserted(2);
                                    mRecyclerView.getAdapter().notifyItemRangeChanged(2, mVideoItemList.size() - 2);
                                } else {
                                    mVideoItemList.add(currentVideoBean);
                                    mRecyclerView.getAdapter().notifyItemInserted(mVideoItemList.size() - 1);
                                    mRecyclerView.getAdapter().notifyItemRangeChanged(mVideoItemList.size() - 1,
                                            mVideoItemList.size());
                                }

                            } else {
                                int currentLastAdPos = fetchLastAdPos();
                                if (currentLastAdPos != -1) {
                                    if ((n_1 + currentLastAdPos < mCurrentPosition)) {
                                        if ((mCurrentPosition + 1) < mVideoItemList.size()) {
                                            VideoBean currentVideoBean = new VideoBean();
                                            currentVideoBean.mVideoAd = requestDrawAds.get(0);
                                            mVideoItemList.add(mCurrentPosition + 1, currentVideoBean);
                                            mRecyclerView.getAdapter().notifyItemInserted(mCurrentPosition + 1);
                                            mRecyclerView.getAdapter().notifyItemRangeChanged(mCurrentPosition + 1, mVideoItemList.size());
                                        }
                                    } else if ((n_1 + currentLastAdPos + 1) < mVideoItemList.size()) {
                                        VideoBean currentVideoBean = new VideoBean();
                                        currentVideoBean.mVideoAd = requestDrawAds.get(0);
                                        mVideoItemList.add(n_1 + currentLastAdPos + 1, currentVideoBean);
                                        mRecyclerView.getAdapter().notifyItemInserted(n_1 + currentLastAdPos + 1);
                                        mRecyclerView.getAdapter().notifyItemRangeChanged(n_1 + currentLastAdPos + 1, mVideoItemList.size());
                                    }
                                } else {
                                    if ((mCurrentPosition + 1) < mVideoItemList.size()) {
                                        VideoBean currentVideoBean = new VideoBean();
                                        currentVideoBean.mVideoAd = requestDrawAds.get(0);
                                        int insertDex = mCurrentPosition + 3;
                                        if (insertDex > (mVideoItemList.size() - 1)) {
                                            mVideoItemList.add(currentVideoBean);
                                            mRecyclerView.getAdapter().notifyItemInserted(insertDex);
                                            mRecyclerView.getAdapter().notifyItemRangeChanged(mVideoItemList.size() - 1, mVideoItemList.size());
                                        } else {
                                            mVideoItemList.add(insertDex, currentVideoBean);
                                            mRecyclerView.getAdapter().notifyItemInserted(insertDex);
                                            mRecyclerView.getAdapter().notifyItemRangeChanged(insertDex, mVideoItemList.size() - insertDex);
                                        }
                                    }
                                }
                            }

                            requestDrawAds.remove(0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };


    /**
     * Pages the collection by cursor, 20 items at a time, and stores the next cursor before
     * appending. The parameter shadows the field, so the resultData field is not updated here.
     */
    protected void getCollectVideoList() {
        API_ServiceHome.rbtListCollection(getActivity(), nextId,
                20, new ProgressSubscriber<VideoData>(getActivity()) {
                    @Override
                    protected void _onNext(VideoData resultData) {
                        nextId = resultData.getNext();
                        handleResultData(resultData);
                    }

                    @Override
                    protected void _onError(BN_Exception exception) {
                        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                        mRecyclerView.setRefreshing(false);
                        ((LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);

                    }
                }, false, null);
    }

    /**
     * Appends the page, notifies the adapter, and advances the page counter. A null list leaves
     * the counter unchanged. The refresh spinner and footer are reset in either case.
     */
    protected void handleResultData(VideoData resultData) {
        if (resultData != null) {
            mRecyclerView.setRefreshing(false);
            List<VideoBean> videoBeanList = resultData.getList();
            int oldDataSize = mVideoItemList.size();
            if (videoBeanList != null) {
                mVideoItemList.addAll(videoBeanList);
                // Notified positions are the list index plus 2. Example: 10 old items and 10 new →
                // items inserted from position 12.
                mRecyclerView.getAdapter().notifyItemRangeInserted(oldDataSize + 2, videoBeanList.size());
                mRecyclerView.getAdapter().notifyItemRangeChanged(oldDataSize + 2, videoBeanList.size());
                mCurrentPage += 1;
            }
            LoadMoreFooterView footerView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
            footerView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * Fire-and-forget content log; results and errors are ignored. The last argument labels the
     * action, such as "VIEW" or "PRE_SETTING".
     */
    protected void addUserLog(String type, String targetId, String osStorage) {
        API_ServiceHome.addUserContentLog(getActivity(), type, targetId, osStorage, new ProgressSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object resultData) {
            }

            @Override
            protected void _onError(BN_Exception exception) {
            }
        }, false, null);
    }

    /**
     * Defaults the label to "SETTING", used after a ringtone, wallpaper or show is actually
     * applied.
     */
    protected void addUserLog(String type, String targetId) {
        addUserLog(type, targetId, "SETTING");
    }


    /**
     * Each guide appears once, when its config flag is "1" and the hint counter has reached the
     * configured quantity. If both qualify in the same call, the wallpaper branch runs last and
     * leaves showRingGuide false.
     */
    protected void showSetRingOrWallpagerGuide() {
        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean guide6 = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_6, false);
        boolean guide7 = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_7, false);
        if (!guide6) {
            String view = Utils_Logic.appConfigStatus("set_ldx", "view_1");
            String quantity = Utils_Logic.appConfigStatus("set_ldx", "quantity");
            // An unparsable quantity stays 0, so the guide shows as soon as its config flag is
            // "1".
            int quantityValue = 0;
            try {
                quantityValue = Integer.parseInt(quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int showHintCount = BtApplication.getInstance().getShowHintCount();
            if ("1".equals(view) && showHintCount >= quantityValue) {
                showRingGuide = true;
                showSetRingOrWallpagerGuide(true);
                userSp.put(FinalData.GUIDE_TRANSPARENT_6, true);
            }
        }

        if (!guide7) {
            String view = Utils_Logic.appConfigStatus("set_ldx", "view_2");
            String quantity = Utils_Logic.appConfigStatus("set_ldx", "quantity_1");
            int quantityValue = 0;
            try {
                quantityValue = Integer.parseInt(quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int showHintCount = BtApplication.getInstance().getShowHintCount();
            if ("1".equals(view) && showHintCount >= quantityValue) {
                showRingGuide = false;
                showSetRingOrWallpagerGuide(false);
                userSp.put(FinalData.GUIDE_TRANSPARENT_7, true);
            }
        }

    }

    /**
     * The ring parameter is not read. The overlay is shown only when both button tops are known,
     * and iv_hint_2 swings 50 px left and back forever.
     */
    protected void showSetRingOrWallpagerGuide(boolean ring) {
        if (setRingTop != 0 && setWallpagerTop != 0) {
            rl_set_ring_hint.setVisibility(View.VISIBLE);
        } else {
            rl_set_ring_hint.setVisibility(View.GONE);
        }
        ObjectAnimator t = ObjectAnimator.ofFloat(iv_hint_2, "translationX", -50, 0, -50);
        t.setDuration(1000);
        t.setRepeatCount(Animation.INFINITE);
        t.setRepeatMode(ObjectAnimator.RESTART);
        t.start();
    }


    /**
     * Offers the newbie call-show guide: mode 6 in the main activity, 5 elsewhere. It returns true
     * when the guide is shown, so playVideo then skips the category hint. GUIDE_TRANSPARENT_4 is
     * written by the tv_show_call click, not here.
     */
    protected boolean showHint() {
        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean guide4 = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_4, false);//新手引导-设置来电秀
        if (!guide4) {
            String open = Utils_Logic.appConfigStatus("newbie", "show_1");
            String quantity = Utils_Logic.appConfigStatus("newbie", "quantity");
            int quantityValue = 0;
            try {
                quantityValue = Integer.parseInt(quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int showHintCount = BtApplication.getInstance().getShowHintCount();
            if ("1".equals(open) && showHintCount >= quantityValue) {
                FG_Guide_Transparent_Dialog guideDialog = new FG_Guide_Transparent_Dialog();
                if (getActivity() instanceof AC_Main) {
                    guideDialog.setArguments(FG_Guide_Transparent_Dialog.createBundle(6));
                } else {
                    guideDialog.setArguments(FG_Guide_Transparent_Dialog.createBundle(5));
                }

                guideDialog.show(getChildFragmentManager(), "FG_Guide_Transparent_Dialog");
                return true;
            }
        }
        return false;
    }


    /**
     * One-shot category hint: shown once its config flag is "1" and the counter reaches
     * quantity_1, then marked done. A finger swings 150 px left and back forever.
     */
    protected boolean showCatelogHint() {
        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean guide4 = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_5, false);
        if (!guide4) {
            String open = Utils_Logic.appConfigStatus("newbie", "show_2");
            String quantity = Utils_Logic.appConfigStatus("newbie", "quantity_1");
            int quantityValue = 0;
            try {
                quantityValue = Integer.parseInt(quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int showHintCount = BtApplication.getInstance().getShowHintCount();
            if ("1".equals(open) && showHintCount >= quantityValue) {
                Utils_Event.onEventSelf("recommand_switch_video_to_guide_show");
                rl_category_hint.setVisibility(View.VISIBLE);
                userSp.put(FinalData.GUIDE_TRANSPARENT_5, true);
                ObjectAnimator t = ObjectAnimator.ofFloat(iv_image_finger_right, "translationX", 0, -150, 0);
                t.setDuration(1000);
                t.setRepeatCount(Animation.INFINITE);
                t.setRepeatMode(ObjectAnimator.RESTART);
                t.start();
                return true;
            }
        }
        return false;
    }


}
