package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.CateContact;

/**
 * 分类 (CateFragment): the category ad and the platform categories, as Cate2Presenter asks them.
 */
public class CatePresenter extends Cate2Presenter implements CateContact.presenter {

    public CatePresenter(CateContact.view view) {
        super(view);
    }
}
