package com.example.yao12345.mvp.data.bean.cart;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart list response: goods that can be bought grouped by merchant, and expired ones.
 */
public class CartOuterBean {
    private List<Valid_listPojo> valid_listPojo;
    private List<Not_valid_listPojo> not_valid_listPojo;

    public List<Valid_listPojo> getValid_listPojo() {
        return valid_listPojo;
    }

    public List<Not_valid_listPojo> getNot_valid_listPojo() {
        return not_valid_listPojo;
    }

    /**
     * One merchant group. isSelectShop and isValid are local UI flags that callers set directly. Inner
     * (not static) because CartFragment creates the expired-goods group with cartOuterBean.new Valid_listPojo();
     * product_list starts empty so that group can be filled with add().
     */
    public class Valid_listPojo {
        public boolean isSelectShop;
        public boolean isValid;
        private String company_id;
        private String company_name;
        private List<GoodsModel> product_list = new ArrayList<>();

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public List<GoodsModel> getProduct_list() {
            return product_list;
        }
    }

    /**
     * An expired cart line.
     */
    public class Not_valid_listPojo {
        private String shop_car_id;
        private String product_name;
        private String cover_img;

        public String getShop_car_id() {
            return shop_car_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
