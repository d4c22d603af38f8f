/*
 * Holds six values, each with a plain getter and setter and no defaults, so any value that was
 * never set reads back as null.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.util.List;

public class PlatformModel {

    private String about_us;
    private List<String> license;
    private String privacy_agreement;
    private String service_agreement;
    private List<String> service_phone;
    /**
     * This is a boxed Integer, so it can be null; unboxing the getter's result into an int while
     * it is unset throws NullPointerException.
     */
    private Integer is_open_wx;

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    /**
     * Returns the stored List object itself, so any change a caller makes to it is also seen
     * through this instance.
     */
    public List<String> getLicense() {
        return license;
    }

    public void setLicense(List<String> license) {
        this.license = license;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public String getService_agreement() {
        return service_agreement;
    }

    public void setService_agreement(String service_agreement) {
        this.service_agreement = service_agreement;
    }

    public List<String> getService_phone() {
        return service_phone;
    }

    public void setService_phone(List<String> service_phone) {
        this.service_phone = service_phone;
    }

    public Integer getIs_open_wx() {
        return is_open_wx;
    }

    public void setIs_open_wx(Integer is_open_wx) {
        this.is_open_wx = is_open_wx;
    }
}
