/*
 * Shows a full-screen waiting dialog that cannot be cancelled, runs a countdown while a native
 * express ad loads into its container, and reports when the countdown ends. onCreateDialog
 * inflates the layout and sets up the window. onActivityCreated then picks title and description
 * text by function type, starts the loading animation, requests the ad and starts the timer. When
 * the timer finishes, it posts an OnAdCountDownFinishEvent carrying the ad position and task id
 * from the arguments, then dismisses the dialog. onDestroy cancels the timer and releases any
 * loaded ad.
 */
package com.quateno.ttldx.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.Utils_Pix;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.activity.AC_Main;
import com.quateno.ttldx.ad.SimpleNativeExpressAdListener;
import com.quateno.ttldx.event.OnAdCountDownFinishEvent;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.qb.adsdk.AdSdk;
import com.briveno.cxdtbz.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告显示等待窗口
 */
public class AdCountDownDialogFragment extends DialogFragment {
    public static final String TAG = "AdCountDownDialogFragment";

    /**
     * Argument keys. The function type chooses both the text shown and the ad unit. The ad
     * position and task id are read back only when the countdown finishes.
     */
    private static final String ARG_AD_POSITION = "arg_ad_position";
    private static final String PAGE_TASK_ID = "PAGE_TASK_ID";
    private static final String ARG_FUN_TYPE = "ARG_FUN_TYPE";
    /**
     * Function type values. Only 0, 1 and 2 set title and description text. For the ad unit, any
     * value other than 0 or 1 is handled like 2.
     */
    public static final int ARG_FUN_TYPE_RING = 0;
    public static final int ARG_FUN_TYPE_WALLPAGER = 1;
    public static final int ARG_FUN_TYPE_SHOW = 2;

    private ViewGroup mAdContainer;
    private AdSdk.NativeExpressAd mNativeExpressAd;

    private CountDownTimer mCountDownTimer;
    private TextView mTvCountDown;

    protected ImageView iv_loading_anim;
    protected ImageView iv_loading;
    protected AnimationDrawable mLoadingAnimationDrawable;

    protected TextView tv_down_title, tv_down_desc, tv_num;

    private int funType;

    /**
     * Stores all three values. The two-argument overload below leaves out the task id, so onFinish
     * then reads the default of 0.
     */
    public static AdCountDownDialogFragment newInstance(int type, int task, int funType) {
        Bundle args = new Bundle();
        AdCountDownDialogFragment fragment = new AdCountDownDialogFragment();
        args.putInt(ARG_FUN_TYPE, funType);
        args.putInt(ARG_AD_POSITION, type);
        args.putInt(PAGE_TASK_ID, task);
        fragment.setArguments(args);
        return fragment;
    }

    public static AdCountDownDialogFragment newInstance(int type, int funType) {
        Bundle args = new Bundle();
        AdCountDownDialogFragment fragment = new AdCountDownDialogFragment();
        args.putInt(ARG_AD_POSITION, type);
        args.putInt(ARG_FUN_TYPE, funType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_ad_count_down, null);
        mAdContainer = contentView.findViewById(R.id.frame_ad_container);
        mTvCountDown = contentView.findViewById(R.id.tv_count_down);
        iv_loading = contentView.findViewById(R.id.iv_loading);
        iv_loading_anim = contentView.findViewById(R.id.iv_loading_anim);

        tv_down_title = contentView.findViewById(R.id.tv_down_title);
        tv_down_desc = contentView.findViewById(R.id.tv_down_desc);
        tv_num = contentView.findViewById(R.id.tv_num);

        Drawable bg = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.color_05),
                1, 18);
        tv_num.setBackgroundDrawable(bg);

        // Starts at "3" to match the first tick of the 4000 ms timer, where 3999 / 1000 gives 3.
        tv_num.setText("3");

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Neither outside touches nor back presses cancel the dialog. In this class, the timer's
        // onFinish is what dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Returning true for a back-key down event consumes it. Every other key event returns
        // false and is handled as usual.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields 2, the show type. If there are no arguments at all, the field
            // keeps its default of 0 and the ring text is used.
            funType = bundle.getInt(ARG_FUN_TYPE, 2);
        }

        if (funType == ARG_FUN_TYPE_SHOW) {
            // The text comes from app config under the "copy" group, with keys chosen by function
            // type.
            String title = Utils_Logic.appConfigStatus("copy", "video_1");
            String desc = Utils_Logic.appConfigStatus("copy", "video_2");
            tv_down_title.setText(title);
            tv_down_desc.setText(desc);

            Utils_Event.onEvent("home0_set_ldx_show_countdown");
            // The show countdown event is recorded with a second tag that depends on the host
            // activity: home for AC_Main, category for anything else.
            if (getActivity() instanceof AC_Main) {
                //首页
                Utils_Event.onEventSelf("recommand_set_ldx_countdown");
            } else {
                //分类页
                Utils_Event.onEventSelf("category_set_ldx_countdown");
            }
        } else if (funType == ARG_FUN_TYPE_WALLPAGER) {
            // Only the wallpaper type replaces the hint image.
            iv_loading.setImageResource(R.drawable.icon_wallpager_download_hint);

            String title = Utils_Logic.appConfigStatus("copy", "wallpaper_1");
            String desc = Utils_Logic.appConfigStatus("copy", "wallpaper_2");
            tv_down_title.setText(title);
            tv_down_desc.setText(desc);

        } else if (funType == ARG_FUN_TYPE_RING) {
            String title = Utils_Logic.appConfigStatus("copy", "ring_1");
            String desc = Utils_Logic.appConfigStatus("copy", "ring_2");
            tv_down_title.setText(title);
            tv_down_desc.setText(desc);
        }

        // The animation view's drawable must be an AnimationDrawable; any other drawable makes
        // this cast throw ClassCastException.
        mLoadingAnimationDrawable = (AnimationDrawable) iv_loading_anim.getDrawable();
        mLoadingAnimationDrawable.start();
        loadNativeExpressAd();
        // With 4000 ms in total and a 1000 ms interval, integer division turns the ticks into
        // whole seconds: 3999 / 1000 = 3, then 2, 1, and 999 / 1000 = 0 if a final tick fires
        // before onFinish.
        mCountDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown text and the number badge always show the same whole-second value.
                mTvCountDown.setText(millisUntilFinished / 1000 + "");
                tv_num.setText(millisUntilFinished / 1000 + "");

            }

            @Override
            public void onFinish() {
                SoutUtils.out("倒计时结束");
                int index = 0;
                int taskId = 0;
                // Both values fall back to 0 when the arguments or their keys are absent.
                if (getArguments() != null) {
                    index = getArguments().getInt(ARG_AD_POSITION, 0);
                    taskId = getArguments().getInt(PAGE_TASK_ID, 0);
                }

                if (mLoadingAnimationDrawable != null) {
                    mLoadingAnimationDrawable.stop();
                }

                // Subscribers on the default EventBus receive the position and task id. The event
                // is posted before the dialog is dismissed.
                OnAdCountDownFinishEvent et = new OnAdCountDownFinishEvent(index);
                et.taskId = taskId;
                EventBus.getDefault().post(et);

                // dismissAllowingStateLoss avoids the state-loss error after onSaveInstanceState.
                // Any other exception is printed rather than thrown out of the timer callback.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mCountDownTimer.start();
    }

    private void loadNativeExpressAd() {
        float size = UIUtil.getScreenWidth(getActivity());
        float widthPadding = Utils_Pix.dip2px(getActivity(), 30);
        // The ad width is the screen width minus 30 dp on each side, converted to dp. For example,
        // a 1080 px screen at density 3 gives 1080 - 2 * 90 = 900 px, which is 300 dp.
        float expressWidth = Utils_Pix.px2dip(getActivity(), size - 2 * widthPadding);
        AdSdk.getInstance()
                .loadNativeExpressAd(getActivity(), fetchUnitId(funType), expressWidth, 1,
                        new SimpleNativeExpressAdListener() {
                            @Override
                            public void onAdLoad(List<AdSdk.NativeExpressAd> nativeExpressAdList) {
                                Log.d(TAG, "NativeExpressAd onAdLoad");
                                // Only the first ad in the list is used, and it is rendered into
                                // the frame container.
                                mNativeExpressAd = nativeExpressAdList.get(0);
                                mNativeExpressAd.render(mAdContainer);
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the timer here stops onFinish from posting the event or dismissing after the
        // fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Releases the ad so its resources are not held after the dialog is gone.
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;

        }
    }

    /**
     * Type 0 and type 1 each map to their own constant. Every other value, including 2, gets the
     * third constant.
     */
    public String fetchUnitId(final int type) {
        if (type == 0) {
            return FinalData.l702;
        } else if (type == 1) {
            return FinalData.l102;
        } else {
            return FinalData.l502;
        }
    }
}
