/*
 * Lets the user edit their trading profile nickname, with a review flag controlling whether it can
 * be edited. Both the flag and the stored nickname come from the user object returned by
 * UserServiceUtil.getUser(). initView fills the field from the stored nickname. When the flag is
 * "1", it hides the save button, disables the field and shows the nickname read-only. Saving
 * requires a trimmed nickname of 3 to 6 chars and passes it to EditTradingUserInfoPresenter. The
 * success callback stores it on the user, sets the flag to "1", sends an "update_trading_info"
 * local broadcast and finishes.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.EditTradingUserInfoContact;
import com.example.yao12345.mvp.presenter.presenter.EditTradingUserInfoPresenter;
import com.example.yao12345.mvp.ui.view.ClearEditText;

public class TradingModifyNickNameActivity extends BaseActivity<EditTradingUserInfoContact.presenter> implements EditTradingUserInfoContact.view {


    private ImageView img_base_title_back;
    private ImageView img_save;
    private ClearEditText ce_nick_name;
    private TextView tv_tips;
    private TextView tv_enable;

    /**
     * Launches the screen only when FastClick.isFastClick() returns true. NEW_TASK allows
     * launching from a non-activity context, and CLEAR_TOP removes activities above an existing
     * instance.
     */
    public static void start(Context context){
        if (FastClick.isFastClick()){
            Intent intent = new Intent(context, TradingModifyNickNameActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public EditTradingUserInfoContact.presenter initPresenter() {
        return new EditTradingUserInfoPresenter(this);
    }

    @Override
    protected void initView() {
        img_base_title_back = findViewById(R.id.img_base_title_back);
        img_save = findViewById(R.id.img_save);
        ce_nick_name = findViewById(R.id.ce_nick_name);
        tv_tips = findViewById(R.id.tv_tips);
        tv_enable = findViewById(R.id.tv_enable);

        img_base_title_back.setOnClickListener(this);
        img_save.setOnClickListener(this);

        // Only a non-empty stored nickname is copied into both the editable field and the
        // read-only tv_enable.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getSq_nickname())){
            ce_nick_name.setText(UserServiceUtil.getUser().getSq_nickname());
            tv_enable.setText(UserServiceUtil.getUser().getSq_nickname());
        }

        //设置状态
        if ("1".equals(UserServiceUtil.getUser().getIs_review_sq_nickname())){
            // Exactly "1" locks the screen. Any other flag value, null included, leaves it
            // editable, since the literal is the receiver of equals.
            img_save.setVisibility(View.GONE);
            tv_tips.setVisibility(View.VISIBLE);
            tv_enable.setVisibility(View.VISIBLE);
            ce_nick_name.setEnabled(false);
        }else {
            img_save.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
            tv_enable.setVisibility(View.GONE);
            ce_nick_name.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_base_title_back:
                finish();
                break;
            case R.id.img_save:
                String s = ce_nick_name.getText().toString().trim();
                // Unlike the introduction screen, an empty nickname is rejected before it reaches
                // the presenter.
                if (ObjectUtils.isEmpty(s)){
                    ToastUtil.showShort("请修改正确的昵称");
                    return;
                }
                // Length is counted in UTF-16 chars after trimming: "ab" fails, "abc" and "abcdef"
                // pass, and "abcdefg" fails. Both failure paths show the same toast and return
                // without calling the presenter.
                if (s.length()<3 || s.length()>6){
                    ToastUtil.showShort("请修改正确的昵称");
                    return;
                }
                // The local user model is left unchanged until the presenter reports success
                // through editTradingUserInfoSuccess.
                presenter.editTradingUserInfo("昵称",s);
                break;
        }

    }

    @Override
    protected String getTitleText() {
        return "修改昵称";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_modify_nick_name;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getUserInfoSuccess(UserModel data) {

    }

    @Override
    public void editTradingUserInfoSuccess(String reason) {
        // The nickname is re-read from the field instead of being kept from onClick. This assumes
        // the field still holds the text that was submitted.
        String s = ce_nick_name.getText().toString().trim();
        UserServiceUtil.getUser().setSq_nickname(s);
        // With the flag at "1", reopening the screen shows the nickname locked and the save button
        // hidden.
        UserServiceUtil.getUser().setIs_review_sq_nickname("1");
        //发送广播，指导元素都更新
        Intent intent = new Intent("update_trading_info");
        // The broadcast has no extras, so listeners for "update_trading_info" must pull the new
        // nickname from the user object. finish runs after the broadcast has been sent.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    @Override
    public void updateTradingUserPrivacySuccess(String reason) {

    }

    /**
     * 上传图片成功
     */
    @Override
    public void upLoadImageSuccess(String data) {

    }
}
