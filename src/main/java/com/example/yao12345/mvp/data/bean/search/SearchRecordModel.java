/*
 * Mutable holder of one history text; the setter lets callers create entries locally.
 */
package com.example.yao12345.mvp.data.bean.search;

/**
 * A search history entry.
 */
public class SearchRecordModel {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
