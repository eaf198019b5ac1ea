/*
 * Receives wallpaper result broadcasts and passes the result code and video path to every
 * registered listener. LdxWallpaperService's engine sends these broadcasts through sendResp,
 * limited to the app's own package. The listener list is static, so it is shared by every instance
 * of this receiver.
 */
package com.quateno.ttldx.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_common.SoutUtils;
import com.quateno.ttldx.service.LdxWallpaperService;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置壁纸 接收器
 */

public class LdxWallpaperReceiver extends BroadcastReceiver {

    /**
     * Action that LdxWallpaperService.sendResp sets on its result broadcasts.
     */
    public static final String INTENT_ACTION_RESPONSE_RESULT = "intent_action_response_result";

    /**
     * Static, so a listener added through one receiver instance is called when any instance
     * receives a broadcast, until it is removed.
     */
    private static final List<OnVideoWallpaperRespListener> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent !=null) {
            SoutUtils.out("LdxWallpaperReceiver intent = " + intent.getAction());
            Bundle args = intent.getExtras();
            if (args != null) {
                // Reads 0 when the code extra is absent, a value distinct from all four
                // LdxWallpaperService result codes.
                int code = args.getInt(LdxWallpaperService.ARG_RESPONSE_CODE,0);
                SoutUtils.out("接收到的code = "+ code);
                // The path may be null when the service had no video path at the time it sent the
                // response.
                String path = args.getString(LdxWallpaperService.INTENT_EXTRA_VIDEO_FILE_PATH);
                // Listeners are called in the order they were added; nothing is sent to them when
                // the broadcast has no extras.
                for(OnVideoWallpaperRespListener l :mListeners){
                    if(l !=null){
                        l.onVideoWallpaperResp(path,code);
                    }
                }
            }
            "android.intent.action.BOOT_COMPLETED".equals(intent.getAction());
        }
    }

    /**
     * Null is ignored; adding the same listener twice makes it get each result twice.
     */
    public void addOnVideoWallpaperRespListener(OnVideoWallpaperRespListener listener){
        if(listener !=null) mListeners.add(listener);
    }

    public void removeOnVideoWallpaperRespListener(OnVideoWallpaperRespListener listener){
        if(listener !=null) mListeners.remove(listener);
    }

    public void removeAllOnVideoWallpaperRespListener(){
        mListeners.clear();
    }
    /**
     * 视频壁纸回调结果接口
     */
    public interface OnVideoWallpaperRespListener{
        void onVideoWallpaperResp(String videoPath, int code);
    }
}
