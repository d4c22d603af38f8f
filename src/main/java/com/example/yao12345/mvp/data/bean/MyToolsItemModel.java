package com.example.yao12345.mvp.data.bean;

/**
 * A "mine" page tool entry built locally: MyOrderItemModel's label, drawable res id and the type
 * the click switch uses.
 */
public class MyToolsItemModel extends MyOrderItemModel {
}
