/*
 * Reuses the category video list with a different data source. It hides the like control in the
 * adapter and fetches pages from API_ServiceUser.getVideoList instead of by category code. Each
 * reply sets nextId before handleResultData. A short load-more page sets the footer to THE_END
 * with a toast, and an error shows the server's description as a toast.
 */
package com.quateno.ttldx.ui.fragment;

import android.os.Bundle;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.quateno.api.user.API_ServiceUser;
import com.quateno.bean.VideoData;
import com.briveno.cxdtbz.R;

//推荐视频，个人上传的视频列表
public class FG_RecommendByUpload extends FG_RecommendByCategory {


    /**
     * No code key is set, so mCode stays empty for this fragment.
     */
    public static Bundle newInstanceByUpload(int position, boolean dataJson) {
        Bundle args = new Bundle();
        args.putInt("arg_position", position);
        args.putBoolean("arg_data_json", dataJson);
        return args;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Called after super.initAdapter, so mAdapter already exists.
        mAdapter.setHideLike(true);
    }

    /**
     * 从服务端获取数据
     */
    @Override
    protected void internalGetData() {
        API_ServiceUser.getVideoList(getContext(), mCurrentPage, pageSize, new ProgressSubscriber<VideoData>(getActivity()) {
            @Override
            protected void _onNext(VideoData videoData) {
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
                boolean isClick = false;
                // Same end-of-list rule as the parent: with pageSize 20, a load-more reply of
                // fewer than 20 items ends paging.
                if (loadMoreFooterView.getStatus() == LoadMoreFooterView.Status.LOADING) {
                    if (videoData == null || videoData.getList().size() < pageSize) {
                        isClick = true;
                    }
                }

                // nextId is updated before handleResultData, so it holds this reply's value while
                // the page is handled.
                nextId = videoData.getNext();
                handleResultData(videoData);

                if (isClick) {
                    ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.no_more_data_2));
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }

        }, false, mLifeCycleEvents);
    }


}
