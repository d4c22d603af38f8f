/*
 * Binds each SearchFiltrateListModel into a title and value pair, branching on the model's type
 * string.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * Rows of the filter drawer: type "1" is the price range (min - max), the other rows the options.
 */
public class SearchFiltrateAdapter extends BaseQuickAdapter<SearchFiltrateListModel, BaseViewHolder> {

    public SearchFiltrateAdapter() {
        super(R.layout.item_search_filtrate);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFiltrateListModel item) {
        // Type "1" shows the price range; any other type, null included, shows a fixed label with
        // 全部.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_title, "价格区间");
            // An empty bound falls back to a placeholder label; e.g. an empty min with a max of 50
            // shows 最低价 - 50.
            String min = ObjectUtils.isNotEmpty(item.getMin_price()) ? item.getMin_price() : "最低价";
            String max = ObjectUtils.isNotEmpty(item.getMax_price()) ? item.getMax_price() : "最高价";
            helper.setText(R.id.tv_value, min + " - " + max);
        } else {
            helper.setText(R.id.tv_title, "筛选条件");
            helper.setText(R.id.tv_value, "全部");
        }
    }
}
