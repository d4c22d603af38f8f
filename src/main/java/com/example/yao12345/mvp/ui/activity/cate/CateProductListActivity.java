/*
 * Takes a ScrollBean.ScrollItemBean from the serializable "cate" extra and reads it back for both
 * the title and each page request. The GoodsListActivity paging flow then delivers the results
 * into a HomeCateRightAdapter.
 */
package com.example.yao12345.mvp.ui.activity.cate;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;
import com.example.yao12345.mvp.ui.activity.goods.GoodsListActivity;
import com.example.yao12345.mvp.ui.adapter.cate.HomeCateRightAdapter;

/**
 * 分类商品: the goods of a platform category (mall/system_type_product_list_app) page by page; the
 * title is the category's name.
 */
public class CateProductListActivity extends GoodsListActivity {

    /**
     * Puts the category into the intent as a serializable extra. The screen opens only when
     * FastClick.isFastClick() returns true.
     */
    public static void start(Context context, ScrollBean.ScrollItemBean cate) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, CateProductListActivity.class);
            intent.putExtra("cate", cate);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the category from the intent on every call instead of caching it in a field.
     */
    private ScrollBean.ScrollItemBean cate() {
        return (ScrollBean.ScrollItemBean) getIntent().getSerializableExtra("cate");
    }

    @Override
    protected String getTitleText() {
        return cate().getText();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new HomeCateRightAdapter();
    }

    @Override
    protected void loadData() {
        // Sends the category id with the inherited page number and page size, both converted to
        // strings.
        recyclerPresenter.getCateGoodsList(cate().getId(), String.valueOf(pageNo), String.valueOf(pageSize));
    }
}
