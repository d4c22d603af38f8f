/*
 * Mutable holder for one message class row: every field has a getter and a setter, so callers
 * build it field by field. Serializable works here because every field is an int or a String.
 */
package com.example.yao12345.mvp.data.bean.message;

import java.io.Serializable;

/**
 * A message class row, built locally from MessageCenterResponseModel and passed to its list screen.
 */
public class MessageClassModel implements Serializable {
    /**
     * msg_type is a primitive int, so an instance whose setter never ran reports 0 rather than
     * null.
     */
    private int msg_type;
    private String title;
    private String content;
    private String time;
    /**
     * The unread count stays text, matching the String type of the not_read value it is copied
     * from.
     */
    private String not_read;

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNot_read() {
        return not_read;
    }

    public void setNot_read(String not_read) {
        this.not_read = not_read;
    }
}
