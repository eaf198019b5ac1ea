/*
 * Loads native express ads from TTAdSdk for one vendor unit and wraps each result. load builds an
 * AdSlot from adParam and requests ads. It then reports either a list of TTNativeExpressResponse
 * objects through onAdapterLoaded or an error through onAdapterError. On show, each response
 * renders its express view into the caller's container. The rendered view is cached so later show
 * calls can reattach it without rendering again.
 */
package com.qb.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAdapter
        extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {

    @Override
    public void load() {
        QBAdLog.d("TTNativeExpressAdapter load " + "unitId {}", vendorUnit.getUnitId());
        // With no adParam: one ad, width 350 and height 0. Width -1 becomes 350 and height -2
        // becomes 0, so adParam values of -1 and -2 also give 350x0.
        int count = (null == adParam) ? 1 : adParam.getCount();
        float width = (null == adParam) ? -1 : adParam.getWidth();
        float height = (null == adParam) ? -2 : adParam.getHeight();
        if (width == -1) {
            width = 350;
        }
        if (height == -2) {
            height = 0;
        }

        // The image size is fixed at 640x320 whatever adParam holds.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vendorUnit.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTNativeExpressAdapter onError code({}) message({}) = ", code, message);
                onAdapterError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("TTNativeExpressAdapter onNativeExpressAdLoad size {} ", ads == null ? 0 : ads.size());
                }
                // A null or empty list is reported as error -30002, not as an empty success.
                if (ads != null && !ads.isEmpty()) {
                    List<AdNativeExpressResponse> tmp = new ArrayList<>(ads.size());
                    for (TTNativeExpressAd ad : ads) {
                        tmp.add(new TTNativeExpressResponse(ad, vendorUnit));
                    }
                    onAdapterLoaded(tmp);
                } else {
                    onAdapterError(-30002, "暂无广告");
                }
            }
        });
    }

    public static class TTNativeExpressResponse implements AdNativeExpressResponse {
        private TTNativeExpressAd expressAd;
        private AdPolicyConfig.VendorUnitConfig vendorUnit;

        public TTNativeExpressResponse(TTNativeExpressAd expressAd, AdPolicyConfig.VendorUnitConfig vendorUnit) {
            this.expressAd = expressAd;
            this.vendorUnit = vendorUnit;
        }

        @Override
        public void destroy() {
            if (null != expressAd) {
                expressAd.destroy();
            }
        }

        /**
         * Set by onRenderSuccess. Once it is set, show on a live Activity only moves this view
         * into the new container.
         */
        private View renderedView;
        /**
         * Replaced on every show call. The SDK callbacks read this field rather than the captured
         * parameter, so they reach the listener from the latest show call.
         */
        private AdNativeExpressResponse.AdNativeExpressInteractionListener currentListener;
        @Override
        public void show(final ViewGroup container, final AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
            final Context context = container.getContext();
            currentListener = listener;
            // If no Activity is found, the cached-view shortcut and the dislike callback are
            // skipped, and the ad is rendered again on each show.
            Activity activity = findActivity(context);
            if (null != activity) {
                // For a finishing Activity, nothing is shown and no callbacks are set.
                if (activity.isFinishing()) return;
                if (renderedView != null) {
                    container.removeAllViews();
                    // The view is detached from its old parent first, because addView throws
                    // IllegalStateException for a view that already has a parent.
                    ViewParent viewParent= renderedView.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(renderedView);
                    }
                    container.addView(renderedView);
                    return;
                }

                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        QBAdLog.d("TTNativeExpressAdapter onSelected");
                        // Dislike removes the express view from its parent and reports a dismissal
                        // to the current listener.
                        View ad = expressAd.getExpressAdView();
                        if (ad.getParent() != null) {
                            ((ViewGroup) ad.getParent()).removeView(ad);
                        }
                        currentListener.onAdDismiss(TTNativeExpressResponse.this);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
            }

            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    QBAdLog.d("TTNativeExpressAdapter onAdClicked");
                    currentListener.onAdClick();
                    // The click is also reported through AdSdk, with an empty string as the second
                    // argument.
                    AdSdk.getInstance().reportAdClick(context, "", vendorUnit, expressAd);
                }

                @Override
                public void onAdShow(View view, int type) {
                    QBAdLog.d("TTNativeExpressAdapter onAdShow");
                    currentListener.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    QBAdLog.d("TTNativeExpressAdapter onRenderFail");
                    currentListener.onAdShowError(code, msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    QBAdLog.d("TTNativeExpressAdapter onRenderSuccess");
                    // Moves the express view into the container and clears whatever the container
                    // held before.
                    View ad = expressAd.getExpressAdView();
                    if (ad.getParent() != null) {
                        ((ViewGroup) ad.getParent()).removeView(ad);
                    }
                    container.removeAllViews();
                    container.addView(ad);

                    renderedView = view;
                }
            });
            // The render outcome arrives through onRenderSuccess or onRenderFail; only success
            // places the view in the container.
            expressAd.render();
        }

        /**
         * Unwraps ContextWrapper layers until an Activity appears. A context that never leads to
         * one, such as the application context, gives null.
         */
        private Activity findActivity(Context context) {
            while (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
                context = ((ContextWrapper) context).getBaseContext();
            }

            if (context instanceof Activity) {
                return (Activity) context;
            }

            return null;
        }
    }
}
