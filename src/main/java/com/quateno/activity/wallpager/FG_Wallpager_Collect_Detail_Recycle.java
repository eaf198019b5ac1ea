/*
 * Fetches collected wallpapers page by page for the detail list inherited from
 * FG_Wallpager_Detail_Recycle, using that class's current page, page size and lifecycle events.
 */
package com.quateno.activity.wallpager;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;

import java.util.List;

public class FG_Wallpager_Collect_Detail_Recycle extends FG_Wallpager_Detail_Recycle {

    @Override
    protected void internalGetData() {
        API_ServiceHome.pageCollectWallPaper(getContext(),
                mCurrentPage,
                pageSize, new ProgressSubscriber<BN_WallpagerBody>(getActivity()) {
                    @Override
                    protected void _onNext(BN_WallpagerBody bodyBn) {
                        // The whole body is kept in resultData before its list goes to
                        // handleResultData.
                        resultData = bodyBn;
                        List<BN_Wallpager> dataLst = bodyBn.getList();
                        handleResultData(dataLst);
                    }

                    @Override
                    protected void _onError(BN_Exception beanError) {
                        ToastUtil.toast(SApplication.getContext(), beanError.getErrorDesc());
                        // On failure, mCurrentPage is lowered by one only when it is above 1, and
                        // the load-more footer is hidden. For example, a failed request at page 3
                        // leaves the counter at 2, while page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        ((LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }, false, mLifeCycleEvents);
    }
}
