/*
 * Title bar built in code: a left group with back button and avatar, a right group with text item,
 * image button and "more" button, a title centered between them and a thin line along the bottom.
 * Every clickable child sends clicks to this view's onClick, which forwards them to the
 * HeadViewEvent set through setHeadViewEvent; before one is set, clicks are ignored. The setters
 * show, hide, tint or relabel single children, and setTitle also hides or shows the whole bar.
 * Unless the parent gives an exact height, the bar is measured at 48dp.
 */
package com.common.android.library_common.fragment.head;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * Title bar of the library pages: back button on the left, title in the middle, and on the right a
 * text item, an image button and a "more" button. Clicks go to the HeadViewEvent set on it.
 */
public class HeadViewRelativeLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Callbacks for the bar; onClick maps back, avatar, text item, image button, more button and
     * title onto onBackEvent, onAvatorEvent, onCustomTextEvent, onImageEvent, onMoreBtnEvent and
     * onCenterEvent.
     */
    public interface HeadViewEvent {
        void onBackEvent();

        void onCustomTextEvent();

        void onSearchEvent();

        void onAvatorEvent();

        void onImageEvent();

        void onMoreBtnEvent();

        void onMessageForward(int itemTextId);

        void onCenterEvent();

        void onShoppingCartEvent();

        void onScannerEvent();
    }

    private HeadViewEvent mHeadViewEvent;

    private ImageView mBackBtn;
    private ImageView mAvatorBtn;
    private TextView mTitleTv;
    private TextView mCustomTv;
    private ImageView mImageBtn;
    private ImageView mMoreBtn;
    private View mBottomLine;
    /**
     * Stored by setShowMessageItem.
     */
    private boolean mShowMessageItem = true;

    public HeadViewRelativeLayout(Context context) {
        this(context, null);
    }

    public HeadViewRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All child views are created here, so every field is set before any setter can run.
        init(context);
    }

    /**
     * Turns dp into pixels for this screen and truncates, for example 48dp at density 2.0 gives 96
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        LinearLayout left = new LinearLayout(context);
        // A generated id lets the group carry an id.
        left.setId(View.generateViewId());
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(left, leftLp);

        mBackBtn = new ImageView(context);
        mBackBtn.setScaleType(ImageView.ScaleType.CENTER);
        // Default back arrow from AppCompat; setTheme tints it.
        mBackBtn.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mBackBtn.setOnClickListener(this);
        left.addView(mBackBtn, new LinearLayout.LayoutParams(dp(48), dp(48)));

        mAvatorBtn = new ImageView(context);
        mAvatorBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Hidden until showAvatorItem makes it visible.
        mAvatorBtn.setVisibility(GONE);
        mAvatorBtn.setOnClickListener(this);
        left.addView(mAvatorBtn, new LinearLayout.LayoutParams(dp(32), dp(32)));

        LinearLayout right = new LinearLayout(context);
        right.setId(View.generateViewId());
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        mCustomTv = new TextView(context);
        mCustomTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mCustomTv.setGravity(Gravity.CENTER);
        mCustomTv.setPadding(dp(8), 0, dp(8), 0);
        // Hidden until showCustomTextView or showCustomTextViewWithArrow sets a text.
        mCustomTv.setVisibility(GONE);
        mCustomTv.setOnClickListener(this);
        right.addView(mCustomTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(48)));

        mImageBtn = new ImageView(context);
        mImageBtn.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setImageBtn gives it an image.
        mImageBtn.setVisibility(GONE);
        mImageBtn.setOnClickListener(this);
        right.addView(mImageBtn, new LinearLayout.LayoutParams(dp(48), dp(48)));

        mMoreBtn = new ImageView(context);
        mMoreBtn.setScaleType(ImageView.ScaleType.CENTER);
        mMoreBtn.setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material);
        mMoreBtn.setOnClickListener(this);
        right.addView(mMoreBtn, new LinearLayout.LayoutParams(dp(48), dp(48)));

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setOnClickListener(this);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        titleLp.addRule(CENTER_IN_PARENT);
        // 96dp on each side keeps the centered title clear of the 48dp buttons; ellipsizing cuts
        // long titles to fit the space left.
        titleLp.leftMargin = dp(96);
        titleLp.rightMargin = dp(96);
        addView(mTitleTv, titleLp);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(Color.parseColor("#1A000000"));
        // Height is one raw pixel, not 1dp, so it stays a hairline at every density.
        LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lineLp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A bar of fixed height unless the layout gives an exact one.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setHeadViewEvent are dropped.
        if (mHeadViewEvent == null) {
            return;
        }
        // Children are matched by identity against the fields set in init.
        if (v == mBackBtn) {
            mHeadViewEvent.onBackEvent();
        } else if (v == mAvatorBtn) {
            mHeadViewEvent.onAvatorEvent();
        } else if (v == mCustomTv) {
            mHeadViewEvent.onCustomTextEvent();
        } else if (v == mImageBtn) {
            mHeadViewEvent.onImageEvent();
        } else if (v == mMoreBtn) {
            mHeadViewEvent.onMoreBtnEvent();
        } else if (v == mTitleTv) {
            mHeadViewEvent.onCenterEvent();
        }
    }

    public void setHeadViewEvent(HeadViewEvent headViewEvent) {
        mHeadViewEvent = headViewEvent;
    }

    /**
     * Default look: dark title and icons. The background is left to setBgColor.
     */
    public void setTheme() {
        // Only the title and text item are recoloured and only the back and more icons tinted;
        // image button and avatar keep their own colours.
        int textColor = Color.parseColor("#333333");
        mTitleTv.setTextColor(textColor);
        mCustomTv.setTextColor(textColor);
        mBackBtn.setColorFilter(textColor);
        mMoreBtn.setColorFilter(textColor);
    }

    /** A page without a title shows no head bar. */
    public void setTitle(String title) {
        mTitleTv.setText(title);
        // An empty or null title hides the whole bar, not just the text.
        setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public TextView getCustomTextView() {
        return mCustomTv;
    }

    /**
     * @param colorRes color resource id
     */
    public void setBgColor(int colorRes) {
        // Takes a color resource id and resolves it; a raw ARGB value passed here would be looked
        // up as an id.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBottomLineView(int visibility) {
        mBottomLine.setVisibility(visibility);
    }

    public void setMoreItemVisible(int visibility) {
        // Same button as setMoreBtnVisible changes.
        mMoreBtn.setVisibility(visibility);
    }

    public void setMoreBtnVisible(int visibility) {
        mMoreBtn.setVisibility(visibility);
    }

    /**
     * Whether the "more" menu offers the message item.
     */
    public void setShowMessageItem(boolean showMessageItem) {
        mShowMessageItem = showMessageItem;
    }

    public void setImageBtn(int resId) {
        mImageBtn.setImageResource(resId);
        // Setting an image also makes the button visible.
        mImageBtn.setVisibility(VISIBLE);
    }

    public void showAvatorItem(int visibility) {
        mAvatorBtn.setVisibility(visibility);
    }

    public void showCustomTextView(String text) {
        // Clears any compound drawables first, so only the text shows.
        mCustomTv.setCompoundDrawables(null, null, null, null);
        mCustomTv.setText(text);
        mCustomTv.setVisibility(VISIBLE);
    }

    /**
     * Shows the text item with a drop-down arrow after it, pointing down or up.
     */
    public void showCustomTextViewWithArrow(String text, boolean down) {
        // Appends a small triangle after the text, pointing down when down is true and up
        // otherwise.
        mCustomTv.setText(text + (down ? " \u25BE" : " \u25B4"));
        mCustomTv.setVisibility(VISIBLE);
    }

    public void hideCustomTextViewWithArrow() {
        // Hides the text item, whichever show method last filled it.
        mCustomTv.setVisibility(GONE);
    }

    public void unregisterEventBus() {
        // Unregisters only when registered, so calling this more than once is harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
