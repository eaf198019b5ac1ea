/*
 * Shows a download-progress dialog for an app update and closes the whole process once progress
 * reaches 100. onCreate subscribes to EventBus, registers a broadcast receiver, reads the
 * forceUpdate extra and then builds the dialog, so the extra must be read before
 * showDownloadDialog decides which buttons to show. ET_Update events push progress into the seek
 * bar, and the seek bar's listener slides a percentage label across the TextMoveLayout. When the
 * update is not forced, a cancel button lets the user leave the activity. onDestroy undoes both
 * registrations made in onCreate.
 */
package com.quateno.upgrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.bean.eventtypes.ET_Update;
import com.quateno.customview.CustomDialog;
import com.quateno.customview.Download_Progress;
import com.quateno.customview.TextMoveLayout;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * @description 强制更新的activity，显示下载进度
 */
public class TranslucentActivity extends Activity {

    CustomDialog mDownloadDialog;
    Download_Progress seek_bar;
    TextMoveLayout textMoveLayout;
    private TextView text;
    private static final int MSG_NOTIFICATION = 3;
    private ViewGroup.LayoutParams layoutParams;
    private float moveStep;
    private int progressWidth;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NOTIFICATION) {
                //接受msg传递过来的参数
                int result = msg.getData().getInt("result");
                msg.getData().getInt("fileTotalSize");
                seek_bar.setProgress(result);
                DebugLog.e("progress", result + "");

                if (result == 100) {
                    mDownloadDialog.dismiss();

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            System.exit(0);
                        }
                    }, 500);
                }
            }
        }
    };

    /**
     * Read from the launching intent; defaults to false when the extra is absent or the intent is
     * null.
     */
    protected boolean forceUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            forceUpdate = intent.getBooleanExtra("forceUpdate", false);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.qiangzhi_update");
        registerReceiver(broadcastReceiver, intentFilter);
        showDownloadDialog();
    }

    /**
     * Set by the seek bar listener when the label has reached its right-hand limit, which freezes
     * its position.
     */
    boolean maxMoveProgress = false;


    /**
     * Only logs the "result" extra of "com.android.qiangzhi_update" broadcasts; it must stay
     * registered until onDestroy, which unregisters it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("result", 0);
            intent.getIntExtra("fileTotalSize", 0);
            DebugLog.e("result2", result + "");
        }
    };

    /**
     * @description 强制更新的弹框
     */
    private void showDownloadDialog() {
        // Drops any earlier dialog so a second call does not leave two dialogs stacked.
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
        final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_download, null);
        View view_bottom = mView.findViewById(R.id.view_bottom);

        //设置底部圆角
        int corner = (int) (Utils_Screen.getDensityDpi(this) * 8);
        Drawable bg_top = Utils_Shape.getGradientDrawable(this, Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05),
                0, new float[]{0, 0, 0, 0, corner, corner, corner, corner});
        view_bottom.setBackgroundDrawable(bg_top);
        final LinearLayout ll_progress = (LinearLayout) mView.findViewById(R.id.ll_progress);
        final LinearLayout ll_bottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
        TextView tv_update = (TextView) mView.findViewById(R.id.tv_update);
        TextView tv_update_cancel = (TextView) mView.findViewById(R.id.tv_update_cancel);
        ll_bottom.setVisibility(View.GONE);
        ll_progress.setVisibility(View.VISIBLE);
        // Non-forced: the bottom row shows only the cancel button with the update_hint_4 text.
        // Forced: the whole row is hidden, so the dialog offers no way out.
        if (!forceUpdate) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_update.setVisibility(View.GONE);
            tv_update_cancel.setText(getResources().getString(R.string.update_hint_4));
        } else {
            ll_bottom.setVisibility(View.GONE);
        }

        tv_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownloadDialog != null) {
                    mDownloadDialog.dismiss();
                }
                finish();
            }
        });
        TextView tv_version = (TextView) mView.findViewById(R.id.tv_version);
        TextView tv_desc = (TextView) mView.findViewById(R.id.tv_desc);
        // Version data comes from the shared Common holder; when it is null the layout's own texts
        // stay.
        if (Common.myVersionInfo != null) {
            tv_version.setText("V" + Common.myVersionInfo.getVersion());
            tv_desc.setText(Html.fromHtml(Common.myVersionInfo.getRemark()));
        }
        textMoveLayout = mView.findViewById(R.id.move_group);
        // Track width is the screen width minus 120 density units; for example a 1080 px screen
        // with a density factor of 3 gives 1080 - 360 = 720.
        progressWidth = (int) (Utils_Screen.getScreenWidth(this) - Utils_Screen.getDensityDpi(this) * 120);
        text = new TextView(this);
        text.setTextColor(getResources().getColor(R.color.color_06));
        text.setTextSize(14);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textMoveLayout.addView(text, layoutParams);
        text.layout(0, 20, progressWidth, 80);
        // Pixels the label moves per percent, scaled to 80 % of the track; with a width of 720
        // this is 5.76.
        moveStep = (float) (progressWidth / 100f * 0.8);
        seek_bar = (Download_Progress) mView.findViewById(R.id.seek_bar);
        //禁止手动滑动seekbar
        seek_bar.setTouch(false);
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stops the label before it runs off the right side: with width 720 and factor 3
                // the limit is 720 - 270 = 450, so progress 78 (449) still moves it and 79 (455)
                // freezes it.
                if ((int) (progress * moveStep) >= (progressWidth - Utils_Screen.getDensityDpi(TranslucentActivity.this) * 90)) {
                    maxMoveProgress = true;
                } else {
                    maxMoveProgress = false;
                }
                //设置TextView的位置，到达右侧上限后不再移动
                if (!maxMoveProgress) {
                    text.layout((int) (progress * moveStep), 20, progressWidth, 80);
                }
                text.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        text.setText("0%");
        mDownloadDialog = new CustomDialog(this, R.style.family_dialog_theme, mView, Gravity.CENTER, 4);
        // Neither an outside tap nor the back key closes the dialog; only the cancel button or
        // completion does.
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
    }

    /**
     * @description 更新进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_Update et_update) {
        // Only refresh events carry download progress; other task ids are ignored.
        if (et_update.taskId == ET_Update.TASKID_REFRESH) {
            try {
                int progress = et_update.progress;
                // Only forward movement is applied, so repeated or out-of-order events are skipped
                // and a second 100 does not schedule another exit.
                if (progress > seek_bar.getProgress()) {
                    seek_bar.setProgress(progress);
                    DebugLog.e("progress", progress + "");

                    // Each increase schedules a check one second later, but only the one carrying
                    // 100 closes the dialog, finishes and exits the process.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progress == 100) {
                                mDownloadDialog.dismiss();
                                finish();
                                System.exit(0);
                            }
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The dialog was created in onCreate, so it is non-null here.
        mDownloadDialog.dismiss();
        unregisterReceiver(broadcastReceiver);
    }
}
