package com.example.yao12345.mvp.data.bean.search;

/**
 * Merchant search result. The present code reads no field of it.
 */
public class SearchMerchantResultModel {
}
