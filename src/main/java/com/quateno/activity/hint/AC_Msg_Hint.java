/*
 * Shows a title-less, dialog-styled activity whose texts and visible views depend on which
 * Utils_Media device check matches first. Its close and confirm buttons both end it, and each
 * first posts an ET_PermissionSpecialLogic event on the default EventBus. On the isVivo path the
 * int "pos" extra and the Android version choose a sound resource and a toast. On every other path
 * the buttons show one fixed toast and post the accessibility-forward event. Transition animations
 * are switched off on create, start and pause.
 */
package com.quateno.activity.hint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.bean.eventtypes.ET_PermissionSpecialLogic;
import com.quateno.customview.PermissionToastUtil;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.quateno.utils.Utils_Media;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AC_Msg_Hint extends Activity implements View.OnClickListener{

    protected int pos;

    /**
     * NEW_TASK lets a non-activity context start this activity. CLEAR_TASK clears the task it
     * lands in first, so it opens there alone.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AC_Msg_Hint.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.dialog_msg_hint);
        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra leaves pos at 0, and onClick handles 0 in its final else branch.
            pos = intent.getIntExtra("pos", 0);
        }
        initView();
        // Zero resource ids suppress the open animation. The same call in onStart and onPause
        // keeps the later transitions silent too.
        overridePendingTransition(0, 0);
    }

    /**
     * Only the first matching device check changes anything. With no match, the layout's own texts
     * and visibility stay as they are.
     */
    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content_1 = findViewById(R.id.tv_content_1);
        TextView tv_content_2 = findViewById(R.id.tv_content_2);
        ImageView iv_icon = findViewById(R.id.iv_icon);
        LinearLayout ll_root = findViewById(R.id.ll_root);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_sure = findViewById(R.id.tv_sure);

        tv_sure.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_corner_22));

        iv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        Drawable rootBg = Utils_Shape.getGradientDrawable(this, Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 0.0F, 5.0F);
        ll_root.setBackgroundDrawable(rootBg);

        if(Utils_Media.isHuawei()) {
            tv_content_1.setText(getResources().getString(R.string.hint_msg_10));
            if(Utils_Logic.isHomoOs()) {
                // When Utils_Logic.isHomoOs() is true, hint_msg_111 is prefixed to the same
                // app-name-formatted text that the else branch uses.
                tv_content_2.setText(getResources().getString(R.string.hint_msg_111)+getResources().getString(R.string.hint_msg_11, getResources().getString(R.string.app_name)));
            } else {
                tv_content_2.setText(getResources().getString(R.string.hint_msg_11, getResources().getString(R.string.app_name)));
            }
            tv_content_2.setTextColor(getResources().getColor(R.color.color_21));
            iv_icon.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
        } else if(Utils_Media.isXiaomi()) {
            tv_content_2.setText(getResources().getString(R.string.hint_msg_11, getResources().getString(R.string.app_name)));
        } else if(Utils_Media.isOppo()) {
            tv_title.setVisibility(View.VISIBLE);
            tv_content_1.setText(getResources().getString(R.string.hint_msg_10));
            tv_content_2.setText(getResources().getString(R.string.hint_msg_11, getResources().getString(R.string.app_name)));
            tv_content_2.setTextColor(getResources().getColor(R.color.color_21));
        } else if(Utils_Media.isVivo()) {
            tv_content_2.setText(getResources().getString(R.string.hint_msg_11, getResources().getString(R.string.app_name)));
            Utils_Event.onEvent("vivo_open_access_view");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Both ids run the same path and finish afterwards; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close || i == R.id.tv_sure) {
            if (Utils_Media.isVivo()) {
                // The event is posted only after resRaw has been set below.
                ET_PermissionSpecialLogic et = new ET_PermissionSpecialLogic(ET_PermissionSpecialLogic.TASKID_PLAY_SOUND);
                Utils_Event.onEvent("vivo_open_access_shut");
                // pos 1 plays the top-right sound and shows hint_msg_3. pos 2 plays the list sound
                // and shows hint_msg_4 with the app name highlighted. pos 3 and 4 share the
                // lock-and-back sound and show hint_msg_5 with hint_msg_6 highlighted.
                if (pos == 1) {
                    et.resRaw = R.raw.vivo_top_right_turn_click;
                    PermissionToastUtil.showTxt(getResources().getString(R.string.hint_msg_3), true);
                } else if (pos == 2) {
                    et.resRaw = R.raw.vivo_list_obj_click;
                    List<String> highs = new ArrayList<>();
                    highs.add(getResources().getString(R.string.app_name));
                    PermissionToastUtil.showTxt(getResources().getString(R.string.hint_msg_4, getResources().getString(R.string.app_name)), false, highs);
                } else if (pos == 3 || pos == 4) {
                    et.resRaw = R.raw.vivo_lock_and_back_click;
                    List<String> highs = new ArrayList<>();
                    highs.add(getResources().getString(R.string.hint_msg_6));
                    PermissionToastUtil.showTxt(getResources().getString(R.string.hint_msg_5), false, highs);
                } else {
                    // Any other pos, including the default 0, is decided by API level: 30 or
                    // higher repeats the pos 2 case, and below 30 repeats the pos 1 case. For
                    // example, pos 0 on API 29 gives vivo_top_right_turn_click and hint_msg_3.
                    if (Build.VERSION.SDK_INT >= 30) {
                        et.resRaw = R.raw.vivo_list_obj_click;
                        List<String> highs = new ArrayList<>();
                        highs.add(getResources().getString(R.string.app_name));
                        PermissionToastUtil.showTxt(getResources().getString(R.string.hint_msg_4, getResources().getString(R.string.app_name)), false, highs);
                    } else {
                        et.resRaw = R.raw.vivo_top_right_turn_click;
                        PermissionToastUtil.showTxt(getResources().getString(R.string.hint_msg_3), true);
                    }
                }
                EventBus.getDefault().post(et);
            } else {
                // Here the toast shows hint_msg_7 with hint_msg_8 highlighted, both formatted with
                // the app name, before the forward event is posted.
                List<String> highlight = new ArrayList<>();
                highlight.add(getResources().getString(R.string.hint_msg_8, getResources().getString(R.string.app_name)));
                PermissionToastUtil.showTxt(getResources().getString(R.string.hint_msg_7, getResources().getString(R.string.app_name)), false, highlight);
                openAccessiblityHint();
            }
            finish();
        }
    }

    /**
     * Posts the TASKID_ACCESSIBILTY_FORWARD event and logs the button event with the application
     * context. It is protected, so a subclass can replace this step.
     */
    protected void openAccessiblityHint() {
        EventBus.getDefault().post(new ET_PermissionSpecialLogic(ET_PermissionSpecialLogic.TASKID_ACCESSIBILTY_FORWARD));
        Utils_Event.onEvent(SApplication.getContext(), "auxiliarytool_page_button_ok");
    }

}
