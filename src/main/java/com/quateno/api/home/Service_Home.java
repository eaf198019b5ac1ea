/*
 * Declares Retrofit endpoints for videos, rings, wallpapers, follows, logs, image upload, config,
 * login and banners. Each method returns an RxJava Observable that emits the server's HttpResult
 * wrapper once subscribed. Paths are relative and resolve against the base URL the instance is
 * built with. List endpoints page either by a page number with a size or by an opaque nextId
 * cursor. Object and list parameters marked @Body go through Retrofit's configured converter as
 * the request body.
 */
package com.quateno.api.home;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Data request interface class
 */

public interface Service_Home {

    /**
     * Takes no parameters and yields a bare Integer count inside HttpResult.
     */
    @GET("dzldx/api/common/countCollection")
    Observable<HttpResult<Integer>> countCollect();

    /**
     *Favorite
     */
    @POST("dzldx/api/home/favorite")
    Observable<HttpResult<Boolean>> updateFavStatus(@Body Map<String, String> params);

    /**
     *Favorite list
     */
    @GET("dzldx/api/home/user/video/collection")
    Observable<HttpResult<VideoData>> videoCollection(@Query("nextId") String nextId, @Query("size") int size);

    /**
     * Yields one VideoBean rather than a paged VideoData.
     */
    @GET("dzldx/api/video/getUserRecommendVideo")
    Observable<HttpResult<VideoBean>> getRecommendVideo();

    /**
     * Paged by number: page and size are appended as query values, e.g. ?page=1&size=20.
     */
    @GET("dzldx/api/home/hotV2")
    Observable<HttpResult<VideoData>> getRecommendVideoList(@Query("page") int page, @Query("size") int size);

    /**
     * Returns the whole category list at once, with no paging.
     */
    @GET("dzldx/api/home/category")
    Observable<HttpResult<List<TagValueItem>>> getHomeVideoCategories();

    /**
     * Takes a page number but no size, so the page length is left to the server.
     */
    @GET("dzldx/api/home/video/listByCategory")
    Observable<HttpResult<VideoData>> getHomeCategoryVideoList(@Query("page") int page, @Query("category") String category);

    /**
     * The code argument is sent under the query name id, and the reply is a plain string-to-string
     * map.
     */
    @GET("dzldx/api/home/like/status")
    Observable<HttpResult<Map<String, String>>> getLikeStatusWithCount(@Query("id") String code);

    /**
     * Like
     */
    @POST("dzldx/api/home/like")
    Observable<HttpResult<Boolean>> updateHomeLikeStatus(@Body Map<String, String> params);

    /**
     * Retrofit expands the codes list into one repeated parameter per element, e.g.
     * codes=a&codes=b; the reply maps string keys to VideoData.
     */
    @GET("dzldx/api/video/listVideoByCodes")
    Observable<HttpResult<Map<String, VideoData>>> listVideoByCodes(@Query("codes") List<String> codes, @Query("page") int page, @Query("size") int size);

    /**
     * A null keyword makes Retrofit leave that parameter out; no size is sent.
     */
    @GET("dzldx/api/video/searchVideo")
    Observable<HttpResult<VideoData>> searchVideo(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * The HM_Feedback object becomes the request body through the configured converter.
     */
    @POST("dzldx/api/common/suggestion")
    Observable<HttpResult<BN_BaseObj>> suggestion(@Body HM_Feedback body);

    /**
     * Adding and removing a ring favorite use the same HM_RingId body on two separate paths.
     */
    @POST("dzldx/api/ring/collection")
    Observable<HttpResult<BN_BaseObj>> rbtCollection(@Body HM_RingId id);

    /**
     * Cursor paging: a null nextId is left out of the query string.
     */
    @GET("dzldx/api/ring/listCollections")
    Observable<HttpResult<BN_RingBody>> rbtListCollection(@Query("nextId") String nextId, @Query("size") int size);

    @POST("dzldx/api/ring/cancelCollection")
    Observable<HttpResult<BN_BaseObj>> rbtCancelCollection(@Body HM_RingId id);

    @GET("dzldx/api/ring/listCategories")
    Observable<HttpResult<BN_RingCataorgyBody>> listRbtCategories(@Query("page") int page, @Query("size") int size);

    /**
     * shuffle is written into the query as the literal true or false.
     */
    @GET("dzldx/api/ring/listRings")
    Observable<HttpResult<BN_RingBody>> listRbts(@Query("categoryId") String categoryId, @Query("shuffle") boolean shuffle, @Query("page") int page, @Query("size") int size);

    /**
     * Of the four wallpaper category calls here, only this one wraps its result in a body object;
     * the other three return bare lists.
     */
    @GET("dzldx/api/wallPaper/listCustomerWallPaperCategories")
    Observable<HttpResult<BN_WallpagerCatelogAllBody>> listCustomerWallPaperCategories();

    @GET("dzldx/api/wallPaper/listDynamicCategory")
    Observable<HttpResult<List<BN_Wallpager_Category>>> listDynamicCategory();

    @GET("dzldx/api/wallPaper/listStaticCategory")
    Observable<HttpResult<List<BN_Wallpager_Category>>> listStaticCategory();

    @GET("dzldx/api/wallPaper/listWallPaperCategories")
    Observable<HttpResult<List<BN_Wallpager_Category>>> wallpagerCategory();

    /**
     * Shares its path with wallpagerRecommendList; this variant sends categoryValue and parses
     * data as a BN_WallpagerBody.
     */
    @GET("dzldx/api/wallPaper/pageWallPaperByRules")
    Observable<HttpResult<BN_WallpagerBody>> wallpagerList(@Query("categoryValue") String categoryValue, @Query("page") int page, @Query("size") int size);

    /**
     * Same path without categoryValue, and data is parsed as a bare list of BN_Wallpager, so the
     * two result types are not interchangeable.
     */
    @GET("dzldx/api/wallPaper/pageWallPaperByRules")
    Observable<HttpResult<List<BN_Wallpager>>> wallpagerRecommendList(@Query("page") int page, @Query("size") int size);

    /**
     * Collected wallpapers, paged by page and size.
     */
    @GET("dzldx/api/wallPaper/pageCollectWallPaper")
    Observable<HttpResult<BN_WallpagerBody>> pageCollectWallPaper(@Query("page") int page, @Query("size") int size);

    /**
     * Download history, paged the same way as collections.
     */
    @GET("dzldx/api/userWallPaperCategory/download/pageLog")
    Observable<HttpResult<BN_WallpagerBody>> pageDownloadWallPaper(@Query("page") int page, @Query("size") int size);

    /**
     * Collect, uncollect and the download log all take the same HM_Wallpager_Id body.
     */
    @POST("dzldx/api/wallPaper/collect")
    Observable<HttpResult<BN_BaseObj>> wallpagerCollect(@Body HM_Wallpager_Id id);

    @POST("dzldx/api/wallPaper/removeCollect")
    Observable<HttpResult<BN_BaseObj>> wallpagerUnCollect(@Body HM_Wallpager_Id id);

    @POST("dzldx/api/userWallPaperCategory/download/addLog")
    Observable<HttpResult<BN_BaseObj>> downloadAddLog(@Body HM_Wallpager_Id id);

    @GET("dzldx/api/config/getLimitVideoInfo")
    Observable<HttpResult<List<BN_VideoBg>>> getLimitVideoInfo();

    /**
     * Sends the whole list as one JSON array body in a single request.
     */
    @POST("dzldx/api/userWallPaperCategory/saveUserDynamicWallPaperCategory")
    Observable<HttpResult<BN_BaseObj>> saveCategory(@Body List<HM_SaveCatelog> body);

    @POST("dzldx/api/log/saveImageEventLog")
    Observable<HttpResult<BN_BaseObj>> saveEventLog(@Body HM_SaveEvent body);

    /**
     * As multipart, bizType goes as a named text part and file as a part carrying its own name and
     * headers; this path has no dzldx prefix.
     */
    @Multipart
    @POST("upload/image")
    Observable<HttpResult<BN_Url>> uploadImg(@Part("bizType") RequestBody params, @Part MultipartBody.Part file);

    /**
     * Config arrives as a flat string map, so callers parse any non-string values themselves.
     */
    @GET("dzldx/api/config/loadAppConfigV2")
    Observable<HttpResult<Map<String, String>>> loadAppConfig();

    @GET("dzldx/api/operate/getOperate")
    Observable<HttpResult<List<BN_Operate>>> getOperate();
    /**
     * Adds a user content log entry.
     */
    @POST("dzldx/api/log/addUserContentLogV2")
    Observable<HttpResult<BN_BaseObj>> addUserContentLog(@Body HM_UserLog body);

    /**
     * Follow and unfollow take the same HM_Follow body on separate paths.
     */
    @POST("dzldx/api/user/followContentElement")
    Observable<HttpResult<BN_BaseObj>> followContent(@Body HM_Follow body);

    @POST("dzldx/api/user/unfollowContentElement")
    Observable<HttpResult<BN_BaseObj>> unFollowContent(@Body HM_Follow body);

    @GET("dzldx/api/user/getFollowNumber")
    Observable<HttpResult<Integer>> getFollowNumber();

    @GET("dzldx/api/user/getFollowList")
    Observable<HttpResult<List<ContentElementResponseListBean>>> getFollowList();

    /**
     * All four arguments go into the query string, paged by page and size and scoped by code and
     * rang.
     */
    @GET("dzldx/api/video/rank/listRank")
    Observable<HttpResult<VideoData>> getRankList(@Query("code") String code, @Query("rang") String rang, @Query("page")  int page, @Query("size") int size);

    @POST("dzldx/api/report/report")
    Observable<HttpResult<BN_BaseObj>> reportLog(@Body HM_ReportLog record);

    /**
     * contentCode is the query name; the Boolean result carries the follow state.
     */
    @GET("dzldx/api/subject/isFollow")
    Observable<HttpResult<Boolean>> subjectFollow(@Query("contentCode") String code);

    /**
     * On success the BN_Person profile comes back inside HttpResult.
     */
    @POST("dzldx/api/login/login")
    Observable<HttpResult<BN_Person>> login(@Body HM_Login body);
    /**
     * Index banner
     */
    @GET("op/index/banner")
    Observable<HttpResult<BN_BannerArrayVo>> indexBanner();
}
