/*
 * Loads ads through the vendor's second express API and wraps each returned data object in a
 * NativeExpressDataResponse. load() derives the count and size the same way as the first express
 * adapter, applies them to NativeExpressAD2 and requests count ads. Unlike that adapter, no view
 * map is kept. Each response attaches its own event listener when shown, renders, and puts the ad
 * view into the container only after rendering succeeds.
 */
package com.qb.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class GdtNativeExpressAdapter2 extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {

    /**
     * Replaced on every load(); only the load callback uses the result.
     */
    NativeExpressAD2 expressAD2;

    @Override
    public void load() {
        QBAdLog.d("GDTNativeExpressAdapter2 load unitId {}", vendorUnit.getUnitId());
        // A null adParam means one ad of size MATCH_PARENT × WRAP_CONTENT. Other sizes are
        // truncated to int, so a width of 300.9 becomes 300.
        int count = adParam == null ? 1 : adParam.getCount();
        float width = adParam == null ? ViewGroup.LayoutParams.MATCH_PARENT : adParam.getWidth();
        float height = adParam == null ? ViewGroup.LayoutParams.WRAP_CONTENT : adParam.getHeight();
        int expressViewWidth = width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : (int) width;
        int expressViewHeight = height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) height;
        expressAD2 = new NativeExpressAD2(context, vendorUnit.getUnitId(), new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("GDTNativeExpressAdapter2 onADLoaded size {} ", list == null ? 0 : list.size());
                }
                // An empty result becomes error -20000, matching the first express adapter.
                if (list == null || list.isEmpty()) {
                    onAdapterError(-20000, "暂无广告");
                    return;
                }
                List<AdNativeExpressResponse> ads = new ArrayList<AdNativeExpressResponse>(list.size());
                for (NativeExpressADData2 adView : list) {
                    // No interaction listener is bound here; events are wired only once show() is
                    // called.
                    NativeExpressDataResponse response = new NativeExpressDataResponse(adView);
                    ads.add(response);
                }
                onAdapterLoaded(ads);
            }

            @Override
            public void onNoAD(AdError adError) {
                int code = adError.getErrorCode();
                String message = adError.getErrorMsg();
                QBAdLog.d("GDTNativeExpressAdapter2 onError code({}) message({}) = ", code, message);
                onAdapterError(code, message);
            }
        });
        // The size is set after construction but before loadAd, so it applies to this request.
        expressAD2.setAdSize(expressViewWidth, expressViewHeight);
        expressAD2.setVideoOption2(new VideoOption2.Builder()
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI 状态下，自动播放视频。
                .setAutoPlayMuted(true) // 默认播放时静音状态。
                .build());
        // Asynchronous; the outcome arrives in onLoadSuccess or onNoAD.
        expressAD2.loadAd(count);
    }

    /**
     * Wraps one loaded data object. Each show() installs a fresh event listener bound to that
     * call's container and interaction listener, replacing the previous one.
     */
    public static class NativeExpressDataResponse implements AdNativeExpressResponse {

        private NativeExpressADData2 expressData;

        public NativeExpressDataResponse(NativeExpressADData2 adView) {
            this.expressData = adView;
        }

        @Override
        public void destroy() {
            if (expressData != null) {
                expressData.destroy();
            }
        }

        @Override
        public void show(ViewGroup viewGroup, AdNativeExpressInteractionListener interactionListener) {
            Context context = viewGroup.getContext();
            // A finishing Activity skips the show, so no listener is installed and nothing
            // renders.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // The anonymous listener captures viewGroup and interactionListener, so later events
            // go to the most recent show call.
            expressData.setAdEventListener(new AdEventListener() {
                @Override
                public void onAdClosed() {
                    QBAdLog.d("GDTNativeExpressAdapter2 onADClosed");
                    if (interactionListener != null) {
                        // Passes null as the dismissed response, unlike the first adapter, which
                        // passes the response itself.
                        interactionListener.onAdDismiss(null);
                    }
                }

                @Override
                public void onClick() {
                    QBAdLog.d("GDTNativeExpressAdapter2 onClick");
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onExposed() {
                    QBAdLog.d("GDTNativeExpressAdapter2 onADExposure");
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onRenderFail() {
                    QBAdLog.d("GDTNativeExpressAdapter2 onRenderFail");
                    if (interactionListener != null) {
                        // Render failure uses the same -20001 code as the first express adapter.
                        interactionListener.onAdShowError(-20001, "广告渲染失败");
                    }
                }

                @Override
                public void onRenderSuccess() {
                    QBAdLog.d("GDTNativeExpressAdapter2 onRenderSuccess");
                    // The ad view is detached from any earlier parent before it is added, because
                    // a View can have only one parent.
                    if (expressData.getAdView().getParent() != null) {
                        ((ViewGroup) expressData.getAdView().getParent()).removeView(expressData.getAdView());
                    }
                    // The container is touched only on render success, so a failed render leaves
                    // its existing content in place.
                    viewGroup.removeAllViews();
                    viewGroup.addView(expressData.getAdView());
                }
            });
            // Rendering is triggered after the listener is set, so the success or failure callback
            // always has a listener to reach.
            expressData.render();
        }
    }

}
