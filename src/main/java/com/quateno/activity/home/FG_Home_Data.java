/*
 * Acts as a hidden home-screen coordinator: its own view is hidden, and at creation it logs the
 * device in, caches contacts and fetches the operation configuration through EventBus events that
 * it also handles. From that configuration it downloads up to three GIF ad images through
 * DownloadManager, and the handler writes each local path back to preferences. Setting a wallpaper
 * or call show starts from an event that stores mVideoBean and mPermissionActionType. An optional
 * reward-ad step follows, then a storage-permission check, then actionSetWallPaper or
 * actionCallShow. Both actions work on a video cached at a path derived from its URL. Completion
 * returns through activity results and EventBus events, which record the chosen video in USER_INFO
 * preferences and show a success dialog, so the two shared fields must be set before any later
 * step runs.
 */
package com.quateno.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.annimon.stream.Stream;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DL_Util;
import com.common.android.library_common.devDownload.DownloadHelper;
import com.common.android.library_common.devDownload.DownloadManager;
import com.common.android.library_common.devDownload.DownloadTask;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.fragment.utils.Utils_File;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.quateno.activity.AC_Main;
import com.quateno.activity.FG_BtBase;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.application.BtApplication;
import com.quateno.bean.BN_Contact_Info;
import com.quateno.bean.VideoBean;
import com.quateno.bean.eventtypes.ET_CategorySpecialLogic;
import com.quateno.bean.eventtypes.ET_EngageAd;
import com.quateno.bean.eventtypes.ET_Find;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.eventtypes.ET_PhoneShowSpecialLogic;
import com.quateno.bean.eventtypes.ET_RecommendSpecialLogic;
import com.quateno.bean.find.BN_Operate;
import com.quateno.bean.find.GcOperationContentGroupResponseListBean;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.my.hm.HM_Login;
import com.quateno.bean.my.hm.HM_ReportLog;
import com.quateno.bean.wallpager.hm.HM_SaveEvent;
import com.quateno.bean.wallpager.hm.HM_Wallpager_Id;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.ad.SimpleRewardVideoAdListener;
import com.quateno.ttldx.event.OnAdCountDownFinishEvent;
import com.quateno.ttldx.event.OnFuncSetSuccessEvent;
import com.quateno.ttldx.service.LdxWallpaperService;
import com.quateno.ttldx.ui.fragment.dialog.AdCountDownDialogFragment;
import com.quateno.ttldx.ui.fragment.dialog.FuncSetSuccessDialogFragment;
import com.quateno.utils.FileIOUtils;
import com.quateno.utils.Utils_Contact;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Media;
import com.qb.adsdk.AdSdk;
import com.qb.adsdk.QBAdSDK;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.report.Properties;
import com.qb.report.QBReporter;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.briveno.cxdtbz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FG_Home_Data extends FG_BtBase implements EasyPermissions.PermissionCallbacks, OnActivityForResultListener {

    /**
     * Request code given to EasyPermissions in afterRewardVideo; onPermissionsGranted acts only on
     * this code.
     */
    private static final int REQUEST_STORAGE_CODE = 4899;
    /**
     * Checked in activityForResultHandler: a match re-runs actionCallShow unless the app is
     * already the default dialer on an API level below 23, in which case nothing happens.
     */
    private static final int REQUEST_DEFAULT_DIALER_CODE = 78421;

    private static final int SIZE = 4096;
    /**
     * Extension that generLocalFilePath appends to every cached video file name.
     */
    private static final String VIDEO_FILE_EXTENSION = "ldx";
    /**
     * Static default cache root; onCreate replaces it with the app's external Downloads directory
     * when one exists, and being static the replacement is seen by every instance.
     */
    private static String VIDEO_CACHE_DIR = "/Android/data/com.dewu.ttldx/files/Download";
    // 铃声权限获取后要执行的动作ID
    private int mPermissionActionType = -1;
    /**
     * Value of mPermissionActionType after a set-wallpaper event; picks the wallpaper ad unit,
     * funType 1 and actionSetWallPaper.
     */
    private static final int ACTION_WALLPAPER = 1;
    /**
     * Value after a set-call-show event; any value other than ACTION_WALLPAPER, including the
     * initial -1, gets the call-show ad unit and funType 2.
     */
    private static final int ACTION_CALL_SHOW = 2;

    /**
     * Random id per instance; it tags wallpaper requests and OnFuncSetSuccessEvent posts, so
     * onFuncSetSuccessEvent reacts only to events carrying this id or 0.
     */
    public int TASKID_FOR_CALL_RING_DIALOG = UUID.randomUUID().hashCode();

    /**
     * Random id per instance, handed to AdCountDownDialogFragment; onAdCountDownFinishEvent
     * ignores finish events carrying any other id.
     */
    public int TASKID_AD_DOWN = UUID.randomUUID().hashCode();

    public static final int TOAST_SHOW_COUNT = 3;

    /**
     * Video picked by the latest set-wallpaper or set-call-show event; null until one arrives, and
     * every later step of the set flow reads it.
     */
    protected VideoBean mVideoBean;

    /**
     * Cached path set by actionCallShow's callback; setShowForAll and funSetSucessShow store it
     * when the file exists, else the remote URL.
     */
    protected String videoLocalUrl;

    /**
     * Maps the slot code carried by a download to its preference keys: "01" is slot 0, "02" slot
     * 1, anything else slot 2. For example, extra "02" writes FIND_ENGAGE_AD_IMAGE_2 and posts
     * ET_EngageAd with type 1. The navigate key is written only while the matching engageAd field
     * is non-null, otherwise its earlier value stays.
     */
    protected void refreshEngageAd(String type, String fileLocal) {
        Utils_SharedPreferences findSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.FIND_DATA);
        if (type.equals("01")) {
            findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE, fileLocal);
            if (engageAd != null) {
                findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE, engageAd.getNavigate());
            }
            ET_EngageAd et = new ET_EngageAd(ET_EngageAd.TASKID_REFRESH);
            et.type = 0;
            EventBus.getDefault().post(et);
        } else if (type.equals("02")) {
            findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE_2, fileLocal);
            if (engageAd2 != null) {
                findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE_2, engageAd2.getNavigate());
            }
            ET_EngageAd et = new ET_EngageAd(ET_EngageAd.TASKID_REFRESH);
            et.type = 1;
            EventBus.getDefault().post(et);
        } else {
            findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE_3, fileLocal);
            if (engageAd3 != null) {
                findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE_3, engageAd3.getNavigate());
            }
            ET_EngageAd et = new ET_EngageAd(ET_EngageAd.TASKID_REFRESH);
            et.type = 2;
            EventBus.getDefault().post(et);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on EventBus for this fragment; the @Subscribe handlers below, which receive the
        // events onCreateView posts, only get them while registered.
        setNeedEventBus(true);
        // Registers for activity results only when hosted by AC_Main; activityForResultHandler
        // depends on this hookup.
        if (getActivity() instanceof AC_Main) {
            ((AC_Main) getActivity()).setOnActivityForResultListener(this);
        }
        // getExternalFilesDir can return null when external storage is not available, and then the
        // static default path stays in use.
        File file = SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (file != null){
            VIDEO_CACHE_DIR = file.getAbsolutePath();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        // The visible content comes from the child layout; the base view inflated just above is
        // hidden.
        View view = addChildView(bindView(R.layout.fg_home_data, container), "");
        parentView.setVisibility(View.GONE);
        // Contacts reading and the operate fetch posted here are handled by onEventMainThread in
        // this class, so startup work runs through the same dispatcher as later requests.
        EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_READ_CONTACTS));
        EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_LAUNCH_PIC));
        loginApi();
        EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FIND_DATA_STRUCT));
        return view;
    }

    /**
     * Identifies the device by device id, "brand model" and OS release. On success it stores uid,
     * token and creation time in user preferences and hands the uid to analytics, the ad SDK and
     * the reporter. action_type is "1" for a new registration and "2" otherwise; on error only a
     * toast is shown.
     */
    private void loginApi() {
        HM_Login login = new HM_Login();
        login.guid = Utils_Common.getDeviceId(SApplication.getContext());
        login.model = Build.BRAND + " " + Build.MODEL;
        login.osVersion = "" + Build.VERSION.RELEASE;
        API_ServiceHome.login(getActivity(), login, new ProgressSubscriber<BN_Person>(getActivity()) {
            @Override
            protected void _onNext(BN_Person person) {
                MobclickAgent.onProfileSignIn(person.getUid());
                userSharedPreferences.put("S_USER_PASSPORTID", person.getUid());
                userSharedPreferences.put("S_USER_TOKEN", person.getToken());
                userSharedPreferences.put("CREATE_USER_TIME", person.getCreateTime());

                Properties.setProperty("$userId", person.getUid());
                AdSdk.getInstance().setUserId(person.getUid());
                HashMap<String, String> map = new HashMap<>();
                map.put("userCreateTime", person.getCreateTime());
                AdSdk.getInstance().setMap(map);

                HashMap<String, String> mapReport = new HashMap<>();
                mapReport.put("action_type", person.isRegister() ? "1" : "2");
                mapReport.put("register_time", person.getCreateTime());
                QBReporter.onLogin(person.getUid(), mapReport);
            }

            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }


    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment. It reacts
     * only to download-success messages for "gif" files, whose extraVal is the slot code that
     * addDLFile set, and passes the file path to refreshEngageAd.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadTask task = null;
            if (msg.obj instanceof DownloadTask) {
                task = (DownloadTask) msg.obj;
            }
            // 下载完成
            if (msg.what == DownloadManager.MSG_DOWNLOAD_SUCCESS) {
                DLFileInfo info = task.getDLFileInfo();
                if (info.getFileType().equalsIgnoreCase("gif")) {
                    // The local path is the download directory plus the name getFileName produced,
                    // joined with the platform separator.
                    String fileLocal = info.getFilePath() + File.separator + info.getFileName();
                    refreshEngageAd(info.getExtraVal(), fileLocal);

                }
            }

        }
    };

    /**
     * Synchronized on the fragment and dispatched on taskId; task ids with empty branches are
     * accepted and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEventMainThread(ET_HomePageDataSpecailLogic et) {
        if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_ADD_DOWNLOAD_LOG) {
            String imageid = et.imageid;
            addDownloadLog(imageid);
        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_ADD_EVENT) {
            String imageid = et.imageid;
            String type = et.type;
            addWallpagerEvent(imageid, type);
        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_SET_WALLPAGER) {
            // Both fields are stored before the flow starts because the reward-ad callbacks,
            // permission results and rewardUnitId read them later.
            mVideoBean = et.mVideoBean;
            mPermissionActionType = ACTION_WALLPAPER;
            showAdCountDownDialog();
        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_SET_CALL_SHOW) {
            mVideoBean = et.mVideoBean;
            mPermissionActionType = ACTION_CALL_SHOW;
            showAdCountDownDialog();
        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS) {
            String key = et.key;
            String value = et.value;
            if (!TextUtils.isEmpty(key)) {
                Map<String, String> map = new HashMap<>();
                map.put("value", value);
                Utils_Event.onEventSelf(key, map);
                HM_ReportLog reportLog = new HM_ReportLog();
                reportLog.setKey(key);
                reportLog.setValue(value);
                API_ServiceHome.reportLog(getActivity(), reportLog, new ProgressSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {

                    }

                    @Override
                    protected void _onError(BN_Exception exception) {

                    }
                }, false, mLifeCycleEvents);
            }

        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_FETCH_MESSAGE_LIST) {
        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO) {
        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_READ_CONTACTS) {
            // Contacts are read only if the permission is already granted, since nothing is
            // requested here. The read runs off the main thread and the JSON is written back on
            // the UI thread, and it is dropped if the fragment has detached by then.
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_CONTACTS)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<BN_Contact_Info> contact_infos = Utils_Contact.getAllContacts(getActivity());
                        Gson gson = new Gson();
                        final String contactJson = gson.toJson(contact_infos);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    appSharedPreferences.put(FinalData.CONTACTS_JSON, contactJson);
                                }
                            });
                        }
                    }
                }).start();
            }
        } else if (et.taskId == ET_HomePageDataSpecailLogic.TASKID_FIND_DATA_STRUCT) {
            // Saves the whole operate list as JSON and posts a refresh. For codes p_100, p_101 and
            // p_102 it takes the first group entry, remembers it and downloads its image for slots
            // "01", "02" and "03". When a code is absent or its group list is empty, that slot's
            // image and navigate keys are cleared to "".
            API_ServiceHome.getOperate(getActivity(), new ProgressSubscriber<List<BN_Operate>>(getActivity()) {
                @Override
                protected void _onNext(List<BN_Operate> operates) {

                    Gson gson = new Gson();
                    String operateJson = gson.toJson(operates);
                    Utils_SharedPreferences findSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.FIND_DATA);
                    findSp.put(FinalData.FIND_DATA_CONTENT, operateJson);
                    EventBus.getDefault().post(new ET_Find(ET_Find.TASKID_FIND_DATA_REFRESH));

                    // findFirst gives the first operate with this code, or null when there is
                    // none.
                    BN_Operate operate02 = Stream.of(operates).filter(s -> s.getCode().equals("p_100")).findFirst().orElse(null);
                    if (operate02 != null && operate02.getGcOperationContentGroupResponseList().size() > 0) {
                        if (operate02.getGcOperationContentGroupResponseList().size() > 0) {
                            engageAd = operate02.getGcOperationContentGroupResponseList().get(0);
                            String engageAdImage = operate02.getGcOperationContentGroupResponseList().get(0).getImageUrl();
                            // The handler is attached before the download starts so its success
                            // message reaches refreshEngageAd.
                            DownloadManager.getInstance(getActivity()).addHandler(handler);
                            addDLFile(engageAdImage, "gif", "01");
                        } else {
                            findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE, "");
                            findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE, "");
                        }

                    } else {
                        findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE, "");
                        findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE, "");
                    }

                    // Second slot, same steps as p_100 with the _2 keys and engageAd2.
                    BN_Operate operate03 = Stream.of(operates).filter(s -> s.getCode().equals("p_101")).findFirst().orElse(null);
                    if (operate03 != null && operate03.getGcOperationContentGroupResponseList().size() > 0) {
                        if (operate03.getGcOperationContentGroupResponseList().size() > 0) {
                            engageAd2 = operate03.getGcOperationContentGroupResponseList().get(0);
                            String engageAdImage = operate03.getGcOperationContentGroupResponseList().get(0).getImageUrl();
                            DownloadManager.getInstance(getActivity()).addHandler(handler);
                            addDLFile(engageAdImage, "gif", "02");
                        } else {
                            findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE_2, "");
                            findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE_2, "");
                        }

                    } else {
                        findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE_2, "");
                        findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE_2, "");
                    }

                    // Third slot, same steps with the _3 keys and engageAd3.
                    BN_Operate operate04 = Stream.of(operates).filter(s -> s.getCode().equals("p_102")).findFirst().orElse(null);
                    if (operate04 != null && operate04.getGcOperationContentGroupResponseList().size() > 0) {
                        if (operate04.getGcOperationContentGroupResponseList().size() > 0) {
                            engageAd3 = operate04.getGcOperationContentGroupResponseList().get(0);
                            String engageAdImage = operate04.getGcOperationContentGroupResponseList().get(0).getImageUrl();
                            DownloadManager.getInstance(getActivity()).addHandler(handler);
                            addDLFile(engageAdImage, "gif", "03");
                        } else {
                            findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE_3, "");
                            findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE_3, "");
                        }
                    } else {
                        findSp.put(FinalData.FIND_ENGAGE_AD_IMAGE_3, "");
                        findSp.put(FinalData.FIND_ENGAGE_AD_NAVIGATE_3, "");
                    }
                }

                @Override
                protected void _onError(BN_Exception exception) {
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }


    }


    /**
     * First group entry of each ad slot; stays null until getOperate succeeds, and refreshEngageAd
     * reads its navigate target once the image has downloaded.
     */
    protected GcOperationContentGroupResponseListBean engageAd;
    protected GcOperationContentGroupResponseListBean engageAd2;
    protected GcOperationContentGroupResponseListBean engageAd3;

    /**
     * Names a file by the hex of String.hashCode plus the type; a hash of 255 gives "ff.gif", and
     * a negative hash such as -1 gives the two's-complement form "ffffffff.gif". URLs with equal
     * hashes share one name.
     */
    public String getFileName(String url, String fileType) {
        return Integer.toHexString(url.hashCode()) + "." + fileType;
    }

    /**
     * Queues a download into DL_Util.FILE_PATH; extra travels in the DLFileInfo and comes back
     * through the handler as the slot code. The listener only toasts when storage cannot be used
     * or the task list is full.
     */
    private void addDLFile(String fileUrl, String fileType, String extra) {
        // InitPath runs first because FILE_PATH is read on the next lines.
        DL_Util.InitPath(getActivity());  //初始化文件下载路径
        DLFileInfo dLFileInfo = new DLFileInfo();
        dLFileInfo.setFilePath(DL_Util.FILE_PATH);
        dLFileInfo.setFileUrl(fileUrl);
        dLFileInfo.setFileType(fileType);
        dLFileInfo.setExtraVal(extra);
        dLFileInfo.setFileName(getFileName(fileUrl, fileType));
        DebugLog.d("Add DL File() --> = " + dLFileInfo.getFilePath() + dLFileInfo.getFileName());
        DownloadHelper.addNewTask(getActivity(), dLFileInfo, new DownloadHelper.PreDownloadStatusListener() {
            @Override
            public void sdCardCannotWriteOrRead(int errorCode, String errorInfo) {
                //不能读写SD卡
                Toast.makeText(getActivity(), "不能读写SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notFoundSDCard(int errorCode, String errorInfo) {
                //没有SD卡
                Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void moreTaskCount(int errorCode, String errorInfo) {
                //任务列表已满
                Toast.makeText(getActivity(), "任务列表已满", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Does nothing in this class; actionSetWallPaper calls it with true right before requesting
     * the wallpaper, so an override runs at that point.
     */
    @Override
    protected void setMonSdkUsingReason(boolean open) {

    }


    /**
     * Reward ad preloaded by cacheRewardAd while the count-down shows; cleared on load error and
     * after the ad closes, so each count-down loads a fresh one.
     */
    AdRewarResponse mAdRewarResponse;

    /**
     * With ads enabled the count-down and reward-ad path runs first; otherwise it goes straight to
     * the permission check and the chosen action.
     */
    private void showAdCountDownDialog() {

        if (AppDataManager.getInstance().isAdOpen()) {
            loadRewardVideo(true);
        } else {
            afterRewardVideo();
        }
    }

    /**
     * An empty video URL returns silently. A cached file is used at once; otherwise the whole body
     * is read into memory, written to the cache path, and then the wallpaper is requested on the
     * UI thread.
     */
    private void actionSetWallPaper() {
        String videoUrl = mVideoBean.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        String videoFilePath = generLocalFilePath(videoUrl);

        final boolean isVideoFileExist = new File(videoFilePath).exists();
        SoutUtils.out("视频文件url = " + videoUrl + " 视频文件缓存地址 = " + videoFilePath + " isVideoFileExist = " + isVideoFileExist);
        if (isVideoFileExist) {
            // Both branches save the cache path under SP_KEY_FIRST_SET_FILEPATH before asking the
            // wallpaper service.
            Utils_SharedPreferences exportSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.SP_EXPORT_FILE);
            exportSp.put(FinalData.SP_KEY_FIRST_SET_FILEPATH, videoFilePath);
            LdxWallpaperService.requestSetVideoWallpaper(getActivity(), TASKID_FOR_CALL_RING_DIALOG);
        } else {
            Utils_Dialog.showProgressDialog(getActivity(), "设置中...");

            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(videoUrl)
                    .build();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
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
                        boolean saveFileFlag = FileIOUtils.writeFileFromBytesByStream(videoFilePath, response.body().bytes());
                        Utils_Dialog.dismessProgressDialog();
                        SoutUtils.out("saveFileFlag " + saveFileFlag + " response thread = " + Thread.currentThread().getName() + " ui thread = " + Looper.getMainLooper().getThread().getName());
                        if (saveFileFlag) {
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
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                Utils_Dialog.dismessProgressDialog();
                                ToastUtil.toast(SApplication.getContext(), "设置失败，请重新设置");
                            });
                        }
                    }
                }
            });

        }
    }


    /**
     * Posts OnFuncSetSuccessEvent with this instance's id on the UI thread, which brings this
     * fragment's onFuncSetSuccessEvent into funcSetSuccess. It then records the video in
     * USER_INFO: the local path if the file exists, else the remote URL; the name falls back to
     * "已设置" when empty; sound play is false. Requires videoLocalUrl to be set, since new
     * File(null) throws NullPointerException.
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

        File file = new File(videoLocalUrl);
        if (!file.exists()) {
            userSp.put(FinalData.DEFAULT_VIDEO_URL, mVideoBean.getVideoUrl());
        } else {
            userSp.put(FinalData.DEFAULT_VIDEO_URL, videoLocalUrl);
        }
        userSp.put(FinalData.DEFAULT_VIDEO_ID, mVideoBean.getId());
        userSp.put(FinalData.DEFAULT_VIDEO_COVER, mVideoBean.getCoverUrl());
        userSp.put(FinalData.DEFAULT_VIDEO_NAME, TextUtils.isEmpty(mVideoBean.getName()) ? "已设置" : mVideoBean.getName());
        userSp.put(FinalData.DEFAULT_SOUND_PLAY, false);

        // The category refresh carries the video id so listeners can mark the newly set video.
        ET_CategorySpecialLogic et = new ET_CategorySpecialLogic(ET_CategorySpecialLogic.TASKID_CATEGORY_REFRESH);
        et.videoId = mVideoBean.getId();
        EventBus.getDefault().post(et);

    }

    /**
     * Goes on only when Utils_Media.permissionTools() returns true; otherwise the call-show flow
     * stops here.
     */
    private void showContactDialog() {
        if (Utils_Media.permissionTools()) {
            setShowForAll();
        }
    }

    /**
     * Makes sure the video is cached and then continues with its path. The callback runs on the
     * calling thread when the file already exists, and on an OkHttp worker thread after a
     * download.
     */
    private void actionCallShow() {
        fetchVideoUrl(mVideoBean.getVideoUrl(), new VideoUrlCallback() {
            @Override
            public void fetchUrl(String path) {
                videoLocalUrl = path;
                showContactDialog();
            }
        });
    }


    /**
     * Posts to the UI thread. Below API 23 it returns without acting. Otherwise it asks for
     * storage permission when missing, and the answer arrives in onPermissionsGranted, which
     * repeats this dispatch; when granted it runs the stored action. If the fragment is detached,
     * getActivity() is null and the exception is caught and printed, so the step is dropped.
     */
    private void afterRewardVideo() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 23) {
                    } else {
                        return;
                    }
                    if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        EasyPermissions.requestPermissions(getActivity(), getString(R.string.ring_permission_hint),
                                REQUEST_STORAGE_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else if (ACTION_WALLPAPER == mPermissionActionType) {
                        actionSetWallPaper();
                    } else if (ACTION_CALL_SHOW == mPermissionActionType) {
                        actionCallShow();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The wallpaper action uses rv601; every other value, including the initial -1, uses rv501.
     */
    protected String rewardUnitId() {
        String unitId;
        if (ACTION_WALLPAPER == mPermissionActionType) {
            unitId = FinalData.rv601;
        } else {
            unitId = FinalData.rv501;
        }

        return unitId;
    }

    /**
     * Loads a reward ad in the background while the count-down shows; if it has not loaded when
     * the count-down ends, loadRewardVideo(false) loads one directly instead.
     */
    private void cacheRewardAd() {
        String unitId = rewardUnitId();
        QBAdSDK.loadReward(getActivity(), unitId, null, new AdLoadListener<AdRewarResponse>() {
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


    /**
     * Always starts fetching the video first with no callback, so no dialog is shown. With
     * showAdCount true it shows the count-down dialog unless one with the tag already exists
     * (funType 1 for wallpaper, else 2) and preloads the ad. With false it shows the preloaded ad,
     * or loads one through AdSdk. Both ad listeners lead to rewardAdShow, rewardAdClose or
     * rewardAdError, and close and error continue the flow.
     */
    private void loadRewardVideo(boolean showAdCount) {
        // Prefetching during the ad makes it likely the file is already cached when
        // actionSetWallPaper or actionCallShow runs.
        fetchVideoUrl(mVideoBean.getVideoUrl(), null);
        if (showAdCount) {
            if (getFragmentManager().findFragmentByTag("AdCountDownDialogFragment") == null) {
                int funType;
                if (ACTION_WALLPAPER == mPermissionActionType) {
                    funType = 1;
                } else {
                    funType = 2;
                }
                AdCountDownDialogFragment dialogFragment = AdCountDownDialogFragment.newInstance(0, TASKID_AD_DOWN, funType);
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

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdShowError(int i, String s) {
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
                String unitId = rewardUnitId();
                AdSdk.getInstance().loadRewardVideoAd(getActivity(), unitId, false, mRewardVideoAdListener);
            }
        }

    }

    /**
     * Listener for the fallback path; close and error continue the flow just like the preloaded
     * ad's listener.
     */
    SimpleRewardVideoAdListener mRewardVideoAdListener = new SimpleRewardVideoAdListener() {
        @Override
        public void onAdShow(String s) {
            super.onAdShow(s);
            rewardAdShow();
        }

        @Override
        public void onAdClick(String s) {
            super.onAdClick(s);
        }

        @Override
        public void onAdClose(String s) {
            super.onAdClose(s);
            rewardAdClose();
        }


        @Override
        public void onReward(String id) {

        }

        @Override
        public void onError(String s, int i, String s1) {
            super.onError(s, i, s1);
            rewardAdError();
        }
    };

    /**
     * 展示成功后的文字提示
     */
    private void showSetCallShowToastHint() {
        // A one-element array lets the anonymous Runnable change a captured local; the runnable
        // runs on the handler 2000 ms later.
        final int[] showCount = {0};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCount[0]++;
                int count = showCount[0];
            }
        }, 2000);
    }

    protected void rewardAdShow() {
        Utils_Event.onEvent("home0_set_ldx_show_rv");
        showSetCallShowToastHint();
    }

    /**
     * Logs the quit, continues to the permission and action step, and drops the used ad so the
     * next count-down preloads a new one.
     */
    protected void rewardAdClose() {
        Utils_Event.onEvent("home0_set_ldx_rv_quit");
        drawWatchEnd();
        mAdRewarResponse = null;
    }

    /**
     * A failed ad still continues the flow, so the action is not blocked by ad errors.
     */
    protected void rewardAdError() {
        drawWatchEnd();
    }

    protected void drawWatchEnd() {
        afterRewardVideo();
    }


    protected String generLocalFilePath(String videoUrl) {

        String md5Url = videoUrl;
        int indexOfMp4 = md5Url.indexOf("?");
        if (indexOfMp4 > 0) {
            md5Url = md5Url.substring(0, indexOfMp4);
        }

        String FILE_PATH = Utils_File.fetchSaveDirectPath(VIDEO_CACHE_DIR + File.separator, FinalData.FILE_SHOW) + File.separator;

        String videoFilePath = FILE_PATH + TXCCommonUtil.getMD5(md5Url) + "." + VIDEO_FILE_EXTENSION;
        return videoFilePath;
    }

    /**
     * A cached file goes straight to the callback. Otherwise it downloads, showing a progress
     * dialog and a failure toast only when a callback is given, so a prefetch with null stays
     * silent.
     */
    protected void fetchVideoUrl(String videoUrl, VideoUrlCallback callback) {
        String videoFilePath = generLocalFilePath(videoUrl);

        File file = new File(videoFilePath);
        if (file.exists()) {
            if (callback != null) {
                callback.fetchUrl(videoFilePath);
            }
        } else {

            if (callback != null) {
                Utils_Dialog.showProgressDialog(getActivity(), getResources().getString(R.string.loading_hint));
            }
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(videoUrl)
                    .build();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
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
                        ResponseBody responseBody = response.body();
                        InputStream inp = responseBody.byteStream();
                        // A random UUID in the temp name keeps concurrent downloads of the same
                        // URL from sharing one temp file, and the final path only appears through
                        // the rename.
                        String tempPath = videoFilePath + "." + UUID.randomUUID() + ".tmp";
                        File tempFile = new File(tempPath);
                        FileIOUtils.createOrExistsFile(tempPath);
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);

                        try {
                            // A non-2xx status is thrown as an IOException, caught below, so no
                            // final file is created.
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            byte[] bytes = new byte[2048];
                            int len;
                            // The body is streamed into a temporary file in 2048-byte chunks and
                            // moved into place when complete. On success the callback fires right
                            // after the stream is closed.
                            while ((len = inp.read(bytes)) != -1) {
                                fileOutputStream.write(bytes, 0, len);
                            }
                            fileOutputStream.close();
                            if (!tempFile.renameTo(new File(videoFilePath))) {
                                throw new IOException("rename failed");
                            }
                            if (callback != null) {
                                callback.fetchUrl(videoFilePath);
                            }
                        } catch (Exception e) {
                            Log.e("", "Get下载异常");
                        } finally {
                            Utils_Dialog.dismessProgressDialog();
                            fileOutputStream.close();
                            inp.close();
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
     * Receives the local video path; which thread calls it depends on whether the file was already
     * cached.
     */
    interface VideoUrlCallback {
        void fetchUrl(String path);
    }


    /**
     * Passes the result on to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only the storage request is handled; it checks the permission again and repeats the dispatch
     * done in afterRewardVideo, and shows a toast if the permission is still missing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_STORAGE_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (ACTION_WALLPAPER == mPermissionActionType) {
                    actionSetWallPaper();
                } else if (ACTION_CALL_SHOW == mPermissionActionType) {
                    actionCallShow();
                }
            } else {
                ToastUtil.toast(SApplication.getContext(), "用户没有开启存储权限，影响后续操作");
            }
        }

    }

    /**
     * Permanently denied permissions lead to a dialog pointing to app settings; an ordinary denial
     * does nothing, and the user can start the action again.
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
     * Handles three request codes. 7899 calls setShowForAll for result 10000 or funSetSucessShow
     * for 10002 and ignores other results. 16666 is the default-dialer request that
     * showFuncSuccessDialog and showDefaultAppCancel start.
     */
    @Override
    public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
        SoutUtils.out("requestCode = " + requestCode);
        if (requestCode == REQUEST_DEFAULT_DIALER_CODE) {
            if (Utils_Media.isDefaultPhoneCallApp(SApplication.getContext())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    actionCallShow();
                }
            } else {
                actionCallShow();
            }
        } else if (requestCode == 7899) {
            if (resultCode == 10000) {
                setShowForAll();
            } else if (resultCode == 10002) {
                funSetSucessShow();
            }
        } else if (requestCode == 16666) {
            // On vivo, when the change-default-dialer intent exists and the app is still not the
            // default, the retention dialog appears; every other case shows the success dialog
            // with funType 2.
            if (Utils_Media.isVivo()) {
                if (Utils_Media.intentExist(BtApplication.getInstance(), TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)) {
                    if (!Utils_Media.isDefaultPhoneCallApp(getActivity())) {
                        showDefaultAppCancel();
                    } else {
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
     * Shows the success dialog and records the video as setShowForAll does, but inside a try. A
     * null videoLocalUrl therefore skips the preference writes and category refresh while the
     * finger animation is still posted.
     */
    protected void funSetSucessShow() {
        Utils_Event.onEvent(getActivity(), "home0_new_button_set_show_completed");
        funcSetSuccess(true);
        try {
            Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
            File file = new File(videoLocalUrl);
            if (!file.exists()) {
                userSp.put(FinalData.DEFAULT_VIDEO_URL, mVideoBean.getVideoUrl());
            } else {
                userSp.put(FinalData.DEFAULT_VIDEO_URL, videoLocalUrl);
            }
            userSp.put(FinalData.DEFAULT_VIDEO_ID, mVideoBean.getId());
            userSp.put(FinalData.DEFAULT_VIDEO_COVER, mVideoBean.getCoverUrl());
            userSp.put(FinalData.DEFAULT_VIDEO_NAME, TextUtils.isEmpty(mVideoBean.getName()) ? "已设置" : mVideoBean.getName());
            userSp.put(FinalData.DEFAULT_SOUND_PLAY, false);

            ET_CategorySpecialLogic et = new ET_CategorySpecialLogic(ET_CategorySpecialLogic.TASKID_CATEGORY_REFRESH);
            et.videoId = mVideoBean.getId();
            EventBus.getDefault().post(et);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 显示推荐页指纹动画
        ET_RecommendSpecialLogic recommendEt = new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_SHOW_FINGER_ANIM);
        EventBus.getDefault().post(recommendEt);
    }

    /**
     * Dismisses a resumed success dialog found by tag before showing the next, so two are not left
     * open.
     */
    private void funcSetSuccess(boolean auto) {
        Fragment fragment = getFragmentManager().findFragmentByTag("FuncSetSuccessDialogFragment");
        if (fragment != null && fragment instanceof FuncSetSuccessDialogFragment) {
            FuncSetSuccessDialogFragment dialogFragment = (FuncSetSuccessDialogFragment) fragment;
            if (dialogFragment.isResumed()) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        showFuncSuccessDialog(auto);
    }

    /**
     * funType is 1 for wallpaper, else 2. With ads enabled it does nothing while a success dialog
     * with the tag exists. For call show, when the app is not the default dialer on API 23+, it
     * opens the dialer chooser with 16666 instead of the dialog, and the result returns to
     * activityForResultHandler. With ads enabled it also posts the auto-open event.
     */
    private void showFuncSuccessDialog(boolean auto) {
        int funType;
        if (ACTION_WALLPAPER == mPermissionActionType) {
            funType = 1;
        } else {
            funType = 2;
        }
        if (AppDataManager.getInstance().isAdOpen()) {
            if (getFragmentManager().findFragmentByTag("FuncSetSuccessDialogFragment") == null) {

                if (ACTION_CALL_SHOW == mPermissionActionType) {
                    if (!Utils_Media.isDefaultPhoneCallApp(SApplication.getContext())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Utils_Media.forwardDefaultDialer(getActivity(), 16666);
                            EventBus.getDefault().post(new ET_PhoneShowSpecialLogic(ET_PhoneShowSpecialLogic.TASKID_AUTO_OPEN_DEFAULT_APP));
                        } else {
                            showSuccessDialog(auto, funType);
                        }
                    } else {
                        showSuccessDialog(auto, funType);
                    }
                } else {
                    showSuccessDialog(auto, funType);
                }

            }
        } else {
            // With ads disabled there is no tag check and no auto-open event, and the completion
            // event is logged wherever the dialog is shown directly.
            if (ACTION_CALL_SHOW == mPermissionActionType) {
                if (!Utils_Media.isDefaultPhoneCallApp(SApplication.getContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Utils_Media.forwardDefaultDialer(getActivity(), 16666);
                    } else {
                        showSuccessDialog(auto, funType);
                    }
                } else {
                    Utils_Event.onEvent(getActivity(), "home0_new_button_set_show_completed");
                    showSuccessDialog(auto, funType);
                }
            } else {
                Utils_Event.onEvent(getActivity(), "home0_new_button_set_show_completed");
                showSuccessDialog(auto, funType);
            }
        }
    }

    /**
     * Added through the child fragment manager with commitAllowingStateLoss, so it does not throw
     * after state is saved, though it may be lost then.
     */
    private void showSuccessDialog(boolean auto, int funType) {
        FuncSetSuccessDialogFragment dialogFragment = FuncSetSuccessDialogFragment.newInstance(auto, funType);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(dialogFragment, "FuncSetSuccessDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Last retention dialog; showDefaultAppCancel dismisses it before building a new one.
     */
    NiftyDialogBuilder dialog;

    /**
     * Builds the retention dialog from dialog_msg_hint_2 with its second content block hidden.
     * Close logs a quit event; confirm logs a click and asks for the default dialer again with
     * 16666, so the answer returns to activityForResultHandler.
     */
    protected void showDefaultAppCancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_msg_hint_2, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content_1 = view.findViewById(R.id.tv_content_1);
        LinearLayout ll_content_2 = view.findViewById(R.id.ll_content_2);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        ll_content_2.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(getResources().getString(R.string.hint_msg_13));
        tv_content_1.setText(getResources().getString(R.string.hint_msg_14, getResources().getString(com.qq.e.R.string.app_name)));
        tv_sure.setText(getResources().getString(R.string.hint_msg_15));

        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null, null,
                null, view, null, null);
        dialog.show();
        iv_close.setOnClickListener(v -> {
            Utils_Event.onEvent("vivo_detainment_page_quit");
            dialog.dismiss();
        });
        Utils_Event.onEvent("vivo_detainment_page_view");
        tv_sure.setOnClickListener(v -> {
            Utils_Event.onEvent("vivo_detainment_page_open_click");
            Utils_Media.forwardDefaultDialer(getActivity(), 16666);
            dialog.dismiss();
        });
    }

    /**
     * Only this instance's count-down with ad position 0 goes on to show the reward ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdCountDownFinishEvent(OnAdCountDownFinishEvent event) {
        if (event != null && event.taskId == TASKID_AD_DOWN) {
            if (event.mAdPosition == 0) {
                loadRewardVideo(false);
            }
        }
    }

    /**
     * Accepts this instance's id or 0, so a poster without an id can also trigger the success
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuncSetSuccessEvent(OnFuncSetSuccessEvent et) {
        if (et.taskId == TASKID_FOR_CALL_RING_DIALOG || et.taskId == 0) {
            funcSetSuccess(true);
        }
    }

    /**
     * Lets other screens start the setShowForAll step through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_PhoneShowSpecialLogic et) {
        if (et.taskId == ET_PhoneShowSpecialLogic.TASKID_SET_SHOW_FOR_ALL) {
            setShowForAll();
        }
    }

    /**
     * Sends the download log to the server; both the result and any error are ignored.
     */
    protected void addDownloadLog(String imageId) {
        HM_Wallpager_Id wallpager_id = new HM_Wallpager_Id();
        wallpager_id.imageId = imageId;
            API_ServiceHome.downloadAddLog(getActivity(), wallpager_id, new ProgressSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {

                }

                @Override
                protected void _onError(BN_Exception exception) {

                }
            }, false, mLifeCycleEvents);

    }

    /**
     * Sends the image id and event type to the server; both the result and any error are ignored.
     */
    protected void addWallpagerEvent(String imageId, String type) {
        HM_SaveEvent saveEvent = new HM_SaveEvent();
        saveEvent.setImageId(imageId);
        saveEvent.setType(type);
        API_ServiceHome.saveEventLog(getActivity(), saveEvent, new ProgressSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(BN_Exception exception) {

            }
        }, false, mLifeCycleEvents);

    }
}
