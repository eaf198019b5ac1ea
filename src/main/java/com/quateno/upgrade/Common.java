/*
 * Holds one shared BN_AppVersion, set through setVersionInfo or read directly.
 */
package com.quateno.upgrade;

import com.quateno.bean.system.BN_AppVersion;

public class Common {

    public static BN_AppVersion myVersionInfo = null;

    public static void setVersionInfo(BN_AppVersion versionInfo) {
        myVersionInfo = versionInfo;
    }
}
