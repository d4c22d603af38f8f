package com.example.yao12345.mvp.data.bean.home;

/**
 * Way-bill type tab: name is the key sent back to the server, value the label; choose is local state.
 */
public class HomeTabModel {
    private String name;
    private String value;
    private boolean choose;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
