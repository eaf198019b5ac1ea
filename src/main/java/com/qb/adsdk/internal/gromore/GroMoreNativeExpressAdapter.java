/*
 * Loads GroMore unified native ads in express style and wraps each returned ad in a response
 * object that renders and shows it inside a caller's container. load() waits for the mediation
 * SDK's config if it is not ready yet, and loadNativeAd() then builds the slot from adParam and
 * hands the wrapped list to onAdapterLoaded. Each response's show() attaches a wrapper layout at
 * once and starts rendering. On render success it moves the SDK's express view into that wrapper
 * and caches the wrapper, so a later show on a live Activity only re-parents it instead of
 * rendering again.
 */
package com.qb.adsdk.internal.gromore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded result is a list of responses, one per ad, so a single request with a count above 1
 * yields several ads that can be shown independently.
 */
public class GroMoreNativeExpressAdapter extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {

    private TTUnifiedNativeAd nativeAd;
    /**
     * Kept in a field so the callback can unregister itself from the SDK once the config arrives.
     */
    private TTSettingConfigCallback configCallback;

    public static class GroMoreNativeExpressResponse implements AdNativeExpressResponse {

        private TTNativeAd nativeAd;

        /**
         * Null until the first successful render. After that it holds the wrapper layout that
         * contains the SDK's express view, and while it is set, show() reuses it.
         */
        private View expressView;

        public GroMoreNativeExpressResponse(TTNativeAd nativeAd, AdPolicyConfig.VendorUnitConfig vendorUnit) {
            this.nativeAd = nativeAd;
        }

        @Override
        public void show(final ViewGroup container, AdNativeExpressInteractionListener listener) {
            // The Activity is looked up through any ContextWrapper layers, because a container
            // inside a wrapped context does not return an Activity directly.
            final Context context = container.getContext();
            final Activity activity = findActivity(context);
            if (activity != null) {
                // Nothing is attached when the Activity is finishing, and the listener is not
                // told.
                if (activity.isFinishing()) {
                    return;
                }
                // Reuse path: the cached wrapper is detached from whatever container held it
                // before, since a View that has a parent cannot be added again, and is then added
                // here without re-rendering. This path is reached only when an Activity was found.
                if (expressView != null) {
                    container.removeAllViews();
                    ViewParent parent = expressView.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) parent;
                        viewGroup.removeView(expressView);
                    }
                    container.addView(expressView);
                    return;
                }
                // The dislike callback needs an Activity, so an ad shown from a context with no
                // Activity gets none.
                if (nativeAd.hasDislike()) {
                    nativeAd.setDislikeCallback(activity, new TTDislikeCallback() {

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelected(int i, String s) {
                            QBAdLog.d("GroMoreNativeExpressAdapter onSelected");
                            // Removing the express view from its parent hides the ad, but the
                            // wrapper itself stays in the container.
                            View aview = nativeAd.getExpressView();
                            if (aview.getParent() != null) {
                                ViewGroup viewGroup = (ViewGroup) aview.getParent();
                                viewGroup.removeView(aview);
                            }
                            listener.onAdDismiss(GroMoreNativeExpressResponse.this);
                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                }
            }

            // Runs even when no Activity was found, and in that case every show() inflates and
            // renders anew because the cached path above is skipped.
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false so the container supplies layout params, while the
            // view is added explicitly after the old content is cleared.
            final ViewGroup adView = (ViewGroup) inflater.inflate(com.qb.sdk.gromore.R.layout.qb_ad_layout_gromore, container, false);
            container.removeAllViews();
            container.addView(adView);

            nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {

                @Override
                public void onRenderSuccess(float v, float v1) {
                    QBAdLog.d("GroMoreNativeExpressAdapter onRenderSuccess");
                    // The SDK view may still sit in a previous wrapper, so it is detached first
                    // and then replaces anything in the new wrapper.
                    View aview = nativeAd.getExpressView();
                    if (aview.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) aview.getParent();
                        viewGroup.removeView(aview);
                    }
                    adView.removeAllViews();
                    adView.addView(aview);
                    // The wrapper, not the SDK view, is cached, and it is what the reuse path in
                    // show() re-parents.
                    expressView = adView;
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    QBAdLog.d("GroMoreNativeExpressAdapter onRenderFail {} {}", i, s);
                    // A render failure is surfaced as a show error with the SDK's code and
                    // message. expressView stays null, so the next show() renders again.
                    listener.onAdShowError(i, s);
                }

                @Override
                public void onAdShow() {
                    QBAdLog.d("GroMoreNativeExpressAdapter onAdShow");
                    listener.onAdShow();
                }

                @Override
                public void onAdClick() {
                    QBAdLog.d("GroMoreNativeExpressAdapter onAdClick");
                    listener.onAdClick();
                }
            });

            // Render is started after the listener is set so that onRenderSuccess can be delivered
            // to it.
            nativeAd.render();
            QBAdLog.d("GroMoreNativeExpressAdapter render " + nativeAd.isExpressAd());
        }

        @Override
        public void destroy() {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }

        /**
         * Walks the ContextWrapper chain and returns the first Activity found. It returns null at
         * a context that is neither an Activity nor a wrapper, or when a base context is null.
         */
        private Activity findActivity(Context context) {
            while (context != null) {
                if (context instanceof Activity) {
                    return (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    return null;
                }
            }
            return null;
        }
    }

    private void loadNativeAd(String unitId) {
        nativeAd = new TTUnifiedNativeAd(context, unitId);
        GDTExtraOption gdtOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)
                .setGDTDetailPageMuted(true)
                .setAutoPlayPolicy(0).build();
        TTVideoOption videoOption = new TTVideoOption.Builder().setMuted(true).setGDTExtraOption(gdtOption).build();
        // Without adParam the request asks for one ad and uses the sentinel sizes -1 and -2. For
        // example, a null adParam gives an image size of 350 by 0 and a count of 1, while an
        // adParam of 300 by 200 passes those values through, cast to int.
        final int count = adParam == null ? 1 : adParam.getCount();
        final float width = adParam == null ? -1.0F : adParam.getWidth();
        final float height = adParam == null ? -2.0F : adParam.getHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)
                .setImageAdSize(width == -1.0F ? 350 : (int) width,
                        height == -2.0F ? 0 : (int) height)
                .setAdCount(count).build();
        nativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("GroMoreNativeExpressAdapter onNativeExpressAdLoad size {} ", list == null ? 0 : list.size());
                }
                // A null or empty list is treated as no fill and reported through onAdapterError
                // with -30002, not as a load success.
                if (list != null && !list.isEmpty()) {
                    // One response is made per returned ad, each carrying its own TTNativeAd so
                    // the ads can be shown and destroyed separately.
                    List<AdNativeExpressResponse> expressBeanList = new ArrayList<>(list.size());
                    for (TTNativeAd ad : list) {
                        expressBeanList.add(new GroMoreNativeExpressResponse(ad, vendorUnit));
                    }
                    onAdapterLoaded(expressBeanList);
                } else {
                    onAdapterError(-30002, "暂无广告");
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                int errorCode = adError.code;
                String errorMsg = adError.message;
                QBAdLog.d("GroMoreFullVideoAdapter onError code({}) message({}) = ", errorCode, errorMsg);
                // Failures go straight to adListener with the vendor unit id and the SDK's code
                // and message unchanged.
                adListener.onError(vendorUnit.getUnitId(), errorCode, errorMsg);
            }
        });
    }

    @Override
    public void load() {
        QBAdLog.d("GroMoreNativeExpressAdapter load unitId {}", vendorUnit.getUnitId());
        // The callback unregisters itself before loading so that a later config event does not
        // start a second load.
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                TTMediationAdSdk.unregisterConfigCallback(configCallback);
                loadNativeAd(vendorUnit.getUnitId());
            }
        };
        // If the SDK config is already present, the ad is requested at once; otherwise loading
        // waits until configLoad fires.
        if (TTMediationAdSdk.configLoadSuccess()) {
            QBAdLog.d("GroMoreNativeExpressAdapter#load unitId {} configLoadSuccess.", vendorUnit.getUnitId());
            loadNativeAd(vendorUnit.getUnitId());
        } else {
            QBAdLog.d("GroMoreNativeExpressAdapter#load unitId {} 当前config配置不存在，正在请求config配置.", vendorUnit.getUnitId());
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }

    }

}
