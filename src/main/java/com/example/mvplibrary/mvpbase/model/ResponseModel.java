package com.example.mvplibrary.mvpbase.model;

import java.io.Serializable;

/**
 * The server's envelope: errcode, errmsg and data. data is a java.util.List when the answer
 * holds an array, else the com.google.gson.JsonElement of the answer (null when absent).
 */
public class ResponseModel implements Serializable {
    private int errcode;
    private String errmsg;
    private Object data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
