/*
 * Reuses the collected-wallpaper list for downloads. The header, empty-state text and image, the
 * endpoint (pageDownloadWallPaper) and the detail screen are swapped, and the rest of the flow
 * stays the same. onCreate and onEventMainThread are inherited unchanged. So EventBus is enabled
 * here too, and a collect-refresh event still removes the matching item from this list.
 */
package com.quateno.activity.wallpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.recycleview.footer.Wallpager_LoadMoreFooterView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.briveno.cxdtbz.R;

public class FG_DownloadWallpager_List extends FG_CollectWallpager_List {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent has already applied its collection title, empty-state text and image, and the
        // back-link listener, so the lines below overwrite them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.my_hint_2));
        mTvNoCommentData.setText(getResources().getString(R.string.nodata_download));
        mIvNoDataRecommend.setImageResource(R.drawable.icon_no_data_download);
        tv_back_to_home.setVisibility(View.VISIBLE);
        tv_back_to_home.setOnClickListener(view -> {
            skipHome();
        });


        return rootView;
    }

    @Override
    protected void initData() {
        // Same paging fields and success path as the parent; only the endpoint differs.
        API_ServiceHome.pageDownloadWallPaper(getContext(), page, pageSize, new ProgressSubscriber<BN_WallpagerBody>(getActivity()) {
            @Override
            protected void _onNext(BN_WallpagerBody bn_movieBody) {
                resultData = bn_movieBody;
                bn_movieBody.getList();
                loadDrawVideoAd(bn_movieBody);
            }

            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                // Errors are handled as in the parent: a toast, the spinner stopped and the footer
                // hidden.
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(Wallpager_LoadMoreFooterView.Status.GONE);
            }
        }, false, mLifeCycleEvents);
    }

    // 进入详情页
    @Override
    protected void forwardDetail(int pos) {
        // The same clamped page index as the parent is passed (page 3 gives 2, page 0 gives 0),
        // but the download detail screen is opened.
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Wallpager_Download_Detail_Recycle.class.getName(), "", FG_Wallpager_Download_Detail_Recycle.createBundle(pos, page - 1 < 0 ? 0 : page - 1, ""));
        startActivity(intent);
    }

    @Override
    protected void setWallpagerEndView() {
        loadMoreFooterView.setEndViewUI(false);
    }
}
