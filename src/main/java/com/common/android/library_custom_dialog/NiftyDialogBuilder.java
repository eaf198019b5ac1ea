/*
 * Builds a dialog's whole view tree in code: a rounded panel holding a title row, divider,
 * message, custom area and button row. Each part stays hidden until a setter gives it content. The
 * with and set methods change those views and return this for chaining, and show animates the
 * panel in when a duration was set. getInstance keeps one shared dialog and builds a new one
 * whenever a different context is passed, so settings from an earlier use with the same context
 * carry over unless set again.
 */
package com.common.android.library_custom_dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One dialog per context, set up with fluent calls: an icon and title row, a divider, a message,
 * a custom view and up to two buttons. Parts without content stay hidden.
 */
public class NiftyDialogBuilder extends CustomDialog {

    /**
     * The shared dialog and the context it was built with; getInstance compares contexts by
     * identity.
     */
    private static NiftyDialogBuilder instance;
    private static Context tmpContext;

    private final LinearLayout mParentPanel;
    private final LinearLayout mTopPanel;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final View mDivider;
    private final TextView mMessage;
    private final FrameLayout mCustomPanel;
    private final LinearLayout mButtonPanel;
    private final Button mButton1;
    private final Button mButton2;
    private final GradientDrawable mBackground;
    /**
     * -1 means no entrance animation; show animates only for values above 0.
     */
    private int mDuration = -1;

    public NiftyDialogBuilder(Context context) {
        super(context);
        // Every dp size goes through dp(), e.g. 16dp at density 3 is 48 px.
        int pad = dp(context, 16);
        mBackground = new GradientDrawable();
        mBackground.setColor(Color.WHITE);
        mBackground.setCornerRadius(dp(context, 6));

        mParentPanel = new LinearLayout(context);
        mParentPanel.setOrientation(LinearLayout.VERTICAL);
        mParentPanel.setBackground(mBackground);

        mTopPanel = new LinearLayout(context);
        mTopPanel.setOrientation(LinearLayout.HORIZONTAL);
        mTopPanel.setGravity(Gravity.CENTER_VERTICAL);
        // Bottom padding is halved to bring the title closer to the divider.
        mTopPanel.setPadding(pad, pad, pad, pad / 2);
        mIcon = new ImageView(context);
        mIcon.setVisibility(View.GONE);
        mTopPanel.addView(mIcon, new LinearLayout.LayoutParams(dp(context, 28), dp(context, 28)));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setPadding(pad / 2, 0, 0, 0);
        // Width 0 with weight 1 lets the title fill the row's remaining space beside the icon.
        mTopPanel.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mParentPanel.addView(mTopPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.LTGRAY);
        // Half a dp but at least 1 px, so the divider never vanishes: at density 1, dp() gives 1,
        // halving gives 0, and max restores 1.
        mParentPanel.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(context, 1) / 2)));

        mMessage = new TextView(context);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessage.setPadding(pad, pad, pad, pad);
        mParentPanel.addView(mMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mCustomPanel = new FrameLayout(context);
        mParentPanel.addView(mCustomPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mButtonPanel = new LinearLayout(context);
        mButtonPanel.setOrientation(LinearLayout.HORIZONTAL);
        mButtonPanel.setPadding(pad / 2, 0, pad / 2, pad / 2);
        mButton1 = new Button(context);
        mButton2 = new Button(context);
        mButtonPanel.addView(mButton1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mButtonPanel.addView(mButton2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mParentPanel.addView(mButtonPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Null title and message hide the title row, divider and message from the start.
        withTitle(null);
        withMessage(null);
        mButton1.setVisibility(View.GONE);
        mButton2.setVisibility(View.GONE);
        mButtonPanel.setVisibility(View.GONE);
        mCustomPanel.setVisibility(View.GONE);

        // The panel is five sixths of the screen width, e.g. 1080 px gives 900.
        setContentView(mParentPanel, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static NiftyDialogBuilder getInstance(Context context) {
        // The outer test skips the lock in the common case, and the inner test stops two threads
        // from each building a dialog. A different context always gets a new view tree.
        if (instance == null || tmpContext != context) {
            synchronized (NiftyDialogBuilder.class) {
                if (instance == null || tmpContext != context) {
                    instance = new NiftyDialogBuilder(context);
                    tmpContext = context;
                }
            }
        }
        return instance;
    }

    /** Forgets the shared dialog, so the next getInstance builds a fresh one. */
    public static void destory() {
        // Only drops the references; a dialog already showing is not dismissed.
        instance = null;
        tmpContext = null;
    }

    private static int dp(Context context, float dp) {
        // Adding 0.5 rounds to nearest before truncation: 1dp at density 1.5 is 1.5 + 0.5 = 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        // A null or empty title hides the whole top row and divider, so an icon set by withIcon
        // shows only alongside a title.
        mTopPanel.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mDivider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        mMessage.setText(msg);
        // A null or empty message hides the message view.
        mMessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withDialogColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    public NiftyDialogBuilder withDividerColor(int color) {
        mDivider.setBackgroundColor(color);
        return this;
    }

    public NiftyDialogBuilder withIcon(int drawableResId) {
        mIcon.setImageResource(drawableResId);
        mIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /** Length in ms of the fade and scale in when the dialog shows. */
    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        mButton1.setText(text);
        // Showing either button also shows the row, and nothing in this class hides them again, so
        // on a shared instance an earlier button stays visible.
        mButton1.setVisibility(View.VISIBLE);
        mButtonPanel.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        mButton2.setText(text);
        mButton2.setVisibility(View.VISIBLE);
        mButtonPanel.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    /** Puts view (taken from any earlier parent) in the custom area, replacing what was there. */
    public NiftyDialogBuilder setCustomView(View view, Context context) {
        // Cleared first so at most one custom view is held; a null view just hides the area.
        mCustomPanel.removeAllViews();
        if (view != null) {
            // A view still attached elsewhere would make addView throw, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mCustomPanel.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mCustomPanel.setVisibility(View.VISIBLE);
        } else {
            mCustomPanel.setVisibility(View.GONE);
        }
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        // The animation starts after super.show, when the panel is attached. Alpha and scale are
        // set first, so the first frame is already faded.
        super.show();
        if (mDuration > 0) {
            mParentPanel.setAlpha(0f);
            mParentPanel.setScaleX(0.8f);
            mParentPanel.setScaleY(0.8f);
            mParentPanel.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(mDuration).start();
        }
    }
}
