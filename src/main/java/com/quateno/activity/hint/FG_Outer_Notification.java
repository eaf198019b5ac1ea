/*
 * Shows a top-anchored popup filled with one entry from the "yywtc" config list, picked in turn
 * across showings by a counter kept in shared preferences. The popup closes on the close icon, on
 * a configured timeout, on an upward fling, or whenever it is paused. Each of these goes through
 * refreshAdCache, which records the show count and time at most once per instance. A
 * shared-preference flag marks the popup as showing from view creation until the view is
 * destroyed. The look button opens LaunchActivity with a link type taken from the entry.
 */
package com.quateno.activity.hint;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.DispatchTouchEventListener;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.LaunchActivity;
import com.quateno.bean.op.BN_OuterData;
import com.quateno.ttldx.App;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.briveno.cxdtbz.R;

import java.util.List;

public class FG_Outer_Notification extends FG_Tab implements DispatchTouchEventListener {

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    private String TAG = "FG_Outer_Notification";
    Utils_SharedPreferences adSp;
    BN_OuterData outerData;
    private boolean adCacheRefreshed;

    GestureDetector mDetector;
    private final static float FLIP_DISTANCE = 100.0F;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches reach dispatchTouchEvent only when the host is AC_OuterDialog; in any other host
        // the fling-to-close gesture does nothing.
        if(getActivity() instanceof AC_OuterDialog){
            ((AC_OuterDialog)getActivity()).setDispatchTouchEventListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_outer_notification, container), "");
        // adSp is kept in a field so that onDestroyView can clear the showing flag set here.
        adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        adSp.put(FinalData.AD_OUTER_SHOWING, true);
        initView();
        initData();
        // The window is pinned to the top edge, with a height of 200 times the value from
        // Utils_Screen.getDensityDpi.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.height = (int) (200 * Utils_Screen.getDensityDpi(getActivity()));
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the popup in any way counts as closing it; the count and show time are
        // updated only once per showing.
        closePage();
    }

    /**
     * 关闭
     */
    protected void closePage(){
        // This is the shared exit for the timeout, the fling and pause. The flag in refreshAdCache
        // stops repeated calls from counting one showing twice.
        refreshAdCache();
        finishActivity();
    }


    /**
     * ejectDuration is read as whole seconds; "5" schedules closePage after 5000 ms. A value of 0
     * sets no timer. A missing or non-numeric value throws inside the try, is printed, and also
     * leaves no timer.
     */
    private void initData() {
        String jsonAdInfoString = Utils_Logic.appConfigStatus("yywtc", "ejectDuration");
        try {
            int ejectDuration = Integer.parseInt(jsonAdInfoString);
            if (ejectDuration != 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closePage();
                    }
                }, ejectDuration * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // data is a JSON array of BN_OuterData. Bad JSON leaves the list null, and the views keep
        // their layout defaults.
        String data = Utils_Logic.appConfigStatus("yywtc", "data");
        if(!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<BN_OuterData> outerDatas = null;
            try {
                outerDatas = gson.fromJson(data, new TypeToken<List<BN_OuterData>>() {}.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // This local shadows the adSp field.
            Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
            int pos = adSp.getInt(FinalData.OUTER_SHOW_DATA_POS, 0);
            if(outerDatas != null && !outerDatas.isEmpty()) {
                // The counter picks entries in turn. With 7 stored and three entries, 7 % 3 = 1
                // shows entry 1 and stores 2. The next showings give 2, then 3 % 3 = 0.
                pos = pos%(outerDatas.size());
                outerData = outerDatas.get(pos);
                refreshDataUI(outerData);
            }
            // This runs even when the list is null or empty, so the raw stored value still goes up
            // by one.
            adSp.put(FinalData.OUTER_SHOW_DATA_POS, pos+1);
        }
    }

    protected void refreshDataUI(BN_OuterData outerData) {
        // Loads the picture with app_icon as the placeholder and rounds all corners, passing 5 as
        // the radius argument.
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), outerData.getPic(), mIvTitle, R.drawable.app_icon, 5,  RoundedCornersTransformation.CornerType.ALL);
        mTvTitle.setText(outerData.getTitle());
    }

    private void initView() {
        Drawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_16),getResources().getColor(R.color.color_16), 0.0F, 16.0F);
        mTvLook.setBackgroundDrawable(drawable);
        drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05),getResources().getColor(R.color.color_05), 0.0F, 5.0F);
        mLlContent.setBackgroundDrawable(drawable);
        Utils_Event.onEvent("external_message_show");
        gestureListener();
    }

    @OnClick({R.id.iv_close, R.id.tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                refreshAdCache();
                finishActivity();
                break;
            case R.id.tv_look: //立刻查看
                Utils_Event.onEvent("external_message_view_now_click");
                refreshAdCache();
                // With no entry loaded, nothing is launched and the popup stays open.
                if(outerData != null) {
                    // Link types 2, 3 and 5 pass through unchanged, and any other value is sent as
                    // 5. The popup is not finished here; once LaunchActivity covers it, onPause
                    // closes it with the count already recorded.
                    if(outerData.getLinkType() == 2 || outerData.getLinkType() == 3 || outerData.getLinkType() == 5) {
                        Intent it = new Intent(this.getActivity(), LaunchActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        it.putExtra("linkType", outerData.getLinkType());
                        startActivity(it);
                    } else {
                        Intent it = new Intent(this.getActivity(), LaunchActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        it.putExtra("linkType", 5);
                        startActivity(it);
                    }
                }
                break;
        }
    }

    protected void refreshAdCache() {
        if (adCacheRefreshed) {
            return;
        }
        // The flag is set before the writes, so later calls from the timer, fling, pause or
        // buttons return early. A close tap followed by onPause adds only 1.
        adCacheRefreshed = true;
        Utils_SharedPreferences adSp = new Utils_SharedPreferences(App.getContext(), FinalData.AD_FILE_NAME);
        int notificationCount = adSp.getInt(FinalData.OUTER_NOTIFICATION_COUNT, 0);
        // The show time is stored as epoch milliseconds, next to the incremented count.
        adSp.put(FinalData.OUTER_NOTIFICATION_LAST_SHOW_TIME, System.currentTimeMillis());
        adSp.put(FinalData.OUTER_NOTIFICATION_COUNT, notificationCount+1);
    }

    @Override
    public void onDestroyView() {
        if(adSp != null)
            adSp.put(FinalData.AD_OUTER_SHOWING, false);
        super.onDestroyView();
        if(handler != null){
            // Passing null removes every pending callback and message, including the ejectDuration
            // timer, so closePage cannot run after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void gestureListener() {
        mDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener(){

            @Override
            public boolean onDown(MotionEvent e) {
                Log.e(TAG, "onDown");
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.e(TAG, "onShowPress");
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.e(TAG, "onSingleTapUp");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.e(TAG, "onScroll");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.e(TAG, "onLongPress");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Start Y minus end Y above 100 px means an upward fling: 400 to 250 gives 150 and
                // closes the popup. A downward fling gives a negative value and returns false.
                if(e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    Log.i(TAG, "向上滑...");
                    closePage();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        // This only observes each event; the detector's return value is dropped, so touches are
        // never consumed here.
        if(mDetector != null)
            mDetector.onTouchEvent(ev);
    }

}
