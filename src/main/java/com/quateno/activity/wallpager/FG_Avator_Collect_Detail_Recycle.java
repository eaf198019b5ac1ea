/*
 * Detail fragment that loads its wallpapers from the collect list under the key
 * "head_image_category". It uses the page and pageSize fields of the parent class and passes each
 * page it receives to appendWallpagers.
 */
package com.quateno.activity.wallpager;

import app.data.api.remote.WallpagerApi;

import com.common.android.library_common.app.AppContextHolder;
import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;

import java.util.List;

public class FG_Avator_Collect_Detail_Recycle extends FG_Avator_Detail_Recycle {

  @Override protected void loadWallpagers() {
      // Only the data source changes here. All paging and display stay in the parent class.
      WallpagerApi.getCollectList(getContext(), "head_image_category", page, pageSize,
          new HttpCallback<BN_WallpagerBody>(getActivity()) {
              @Override protected void onSuccess(BN_WallpagerBody bn) {
                  List<BN_Wallpager> wallpager = bn.getList();
                  appendWallpagers(wallpager);
              }

              @Override
              protected void onError(BN_Exception exception) {
                  // A failed request only shows a toast and appends nothing.
                  ToastUtils.show(AppContextHolder.getContext(), exception.getErrorDesc());
              }
          }, false, mLifeCycleEvents);
  }
}
