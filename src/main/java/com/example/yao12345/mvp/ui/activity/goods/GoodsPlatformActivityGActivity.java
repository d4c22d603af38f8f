/*
 * Uses the same zone, title and request as GoodsPlatformCommonLActivity. Only the layout manager,
 * adapter and result handling change, which puts the goods in two columns.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsGNAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.List;

/**
 * 平台活动: the goods of a platform zone as a two-column activity grid.
 */
public class GoodsPlatformActivityGActivity extends GoodsPlatformCommonLActivity {

    /**
     * The zone travels as the serializable "zone" extra that the inherited zone() reads back.
     */
    public static void start(Context context, ActivityResponseModel zone) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GoodsPlatformActivityGActivity.class);
            intent.putExtra("zone", zone);
            context.startActivity(intent);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, with each goods item filling one cell.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new CommonGoodsGNAdapter();
    }

    @Override
    public void getGoodsListSuccess(List<GoodsResponseModel> goods) {
        // The response models pass through AssistUtils.convertToGoodsModel before paging. The grid
        // adapter is given these converted items rather than the raw GoodsResponseModel list that
        // GoodsListActivity would pass on.
        setRefreshLoadData(AssistUtils.convertToGoodsModel(goods));
    }
}
