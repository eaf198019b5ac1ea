/*
 * Checks the server for a newer app version, stores its details in the "sugarBean" preferences and
 * shows an update prompt. getUpdateManager returns one shared instance and replaces its static
 * context on every call, so it must be called first. checkAppUpdate opens the preferences before
 * calling checkVersion, which reads them. The prompt's update button either installs a fully
 * downloaded APK from the app's external Downloads folder or starts NotificationService to
 * download it. Forced upgrades hide the cancel button, block dismissal and exit the process
 * shortly after the installer opens.
 */
package com.quateno.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.api.system.API_ServiceSystem;
import com.quateno.bean.system.BN_AppVersion;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Media;
import com.briveno.cxdtbz.R;

import java.io.File;

public class UpdateManager {

  private static UpdateManager mUpdateManager;  // 版本更新
  private SharedPreferences mPreferences;  // 本地保存版本信息
  public Dialog mNoticeDialog;
  /**
   * True for automatic checks from the main page; it silences the "no update" toast and lets the
   * user decline one specific version.
   */
  private boolean isMainpage;
  /**
   * Set once the server reports an enabled version and never reset here.
   */
  public static boolean isUpdate;
  private static Context context;

  public static UpdateManager getUpdateManager(Context mContext) {
    if (mUpdateManager == null) {
      mUpdateManager = new UpdateManager();
    }
    // The latest caller's context replaces the earlier one, and both the dialog and the installer
    // intents use it.
    context = mContext;
    return mUpdateManager;
  }

  public void checkAppUpdate(final boolean isMainpage) {
    this.isMainpage = isMainpage;
    mPreferences = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
    // Must follow the preferences assignment, because the response handler writes to mPreferences.
    checkVersion();

  }

  /**
   * 提供外部调用更新版本的方法
   */
  public void checkVersion() {
    // Sends the installed version name; the server answers with a BN_AppVersion whose enabled flag
    // means an update is offered.
    API_ServiceSystem.sysVersion(context, Utils_Common.getVersionName(SApplication.getContext()), new ProgressSubscriber<BN_AppVersion>(context) {
      @Override
      protected void _onNext(BN_AppVersion versionInfo) {
        if (versionInfo != null && versionInfo.isEnabled()) {
          isUpdate = true;
          Common.setVersionInfo(versionInfo);
          if (Common.myVersionInfo != null) {
            SharedPreferences.Editor mEditor = mPreferences.edit();
            mEditor.putString("versionName_v", Common.myVersionInfo.getVersion());
            mEditor.putString("updateLog_v", Common.myVersionInfo.getRemark());
            mEditor.putString("downloadUrl_v", Common.myVersionInfo.getDownloadUrl());
            mEditor.putBoolean("updateInstall_v", Common.myVersionInfo.isForcedUpgrade());
            mEditor.putString("size_v", Common.myVersionInfo.getSize());
            mEditor.commit();
            if (isUpdate) {
              // Skips the prompt while one is already showing, so repeated checks do not stack
              // dialogs.
              if (mNoticeDialog == null || !mNoticeDialog.isShowing()) {
                isShowNoticeDialog();
              }
            }
          }
        } else {
            // Without an update, only a manual check shows the toast; the main-page check stays
            // silent.
            if (!isMainpage) {
                ToastUtil.toast(SApplication.getContext(), "暂无版本更新！");
            }
        }
      }

      @Override
      protected void _onError(BN_Exception exception) {
        ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
      }
    }, false, null);
  }

/*****************************************版本更新提示界面**********************************************************/
  /**
   * 版本更新提示界面
   */
  private void isShowNoticeDialog() {
    // Holds the version the user last declined, written by the cancel button; empty if none was
    // declined.
    String saveVersionName = mPreferences.getString(context.getResources().getString(R.string.versionName), "");
    Log.i("", "当前获取的版本：" + Common.myVersionInfo.getVersion() + "保存的版本：" + saveVersionName);
    // An optional update found from the main page is shown only if it differs from the declined
    // version: saved "2.1" with server "2.1" shows nothing, while server "2.2" shows the prompt.
    // Forced updates and manual checks always show it.
    if (!Common.myVersionInfo.isForcedUpgrade() && isMainpage) {
      if (!saveVersionName.equals("")) {
        if (!saveVersionName.equals(Common.myVersionInfo.getVersion())) {
          NoticeDialog();
        }
      } else {
        NoticeDialog();
      }
    } else {
      NoticeDialog();
    }
  }

  private void NoticeDialog() {
    // Closes a prompt that is still open before building a replacement.
    if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
      mNoticeDialog.dismiss();
    }
    final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
    mNoticeDialog = new Dialog(context, R.style.TransparentDialog);
    mNoticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    mNoticeDialog.setContentView(mView);
    mNoticeDialog.setCanceledOnTouchOutside(true);
    Window window = mNoticeDialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.CENTER;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);

    View view_bottom = mView.findViewById(R.id.view_bottom);

    //设置底部圆角
    int corner = (int) (Utils_Screen.getDensityDpi(context) * 8);
    Drawable bg_top = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
            context.getResources().getColor(R.color.color_05), context.getResources().getColor(R.color.color_05),
            0, new float[]{0, 0, 0, 0, corner, corner, corner, corner});
    view_bottom.setBackgroundDrawable(bg_top);
    final LinearLayout ll_progress = (LinearLayout) mView.findViewById(R.id.ll_progress);
    final LinearLayout ll_bottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
    TextView cancelBtn = (TextView) mView.findViewById(R.id.tv_update_cancel);
    TextView updateBtn = (TextView) mView.findViewById(R.id.tv_update);

    ll_bottom.setVisibility(View.VISIBLE);
    // Reuses the download layout with the progress area hidden and the button row shown.
    ll_progress.setVisibility(View.GONE);

    TextView tv_version = (TextView) mView.findViewById(R.id.tv_version);
    TextView tv_desc = (TextView) mView.findViewById(R.id.tv_desc);
    tv_version.setText("V" + Common.myVersionInfo.getVersion());

    // Html.fromHtml collapses plain newlines, so they become <br> tags to keep the remark's line
    // breaks.
    String remark = Common.myVersionInfo.getRemark().replaceAll("\n", "<br>");
    tv_desc.setText(Html.fromHtml(remark));

    // Forced: no cancel button and no dismissal by the back key or an outside tap.
    if (Common.myVersionInfo.isForcedUpgrade()) {
      cancelBtn.setVisibility(View.GONE);
      mNoticeDialog.setCanceledOnTouchOutside(false);
      mNoticeDialog.setCancelable(false);
    } else {
      mNoticeDialog.setCanceledOnTouchOutside(true);
    }
    //取消
    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Utils_Event.onEvent(SApplication.getContext(), "unforced_upgrade_button_not_to_upgrade");
        mNoticeDialog.dismiss();
        // The declined version is saved only for main-page checks, so declining during a manual
        // check does not suppress later automatic prompts.
        if (isMainpage) {
          SharedPreferences.Editor mEditor = mPreferences.edit();
          mEditor.putString(context.getResources().getString(R.string.versionName), Common.myVersionInfo.getVersion());
          mEditor.commit();
        }
      }
    });

    updateBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mNoticeDialog.dismiss();
        if (Common.myVersionInfo.isForcedUpgrade()) {
          Utils_Event.onEvent(SApplication.getContext(), "forced_to_upgrade_button_upgrade");
        } else {
          Utils_Event.onEvent(SApplication.getContext(), "unforced_upgrade_button_upgrade");
        }
        //更新
        File fileParent = SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String savePath = fileParent.getPath();
        // The APK file is named after the server version, so each version has its own file.
        String apkName = Common.myVersionInfo.getVersion() + ".apk";

        File file = new File(savePath, apkName);
        // A file that exists without the completion flag counts as partial and goes through
        // NotificationService again.
        boolean isComplete = mPreferences.getBoolean(context.getResources().getString(R.string.download_complete_flag), false);
        Log.i("", "是否下载完整：" + isComplete + " 文件是否存在：" + file.exists());
        if (file.exists() && isComplete) { //该文件是否存在
          // Both installer paths check that the file exists and share it through a FileProvider
          // URI with read permission; they differ only in the intent action.
          if (android.os.Build.VERSION.SDK_INT > 24) {
            installApk(file.getAbsolutePath());
          } else {
            installApkVersion_7(file.getAbsolutePath());
          }
          // After a forced install starts, the process exits 500 ms later so the old version
          // cannot keep running.
          if (Common.myVersionInfo.isForcedUpgrade()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                System.exit(0);
              }
            }, 500);
          }
        } else {
          Intent intent = new Intent(context, NotificationService.class);
          context.startService(intent);
        }
      }
    });
    mNoticeDialog.show();
    // The analytics event records whether a forced or optional prompt was shown.
    if (Common.myVersionInfo.isForcedUpgrade()) {
      Utils_Event.onEvent(SApplication.getContext(), "forced_to_upgrade_view");
    } else {
      Utils_Event.onEvent(SApplication.getContext(), "unforced_upgrade_view");
    }
  }

  /******************************安装最新版本************************************/
  private void installApk(String apkFilePath) {
    File apkfile = new File(apkFilePath);
    if (!apkfile.exists()) {
      return;
    }

    // Runs before the installer intent is built, in both install methods.
    Utils_Media.monSdkSetting(true);

    Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");

    // A new-task flag is needed to start an activity from a context that may not be an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // The authority is the package name plus ".fileprovider"; getUriForFile fails unless a
    // FileProvider with that authority covers this file's folder.
    Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

    context.startActivity(intent);
  }

  private void installApkVersion_7(String apkFilePath) {

    File apkfile = new File(apkFilePath);

    if (!apkfile.exists()) {
      return;
    }

    Utils_Media.monSdkSetting(true);

    // Same steps as installApk, but with the generic view action instead of the install-package
    // action.
    Intent intent = new Intent(Intent.ACTION_VIEW);

    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

    context.startActivity(intent);
  }

}
