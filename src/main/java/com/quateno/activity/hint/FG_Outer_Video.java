/*
 * Shows a popup that plays the video from the "videoBean" argument with TXVodPlayer in a loop,
 * with the cover image shown until the first frame arrives. A play icon shows while playback is
 * paused; tapping the video pauses it, and tapping the icon resumes. The close and inner buttons
 * both record the show count and time in shared preferences before finishing. The inner button
 * also opens LaunchActivity with the same VideoBean. A shared-preference flag marks the popup as
 * showing from view creation until the view is destroyed.
 */
package com.quateno.activity.hint;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.LaunchActivity;
import com.quateno.bean.VideoBean;
import com.quateno.ttldx.App;
import com.quateno.utils.Utils_Event;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.briveno.cxdtbz.R;

public class FG_Outer_Video extends FG_Tab {

    @BindView(R.id.videoview)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_inner)
    TextView tv_inner;
    private TXVodPlayer mPlayer;
    private VideoBean videoBean;
    Utils_SharedPreferences adSp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_outer_video, container), "");
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The bean is read as a Serializable stored under "videoBean".
            videoBean = (VideoBean)bundle.getSerializable("videoBean");
        }
        adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        adSp.put(FinalData.AD_OUTER_SHOWING, true);
        // initView runs before showVideo so the cover image is in place before playback can hide
        // it.
        initView();
        showVideo();
        return view;
    }

    private void initView() {
        Drawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_16),getResources().getColor(R.color.color_16), 0.0F, 20.0F);
        tv_inner.setBackgroundDrawable(drawable);
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), videoBean.getCoverUrl(), iv_bg, R.drawable.icon_wallpager_default);
        Utils_Event.onEvent("external_recommended_daily_show");
    }

    private void showVideo() {
        mTXCloudVideoView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mTXCloudVideoView.setRenderRotation(0);
        mPlayer = new TXVodPlayer(getActivity());
        TXVodPlayConfig tXVodPlayConfig = new TXVodPlayConfig();
        mPlayer.setConfig(tXVodPlayConfig);
        // With auto-play off, startPlay loads the video without playing it, which is why the play
        // icon is shown right after. Playback starts only when resume() is called.
        mPlayer.setAutoPlay(false);
        mPlayer.setPlayerView(mTXCloudVideoView);
        mPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                switch (event){
                    case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                        // The first I-frame means video is on screen, so the cover image is
                        // removed.
                        iv_bg.setVisibility(View.GONE);
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        // Reaching the end loops playback back to the start.
                        replay();
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
        mPlayer.startPlay(videoBean.getVideoUrl());
        iv_play.setVisibility(View.VISIBLE);
        Utils_Event.onEvent("recommended_daily_view");
    }

    private void replay() {
        if (mPlayer != null){
            // The null check covers a play event that arrives after onDestroyView has cleared
            // mPlayer.
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing shows the play icon again so the user can resume; any exception is printed and
        // ignored.
        try {
            if (mPlayer != null){
                mPlayer.pause();
                if (iv_play != null) {
                    iv_play.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if(adSp != null)
            adSp.put(FinalData.AD_OUTER_SHOWING, false);
        if (mPlayer != null){
            // Stopping playback and detaching the listener keeps play events from reaching
            // destroyed views. mPlayer is then nulled, so the null checks elsewhere skip it.
            mPlayer.stopPlay(false);
            mPlayer.setVodListener(null);
        }
        mPlayer = null;
        super.onDestroyView();
    }

    @OnClick({R.id.iv_close, R.id.tv_inner, R.id.videoview, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                if(mPlayer != null) {
                    mPlayer.resume();
                    iv_play.setVisibility(View.GONE);
                }
                break;
            case R.id.videoview:
                if(mPlayer != null) {
                    mPlayer.pause();
                    iv_play.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_close:
                Utils_Event.onEvent("external_recommended_daily_close");
                refreshAdCache();
                finishActivity();
                break;
            case R.id.tv_inner:
                Utils_Event.onEvent("external_recommended_daily_ldx_click");
                refreshAdCache();
                // videoBean is passed on to LaunchActivity before this popup finishes.
                Intent it = new Intent(this.getActivity(), LaunchActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.putExtra("videoBean", videoBean);
                startActivity(it);
                finishActivity();
                break;
        }
    }

    /**
     * No flag guards this method, so each call adds one. Only the close and inner buttons call it,
     * each just before finishing.
     */
    protected void refreshAdCache() {
        Utils_SharedPreferences adSp = new Utils_SharedPreferences(App.getContext(), FinalData.AD_FILE_NAME);
        int videoCount = adSp.getInt(FinalData.OUTER_VIDEO_COUNT, 0);
        adSp.put(FinalData.OUTER_VIDEO_LAST_SHOW_TIME, System.currentTimeMillis());
        adSp.put(FinalData.OUTER_VIDEO_COUNT, videoCount+1);
    }
}
