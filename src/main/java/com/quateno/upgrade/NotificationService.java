/*
 * Downloads the APK described in the "sugarBean" preferences, then shows progress and starts
 * installation. onStartCommand rebuilds a BN_AppVersion from those preferences and, when the file
 * is incomplete or absent and a network is available, opens TranslucentActivity, shows a
 * notification and runs DownloadTask on a new thread. DownloadTask streams the HTTP body to the
 * file and posts an ET_Update percentage per chunk. onEventMainThread relays each as
 * TASKID_REFRESH, routes non-forced progress to mHandler's notification, and at 100 sets the
 * complete flag and launches the installer. A connectivity receiver cancels the notification on
 * loss and reruns the task on return.
 */
package com.quateno.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.Utils_File;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.Utils_Network;
import com.quateno.bean.eventtypes.ET_Update;
import com.quateno.bean.system.BN_AppVersion;
import com.quateno.utils.Utils_DateFormat;
import com.quateno.utils.Utils_Media;
import com.qq.e.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationService extends Service{
	/**
	 * The progress and completed notifications share this one id, so each notify call replaces
	 * whatever this service showed before.
	 */
	private static final int NOTIFY_ID = 0;
	/**
	 * Set when connectivity is lost and cleared on the next broadcast that finds a network, so
	 * only a loss followed by a regain reruns the download.
	 */
	private boolean flagNetWorkStateChange;
	Notification mNotification;
	private NotificationManager mNotificationManager;
	/**
	 * Set to the service itself in onCreate and used by the handler and the install helpers.
	 */
	Context context;
	IntentFilter filter;
	private static final int MSG_NOTIFICATION = 3;
	private static final int MSG_NOTIFICATION_CANCEL = 4;
	private DownloadTask task;
	private static final int MSG_NOTIFICATION_COMPLETE = 5;
	private BN_AppVersion versionInfo;
	/**
	 * apkName is set in onStartCommand before DownloadTask runs, and the task builds its target
	 * file from it. apkFilePath is that same file's full path, which the install steps read.
	 */
	private String apkFilePath;
	private String apkName;
	private static final int threadNum = 1; // 开的线程数
	@Override
	public void onCreate() {
		super.onCreate();
		// Pairs with the unregister in onDestroy, and lets onEventMainThread receive the progress
		// events that DownloadTask posts.
		EventBus.getDefault().register(this);
		context = this;
		filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// 注册广播
		registerReceiver(broadcastReceiver, filter);
	}

	/**
	 * Registers a channel under the given id; on API 26+ a notification can only be built on a
	 * channel that already exists.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void createNotificationChannel(String CHANNEL_ID,String CHANNEL_NAME,int importance) {

        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME,importance);
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(mChannel);
	}
	/**
	 * Posts the in-progress notification under NOTIFY_ID with the notification_version layout as
	 * its content view, creating the "update" channel first on API 26+.
	 */
	public void sendNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		String CHANNEL_ID="update";
		String CHANNEL_NAME="update";
		int importance= NotificationManager.IMPORTANCE_LOW;
        createNotificationChannel(CHANNEL_ID,CHANNEL_NAME,importance);
            mNotification = new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(com.briveno.cxdtbz.R.drawable.app_icon)
                    .setContentTitle(getResources().getString(R.string.app_name)+"下载中...")
                    .setWhen(System.currentTimeMillis()).build();
        }else {
			mNotification = new Notification(com.briveno.cxdtbz.R.drawable.app_icon, getResources().getString(R.string.app_name)+"下载中...",
					System.currentTimeMillis());
		}
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		RemoteViews contentView = new RemoteViews(getPackageName(), com.briveno.cxdtbz.R.layout.notification_version);
		mNotification.contentView = contentView;
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// The request code comes from the clock; the system keeps PendingIntents with different
		// request codes separate.
		int reqID = (int) System.currentTimeMillis();
		PendingIntent contentIntent = PendingIntent.getActivity(this, reqID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent = contentIntent;
		mNotificationManager.notify(NOTIFY_ID, mNotification);
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent data, int flags, int startId) {
		// Version data and the completion flag come from the "sugarBean" preferences, and missing
		// keys fall back to empty strings and false.
		SharedPreferences mPreferences = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
		// 是否下载更新标记
		boolean isComplete = mPreferences
				.getBoolean(context.getString(com.briveno.cxdtbz.R.string.download_complete_flag), false);
        versionInfo = new BN_AppVersion();
        versionInfo.setVersion(mPreferences.getString("versionName_v", ""));
        versionInfo.setRemark(mPreferences.getString("updateLog_v", ""));
        versionInfo.setDownloadUrl(mPreferences.getString("downloadUrl_v", ""));
        versionInfo.setForcedUpgrade(mPreferences.getBoolean("updateInstall_v", false));
        versionInfo.setSize(mPreferences.getString("size_v", ""));

		// 新的版本的文件名
		File storageDir = SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		String savePath = storageDir.getPath();
		// getName keeps only the last path segment, so version "2.1.0" gives "2.1.0.apk".
		apkName = new File(versionInfo.getVersion() + ".apk").getName();
		File apkFile = new File(savePath, apkName);
		// 判断是下载没完成还是下载完成且文件不存在
		if ((!isComplete || !apkFile.exists()) && Utils_Network.isNetworkAvaiable(context)) {
            // Only the first value is published to Common, and an existing one is kept.
            if (Common.myVersionInfo == null) {
                Common.setVersionInfo(versionInfo);
            }
			// 显示透明的过渡窗口
			Intent intent = new Intent(this,TranslucentActivity.class);
			intent.putExtra("forceUpdate",versionInfo.isForcedUpgrade());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);

			// The task, the notification and the thread start only when external storage is
			// mounted.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				// Must be set before the thread starts, because the install steps triggered at
				// progress 100 read it.
				apkFilePath = apkFile.getPath();
				task = new DownloadTask(versionInfo.getDownloadUrl(), file);
				sendNotification();
				new Thread(task).start();
				// The flag is reset to false here and set to true only when progress reaches 100,
				// so a download that stops partway is retried on the next start.
				SharedPreferences mPreferences2 = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mPreferences2.edit();
				mEditor.putBoolean(context.getString(com.briveno.cxdtbz.R.string.download_complete_flag), false);
				mEditor.commit();
			} else {
				Toast.makeText(context, "没有内存卡", Toast.LENGTH_SHORT).show();
			}
		}
		return super.onStartCommand(data, flags, startId);
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Once the network is back, the task reruns only if a loss was seen and the complete
			// flag is still false. A rerun issues a new request and rewrites the file from its
			// first byte.
			if (Utils_Network.isNetworkAvaiable(context)) {
				if (flagNetWorkStateChange) {
					flagNetWorkStateChange = false;
					SharedPreferences mPreferences = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
					boolean isComplete = mPreferences
							.getBoolean(context.getString(com.briveno.cxdtbz.R.string.download_complete_flag), false);
					Log.i("", "是否下载完整：" + isComplete);
					if (!isComplete) {
						new Thread(task).start();
					}
				}
			} else { // 网络中断；开始重连
				flagNetWorkStateChange = true;
				if (task != null)
					task.exit();
				// Clears the progress notification after 1.5 s.
				mHandler.sendEmptyMessageDelayed(MSG_NOTIFICATION_CANCEL, 1500);
			}
		}
	};

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		unregisterReceiver(broadcastReceiver);
		// The cancel is delayed by 600 ms through mHandler, whose messages run on the main looper
		// independently of the service's lifecycle.
		mHandler.sendEmptyMessageDelayed(MSG_NOTIFICATION_CANCEL, 600);
		super.onDestroy();
	}

	/**
	 * Fetches one URL into saveDir/apkName, and both counters are reset on each response, so every
	 * run counts from zero.
	 */
	private final class DownloadTask implements Runnable {
		private long mAlreadyDownLength = 0;
		private long mTotalLength = 0;
		private String path;
		private File saveDir;
		private FileDownloader loader;

		public DownloadTask(String path, File saveDir) {
			// The URL is percent-decoded first, and an empty URL leaves path unset.
			if (!TextUtils.isEmpty(path))
				this.path = URLDecoder.decode(path);
			this.saveDir = saveDir;
		}

		/**
		 * Creates the directory and an empty target file, then enqueues an asynchronous OkHttp
		 * GET. run returns right after enqueue, and the transfer itself happens on OkHttp's
		 * dispatcher thread.
		 */
		public void run() {
			if (!saveDir.exists())
				saveDir.mkdirs();
			File saveFile = new File(saveDir, apkName);
			if (!saveFile.exists()) {
				try {
					saveFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder().url(path).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					SoutUtils.out("okHttp下载文件失败 "+e.getMessage());
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// Responses outside 2xx are logged and closed without any progress event, so
					// no notification change or install follows.
					if (!response.isSuccessful()) {
						SoutUtils.out("okHttp下载文件失败 " + response.code());
						response.close();
						return;
					}
					ResponseBody body=response.body();
					mTotalLength=body.contentLength();
					mAlreadyDownLength = 0;
					InputStream  inp=body.byteStream();
					FileOutputStream fileOutputStream = null;
					try {
						// The stream is opened without append, so any earlier content is
						// overwritten from the start.
						fileOutputStream = new FileOutputStream(saveFile.getAbsolutePath());
						byte[] bytes = new byte[2048];
						int len;
						while ( (len =inp.read(bytes))!=-1){
							mAlreadyDownLength += len;
							fileOutputStream.write(bytes,0,len);
							// The percentage is truncated to an int: 2,500 of 10,000 bytes gives
							// 0.25 and a result of 25, while 9,999 of 10,000 gives 99, not 100.
							float num = (float) mAlreadyDownLength / (float) mTotalLength;
							int result = (int) (num * 100);
							ET_Update et=new ET_Update(ET_Update.TASKID_DOWNLOAD_REFRESH);
							et.result=result;
							et.fileTotalSize= (int) mTotalLength;
							// One event is posted per read of up to 2,048 bytes, from the OkHttp
							// thread; the MAIN-mode subscriber receives it on the main thread.
							EventBus.getDefault().post(et);
						}
					} catch (Exception e) {
						if (mHandler != null) {
							mHandler.sendMessage(mHandler.obtainMessage(-1));
						}
						Log.e("", "Get下载异常");
					} finally {
						try {
							fileOutputStream.close();
							inp.close();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							Log.e("", "流关闭");
						}
					}
				}
			});

		}

		public void exit() {
			if (loader != null)
				loader.exit();
		}

	}

	/**
	 * Created on the main thread together with the service, so handleMessage runs there and
	 * switches on the MSG_ constants declared above.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NOTIFICATION_COMPLETE: // 下载完成后
			    // Nothing to replace if sendNotification never ran.
			    if(mNotification==null) return;
				// 下载完成后点击安装
				mNotification.contentView = null;
				// If the APK is missing, createInstallApkIntent returns null, and tapping falls
				// back to a bare intent carrying apkFilePath as an extra.
				Intent updateIntent = createInstallApkIntent(apkFilePath);
				if (updateIntent == null) {
					updateIntent = new Intent();
					updateIntent.putExtra("apkFilePath", apkFilePath);
				}
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, updateIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					String CHANNEL_ID="update";
					String CHANNEL_NAME="update";
					int importance= NotificationManager.IMPORTANCE_HIGH;
                    createNotificationChannel(CHANNEL_ID,CHANNEL_NAME,importance);
                    mNotification = new Notification.Builder(context, CHANNEL_ID)
							.setSmallIcon(com.briveno.cxdtbz.R.drawable.app_icon)
							.setContentTitle(getResources().getString(R.string.app_name) + "已下载完成")
							.setWhen(System.currentTimeMillis()).build();
				} else {
					mNotification = new Notification(com.briveno.cxdtbz.R.drawable.app_icon,
							getResources().getString(R.string.app_name) + "已下载完成", System.currentTimeMillis());
				}
				// Auto-cancel removes the completed notification once it is tapped.
				mNotification.flags = Notification.FLAG_AUTO_CANCEL;
				mNotification.contentIntent = contentIntent;
				mNotificationManager.notify(NOTIFY_ID, mNotification);
				break;
			case MSG_NOTIFICATION:// 更新通知进度
				int result = msg.getData().getInt("result");
				int fileTotalSize  = msg.getData().getInt("fileTotalSize");
				// Forced upgrades get progress only as a TASKID_REFRESH event; all others get the
				// RemoteViews progress notification.
				if (versionInfo.isForcedUpgrade()) {
					ET_Update et=new ET_Update(ET_Update.TASKID_REFRESH);
					et.progress=result;
					EventBus.getDefault().post(et);
				} else {
					RemoteViews contentview = new RemoteViews(context.getPackageName(), com.briveno.cxdtbz.R.layout.notification_version);
					mNotification.contentView = contentview;
					contentview.setTextViewText(com.briveno.cxdtbz.R.id.n_process_per, result + "%");
					contentview.setProgressBar(com.briveno.cxdtbz.R.id.n_progress, 100, result, false);
					contentview.setTextViewText(com.briveno.cxdtbz.R.id.n_time, Utils_DateFormat.getTime());
					//更新下载内容和总量
					String fileSizeStr = Utils_File.formatFileSize(fileTotalSize);
					if (!TextUtils.isEmpty(fileSizeStr)){
						double size = Double.parseDouble( fileSizeStr.substring(0, fileSizeStr.length() - 2));
						BigDecimal bg = new BigDecimal(result * size / 100);
						double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
						contentview.setTextViewText(com.briveno.cxdtbz.R.id.n_process_per_total, f1 + "M/" + fileSizeStr);
					}
					mNotificationManager.notify(NOTIFY_ID, mNotification);
				}
				if (result == 100) {
					Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
					SharedPreferences mPreferences = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
					SharedPreferences.Editor mEditor = mPreferences.edit();
					mEditor.putBoolean(context.getResources().getString(com.briveno.cxdtbz.R.string.download_complete_flag), true);
					mEditor.commit();
					if (android.os.Build.VERSION.SDK_INT >= 24) {
						installApkVersion_7(apkFilePath);
					} else {
						installApk(apkFilePath);
					}
					sendEmptyMessageDelayed(MSG_NOTIFICATION_COMPLETE, 500);
				}
				break;
			case MSG_NOTIFICATION_CANCEL: // 取消通知
				if (mNotificationManager != null) {
					mNotificationManager.cancel(NOTIFY_ID);
				}
				break;
			default:
				break;
			}

		};
	};

	protected Intent createInstallApkIntent(String apkFilePath) {
		File apkfile = new File(apkFilePath);
		if (!apkfile.exists())
			return null;
		Utils_Media.monSdkSetting(true);
		Intent in = null;
		if (android.os.Build.VERSION.SDK_INT >= 24) {
			in = new Intent(Intent.ACTION_INSTALL_PACKAGE);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile);
			in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			in.setDataAndType(apkUri, "application/vnd.android.package-archive");
		} else {
			in = new Intent(Intent.ACTION_VIEW);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		}
		return in;
	}
	private void installApk(String apkFilePath) {
		File apkfile = new File(apkFilePath);
		if (!apkfile.exists())
			return;
		Utils_Media.monSdkSetting(true);
		Intent in = new Intent(Intent.ACTION_VIEW);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(in);
	}

	/**
	 * The API 24+ counterpart of installApk, using the same FileProvider URI and read grant as
	 * createInstallApkIntent.
	 */
	private void installApkVersion_7(String apkFilePath) {
		File apkfile = new File(apkFilePath);
		if (!apkfile.exists())
			return;
		Utils_Media.monSdkSetting(true);
		Intent in = new Intent(Intent.ACTION_INSTALL_PACKAGE);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile);
		in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		in.setDataAndType(apkUri, "application/vnd.android.package-archive");
		context.startActivity(in);
	}
	/**
	 * Reacts only to TASKID_DOWNLOAD_REFRESH, and reposts the same progress and size as a
	 * TASKID_REFRESH event for other subscribers.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ET_Update et) {
		if (et.taskId==ET_Update.TASKID_DOWNLOAD_REFRESH) {
			int result=et.result;
			DebugLog.e("TASKID_DOWNLOAD_REFRESH",result+"");
			int fileTotalSize = et.fileTotalSize;
			ET_Update et2=new ET_Update(ET_Update.TASKID_REFRESH);
			et2.progress=result;
			et2.fileTotalSize=fileTotalSize;
			EventBus.getDefault().post(et2);
			//版本下载更新
			if (result == 100) {

				// At 100 the progress notification is cancelled at once, and the manager is
				// fetched here in case sendNotification never ran. The completion notification
				// follows 500 ms later, after the flag is committed and the installer has started.
				if(mNotificationManager == null) mNotificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(NOTIFY_ID);

				Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
				SharedPreferences mPreferences = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mPreferences.edit();
				mEditor.putBoolean(context.getResources().getString(com.briveno.cxdtbz.R.string.download_complete_flag), true);
				mEditor.commit();
				if (android.os.Build.VERSION.SDK_INT >= 24) {
					installApkVersion_7(apkFilePath);
				} else {
					installApk(apkFilePath);
				}
				mHandler.sendEmptyMessageDelayed(MSG_NOTIFICATION_COMPLETE, 500);
			} else if (!versionInfo.isForcedUpgrade()) {
				// Below 100, only non-forced upgrades forward progress to the notification through
				// mHandler; forced ones rely on the relayed event.
				Message msg = mHandler.obtainMessage(MSG_NOTIFICATION);
				msg.getData().putInt("result", result);
				msg.getData().putInt("fileTotalSize", fileTotalSize);
				mHandler.sendMessage(msg);
			}

		}

	}
}
