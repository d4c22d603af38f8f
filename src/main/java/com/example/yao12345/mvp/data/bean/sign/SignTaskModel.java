package com.example.yao12345.mvp.data.bean.sign;

/**
 * A sign-in task; is_complete is a flag string.
 */
public class SignTaskModel {
    private String name;
    private String slogan;
    private String is_complete;

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getIs_complete() {
        return is_complete;
    }
}
