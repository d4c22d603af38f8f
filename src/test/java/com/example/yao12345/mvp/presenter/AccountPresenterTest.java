/*
 * Drives two presenters directly, with small view stubs that record the callbacks they receive.
 * Each test waits until the stub's state shows the request has finished, then checks what was
 * delivered. One test sends a token the server does not know and expects the session to end. One
 * reads the latest version the server reports. One sends an invalid mobile and expects the error
 * reply to show only as a toast.
 */
package com.example.yao12345.mvp.presenter;

import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.CancelAccountContact;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.example.yao12345.mvp.presenter.presenter.CancelAccountPresenter;
import com.example.yao12345.mvp.presenter.presenter.MyPresenter;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Presenters of the first commit against the backend stand-in, through Api and BasePresenterImpl. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest extends ServerTestBase {

    /**
     * Keeps the delivered user, whether unLogin fired, and how often the loading dialog was
     * dismissed. The dismiss count is what tests wait on when no success callback is expected to
     * arrive.
     */
    static class MyView implements MyContact.view {
        UserModel user;
        boolean unLogin;
        int dismissed;

        @Override public void onRefreshFinish() { }
        @Override public void orderStatusListSuccess(List<MyOrderCountModel> data) { }
        @Override public void getUserInfoSuccess(UserModel data) { user = data; }
        @Override public void getMineFooterMarkListSuccess(List<GoodsResponseModel> data) { }
        @Override public void getMallAdListSuccess(String position, List<AdvertisementModel> data) { }
        @Override public void dismissLoadingDialog() { dismissed++; }
        @Override public void unLogin() { unLogin = true; }
    }

    /**
     * Keeps only the checkUpdate and sendSms results. A null sms after the wait shows that the
     * success path was never taken.
     */
    static class CancelView implements CancelAccountContact.view {
        VersionModel version;
        String sms;
        int dismissed;

        @Override public void cancelAccountSuccess(String msg) { }
        @Override public void checkUpdateSuccess(VersionModel versionModel) { version = versionModel; }
        @Override public void sendSmsSuccess(String msg) { sms = msg; }
        @Override public void dismissLoadingDialog() { dismissed++; }
        @Override public void unLogin() { }
    }

    @Test
    public void unknownTokenEndsTheSessionAndTellsTheView() {
        // The server rejects a token it does not know. The presenter should then call unLogin,
        // deliver no user and clear the stored login.
        UserServiceUtil.setToken("not-a-token");
        MyView view = new MyView();
        new MyPresenter(view).getUserInfo();
        idleUntil(() -> view.dismissed > 0);
        assertTrue(view.unLogin);
        assertNull(view.user);
        assertFalse(UserServiceUtil.isLogin());
    }

    @Test
    public void checkUpdateAnswersFromTheServersVersion() {
        CancelView view = new CancelView();
        new CancelAccountPresenter(view).checkUpdate("");
        // This test waits on the version itself, because success is the expected outcome here.
        idleUntil(() -> view.version != null);
        assertEquals("5.6.0", view.version.getLatest_version());
    }

    @Test
    public void errorEnvelopeShowsItsMessageAndNoSuccess() {
        CancelView view = new CancelView();
        // "123" is not a valid mobile, so the server answers with an error envelope. The presenter
        // should show its errmsg as the toast and never call sendSmsSuccess.
        new CancelAccountPresenter(view).sendSms("123", "cancel");
        idleUntil(() -> view.dismissed > 0);
        assertNull(view.sms);
        assertEquals("请输入正确的手机号", toast());
    }
}
