/*
 * Wraps each home-screen backend call in a static helper that takes an Android Context, a
 * ProgressSubscriber, a forceRefresh flag and a lifecycle PublishSubject. Every helper follows the
 * same three steps. First, initApi resets the shared DOMIAN_API base URL. Next, ServiceFactory
 * builds a Service_Home for that URL. Last, the Observable from the matching Service_Home method
 * goes with the caller's arguments to the inherited doHttp. Arguments are forwarded without
 * checks, and some helpers first pack them into a request bean, a HashMap or multipart parts.
 * Every helper returns void, so results reach the caller only through the subscriber.
 */
package com.quateno.api.home;

import android.content.Context;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.ServiceFactory;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.api.API_Base;
import com.quateno.bean.TagValueItem;
import com.quateno.bean.VideoBean;
import com.quateno.bean.VideoData;
import com.quateno.bean.find.BN_Operate;
import com.quateno.bean.find.ContentElementResponseListBean;
import com.quateno.bean.find.hm.HM_Follow;
import com.quateno.bean.home.BN_VideoBg;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.my.hm.HM_Feedback;
import com.quateno.bean.my.hm.HM_Login;
import com.quateno.bean.my.hm.HM_ReportLog;
import com.quateno.bean.my.hm.HM_UserLog;
import com.quateno.bean.op.BN_BannerArrayVo;
import com.quateno.bean.ring.BN_RingBody;
import com.quateno.bean.ring.BN_RingCataorgyBody;
import com.quateno.bean.ring.HM_RingId;
import com.quateno.bean.url.BN_Url;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.bean.wallpager.BN_WallpagerBody;
import com.quateno.bean.wallpager.BN_WallpagerCatelogAllBody;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.quateno.bean.wallpager.hm.HM_SaveCatelog;
import com.quateno.bean.wallpager.hm.HM_SaveEvent;
import com.quateno.bean.wallpager.hm.HM_Wallpager_Id;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Extends API_Base for doHttp, which every helper below calls unqualified as its last step.
 */
public class API_ServiceHome extends API_Base {

    /**
     * Base URL shared by every helper. It is package-visible and not final, so other code can
     * reassign it, which is why each helper calls initApi before reading it.
     */
    static String DOMIAN_API = "https://api.example/";

    /**
     * Restores DOMIAN_API to the same value as its initializer. Because every helper calls this
     * first, each Service_Home is built against that URL even if other code in the package changed
     * the field in between.
     */
    protected static void initApi() {
        DOMIAN_API = "https://api.example/";
    }


    /**
     * Sends a two-part multipart upload: bizType as a text/plain part, and the file at filePath as
     * a part named "file". For filePath "/sdcard/a/pic.jpg" the part's filename is "pic.jpg",
     * because only File.getName is sent, not the directory.
     */
    public static void uploadImg(Context mContext, String bizType, String filePath, ProgressSubscriber subscriber,
                                 boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        // bizType is wrapped as its own RequestBody rather than passed as a plain string, so it
        // travels as a separate multipart field next to the file.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), bizType);
        // The path is not checked here. OkHttp reads the file only when the body is written, so a
        // missing or unreadable file shows up when the request runs, not in this method.
        File file = new File(filePath);
        // The content type declared for the file part is multipart/form-data whatever the file
        // actually holds.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // The Service_Home is requested from ServiceFactory on each call, bound to the DOMIAN_API
        // value that initApi has just set.
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_Url>> observableRegister = homeService.uploadImg(tokenBody, part);
        // doHttp receives the caller's subscriber, forceRefresh and lifecycleSubject unchanged.
        // The same call ends every helper in this class.
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Takes no request arguments, and the result is typed as a single BN_BannerArrayVo.
     */
    public static void indexBanner(Context mContext, ProgressSubscriber subscriber,
                                   boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BannerArrayVo>> observableRegister = homeService.indexBanner();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Copies content and contact into a new HM_Feedback and sends that bean as the only request
     * argument. Neither string is checked for null or empty first.
     */
    public static void suggestion(Context mContext, String content, String contact, ProgressSubscriber subscriber,
                                  boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        HM_Feedback feedback = new HM_Feedback();
        feedback.contact = contact;
        feedback.content = content;
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.suggestion(feedback);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * page and size are passed straight through with no range checks, so their base and limits are
     * set by Service_Home and the server, not here.
     */
    public static void listRbtCategories(Context mContext, int page, int size, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_RingCataorgyBody>> observableRegister = homeService.listRbtCategories(page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Takes no request arguments, and the result is typed as a List of TagValueItem.
     */
    public static void getHomeVideoCategories(Context mContext, ProgressSubscriber subscriber,
                                              boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<TagValueItem>>> observableRegister = homeService.getHomeVideoCategories();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Forwards page and tag in that order to getHomeCategoryVideoList. Unlike
     * getRecommendVideoList it sends no size, so the page length is left to the service.
     */
    public static void getCategoryVideoList(Context mContext, int page, String tag, ProgressSubscriber subscriber,
                                            boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<VideoData>> observableRegister = homeService.getHomeCategoryVideoList(page, tag);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Paged by both page and size. The VideoData result type is shared with the category, rank,
     * search and collection lists.
     */
    public static void getRecommendVideoList(Context mContext, int page, int size, ProgressSubscriber subscriber,
                                             boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<VideoData>> observableRegister = homeService.getRecommendVideoList(page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Unlike getRecommendVideoList, this takes no paging arguments and its result is typed as a
     * single VideoBean.
     */
    public static void getRecommendVideo(Context mContext, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<VideoBean>> observableRegister = homeService.getRecommendVideo();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    /**
     * Sends a HashMap with exactly two keys, "id" and "like". isLike is a String, not a boolean,
     * so the caller chooses its text form; for videoId "42" and isLike "1" the map is {id=42,
     * like=1}.
     */
    public static void updateHomeLikeStatus(Context mContext, String videoId, String isLike, ProgressSubscriber subscriber,
                                            boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        // HashMap accepts null values, so a null videoId or isLike is put as is and left to
        // serialization.
        HashMap<String, String> data = new HashMap<>();
        data.put("id", videoId);
        data.put("like", isLike);
        Observable<HttpResult<Boolean>> observableRegister = homeService.updateHomeLikeStatus(data);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Builds the same two-key map as updateHomeLikeStatus, with the state again under the key
     * "like", but sends it through updateFavStatus. Only the service method differs between the
     * two helpers.
     */
    public static void updateFavStatus(Context mContext, String videoId, String isLike, ProgressSubscriber subscriber,
                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", videoId);
        data.put("like", isLike);
        Observable<HttpResult<Boolean>> observableRegister = homeService.updateFavStatus(data);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Takes a bare videoId string. The result is typed as a String-to-String map, so any count in
     * it arrives as text that the caller must parse.
     */
    public static void getLikeStatusWithCount(Context mContext, String videoId, ProgressSubscriber subscriber,
                                              boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<Map<String, String>>> observableRegister = homeService.getLikeStatusWithCount(videoId);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Forwards cataId, shuffle, page and size in this order. shuffle is passed as a boolean and
     * not interpreted here.
     */
    public static void listRbts(Context mContext, String cataId, boolean shuffle, int page, int size, ProgressSubscriber subscriber,
                                boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_RingBody>> observableRegister = homeService.listRbts(cataId, shuffle, page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Wraps rbtId in a new HM_RingId under its ringId field and sends that bean.
     * rbtCancelCollection builds the identical bean and differs only in the service method it
     * calls.
     */
    public static void rbtCollection(Context mContext, String rbtId, ProgressSubscriber subscriber,
                                     boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        HM_RingId ringId = new HM_RingId();
        ringId.ringId = rbtId;
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.rbtCollection(ringId);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Mirror of rbtCollection, with the same HM_RingId wrapping, sent through rbtCancelCollection
     * instead.
     */
    public static void rbtCancelCollection(Context mContext, String rbtId, ProgressSubscriber subscriber,
                                           boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        HM_RingId ringId = new HM_RingId();
        ringId.ringId = rbtId;
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.rbtCancelCollection(ringId);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Pages by a nextRbtId string plus size rather than a page number, so the caller supplies an
     * id in place of a page index.
     */
    public static void rbtListCollection(Context mContext, String nextRbtId, int size, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_RingBody>> observableRegister = homeService.rbtListCollection(nextRbtId, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Sends the caller's HM_Login bean unchanged, and the result is typed as BN_Person. Nothing
     * from the response is stored here, so keeping any login state is up to the subscriber.
     */
    public static void login(Context mContext, HM_Login login, ProgressSubscriber subscriber,
                             boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_Person>> observableRegister = homeService.login(login);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //视频收藏
    public static void videoCollection(Context mContext, String nextId, int size, ProgressSubscriber subscriber,
                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Like rbtListCollection, paging uses a nextId string and size, and the list comes back
        // typed as VideoData.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<VideoData>> observableRegister = homeService.videoCollection(nextId, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * This overload shares the name but not the request. With no paging arguments it calls
     * countCollect, and its result is typed as Integer rather than VideoData, so subscribers of
     * the two overloads must expect different result types.
     */
    public static void videoCollection(Context mContext, ProgressSubscriber subscriber,
                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<Integer>> observableRegister = homeService.countCollect();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //记录用户内容行为
    public static void addUserContentLog(Context mContext, String contentType, String contentId, String action, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Fills a new HM_UserLog through its setters with contentId, contentType and action, then
        // sends it as the only argument.
        initApi();
        HM_UserLog userLog = new HM_UserLog();
        userLog.setContentId(contentId);
        userLog.setContentType(contentType);
        userLog.setActionType(action);
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.addUserContentLog(userLog);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Same as the four-argument overload but never calls setActionType, so the bean goes out with
     * the action left as HM_UserLog initialises it.
     */
    public static void addUserContentLog(Context mContext, String contentType, String contentId, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        HM_UserLog userLog = new HM_UserLog();
        userLog.setContentId(contentId);
        userLog.setContentType(contentType);
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.addUserContentLog(userLog);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    /**
     * Takes no arguments. The result is a list of BN_Wallpager_Category, the same type that
     * listStaticCategory and listDynamicCategory return.
     */
    public static void wallpagerCategory(Context mContext, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<BN_Wallpager_Category>>> observableRegister = homeService.wallpagerCategory();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Forwards categoryValue, page and size in that order. The BN_WallpagerBody result type is
     * shared with the collected and downloaded wallpaper pages.
     */
    public static void wallpagerList(Context mContext, String categoryValue, int page, int size, ProgressSubscriber subscriber,
                                     boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_WallpagerBody>> observableRegister = homeService.wallpagerList(categoryValue, page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Has the same page and size forwarding and BN_WallpagerBody result as pageDownloadWallPaper.
     * Only the service method differs.
     */
    public static void pageCollectWallPaper(Context mContext, int page, int size, ProgressSubscriber subscriber,
                                            boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_WallpagerBody>> observableRegister = homeService.pageCollectWallPaper(page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Counterpart of pageCollectWallPaper, backed by the service's pageDownloadWallPaper.
     */
    public static void pageDownloadWallPaper(Context mContext, int page, int size, ProgressSubscriber subscriber,
                                             boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_WallpagerBody>> observableRegister = homeService.pageDownloadWallPaper(page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Unlike the ringtone helpers, the id bean is built by the caller and sent as given.
     * wallpagerCollect, wallpagerUnCollect and downloadAddLog all take HM_Wallpager_Id, so one
     * instance can serve all three.
     */
    public static void wallpagerCollect(Context mContext, HM_Wallpager_Id wallpager_id, ProgressSubscriber subscriber,
                                        boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.wallpagerCollect(wallpager_id);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Reverse of wallpagerCollect, sending the same kind of HM_Wallpager_Id through
     * wallpagerUnCollect.
     */
    public static void wallpagerUnCollect(Context mContext, HM_Wallpager_Id wallpager_id, ProgressSubscriber subscriber,
                                          boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.wallpagerUnCollect(wallpager_id);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Sends the caller's HM_Wallpager_Id through downloadAddLog. The result is a BN_BaseObj, like
     * the other write calls here.
     */
    public static void downloadAddLog(Context mContext, HM_Wallpager_Id wallpager_id, ProgressSubscriber subscriber,
                                      boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.downloadAddLog(wallpager_id);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Sends the caller's HM_SaveEvent unchanged.
     */
    public static void saveEventLog(Context mContext, HM_SaveEvent saveEvent, ProgressSubscriber subscriber,
                                    boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.saveEventLog(saveEvent);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Paged by page and size. Unlike wallpagerList, the result is typed as a plain List of
     * BN_Wallpager with no wrapping body.
     */
    public static void wallpagerRecommendList(Context mContext, int page, int size, ProgressSubscriber subscriber,
                                              boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<BN_Wallpager>>> observableRegister = homeService.wallpagerRecommendList(page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    /**
     * The result is a String-to-String map, so any numeric or boolean setting arrives as text for
     * the caller to convert.
     */
    public static void loadAppConfig(Context mContext, ProgressSubscriber subscriber,
                                     boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<Map<String, String>>> observableRegister = homeService.loadAppConfig();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    /**
     * Sends the caller's HM_ReportLog unchanged.
     */
    public static void reportLog(Context mContext, HM_ReportLog reportLog, ProgressSubscriber subscriber,
                                 boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.reportLog(reportLog);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Takes no arguments, and the result is a list of BN_VideoBg.
     */
    public static void getLimitVideoInfo(Context mContext, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<BN_VideoBg>>> observableRegister = homeService.getLimitVideoInfo();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    /**
     * Takes no arguments, and the result is a list of BN_Operate.
     */
    public static void getOperate(Context mContext, ProgressSubscriber subscriber,
                                  boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<BN_Operate>>> observableRegister = homeService.getOperate();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    /**
     * Forwards the codes list together with one page and size. The result is a map from String to
     * VideoData, so a single response can carry one VideoData per key.
     */
    public static void listVideoByCodes(Context mContext, List<String> codes, int page, int size, ProgressSubscriber subscriber,
                                        boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<Map<String, VideoData>>> observableRegister = homeService.listVideoByCodes(codes, page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //我的关注
    public static void getUserFollowList(Context mContext, ProgressSubscriber subscriber,
                                         boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Takes no paging arguments, so the whole result comes back as one list of
        // ContentElementResponseListBean.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<ContentElementResponseListBean>>> observableRegister = homeService.getFollowList();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    //排行榜
    public static void getRankList(Context mContext, String code, String rang, int page, int size, ProgressSubscriber subscriber,
                                   boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Forwards code, rang, page and size in that order. rang is a String and is passed
        // unchanged.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<VideoData>> observableRegister = homeService.getRankList(code, rang, page, size);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //查询我的关注个数
    public static void getFollowNumber(Context mContext, ProgressSubscriber subscriber,
                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Takes no arguments, and the result is typed as Integer.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<Integer>> observableRegister = homeService.getFollowNumber();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //查询主题关注状态
    public static void subjectFollow(Context mContext, String code, ProgressSubscriber subscriber,
                                     boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Takes only a code string, and the result is typed as Boolean. By contrast, followContent
        // and unFollowContent take a full HM_Follow bean.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<Boolean>> observableRegister = homeService.subjectFollow(code);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //主题或者内容关注
    public static void followContent(Context mContext, HM_Follow follow, ProgressSubscriber subscriber,
                                     boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Sends the caller's HM_Follow unchanged. unFollowContent accepts the same bean type, so
        // one instance can be reused to reverse the call.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.followContent(follow);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    //主题或者内容取消关注
    public static void unFollowContent(Context mContext, HM_Follow follow, ProgressSubscriber subscriber,
                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Counterpart of followContent, sent through the service's unFollowContent.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.unFollowContent(follow);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    //搜索
    public static void searchVideo(Context mContext, String keyword, int page, ProgressSubscriber subscriber,
                                   boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Forwards keyword and page without trimming or empty checks. No size is sent, so the page
        // length is left to the service.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<VideoData>> observableRegister = homeService.searchVideo(keyword, page);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


    /*******************************************
     * * 自定义分类相关
     ******************************************/

    //所有分类
    public static void listCustomerWallPaperCategories(Context mContext, ProgressSubscriber subscriber,
                                                       boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Takes no arguments, and the result is a single BN_WallpagerCatelogAllBody rather than a
        // list.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_WallpagerCatelogAllBody>> observableRegister = homeService.listCustomerWallPaperCategories();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //用户分类
    public static void listStaticCategory(Context mContext, ProgressSubscriber subscriber,
                                          boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // The result is typed as a list of BN_Wallpager_Category.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<BN_Wallpager_Category>>> observableRegister = homeService.listStaticCategory();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //非用户自定义分类列表
    public static void listDynamicCategory(Context mContext, ProgressSubscriber subscriber,
                                           boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Has the same result type as listStaticCategory but is fetched through
        // listDynamicCategory.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<List<BN_Wallpager_Category>>> observableRegister = homeService.listDynamicCategory();
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }

    //更新分类
    public static void saveCategory(Context mContext, List<HM_SaveCatelog> saveCatelogs, ProgressSubscriber subscriber,
                                    boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Sends the whole list of HM_SaveCatelog as one request argument. An empty or null list is
        // forwarded as is.
        initApi();
        Service_Home homeService = ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = homeService.saveCategory(saveCatelogs);
        doHttp(mContext, observableRegister, subscriber, forceRefresh, lifecycleSubject);
    }


}
