/*
 * Binds each GoodsModel into item_yichang_goods: the cover image through GlideImgManager, then the
 * group title from the public title field, the name, the specification, and the quantity prefixed
 * with x.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * 异常商品: goods that cannot be bought again, each with the title of its group (why).
 */
public class YiChangGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public YiChangGoodsAdapter() {
        super(R.layout.item_yichang_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        GlideImgManager.glideLoader(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.iv_goods));
        // Every row sets its own title text, even when it repeats the previous row's; e.g. a car
        // number of 3 shows x3.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_goods_name, item.getProduct_name())
                .setText(R.id.tv_goods_spec, item.getSpecifications())
                .setText(R.id.tv_goods_num, "x" + item.getCar_number());
    }
}
