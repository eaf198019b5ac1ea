/*
 * Shows a paged list of collected wallpapers by reusing the FG_Wallpager_List base fragment.
 * onCreateView retitles the inherited header and empty-state views and adds a back-to-home link.
 * initData asks pageCollectWallPaper for one page using the shared page and pageSize fields,
 * stores the body in resultData and passes it to loadDrawVideoAd. EventBus is turned on in
 * onCreate so that collect-refresh events, handled on the main thread, can drop one item from the
 * adapter in place. Tapping an item opens the collect detail screen.
 */
package com.quateno.activity.wallpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.recycleview.footer.Wallpager_LoadMoreFooterView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.briveno.cxdtbz.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_CollectWallpager_List extends FG_Wallpager_List {


    @BindView(R.id.tv_back_to_home)
    TextView tv_back_to_home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The @Subscribe handler below only gets events if this flag is set.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.my_hint_3));

        mTvNoCommentData.setText(getResources().getString(R.string.nodata_collect));
        mIvNoDataRecommend.setImageResource(R.drawable.icon_no_data_collect);

        tv_back_to_home.setVisibility(View.VISIBLE);
        tv_back_to_home.setOnClickListener(view -> {
            skipHome();
        });

        return rootView;
    }

    @Override
    protected void initData() {
        API_ServiceHome.pageCollectWallPaper(getContext(), page, pageSize, new ProgressSubscriber<BN_WallpagerBody>(getActivity()) {
            @Override
            protected void _onNext(BN_WallpagerBody bn_movieBody) {
                resultData = bn_movieBody;
                bn_movieBody.getList();
                // Rendering of the fetched page continues in loadDrawVideoAd, which receives the
                // whole body.
                loadDrawVideoAd(bn_movieBody);
            }

            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                // On failure the pull-to-refresh spinner is stopped and the footer hidden, so
                // neither indicator is left showing.
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(Wallpager_LoadMoreFooterView.Status.GONE);
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void forwardDetail(int pos) {
        // The page index passed on is page minus one, never below zero: page 3 gives 2, and page 0
        // gives 0.
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Wallpager_Collect_Detail_Recycle.class.getName(), "", FG_Wallpager_Collect_Detail_Recycle.createBundle(pos, page - 1 < 0 ? 0 : page - 1, ""));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_WallpagerSpecialLogic event) {
        // Other task ids are ignored.
        if (event.taskId == ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT_REFRESH) {
                String wallPagerId = event.wallPagerId;
                List<BN_Wallpager> datas = mAdapter.getData();
                for (BN_Wallpager imageData : datas) {
                    // The id match ignores case.
                    if (imageData.getId().equalsIgnoreCase(wallPagerId)) {
                        datas.remove(imageData);
                        // Breaking right after remove keeps the for-each from throwing
                        // ConcurrentModificationException, so only the first matching item is
                        // removed.
                        break;
                    }
                }
                // The whole list is refreshed, even when no id matched.
                mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void setWallpagerEndView() {
        loadMoreFooterView.setEndViewUI(false);
    }
}
