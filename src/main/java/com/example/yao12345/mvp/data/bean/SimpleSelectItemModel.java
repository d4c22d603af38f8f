package com.example.yao12345.mvp.data.bean;

/**
 * Selectable row built locally (invoice files). url is a public field that callers read and write directly.
 */
public class SimpleSelectItemModel {
    public String url;
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
