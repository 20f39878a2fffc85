package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A region (province) with its code; city holds the chosen region one level down.
 */
public class ProvinceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String region;
    private ProvinceEntity city;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public ProvinceEntity getCity() {
        return city;
    }

    public void setCity(ProvinceEntity city) {
        this.city = city;
    }
}
