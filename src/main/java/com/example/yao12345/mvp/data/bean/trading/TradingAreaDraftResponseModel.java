/*
 * Holds a post's text content, an image list or a video with its upload mode, a post type, and an
 * optional pick-up order with its goods. goods_info lists the specification entries offered, while
 * selected_goods_info records a chosen one, whose other_parameters reuse TradingGoodsSpeModel
 * entries from the goods response type. Getters return the stored list and object references
 * directly, and setters store the ones passed in, so changes made through a returned list show up
 * in this model.
 */
package com.example.yao12345.mvp.data.bean.trading;

import java.util.List;

public class TradingAreaDraftResponseModel {
    private String content;
    private String upload_type; //视频上传方式
    /**
     * img is null rather than empty when never set, so callers iterating it must check for null
     * first.
     */
    private List<String> img;
    private String video;
    private String dynamic_type; //动态类型
    /**
     * way_bill_id and way_bill_info are set independently; nothing here keeps the ID matching the
     * object, so code that changes one should update the other.
     */
    private String way_bill_id; //提货单ID
    private TradingAreaGoodsResponseModel way_bill_info; //提货单信息

    private List<TradingGoodsSpecificationsResponseModel> goods_info; //商品信息列表
    /**
     * selected_goods_info is an instance of the inner class below, and nothing links it to an
     * entry in goods_info.
     */
    private SelectedTradingGoodsSpecificationsModel selected_goods_info; //已选商品

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpload_type() {
        return upload_type;
    }

    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDynamic_type() {
        return dynamic_type;
    }

    public void setDynamic_type(String dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public String getWay_bill_id() {
        return way_bill_id;
    }

    public void setWay_bill_id(String way_bill_id) {
        this.way_bill_id = way_bill_id;
    }

    public TradingAreaGoodsResponseModel getWay_bill_info() {
        return way_bill_info;
    }

    public void setWay_bill_info(TradingAreaGoodsResponseModel way_bill_info) {
        this.way_bill_info = way_bill_info;
    }

    public List<TradingGoodsSpecificationsResponseModel> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<TradingGoodsSpecificationsResponseModel> goods_info) {
        this.goods_info = goods_info;
    }

    public SelectedTradingGoodsSpecificationsModel getSelected_goods_info() {
        return selected_goods_info;
    }

    public void setSelected_goods_info(SelectedTradingGoodsSpecificationsModel selected_goods_info) {
        this.selected_goods_info = selected_goods_info;
    }

    /**
     * 选择的商品信息
     */
    public class SelectedTradingGoodsSpecificationsModel {
        /**
         * The enclosing class is declared without static, so creating one by hand needs an
         * existing outer instance, as in outer.new SelectedTradingGoodsSpecificationsModel().
         */
        private String goods_id; //商品ID
        private String specifications; //规格
        private String unit;//单位
        private String invoice;//发票
        /**
         * goods_number, min_number and per_price are strings; nothing here keeps goods_number at
         * or above min_number, so callers compare them after parsing.
         */
        private String goods_number; //商品数量
        private String min_number; //最小数量
        private String per_price; //单价
        /**
         * The element type is the nested TradingGoodsSpeModel of
         * TradingGoodsSpecificationsResponseModel, so changes to that type affect this list too.
         */
        private List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> other_parameters;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getMin_number() {
            return min_number;
        }

        public void setMin_number(String min_number) {
            this.min_number = min_number;
        }

        public String getPer_price() {
            return per_price;
        }

        public void setPer_price(String per_price) {
            this.per_price = per_price;
        }

        public List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> getOther_parameters() {
            return other_parameters;
        }

        public void setOther_parameters(List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> other_parameters) {
            this.other_parameters = other_parameters;
        }
    }
}
