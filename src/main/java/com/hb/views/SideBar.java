/*
 * Draws a vertical column of index letters and turns touches on it into list jumps. On each touch,
 * the y coordinate is mapped to a letter row. A large letter overlay is added to the window, and
 * the linked ListView is moved to the position that its adapter's SectionIndexer gives for that
 * row. Lifting or cancelling the touch removes the overlay. setListView must be called before the
 * first touch. onDraw must also have run first, because it sets filtersLength, which the touch
 * code divides by.
 */
package com.hb.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.library_pinnedsectionlist.R;

/**
 * 
 * 侧边选择栏
 * 
 * 
 */
@TargetApi(3)
public class SideBar extends View {

	/** 显示按下字母的TextView */
	private TextView mDialogText;
	/** 26个字母 */
	private String[] filters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };

	private ListView list;

	private WindowManager windowManager;

	/**
	 * Looked up from the list's adapter on first use and then reused for every later touch.
	 */
	private SectionIndexer sectionIndexter = null;

	private int textColor = 0xff666666;

	/**
	 * True while mDialogText is added to the window, so that addView and removeView each run once
	 * per press.
	 */
	private boolean mAttached = false;

	private Paint paint = null;
	
	/**
	 * Number of rows the height is split into. It is never less than 26, so a shorter filter set
	 * keeps the same row height. It is set in onDraw.
	 */
	private int filtersLength = 0;
	
	/**
	 * Screen density, used to turn dp values into pixels for the overlay size and the text size.
	 */
	private float density;

	public SideBar(Context context) {
		super(context);
		if (isInEditMode()) {
			return;
		}
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
		init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			return;
		}
		init();
	}

	private void init() {
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		density = getContext().getResources().getDisplayMetrics().density;
	}

	/**
	 * 显示按下的字母
	 * 
	 * @param text
	 */
	private void showText(String text) {
		// Created on first use unless setTextView supplied one; the overlay is a 100dp square with
		// 60sp text.
		if (mDialogText == null) {
			mDialogText = new TextView(getContext());
			mDialogText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
			mDialogText.setBackgroundColor(getResources().getColor(R.color.sidebar_dialog_bg));
			mDialogText.setGravity(Gravity.CENTER);
			mDialogText.setHeight((int) (density * 100));
			mDialogText.setWidth((int) (density * 100));
			mDialogText.setTextColor(getResources().getColor(android.R.color.black));
		}

		// The overlay goes through WindowManager rather than the view tree, so it floats at the
		// screen centre over the whole window.
		if (!mAttached) {
			mAttached = true;
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			params.alpha = 0.8f;
			params.format = PixelFormat.RGBA_8888;
			params.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
			windowManager.addView(mDialogText, params);
			setBackgroundResource(android.R.color.transparent);
		}
		mDialogText.setText(text);
	}

	/**
	 * 隐藏按下的字母
	 */
	private void hiddenText() {
		// Skipped when nothing is attached, so repeated UP or CANCEL events do not remove the view
		// twice.
		if (mAttached) {
			windowManager.removeView(mDialogText);
			setBackgroundResource(android.R.color.transparent);
			mAttached = false;
		}
	}

	/**
	 * 设置ListView
	 * 
	 * @param listview
	 */
	public void setListView(ListView listview) {
		list = listview;
	}

	/**
	 * 设置显示字母的TextView
	 * 
	 * @param mDialogText
	 */
	public void setTextView(TextView mDialogText) {
		this.mDialogText = mDialogText;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 拦截父类的事件
		super.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			setBackgroundResource(R.color.transparent);
			hiddenText();
			return true;
		}

		// 获得相对view的y方向触摸点
		int i = (int) event.getY();
		// 根据触摸点计算对应字母的下标
		int idx = i / (getMeasuredHeight() / filtersLength);

		// A drag below the last drawn letter clamps to the last letter. A drag above the view
		// gives a negative index and is ignored.
		if (idx >= filters.length) {
			idx = filters.length - 1;
		} else if (idx < 0) {
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			setBackgroundResource(R.color.view_line);
			showText(String.valueOf(filters[idx]));
			// 将listview相对应的字母进行定位
			int position = getSectionIndexer().getPositionForSection(idx);
			if (position == -1) {
				return true;
			}
			list.setSelection(position);
		}
		return true;
	}

	/**
	 * The adapter must implement SectionIndexer, either directly or inside a
	 * HeaderViewListAdapter, which ListView uses once headers or footers are added. Otherwise the
	 * cast throws ClassCastException.
	 */
	private SectionIndexer getSectionIndexer() {
		if (sectionIndexter == null) {
			Adapter adapter = list.getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				sectionIndexter = (SectionIndexer) ((HeaderViewListAdapter) adapter)
						.getWrappedAdapter();
			} else {
				sectionIndexter = (SectionIndexer) adapter;
			}
		}
		return sectionIndexter;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The Paint is built once on the first draw with the text colour at that moment; its size
		// is 12dp.
		if (paint == null) {
			paint = new Paint();
			paint.setColor(textColor);
			paint.setTextSize(density * 12);
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(Typeface.DEFAULT);
			paint.setTextAlign(Paint.Align.CENTER);
		}

		// Each letter is centred horizontally and drawn with its baseline at (i + 1) * rowHeight.
		// For example, with 20px rows, "A" sits at y = 20 and "Z" at y = 520.
		float widthCenter = getMeasuredWidth() / 2;
		if (filters.length > 0) {
			// A set of more than 26 filters shrinks the rows so that every letter still fits in
			// the measured height.
			filtersLength = filters.length > 26 ? filters.length : 26;
			float height = getMeasuredHeight() / (filtersLength);
			for (int i = 0; i < filters.length; i++) {
				canvas.drawText(String.valueOf(filters[i]), widthCenter, (i + 1)
						* height, paint);
			}
		}
		super.onDraw(canvas);
	}

	public void setColor(int color) {
		this.textColor = color;
		invalidate();
	}

	/**
	 * The new array takes effect for drawing at once; filtersLength follows on the next onDraw.
	 */
	public void setFilters(String[] filters) {
		this.filters = filters;
		invalidate();
	}

	public String[] getFilters() {
		return this.filters;
	}

}
