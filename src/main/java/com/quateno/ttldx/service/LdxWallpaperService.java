/*
 * Live wallpaper service that plays a looping, muted video or draws a scaled still image as the
 * wallpaper. A caller starts the service through requestSetVideoWallpaper; onStartCommand records
 * taskId and dynamic, clears the current wallpaper and opens the system live-wallpaper picker for
 * this component. onCreateEngine loads the file path from shared preferences into mVideoPath. When
 * the engine's surface is created, it plays or draws that path; a later broadcast with
 * INTENT_ACTION_REQUEST_SET_VIDEO_WALLPAPER swaps in a new video. Results go back as broadcasts to
 * LdxWallpaperReceiver, and the service-wide mIsFirst flag keeps the first prepared surface from
 * sending a result.
 */
package com.quateno.ttldx.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.tools.Utils_Bitmap;
import com.quateno.ttldx.event.OnFuncSetSuccessEvent;
import com.quateno.ttldx.receive.LdxWallpaperReceiver;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Media;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态壁纸
 */
public class LdxWallpaperService extends WallpaperService {

	/**
	 * Action the engine's receiver listens for; its extra INTENT_EXTRA_VIDEO_FILE_PATH names the
	 * file to play.
	 */
	public static final String INTENT_ACTION_REQUEST_SET_VIDEO_WALLPAPER = "intent_action_request_set_video_wallpaper";
	public static final String INTENT_EXTRA_VIDEO_FILE_PATH = "intent_extra_video_file_path";
	/**
	 * Result codes that sendResp sends under ARG_RESPONSE_CODE.
	 */
	public static final int CODE_INIT_MEDIA_PLAYER_FAILED = -273;
	public static final int CODE_FILE_NOT_EXIST = -546;
	public static final int CODE_OK = 273;
	public static final int CODE_ERROR = 546;
	public static final String ARG_RESPONSE_CODE = "arg_response_code";

	/**
	 * Name of this app's private preferences file, which keeps a copy of the path read from
	 * SP_EXPORT_FILE.
	 */
	public static final String VIDEO_WP_ENGINE_PRE = "video_wp_engine";

	public static final String SP_EXPORT_FILE = FinalData.SP_EXPORT_FILE;
	public static final String SP_KEY_FIRST_SET_FILEPATH = FinalData.SP_KEY_FIRST_SET_FILEPATH;


	/**
	 * Copied onto the OnFuncSetSuccessEvent posted once the wallpaper is confirmed as this app's.
	 */
	protected int taskId;//任务ID
	/**
	 * Read in onSurfaceCreated to choose between startVideo and setStaticWallpager.
	 */
	protected boolean dynamic = true;//是否为动态壁纸

	/**
	 * Leaves out the dynamic extra, so onStartCommand falls back to true and a video wallpaper is
	 * set.
	 */
	public static void requestSetVideoWallpaper(Context context, int taskId) {
		Intent intent = new Intent(context, LdxWallpaperService.class);
		intent.putExtra("taskId", taskId);
		context.startService(intent);
	}

	public static void requestSetVideoWallpaper(Context context, int taskId, boolean dynamic) {
		Intent intent = new Intent(context, LdxWallpaperService.class);
		intent.putExtra("taskId", taskId);
		intent.putExtra("dynamic", dynamic);
		context.startService(intent);
	}

	/**
	 * 获取文件路径
     */
	public String getSPPath() {
		// Tries three sources in turn, and each later one is read only when the earlier ones gave
		// nothing.
		String spPath = null;
		try {
			DebugLog.e("spPath = " + getPackageName());
			// Reads the shared export file through a package context in multi-process mode, so a
			// value written by another process of the app can be seen.
			Context ctx = getApplicationContext().createPackageContext(getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
			SharedPreferences config = ctx.getSharedPreferences(SP_EXPORT_FILE, Context.MODE_MULTI_PROCESS);
			spPath = config.getString(SP_KEY_FIRST_SET_FILEPATH, null);

			// Keeps a copy in the private VIDEO_WP_ENGINE_PRE file, so the path can still be found
			// if the first read later fails or returns null.
			if(spPath != null)
				getApplicationContext().getSharedPreferences(VIDEO_WP_ENGINE_PRE, Context.MODE_PRIVATE).edit().putString(SP_KEY_FIRST_SET_FILEPATH, spPath).commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Second source: the private copy saved by an earlier successful read.
		if(spPath == null) {
			SharedPreferences config = getApplicationContext().getSharedPreferences(VIDEO_WP_ENGINE_PRE, Context.MODE_PRIVATE);
			spPath = config.getString(SP_KEY_FIRST_SET_FILEPATH, null);
		}
		// Third source, used for an empty string as well as null; it may still return null, which
		// onCreateEngine ignores.
		if(TextUtils.isEmpty(spPath)){
			Utils_SharedPreferences file = new Utils_SharedPreferences(SApplication.getContext(), FinalData.SP_EXPORT_FILE );
			spPath = file.getString(FinalData.SP_KEY_FIRST_SET_FILEPATH,null);
		}
		return spPath;
	}

	/**
	 * 视频壁纸渲染引擎
	 */
	public class LdxVideoEngine extends Engine {

		/**
		 * Replaced on every startVideo, and released and set to null when the surface is
		 * destroyed.
		 */
		private MediaPlayer mPlayer;
		/** Whether mPlayer has finished preparing; start and pause are only legal after that. */
		private boolean mPrepared;
		/**
		 * Null until onSurfaceCreated and again after onSurfaceDestroyed; startVideo and
		 * setStaticWallpager do nothing useful without it.
		 */
		private SurfaceHolder mHolder;
		private GestureDetector mGestureDetector;
		/**
		 * 手势监听器
		 */
		private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
			// Each gesture is only logged and then handled by the default behaviour.
			@Override
			public void onLongPress(MotionEvent e) {
				SoutUtils.out("onLongPress " + e.toString());
				super.onLongPress(e);
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				SoutUtils.out("onSingleTapUp " + e.toString());
				return super.onSingleTapUp(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				SoutUtils.out("onDoubleTap " + e.toString());
				return super.onDoubleTap(e);
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				SoutUtils.out("onScroll distanceX = " + distanceX +  " distanceY = " + distanceY);
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
		};

		/**
		 * Called from the service's onDestroy, and only on the most recently created engine.
		 */
		public void destroy() {
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.reset();
				mPlayer.release();
				mPlayer = null;
			}
		}

		/**
		 * The detector is null after onDestroy, and touches are then passed only to the base
		 * class.
		 */
		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			if (mGestureDetector != null)
				mGestureDetector.onTouchEvent(event);
		}

		/**
		 * 发送响应
		 */
		private void sendResp(int code) {
			// setPackage limits delivery to this app's own receivers; the path sent is the
			// service-wide mVideoPath, which may be null.
			Intent intent = new Intent();
			intent.setAction(LdxWallpaperReceiver.INTENT_ACTION_RESPONSE_RESULT);
			intent.setPackage(getPackageName());
			Bundle args = new Bundle();
			args.putInt(ARG_RESPONSE_CODE, code);
			args.putString(INTENT_EXTRA_VIDEO_FILE_PATH, mVideoPath);
			intent.putExtras(args);
			sendBroadcast(intent);
			SoutUtils.out("发送设置壁纸响应code = " + code);
		}
		/**
		 * Builds a fresh player for each call and prepares it asynchronously; playback starts in
		 * the prepared listener, not here.
		 */
		public void startVideo(final File file) {
			if (mHolder != null) {
				try {
					// Never changed, so setVolume below always mutes the video.
					boolean volume = false;
					// Frees the previous player before its reference is overwritten by the new
					// one.
					if (mPlayer != null)
						mPlayer.release();

					mPlayer = new MediaPlayer();
					// Cleared before preparing, so onVisibilityChanged leaves the new player alone
					// until the listener has started it.
					mPrepared = false;
					mPlayer.setSurface(mHolder.getSurface());
					mPlayer.reset();
					mPlayer.setOnPreparedListener((MediaPlayer mp) -> {
						// mIsFirst belongs to the service and is shared by all engines. The first
						// surface to finish preparing or drawing only calls monSdkSetting, and
						// every later one sends CODE_OK.
						if(mIsFirst){
							Utils_Media.monSdkSetting(true);
							mIsFirst = false;
						}else {
							sendResp(CODE_OK);
							// Success is recorded only when the current system wallpaper belongs
							// to this app's package.
							WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(LdxWallpaperService.this).getWallpaperInfo();
							SoutUtils.out("wallpaperInfo = " + wallpaperInfo);
							if(wallpaperInfo != null) {
								String packageName = wallpaperInfo.getPackageName();
								SoutUtils.out("wallpaperInfo.packageName = " + packageName);
								if(SApplication.getContext().getPackageName().equals(packageName)) {
									Utils_Event.onEvent(getApplicationContext(), "home0_button_set_wallpaper_completed");
									SoutUtils.out("壁纸设置成功 文件路径 = " + file.getAbsolutePath());
									// Saves the played file under WALLPAPER_VIDEO_PATH in the
									// sugarBean preferences.
									new Utils_SharedPreferences(LdxWallpaperService.this, "sugarBean").put("WALLPAPER_VIDEO_PATH", file.getAbsolutePath());
									OnFuncSetSuccessEvent event = new OnFuncSetSuccessEvent();
									event.taskId = taskId;
									EventBus.getDefault().post(event);
								}
							}
						}
						// Set before start, so visibility changes from now on may pause and resume
						// the player.
						mPrepared = true;
						mp.start();
					});
					DebugLog.e("dj", file.getAbsolutePath());
					mPlayer.setDataSource(file.getAbsolutePath());
					mPlayer.setVolume(volume ? 1f : 0f, volume ? 1f : 0f);
					mPlayer.setLooping(true);
					// Errors thrown by the setup calls above go to the catch block; errors during
					// preparation itself do not.
					mPlayer.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
					// The failure is reported as CODE_ERROR, and the user also sees a toast.
					sendResp(CODE_ERROR);
					Toast.makeText(LdxWallpaperService.this, "无法播放该文件", Toast.LENGTH_SHORT).show();
				}
			} else {
				// The surface is not created yet or has been destroyed.
				sendResp(CODE_INIT_MEDIA_PLAYER_FAILED);
			}
		}

		/**
		 * 接收器
		 */
		private BroadcastReceiver mVideoReceiver = new BroadcastReceiver() {
			// Always calls startVideo, whatever dynamic is set to, and overwrites the service-wide
			// mVideoPath before checking the file.
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null) {
					String action = intent.getAction();
					SoutUtils.out("接收到的action = " + action);
					if (TextUtils.equals(action, INTENT_ACTION_REQUEST_SET_VIDEO_WALLPAPER)) {
						// 接收到视频路径，准备播放
						mVideoPath = intent.getStringExtra(INTENT_EXTRA_VIDEO_FILE_PATH);
						SoutUtils.out("接收到的视频文件路径 = " + mVideoPath);
						// An empty path and a missing file both get CODE_FILE_NOT_EXIST.
						if (!TextUtils.isEmpty(mVideoPath) && new File(mVideoPath).exists()) {
							startVideo(new File(mVideoPath));
						} else {
							SoutUtils.out("视频文件不存在");
							sendResp(CODE_FILE_NOT_EXIST);
						}
					}
				} else {
					SoutUtils.out("intent为空,不合理,请检查代码");
				}
			}
		};

		/**
		 * Registers the request receiver for the engine's lifetime; onDestroy unregisters it.
		 */
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			IntentFilter filter = new IntentFilter();
			filter.addAction(INTENT_ACTION_REQUEST_SET_VIDEO_WALLPAPER);
			// From Android 13, the receiver is registered as not exported, so only broadcasts from
			// this app reach it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(mVideoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(mVideoReceiver, filter);
			}
			setTouchEventsEnabled(true);
			mGestureDetector = new GestureDetector(getApplicationContext(), mGestureListener);
		}

		/**
		 * Plays nothing when mVideoPath is empty or the file is missing, and sends no response in
		 * that case.
		 */
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mHolder = holder;
			SoutUtils.out("ldxWallpaperService onSurfaceCreated = " + mVideoPath);
			if (!TextUtils.isEmpty(mVideoPath) && new File(mVideoPath).exists()) {
				if(dynamic) {
					startVideo(new File(mVideoPath));
				}else{
					setStaticWallpager(new File(mVideoPath));
				}
			}
		}

		/**
		 * 设置静态壁纸
		 * @param file 文件
		 */
		protected void setStaticWallpager(final File file) {
			// Only adds a callback; the image is drawn when that callback's surfaceCreated runs,
			// not during this call.
			if(mHolder != null) {
				mHolder.addCallback(new SurfaceHolder.Callback() {
					@Override
					public void surfaceCreated(SurfaceHolder holder) {

						// The target height is the screen height plus the status bar height, so
						// the image can cover the area behind the status bar as well.
						Bitmap bitmap = Utils_Bitmap.decodeSampledBitmapFromFile(LdxWallpaperService.this, file.getAbsolutePath(), Utils_Screen.getScreenWidth(SApplication.getContext()),  (Utils_Screen.getScreenHeight(SApplication.getContext())+Utils_Screen.getStatusHeight(SApplication.getContext())));
						// 缩放
						int w = bitmap.getWidth();
						int h = bitmap.getHeight();
						int screenWidth = Utils_Screen.getScreenWidth(SApplication.getContext());
						int screenHeight = (Utils_Screen.getScreenHeight(SApplication.getContext())+Utils_Screen.getStatusHeight(SApplication.getContext()));
						// Compares aspect ratios. For example, a 1920x1080 image (1.78) on a
						// 1080x2400 screen (0.45) is wider, so it is scaled to the screen height.
						// A 720x2400 image (0.3) is narrower, so it is scaled to the screen width.
						if (w * 1.0f / h > screenWidth * 1.0f / screenHeight) {
							bitmap = Utils_Bitmap.zoomBitmapByHeight(bitmap, screenHeight);
						} else {
							bitmap = Utils_Bitmap.zoomBitmap(bitmap, screenWidth);
						}
						// The bitmap is drawn from the top-left corner, so any part beyond the
						// surface's bounds is not shown.
						Canvas canvas = mHolder.lockCanvas();
						canvas.drawBitmap(bitmap, 0, 0, null);
						mHolder.unlockCanvasAndPost(canvas);


						// Same first-time and success handling as in startVideo's prepared
						// listener.
						if(mIsFirst){
							Utils_Media.monSdkSetting(true);
							mIsFirst = false;
						}else {
							sendResp(CODE_OK);
							WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(LdxWallpaperService.this).getWallpaperInfo();
							SoutUtils.out("wallpaperInfo = " + wallpaperInfo);
							if(wallpaperInfo != null) {
								String packageName = wallpaperInfo.getPackageName();
								SoutUtils.out("wallpaperInfo.packageName = " + packageName);
								if(SApplication.getContext().getPackageName().equals(packageName)) {
									Utils_Event.onEvent(getApplicationContext(), "home0_button_set_wallpaper_completed");
									SoutUtils.out("壁纸设置成功 文件路径 = " + file.getAbsolutePath());
									new Utils_SharedPreferences(LdxWallpaperService.this, "sugarBean").put("WALLPAPER_VIDEO_PATH", file.getAbsolutePath());
									OnFuncSetSuccessEvent event = new OnFuncSetSuccessEvent();
									event.taskId = taskId;
									EventBus.getDefault().post(event);
								}
							}
						}
					}

					@Override
					public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

					}

					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {

					}
				});
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			SoutUtils.out("ldxWallpaperService onVisibilityChanged.visible = "
					+ visible + " mPlayer = " + mPlayer);
			// Pausing while hidden keeps the video from decoding when it is off screen. A player
			// still preparing is left alone: its prepared listener starts it.
			if (mPlayer != null && mPrepared) {
				if (visible)
					mPlayer.start();
				else
					mPlayer.pause();
			}
		}

		/**
		 * After this, startVideo answers CODE_INIT_MEDIA_PLAYER_FAILED until a new surface is
		 * created.
		 */
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mHolder = null;
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		}

		/**
		 * Balances the registerReceiver call made in onCreate.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			mGestureDetector = null;
			unregisterReceiver(mVideoReceiver);
		}
	}

	/**
	 * Shared by every engine. It is set from preferences in onCreateEngine and from request
	 * broadcasts, and sendResp reports it.
	 */
	private String mVideoPath;
	/**
	 * Holds only the latest engine, so the service's onDestroy calls destroy on that engine alone.
	 */
	private LdxVideoEngine mLdxVideoEngine;
	/**
	 * Shared by all engines, so only one first prepare or draw per service instance skips the
	 * CODE_OK response.
	 */
	private boolean mIsFirst = true;
	/**
	 * A null intent keeps the previous taskId and dynamic; a missing taskId becomes 0 and a
	 * missing dynamic becomes true.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			taskId = intent.getIntExtra("taskId", 0);
			dynamic = intent.getBooleanExtra("dynamic", true);
		}
		startSetWallpaper();
		SoutUtils.out("LdxWallpaperService  onStartCommand ");
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 开始设置壁纸
	 */
	private void startSetWallpaper() {
		// Clears the current wallpaper first, then opens the system picker preselected to this
		// service; failures to open the picker are only printed.
		clearDefaultWallpaper();
		try {
			Utils_Media.monSdkSetting(true);
			// NEW_TASK is added because the picker activity is started from a service, not from an
			// activity.
			Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LdxWallpaperService.class));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 清除默认壁纸
	 */
	public void clearDefaultWallpaper(){
		// An IOException from clearing is only printed, and the caller carries on.
		try {
			WallpaperManager.getInstance(this).clear();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The path is only replaced when preferences give a non-empty value, so a path received
	 * earlier is otherwise kept.
	 */
	@Override
	public Engine onCreateEngine() {
		String spPath = getSPPath();
		if(!TextUtils.isEmpty(spPath)){
			mVideoPath = spPath;
		}
		SoutUtils.out("LdxWallpaperService  onCreateEngine ");
		mLdxVideoEngine = new LdxVideoEngine();
		return mLdxVideoEngine;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the wallpaper as the service goes down, so the live wallpaper does not stay set
		// after it ends; a wallpaper the user has since chosen instead is left as it is.
		WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
		if (wallpaperInfo != null && getPackageName().equals(wallpaperInfo.getPackageName())) {
			clearDefaultWallpaper();
		}
		// The engine's player is stopped and released as part of the service shutdown.
		if (mLdxVideoEngine != null) {
			mLdxVideoEngine.destroy();
		}
		SoutUtils.out("LdxWallpaperService  onDestroy ");
		mLdxVideoEngine = null;
	}
}
