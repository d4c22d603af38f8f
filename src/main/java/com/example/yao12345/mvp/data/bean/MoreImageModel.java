package com.example.yao12345.mvp.data.bean;

/**
 * One uploaded image as returned by the multiple-image upload.
 */
public class MoreImageModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
