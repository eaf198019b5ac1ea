/*
 * Adapts the InterstitialAd from the Baidu mobads SDK to AdInterstitialResponse. load() creates
 * the ad, attaches a listener and starts loading. onAdReady reports success straight to
 * adListener, while onAdFailed goes through onAdapterError with code -1. show() needs the SDK's
 * isAdReady to be true and the activity to be available. It then stores the interaction listener
 * that the present, click and dismiss callbacks forward to. destroy() releases the SDK ad if one
 * was created.
 */
package com.qb.adsdk.internal.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class BdInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse>
        implements AdInterstitialResponse {
    private InterstitialAd interstitialAd;
    private boolean loaded;

    @Override
    public void load() {
        QBAdLog.d("BdFullVideoAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), this.getTimeout());

        interstitialAd = new InterstitialAd(this.context, vendorUnit.getUnitId());
        interstitialAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                QBAdLog.d("BdInterstitialAdapter onAdPresent");
                loaded = true;
                // This calls adListener.onLoaded directly, unlike the video adapters, which go
                // through onAdapterLoaded.
                adListener.onLoaded(BdInterstitialAdapter.this);
            }

            @Override
            public void onAdPresent() {
                QBAdLog.d("BdInterstitialAdapter onAdPresent");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                QBAdLog.d("BdInterstitialAdapter onAdClick");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                QBAdLog.d("BdInterstitialAdapter onAdDismissed");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                QBAdLog.d("BdInterstitialAdapter onAdFailed {}", reason);
                // The SDK supplies no code, so the fixed code -1 is passed with the reason text.
                onAdapterError(-1, reason);
            }
        });
        interstitialAd.loadAd();
    }

    private AdInterstitialResponse.AdInterstitialInteractionListener interactionListener;

    @Override
    public void show(Activity activity, AdInterstitialResponse.AdInterstitialInteractionListener interactionListener) {
        // Readiness comes from the SDK rather than from a local flag. A call made before load(),
        // or before onAdReady, returns without doing anything.
        if (interstitialAd == null || !interstitialAd.isAdReady()) {
            return;
        }
        if(!ActivityUtils.isAvailable(activity))
            return;
        // Stored before showAd so the present callback that follows already has a listener to
        // reach.
        this.interactionListener = interactionListener;
        interstitialAd.showAd();
    }

    @Override
    public void destroy() {
        if(interstitialAd != null)
            interstitialAd.destroy();
    }
}
