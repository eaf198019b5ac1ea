// Stand-in for the Tencent LiteAV player SDK (not served by any registry): TXCloudVideoView, the view a TXVodPlayer draws into (a SurfaceView inside).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXLiveConstants;

/**
 * Shows the picture of the player attached to it. Render mode 0 fills the view (cropping),
 * 1 fits the whole picture in; rotation turns the picture by 0/90/180/270 degrees.
 */
public class TXCloudVideoView extends FrameLayout {
    private final SurfaceView mSurfaceView;
    private MediaPlayer mMediaPlayer;
    private boolean mSurfaceReady;
    private int mRenderMode = TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN;
    private int mRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
    private int mVideoWidth;
    private int mVideoHeight;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
        requestLayout();
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
        mSurfaceView.setRotation(rotation);
        requestLayout();
    }

    /**
     * Called by TXVodPlayer: the picture of this media player goes to this view (null detaches).
     */
    public void attachMediaPlayer(MediaPlayer mediaPlayer) {
        // attachMediaPlayer and setVideoSize exist only in this stub, as the link between
        // TXVodPlayer and this view; the SDK's TXCloudVideoView has no public methods that take a
        // MediaPlayer.
        if (mMediaPlayer != null && mMediaPlayer != mediaPlayer) {
            try {
                mMediaPlayer.setDisplay(null);
            } catch (IllegalStateException ignored) {
                // already released
            }
        }
        mMediaPlayer = mediaPlayer;
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (mediaPlayer != null && mSurfaceReady) {
            mediaPlayer.setDisplay(mSurfaceView.getHolder());
        }
    }

    /**
     * Called by TXVodPlayer when the picture size is known.
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        boolean sideways = mRenderRotation == 90 || mRenderRotation == 270;
        float videoWidth = sideways ? mVideoHeight : mVideoWidth;
        float videoHeight = sideways ? mVideoWidth : mVideoHeight;
        float scaleX = viewWidth / videoWidth;
        float scaleY = viewHeight / videoHeight;
        float scale = mRenderMode == TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        // The surface is sized before rotation, so a sideways picture swaps its sides back.
        int surfaceWidth = Math.round((sideways ? videoHeight : videoWidth) * scale);
        int surfaceHeight = Math.round((sideways ? videoWidth : videoHeight) * scale);
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(surfaceWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(surfaceHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childWidth = mSurfaceView.getMeasuredWidth();
        int childHeight = mSurfaceView.getMeasuredHeight();
        int childLeft = (width - childWidth) / 2;
        int childTop = (height - childHeight) / 2;
        mSurfaceView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mSurfaceView) {
                // Other children keep the FrameLayout placement.
                super.onLayout(changed, left, top, right, bottom);
                mSurfaceView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                break;
            }
        }
    }
}
