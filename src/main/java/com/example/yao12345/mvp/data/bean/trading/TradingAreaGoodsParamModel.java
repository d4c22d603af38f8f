/*
 * Name/value row with a highlight flag, built empty, from a pair, or from a pair plus the flag.
 * The name and value can change later through setters, but the flag cannot.
 */
package com.example.yao12345.mvp.data.bean.trading;

import java.io.Serializable;

/**
 * A name/value row of way-bill goods parameters; red marks a value to highlight.
 */
public class TradingAreaGoodsParamModel implements Serializable {
    private String name;
    private String value;
    /**
     * red has no setter, so it is fixed at construction: true only when the three-argument
     * constructor is given true, otherwise false.
     */
    private boolean red;

    /**
     * Leaves name and value null and red false; the setters fill the text later.
     */
    public TradingAreaGoodsParamModel() {
    }

    /**
     * Leaves red false, so the row is not highlighted.
     */
    public TradingAreaGoodsParamModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public TradingAreaGoodsParamModel(String name, String value, boolean red) {
        this.name = name;
        this.value = value;
        this.red = red;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRed() {
        return red;
    }
}
