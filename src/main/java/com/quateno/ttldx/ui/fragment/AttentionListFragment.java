/*
 * Shows the reply of API_ServiceHome.getUserFollowList in a three-column grid, and shows an
 * empty-state view in its place when the reply has no items. The first load, pull-to-refresh,
 * scroll-to-end and a TASKID_FOLLOW_REFRESH event all call doGetUserFollowList. Each successful
 * reply replaces the adapter's whole list through showResult instead of appending a page. Both the
 * success and error paths set the load-more footer back to GONE. A button in the empty state
 * returns the user to AC_Main.
 */
package com.quateno.ttldx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.FG_Base;
import com.quateno.activity.AC_Main;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.eventtypes.ET_CategorySpecialLogic;
import com.quateno.bean.find.ContentElementResponseListBean;
import com.quateno.ttldx.adapter.AttentionAdapter;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends FG_Base {

    @BindView(R.id.recyclerview)
    IRecyclerView mRecyclerView;
    @BindView(R.id.frame_empty_view)
    ViewGroup mEmptyViewGroup;
    private AttentionAdapter mAttentionAdapter;

    /**
     * Passed to the adapter once when the grid is built. Later replies reach the adapter through
     * setNewData, not through this field.
     */
    private List<ContentElementResponseListBean> mAttentionList = new ArrayList<>();

    /**
     * The arguments bundle carries no values.
     */
    public static AttentionListFragment newInstance() {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View layoutView = inflater.inflate(R.layout.fragment_attention_list, null);
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events arrive for the
        // fragment's whole lifetime, even while its view is off screen.
        EventType.registerEventBus(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mAttentionAdapter = new AttentionAdapter((AC_Base) getActivity(), mAttentionList);
        mRecyclerView.setIAdapter(mAttentionAdapter);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();

                // A request starts only when the footer allows loading and the adapter reports at
                // least one item, so an empty grid never triggers load-more.
                if (loadMoreFooterView.canLoadMore() && mRecyclerView.getAdapter().getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    // No page number is passed, so this requests the same full list again, and
                    // showResult replaces the rows.
                    doGetUserFollowList();
                }
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
                // Hides the footer so a refresh never shows a loading row at the bottom.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                doGetUserFollowList();

            }
        });

        // First load, made as soon as the grid is set up.
        doGetUserFollowList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
    }

    /**
     * A failed request stops the refresh spinner and hides the load-more footer.
     */
    protected void doGetUserFollowList() {
        // Each call starts its own request. A success goes to showResult and an error goes to
        // _onError, and either one stops the refresh spinner.
        API_ServiceHome.getUserFollowList(getActivity(), new ProgressSubscriber<List<ContentElementResponseListBean>>(getActivity()) {
            @Override
            protected void _onNext(List<ContentElementResponseListBean> contentElementResponseListBeans) {
                showResult(contentElementResponseListBeans);
            }

            @Override
            protected void _onError(BN_Exception e) {
                mRecyclerView.setRefreshing(false);
                ((LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
            }
        }, false, null);

    }

    /**
     * Replaces all rows with the reply and picks which view to show. For example, a reply of zero
     * items shows mEmptyViewGroup and hides the grid, while a reply of one item does the opposite.
     * The reply must not be null, because isEmpty is called on it.
     */
    private void showResult(List<ContentElementResponseListBean> contentElementResponseListBeans) {

        // Stops the refresh spinner whether or not this reply came from a pull-to-refresh.
        mRecyclerView.setRefreshing(false);

        mAttentionAdapter.setNewData(contentElementResponseListBeans);

        LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

        if (contentElementResponseListBeans.isEmpty()) {
            mEmptyViewGroup.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyViewGroup.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.tv_attention)
    public void onAttentionClick() {
        Intent it = new Intent(getActivity(), AC_Main.class);
        //添加了这两个flag后，不会重新创建ac_main，只会把ac_main拉到前台，而家中间的activity全部清理掉，会回调到它的启动模式
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The key is_back_to_find with the value true is handed to AC_Main with the intent.
        it.putExtra("is_back_to_find", true);
        startActivity(it);

    }

    /**
     * Only TASKID_FOLLOW_REFRESH reloads the list; other task ids of this event type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCallPrepareEvent(ET_CategorySpecialLogic et) {

        if (et.taskId == ET_CategorySpecialLogic.TASKID_FOLLOW_REFRESH) {
            doGetUserFollowList();
        }

    }
}
