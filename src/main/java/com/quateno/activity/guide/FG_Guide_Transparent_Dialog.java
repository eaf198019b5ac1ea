/*
 * A full-screen dialog that overlays one step of the new-user guide; its type, 1 or 2, comes from
 * the arguments. Type 1 sits at the top and shows an image; tapping it posts a "show more dialog"
 * event and closes the dialog. Type 2 watches vertical swipes: a swipe up posts a "show next item"
 * event and closes, a swipe down is swallowed, and a plain tap just closes. When shown, the dialog
 * marks its guide as seen in the USER_INFO preferences. When dismissed, it logs an analytics event
 * while buttonClick is false.
 */
package com.quateno.activity.guide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_Dialog_Base;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.utils.Utils_Event;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 仅用于新手透明引导。
 */
public class FG_Guide_Transparent_Dialog extends FG_Dialog_Base {
    /**
     * Read from the arguments in dialogView. 1 and 2 are the only handled values; any other value
     * leaves the dialog without content.
     */
    protected int guideType;
    protected boolean buttonClick = false;
    // 计算滑动位置
    protected float mPosX;
    protected float mPosY;
    protected float mCurPosX;
    protected float mCurPosY;

    /**
     * The "guideType" key must match the one read in dialogView.
     */
    public static Bundle createBundle(int guideType) {
        Bundle bundle = new Bundle();
        bundle.putInt("guideType", guideType);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transport = true;
        // A full-screen, no-title theme so the overlay covers the whole screen, status bar
        // included.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The full-screen size is applied again once the dialog is started, so the overlay
            // still fills the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // 隐藏电池图标。
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Any type other than 1, including the default 0, is centered.
        if (guideType == 1) { // 并置于顶端。
            lp.gravity = Gravity.TOP;
        } else {
            lp.gravity = Gravity.CENTER;
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The guide is marked as seen when it appears, not when it closes, so it counts as
                // shown even if the user never dismisses it. Other types write nothing.
                if (guideType == 1) {
                    Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                    userSp.put(FinalData.GUIDE_TRANSPARENT_1, true);
                } else if (guideType == 2) {
                    Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                    userSp.put(FinalData.GUIDE_TRANSPARENT_2, true);
                }
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The event is logged before the base dismissal runs.
        if (!buttonClick) {
            Utils_Event.onEvent(getActivity(), "home0_new_button_no_set_show");
        }
        super.onDismiss(dialog);
    }

    @Override
    protected View dialogView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, guideType stays 0, nothing is inflated, and null is returned.
            guideType = bundle.getInt("guideType");
        }
        View v = null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (guideType == 1) {
            v = inflater.inflate(R.layout.dialog_guide_transparent_hint_1, null);
            ImageView iv_guide = v.findViewById(R.id.iv_guide);
            LinearLayout rl_root = v.findViewById(R.id.rl_root);
            iv_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_SHOW_MORE_DIALOG));
                    dismissAllowingStateLoss();
                }
            });

        } else if (guideType == 2) {
            v = inflater.inflate(R.layout.dialog_guide_transparent_hint_2, null);
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int ea = event.getAction();
                    switch (ea) {
                        case MotionEvent.ACTION_DOWN:
                            mPosX = event.getX();
                            mPosY = event.getY();
                            // Current is reset to the start point, so a tap with no move has a
                            // vertical delta of 0 and is treated as a tap.
                            mCurPosX = mPosX;
                            mCurPosY = mPosY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mCurPosX = event.getX();
                            mCurPosY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            // Only the vertical delta counts, and it must exceed 25 pixels. For
                            // example, down at y=600 and up at y=500 gives -100, a swipe up that
                            // collapses the guide. Up at y=590 gives -10, which falls through as a
                            // tap, and the click listener then dismisses the dialog.
                            if (mCurPosY - mPosY > 0
                                    && (Math.abs(mCurPosY - mPosY) > 25)) {
                                return true;
                            } else if (mCurPosY - mPosY < 0
                                    && (Math.abs(mCurPosY - mPosY) > 25)) {
                                // 向上滑动时收起引导
                                collapse();
                                return true;
                            }
                            break;
                    }

                    // Swipes are consumed above; other events are passed on so the click listener
                    // below gets taps on this view.
                    return false;
                }
            });

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap dismisses the dialog without posting any event.
                    dismissAllowingStateLoss();
                }
            });
        }
        return v;
    }

    private void collapse() {
        // The event is posted before dismissing, so the listener learns of the swipe even though
        // the dialog is closing.
        EventBus.getDefault().post(new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_SHOW_NEXT_ITEM));
        dismissAllowingStateLoss();
    }

}
