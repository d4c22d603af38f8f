/*
 * Makes one headline request without a login check and hands the reply, parsed as a list of
 * AdvertisementModel, to getMessageMallHeadLineSuccess.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MessageMallHeadLineContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

/**
 * The mall headlines (business_circle/news/flash_list), as the visitor home asks for them: only
 * limit is sent.
 */
public class MessageMallHeadLinePresenter extends BasePresenterImpl<MessageMallHeadLineContact.view> implements MessageMallHeadLineContact.presenter {

    public MessageMallHeadLinePresenter(MessageMallHeadLineContact.view view) {
        super(view);
    }

    @Override
    public void getMessageMallHeadLineList(String page, String pageSize) {
        HashMap<String, String> requestMap = new HashMap<>();
        // The caller's pageSize is sent under the key limit.
        requestMap.put("limit", pageSize);
        // The map goes to the API as built, without passing through formatBaseRequestParameter as
        // the other presenters' requests do.
        requestWithoutLoginCheck(Api.getInstance().getHomeNewsFlashList(PublicParameterUtil.getHeaderMap(mContext), requestMap),
                response -> view.getMessageMallHeadLineSuccess(getListData(response, AdvertisementModel.class)));
    }
}
