/*
 * Cart presenter. Each method builds its parameters with shop_id, adds the header map, and sends
 * them through one of three helpers: request, requestWithoutLoginCheck, or unifiedGetDataRequest
 * with its own consumer. The quantity change and settling use their own consumers, because a
 * failure there has to reach the view with data (the old quantity, or the error text). The other
 * three leave the handling of failures to the base helpers.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.presenter.contact.CartContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车：列表、改数量、删除、收藏、结算
 */
public class CartPresenter extends BasePresenterImpl<CartContact.view> implements CartContact.presenter {

    public CartPresenter(CartContact.view view) {
        super(view);
    }

    @Override
    public void getCartList(String storeId, final boolean refresh) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        // The refresh flag is not sent; it goes back to the view unchanged together with the
        // parsed CartOuterBean.
        request(Api.getInstance().getCartList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.getCartListSuccess(getModelData(response, CartOuterBean.class), refresh));
    }

    @Override
    public void update_shopping_car(final String type, final int shopPosition, final int goodsPosition, String storeId, String companyId,
                                    String productId, String specifications, final String num, String shopCarId) {
        // A custom consumer instead of request, because a refusal must report the rows
        // (shopPosition, goodsPosition) and the old quantity so the view can roll them back.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                // Nothing happens when the view is gone, and that includes the loading dialog.
                if (isViewAttached()) {
                    // This consumer closes the loading dialog itself on every answer, before
                    // checking success.
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.update_shopping_carSuccess();
                    } else {
                        // The error is shown first, then the row is rolled back. Example: num "3"
                        // after an "add" gives back "2", and num "1" after a "reduce" gives back
                        // "2". Any type other than "add" counts as a reduce, and num must parse as
                        // an int.
                        showErrorMsg(response);
                        // The quantity before this change: one less after an "add", one more after a "reduce".
                        int before = Integer.parseInt(num) + ("add".equals(type) ? -1 : 1);
                        view.update_shopping_carFailed(String.valueOf(before), shopPosition, goodsPosition);
                    }
                }
            }
        };
        Map<String, String> parameter = new HashMap<>();
        parameter.put("type", type);
        parameter.put("shop_id", storeId);
        parameter.put("company_id", companyId);
        parameter.put("product_id", productId);
        parameter.put("specifications", specifications);
        // car_number is the new quantity after the change, not the step.
        parameter.put("car_number", num);
        parameter.put("shop_car_id", shopCarId);
        unifiedGetDataRequest(Api.getInstance().update_shopping_car(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void deleteCart(String storeId, String shopCarIds, final boolean needRefresh) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        parameter.put("shop_car_id", shopCarIds);
        // Unlike getCartList, this and addGoodsCollection go through requestWithoutLoginCheck;
        // needRefresh is handed back unchanged with the message.
        requestWithoutLoginCheck(Api.getInstance().deleteCart(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.deleteCartSuccess(getStringData(response), needRefresh));
    }

    @Override
    public void addGoodsCollection(String storeId, String productId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        parameter.put("product_id", productId);
        // The view gets the raw string answer; there is no cancel path in this presenter.
        requestWithoutLoginCheck(Api.getInstance().addGoodsCollection(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.addOrCancelGoodsCollectionSuccess(getStringData(response)));
    }

    @Override
    public void settleOrder(String storeId, String productInfo) {
        // Same pattern as update_shopping_car: the view is checked, the dialog is closed, and
        // failure gets its own callback.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.settleOrdersuccess(getModelData(response, ConfirmOrderModel.class));
                    } else {
                        showErrorMsg(response);
                        // After the error is shown, the raw errmsg is also passed on, so the view
                        // can react to a refused settlement.
                        view.settleOrderfailed(response.getErrmsg());
                    }
                }
            }
        };
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        // productInfo goes as one JSON string parameter, exactly as the caller built it.
        parameter.put("product_info", productInfo);
        unifiedGetDataRequest(Api.getInstance().goodsSettleOrder(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)), consumer);
    }
}
