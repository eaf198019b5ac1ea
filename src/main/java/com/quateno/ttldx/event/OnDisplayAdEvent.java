package com.quateno.ttldx.event;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

/**
 * 展示广告事件
 */

public class OnDisplayAdEvent extends ET_SpecialLogic {
}
