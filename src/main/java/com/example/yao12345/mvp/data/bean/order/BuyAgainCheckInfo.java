package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the buy-again check: flag tells whether every product can be bought again; list groups the
 * products that cannot. Passed to YiChangGoodsActivity, so Serializable.
 */
public class BuyAgainCheckInfo implements Serializable {
    private String flag;
    private List<ListInfo> list;

    public String getFlag() {
        return flag;
    }

    public List<ListInfo> getList() {
        return list;
    }

    /**
     * A group of abnormal products under one title.
     */
    public static class ListInfo implements Serializable {
        private String title;
        private List<GoodsModel> list;

        public String getTitle() {
            return title;
        }

        public List<GoodsModel> getList() {
            return list;
        }
    }
}
