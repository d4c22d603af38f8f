package com.example.yao12345.mvp.data.bean;

/**
 * Entry of the order-status count list (orderStatusListSuccess). The present code reads no field of it.
 */
public class MyOrderCountModel {
}
