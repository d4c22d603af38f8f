/*
 * Supplies search-record tags to a FlowAdapter-based flow layout. getView inflates a new tag view
 * for each item, and initView fills its text and wires taps to the registered callback. A tap on
 * the tag reports onClick, a tap on the delete frame reports onDel, and a long press shows that
 * delete frame. The callback must be set before views are bound, because items bound while it is
 * null get no listeners at all.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.ui.view.flow.FlowAdapter;

public class SearchTradingRecordAdapter extends FlowAdapter<SearchRecordModel> {

    private clickCallBack clickCallBack;

    public void setClickCallBack(SearchTradingRecordAdapter.clickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public View getView(ViewGroup parent, final SearchRecordModel item, int position) {
        // Inflated with a null parent, so the inflater does not apply layout params from the root
        // of the item layout.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_record_tag, null);
    }

    @Override
    public void initView(View view, final SearchRecordModel item, final int position) {
        final TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
        final FrameLayout fl_del = (FrameLayout) view.findViewById(R.id.fl_del);
        tvTag.setText(item.getContent());
        if (clickCallBack != null) {
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallBack.onClick(item);
                }
            });
            fl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallBack.onDel(item);
                }
            });
            //长按显示删除按钮
            tvTag.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Shows the delete frame, and returning true consumes the long press.
                    fl_del.setVisibility(View.VISIBLE);
                    return true;
                }
            });
        }

    }


    /**
     * Receives the record that was tapped, either to select it or to delete it. The adapter only
     * reports the event, so changing the record list is up to the implementer.
     */
    public interface clickCallBack {
        void onClick(SearchRecordModel searchRecordModel);

        void onDel(SearchRecordModel searchRecordModel);
    }
}
