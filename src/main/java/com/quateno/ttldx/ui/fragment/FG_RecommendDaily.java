/*
 * Shows a full-screen dialog that loops a video taken from the "videoBean" argument and offers
 * close, set-wallpaper and set-call-show buttons. Every button pauses and stops the player, logs
 * an analytics event and dismisses the dialog. The two action buttons also post an
 * ET_HomePageDataSpecailLogic event carrying the VideoBean on EventBus. showVideo creates the
 * player, replay loops it, onPause and onResume follow the fragment lifecycle, and onDestroyView
 * releases it.
 */
package com.quateno.ttldx.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.quateno.bean.VideoBean;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.utils.Utils_Event;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;

public class FG_RecommendDaily extends DialogFragment {

    FrameLayout mContent;
    private View view;
    private VideoBean videoBean;
    private TXVodPlayer mPlayer;
    private TXCloudVideoView mTXCloudVideoView;

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not shown as a dialog, so both the dialog
        // and its window are checked before resizing; -1 for width and height is MATCH_PARENT.
        Dialog dialog = getDialog();

        if (dialog != null) {

            Window window = dialog.getWindow();

            if (window != null) {
                // full-screen dialog
                window.setLayout(-1, -1);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, wiring and starting playback run only while view is null, so a later
        // onCreateView on the same instance returns the cached view unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_video_hint, container);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog()
                    .getWindow()
                    .setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_3)));
            getDialog().getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent_3));

            // Together with the key listener below, this leaves the three buttons as the only ways
            // to close the dialog.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);

            // Returning true for KEYCODE_BACK consumes the back key, so it never reaches the
            // dialog's default dismissal; other keys return false and pass through.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

            mContent = view.findViewById(com.qb.adsdk.R.id.content_layout);

            // Playback is stopped before dismiss so audio does not continue while the dialog
            // closes.
            view.findViewById(R.id.dialog_video_close).setOnClickListener(v -> {
                mPlayer.pause();
                mPlayer.stopPlay(true);
                Utils_Event.onEvent("recommended_daily_close");
                dismiss();
            });
            view.findViewById(R.id.dialog_video_wall).setOnClickListener(v -> {
                Utils_Event.onEvent("recommended_daily_wallpaper_click");
                mPlayer.pause();
                mPlayer.stopPlay(true);
                // The receiver gets the same VideoBean that was played, so the wallpaper or
                // call-show task acts on that video.
                ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SET_WALLPAGER);
                et.mVideoBean =videoBean;
                EventBus.getDefault().post(et);
                dismiss();
            });
            view.findViewById(R.id.dialog_video_call).setOnClickListener(v -> {
                Utils_Event.onEvent("recommended_daily_ldx_click");
                mPlayer.pause();
                mPlayer.stopPlay(true);
                ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SET_CALL_SHOW);
                et.mVideoBean =videoBean;
                EventBus.getDefault().post(et);
                dismiss();
            });
            // showVideo reads videoBean's URL, so the argument must be unpacked before it is
            // called; without a bundle videoBean stays null.
            Bundle bundle = getArguments();
            if(bundle!=null){
                videoBean = (VideoBean)  bundle.getSerializable("videoBean");
            }
            showVideo();
        }

        return view;
    }

    private void showVideo() {
            // Clears any earlier video view from the container so only the new render view is
            // attached.
            mContent.removeAllViews();
            mTXCloudVideoView =new TXCloudVideoView(getActivity());
            mTXCloudVideoView.setRenderMode(0);
            mTXCloudVideoView.setRenderRotation(0);
            mPlayer = new TXVodPlayer(getActivity());
            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            mPlayer.setConfig(mPlayConfig);
            // With autoplay on, startPlay below begins playback as soon as the stream loads, with
            // no separate resume call.
            mPlayer.setAutoPlay(true);
            mPlayer.setPlayerView(mTXCloudVideoView);
            mPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    //循环播放
                    if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {

                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        // Reaching the end of the stream restarts it, which makes the video loop
                        // for as long as the dialog stays open.
                        replay();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {
                }
            });
            mContent.addView(mTXCloudVideoView);
            mPlayer.startPlay(videoBean.getVideoUrl());
            Utils_Event.onEvent("recommended_daily_view");
    }

    /**
     * Seeks to the start and resumes. The null check matters because onDestroyView sets mPlayer to
     * null.
     */
    private void replay() {
        if(mPlayer!=null){
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from the player are printed and swallowed, so a player failure does not break
        // the fragment's lifecycle callbacks.
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    public void onDestroyView() {
        if (mPlayer != null) {
            // Detaching the listener after stopping means no later end event can call replay on a
            // released player.
            mPlayer.stopPlay(false);
            mPlayer.setVodListener(null);
        }
        mPlayer = null;
        super.onDestroyView();
    }
}
