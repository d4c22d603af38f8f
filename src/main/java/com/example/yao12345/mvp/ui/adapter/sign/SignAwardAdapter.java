/*
 * Renders sign-in reward records as RecyclerView rows. Each holder caches three text views, which
 * convert fills from the record's title, sign time and remark through ViewSetTextUtils.
 */
package com.example.yao12345.mvp.ui.adapter.sign;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;

public class SignAwardAdapter extends BaseQuickAdapter<SignTakeRecordModel, SignAwardAdapter.ViewHolder> {

    public SignAwardAdapter() {
        super(R.layout.item_sign_award);
    }

    @Override
    protected void convert(ViewHolder helper, SignTakeRecordModel item) {
        // A null record leaves the row untouched, so a recycled holder keeps the text it last
        // showed.
        if(item!=null){
            ViewSetTextUtils.setTextViewText(helper.mTvSignAwardTitle,item.getTitle());
            ViewSetTextUtils.setTextViewText(helper.mTvSignAwardContent,item.getSign_time());
            ViewSetTextUtils.setTextViewText(helper.mTvSignAwardDescription,item.getRemark());
        }
    }

    /**
     * Finds the three text views once when the holder is created, so convert does not search the
     * view tree on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView mTvSignAwardTitle;

        private TextView mTvSignAwardContent;

        private TextView mTvSignAwardDescription;

        public ViewHolder(View view) {
            super(view);
            mTvSignAwardTitle = (TextView) view.findViewById(R.id.mTvSignAwardTitle);
            mTvSignAwardContent = (TextView) view.findViewById(R.id.mTvSignAwardContent);
            mTvSignAwardDescription = (TextView) view.findViewById(R.id.mTvSignAwardDescription);
        }
    }
}
