/*
 * Builds the menu row in code rather than from a layout. The constructor chain ends in initView,
 * which adds four child views in left-to-right order and then fills them from the XML attributes.
 * An icon or right-hand image that is not given is hidden, and text that is not given stays empty.
 * After creation only the right-hand text can be changed, through setContent or through the
 * TextView that getContent returns.
 */
package com.quateno.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveno.cxdtbz.R;

/**
 * One row of a menu (the drawer of the main screen): an icon and a title on the left, an optional
 * text and an optional image on the right. In XML: android:src is the icon, android:text the
 * title, app:hmv_content the right-hand text and app:hmv_arrow the right-hand image. The whole row
 * is clickable.
 */
public class HorizonMenuView extends LinearLayout {

    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mIvArrow;

    public HorizonMenuView(Context context) {
        this(context, null);
    }

    public HorizonMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // A minimum height already set from XML (android:minHeight, read by the View constructor)
        // is kept; otherwise the row is at least 48dp tall.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dip(48));
        }

        mIvIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dip(22), dip(22));
        iconParams.rightMargin = dip(12);
        addView(mIvIcon, iconParams);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setSingleLine(true);
        // Zero width with weight 1 lets the title take all the space left over, which pushes the
        // right-hand text and image to the end of the row.
        addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvContent.setTextColor(Color.parseColor("#999999"));
        mTvContent.setSingleLine(true);
        addView(mTvContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIvArrow = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dip(6);
        addView(mIvArrow, arrowParams);

        Drawable icon = null;
        CharSequence title = null;
        CharSequence content = null;
        Drawable arrow = null;
        // attrs is null when the row is created in code, so both images end up hidden and both
        // texts empty.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizonMenuView);
            icon = ta.getDrawable(R.styleable.HorizonMenuView_android_src);
            title = ta.getText(R.styleable.HorizonMenuView_android_text);
            content = ta.getText(R.styleable.HorizonMenuView_hmv_content);
            arrow = ta.getDrawable(R.styleable.HorizonMenuView_hmv_arrow);
            // The TypedArray must be recycled once all four values are read.
            ta.recycle();
        }
        if (icon != null) {
            mIvIcon.setImageDrawable(icon);
        } else {
            // GONE rather than INVISIBLE, so the icon and its 12dp right margin take no space and
            // the title starts at the left edge.
            mIvIcon.setVisibility(View.GONE);
        }
        mTvTitle.setText(title);
        mTvContent.setText(content);
        if (arrow != null) {
            mIvArrow.setImageDrawable(arrow);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels rounded to the nearest pixel: 22dp at density 2.75 gives 60.5 + 0.5 =
     * 61.
     */
    private int dip(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The right-hand text (the cache size of the clean-cache row, for example).
     */
    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public TextView getContent() {
        return mTvContent;
    }
}
