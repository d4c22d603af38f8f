package com.example.yao12345.mvp.data.bean.trading;

/**
 * Hot and history search data of the trading area. The present code reads no field of it.
 */
public class TradingSearchHotHistoryResponseModel {
}
