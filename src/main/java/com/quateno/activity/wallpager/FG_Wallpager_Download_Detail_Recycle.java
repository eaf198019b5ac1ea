/*
 * Loads one page of wallpapers from API_ServiceHome.pageDownloadWallPaper, using mCurrentPage and
 * pageSize, and hands the list to the parent's handleResultData. All other list behaviour comes
 * from FG_Wallpager_Detail_Recycle.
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

public class FG_Wallpager_Download_Detail_Recycle extends FG_Wallpager_Detail_Recycle {

    @Override
    protected void internalGetData() {
        API_ServiceHome.pageDownloadWallPaper(getContext(), mCurrentPage, pageSize, new ProgressSubscriber<BN_WallpagerBody>(getActivity()) {
            @Override
            protected void _onNext(BN_WallpagerBody bnWallpagerBody) {
                // The whole response body is kept in resultData, not just its list, for the parent
                // to use.
                resultData = bnWallpagerBody;
                List<BN_Wallpager> list = bnWallpagerBody.getList();
                handleResultData(list);

            }

            @Override
            protected void _onError(BN_Exception exception) {
                // On error the page number steps back and the footer is hidden; the list is left as
                // it was.
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                // Page 1 never drops to 0, so a failed first load retries that same page.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                ((LoadMoreFooterView) mRecyclerview.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
            }

        }, false, mLifeCycleEvents);
    }

}
