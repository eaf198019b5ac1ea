/*
 * Load-more footer for a RecyclerView that switches between four exclusive states: hidden,
 * loading, error and end-of-list. setStatus stores the state and change() applies the matching
 * visibility to the loading, error and end views. Entering LOADING posts a delayed handler
 * message, and the footer falls back to GONE if no other state arrives within 15 seconds. Every
 * other state removes that pending message. Clicks on the error view go to the retry listener, and
 * clicks on the feedback button go to the footer-click listener.
 */
package com.common.android.library_common.util_common.recycleview.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.shape.Utils_Shape;

public class Wallpager_LoadMoreFooterView extends FrameLayout {

    /**
     * The `what` code for the loading-timeout message handled by mHandler.
     */
    private static final int MSG_INIT = 152;
    private Status mStatus;
    private View mLoadingView;
    private View mErrorView;
    private View mTheEndView;

    /**
     * The two alternative end-of-list layouts, toggled by setEndViewUI.
     */
    LinearLayout ll_wall_end;
    TextView ll_normal_end;

    private OnRetryListener mOnRetryListener;

    private OnFootClickListener mOnFootClickListener;

    public interface OnFootClickListener {
        void onFooterClick(View v);
    }

    public interface OnRetryListener {
        void onRetry(Wallpager_LoadMoreFooterView footerView);
    }

    public Wallpager_LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public Wallpager_LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wallpager_LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated layout directly to this FrameLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_wallpager_load_more_footer_view, this, true);
        ll_normal_end = (TextView) findViewById(R.id.ll_normal_end);
        ll_wall_end = (LinearLayout) findViewById(R.id.ll_wall_end);

        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mTheEndView = findViewById(R.id.theEndView);

        TextView tv_to_feedback = (TextView) findViewById(R.id.tv_to_feedback);
        Drawable feedbackBg = Utils_Shape.getGradientDrawable(context,
                Utils_Shape.ShapeType.RECTANGLE,
                context.getResources().getColor(R.color.color_06),
                context.getResources().getColor(R.color.color_06),
                0, 5);
        tv_to_feedback.setBackgroundDrawable(feedbackBg);
        // The listener fields are read when a click happens, so a listener set after construction
        // still takes effect.
        tv_to_feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFootClickListener != null) {
                    mOnFootClickListener.onFooterClick(v);
                }
            }
        });
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry(Wallpager_LoadMoreFooterView.this);
                }
            }
        });

        // mHandler is a field initializer, so it already exists here when change() runs for the
        // initial GONE state.
        setStatus(Status.GONE);
    }

    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        mOnFootClickListener = onFootClickListener;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        change();
    }

    /**
     * Only chooses which end layout mTheEndView shows; the THE_END status still decides whether
     * the end view is visible at all.
     */
    public void setEndViewUI(boolean isWall) {
        if (isWall) {
            ll_normal_end.setVisibility(GONE);
            ll_wall_end.setVisibility(VISIBLE);
        } else {
            ll_normal_end.setVisibility(VISIBLE);
            ll_wall_end.setVisibility(GONE);
        }
    }

    /**
     * Returns true for GONE and ERROR, so a retry is allowed after a failure. It returns false
     * while LOADING or at THE_END, which blocks duplicate or pointless requests.
     */
    public boolean canLoadMore() {
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }

    private void change() {
        switch (mStatus) {
            case GONE:
                // Cancels any pending loading timeout, so a state reached earlier is not
                // overwritten later by the timeout.
                mHandler.removeMessages(MSG_INIT);
                mLoadingView.setVisibility(GONE);
                mErrorView.setVisibility(GONE);
                mTheEndView.setVisibility(View.GONE);
                break;
            case LOADING: {
                // Marks that a load is in progress; the timeout handler acts only while this is
                // true.
                loading = true;
                // hide the loading footer again if loading hasn't finished within 15 seconds
                mHandler.sendEmptyMessageDelayed(MSG_INIT, 15000);
                mLoadingView.setVisibility(VISIBLE);
                mErrorView.setVisibility(GONE);
                mTheEndView.setVisibility(View.GONE);
                break;
            }
            case ERROR:
                mHandler.removeMessages(MSG_INIT);
                mLoadingView.setVisibility(GONE);
                mErrorView.setVisibility(VISIBLE);
                mTheEndView.setVisibility(GONE);
                break;
            case THE_END:
                mHandler.removeMessages(MSG_INIT);
                mLoadingView.setVisibility(GONE);
                mErrorView.setVisibility(GONE);
                mTheEndView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    protected boolean loading = false;
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * view, normally the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Resets to GONE only if the timeout fires while loading is set. For example, a
            // LOADING entered at t=0 and still unchanged at t=15000 ms hides the footer and clears
            // the flag.
            if (msg.what == MSG_INIT && loading) {
                Wallpager_LoadMoreFooterView.this.setStatus(Status.GONE);
                Wallpager_LoadMoreFooterView.this.loading = false;
            }

        }
    };

}
