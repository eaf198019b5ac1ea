package com.qb.adsdk;

import com.google.gson.Gson;
import com.qb.adsdk.bean.ReportDatas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告请求行为数据上报
 */

public class AdReporter {
    private ReportHandler sink;

    private static class AdReporterHolder {
        private static AdReporter instance = new AdReporter();
    }

    public static AdReporter getInstance() {
        return AdReporterHolder.instance;
    }

    public void setSink(ReportHandler sink) {
        this.sink = sink;
    }

    /**
     * 上报事件
     * @param tp 广告类型
     * @param t 时间戳 毫秒
     * @param adId 广告ID
     * @param event 事件
     * @param errorCode 错误码
     * @param errorDesc 错误描述
     */
    public void reportEvent(String tp, String t, String adId, int event, int errorCode, String errorDesc) {
        // Plain event records use type "300001" and leave the video fields v, i and vu empty.
        List<ReportDatas.ReportData<Map<String, Object>>> reportData = new ArrayList<>(1);
        reportData.add(buildErrorData(tp, t, adId, event, errorCode, errorDesc));
        send(new ReportDatas(reportData));
    }
    /**
     * 上报视频事件
     * @param tp 广告类型
     * @param id 子ID 如：广告unit id
     * @param t 时间戳 毫秒
     * @param adId 广告ID
     * @param v 视频id
     * @param vu 视频url
     * @param event 事件
     * @param ec 错误码
     * @param err 错误描述
     * @param progress 视频播放进度 毫秒
     */
    public void reportVideoEvent(String tp, String id, String t, String adId, String v, String vu,int event, int ec, String err, long progress) {
        List<ReportDatas.ReportData<Map<String, Object>>> reportData = new ArrayList<>(1);
        ReportDatas.ReportData<Map<String, Object>> data = buildVideoData(tp, id, t, adId, v, vu, event, ec, err, progress);
        reportData.add(data);
        ReportDatas datas = new ReportDatas(reportData);
        send(datas);
    }

    /**
     * 同时上报事件 和 视频事件
     * @param tp 广告类型
     * @param id 子ID 如：广告unit id
     * @param t 时间戳 毫秒
     * @param adId 广告ID
     * @param v 视频id
     * @param vu 视频url
     * @param event 事件
     * @param ec 错误码
     * @param err 错误描述
     * @param progress 视频播放进度 毫秒
     */
    public void reportEventAndVideo(String tp, String id, String t, String adId, String v, String vu,int event, int ec, String err, long progress) {
        // Both records share the event, code and message; the video record also carries the
        // progress.
        List<ReportDatas.ReportData<Map<String, Object>>> reportData = new ArrayList<>(2);
        ReportDatas.ReportData<Map<String, Object>> eData = buildErrorData(tp, t, adId, event,ec,err);
        reportData.add(eData);
        ReportDatas.ReportData<Map<String, Object>> data = buildVideoData(tp, id, t, adId, v, vu, event, ec, err, progress);
        reportData.add(data);
        ReportDatas datas = new ReportDatas(reportData);
        send(datas);
    }

    /**
     * 上报事件 请求
     */
    public void reportEventReq(String tp, String t, String adId) {
        // Event codes used here: 0 error, 1 request, 2 request success, 4 show.
        reportSimpleEvent(tp, t, adId, 1);
    }

    /**
     * 上报事件 请求成功
     */
    public void reportEventReqSuc(String tp, String t, String adId) {
        reportSimpleEvent(tp, t, adId, 2);
    }

    /**
     * 上报事件 广告展示
     */
    public void reportEventShow(String tp, String t, String adId) {
        reportSimpleEvent(tp, t, adId, 4);
    }

    /**
     * 上报错误 事件为0
     */
    public void reportEventError(String tp, String t, String adId, int errorCode, String errorDesc) {
        reportEvent(tp, t, adId, 0, errorCode, errorDesc);
    }

    /**
     * 上报事件 不带错误信息
     */
    public void reportSimpleEvent(String tp, String t, String adId, int event) {
        reportEvent(tp, t, adId, event, 0, "");
    }

    // ******************************************************************************************************

    public ReportDatas.ReportData<Map<String, Object>> buildErrorData(String tp, String t, String adId, int event, int errorCode, String errorDesc) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("adId", adId);
        errorMap.put("v", "");
        errorMap.put("i", "");
        errorMap.put("vu", "");
        errorMap.put("c", errorCode);
        errorMap.put("err", errorDesc == null ? "" : errorDesc);
        errorMap.put("t", t);
        errorMap.put("e", event);

        // The strategy id is looked up per adId when the record is built, not when it is sent.
        String strategyId = AdSdk.getInstance().getStrategyId(adId);
        return ReportDatas.fromReportData("300001", AdSdk.getInstance().getUserId(), errorMap, tp, strategyId);
    }

    public ReportDatas.ReportData<Map<String, Object>> buildVideoData(String tp, String id, String t, String adId, String v, String vu,int event, int ec, String err, long progress) {
        Map<String, Object> videoMap = new HashMap<>();
        videoMap.put("adId", adId);
        videoMap.put("v", v);
        if (id == null) {
            id = "";
        }
        // 有播放进度时拼接在子ID后面
        if (progress > 0) {
            id = id + "**#**" + progress;
        }
        videoMap.put("i", id);
        videoMap.put("vu", vu);
        videoMap.put("c", ec);
        videoMap.put("err", err == null ? "" : err);
        videoMap.put("t", t);
        videoMap.put("e", event);

        String strategyId = AdSdk.getInstance().getStrategyId(adId);
        // Video records use type "300002".
        return ReportDatas.fromReportData("300002", AdSdk.getInstance().getUserId(), videoMap, tp, strategyId);
    }

    /**
     * A null sink, null data or empty data list drops the report silently.
     */
    public void send(ReportDatas datas) {
        if (sink == null) {
            return;
        }
        List dataList = datas == null ? null : datas.getDatas();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        for (Object data : dataList) {
            // Each record is queued as its own JSON string, not as one batch.
            sink.enqueueEvent(new Gson().toJson(data));
        }

    }
}
