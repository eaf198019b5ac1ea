/*
 * Loads draw-video ads through the Ks SDK load manager and wraps each returned KsDrawAd in a
 * KsDrawVideoResponse that the caller later shows in a container. load checks the configured unit
 * id and requires the adapter's context to be an Activity. It then requests adParam's count of
 * ads, or one when adParam is null. It reports either the wrapped list through onAdapterLoaded or
 * an error code. Each response's show connects the SDK's interaction callbacks to the caller's
 * listener and then attaches the ad view.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

import java.util.ArrayList;
import java.util.List;

public class KsDrawVideoAdapter extends AdAdapter<AdDrawVideoResponse.AdDrawVideoInteractionListener, List<AdDrawVideoResponse>> {

    @Override
    public void load() {
        QBAdLog.d("KsDrawVideoAdapter load unitId {}", vendorUnit.getUnitId());

        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        // Stays 0 when the configured id does not parse as a long (for example "abc" or a null
        // id), so a parse failure and an explicit "0" both end in the -98 error below.
        long unitId = 0;
        try {
            unitId = Long.parseLong(vendorUnit.getUnitId());
        } catch (Exception e) {

        }

        if (unitId == 0L) {
            onAdapterError(-98, "广告配置代码位id异常");
            return;
        }

        // Defaults to one ad; when adParam is present its count is used as given, whatever value
        // it holds.
        int count = 1;
        if (adParam != null) {
            count = adParam.getCount();
        }
        // Checked after the id, so an invalid id reports -98 even from a non-Activity context. A
        // non-Activity context ends with -400 and no request is made, which is what lets the cast
        // below succeed.
        if (!isActivity()){
            onAdapterError(-400, "不支持非Activity请求广告");
            return;
        }
        Activity context = (Activity) this.context;

        KsScene scene = new KsScene.Builder(unitId).adNum(count).build();
        loadManager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsDrawVideoAdapter onError code({}) message({}) = ", i, s);
                // Load failures go straight to adListener with the unit id and the SDK's own code
                // and message.
                adListener.onError(vendorUnit.getUnitId(), i, s);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                QBAdLog.d("KsDrawVideoAdapter onNativeExpressAdLoad size" + (list == null ? 0 : list.size()));
                // A null or empty list is treated as no fill and reported as -30002.
                if (list != null && !list.isEmpty()) {
                    // One wrapper per SDK ad, in the order the SDK returned them.
                    List<AdDrawVideoResponse> result = new ArrayList<>(list.size());
                    for (KsDrawAd ksDrawAd : list){
                        result.add(new KsDrawVideoResponse(ksDrawAd, vendorUnit));
                    }
                    onAdapterLoaded(result);
                } else {
                    onAdapterError(-30002, "暂无广告");
                }
            }
        });
    }

    /**
     * Wraps a single KsDrawAd so it can be shown through the AdDrawVideoResponse interface.
     */
    public static class KsDrawVideoResponse implements AdDrawVideoResponse{
        private KsDrawAd drawAd;

        public KsDrawVideoResponse(KsDrawAd drawAd, AdPolicyConfig.VendorUnitConfig vendorUnit) {
            this.drawAd = drawAd;

        }

        @Override
        public void show(ViewGroup container, AdDrawVideoInteractionListener interactionListener) {
            Context context = container.getContext();

            // Clicks and impressions are forwarded, a playback error becomes onAdShowError with
            // -20001, and the other playback events are only logged. The listener is used without
            // a null check, so show needs a non-null interactionListener.
            drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    QBAdLog.d("KsDrawVideoAdapter onAdClicked");
                    interactionListener.onAdClick();
                }

                @Override
                public void onAdShow() {
                    QBAdLog.d("KsDrawVideoAdapter onAdShow");
                    interactionListener.onAdShow();
                }

                @Override
                public void onVideoPlayStart() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayStart");
                }

                @Override
                public void onVideoPlayError() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayError");
                    interactionListener.onAdShowError(-20001, "广告渲染失败");
                }

                @Override
                public void onVideoPlayResume() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayResume");
                }

                @Override
                public void onVideoPlayPause() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayPause");
                }

                @Override
                public void onVideoPlayEnd() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayEnd");
                }
            });

            View drawView = drawAd.getDrawView(context);

            if (drawView != null) {
                // Only a view without a parent is attached; if the SDK hands back a view already
                // placed elsewhere, the container is left as it was.
                if (drawView.getParent() == null) {
                    container.removeAllViews();
                    container.addView(drawView);
                }
            }
        }


        @Override
        public void destroy() {

        }


    }
}
