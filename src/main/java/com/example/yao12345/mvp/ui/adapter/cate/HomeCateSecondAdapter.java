/*
 * Binds each second-level category as a header with its own nested list of third-level categories,
 * showing or hiding that list from the item's is_show flag. Each bind creates a new
 * HomeCateThirdAdapter for the child list. A tap inside that list moves the single chosen flag to
 * the tapped child, rebinds this outer adapter so the highlight redraws, and reports the child's
 * position and id through ThirdClickCallBack. Taps on the header name are exposed as a child click
 * for the host to handle.
 */
package com.example.yao12345.mvp.ui.adapter.cate;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;

import java.util.List;

public class HomeCateSecondAdapter extends BaseQuickAdapter<SystemCateBean.FCateBean, HomeCateSecondAdapter.ViewHolder> {

    /**
     * Receives the position and id of a newly chosen third-level category. It is not called when
     * the already-chosen item is tapped again.
     */
    public interface ThirdClickCallBack {
        public void itemCallBack(int position,String itemObj);
    }

    /**
     * Optional listener. When it is null, selection still changes but nothing is reported.
     */
    private ThirdClickCallBack thirdClickCallBack;

    public void setThirdClickCallBack(ThirdClickCallBack thirdClickCallBack) {
        this.thirdClickCallBack = thirdClickCallBack;
    }

    public HomeCateSecondAdapter() {
        super(R.layout.item_home_cate_second);
    }

    @Override
    protected void convert(ViewHolder helper, SystemCateBean.FCateBean data) {
        if(data!=null){
            boolean is_show = data.isIs_show();
            List<SystemCateBean.FCateBean.SCateBean> sCateBeans = data.getChild_list();
            ViewSetTextUtils.setTextViewText(helper.mTvName,data.getName());
            helper.recyclerview.setVisibility(is_show?View.VISIBLE:View.GONE);

            // Registers the name view for child-click events, so the host's item-child-click
            // listener, not this adapter, decides what a header tap does.
            helper.addOnClickListener(R.id.mTvName);
            if(ObjectUtils.isNotEmpty(sCateBeans)){
                HomeCateThirdAdapter cateThirdAdapter= new HomeCateThirdAdapter();
                cateThirdAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Finds the last chosen child. For example, flags [false, true, false]
                        // give 1, and tapping position 2 moves the choice there, while tapping 1
                        // does nothing.
                        int lastIndex = -1;
                        for(int i = 0 ; i < sCateBeans.size();i++){
                            if(sCateBeans.get(i).isIs_choose()){
                                lastIndex = i;
                            }
                        }

                        if(lastIndex != position){
                            // Clears every flag in this child list before setting one, so at most
                            // one child here stays chosen. Children under other headers are not
                            // touched.
                            for(SystemCateBean.FCateBean.SCateBean sCateBean : sCateBeans){
                                sCateBean.setIs_choose(false);
                            }
                            sCateBeans.get(position).setIs_choose(true);
                            // This calls the enclosing adapter's notifyDataSetChanged, so every
                            // header is rebound and gets a new inner adapter that reads the
                            // updated flags.
                            notifyDataSetChanged();

                            if(thirdClickCallBack!=null){
                                thirdClickCallBack.itemCallBack(position,sCateBeans.get(position).getId());
                            }
                        }
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // With the item animator removed, the nested list redraws without change
                // animations when it is rebound.
                helper.recyclerview.setItemAnimator(null);
                helper.recyclerview.setLayoutManager(layoutManager);
                helper.recyclerview.setAdapter(cateThirdAdapter);

                // Adding the divider only when none exists stops dividers from stacking each time
                // a reused row is bound again.
                if (helper.recyclerview.getItemDecorationCount() == 0) {
                    helper.recyclerview.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                            .setRectSpace(1f)
                            .setIncludeTop(true)
                            .setTopEdgeSpace(1)
                            .setPaintColor(Color.parseColor("#CFCFCF"))
                            .build());
                }

                cateThirdAdapter.setNewData(sCateBeans);
            }else{
                // Removes a child list left from a previous item when this row is reused for a
                // category without children.
                helper.recyclerview.setAdapter(null);
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView mTvName;
        private RecyclerView recyclerview;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.mTvName);
            recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }
}
