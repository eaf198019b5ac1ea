// Stand-in for the Umeng share/login SDK (not served by any registry): no client is installed, so sign-in and sharing end in the error callback.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
