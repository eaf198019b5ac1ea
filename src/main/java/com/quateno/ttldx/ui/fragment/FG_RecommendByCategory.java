/*
 * Specializes RecommendFragment for one category code. The code is read from the arguments bundle,
 * the page size is set to 20, and ad counters are read from the F6 section of a cached ad config.
 * preDataLoad fills the list from a cached preview. Each page request asks listVideoByCodes for
 * mCode alone and takes that code's entry from the returned map before calling handleResultData.
 * If a load-more reply is short or missing, the footer is set to THE_END and a toast is shown.
 */
package com.quateno.ttldx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.BaseVideoItem;
import com.quateno.bean.VideoData;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.utils.GsonUtils;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FG_RecommendByCategory extends RecommendFragment {
    /**
     * Stays empty until onCreateView reads the arguments, and also when the code key is absent.
     */
    protected String mCode = "";


    /**
     * Builds the arguments this fragment expects; onCreateView reads the code key back.
     */
    public static Bundle createBundle(String code, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putInt("arg_position", position);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces any page size assigned there.
        pageSize = 20;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Read only after super.onCreateView returns, so any code inside that call that reads
            // mCode sees the empty default.
            mCode = bundle.getString("code", "");
        }

        return layoutView;
    }

    @Override
    protected void initAdConfig() {
        adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        Gson gson = new Gson();
        String configResult = adSp.getString(FinalData.AD_FILE_CONTENT, "");
        try {
            if (!TextUtils.isEmpty(configResult)) {
                BN_AdConfig config = gson.fromJson(configResult, BN_AdConfig.class);
                BN_AdConfig.ParamsBean params = config.getParams();
                if (params != null) {
                    BN_AdConfig.ParamsBean.F6Bean n2 = params.getF6();
                    if (n2 != null) {
                        // Each setting is a string parsed as an int. A non-numeric value throws,
                        // and the catch below swallows it, so fields assigned before the failure
                        // keep their new values and the rest keep their old ones.
                        n_1 = Integer.parseInt(n2.getN_1());
                        ad_plaque_1 = Integer.parseInt(n2.getDrawl_1());
                        full_screen_1 = Integer.parseInt(n2.getNative_1());
                        plaque_show_1 = Integer.parseInt(n2.getDrawl_show_1());
                        full_screen_show_1 = Integer.parseInt(n2.getNative_show_1());
                    }
                    // Also computed when F6 is absent, using the counters' current values. For
                    // example, plaque_show_1 = 2 and full_screen_show_1 = 1 give totalShow = 3.
                    totalShow = plaque_show_1 + full_screen_show_1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void preDataLoad() {
        // 先用缓存的预览列表填充
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(SApplication.getContext(), "VIDEO_LIST_CACHE");
        // Reads the cached preview list; only a non-null parse result is passed to filterDataList.
        String videoListDataPreview = sharedPreferences.getString(FinalData.VIDEO_LIST_DATA_PREVIEW, "{}");
        List<BaseVideoItem> videoList = GsonUtils.jsonToList(videoListDataPreview, new TypeToken<List<BaseVideoItem>>() {
        }.getType());

        if (videoList != null) {
            filterDataList(videoList);
        }
    }

    @Override
    protected void internalGetData() {
        List<String> codeList = new ArrayList<>();
        codeList.add(mCode);
        // Sends a one-element code list plus the current page and page size. The reply map is
        // keyed by code, so only mCode's entry is used.
        API_ServiceHome.listVideoByCodes(getActivity(), codeList, mCurrentPage, pageSize, new ProgressSubscriber<Map<String, VideoData>>(getActivity()) {
            @Override
            protected void _onNext(Map<String, VideoData> stringVideoDataMap) {
                VideoData videoData = stringVideoDataMap.get(mCode);
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();

                // Decided before handleResultData runs, using the footer status of that moment.
                // With pageSize 20, a load-more reply of 12 items or no entry for mCode marks the
                // end, while a reply of 20 items does not.
                boolean isClick = false;
                if (loadMoreFooterView.getStatus() == LoadMoreFooterView.Status.LOADING) {
                    if (videoData == null || videoData.getList().size() < pageSize) {
                        isClick = true;
                    }
                }

                // Stored in the superclass field resultData, then handled.
                resultData = videoData;
                handleResultData(resultData);

                if (isClick) {
                    ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.no_more_data_2));
                    // Set after handleResultData, so this is the status left on the footer.
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

            // Failures are ignored here, so the footer and refresh state stay as they were.
            @Override
            protected void _onError(BN_Exception e) {

            }

        }, false, mLifeCycleEvents);
    }
}
