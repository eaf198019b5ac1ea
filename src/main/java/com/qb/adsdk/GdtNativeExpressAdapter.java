/*
 * Loads vendor native express ad views and exposes each one as an AdNativeExpressResponse. load()
 * derives the count and view size from adParam, creates the ad with a listener, and requests count
 * ads. On load, each view gets a NativeExpressViewResponse that is registered in a per-load map.
 * Later click, close, exposure and render-failure events are looked up by view and forwarded
 * through that response to whatever listener the caller passed to show().
 */
package com.qb.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class GdtNativeExpressAdapter extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {

    /**
     * Package-visible and replaced on every load(); click reports send this instance.
     */
    NativeExpressAD expressAD;

    @Override
    public void load() {
        QBAdLog.d("GDTNativeExpressAdapter load unitId {}", vendorUnit.getUnitId());
        // Without adParam, one ad is requested.
        int count = adParam == null ? 1 : adParam.getCount();
        float width = adParam == null ? ViewGroup.LayoutParams.MATCH_PARENT : adParam.getWidth();
        float height = adParam == null ? ViewGroup.LayoutParams.WRAP_CONTENT : adParam.getHeight();
        // The checks against MATCH_PARENT and WRAP_CONTENT only keep those sentinels. Any other
        // float is truncated: a null adParam gives ADSize(-1, -2), and a width of 320.8 with a
        // height of 180.0 gives ADSize(320, 180).
        int expressViewWidth = width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : (int) width;
        int expressViewHeight = height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) height;
        expressAD = new NativeExpressAD(context, new ADSize(expressViewWidth, expressViewHeight), vendorUnit.getUnitId(), new NativeExpressAD.NativeExpressADListener() {
            // Owned by this listener instance, so the views from one load() are looked up only
            // within the callbacks of that load. Entries are never removed.
            private Map<NativeExpressADView, AdNativeExpressResponse.AdNativeExpressInteractionListener> listeners = new HashMap<NativeExpressADView, AdNativeExpressResponse.AdNativeExpressInteractionListener>();
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADClicked");
                // A view that was never delivered by onADLoaded has no entry, and its events only
                // log.
                AdNativeExpressResponse.AdNativeExpressInteractionListener listener = listeners.get(nativeExpressADView);
                if (listener != null) {
                    listener.onAdClick();
                }
                // The click is reported even if the caller never showed the view or passed a null
                // listener.
                AdSdk.getInstance().reportAdClick(context, "", vendorUnit, expressAD);
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADCloseOverlay");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADClosed");
                AdNativeExpressResponse.AdNativeExpressInteractionListener listener = listeners.get(nativeExpressADView);
                if (listener != null) {
                    // The null argument is ignored by NativeExpressViewResponse, which passes
                    // itself to the caller's listener instead.
                    listener.onAdDismiss(null);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADExposure");
                AdNativeExpressResponse.AdNativeExpressInteractionListener listener = listeners.get(nativeExpressADView);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADLeftApplication");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("GDTNativeExpressAdapter onADLoaded size {} ", list == null ? 0 : list.size());
                }
                // An empty or null list is reported as error -20000 rather than as an empty
                // success.
                if (list == null || list.isEmpty()) {
                    onAdapterError(-20000, "暂无广告");
                    return;
                }
                List<AdNativeExpressResponse> ads = new ArrayList<AdNativeExpressResponse>(list.size());
                for (NativeExpressADView adView : list) {
                    NativeExpressViewResponse response = new NativeExpressViewResponse(adView);
                    // The map key is the vendor view, so events for that view reach this response.
                    listeners.put(adView, response);
                    ads.add(response);
                }
                onAdapterLoaded(ads);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADOpenOverlay");
            }

            @Override
            public void onNoAD(AdError adError) {
                int code = adError.getErrorCode();
                String message = adError.getErrorMsg();
                QBAdLog.d("GDTNativeExpressAdapter onError code({}) message({}) = ", code, message);
                // The vendor's no-ad code and message go to onAdapterError as they are.
                onAdapterError(code, message);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onRenderFail");
                AdNativeExpressResponse.AdNativeExpressInteractionListener listener = listeners.get(nativeExpressADView);
                if (listener != null) {
                    // Render failure is reported on the view's listener as -20001, not as a load
                    // error, because loading already succeeded.
                    listener.onAdShowError(-20001, "广告渲染失败");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onRenderSuccess");
            }
        });
        // Autoplay policy 0 and muted playback apply to every view from this load.
        expressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        expressAD.setVideoPlayPolicy(1);
        // Requests count ads; the views arrive later in onADLoaded.
        expressAD.loadAD(count);
    }

    /**
     * Both the response handed to callers and the listener registered in the adapter's map. Vendor
     * events arrive through its listener methods, and each is forwarded to the listener stored by
     * the most recent show().
     */
    public static class NativeExpressViewResponse implements AdNativeExpressResponse, AdNativeExpressResponse.AdNativeExpressInteractionListener {

        /**
         * Null until show() runs, so events before the first show are dropped.
         */
        private AdNativeExpressInteractionListener listener;
        private NativeExpressADView adView;

        public NativeExpressViewResponse(NativeExpressADView adView) {
            this.adView = adView;
        }

        @Override
        public void destroy() {
            if (adView != null) {
                adView.destroy();
            }
        }

        @Override
        public void show(ViewGroup viewGroup, AdNativeExpressInteractionListener listener) {
            Context context = viewGroup.getContext();
            // A finishing Activity skips the show entirely, and the previous listener stays in
            // place.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            this.listener = listener;
            // Detaches the view from any earlier parent, because a View can have only one parent
            // and addView would throw otherwise.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // The container is cleared, so it holds only this ad afterwards.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            // Rendering starts only after the view is attached; failure comes back through
            // onRenderFail, which maps to onAdShowError.
            adView.render();
        }

        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss(AdNativeExpressResponse adNativeExpressResponse) {
            if (listener != null) {
                // Passes this response, not the incoming argument, so the caller learns which ad
                // closed.
                listener.onAdDismiss(this);
            }
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdShowError(int i, String s) {
            if (listener != null) {
                listener.onAdShowError(i, s);
            }
        }
    }

}
