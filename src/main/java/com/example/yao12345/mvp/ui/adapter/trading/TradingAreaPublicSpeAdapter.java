/*
 * Shows each TradingGoodsSpeModel as one tappable text tag and keeps the selection in the models'
 * choose flags. A tap clears every other option. Depending on setCancel, it then either keeps one
 * required choice or toggles the tapped option freely. It then redraws the whole list and calls up
 * to three optional callbacks in a fixed order: unit, name, then updateUI.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingGoodsSpecificationsResponseModel;

import java.util.List;

public class TradingAreaPublicSpeAdapter extends BaseQuickAdapter<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel, TradingAreaPublicSpeAdapter.ViewHolder> {

    private NameCallBack nameCallBack;
    private UnitCallBack unitCallBack;
    private UpdateUICallBack updateUICallBack;
    /**
     * When false, the chosen option cannot be tapped off. When true, tapping it again deselects
     * it, so no option may be chosen.
     */
    private boolean isCancel = false;

    public TradingAreaPublicSpeAdapter() {
        super(R.layout.item_trading_area_public_spe);
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setNameCallBack(NameCallBack nameCallBack) {
        this.nameCallBack = nameCallBack;
    }

    public void setUnitCallBack(UnitCallBack unitCallBack) {
        this.unitCallBack = unitCallBack;
    }

    public void setUpdateUICallBack(UpdateUICallBack updateUICallBack) {
        this.updateUICallBack = updateUICallBack;
    }

    @Override
    protected void convert(ViewHolder helper, TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel item) {
        if (item != null) {
            ViewSetTextUtils.setTextViewText(helper.tv_spe, item.getValue());
            // The chosen option gets the shape_bg_fbd27f_r20 background and the others get
            // shape_bg_efefef_r20. The background is set both ways because holders are reused.
            if (item.isChoose()) {
                helper.tv_spe.setBackgroundResource(R.drawable.shape_bg_fbd27f_r20);
            } else {
                helper.tv_spe.setBackgroundResource(R.drawable.shape_bg_efefef_r20);
            }
            // getLayoutPosition is read at tap time, so the index follows the holder's current
            // place in the list rather than its place when it was bound.
            helper.tv_spe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> data = getData();
                    // Other options are cleared before the branch below, including on the early
                    // return, which then skips the redraw.
                    for (int i = 0; i < data.size(); i++) {
                        TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel = data.get(i);
                        if (helper.getLayoutPosition() != i) {
                            tradingGoodsSpeModel.setChoose(false);
                        }
                    }
                    // Example with A chosen and B not: when isCancel is false, tapping A returns
                    // at once with no callbacks, and tapping B leaves only B chosen and reports B
                    // and position 1. When isCancel is true, tapping A clears it, leaves nothing
                    // chosen and still reports A.
                    if (!isCancel) {
                        if (item.isChoose()) {
                            return;
                        }
                        data.get(helper.getLayoutPosition()).setChoose(!item.isChoose());
                        if (unitCallBack != null)
                            unitCallBack.chooseUnit(item);
                        if (nameCallBack != null)
                            nameCallBack.chooseName(helper.getLayoutPosition());
                        // notifyDataSetChanged rebinds every row, so the options cleared above
                        // also lose their highlight.
                        notifyDataSetChanged();
                    } else {
                        data.get(helper.getLayoutPosition()).setChoose(!item.isChoose());
                        if (unitCallBack != null)
                            unitCallBack.chooseUnit(item);
                        if (nameCallBack != null)
                            nameCallBack.chooseName(helper.getLayoutPosition());
                        notifyDataSetChanged();
                    }
                    // updateUI runs after the unit and name callbacks, and the early return above
                    // skips it.
                    if (updateUICallBack != null) {
                        updateUICallBack.updateUI(helper.getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface NameCallBack {
        void chooseName(int position);
    }

    public interface UnitCallBack {
        void chooseUnit(TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel);
    }

    public interface UpdateUICallBack {
        void updateUI(int position);
    }

    /**
     * Holds the single text tag looked up once when the holder is built.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_spe;

        public ViewHolder(View view) {
            super(view);
            this.tv_spe = view.findViewById(R.id.tv_spe);
        }
    }
}
