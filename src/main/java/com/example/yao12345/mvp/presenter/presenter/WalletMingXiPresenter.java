/*
 * Pages through the wallet's fund-detail records of one type, sending type, page and limit with
 * the PublicParameterUtil headers. The records are passed to the view as PayListModel items.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.presenter.contact.WalletMingXiContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.Map;

/**
 * The wallet's fund details (user/pay-list-v2), one page per call; the records are under "list".
 */
public class WalletMingXiPresenter extends BasePresenterImpl<WalletMingXiContact.view> implements WalletMingXiContact.presenter {

    public WalletMingXiPresenter(WalletMingXiContact.view view) {
        super(view);
    }

    @Override
    public void getWalletMingXiList(String type, String page, String limit) {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        // None of the three values is checked here: the view chooses the type and keeps the page
        // number and page size.
        parameter.put("type", type);
        parameter.put("page", page);
        parameter.put("limit", limit);
        request(Api.getInstance().pay_ming_xi_list(headerMap, formatBaseRequestParameter(parameter)),
                response -> view.getWalletMingXiListSuccess(getListData(response, "list", PayListModel.class)));
    }
}
