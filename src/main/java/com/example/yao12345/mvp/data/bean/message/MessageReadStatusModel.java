package com.example.yao12345.mvp.data.bean.message;

/**
 * Whether unread messages exist, and how many.
 */
public class MessageReadStatusModel {
    private String read_status;
    private String read_count;

    public String getRead_status() {
        return read_status;
    }

    public String getRead_count() {
        return read_count;
    }
}
