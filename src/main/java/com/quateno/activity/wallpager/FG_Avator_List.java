/*
 * List page for one avatar category inside the avatar pager. It loads pages of items for its
 * category id, opens a detail screen when an item is tapped, and reads its ad spacing from a JSON
 * config saved in preferences. It listens for three events: the pager's ad request, which it acts
 * on only when the position matches its own, and the payment and user-data events, which both
 * refresh the user state.
 */
package com.quateno.activity.wallpager;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.api.remote.WallpagerApi;

import com.common.android.library_common.app.AppContextHolder;
import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.quateno.activity.wallpager.adapter.AD_Avator_List;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.eventtypes.ET_AvatorSpecialLogic;
import com.quateno.bean.eventtypes.ET_HomeSpecialLogic;
import com.quateno.bean.eventtypes.ET_PaySpecailLogic;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.quateno.utils.Analytics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class FG_Avator_List extends FG_Wallpager_List_2 {

  /**
   * Puts the page position, the category id, the category name and the flag into the arguments
   * under the keys "pos", "cateId", "cateName" and "dymaic".
   */
  public static FG_Avator_List newInstance(int position, String cateId, String category, boolean isSvip) {
    FG_Avator_List fragment = new FG_Avator_List();
    Bundle args = new Bundle();
    args.putInt("pos", position);
    args.putString("cateId", cateId);
    args.putString("cateName", category);
    args.putBoolean("dymaic", isSvip);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Every successful response is stored in mWallpagerBody and its list goes to onWallpagersLoaded.
   * onBodyLoaded also runs only for the page at position 0, on a forced refresh or when
   * mForceUpdate is set. For example, a normal load on position 2 stores the body but skips
   * onBodyLoaded.
   */
  @Override protected void loadData(final boolean forceRefresh) {

    WallpagerApi.getWallpagerList(getContext(), mCateId, mPage, mPageSize,
        new HttpCallback<BN_WallpagerBody>(getActivity()) {
          @Override protected void onSuccess(BN_WallpagerBody wallpager) {

            mWallpagerBody = wallpager;

            final List<BN_Wallpager> data = wallpager.getList();
            if(mPosition==0 || forceRefresh || mForceUpdate) {
              FG_Avator_List.this.onBodyLoaded(wallpager);
            }
            FG_Avator_List.this.onWallpagersLoaded(data);
          }

          @Override
          protected void onError(BN_Exception exception) {
            ToastUtils.show(AppContextHolder.getContext(), exception.getErrorDesc());
          }
        }, false, mLifeCycleEvents);
  }

  /**
   * Opens the detail fragment in a container activity with the tapped position, the current page,
   * the category id and the category name. The page is clamped to at least 1, so an mPage of 0 is
   * sent as 1.
   */
  @Override protected void onItemClick(int position) {
    Analytics.logEvent("home_wallpaper_click", com.common.android.library_common.fragment.utils.Constants.KEY_CATEGORY_NAME, mCateName);
    startActivity(AC_ContainFGBase.createIntent(getActivity(),
        FG_Avator_Detail_Recycle.class.getName(), "",
        FG_Avator_Detail_Recycle.createArguments(position, mPage < 1 ? 1 : mPage, mCateId, mCateName)));
  }

  @Override protected void initAdapter() {
    mAdapter = new AD_Avator_List((AC_Base) getActivity(), mWallpagers, this);
  }

  @Override protected String getPageName() {
    return com.common.android.library_common.fragment.utils.Constants.AVATOR_LIST_PAGE;
  }

  /**
   * An empty or missing config string leaves mAdN and mAdY unchanged. Any failure is caught and
   * printed, whether bad JSON or a non-numeric n or y. If n parses but y does not, mAdN is already
   * updated and mAdY keeps its old value.
   */
  @Override protected void loadAdConfig() {
    Gson gson = new Gson();
    String config = mPreferences.getString(com.common.android.library_common.fragment.utils.Constants.KEY_AD_CONFIG, "");
    try {
      if (!TextUtils.isEmpty(config)) {
        BN_AdConfig adConfig = gson.fromJson(config, BN_AdConfig.class);
        BN_AdConfig.ParamsBean params = adConfig.getParams();
        if (params!=null) {
          // The F6 entry of the params is read through the F1Bean type.
          BN_AdConfig.ParamsBean.F1Bean f6 = params.getF6();
          if (f6!=null) {
            mAdN = Integer.parseInt(f6.getN());
            this.mAdY = Integer.parseInt(f6.getY());
            com.common.android.library_common.log.LogUtil.d("wallpagern_1", "" + mAdN);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override protected void disableEndView() {
    mLoadMoreFooter.setEndViewUI(false);
  }

  /**
   * canScrollVertically(1) is false once the list cannot move further down, so home_slide_down
   * fires at the bottom. home_slide_the fires only once per fragment instance, because mFirstSlide
   * is then cleared.
   */
  @Override protected void reportScroll() {
    if (mRecyclerView != null && !mRecyclerView.canScrollVertically(1)) {
      Analytics.logEvent("home_slide_down", com.common.android.library_common.fragment.utils.Constants.KEY_CATEGORY_NAME, mCateName);
    }

    if (mFirstSlide) {
      Analytics.logEvent("home_slide_the", com.common.android.library_common.fragment.utils.Constants.KEY_CATEGORY_NAME, mCateName);
      mFirstSlide = false;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets the parent class's event-bus flag in onCreate, before the subscriber methods below are
    // needed.
    setNeedEventBus(true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ET_AvatorSpecialLogic event) {
    switch (event.taskId) {
      case ET_AvatorSpecialLogic.TASKID_AVATOR_REQUEST_AD:

        // Every list page receives the event, but only the one whose position equals event.pos
        // requests an ad. After a swipe to page 2, only the fragment with mPosition 2 requests
        // one.
        if(mPosition==event.pos) {
          requestAd();
        }
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override public void onEventMainThread(ET_PaySpecailLogic event) {
    // Only the WeChat pay task refreshes the user state, and other pay events are ignored.
    if (event.taskId== ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {
      refreshUserState();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override public void onEventMainThread(ET_HomeSpecialLogic event) {
    // Only the refresh-user-data task refreshes the user state here.
    if (event.taskId== ET_HomeSpecialLogic.TASKID_REFRESH_USER_DATA) {
      refreshUserState();
    }
  }
}
