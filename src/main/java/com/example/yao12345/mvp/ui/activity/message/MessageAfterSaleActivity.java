package com.example.yao12345.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;

/**
 * After-sale messages: the list of their category (the "model" extra), as MessageSystemActivity
 * shows one.
 */
public class MessageAfterSaleActivity extends MessageSystemActivity {

    public static void start(Context context, MessageClassModel model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageAfterSaleActivity.class);
            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }
}
