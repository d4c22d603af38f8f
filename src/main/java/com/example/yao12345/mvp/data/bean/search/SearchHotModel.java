/*
 * Mutable holder of one hot keyword; the setter lets callers also build entries locally.
 */
package com.example.yao12345.mvp.data.bean.search;

/**
 * A hot search keyword.
 */
public class SearchHotModel {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
