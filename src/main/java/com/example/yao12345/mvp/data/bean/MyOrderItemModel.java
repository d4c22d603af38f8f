package com.example.yao12345.mvp.data.bean;

/**
 * A "mine" page order entry built locally: label, drawable res id and a type the click switch uses.
 * The getters of name and res are for the list adapter that shows it.
 */
public class MyOrderItemModel {
    private String name;
    private int res;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
