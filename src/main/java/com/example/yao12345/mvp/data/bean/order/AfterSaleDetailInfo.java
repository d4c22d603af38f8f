package com.example.yao12345.mvp.data.bean.order;

/**
 * After-sale request detail (return_apply_info_success): the list entry's fields and the buyer's description.
 */
public class AfterSaleDetailInfo extends AfterSaleListInfo {
    private String remark;

    public String getRemark() {
        return remark;
    }
}
