/*
 * Holds one day's entry of sign data as three plain strings with getter and setter pairs; nothing
 * is parsed or checked, so each field stays null until set.
 */
package com.example.yao12345.mvp.data.bean.sign;

public class SignDateModel {
    private String date;//日期
    private String date_show;
    private String award_type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_show() {
        return date_show;
    }

    public void setDate_show(String date_show) {
        this.date_show = date_show;
    }

    public String getAward_type() {
        return award_type;
    }

    public void setAward_type(String award_type) {
        this.award_type = award_type;
    }
}
