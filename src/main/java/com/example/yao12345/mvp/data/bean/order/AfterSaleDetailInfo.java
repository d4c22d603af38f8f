package com.example.yao12345.mvp.data.bean.order;

/**
 * After-sale apply info (return_apply_info_success). The present code reads no field of it.
 */
public class AfterSaleDetailInfo {
}
