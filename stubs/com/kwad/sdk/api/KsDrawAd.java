// Stand-in for the Kuaishou ad SDK (not served by any registry): shows nothing, every load ends in onError.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayError();

        void onVideoPlayResume();

        void onVideoPlayPause();

        void onVideoPlayEnd();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    View getDrawView(Context context);
}
