/*
 * Binds hot-search keyword models to tag rows in a RecyclerView list built on BaseQuickAdapter,
 * marking the rows at the top of the list with a fire icon.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;

public class SearchHotTagAdapter extends BaseQuickAdapter<SearchHotModel, SearchHotTagAdapter.ViewHolder> {


    public SearchHotTagAdapter() {
        super(R.layout.item_search_hot_tag);
    }

    @Override
    protected void convert(ViewHolder holder, SearchHotModel item) {
        if (item != null) {
            holder.tv_tag.setText(item.getKeyword());
            // Layout positions 0 to 3 get the fire icon on the left. Position 4 and later have
            // every compound drawable cleared, which a recycled holder needs so it does not keep
            // the icon from an earlier row.
            if (holder.getLayoutPosition() > 3) {
                holder.tv_tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.tv_tag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_fire, 0, 0, 0);
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder{

        private TextView  tv_tag;
        public ViewHolder(View view) {
            super(view);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
