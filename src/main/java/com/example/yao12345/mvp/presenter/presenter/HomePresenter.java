/*
 * Adds three home-page requests on top of HomeVisitorPresenter. The view is held under the
 * parent's type, so each callback casts it to HomeContact.view before calling a success method.
 * The zone list and recommended goods go through requestWithoutLoginCheck and deliver parsed
 * lists. The unread status instead builds its own Consumer for unifiedGetDataRequest.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;
import com.example.yao12345.mvp.presenter.contact.HomeContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 首页 (member home). The ad and headline requests are HomeVisitorPresenter's; this adds the
 * home's zones, its recommended goods and the unread-message status.
 */
public class HomePresenter extends HomeVisitorPresenter implements HomeContact.presenter {

    public HomePresenter(HomeContact.view view) {
        super(view);
    }

    /**
     * 好物专区: the zones shown on the home page (mall/sys_index_zone_product_list).
     */
    @Override
    public void getSystemZoneProductList() {
        // There are no keys of its own; the empty map still goes through
        // formatBaseRequestParameter.
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestWithoutLoginCheck(Api.getInstance().getSystemZoneList(headerMap, formatBaseRequestParameter(requestMap)),
                response -> ((HomeContact.view) view).getSystemZoneProductListSuccess(getListData(response, ActivityResponseModel.class)));
    }

    /**
     * 好货推荐, one page.
     */
    @Override
    public void getMallHaoHuoRecommendList(String page, String limit) {
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("page", page);
        requestMap.put("limit", limit);
        // page and limit are sent exactly as the caller gives them, with no defaults.
        requestWithoutLoginCheck(Api.getInstance().getMallHaoHuoRecommendList(headerMap, formatBaseRequestParameter(requestMap)),
                response -> ((HomeContact.view) view).getMallHaoHuoRecommendListSuccess(getListData(response, HomeGoodsResponseModel.class)));
    }

    /**
     * Whether the user has unread messages, for the badge on the message entry.
     */
    @Override
    public void getMessageReadStatus() {
        // The Consumer spells out each step by hand. It does nothing once the view is detached,
        // closes the loading dialog, and then either delivers the status or passes the failed
        // reply to checkResponseLoginState.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                // Without this guard, a reply that arrives after the screen is gone would call
                // into a detached view.
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeContact.view) view).getMessageReadStatusSuccess(getModelData(response, MessageReadStatusModel.class));
                    } else {
                        // Only a reply that isReturnOk rejects reaches the login-state check; an
                        // OK reply never does.
                        checkResponseLoginState(response);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // Only the header map is sent; this call builds no parameter map.
        unifiedGetDataRequest(Api.getInstance().getMessageReadStatus(headerMap), consumer);
    }
}
