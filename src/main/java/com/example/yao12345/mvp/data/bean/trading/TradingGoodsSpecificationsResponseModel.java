/*
 * Holds one goods entry for the publish screen in two forms: plain String lists read through
 * getters only, and lists of option objects the caller stores through setters. Nothing here
 * converts one form into the other, so the caller must build specs, units, invoices and each
 * parameter's option list from the raw lists and keep them in step. Selection lives in each
 * option's choose flag.
 */
package com.example.yao12345.mvp.data.bean.trading;

import java.util.List;

/**
 * Goods the publish screen offers: the server sends plain lists (specifications, unit, invoice,
 * other_parameters); the screen keeps its selectable copies in specs, units and invoices.
 */
public class TradingGoodsSpecificationsResponseModel {
    private String goods_id;
    private String name;
    /**
     * Raw option texts; null until filled, so conversion code must handle a missing list.
     */
    private List<String> specifications;
    private List<String> unit;
    private List<String> invoice;
    private List<TradingGoodsOtherParameters> other_parameters;
    /**
     * specs, units and invoices start null and change only through their setters; until then their
     * getters return null.
     */
    private List<TradingGoodsSpeModel> specs;
    private List<TradingGoodsSpeModel> units;
    private List<TradingGoodsSpeModel> invoices;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public List<String> getSpecifications() {
        return specifications;
    }

    public List<String> getUnit() {
        return unit;
    }

    public List<String> getInvoice() {
        return invoice;
    }

    public List<TradingGoodsOtherParameters> getOther_parameters() {
        return other_parameters;
    }

    public List<TradingGoodsSpeModel> getSpecs() {
        return specs;
    }

    /**
     * Stores the caller's list itself, so later changes to its options, such as toggling choose,
     * are seen here.
     */
    public void setSpecs(List<TradingGoodsSpeModel> specs) {
        this.specs = specs;
    }

    public List<TradingGoodsSpeModel> getUnits() {
        return units;
    }

    public void setUnits(List<TradingGoodsSpeModel> units) {
        this.units = units;
    }

    public List<TradingGoodsSpeModel> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<TradingGoodsSpeModel> invoices) {
        this.invoices = invoices;
    }

    /**
     * A selectable name/value option; choose is local state.
     */
    public static class TradingGoodsSpeModel {
        private String name;
        private String value;
        /**
         * Defaults to false. Nothing here enforces a single choice, so clearing the other options
         * when one is chosen is left to the caller.
         */
        private boolean choose;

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * A further parameter: name and its values from the server; tradingGoodsSpeModels and showTips
     * are the screen's selectable copy and hint state.
     */
    public static class TradingGoodsOtherParameters {
        private String name;
        /**
         * The raw value texts for this parameter; the selectable copy is kept separately in
         * tradingGoodsSpeModels.
         */
        private List<String> value;
        /**
         * Null until setTradingGoodsSpeModels stores a list.
         */
        private List<TradingGoodsSpeModel> tradingGoodsSpeModels;
        /**
         * Defaults to false; only setShowTips changes it.
         */
        private boolean showTips;

        public String getName() {
            return name;
        }

        public List<String> getValue() {
            return value;
        }

        public List<TradingGoodsSpeModel> getTradingGoodsSpeModels() {
            return tradingGoodsSpeModels;
        }

        public void setTradingGoodsSpeModels(List<TradingGoodsSpeModel> tradingGoodsSpeModels) {
            this.tradingGoodsSpeModels = tradingGoodsSpeModels;
        }

        public boolean isShowTips() {
            return showTips;
        }

        public void setShowTips(boolean showTips) {
            this.showTips = showTips;
        }
    }
}
