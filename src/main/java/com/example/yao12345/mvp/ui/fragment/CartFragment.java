/*
 * Shows the shopping cart as a recycler list of store groups with their goods, and lets the user
 * select, recount, delete, collect and settle items. Cart data arrives from the presenter in
 * getCartListSuccess, which marks the returned groups valid, appends one extra group holding the
 * invalid goods at the end, carries over checkbox state, stores the result in cob and recomputes
 * the totals. Most handlers read or edit cob in place and then call notifyDataSetChanged and
 * caculateTotal, so the list, the all-select box and the bottom bar stay in step. A title-bar
 * toggle switches the single bottom button between settling and deleting. Local broadcasts for
 * payment, reorder and logout either reload the cart or clear it.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.presenter.contact.CartContact;
import com.example.yao12345.mvp.presenter.presenter.CartPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.adapter.cart.CartAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：购物车
 */
public class CartFragment extends BaseRecyclerFragment<CartContact.presenter> implements View.OnClickListener, CartAdapter.ICartAdapter, CartContact.view {
    /**
     * Bundle key under which newInstance stores the load flag and init() reads it back.
     */
    private static final String IS_CAN_LOAD = "is_can_load";
    private boolean isInShoppingCarActivity=false;


    /**
     * Views of the status-bar spacer, title and bottom bar, all looked up from the fragment view
     * in init().
     */
    private View vShoppingStatus;
    private LinearLayout llBaseRecyclerTitle;
    private View vLine;
    private LinearLayout llCarBottomView;
    private LinearLayout llCarAllSelect;
    private CheckBox spc_cb_all;
    private TextView tvCarAllSelect;
    private LinearLayout llCarTotal;
    private TextView tvCarTotal;
    private TextView tv_discount_total;
    private TextView tvCarSettlement;

    private LinearLayout mLlShoppingCarNull;
    private TextView mTvShoppingCarNullGo;

    /**
     * Labels for the one bottom button: deleteText is shown in edit mode, settlementText
     * otherwise; setBottomViewData rewrites settlementText with a count.
     */
    private String deleteText="删除";
    private String settlementText="去结算";
	/**
	 * Read through isEdit(), this flag decides whether the bottom button deletes or settles and
	 * what the right title button reads.
	 */
	private boolean isEdit=false;//是否是编辑状态
    private boolean isAllSelect=true;//默认全選中狀態
	/**
	 * Adapter created in getAdapter(); the fragment notifies it after every in-place change to
	 * cob.
	 */
	CartAdapter mCartAdapter;
    LinearLayout nll_car_settlement;
    /**
     * While false, loadData() does nothing, so the cart is fetched only after the flag is set by
     * arguments or setCanLoadData(true).
     */
    private boolean isCanLoadData=false;

    /**
     * Builds the fragment with the load flag in its arguments so init() can restore it.
     */
    public static CartFragment newInstance(boolean isCanLoadData) {
        Bundle args = new Bundle();
        args.putBoolean(IS_CAN_LOAD, isCanLoadData);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void init() {
        // The flag is read before super.init(), so isCanLoadData already holds the argument value
        // while the base class sets up.
        if(getArguments()!=null){
            isCanLoadData = getArguments().getBoolean(IS_CAN_LOAD);
        }
        super.init();

        showRightTitleView();
        fl_base_title_right.setOnClickListener(this);
        tv_base_title_right.setTextSize(16);
        nll_car_settlement=view.findViewById(R.id.nll_car_settlement);
        vShoppingStatus = view.findViewById(R.id.v_shopping_status);
        llBaseRecyclerTitle = view.findViewById(R.id.ll_base_recycler_title);
        vLine =  view.findViewById(R.id.v_line);
        llCarBottomView =  view.findViewById(R.id.ll_car_bottom_view);
        llCarAllSelect =  view.findViewById(R.id.ll_car_all_select);
        tvCarAllSelect = (TextView) view.findViewById(R.id.tv_car_all_select);
        llCarTotal =  view.findViewById(R.id.ll_car_total);
        tvCarTotal = (TextView) view.findViewById(R.id.tv_car_total);
        tv_discount_total =  view.findViewById(R.id.tv_discount_total);
        tvCarSettlement = view.findViewById(R.id.tv_car_settlement);
        spc_cb_all = (CheckBox) view.findViewById(R.id.spc_cb_all);
        spc_cb_all.setOnClickListener(this);
        llCarAllSelect.setOnClickListener(this);
        tvCarSettlement.setOnClickListener(this);
        // Inside MainActivity the spacer takes the status bar height; in any other host it shrinks
        // to 1 pixel.
        if(isHomeTab()){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vShoppingStatus.getLayoutParams();
            layoutParams.height= ScreenUtils.getStatusHeight(getContext());
            vShoppingStatus.setLayoutParams(layoutParams);
        }else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vShoppingStatus.getLayoutParams();
            layoutParams.height= 1;
            vShoppingStatus.setLayoutParams(layoutParams);
        }
        // The back button is shown and wired only outside MainActivity, so the ll_base_title_left
        // case in onClick is reachable only there.
        if(isHomeTab()){
            hideLeftButton();
        }else {
            showLeftButton();
            ll_base_title_left.setOnClickListener(this);
        }
		setShowListNull(false);

		// Every new view starts in settle mode with the right title reading the edit label.
		setEditCompleteStatus();
        setTitleText("购物车");

        // The bottom bar stays hidden until getCartListSuccess finds at least one returned group.
        llCarBottomView.setVisibility(View.GONE);

    }

    /**
     * True only when the hosting activity is a MainActivity, which is read here as the cart being
     * a home tab.
     */
    private boolean isHomeTab() {
        if(getLifecycleActivity() instanceof MainActivity){
            return true;
        }else {
            return false;
        }
    }


	/**
	 * Leaves edit mode: shows the total and puts the settle label back on the bottom button.
	 */
	private void setEditCompleteStatus() {
		setEdit(false);
        ViewSetTextUtils.setTextViewText(tv_base_title_right, "编辑");
		llCarTotal.setVisibility(View.VISIBLE);
		setSettlementViewText(settlementText);
	}
	private void setSettlementViewText(String otext){
        ViewSetTextUtils.setTextViewText(tvCarSettlement,otext);
    }
	/**
	 * Enters edit mode: hides the total while keeping its space (INVISIBLE), and turns the bottom
	 * button into delete.
	 */
	private void setEditStatus() {
		setEdit(true);
        ViewSetTextUtils.setTextViewText(tv_base_title_right, "完成");
		llCarTotal.setVisibility(View.INVISIBLE);
		setSettlementViewText(deleteText);
	}
	@Override
	protected View getFootView() {//购物车空时显示
		// Footer holding the empty-cart view; getCartListSuccess toggles mLlShoppingCarNull, and
		// its go button sends a local broadcast.
		View foot_view = LayoutInflater.from(getContext()).inflate(R.layout.foot_shopping_car, null);
		mLlShoppingCarNull = (LinearLayout) foot_view.findViewById(R.id.ll_shopping_car_null);
		mTvShoppingCarNullGo = (TextView) foot_view.findViewById(R.id.tv_shopping_car_null_go);
		mTvShoppingCarNullGo.setOnClickListener(this);
        mTvShoppingCarNullGo.setVisibility(View.VISIBLE);
		return foot_view;
	}

	private void notDataView() {
		if(isRefresh()&&!Arith.hasList(getListAll())){
		    if(!Arith.hasList(cob.getValid_listPojo())){
                mLlShoppingCarNull.setVisibility(View.VISIBLE);
                llCarBottomView.setVisibility(View.GONE);

            }else {
                setBottomViewData(0,0);
                mLlShoppingCarNull.setVisibility(View.GONE);
                llCarBottomView.setVisibility(View.VISIBLE);

            }
			hideRightTitleView();
		}else {
			mLlShoppingCarNull.setVisibility(View.GONE);
			llCarBottomView.setVisibility(View.VISIBLE);
		    showRightTitleView();
		}

	}

    /**
     * Writes the total and rebuilds the settle label from size, e.g. size 3 gives "结算 (3)"; the
     * visible label follows the current edit mode.
     */
    private void setBottomViewData(double total,int size) {
        ViewSetTextUtils.setTextViewDouble(tvCarTotal,"" + total);
        settlementText="结算"+" ("+size+")";
        deleteText="删除";
        if(isEdit()){
            setSettlementViewText(deleteText);
        }else {
            setSettlementViewText(settlementText);
        }
    }

    public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

    private void showRightTitleView(){
        tv_base_title_right.setVisibility(View.VISIBLE);
    }
    private void hideRightTitleView(){
        tv_base_title_right.setVisibility(View.GONE);
    }

    @Override
    public CartContact.presenter initRecyclerPresenter() {
        return new CartPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Child clicks on ll_delete_all clear the invalid-goods group, and the fragment itself
        // receives the adapter's item callbacks.
        mCartAdapter = new CartAdapter();
        mCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
				case R.id.ll_delete_all:
					deleteAllguoqi();
				    break;
				}

            }
        });
        mCartAdapter.setICartAdapter(this);
        return mCartAdapter;
    }

    @Override
    protected void loadData() {
        // Always passes refresh=false, so getCartListSuccess keeps the current selection when cob
        // already holds data.
        if (isCanLoadData) {
            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);
        }
    }
    /**
     * Enabling the flag loads at once; disabling it only blocks later loadData() calls.
     */
    public void setCanLoadData(boolean isCanLoadData) {
        this.isCanLoadData = isCanLoadData;
        if(isCanLoadData){
            loadData();
        }
    }

    @Override
    protected void firstLoad() { }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Maps each action to a type code first, then acts on the code: 0 clears the cart, 1
        // reloads it, 2 and 3 drop cob and then reload.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                int type;
                switch (action) {
                    case "confirm_order_pay_success"://确认订单页面支付完成
                        type=2;
                        break;
                    case "pay_success"://其他页面支付完成
                        type=1;
                        break;
                    case "zailaiyidan_success"://未支付列表再来一单
                        type=3;
                        break;
                    case "logout_success"://退出登录成功
                        type=0;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        if(intent!=null){
                            try {
                                // Logout discards the cart data, empties the list and hides the
                                // bottom bar; the try block keeps any failure from escaping
                                // onReceive.
                                cob=null;
                                mCartAdapter.setNewData(null);
                                llCarBottomView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 1:
                        if(intent!=null){
                            // cob is kept here, so the user's checkbox choices are copied onto the
                            // reloaded list.
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);

                        }
                        break;
                    case 2:
                        if(intent!=null){
                            // Nulling cob before reloading makes the new list start from the
                            // server's own selection flags.
                            cob=null;
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);

                        }
                        break;
                    case 3:
                        if(intent!=null){
                            cob=null;
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);

                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        //用于接收支付完成、再来一单与退出登录
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_success");
        filter.addAction("confirm_order_pay_success");
        filter.addAction("zailaiyidan_success");
        filter.addAction("logout_success");
        return filter;
    }

	/**
	 * Current cart shared by all handlers; null before the first load and after logout, and the
	 * invalid-goods group, when present, is its last group.
	 */
	CartOuterBean cob;
    /**
     * Purchase request built when settling and read again in settleOrdersuccess to open the
     * confirm-order screen.
     */
    GoodsBuyModel model;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The right title button flips between edit and settle mode.
            case R.id.fl_base_title_right:
                if (isEdit()) {
                    setEditCompleteStatus();
                } else {
                    setEditStatus();
                }
                break;
            case R.id.ll_base_title_left:
                getLifecycleActivity().finish();
                break;
            case R.id.spc_cb_all:
                // Applies the all-select box to each group in order, stopping at the first invalid
                // group, so the goods in that group never change.
                boolean ischecked = spc_cb_all.isChecked();
                for (int sindex = 0; sindex < cob.getValid_listPojo().size(); sindex++) {
                    if(cob.getValid_listPojo().get(sindex).isValid){
                        cob.getValid_listPojo().get(sindex).isSelectShop = ischecked;
                    }else {
                        break;
                    }
                    for (int gindex = 0; gindex < cob.getValid_listPojo().get(sindex).getProduct_list().size(); gindex++) {
                        cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).isSelectGood = ischecked;
                    }
                }
                // The adapter is redrawn before the totals are recomputed from the updated flags.
                mCartAdapter.notifyDataSetChanged();
                caculateTotal();
                break;
            case R.id.tv_car_settlement:
                if(isEdit()){
                    deleteMultCartItem();
                }else {
                    // Every selected item in every group becomes one entry with its count, product
                    // id and specification; the list is sent to the presenter as JSON.
                    model=new GoodsBuyModel();
                    List<GoodsBuyModel.ProductInfoModel> mProductInfoModelList=new ArrayList<>();
                    for (int sindex = 0; sindex < cob.getValid_listPojo().size(); sindex++) {
                        for (int gindex = 0; gindex < cob.getValid_listPojo().get(sindex).getProduct_list().size(); gindex++) {
                            if(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).isSelectGood){
                                GoodsBuyModel.ProductInfoModel pm=new GoodsBuyModel.ProductInfoModel();
                                pm.setBuy_number(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getCar_number());
                                pm.setProduct_id(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getProduct_id());
                                pm.setSpecifications(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getSpecifications());
                                mProductInfoModelList.add(pm);
                            }
                        }
                    }
                    model.setProduct_info(mProductInfoModelList);
                    // model must stay set until settleOrdersuccess, which passes it on to
                    // ConfirmOrderActivity.
                    recyclerPresenter.settleOrder(UserServiceUtil.getStoreId(), MyJsonUtils.toJson(model.getProduct_info()));
                }
                break;
            case R.id.tv_shopping_car_null_go://购物车空去逛逛
                // Empty-cart shortcut that only broadcasts locally; whoever receives
                // "goto_main_page1" handles the switch.
                Intent intent = new Intent("goto_main_page1");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;
        }
    }

    /**
     * 删除所有购物车过期商品，即失效商品一键清空
     */
    private void deleteAllguoqi() {
        // Collects the cart ids of the invalid goods, which getCartListSuccess places in the last
        // group of cob.
        List<String> selectgoodsids=new ArrayList<>();
        List<GoodsModel> list = cob.getValid_listPojo().get(cob.getValid_listPojo().size()-1).getProduct_list();
        for (GoodsModel goodsModel:list){
            if(!goodsModel.isValid){
                selectgoodsids.add(goodsModel.getShop_car_id());
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectgoodsids.size(); i++) {
            stringBuilder.append(selectgoodsids.get(i)).append("-");
        }
        // With no invalid goods the builder is empty and no delete request is sent.
        if(stringBuilder.toString().equals("")){
            return;
        }
        // Drops the trailing separator: ids "11" and "12" give "11-12-", then "11-12".
        String shopCarId = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), shopCarId, false);
        // The last group is removed locally right after the request, and the list is not reloaded
        // because needRefresh is false.
        cob.getValid_listPojo().remove(cob.getValid_listPojo().size()-1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resets the title each time the fragment becomes visible again.
        if (!hidden) {
            setTitleText("购物车");
        }
    }

    @Override
    public void onSelectAllStore() {
        // Checks the all-select box only if every group, the invalid one included, has
        // isSelectShop set; an empty group list leaves no false, so the box ends up checked.
        List<Boolean> ischecked=new ArrayList<>();
        for (int sindex = 0; sindex < cob.getValid_listPojo().size(); sindex++) {
            ischecked.add(cob.getValid_listPojo().get(sindex).isSelectShop);
        }
        if(ischecked.contains(false)){
            spc_cb_all.setChecked(false);
        }else {
            spc_cb_all.setChecked(true);
        }
        caculateTotal();
    }

    /**
     * Sums the selected goods of the leading valid groups; the loop breaks at the first group
     * whose isValid is false.
     */
    void caculateTotal() {
        double totalamount = 0;
        double totaldiscount=0;
        for (int sindex = 0; sindex < cob.getValid_listPojo().size(); sindex++) {
            if(cob.getValid_listPojo().get(sindex).isValid){
            }else {
                break;
            }
            for (int gindex = 0; gindex < cob.getValid_listPojo().get(sindex).getProduct_list().size(); gindex++) {
                if (cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).isSelectGood) {
                    // For each selected item, the Arith results for count with discount price, and
                    // for count with the original-minus-discount difference, are added to the two
                    // running sums.
                    double discount = Arith.mul(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getCar_number(), cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getDiscount_price());
                    double youhui = Arith.mul(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getCar_number(), String.valueOf(Arith.sub(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getOriginal_price(), cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getDiscount_price())));
                    totalamount += discount;
                    totaldiscount += youhui;
                }
            }
        }
        // A zero total greys the settle area and makes the bottom button unclickable; since the
        // same button deletes in edit mode, that click is blocked too.
        if(totalamount==0){
            nll_car_settlement.setBackgroundResource(R.drawable.shape_bg_6a6669);
            tvCarSettlement.setClickable(false);
        }else {
            nll_car_settlement.setBackgroundResource(R.drawable.shape_bg_e62d0f_ea4c43);
            tvCarSettlement.setClickable(true);
        }
        try{
            if(totalamount==0){
                tvCarTotal.setText("¥0.00");
                tv_discount_total.setText("共优惠：¥0.00");
            }else {
                // Two decimals are kept, e.g. 21.0 is shown as 21.00 and 3.456 as 3.46.
                DecimalFormat df1 = new DecimalFormat("0.00");//设置保留位数
                tvCarTotal.setText("¥ "+df1.format(Double.parseDouble("" + totalamount)));
                tv_discount_total.setText("共优惠：¥"+df1.format(Double.parseDouble("" + totaldiscount)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteOneItem(int shopPosition, int buyPosition) {
        // Adapter callback for a single-item delete; the work is done in deleteOneCartItem.
        deleteOneCartItem(shopPosition, buyPosition);
    }

    @Override
    public void collectOneItem(int shopPosition, int buyPosition) {
        // Sends a collect request for the product at the given group and item positions; a success
        // shows a toast.
        recyclerPresenter.addGoodsCollection(UserServiceUtil.getStoreId(), cob.getValid_listPojo().get(shopPosition).getProduct_list().get(buyPosition).getProduct_id());
    }

    @Override
    public void upDateItem(String type, int shopPosition, int goodsPosition, String num) {

        // The new count is written into cob and shown right after the request, without waiting for
        // the reply.
        recyclerPresenter.update_shopping_car(type, shopPosition, goodsPosition, UserServiceUtil.getStoreId(), "" + cob.getValid_listPojo().get(shopPosition).getCompany_id(), cob.getValid_listPojo().get(shopPosition).getProduct_list().get(goodsPosition).getProduct_id(), cob.getValid_listPojo().get(shopPosition).getProduct_list().get(goodsPosition).getSpecifications(), num, cob.getValid_listPojo().get(shopPosition).getProduct_list().get(goodsPosition).getShop_car_id());
        // If the update fails, update_shopping_carFailed writes the count it receives back into
        // the same item.
        cob.getValid_listPojo().get(shopPosition).getProduct_list().get(goodsPosition).setCar_number(num);
		mCartAdapter.notifyDataSetChanged();
	    caculateTotal();
    }

/**
 * 删除一条购物车id商品数据
 * @param shopPosition
 * @param buyPosition
 */
    private void deleteOneCartItem(int shopPosition, int buyPosition) {
        // Deletes on the server by the item's cart id, then removes the item locally without
        // reloading.
        String cartids=cob.getValid_listPojo().get(shopPosition).getProduct_list().get(buyPosition).getShop_car_id();
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), cartids, false);
        cob.getValid_listPojo().get(shopPosition).getProduct_list().remove(cob.getValid_listPojo().get(shopPosition).getProduct_list().get(buyPosition));
        // A group left with no goods is removed as well, which shifts the positions of the groups
        // after it.
        if(cob.getValid_listPojo().get(shopPosition).getProduct_list().size()==0){
            cob.getValid_listPojo().remove(shopPosition);
        }
        mCartAdapter.notifyDataSetChanged();

    }
/**
 * 删除多个购物车id商品数据
 */
    private void deleteMultCartItem() {
        // Gathers the cart ids of every selected item in every group, then joins them with "-" as
        // deleteAllguoqi does.
        List<String> selectgoodsids=new ArrayList<>();
        for (int sindex = 0; sindex < cob.getValid_listPojo().size(); sindex++) {
            for (int gindex = 0; gindex < cob.getValid_listPojo().get(sindex).getProduct_list().size(); gindex++) {
                if(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).isSelectGood){
                    selectgoodsids.add(cob.getValid_listPojo().get(sindex).getProduct_list().get(gindex).getShop_car_id());
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectgoodsids.size(); i++) {
            stringBuilder.append(selectgoodsids.get(i)).append("-");
        }
        // Nothing is selected, so no delete request is sent.
        if(stringBuilder.toString().equals("")){
            return;
        }
        String shopCarId = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        // needRefresh=true makes deleteCartSuccess reload the cart with refresh=true, so the new
        // data's selection flags are used.
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), shopCarId, true);
    }

    @Override
    public void getCartListSuccess(CartOuterBean cartOuterBean, boolean refresh) {
        // Each load returns the list to its top.
        rv_base_recycler.scrollToPosition(0);
        // The empty view depends only on the returned valid groups, checked before the
        // invalid-goods group is appended.
        if (cartOuterBean.getValid_listPojo().size() > 0) {
            mLlShoppingCarNull.setVisibility(View.GONE);
            llCarBottomView.setVisibility(View.VISIBLE);
        } else {
            mLlShoppingCarNull.setVisibility(View.VISIBLE);
            llCarBottomView.setVisibility(View.GONE);
        }
        // Marking each returned group valid lets caculateTotal and the all-select loop stop at the
        // appended invalid group.
        for (CartOuterBean.Valid_listPojo valid_listPojo : cartOuterBean.getValid_listPojo()) {
            valid_listPojo.isValid = true;
        }
        // Invalid goods are wrapped in one synthetic group that is added last, each item flagged
        // invalid and given only an id, name and cover image.
        if(cartOuterBean.getNot_valid_listPojo()!=null&&cartOuterBean.getNot_valid_listPojo().size()>0){//有失效商品
            CartOuterBean.Valid_listPojo ls=cartOuterBean.new Valid_listPojo();
            ls.setCompany_name("失效商品");
            ls.isValid=false;
            for (CartOuterBean.Not_valid_listPojo lsi:cartOuterBean.getNot_valid_listPojo()){
                GoodsModel model=new GoodsModel();
                model.isValid=false;
                model.setShop_car_id(""+lsi.getShop_car_id());
                model.setProduct_name(lsi.getProduct_name());
                model.setCover_img(lsi.getCover_img());
                ls.getProduct_list().add(model);
            }
            cartOuterBean.getValid_listPojo().add(ls);
        }
		// When refresh is false and older data exists, the old selection is copied by position:
		// group i, item j of the old list onto group i, item j of the new list. Positions missing
		// from the new list are skipped. Passing refresh=true, or
		// clearing cob first, starts with the new data's own selection flags.
		if (cob != null&&!refresh) {//数量增删改更新不改变选中数据
            for (CartOuterBean.Valid_listPojo valid_listPojo : cob.getValid_listPojo()) {
                if (cob.getValid_listPojo().indexOf(valid_listPojo) >= cartOuterBean.getValid_listPojo().size()) {
                    break;
                }
                cartOuterBean.getValid_listPojo().get(cob.getValid_listPojo().indexOf(valid_listPojo)).isSelectShop = valid_listPojo.isSelectShop;
                for (GoodsModel gm : valid_listPojo.getProduct_list()) {
                    if (valid_listPojo.getProduct_list().indexOf(gm) >= cartOuterBean.getValid_listPojo().get(cob.getValid_listPojo().indexOf(valid_listPojo)).getProduct_list().size()) {
                        break;
                    }
                    cartOuterBean.getValid_listPojo().get(cob.getValid_listPojo().indexOf(valid_listPojo)).getProduct_list().get(valid_listPojo.getProduct_list().indexOf(gm)).isSelectGood = gm.isSelectGood;
                }
            }
        }
		// cob is replaced only after the selection has been copied, because the copy reads the old
		// cob.
		this.cob = cartOuterBean;

		// The base list shows the merged groups, and the totals are recomputed from their flags.
		setRefreshLoadData(cartOuterBean.getValid_listPojo());
	    caculateTotal();
	
	}
    @Override
    public void deleteCartSuccess(String s,boolean needRefresh) {
        // Only a multi-item delete asks for a reload; single and invalid-group deletes already
        // changed cob locally.
        if (needRefresh) {
            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), true);
        }
        // Redraws the list and totals from cob, which the single and invalid-group deletes have
        // already edited.
        mCartAdapter.notifyDataSetChanged();
	    caculateTotal();
    }

    @Override
    public void update_shopping_carSuccess() {
    }

    @Override
    public void addOrCancelGoodsCollectionSuccess(String s) {
        ToastUtil.showShort("收藏成功");
    }

    @Override
    public void update_shopping_carFailed(String num, int shopPosition, int buyPosition) {
        // Writes back the count it is given for the item whose update failed, then redraws the
        // list and totals.
        cob.getValid_listPojo().get(shopPosition).getProduct_list().get(buyPosition).setCar_number(num);
        mCartAdapter.notifyDataSetChanged();
        caculateTotal();
    }

    @Override
    public void settleOrdersuccess(ConfirmOrderModel confirmOrderModel) {
        // Opens the confirm-order screen with the server's reply and the purchase model built when
        // the settle button was pressed.
        ConfirmOrderActivity.start(getLifecycleActivity(), 1, model,1, confirmOrderModel);
    }

    @Override
    public void settleOrderfailed(String message) {
    }

    @Override
    public void unLogin() {
    }

    private void getCartInfo(){
    }
}
