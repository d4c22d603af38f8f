/*
 * Lets the user pick one trading-area goods item from a paged, two-column list that can be
 * filtered by a search keyword. start() packs the extras and initView() reads them back. The base
 * class then calls loadData(), and the presenter answers through
 * getChooseTradingAreaGoodsListSuccess(). That callback preselects items matching the incoming
 * model and hands the page to setRefreshLoadData(). The search button stores a new keyword and
 * refreshes the list. An item click marks it, broadcasts "choose_trading_area_goods", may open
 * TradingAreaPublicActivity, and closes the screen.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.ChooseTradingAreaGoodsContact;
import com.example.yao12345.mvp.presenter.presenter.ChooseTradingAreaGoodsPresenter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaChooseGoodsAdapter;
import com.example.yao12345.mvp.ui.view.ClearEditText;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecorationInShoppingCar;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

/**
 * 选择商品
 */
public class TradingAreaChooseGoodsActivity extends BaseRecyclerActivity<ChooseTradingAreaGoodsContact.presenter> implements ChooseTradingAreaGoodsContact.view {
    private ClearEditText et_text_input;
    private TextView iv_right;
    private String keyword = "";
    private TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel;
    private String chooseId = "";
    private TradingAreaChooseGoodsAdapter tradingAreaChooseGoodsAdapter;
    /**
     * Read from the "tag" extra. When it is 0, a click only closes the screen; any other value
     * lets a click open TradingAreaPublicActivity first when isHomeCome is set.
     */
    private int jumpPublic;
    /**
     * Read from the "position" extra and used only as the index passed to
     * TradingAreaPublicActivity.
     */
    private int index;
    /**
     * Set by the first item click. After that, newly loaded pages are no longer preselected from
     * the incoming model, so they cannot override the user's choice.
     */
    private boolean isChoose = false;
    private boolean isHomeCome = false;

    /**
     * 跳转入口
     */
    public static void start(Context context,
                             TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel,
                             int tag,
                             int index,
                             boolean isHomeCome) {
        // Launches only when FastClick.isFastClick() returns true. The extra keys written here
        // must match the ones initView() reads.
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, TradingAreaChooseGoodsActivity.class);
            starter.putExtra("model", tradingAreaGoodsResponseModel);
            starter.putExtra("tag", tag);
            starter.putExtra("position", index);
            starter.putExtra("is", isHomeCome);
            // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP reuses an existing
            // instance in the task and drops activities above it.
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(starter);
        }
    }

    @Override
    public ChooseTradingAreaGoodsContact.presenter initRecyclerPresenter() {
        return new ChooseTradingAreaGoodsPresenter(this);
    }

    @Override
    protected void loadData() {
        // Sends the last submitted keyword together with the base class's pageNo and pageSize,
        // converted to strings.
        recyclerPresenter.getChooseTradingAreaGoodsList(keyword, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void initView() {
        super.initView();
        // The model may be absent. Later uses check it with isNotEmpty before reading it.
        tradingAreaGoodsResponseModel = (TradingAreaGoodsResponseModel) getIntent().getSerializableExtra("model");
        jumpPublic = getIntent().getIntExtra("tag", 0);
        index = getIntent().getIntExtra("position", 0);
        isHomeCome = getIntent().getBooleanExtra("is", false);
        et_text_input = findViewById(R.id.et_text_input);
        iv_right = findViewById(R.id.iv_right);
        // The search button's clicks are handled by onClick() below.
        iv_right.setOnClickListener(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter, its click listener and the divider are built only once, however often the
        // base class asks for the adapter.
        if (tradingAreaChooseGoodsAdapter == null) {
            tradingAreaChooseGoodsAdapter = new TradingAreaChooseGoodsAdapter();
            tradingAreaChooseGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel = tradingAreaChooseGoodsAdapter.getItem(position);
                    isChoose = true;
                    // Only a click on an item whose id differs from chooseId resets the flags and
                    // broadcasts; repeating the same click just closes. chooseId is not taken from
                    // the incoming model, so tapping a preselected item still broadcasts.
                    if (!tradingAreaGoodsResponseModel.getId().equals(chooseId)) {
                        // Clears every flag first so that only the clicked item ends up marked.
                        for (TradingAreaGoodsResponseModel model : tradingAreaChooseGoodsAdapter.getData()) {
                            model.setChoose(false);
                        }
                        tradingAreaGoodsResponseModel.setChoose(true);
                        TradingAreaChooseGoodsActivity.this.tradingAreaGoodsResponseModel = tradingAreaGoodsResponseModel;
                        chooseId = tradingAreaGoodsResponseModel.getId();
                        tradingAreaChooseGoodsAdapter.notifyDataSetChanged();
                        // "update" carries isHomeCome and "value" carries the chosen model, for
                        // local receivers of this action.
                        Intent intent = new Intent("choose_trading_area_goods");
                        intent.putExtra("update", isHomeCome);
                        intent.putExtra("value", TradingAreaChooseGoodsActivity.this.tradingAreaGoodsResponseModel);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                    // Both branches close the screen. With a non-zero tag and isHomeCome set,
                    // TradingAreaPublicActivity is opened first with the chosen model, index and a
                    // null last argument.
                    if (jumpPublic == 0) {
                        finish();
                    } else {
                        if (isHomeCome){
                            TradingAreaPublicActivity.start(mContext,TradingAreaChooseGoodsActivity.this.tradingAreaGoodsResponseModel,index,null);
                        }
                        finish();
                    }
                }
            });

            // Guards against stacking a second divider if one is already attached.
            if (rv_base_recycler.getItemDecorationCount() == 0) {
                // Both spacing arguments are 10 dp, converted to pixels for this device.
                rv_base_recycler.addItemDecoration(new StaggeredDividerItemDecorationInShoppingCar(mContext, DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10)));
            }
        }
        return tradingAreaChooseGoodsAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns. The gap strategy lets items move between columns to close gaps
        // left by differing item heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // This local shadows the field. A search runs only for text that differs from the
                // last submitted keyword (an empty box clears it), so re-submitting the same text does nothing.
                String keyword = et_text_input.getText().toString().trim();
                if (ObjectUtils.isNotEmpty(keyword) || ObjectUtils.isNotEmpty(this.keyword)) {
                    if (!this.keyword.equals(keyword)) {
                        // The keyboard is hidden after a 100 ms delay. The keyword is stored
                        // before the refresh so that loadData() sends the new one.
                        et_text_input.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideKeyboard();
                            }
                        }, 100);
                        this.keyword = keyword;
                        autoRefreshNoAnimation();
                    }
                }
                break;
        }
    }

    @Override
    public void getChooseTradingAreaGoodsListSuccess(List<TradingAreaGoodsResponseModel> list) {
        // keyword is the last submitted search, the one that produced this result.
        // The "no results" dialog appears only for an empty first page of a keyword search; empty
        // later pages show nothing.
        if (pageNo == 1) {
            if (ObjectUtils.isNotEmpty(keyword)) {
                if (ObjectUtils.isEmpty(list)) {
                    try {
                        // Wrapped so that a failure while building the dialog is only logged, and
                        // the empty list still reaches setRefreshLoadData() below.
                        CustomDialog.build(this, R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(final CustomDialog dialog, View v) {
                                TextView tvTitle = v.findViewById(R.id.tvTitle);
                                TextView tvTips = v.findViewById(R.id.tvTips);
                                Button mBtnSure = v.findViewById(R.id.mBtnSure);
                                tvTitle.setText("提 示");
                                tvTips.setText("搜索不到相关商品，请重新输入关键词");
                                mBtnSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The 100 ms delay puts refocusing and reopening the
                                        // keyboard after the dialog has been dismissed.
                                        et_text_input.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 光标移到关键词末尾
                                                et_text_input.setSelection(TradingAreaChooseGoodsActivity.this.keyword.length());
                                                et_text_input.requestFocus();
                                                showKeyboard();
                                            }
                                        }, 100);
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setFullScreen(false)
                                .setCancelable(false)
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Preselection matches on goods_id, not id, and runs only until the first click. Example:
        // if the incoming model has goods_id "A", every item on this page with goods_id "A" is
        // flagged.
        if (!isChoose) {
            if (ObjectUtils.isNotEmpty(tradingAreaGoodsResponseModel)) {
                if (ObjectUtils.isNotEmpty(tradingAreaGoodsResponseModel.getGoods_id())) {
                    String goodsId = tradingAreaGoodsResponseModel.getGoods_id();
                    for (TradingAreaGoodsResponseModel model : list) {
                        if (goodsId.equals(model.getGoods_id())){
                            model.setChoose(true);
                        }
                    }
                }
            }
        }
        // The flags are set before the list is handed over, so the adapter shows them on first
        // bind.
        setRefreshLoadData(list);
    }

    @Override
    public void initCustomTitleView(View v) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_choose_goods;
    }

    @Override
    protected String getTitleText() {
        return "选择商品";
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen registers no broadcast receiver or filter.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void unLogin() {

    }
}
