package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.adapter.cate.HomeCateRightAdapter;

/**
 * 平台专区: the goods of a platform zone (mall/system_zone_product_list_app) as a list, page by
 * page; the title is the zone's name. The other zone screens change the request or the list.
 */
public class GoodsPlatformCommonLActivity extends GoodsListActivity {

    public static void start(Context context, ActivityResponseModel zone) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GoodsPlatformCommonLActivity.class);
            intent.putExtra("zone", zone);
            context.startActivity(intent);
        }
    }

    protected ActivityResponseModel zone() {
        return (ActivityResponseModel) getIntent().getSerializableExtra("zone");
    }

    @Override
    protected String getTitleText() {
        return zone().getName();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new HomeCateRightAdapter();
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getPlatformZoneGoodsList(zone().getZone_id(), String.valueOf(pageNo), String.valueOf(pageSize));
    }
}
