/*
 * Shows the user's saved avatar records ("head_image_category") as a paged list, reusing the
 * avatar list base class and changing only where the data comes from and how the screen reacts. A
 * boolean "download" argument selects the mode. In download mode, loadData calls the
 * download-history endpoint, and otherwise it calls the collection endpoint. In both modes a
 * successful response is stored in wallpagerBody and its list is passed to fillList. onCreateView
 * branches on isDownload, so the flag must already have been read from the arguments when the view
 * is built. In collection mode, collect-toggle events arriving over EventBus patch the adapter's
 * list in place, and item taps open the matching detail screen.
 */
package com.quateno.activity.wallpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.api.user.UserRecordApi;

import butterknife.BindView;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.callback.ResponseCallback;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 头像收藏页面
 *
 * @描述 头像收藏界面逻辑实现
 */

public class FG_CollectAvator_List extends FG_Avator_List {
    /**
     * Filled in by the generated view binding; onCreateView makes it visible and wires it to
     * skipHome.
     */
    @BindView(R.id.tv_back_to_home)
    TextView tv_back_to_home;
    /**
     * 是否是下载历史
     */
    protected boolean isDownload;

    /**
     * Only "download" is stored, so readArguments finds no "cateId", "dymaic" or "cateName" keys
     * and gets Bundle defaults (null strings, false).
     */
    public static FG_CollectAvator_List newInstance(boolean isDownload) {
        FG_CollectAvator_List fragment = new FG_CollectAvator_List();
        Bundle args = new Bundle();
        args.putBoolean("download", isDownload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData(boolean isTryAgainLoad) {
        // The two branches differ only in the endpoint. Each requests the base class's current
        // pageNum and pageSize and handles the result the same way.
        if (isDownload) {
            UserRecordApi.getDownloadList(getActivity(), "head_image_category",
                    pageNum, pageSize, new ResponseCallback<BN_WallpagerBody>(getActivity()) {
                        @Override
                        protected void onSuccess(BN_WallpagerBody data) {
                            // The whole response body is kept in the shared field before fillList
                            // receives just its list.
                            wallpagerBody = data;
                            List<BN_Wallpager> list = data.getList();
                            fillList(list);
                        }

                        @Override
                        protected void onError(BN_Exception exception) {
                            // On failure only a toast with the error description appears; the
                            // current list and paging state are left as they were.
                            ToastUtil.show(AppContextHolder.getContext(), exception
                                    .getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);
        } else {
            UserRecordApi.getCollectList(getActivity(), "head_image_category",
                    pageNum, pageSize, new ResponseCallback<BN_WallpagerBody>(getActivity()) {
                        @Override
                        protected void onSuccess(BN_WallpagerBody data) {
                            wallpagerBody = data;
                            List<BN_Wallpager> list = data.getList();
                            fillList(list);
                        }

                        @Override
                        protected void onError(BN_Exception exception) {
                            ToastUtil.show(AppContextHolder.getContext(), exception
                                    .getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);
        }
    }

    @Override
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = getArguments().getString("cateId");
            isDynamic = getArguments().getBoolean("dymaic");
            categoryName = getArguments().getString("cateName");
            // Defaults to false, so a fragment created without the flag shows the collection list.
            isDownload = getArguments().getBoolean("download", false);
        }
    }

    @Override
    protected void disableEndView() {
        // Passing false turns off the end-of-list footer that the load-more wrapper would
        // otherwise show.
        mLoadMoreWrapper.setEndViewUI(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base class's event bus handling, which the @Subscribe method below depends
        // on to receive collect-refresh events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The header is hidden, but its title is still set to the "my" hint string.
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.my_hint_3));
        // The empty-state text and icon follow the mode, so an empty download history and an empty
        // collection read differently.
        if (isDownload) {
            mTvNoCommentData.setText(getResources().getString(R.string.nodata_download));
            mIvNoDataRecommend.setImageResource(R.drawable.icon_no_data_download);
        } else {
            mTvNoCommentData.setText(getResources().getString(R.string.nodata_collect));
            mIvNoDataRecommend.setImageResource(R.drawable.icon_no_data_collect);
        }

        //返回首页
        tv_back_to_home.setVisibility(View.VISIBLE);
        tv_back_to_home.setOnClickListener(v -> skipHome());
        return view;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_WallpagerSpecialLogic event) {
        // Only TASKID_WALL_ITEM_COLLECT_REFRESH is handled; any other task id is ignored.
        switch (event.taskId) {
            case ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT_REFRESH:
                // The download history does not change when an item is collected or uncollected,
                // so this only runs in collection mode.
                if (!isDownload) {
                    BN_Wallpager mWallpager = event.mWallpager;
                    boolean collected = mWallpager.isCollected();
                    String wallpagerId = mWallpager.getId();
                    int pos = event.pos;
                    List<BN_Wallpager> wallpagerList = mAdapter.getDataList();
                    // When an item is uncollected, the first entry whose id matches (ignoring
                    // case) is removed. The loop breaks right after the removal because continuing
                    // to iterate a list modified inside a for-each would throw
                    // ConcurrentModificationException.
                    if (!collected) {
                        for (BN_Wallpager wallpager : wallpagerList) {
                            if (wallpager.getId().equalsIgnoreCase(wallpagerId)) {
                                wallpagerList.remove(wallpager);
                                break;
                            }
                        }
                    } else {
                        // When an item is collected again, it is inserted at event.pos. pos must
                        // be between 0 and the list size: with 3 items, pos 3 appends, and pos 4
                        // throws IndexOutOfBoundsException.
                        wallpagerList.add(pos, mWallpager);
                    }
                    // The whole adapter is refreshed, not just one row.
                    mAdapter.notifyDataSetChanged();
                    List<BN_Wallpager> list = mAdapter.getDataList();
                    // The empty-state and list visibility are recomputed after every change. For
                    // example, removing the last collected item shows the no-data layout and hides
                    // the RecyclerView.
                    if (list.size() == 0) {
                        mLlNoDataRecommend.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mLlNoDataRecommend.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


    @Override
    protected void onItemClick(int position) {
        // The detail screen is chosen by mode, but both receive arguments built the same way. The
        // page passed is clamped to at least 1: pageNum 0 becomes 1, and pageNum 3 stays 3.
        if (isDownload) {
            startActivity(
                    AC_ContainFGBase.createIntent(getActivity(), FG_Avator_Download_Detail_Recycle.class.getName(), "",
                            FG_Avator_Detail_Recycle.createArguments(position, pageNum >= 1 ? pageNum : 1, "", "")));
        } else {
            startActivity(
                    AC_ContainFGBase.createIntent(getActivity(), FG_Avator_Collect_Detail_Recycle.class.getName(), "",
                            FG_Avator_Detail_Recycle.createArguments(position, pageNum >= 1 ? pageNum : 1, "", "")));
        }
    }
}
