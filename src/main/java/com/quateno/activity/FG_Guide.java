/*
 * Shows a three-page onboarding ViewPager with a dot indicator beneath it. Changing page updates
 * which dot is visible. On the last page the dots are hidden and a quick-start button is shown.
 * The quick-start button or the close icon saves the current app version code to shared
 * preferences, opens login, posts a finish-page event and finishes the host activity. Destroying
 * the view posts the same finish-page event.
 */
package com.quateno.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.bean.eventtypes.ET_LaunchLogic;
import com.quateno.utils.Utils_Logic;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FG_Guide extends FG_BtBase {

	/**
	 * Declared but not assigned here.
	 */
	protected ImageView guideImg1, guideImg2, guideImg3;
	private ViewPager viewPager;
	/**
	 * The three page views, created once and kept for the fragment's life; the adapter reuses
	 * them.
	 */
	protected ArrayList<View> pageViews;
	private ViewGroup viewPics;
	private ViewGroup viewPoints;
	private ImageView imageView;
	/**
	 * One indicator dot per page, indexed like pageViews.
	 */
	private ImageView[] imageViews;
	protected LinearLayout pointsLl;
	protected TextView tv_quick_start;
	protected GuidePageAdapter mGuidePageAdapter;

	/**
	 * True by default and not changed here.
	 */
	protected boolean FIRST_HOME_PAGE = true;
	protected ImageView iv_close_guide, iv_quick_start;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is discarded, but its setup still runs: arguments, status-bar styling
		// and the SDK flag.
		super.onCreateView(inflater, container, savedInstanceState);
		viewPics = (ViewGroup) inflater.inflate(R.layout.fg_guide, container,false);
		pointsLl = (LinearLayout) viewPics.findViewById(R.id.ll_viewpiont);
		iv_close_guide = (ImageView) viewPics
				.findViewById(R.id.iv_close_guide);
		iv_quick_start = (ImageView) viewPics.findViewById(R.id.iv_quick_start);
		tv_quick_start = (TextView) viewPics.findViewById(R.id.tv_quick_start);
		
		// Rounded rectangle filled and stroked with the same colour, with a corner radius of 25.
		Drawable registerSureDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 25.0f);
	    tv_quick_start.setBackgroundDrawable(registerSureDrawable);
		
		pageViews = new ArrayList<View>();

		// Inflated with no parent, so each page gets its layout params from the ViewPager when it
		// is added.
		View view1 = inflater.inflate(R.layout.viewpager_page_new_1, null);
		View view2 = inflater.inflate(R.layout.viewpager_page_new_2, null);
		View view3 = inflater.inflate(R.layout.viewpager_page_new_3, null);

		ImageView view1Img = (ImageView) view1.findViewById(R.id.guide_img_1);
		// All three layouts use the same image id; the three references are not used further.
		ImageView view2Img = (ImageView) view2.findViewById(R.id.guide_img_1);
		ImageView view3Img = (ImageView) view3.findViewById(R.id.guide_img_1);
		tv_quick_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeGuide();
			}
		});
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		imageViews = new ImageView[pageViews.size()];
		iv_close_guide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeGuide();
			}
		});
		// The close icon starts hidden; the quick-start button on the last page is the visible way
		// out.
		iv_close_guide.setVisibility(View.GONE);
		// 组，装小圆点的ImageView

		viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);

		// Every dot gets the same image and only the first starts visible. The others are
		// INVISIBLE, not GONE, so the row keeps its width.
		for (int i = 0; i < pageViews.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView = new ImageView(getActivity());
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			imageViews[i].setImageResource(R.drawable.icon_button_carousel);

			if (i == 0) {
				imageViews[i].setVisibility(View.VISIBLE);
			} else {
				imageViews[i].setVisibility(View.INVISIBLE);
			}

			viewPoints.addView(imageViews[i]);
		}

		mGuidePageAdapter = new GuidePageAdapter();
		viewPager.setAdapter(mGuidePageAdapter);
		viewPager.setOnPageChangeListener(new GuidePageListener());
		return viewPics;
	}

	/** A custom Adapter used to populate ViewPager */
	class GuidePageAdapter extends PagerAdapter {

		// return the number of pages
		@Override
		public int getCount() {
			// Always 3, the number of pages added above.
			return pageViews.size();
		}

		// Returns true if a particular object (page) is from a particular page
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so plain identity is enough to match a
			// view to its page.
			return view == object;
		}

		// Removes the page from the container for the given position.
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		// Adds the page for the given position to the container and returns it.
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			// The same view object is added back each time the page comes into range.
			return pageViews.get(position);
		}
	}

	class GuidePageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Shows only the selected dot. For example, when page 1 is selected, dot 1 is shown
			// and dots 0 and 2 are hidden.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setVisibility(View.VISIBLE);
				if (arg0 != i) {
					imageViews[i].setVisibility(View.INVISIBLE);
				}
			}

			// On the last page (index 2), the dot row gives way to the quick-start button; on any
			// other page the button is removed.
			if (arg0 == imageViews.length - 1) {
				viewPoints.setVisibility(View.INVISIBLE);
				tv_quick_start.setVisibility(View.VISIBLE);
			} else {
				viewPoints.setVisibility(View.VISIBLE);
				tv_quick_start.setVisibility(View.GONE);
			}

			if (FIRST_HOME_PAGE) {
				if (arg0 == imageViews.length - 1) {
					iv_close_guide.setVisibility(View.GONE);
				} else {
					iv_close_guide.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Stores the installed version code under "versionCode" in the "VERSION" preferences. It then
	 * opens login, asks the launch flow to finish and closes this activity. If the package lookup
	 * fails, the error is only printed and the guide stays open.
	 */
	private void closeGuide() {
		try {
			PackageInfo info = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
			int currVersionCode = info.versionCode;
			Utils_SharedPreferences usPreferences = new Utils_SharedPreferences(getActivity(),
					"VERSION");
			usPreferences.put("versionCode", currVersionCode);
			Utils_Logic.toLogin(getActivity());

			EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
			finishActivity();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		// Posted on every view teardown, so closing through closeGuide can post the finish event a
		// second time.
		EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
		super.onDestroyView();
	}
}
