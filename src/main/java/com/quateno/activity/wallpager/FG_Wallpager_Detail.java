/*
 * Shows one wallpaper passed in through the arguments Bundle and lets the user set it as the
 * device wallpaper. Dynamic items play in a looping video player that pauses and resumes with the
 * fragment's hidden state and lifecycle. Static items are loaded as an image, and the full-size
 * Bitmap is kept in mBitmap. Setting a wallpaper goes through a storage permission check and then
 * a cache lookup keyed on a hash of the URL, downloading the file on a miss. The file then goes to
 * either the video wallpaper service or WallpaperManager. A success event carrying this fragment's
 * task id is handled on the main thread, which logs the action and shows a confirmation dialog.
 */
package com.quateno.activity.wallpager;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.fragment.utils.Utils_File;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.common.android.library_imageloader.BitmapLoadingListener;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.quateno.activity.FG_Tab;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.ttldx.event.OnFuncSetSuccessEvent;
import com.quateno.ttldx.service.LdxWallpaperService;
import com.quateno.utils.FileIOUtils;
import com.quateno.utils.LdAdUtils;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.briveno.cxdtbz.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the permission callbacks so EasyPermissions can report the result of the storage
 * request made in checkStoragePermission back to this fragment.
 */
public class FG_Wallpager_Detail extends FG_Tab implements EasyPermissions.PermissionCallbacks {

    /**
     * Filled from the "wallpager" argument in initView; onClick checks it for null before using
     * it.
     */
    protected BN_Wallpager mWallpager;

    /**
     * Random per instance, so onFuncSetSuccessEvent ignores success events meant for other screens
     * or other instances. It is handed to the wallpaper service on the dynamic path and stamped on
     * the event on the static path.
     */
    public int TASKID_FOR_CALL_RING_DIALOG = UUID.randomUUID().hashCode();

    @BindView(R.id.iv_wallpager)
    ImageView mIvWallpager;
    @BindView(R.id.vv_wallpager)
    TXCloudVideoView mVvWallpager;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_set_wallpaper)
    TextView mTvSetWallpaper;

    protected NiftyDialogBuilder dialog;

    private TXVodPlayer mPlayer;

    /**
     * Full-size Bitmap of a static wallpaper, set when the source-URL load succeeds. While it is
     * null, a click takes the permission and download path instead of setting the wallpaper at
     * once.
     */
    private Bitmap mBitmap;
    /**
     * Mirrors onHiddenChanged so that a video that becomes ready while the fragment is hidden is
     * paused at once instead of playing.
     */
    private boolean hidden;
    /**
     * Used both as the player's cache file suffix and as the suffix of the local file name built
     * in generLocalFilePath.
     */
    private static final String VIDEO_FILE_EXTENSION = "ldx";

    /**
     * The key written here must match the one read in initView.
     */
    public static Bundle createBundle(BN_Wallpager wallpager) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wallpager", wallpager);
        return bundle;
    }

    /**
     * Builds the player and binds it to mVvWallpager, so it must run after the views are bound and
     * before startPlay, as initView does. Autoplay is on, and the listener loops playback and
     * hides the placeholder image once the first frame arrives.
     */
    public void configTxPlayer() {
        //渲染模式：铺满屏幕
        mVvWallpager.setRenderMode(0);
        //画面不旋转
        mVvWallpager.setRenderRotation(0);
        mPlayer = new TXVodPlayer(getActivity());
        TXVodPlayConfig config = new TXVodPlayConfig();
        //Cache目录
        String path = SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        config.setCacheFolderPath(path);
        //设置Cache后缀名
        config.setCacheMp4ExtName(VIDEO_FILE_EXTENSION);
        //最多缓存的文件个数
        config.setMaxCacheItems(15);
        //进度回调间隔
        config.setProgressInterval(200);
        //HttpHeader
        HashMap<String, String> headers = new HashMap<>();
        config.setHeaders(headers);
        mPlayer.setConfig(config);
        mPlayer.setAutoPlay(true);
        //将视频画面与播放器相连
        mPlayer.setPlayerView(mVvWallpager);
        mPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                switch (event) {
                    // 播放开始 / 点播加载完成
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                        // Autoplay starts playback even when the fragment is hidden, so it is
                        // paused here as soon as it begins or is prepared.
                        if (hidden) {
                            mPlayer.pause();
                        }
                        break;
                    // 播放结束，循环播放
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        replay();
                        break;
                    // 收到首帧画面
                    case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                        // The static image view stays hidden until a real frame can replace it.
                        mIvWallpager.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }

    /**
     * Seeking to 0 and resuming gives an endless loop. It does nothing once onDestroyView has
     * cleared mPlayer.
     */
    private void replay() {
        if (mPlayer != null) {
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before any view exists; onFuncSetSuccessEvent relies on this flag being
        // on.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.fg_wallpager_detail, container);
        View combileView = addChildView(view, "");
        // Runs after bindView because initView reads the bound views and may start the player.
        initView();
        return combileView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before pausing or resuming so that a later prepare or begin event sees the
        // current state.
        this.hidden = hidden;
        // Player calls are wrapped so that a failure here is only logged and the lifecycle
        // callback does not crash.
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

    @Override
    public void onDestroyView() {
        // Playback is stopped and the listener detached before mPlayer is nulled, so no late event
        // calls replay or touches mIvWallpager after the views are gone.
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
            mPlayer.setVodListener(null);
        }
        mPlayer = null;
        super.onDestroyView();
    }

    private void initView() {
        Bundle bundle = null;
        bundle = getArguments();
        if (bundle != null) {
            mWallpager = (BN_Wallpager) bundle.getSerializable("wallpager");
        }
        // Dynamic: playback starts straight away and the video view replaces the image view.
        if (mWallpager.isDynamic()) {
            configTxPlayer();
            mPlayer.startPlay(mWallpager.getSourceUrl());
            mIvWallpager.setVisibility(View.GONE);
            mVvWallpager.setVisibility(View.VISIBLE);
        } else {
            mIvWallpager.setVisibility(View.VISIBLE);
            mVvWallpager.setVisibility(View.GONE);
            // The middle-size image is shown first. The source-size load into the same view then
            // keeps its Bitmap in mBitmap so the wallpaper can be set without another download.
            ImageLoaderFactory.getInstance().obtainImageLoader()
                    .loadImage(getActivity(), mWallpager.getMiddleUrl(), mIvWallpager, 0);
            ImageLoaderFactory.getInstance().obtainImageLoader()
                    .loadImage(getActivity(), mWallpager.getSourceUrl(), mIvWallpager, new BitmapLoadingListener() {
                        @Override
                        public void onSuccess(Bitmap b) {
                            mBitmap = b;
                        }

                        @Override
                        public void onError() {

                        }
                    });

        }
    }

    @OnClick({R.id.ll_back, R.id.tv_set_wallpaper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // This case does not close the screen itself; it only calls LdAdUtils.loadAd.
                LdAdUtils.loadAd(getActivity(), 2);
                break;
            case R.id.tv_set_wallpaper:
                if (mWallpager != null) {
                    if (mWallpager.isDynamic()) {
                        // The progress dialog opened here is dismissed in actionSetWallPaper, in
                        // the download callbacks, or in onPermissionsDenied.
                        Utils_Dialog.showProgressDialog(getActivity(), getResources().getString(R.string.loading_hint));
                        checkStoragePermission(mWallpager.getSourceUrl(), true);
                    } else {
                        // A static image already in memory needs no permission or download.
                        if (mBitmap != null) {
                            setStaticWallpager(mBitmap);
                        } else {
                            checkStoragePermission(mWallpager.getSourceUrl(), false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Matched in onPermissionsGranted to recognise the result of this fragment's storage request.
     */
    private static final int REQUEST_STORAGE_CODE = 1059;
    /**
     * The pending URL, saved while the permission prompt is open. On the static path it holds the
     * image URL, not a video URL.
     */
    protected String videoUrl;

    /**
     * Below API M the permission is granted at install, so the action runs at once. When permission is
     * missing, the URL is kept in videoUrl so onPermissionsGranted can resume.
     */
    private void checkStoragePermission(String videoUrl, boolean dynamic) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            actionSetWallPaper(videoUrl, dynamic);
            return;
        }
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            actionSetWallPaper(videoUrl, dynamic);
        } else {
            // 授权后继续使用该地址
            this.videoUrl = videoUrl;
            // The dynamic flag is not saved; onPermissionsGranted reads it again from mWallpager.
            EasyPermissions.requestPermissions(this, getString(R.string.ring_permission_hint), REQUEST_STORAGE_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Dynamic: the local file path is stored in the export preferences, and the video wallpaper
     * service is asked to set the wallpaper, tagged with this fragment's task id. Static: the
     * saved file is decoded through the image loader and passed to setStaticWallpager, and mBitmap
     * is filled for later clicks.
     */
    protected void setWallpager(boolean dynamic, String filePath) {
        if (dynamic) {
            Utils_SharedPreferences exportSp = new Utils_SharedPreferences(SApplication.getContext(),
                    FinalData.SP_EXPORT_FILE);
            exportSp.put(FinalData.SP_KEY_FIRST_SET_FILEPATH, filePath);
            setMonSdkUsingReason(true);
            LdxWallpaperService.requestSetVideoWallpaper(getActivity(), TASKID_FOR_CALL_RING_DIALOG);
        } else {
            ImageLoaderFactory.getInstance().obtainImageLoader()
                    .loadImage(getActivity(), filePath, mIvWallpager, new BitmapLoadingListener() {
                        @Override
                        public void onSuccess(Bitmap b) {
                            mBitmap = b;
                            setStaticWallpager(mBitmap);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * 设置壁纸 -> 先将文件缓存到本地，再设置静态或动态壁纸
     */

    private void actionSetWallPaper(String videoUrl, boolean dynamic) {
        // The file name depends only on the URL without its query, so the same file is found again
        // on later attempts.
        String videoFilePath = generLocalFilePath(videoUrl);
        String dir =
                SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
        String FILE_PATH = Utils_File.fetchSaveDirectPath(dir, FinalData.FILE_WALLPAGER) + File.separator;
        File file = new File(FILE_PATH, videoFilePath);
        boolean isVideoFileExist = file.exists();
        SoutUtils.out("视频文件url = " + videoUrl + " 视频文件缓存地址 = " + videoFilePath + " isVideoFileExist = " + isVideoFileExist);

        // Cache hit: the download is skipped and the dialog shown by onClick is closed.
        if (isVideoFileExist) {
            Utils_Dialog.dismessProgressDialog();
            setWallpager(dynamic, file.getAbsolutePath());
        } else {
            // 开始下载文件
            Utils_Dialog.showProgressDialog(getActivity(), "设置中...");
            new Thread(new Runnable() {

                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(videoUrl)
                            .build();
                    // OkHttp runs these callbacks on a background thread, which is why the success
                    // path switches to the UI thread before touching views or the wallpaper.
                    client.newCall(request).enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            SoutUtils.out("okHttp下载文件失败 " + e.getMessage());
                            Utils_Dialog.dismessProgressDialog();
                            ToastUtil.toast(SApplication.getContext(), "设置失败，请重新设置");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (!response.isSuccessful()) {
                                response.close();
                                Utils_Dialog.dismessProgressDialog();
                                ToastUtil.toast(SApplication.getContext(), "设置失败，请重新设置");
                                return;
                            }
                            // 清空目录
                            Utils_File.deleteFileChilds(new File(FILE_PATH));
                            // The whole body is read into memory as one byte array before it is
                            // written to the cache file.
                            boolean saveFileFlag = FileIOUtils.writeFileFromBytesByStream(file.getAbsolutePath(), response.body().bytes());

                            SoutUtils.out("saveFileFlag " + saveFileFlag + " response thread = " + Thread.currentThread().getName() + " ui thread = " + Looper.getMainLooper().getThread().getName());

                            // The wallpaper is applied only when the write succeeded and the
                            // fragment is still attached to an activity.
                            if (saveFileFlag) {
                                try {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            Utils_Dialog.dismessProgressDialog();
                                            setWallpager(dynamic, file.getAbsolutePath());
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * On success this posts the same task-id event the dynamic path expects, so both paths end in
     * onFuncSetSuccessEvent. An IOException from WallpaperManager is only logged, and no event is
     * sent.
     */
    public void setStaticWallpager(Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
        try {
            wallpaperManager.setBitmap(bitmap);
            OnFuncSetSuccessEvent et = new OnFuncSetSuccessEvent();
            et.taskId = TASKID_FOR_CALL_RING_DIALOG;
            EventBus.getDefault().post(et);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    protected String generLocalFilePath(String videoUrl) {
        String md5Url = videoUrl;
        int indexOfMp4 = videoUrl.indexOf("?");
        if (indexOfMp4 > 0) {
            md5Url = videoUrl.substring(0, indexOfMp4);
        }
        SoutUtils.out("md5Url = " + md5Url);
        String videoFilePath = TXCCommonUtil.getMD5(md5Url) + "." + VIDEO_FILE_EXTENSION;

        return videoFilePath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        String[] ss = perms.toArray(new String[perms.size()]);
        if (requestCode == REQUEST_STORAGE_CODE) {
            // Checks the permission again, then resumes with the URL saved in
            // checkStoragePermission.
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                actionSetWallPaper(videoUrl, mWallpager.isDynamic());
            } else {
                ToastUtil.toast(SApplication.getContext(), "用户没有开启存储权限，影响后续操作");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Closes the dialog opened by onClick. Only when the permission is permanently denied does
        // it offer a way to the app settings screen.
        Utils_Dialog.dismessProgressDialog();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("提示").setRationale("此功能需要存储权限，否则无法正常使用，是否打开设置").setPositiveButton("是").setNegativeButton("否").build().show();
        }
    }

    /**
     * Delivered on the main thread, so showing the dialog here is allowed even when the event was
     * posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuncSetSuccessEvent(OnFuncSetSuccessEvent et) {
        if (et.taskId == TASKID_FOR_CALL_RING_DIALOG) {
            if (mWallpager != null) {
                // Logs the set action for this wallpaper's id before the confirmation dialog is
                // shown.
                addUserLog("WALLPAPER", mWallpager.getId());
            }
            FG_SetSuccessDialog dialog = FG_SetSuccessDialog.newInstance();
            dialog.show(getChildFragmentManager(), "FG_SetSuccessDialog");
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed log request has no visible effect.
     */
    protected void addUserLog(String type, String id) {
        API_ServiceHome.addUserContentLog(getActivity(), type, id, new ProgressSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object model) {
            }

            @Override
            protected void _onError(BN_Exception exception) {
            }
        }, false, null);
    }
}
