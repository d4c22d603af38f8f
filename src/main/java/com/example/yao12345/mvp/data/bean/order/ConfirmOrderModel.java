package com.example.yao12345.mvp.data.bean.order;

/**
 * Settle-order result handed to the confirm-order screen. The present code reads no field of it.
 */
public class ConfirmOrderModel {
}
