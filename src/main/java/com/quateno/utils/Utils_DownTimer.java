/*
 * Counts down on a TextView: each tick makes the view unclickable and shows the remaining whole
 * seconds with a red leading part, and finishing restores a fixed prompt and makes the view
 * clickable again.
 */
package com.quateno.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 自定义倒计时控件
 */
public class Utils_DownTimer extends CountDownTimer {
    /**
     * Updated on every tick and on finish.
     */
    private TextView mTextView;

    /**
     * @param textView          需要展示的view
     * @param millisInFuture    总时间
     * @param countDownInterval 计时间隔（步长）
     */
    public Utils_DownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59999 ms shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The span covers characters 0 to 2, which are both digits of "59s", but the digit and the
        // s of "9s".
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}
