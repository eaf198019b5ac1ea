package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

/**
 * 功能：点击日志获取接口
 */
public interface ClickAdItemFinder {

    /**
     * 功能：查找广告点击日志
     *
     * @param response 广告的基础响应类
     * @param typeName 响应类的接口实现类
     */
    ClickAdData.ClickAdItem findClickAdItem(Object response, String typeName);
}
