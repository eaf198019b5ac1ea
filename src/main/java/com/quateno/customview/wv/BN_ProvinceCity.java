/*
 * Holds the province, city and area names chosen on the wheels; they are set through setters, and
 * no getters are declared here.
 */
package com.quateno.customview.wv;

/**
 * Region picked on the province / city / area wheels.
 */
public class BN_ProvinceCity {
    private String provinceName;
    private String cityName;
    private String areaName;


    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }


    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
