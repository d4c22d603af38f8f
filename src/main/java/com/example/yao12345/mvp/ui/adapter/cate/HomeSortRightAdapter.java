/*
 * Renders a flat list of ScrollBean entries in a grid as two kinds of rows, chosen per entry by
 * its isHeader flag. getDefItemViewType tags header entries, onCreateDefViewHolder inflates the
 * matching layout, and convert fills either the title or the picture and name. When attached to a
 * GridLayoutManager it wraps the manager's existing span lookup, so header rows fill the whole
 * grid width while other rows keep the span they had before.
 */
package com.example.yao12345.mvp.ui.adapter.cate;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;

import java.util.List;

/**
 * Right grid of CateFragment: a full-width title row (sectionHeadResId) per second-level category,
 * then its third-level categories (layoutResId) with picture and name.
 */
public class HomeSortRightAdapter extends BaseQuickAdapter<ScrollBean, BaseViewHolder> {

    /**
     * View type of header rows; every other row uses 0, so this value must stay different from 0.
     */
    private static final int SECTION_HEADER_VIEW = 0x00000444;

    private final int sectionHeadResId;

    public HomeSortRightAdapter(int layoutResId, int sectionHeadResId, @Nullable List<ScrollBean> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Header rows get sectionHeadResId, every other type gets the item layout passed to the
        // super constructor.
        return createBaseViewHolder(parent, viewType == SECTION_HEADER_VIEW ? sectionHeadResId : mLayoutResId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            // The previous lookup is kept so non-header rows keep the span it gave them; e.g. with
            // span count 3, a header takes 3 spans and an item takes whatever old returns (1 with
            // the default lookup).
            final GridLayoutManager.SpanSizeLookup old = manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == SECTION_HEADER_VIEW ? manager.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollBean item) {
        // Non-header entries read item.t, so each of them must carry a non-null t.
        if (item.isHeader) {
            helper.setText(R.id.tv_title, item.header);
        } else {
            helper.setText(R.id.tv_name, item.t.getText());
            GlideImgManager.glideLoader(mContext, item.t.getImage(), (ImageView) helper.getView(R.id.iv_cate_pic));
        }
    }
}
