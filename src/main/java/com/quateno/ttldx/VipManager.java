package com.quateno.ttldx;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.FG_Base;

/**
 * 会员状态:只有支付成功(onPaySuccess)后才是会员;会员不展示广告与付费入口
 */
public class VipManager {

    private static final String SP_USER_INFO = "USER_INFO";
    private static final String KEY_IS_VIP = "isVip";

    private static VipManager instance;

    public static synchronized VipManager getInstance() {
        if (instance == null) {
            instance = new VipManager();
        }
        return instance;
    }

    private VipManager() {
        FG_Base.ISVIP = isVip();
    }

    public boolean isVip() {
        if (SApplication.getContext() == null) {
            return false;
        }
        return new Utils_SharedPreferences(SApplication.getContext(), SP_USER_INFO).getBoolean(KEY_IS_VIP, false);
    }

    /**
     * 微信支付完成并查询到订单已支付后调用
     */
    public void onPaySuccess() {
        if (SApplication.getContext() != null) {
            new Utils_SharedPreferences(SApplication.getContext(), SP_USER_INFO).put(KEY_IS_VIP, true);
        }
        FG_Base.ISVIP = true;
    }

    /**
     * 非会员才显示付费入口
     */
    public boolean isPayEntranceEnabled() {
        return !isVip();
    }

    /**
     * 非会员且广告开启时展示广告
     */
    public boolean isAdEnabled() {
        return !isVip() && AppDataManager.getInstance().isAdOpen();
    }
}
