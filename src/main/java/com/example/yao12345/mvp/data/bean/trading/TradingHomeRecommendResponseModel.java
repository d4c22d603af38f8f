/*
 * Pairs a list of HomeTabModel tabs with an AllDataModel whose buy list holds
 * TradingAreaGoodsResponseModel entries; HomeVisitorContact's getHomeWayBillTabAndFirstListSuccess
 * receives it.
 */
package com.example.yao12345.mvp.data.bean.trading;

import com.example.yao12345.mvp.data.bean.home.HomeTabModel;

import java.util.List;

public class TradingHomeRecommendResponseModel {
    private List<HomeTabModel> all_type;
    private AllDataModel all_data;

    public List<HomeTabModel> getAll_type() {
        return all_type;
    }

    public void setAll_type(List<HomeTabModel> all_type) {
        this.all_type = all_type;
    }

    public AllDataModel getAll_data() {
        return all_data;
    }

    public void setAll_data(AllDataModel all_data) {
        this.all_data = all_data;
    }

    /**
     * Being static, AllDataModel can be created without an outer instance; its buy list is null
     * until set.
     */
    public static class AllDataModel {
        private List<TradingAreaGoodsResponseModel> buy;

        public List<TradingAreaGoodsResponseModel> getBuy() {
            return buy;
        }

        public void setBuy(List<TradingAreaGoodsResponseModel> buy) {
            this.buy = buy;
        }
    }
}
