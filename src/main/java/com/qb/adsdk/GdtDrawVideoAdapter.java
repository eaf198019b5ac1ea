/*
 * Loads a batch of GDT native unified ads and wraps each one as a draw-video response that renders
 * into a full-screen layout. load takes the count from adParam, requires an Activity, and passes
 * one GdtDrawVideoItem per returned ad to onAdapterLoaded, or reports an error. On show, an item
 * inflates the layout, fills its text and images and registers the clickable views; only for
 * pattern type 2 does it also attach the event listener and bind the media view with video
 * options. The download button label follows the app's install status and is set at bind time and
 * again on each status change.
 */
package com.qb.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qb.adsdk.bean.AdPolicyConfig.VendorUnitConfig;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能：GDT广告响应包装类
 */
public class GdtDrawVideoAdapter  extends AdAdapter<AdDrawVideoResponse.AdDrawVideoInteractionListener, List<AdDrawVideoResponse>> {

    @Override
    public void load() {
        QBAdLog.d("GDTDrawVideoAdapter load unitId {}", vendorUnit.getUnitId());
        // Without an AdParam, one ad is requested.
        int adNum = adParam == null ? 1 : adParam.getCount();
        // Fails with -400 before any request is made when the context is not an Activity.
        if(!isActivity()){
            onAdapterError(-400,"不支持非Activity请求广告");
            return;
        }
        NativeUnifiedAD nativeAD = new NativeUnifiedAD(context, vendorUnit.getUnitId(), new NativeADUnifiedListener(){
            @Override
            public void onADLoaded(List<NativeUnifiedADData> dataList) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("GDTDrawVideoAdapter onADLoaded size" + (dataList ==null? 0:dataList.size()));
                }
                // A null or empty result becomes error -30002, so onAdapterLoaded never receives
                // an empty list.
                if(dataList ==null || dataList.isEmpty()){
                    onAdapterError(-30002,"暂无广告");
                    return;
                }
                // One item per returned ad, all sharing this unit's config for click reporting.
                List<AdDrawVideoResponse> list = new ArrayList<>(dataList.size());
                for(NativeUnifiedADData item: dataList){
                    list.add(new GdtDrawVideoItem(item,vendorUnit));
                }
                onAdapterLoaded(list);
            }

            @Override
            public void onNoAD(AdError error) {
                int code = error.getErrorCode();
                String message = error.getErrorMsg();
                QBAdLog.d("GDTDrawVideoAdapter onError code({}) message({}) = ", code, message);
                onAdapterError(code, message);
            }
        });
        nativeAD.setVideoPlayPolicy(1);
        nativeAD.setVideoADContainerRender(1);
        // Starts the request; results arrive through the listener given to the constructor above.
        nativeAD.loadData(adNum);
    }

    /**
     * Holds one native ad and its unit config; destroy releases the ad data.
     */
    public static class GdtDrawVideoItem implements AdDrawVideoResponse {
        private NativeUnifiedADData adData;
        private VendorUnitConfig vendorUnit;

        public GdtDrawVideoItem(NativeUnifiedADData adData, VendorUnitConfig vendorUnit) {
            this.adData = adData;
            this.vendorUnit = vendorUnit;
        }

        @Override
        public void destroy() {
            if(adData !=null){
                adData.destroy();
            }
        }

        @Override
        public void show(final ViewGroup group, final AdDrawVideoInteractionListener listener) {
            // Inflated with the group only for layout parameters and not attached, then the group
            // is cleared and the layout added as its sole child.
            View layout = LayoutInflater.from(group.getContext()).inflate(R.layout.gdt_ad_full_screen, group, false);
            bindAdView(group.getContext(), layout, adData);
            group.removeAllViews();
            group.addView(layout);
            // Only for pattern type 2, the same case in which bindAdView shows the media view; for
            // other pattern types no event or media listener is set here, so clicks and exposure
            // are not forwarded to the caller's listener.
            if (2 == adData.getAdPatternType()) {
                MediaView mediaView = layout.findViewById(R.id.gdt_media_view);
                final ImageView posterView = layout.findViewById(R.id.img_poster);
                final Button downloadButton = layout.findViewById(R.id.btn_download);
                // Built inside show, so it captures this call's listener and group; calling show
                // again replaces it.
                adData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADClicked() {
                        QBAdLog.d("GDTDrawVideoAdapter onADClicked");
                        listener.onAdClick();
                        AdSdk.getInstance().reportAdClick(group.getContext(), "", vendorUnit, adData);
                    }

                    @Override
                    public void onADError(AdError error) {
                        QBAdLog.d("GDTDrawVideoAdapter onADError");
                        listener.onAdShowError(error.getErrorCode(), error.getErrorMsg());
                    }

                    @Override
                    public void onADExposed() {
                        QBAdLog.d("GDTDrawVideoAdapter onADExposed");
                        listener.onAdShow();
                    }

                    @Override
                    public void onADStatusChanged() {
                        QBAdLog.d("GDTDrawVideoAdapter onADStatusChanged");
                        // Re-labels the same button bindAdView filled, so download progress and
                        // status changes stay visible.
                        updateButtonText(downloadButton, adData);
                    }
                });
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(1); //自动播放
                builder.setAutoPlayMuted(false);    //自动播放静音
                builder.setDetailPageMuted(false);  //详情页静音
                builder.setNeedCoverImage(true);    //需要视频封面图片
                builder.setNeedProgressBar(false);  //需要视频进度条
                builder.setEnableDetailPage(false);  //允许点击后进入详情页
                builder.setEnableUserControl(true);    //启用自定义用户控制
                VideoOption option = builder.build();
                // The poster stays over the media view until playback starts; video errors go to
                // onAdShowError like ad errors.
                adData.bindMediaView(mediaView, option, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoInit");
                    }

                    @Override
                    public void onVideoLoading() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoLoading");
                    }

                    @Override
                    public void onVideoReady() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoReady");
                    }

                    @Override
                    public void onVideoStart() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoStart");
                        // INVISIBLE keeps the poster's layout space, so the layout does not shift
                        // when playback begins.
                        posterView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoLoaded(int i) {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoLoaded");
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        listener.onAdShowError(adError.getErrorCode(), adError.getErrorMsg());
                    }

                    @Override
                    public void onVideoClicked() {

                    }
                });
            }
        }

        /**
         * Fills the inflated layout from the ad data and registers the logo, title, description
         * and button as clickable; the poster and media view are not in that list.
         */
        private void bindAdView(Context context, final View layout, NativeUnifiedADData adData) {
            MediaView mediaView = layout.findViewById(R.id.gdt_media_view);
            ViewGroup adInfoContainer = layout.findViewById(R.id.ad_info_container);
            ImageView imgLogo = layout.findViewById(R.id.img_logo);
            ImageView imgPoster = layout.findViewById(R.id.img_poster);
            TextView textTitle = layout.findViewById(R.id.text_title);
            TextView textDesc = layout.findViewById(R.id.text_desc);
            Button downloadButton = layout.findViewById(R.id.btn_download);
            NativeAdContainer nativeAdContainer = layout.findViewById(R.id.native_ad_container);
            // When the icon URL is empty, the main image URL is used for the logo too, so the logo
            // and the poster show the same picture.
            ImageLoader.getInstance().displayImage(TextUtils.isEmpty(adData.getIconUrl()) ? adData.getImgUrl() : adData.getIconUrl(), imgLogo);
            ImageLoader.getInstance().displayImage(adData.getImgUrl(), imgPoster);
            textTitle.setText((adData.getTitle()));
            textDesc.setText((adData.getDesc()));
            // Pattern type 2 shows the media view under a fully transparent info panel; other
            // types hide the media view and give the panel a solid grey background.
            if (2 == adData.getAdPatternType()) {
                imgPoster.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.VISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                adInfoContainer.setVisibility(View.VISIBLE);
            } else {
                imgPoster.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                adInfoContainer.setVisibility(View.VISIBLE);
            }
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(imgLogo);
            clickableViews.add(textTitle);
            clickableViews.add(textDesc);
            clickableViews.add(downloadButton);
            adData.bindAdToView(context, nativeAdContainer, null, clickableViews);
            updateButtonText(downloadButton, adData);
        }

        /**
         * Non-app ads always read "浏览"; app ads map each known status code to a label, and any
         * other code also falls back to "浏览".
         */
        private void updateButtonText(Button downloadButton, NativeUnifiedADData adData) {
            if (!adData.isAppAd()) {
                downloadButton.setText("浏览");
                return;
            }
            switch (adData.getAppStatus()) {
                case 0:
                    downloadButton.setText("下载");
                    break;
                case 1:
                    downloadButton.setText("启动");
                    break;
                case 8:
                    downloadButton.setText("安装");
                    break;
                case 16:
                    downloadButton.setText("下载失败，重新下载");
                    break;
                case 4:
                    // Shows the download progress as a percentage, so a progress of 37 reads
                    // "37%".
                    downloadButton.setText(String.format(Locale.getDefault(), "%d%%", adData.getProgress()));
                    break;
                case 2:
                    downloadButton.setText("更新");
                    break;
                default:
                    downloadButton.setText("浏览");
                    break;
            }
        }
    }
}
