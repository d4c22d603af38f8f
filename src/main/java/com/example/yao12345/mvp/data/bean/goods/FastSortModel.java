package com.example.yao12345.mvp.data.bean.goods;

/**
 * Quick-sort entry of a goods search result; choose is local state.
 */
public class FastSortModel {
    private String id;
    private String name;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
