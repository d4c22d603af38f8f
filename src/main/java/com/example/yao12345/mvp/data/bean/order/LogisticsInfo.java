/*
 * Holds one parcel's carrier and way-bill number plus its tracking entries, each a time and a line
 * of text. Only getters exist.
 */
package com.example.yao12345.mvp.data.bean.order;

import java.util.List;

/**
 * A parcel (order_logistics_info / return_order_logistics_info): carrier, way-bill number and its traces.
 */
public class LogisticsInfo {
    private String logistics_name;
    private String logistics_number;
    /**
     * The stored list is returned as received; it is null when never filled.
     */
    private List<Trace> list;

    public String getLogistics_name() {
        return logistics_name;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public List<Trace> getList() {
        return list;
    }

    /**
     * One tracking event, with both its time and its text kept as strings.
     */
    public static class Trace {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
