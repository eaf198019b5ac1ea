/*
 * Loads and shows a GDT rewarded video ad. load builds a RewardVideoAD whose listener bridges SDK
 * events. Load success and errors go to onAdapterLoaded and onAdapterError, while show, reward,
 * click, video complete and close go to the interaction listener that show stores. show must
 * therefore run before the SDK raises those events, because the callbacks call listener without a
 * null check. Clicks are also reported through AdSdk.reportAdClick with the ad object itself.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardVideoAdapter extends AdAdapter<AdRewarResponse.AdRewardInteractionListener, AdRewarResponse> implements AdRewarResponse {
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by show, not by load; it stays null until show succeeds in passing both of its checks.
     */
    private AdRewardInteractionListener listener;

    @Override
    public String getUnitId() {
        // Returns an empty string instead of throwing when no vendor unit is attached; load itself
        // needs vendorUnit to be non-null.
        return vendorUnit == null ? "" : vendorUnit.getUnitId();
    }

    @Override
    public void load() {
        QBAdLog.d("GDTRewardVideoAdapter load unitId {}", vendorUnit.getUnitId());
        // rewardVideoAd is assigned before loadAD runs, so the click callback below can pass the
        // loaded ad object to reportAdClick.
        rewardVideoAd = new RewardVideoAD(context, vendorUnit.getUnitId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                QBAdLog.d("GDTRewardVideoAdapter onADLoad");
                // Load success goes through the adapter base class rather than the interaction
                // listener, which may not be set yet.
                onAdapterLoaded(GdtRewardVideoAdapter.this);
            }

            @Override
            public void onVideoCached() {
                QBAdLog.d("GDTRewardVideoAdapter onVideoCached");
            }

            @Override
            public void onADShow() {
                QBAdLog.d("GDTRewardVideoAdapter onADShow");
                listener.onAdShow();
            }

            @Override
            public void onADExpose() {
                QBAdLog.d("GDTRewardVideoAdapter onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                QBAdLog.d("GDTRewardVideoAdapter onReward");
                listener.onReward();
            }

            @Override
            public void onADClick() {
                QBAdLog.d("GDTRewardVideoAdapter onADClick");
                listener.onAdClick();
                // Reports the click with an empty second argument and the RewardVideoAD instance,
                // after the app listener has already been told.
                AdSdk.getInstance().reportAdClick(context,  "", vendorUnit, rewardVideoAd);
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("GDTRewardVideoAdapter onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                QBAdLog.d("GDTRewardVideoAdapter onADClose");
                listener.onAdDismiss();
            }

            @Override
            public void onError(AdError adError) {
                int code = adError.getErrorCode();
                String msg = adError.getErrorMsg();
                QBAdLog.d("GDTRewardVideoAdapter onError code({}) message({}) = ", code, msg);
                // Both load failures and later SDK errors are passed to the base class with the
                // raw GDT error code and message.
                onAdapterError(code, msg);
            }
        });
        rewardVideoAd.loadAD();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void show(Activity activity, AdRewardInteractionListener listener) {
        // Returns silently when load has not been called, or when the activity is not usable
        // according to ActivityUtils. In either case listener stays unchanged and nothing is
        // shown.
        if(rewardVideoAd == null){
            return;
        }
        if(!ActivityUtils.isAvailable(activity)){
            return;
        }
        this.listener = listener;
        this.rewardVideoAd.showAD(activity);
    }
}
