/*
 * Keeps the selection state on the models themselves, in each group's isSelectShop and each goods'
 * isSelectGood. A checkbox tap updates those flags, then selectionChanged redraws every row and
 * tells the ICartAdapter. Quantity, collect and delete taps are only reported, with the group and
 * goods indexes, and change nothing locally. Goods rows are inflated anew inside each group row on
 * every bind.
 */
package com.example.yao12345.mvp.ui.adapter.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * 购物车：one row per merchant group with its goods below it. The expired-goods group (isValid false) has no
 * checkboxes or quantities, only the "clear" button (ll_delete_all, an item child click). Selection, quantity,
 * collect and delete go to the ICartAdapter.
 */
public class CartAdapter extends BaseQuickAdapter<CartOuterBean.Valid_listPojo, BaseViewHolder> {

    /**
     * May be null; each call is guarded, so without it taps change only the local flags.
     */
    private ICartAdapter iCartAdapter;

    public CartAdapter() {
        super(R.layout.item_cart_shop);
    }

    public void setICartAdapter(ICartAdapter iCartAdapter) {
        this.iCartAdapter = iCartAdapter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartOuterBean.Valid_listPojo item) {
        helper.setText(R.id.tv_shop_name, item.getCompany_name());
        CheckBox cbShop = helper.getView(R.id.cb_shop);
        cbShop.setVisibility(item.isValid ? View.VISIBLE : View.GONE);
        cbShop.setChecked(item.isSelectShop);
        // A click listener, not a checked-change one, so setChecked during binding never fires it.
        cbShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelectShop = ((CheckBox) v).isChecked();
                // The group's new state is copied to all its goods, so ticking a group of three
                // ticks all three.
                for (GoodsModel goods : item.getProduct_list()) {
                    goods.isSelectGood = item.isSelectShop;
                }
                selectionChanged();
            }
        });
        helper.getView(R.id.ll_delete_all).setVisibility(item.isValid ? View.GONE : View.VISIBLE);
        // Registered for every row, but the button only shows for the expired group.
        helper.addOnClickListener(R.id.ll_delete_all);

        LinearLayout llGoods = helper.getView(R.id.ll_goods);
        // Goods rows are not recycled: they are removed and inflated again, so no row keeps a
        // listener or text from another group.
        llGoods.removeAllViews();
        for (GoodsModel goods : item.getProduct_list()) {
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_cart_goods, llGoods, false);
            bindGoods(row, helper, item, goods);
            llGoods.addView(row);
        }
    }

    private void bindGoods(View row, final BaseViewHolder helper, final CartOuterBean.Valid_listPojo group, final GoodsModel goods) {
        ((TextView) row.findViewById(R.id.tv_goods_name)).setText(goods.getProduct_name());
        GlideImgManager.glideLoader(mContext, goods.getCover_img(), (ImageView) row.findViewById(R.id.iv_goods));
        row.findViewById(R.id.tv_goods_state).setVisibility(group.isValid ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.ll_goods_buy).setVisibility(group.isValid ? View.VISIBLE : View.GONE);
        CheckBox cbGoods = row.findViewById(R.id.cb_goods);
        // INVISIBLE keeps the box's space, so expired rows line up with valid ones.
        cbGoods.setVisibility(group.isValid ? View.VISIBLE : View.INVISIBLE);
        // Expired goods get only name, picture and state text, and no listeners.
        if (!group.isValid) {
            return;
        }
        ((TextView) row.findViewById(R.id.tv_goods_spec)).setText(goods.getSpecifications());
        ((TextView) row.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getDiscount_price());
        ((TextView) row.findViewById(R.id.tv_goods_num)).setText(goods.getCar_number());
        cbGoods.setChecked(goods.isSelectGood);
        cbGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.isSelectGood = ((CheckBox) v).isChecked();
                boolean all = true;
                for (GoodsModel g : group.getProduct_list()) {
                    // The group is ticked only if every goods in it is. With three goods, two
                    // ticked leaves the group unticked, and ticking the third ticks it.
                    all &= g.isSelectGood;
                }
                group.isSelectShop = all;
                selectionChanged();
            }
        });
        row.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(goods.getCar_number());
                // The quantity cannot drop below 1: at 1 only a toast shows, and at 3 the listener
                // gets "reduce" with "2".
                if (num <= 1) {
                    ToastUtil.showShort("商品数量不能小于1");
                    return;
                }
                update("reduce", helper, group, goods, num - 1);
            }
        });
        row.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked here; at 3 the listener gets "add" with "4".
                update("add", helper, group, goods, Integer.parseInt(goods.getCar_number()) + 1);
            }
        });
        row.findViewById(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCartAdapter != null) {
                    // The goods index is found with indexOf on the group's list at click time.
                    iCartAdapter.collectOneItem(shopPosition(helper), group.getProduct_list().indexOf(goods));
                }
            }
        });
        row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCartAdapter != null) {
                    iCartAdapter.deleteOneItem(shopPosition(helper), group.getProduct_list().indexOf(goods));
                }
            }
        });
    }

    private void update(String type, BaseViewHolder helper, CartOuterBean.Valid_listPojo group, GoodsModel goods, int num) {
        if (iCartAdapter != null) {
            // The new quantity is reported as a string; car_number itself is not changed here.
            iCartAdapter.upDateItem(type, shopPosition(helper), group.getProduct_list().indexOf(goods), String.valueOf(num));
        }
    }

    private int shopPosition(BaseViewHolder helper) {
        return helper.getAdapterPosition() - getHeaderLayoutCount();
    }

    private void selectionChanged() {
        // Every row is redrawn, since a group box changes its goods' boxes and a goods box can
        // change its group's box.
        notifyDataSetChanged();
        if (iCartAdapter != null) {
            iCartAdapter.onSelectAllStore();
        }
    }

    public interface ICartAdapter {
        /**
         * A selection changed: the screen updates the select-all box and the total.
         */
        void onSelectAllStore();

        /**
         * type "add" or "reduce"; num is the new quantity.
         */
        void upDateItem(String type, int shopPosition, int goodsPosition, String num);

        /**
         * buyPosition is the goods' index within the group at shopPosition.
         */
        void deleteOneItem(int shopPosition, int buyPosition);

        void collectOneItem(int shopPosition, int buyPosition);
    }
}
