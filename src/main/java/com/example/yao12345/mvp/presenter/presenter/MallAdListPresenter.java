package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;

/**
 * Base of the presenters whose screens show the mall's banner ads (CouponMerchantPresenter,
 * CouponPlatformPresenter, MerchantPresenter): getMallAdList goes through MyPresenter's ad request,
 * and its answer reaches the screen's getMallAdListSuccess.
 */
abstract class MallAdListPresenter<V extends BaseView> extends BasePresenterImpl<V> {

    private final MyPresenter adPresenter;

    MallAdListPresenter(V view) {
        super(view);
        adPresenter = new MyPresenter(ViewRelay.of(MyContact.view.class, view));
        adPresenter.setContext(mContext);
    }

    public void getMallAdList(String locate_id, String company_id) {
        adPresenter.getMallAdList(locate_id, company_id);
    }
}
