/*
 * Keeps the two-column grid and item conversion of GoodsPlatformActivityGActivity. Only the launch
 * extras and the request change, and the request adds the merchant's company id to the zone id.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;

/**
 * 商家活动: the goods of a merchant's zone as a two-column activity grid.
 */
public class GoodsMerchantActivityGActivity extends GoodsPlatformActivityGActivity {

    /**
     * Both the company id and the zone go into the intent as extras. The screen opens only when
     * FastClick.isFastClick() returns true.
     */
    public static void start(Context context, String company_id, ActivityResponseModel zone) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GoodsMerchantActivityGActivity.class);
            intent.putExtra("company_id", company_id);
            intent.putExtra("zone", zone);
            context.startActivity(intent);
        }
    }

    @Override
    protected void loadData() {
        // The zone id still comes from the inherited zone() reader of the "zone" extra.
        recyclerPresenter.getMerchantZoneGoodsList(getIntent().getStringExtra("company_id"), zone().getZone_id(),
                String.valueOf(pageNo), String.valueOf(pageSize));
    }
}
