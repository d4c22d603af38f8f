/*
 * Read-only holder of one sign-in reward record: title, sign-in time as text and remark, filled
 * only by reflection since no setters exist.
 */
package com.example.yao12345.mvp.data.bean.sign;

/**
 * A sign-in reward record.
 */
public class SignTakeRecordModel {
    private String title;
    private String sign_time;
    private String remark;

    public String getTitle() {
        return title;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getRemark() {
        return remark;
    }
}
