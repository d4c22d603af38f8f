/*
 * Lists the user's own posts in cursor-paged pages, filtered by a year chosen in a picker.
 * findView sets the year label and creates the selectedDate calendar, and initTimePicker builds
 * the picker around that same calendar. Picking a date stores its year and refreshes the list.
 * loadData then sends the year, the cursor and the page size to TradingAreaMinePresenter.
 * getMineDynamicListSuccess marks which rows begin a new date before the base class shows the
 * page.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaMinePresenter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaUserAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的动态
 */
public class TradingAreaMineDynamicActivity extends BaseRecyclerActivity<TradingAreaMineContact.presenter> implements TradingAreaMineContact.view {
    /**
     * Tapping this row opens the year picker through onClick.
     */
    private LinearLayout ll_year;
    private TextView tv_year;
    private TimePickerView timePickerView;
    /**
     * 选中的时间
     */
    private Calendar selectedDate;
    /**
     * Only onTimeSelect assigns it, so the label can show a year while this is still empty.
     */
    private String year = "";
    /**
     * Built once in getAdapter. loadData and getMineDynamicListSuccess both read its rows.
     */
    private TradingAreaUserAdapter tradingAreaUserAdapter;

    public static void start(Context context) {
        if (!FastClick.isFastClick()) return;
        Intent starter = new Intent(context, TradingAreaMineDynamicActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        // findView must run before initTimePicker. It creates selectedDate, which the picker
        // receives through setDate, and it wires ll_year to onClick.
        findView();
        initTimePicker();
    }

    @Override
    public TradingAreaMineContact.presenter initRecyclerPresenter() {
        return new TradingAreaMinePresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_mine_dynamic;
    }

    @Override
    protected String getTitleText() {
        return "我的动态";
    }

    private String dynamic_id = "";

    /**
     * Paging works the same way, by dynamic_id. Page 1 sends an empty cursor, and later pages send
     * the id of the last loaded row. The first argument is empty until a year is picked.
     */
    @Override
    protected void loadData() {
        if (pageNo == 1) {
            dynamic_id = "";
        }
        if (pageNo != 1) {
            if (ObjectUtils.isNotEmpty(tradingAreaUserAdapter)) {
                List<TradingAreaDynamicResponseModel> data = tradingAreaUserAdapter.getData();
                TradingAreaDynamicResponseModel dataModel = data.get(data.size() - 1);
                dynamic_id = dataModel.getDynamic_id();
            }
        }
        recyclerPresenter.getMineDynamicList(year, dynamic_id, String.valueOf(pageSize));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (tradingAreaUserAdapter == null) {
            tradingAreaUserAdapter = new TradingAreaUserAdapter();
            // Adds the spacing only when the list has none, so it never doubles. The gaps are 10
            // units, with the same gap above the first item, painted white.
            if (rv_base_recycler.getItemDecorationCount() == 0) {
                CommonDividerItemDecoration mCommonDividerItemDecoration = new CommonDividerItemDecoration
                        .Builder(mContext)
                        .setRectSpace(10)
                        .setTopEdgeSpace(10)
                        .setIncludeTop(true)
                        .setPaintColor(Color.WHITE)
                        .build();
                rv_base_recycler.addItemDecoration(mCommonDividerItemDecoration);
            }
        }
        return tradingAreaUserAdapter;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        // Only ll_year is handled here.
        switch (v.getId()) {
            case R.id.ll_year:
                // Shows the picker only once it is built and not already showing, so repeated taps
                // open a single dialog.
                if (timePickerView != null && !timePickerView.isShowing()) {
                    timePickerView.show();
                }
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserModel model) {

    }

    @Override
    public void getMessageCenterSuccess(MessageCenterResponseModel responseModel) {

    }

    @Override
    public void getMineLikeListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void getMineFocusListSuccess(List<TradingAreaUserResponseModel> data) {

    }

    @Override
    public void getMineFansListSuccess(List<TradingAreaUserResponseModel> data) {

    }

    /**
     * Sets showDate on each incoming row before handing the page to the base class, so a date
     * header appears only where the date changes. Row 0 always shows it on page 1. On later pages,
     * row 0 is compared with the last row already in the adapter. Every other row is compared with
     * the row before it in the same page.
     */
    @Override
    public void getMineDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {
        // A null or empty page skips the marking and goes straight to setRefreshLoadData.
        if (ObjectUtils.isNotEmpty(data)){
            List<TradingAreaDynamicResponseModel> adapterData = tradingAreaUserAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel = data.get(i);
                if (i == 0){
                    // Relies on pageNo naming the page this response answers.
                    if (pageNo == 1){
                        tradingAreaDynamicResponseModel.setShowDate(true);
                    }else {
                        String previous_date = adapterData.get(tradingAreaUserAdapter
                                .getData().size()-1).getApproved_time_origin();
                        String current_date = tradingAreaDynamicResponseModel.getApproved_time_origin();
                        // Splits approved_time_origin on "-" and compares the first three pieces.
                        // The header is hidden only when all three match. Each value must contain
                        // at least two "-", or indexing throws. Example: A-B-C against A-B-C hides
                        // the header, while A-B-C against A-B-D shows it.
                        String[] prev_array = previous_date.split("-");//上一期
                        String[] cur_array = current_date.split("-");//当前期
                        if (prev_array[0].equals(cur_array[0]) && prev_array[1].equals(cur_array[1]) && prev_array[2].equals(cur_array[2])){
                            tradingAreaDynamicResponseModel.setShowDate(false);
                        }else {
                            tradingAreaDynamicResponseModel.setShowDate(true);
                        }
                    }
                }else {
                    TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel1 = data.get(i - 1);
                    String previous_date = tradingAreaDynamicResponseModel1.getApproved_time_origin();
                    String current_date = tradingAreaDynamicResponseModel.getApproved_time_origin();
                    String[] prev_array = previous_date.split("-");//上一期
                    String[] cur_array = current_date.split("-");//当前期
                    // Same comparison, made against the previous row of this page, so rows 2 and 3
                    // are compared as a pair.
                    if (prev_array[0].equals(cur_array[0]) && prev_array[1].equals(cur_array[1]) && prev_array[2].equals(cur_array[2])){
                        tradingAreaDynamicResponseModel.setShowDate(false);
                    }else {
                        tradingAreaDynamicResponseModel.setShowDate(true);
                    }
                }
            }
        }
        // Called after the marking so the adapter renders rows with their showDate flags already
        // set.
        setRefreshLoadData(data);
    }

    @Override
    public void getMineWayBillDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void focusDynamicSuccess(TextView textView,TextView textView_number,String status) {

    }

    @Override
    public void initCustomTitleView(View view) {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }


    /**
     * 查找控件
     */
    private void findView() {
        ll_year = (LinearLayout) findViewById(R.id.ll_year);
        ll_year.setOnClickListener(this);
        tv_year = (TextView) findViewById(R.id.tv_year);
        // selectedDate starts at the current moment. The picker later writes into this same
        // instance.
        selectedDate = Calendar.getInstance();
        // At start the label shows the current year followed by 年.
        ViewSetTextUtils.setTextViewText(tv_year, String.valueOf(selectedDate.get(Calendar.YEAR)),"年");
    }

    /** 初始化时间选择器*/
    private void initTimePicker() {
        // Builds the picker only once, and later calls keep the existing instance.
        if (timePickerView == null) {
            // The range runs from startDate to endDate. Outside taps do not dismiss the dialog,
            // the wheels do not wrap, and they open on selectedDate. Only the year of the
            // confirmed date is used, even though labels are set for year, month and day.
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            //设置时间选取范围
            startDate.set(1990, 0, 1);
            // Calendar months are zero-based. Month argument 0 above means January. The range
            // ends at the current date.
            //时间选择器
            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Writes the picked date into selectedDate, the same Calendar passed to
                    // setDate. It then shows the year and refreshes the list without the pull animation.
                    selectedDate.setTime(date);
                    year = String.valueOf(selectedDate.get(Calendar.YEAR));
                    ViewSetTextUtils.setTextViewText(tv_year, year,"年");
                    autoRefreshNoAnimation();
                }
            })
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确认")//确认按钮文字
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("请选择年份")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setTitleColor(Color.BLACK)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(true)
                    .build();
        }
    }
}
