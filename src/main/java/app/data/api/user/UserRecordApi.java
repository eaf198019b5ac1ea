package app.data.api.user;

import android.content.Context;

import app.data.api.remote.WallpagerApi;

import com.common.android.library_common.callback.ResponseCallback;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.quateno.bean.wallpager.BN_WallpagerBody;

import rx.subjects.PublishSubject;

/**
 * 用户记录(收藏/下载)接口.
 */
public class UserRecordApi {

    public static void getCollectList(Context context, String categoryType, int page, int size, ResponseCallback<BN_WallpagerBody> callback,
                                      boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        WallpagerApi.getCollectList(context, categoryType, page, size, callback, forceRefresh, lifecycleSubject);
    }

    public static void getDownloadList(Context context, String categoryType, int page, int size, ResponseCallback<BN_WallpagerBody> callback,
                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        WallpagerApi.getDownloadList(context, categoryType, page, size, callback, forceRefresh, lifecycleSubject);
    }
}
