package app.data.api.remote;

import android.content.Context;

import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.quateno.bean.wallpager.hm.HM_Wallpager_Id;

import java.util.List;

import rx.subjects.PublishSubject;

/**
 * 壁纸/头像接口. The category type ("head_image_category") has no counterpart in the program's
 * wallpaper API, so the calls go to the wallpaper endpoints of API_ServiceHome.
 */
public class WallpagerApi {

    public static void getCategories(Context context, String categoryType, HttpCallback<List<BN_Wallpager_Category>> callback,
                                     boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        API_ServiceHome.wallpagerCategory(context, callback, forceRefresh, lifecycleSubject);
    }

    public static void getWallpagerList(Context context, String cateId, int page, int size, HttpCallback<BN_WallpagerBody> callback,
                                        boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        API_ServiceHome.wallpagerList(context, cateId, page, size, callback, forceRefresh, lifecycleSubject);
    }

    public static void getCollectList(Context context, String categoryType, int page, int size, HttpCallback<BN_WallpagerBody> callback,
                                      boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        API_ServiceHome.pageCollectWallPaper(context, page, size, callback, forceRefresh, lifecycleSubject);
    }

    public static void getDownloadList(Context context, String categoryType, int page, int size, HttpCallback<BN_WallpagerBody> callback,
                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        API_ServiceHome.pageDownloadWallPaper(context, page, size, callback, forceRefresh, lifecycleSubject);
    }

    public static void collect(Context context, HM_Wallpager_Id wallpagerId, HttpCallback callback,
                               boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        API_ServiceHome.wallpagerCollect(context, wallpagerId, callback, forceRefresh, lifecycleSubject);
    }

    public static void cancelCollect(Context context, HM_Wallpager_Id wallpagerId, HttpCallback callback,
                                     boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        API_ServiceHome.wallpagerUnCollect(context, wallpagerId, callback, forceRefresh, lifecycleSubject);
    }
}
