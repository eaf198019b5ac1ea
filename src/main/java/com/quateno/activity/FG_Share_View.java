package com.quateno.activity;

import android.os.Bundle;

import com.quateno.activity.my.FG_WeixinShare;

/**
 * 分享弹窗(即FG_WeixinShare)
 */
public class FG_Share_View extends FG_WeixinShare {

    /**
     * @param title    分享标题
     * @param desc     分享描述
     * @param imageUrl 分享图片
     * @param shareUrl 分享链接
     */
    public static Bundle createBundle(String title, String desc, String imageUrl, String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        // The image URL goes under the key "url", not "imageUrl"; a reader of this bundle must use
        // these exact keys.
        bundle.putString("url", imageUrl);
        bundle.putString("shareUrl", shareUrl);
        return bundle;
    }
}
