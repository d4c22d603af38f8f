/*
 * Interface pair for changing the account's mobile or password. It extends GetCodeContact, so the
 * same presenter also sends the SMS code that both changes require.
 */
package com.example.yao12345.mvp.presenter.contact;

public interface ModifyAccountContact {

    public interface view extends GetCodeContact.view {
        void modifyMobileSuccess(String mobile);

        void modifyPassWordSuccess(String msg);
    }

    public interface presenter extends GetCodeContact.presenter {
        void modifyMobile(String mobile, String code);

        void modifyPassWord(String code, String pass_word);
    }
}
