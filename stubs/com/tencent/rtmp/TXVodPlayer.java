// Stand-in for the Tencent LiteAV player SDK (not served by any registry): TXVodPlayer, playback handed on to android.media.MediaPlayer.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Map;

/**
 * Plays one video at a time. Events go to the listener as the MediaPlayer reports them:
 * PLAY_EVT_VOD_PLAY_PREPARED when prepared, PLAY_EVT_PLAY_BEGIN when playback starts,
 * PLAY_EVT_RCV_FIRST_I_FRAME when the first picture is drawn, PLAY_EVT_PLAY_END at the end,
 * PLAY_ERR_NET_DISCONNECT on an error.
 */
public class TXVodPlayer {
    private final Context mContext;
    private TXVodPlayConfig mConfig = new TXVodPlayConfig();
    private boolean mAutoPlay = true;
    private TXCloudVideoView mPlayerView;
    private ITXVodPlayListener mListener;

    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    /** Playback wanted: set by startPlay with auto play and by resume, cleared by pause. */
    private boolean mPlayWanted;

    public TXVodPlayer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config == null ? new TXVodPlayConfig() : config;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        if (mPlayerView != null && mPlayerView != playerView) {
            mPlayerView.attachMediaPlayer(null);
        }
        mPlayerView = playerView;
        if (mPlayerView != null && mMediaPlayer != null) {
            mPlayerView.attachMediaPlayer(mMediaPlayer);
        }
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /**
     * Starts loading url (stopping what played before); 0 when started, -1 for an empty or
     * unusable url.
     */
    public int startPlay(String url) {
        stopPlay(false);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mPlayWanted = mAutoPlay;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                mPrepared = true;
                if (mPlayerView != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                    mPlayerView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                }
                sendEvent(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "VOD prepared");
                if (mPlayWanted && mp == mMediaPlayer) {
                    startPlayback();
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    sendEvent(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "render first video frame");
                }
                return false;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mp == mMediaPlayer && mPlayerView != null && width > 0 && height > 0) {
                    mPlayerView.setVideoSize(width, height);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mMediaPlayer) {
                    sendEvent(TXLiveConstants.PLAY_EVT_PLAY_END, "VOD play end");
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer) {
                    mPrepared = false;
                    // Every MediaPlayer error is reported as PLAY_ERR_NET_DISCONNECT, as is a
                    // failure while setting up the data source below, whereas the SDK gives
                    // different error codes by cause.
                    sendEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "play error " + what + "/" + extra);
                }
                // Handled: no completion callback follows.
                return true;
            }
        });
        try {
            // Only the config's headers are read: the cache folder, extension and item limits are
            // never used, so nothing is cached as the SDK's cache settings would do.
            Map<String, String> headers = mConfig.getHeaders();
            if (headers == null || headers.isEmpty()) {
                mediaPlayer.setDataSource(url);
            } else {
                mediaPlayer.setDataSource(mContext, Uri.parse(url), headers);
            }
            if (mPlayerView != null) {
                mPlayerView.attachMediaPlayer(mediaPlayer);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releaseMediaPlayer();
            sendEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, String.valueOf(e.getMessage()));
            return -1;
        }
        return 0;
    }

    private void startPlayback() {
        mMediaPlayer.start();
        sendEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "VOD play begin");
    }

    /**
     * Stops and lets go of the video; clearLastFrame also empties the view.
     */
    public int stopPlay(boolean clearLastFrame) {
        releaseMediaPlayer();
        if (clearLastFrame && mPlayerView != null) {
            mPlayerView.invalidate();
        }
        return 0;
    }

    private void releaseMediaPlayer() {
        MediaPlayer mediaPlayer = mMediaPlayer;
        mMediaPlayer = null;
        mPrepared = false;
        mPlayWanted = false;
        if (mPlayerView != null) {
            mPlayerView.attachMediaPlayer(null);
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException ignored) {
                // released below either way
            }
            mediaPlayer.release();
        }
    }

    public void pause() {
        mPlayWanted = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        if (mMediaPlayer == null) {
            return;
        }
        mPlayWanted = true;
        if (mPrepared && !mMediaPlayer.isPlaying()) {
            startPlayback();
        }
    }

    /**
     * Jumps to the given second.
     */
    public void seek(int time) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(time * 1000);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * This is the only way events reach the listener, and the bundle holds only EVT_MSG; the SDK
     * also calls onNetStatus and sends PLAY_EVT_PLAY_PROGRESS events, which this stub never does.
     */
    private void sendEvent(int event, String message) {
        ITXVodPlayListener listener = mListener;
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, message);
            listener.onPlayEvent(this, event, param);
        }
    }
}
