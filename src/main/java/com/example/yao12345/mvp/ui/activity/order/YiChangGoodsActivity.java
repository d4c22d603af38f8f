/*
 * Lists the goods flagged as abnormal by a reorder check. The BuyAgainCheckInfo passed as the
 * "model" extra is flattened into one list of GoodsModel, each tagged with its group title, and
 * shown through YiChangGoodsAdapter. The screen reuses the confirm-order goods layout but hides
 * its frame and footer count, and its click handler does nothing.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.ui.adapter.order.YiChangGoodsAdapter;

import java.util.ArrayList;

//异常商品
public class YiChangGoodsActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout ll_frame;
    BuyAgainCheckInfo mBuyAgainCheckInfo;

    private RecyclerView rvBaseRecycler;
    private TextView tvFootConfirmAllNum;

    private YiChangGoodsAdapter mYiChangGoodsAdapter;

    /**
     * Flat list handed to the adapter; getGoods fills it once.
     */
    ArrayList<GoodsModel> mlist = new ArrayList<>();

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "异常商品";
    }

    /**
     * Launches only when FastClick.isFastClick() returns true, passing the check result as a
     * Serializable extra under "model".
     */
    public static void start(Context context, BuyAgainCheckInfo model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, YiChangGoodsActivity.class);

            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_order_goods;
    }

    @Override
    protected void loadData() {
        getGoods();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        ll_frame = (LinearLayout) findViewById(R.id.ll_frame);
        // The frame from the shared layout is hidden, because this screen shows only the list.
        ll_frame.setVisibility(View.GONE);

        rvBaseRecycler = (RecyclerView) findViewById(R.id.rv_base_recycler);

        // The adapter and layout manager are created only on the first call, so a repeated
        // initView keeps the same adapter and its data.
        if (mYiChangGoodsAdapter == null) {
            mYiChangGoodsAdapter = new YiChangGoodsAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvBaseRecycler.setLayoutManager(layoutManager);
        }
        rvBaseRecycler.setAdapter(mYiChangGoodsAdapter);

        tvFootConfirmAllNum = findViewById(R.id.tv_foot_confirm_all_num);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Needs the adapter and footer view created in initView, so it must run after initView; it
     * also assumes the "model" extra and its nested lists are non-null.
     */
    private void getGoods() {
        mBuyAgainCheckInfo = (BuyAgainCheckInfo) getIntent().getSerializableExtra("model");
        for (BuyAgainCheckInfo.ListInfo info : mBuyAgainCheckInfo.getList()) {
            for (GoodsModel model : info.getList()) {
                // Each goods item takes its group's title, so a group of three items yields three
                // entries that share that title, kept in group order.
                model.title = info.getTitle();
                mlist.add(model);
            }
        }
        mYiChangGoodsAdapter.setNewData(mlist);
        // The footer count from the shared layout is hidden on this screen.
        tvFootConfirmAllNum.setVisibility(View.GONE);
    }
}
