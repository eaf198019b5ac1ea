/*
 * Loads feed-style express ads from the Ks SDK and wraps each one in a KsNativeExpressResponse.
 * The ad size can come from adParam, given in dp and converted to pixels. Each response caches the
 * SDK view after its first show that returns a view. Later shows only move that cached view into
 * the new container and do not register a listener again. A dislike click detaches the view and
 * reports dismissal together with the response itself, so the caller can tell which ad went away.
 */
package com.qb.adsdk.internal.ks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class KsNativeExpressAdapter extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {
    @Override
    public void load() {
        QBAdLog.d("KsNativeExpressAdapter load unitId {}", vendorUnit.getUnitId());

        // Stays 0 when the id fails to parse, so a malformed or zero id ends in -98 without any
        // request.
        long unitId = 0;
        try {
            unitId = Long.parseLong(vendorUnit.getUnitId());
        } catch (Exception e) {

        }

        if (unitId == 0L) {
            onAdapterError(-98, "广告配置代码位id异常");
            return;
        }

        // One ad unless adParam supplies its own count.
        int count = 1;
        if (adParam != null){
            count = adParam.getCount();
        }

        // When adParam is null, these sentinels skip the size calls below. A value from adParam is
        // applied unless it equals the sentinel, so a width of -1 or a height of -2 from adParam
        // is also skipped.
        float width = adParam == null ? -1 : adParam.getWidth();
        float height = adParam == null ? -2 : adParam.getHeight();
        KsScene scene = new KsScene.Builder(unitId).adNum(count).build();

        if (width != -1){
            // 这里单位都是 dp
            scene.setWidth(DensityUtils.dip2px(context, width));
        }
        if (height != -2){
            scene.setHeight(DensityUtils.dip2px(context, height));
        }

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsNativeExpressAdapter onError code({}) message({}) = ", i, s);
                // Load errors go through onAdapterError with the SDK's own code and message.
                onAdapterError(i, s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // The size message is built only when debug logging is on.
                if (QBAdLog.isDebug()){
                    QBAdLog.d("KsNativeExpressAdapter onNativeExpressAdLoad size {} ",  (list == null ? 0 : list.size()));
                }

                // A null or empty list is reported as no fill with -30002; otherwise each SDK ad
                // gets its own wrapper, in the SDK's order.
                if (list != null && !list.isEmpty()) {
                    List<AdNativeExpressResponse> result = new ArrayList<>(list.size());
                    for (KsFeedAd feedAd : list){
                        result.add(new KsNativeExpressResponse(feedAd, vendorUnit));
                    }
                    onAdapterLoaded(result);
                } else {
                    onAdapterError(-30002, "暂无广告");
                }
            }
        });
    }

    public static class KsNativeExpressResponse implements AdNativeExpressResponse{
        private KsFeedAd feedAd;

        /**
         * Cached on the first show that gets a view; its presence switches show to the reuse path
         * below.
         */
        private View feedView;

        public KsNativeExpressResponse(KsFeedAd feedAd, AdPolicyConfig.VendorUnitConfig vendorUnit) {
            this.feedAd = feedAd;
        }

        @Override
        public void show(ViewGroup container, AdNativeExpressInteractionListener interactionListener) {
            Context context = container.getContext();
            // On the reuse path the container is cleared and the view is detached from its
            // previous parent before being re-added. The method returns before setting a listener,
            // so events keep going to the interactionListener from the first show.
            if (feedView != null){
                container.removeAllViews();

                ViewParent parent = feedView.getParent();
                if(parent instanceof ViewGroup){
                    ((ViewGroup) parent).removeView(feedView);
                }

                container.addView(feedView);

                return;
            }

            // Events go to interactionListener without a null check, so the first show needs a
            // non-null listener.
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                @Override
                public void onAdClicked() {
                    QBAdLog.d("KsNativeExpressAdapter onAdClicked");
                    interactionListener.onAdClick();
                }

                @Override
                public void onAdShow() {
                    QBAdLog.d("KsNativeExpressAdapter onAdShow");
                    interactionListener.onAdShow();
                }

                @Override
                public void onDislikeClicked() {
                    QBAdLog.d("KsNativeExpressAdapter onDislikeClicked");
                    // Asks the SDK for the view again instead of reading the cached field and
                    // detaches whatever it returns before reporting the dismissal.
                    View feedView = feedAd.getFeedView(context);
                    if (feedView != null && feedView.getParent()  != null){
                        ViewGroup parent = (ViewGroup) feedView.getParent();
                        parent.removeView(feedView);
                    }
                    // Passes this response so the caller can find and drop this specific ad.
                    interactionListener.onAdDismiss(KsNativeExpressResponse.this);
                }
            });

            View feedView = feedAd.getFeedView(context);

            // When the SDK returns null, nothing is attached and feedView stays null, so the next
            // show runs this full path again.
            if (feedView != null) {
                // A View that still has a parent cannot be added to another ViewGroup (Android
                // throws IllegalStateException), so it is detached first.
                if (feedView.getParent()  != null){
                    ViewGroup parent = (ViewGroup) feedView.getParent();
                    parent.removeView(feedView);
                }

                container.removeAllViews();
                container.addView(feedView);

                this.feedView = feedView;
            }
        }

        @Override
        public void destroy() {

        }
    }
}
