/*
 * Wraps one or more report records in a list; each record carries string ids, a generic payload ct
 * and a timestamp taken when fromReportData builds it.
 */
package com.qb.adsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportDatas<T> {


    /**
     * Stamps ts with System.currentTimeMillis at the moment of the call, so a record built now and
     * sent later keeps its creation time. Arguments come in the order cId, uId, ct, rId, sId,
     * which differs from the order the setters are called.
     */
    public static <T> ReportData<T> fromReportData(String cId, String uId, T ct, String rId, String sId){
        ReportData<T> reportData = new ReportData<>();
        reportData.setcId(cId);
        reportData.setuId(uId);
        reportData.setTs(System.currentTimeMillis());
        reportData.setCt(ct);
        reportData.setsId(sId);
        reportData.setrId(rId);
        return reportData;
    }

    public static class ReportData<T> {
        private String cId;
        private T ct;
        private String rId;
        private String sId;
        private long ts;
        private String uId;

        public T getCt() {
            return ct;
        }

        public long getTs() {
            return ts;
        }

        public String getcId() {
            return cId;
        }

        public String getrId() {
            return rId;
        }

        public String getsId() {
            return sId;
        }

        public String getuId() {
            return uId;
        }

        public void setCt(T ct) {
            this.ct = ct;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public void setrId(String rId) {
            this.rId = rId;
        }

        public void setsId(String sId) {
            this.sId = sId;
        }

        public void setuId(String uId) {
            this.uId = uId;
        }
    }

    private List<ReportData<T>> datas;

    /**
     * Leaves datas null until setDatas is called.
     */
    public ReportDatas(){}

    public ReportDatas(String cId, String uId, T ct, String rId, String sId) {
        // Capacity 1 fits the single record built from the five arguments.
        datas = new ArrayList<>(1);
        datas.add(fromReportData(cId, uId, ct, rId, sId));
    }

    public ReportDatas(List<ReportData<T>> datas){
        // Keeps the caller's list itself, so later changes to that list show up in getDatas.
        this.datas = datas;
    }

    public List<ReportData<T>> getDatas() {
        return datas;
    }

    public void setDatas(List<ReportData<T>> datas) {
        this.datas = datas;
    }




}
