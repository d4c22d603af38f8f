/*
 * Binds coupon records into coupon cards showing the discount, a type label, a status button,
 * validity text, an expandable list of usage rules and an optional countdown. A java.util.Timer
 * runs LimitTask once a second. Each run counts down every unpaused item's below_time and then its
 * over_time, in place, and posts the row position to a main-looper Handler. The Handler calls
 * notifyItemChanged so that the row is bound again from the updated fields. setNewData and addData
 * stop the timer with destroy, change the list, and then restart it with reset. The setter flags
 * apply to every row and to the reported item count.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.utils.TimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import yyydjk.com.library.CouponView;

public class CommonCouponAdapter extends BaseQuickAdapter<CouponModel, CommonCouponAdapter.ViewHolder> {

    /**
     * The countdown row is shown only when this is true, the row's time is above 0 and its
     * end_time has not passed.
     */
    private boolean isShowTime = false;
    /**
     * When isShowOnlyCount is set, getItemCount reports mCount rows plus header and footer,
     * whatever the list size.
     */
    private boolean isShowOnlyCount = false;
    private int mCount = 2;
    /**
     * When true, every row gets the platform label and rule text, even if its platform is not
     * "system".
     */
    private boolean isPlatCoupon = false;
    /**
     * When true, claimed coupons show "有效期至" plus end_time instead of the days-after-claim
     * validity.
     */
    private boolean mineCoupon = false;
    /**
     * When true, convert draws the card, type badge, texts, border and arrow icon in grey, and
     * passes the same flag to the nested rule list.
     */
    private boolean isShowEnable = false;

    public void setMineCoupon(boolean mineCoupon) {
        this.mineCoupon = mineCoupon;
    }

    public boolean isPlatCoupon() {
        return isPlatCoupon;
    }

    public void setPlatCoupon(boolean platCoupon) {
        isPlatCoupon = platCoupon;
    }

    public boolean isShowEnable() {
        return isShowEnable;
    }

    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
    }

    /**
     * Only the flag changes here; rows already bound keep their look until they are bound again.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public boolean isShowOnlyCount() {
        return isShowOnlyCount;
    }

    /**
     * Unlike the two-argument overload, this does not refresh the list.
     */
    public void setShowOnlyCount(boolean showOnlyCount) {
        isShowOnlyCount = showOnlyCount;
    }

    /**
     * Same as the two-argument setter with a count of 2, so it also refreshes the list.
     */
    public void setShowOnlyTwo(boolean showOnlyCount) {
        setShowOnlyCount(showOnlyCount, 2);
    }

    public void setShowOnlyCount(boolean showOnlyCount, int count) {
        isShowOnlyCount = showOnlyCount;
        mCount = count;
        notifyDataSetChanged();
    }

    /**
     * Example: with isShowOnlyCount set, mCount 2, one header and no footer, this returns 3.
     */
    @Override
    public int getItemCount() {
        if (isShowOnlyCount) {
            int count = mCount;
            if (getHeaderLayoutCount() != 0){
                count++;
            }
            if (getFooterLayoutCount() != 0){
                count++;
            }
            return count;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * The countdown is stopped before the list changes and started again afterwards with a new
     * task. Calling reset on the old task, which is already scheduled, would make Timer.schedule
     * throw IllegalStateException.
     */
    @Override
    public void setNewData(List<CouponModel> data) {
        destroy();
        super.setNewData(data);
        reset();
    }

    /**
     * Stops and restarts the countdown in the same way as setNewData.
     */
    @Override
    public void addData(Collection<? extends CouponModel> newData) {
        destroy();
        super.addData(newData);
        reset();
    }

    /**
     * Starts ticking at once and then every 1000 ms. mTask must not have been scheduled before, so
     * each reset needs a destroy before it. A second reset without one throws
     * IllegalStateException.
     */
    public void reset() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Drops pending row-update messages, cancels and discards the timer, and puts an unscheduled
     * LimitTask in mTask for the next reset. Seconds already counted down stay in the items.
     */
    public void destroy() {
        mHandler.removeMessages(1);
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (null != mTask) {
            mTask = new LimitTask();
        }
    }

    private Timer mTimer;

    /**
     * LimitTask runs on the Timer's own thread. Posting through a main-looper Handler makes
     * notifyItemChanged run on the UI thread. arg1 already includes the header offset.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    int position = msg.arg1;
                    notifyItemChanged(position, "update-time");
                    break;
            }
        }
    };

    private LimitTask mTask = new LimitTask();

    /**
     * Each run changes the CouponModel fields directly; they hold whole seconds as strings. If
     * Long.parseLong rejects a value, the exception leaves run, which ends the Timer's thread and
     * stops later ticks.
     */
    public class LimitTask extends TimerTask {


        @Override
        public void run() {
            if (mData.isEmpty()) {
                return;
            }

            int size = mData.size();
            for (int index = 0; index < size; index++) {
                CouponModel data = mData.get(index);
                if (data.isPause()) {
                    continue;
                }
                // Type 1 is the start countdown and type 2 the end countdown. below_time is used
                // first, so over_time counts down only once below_time reaches 0. Example: with
                // below "1" and over "3", the first tick sets below to "0" and leaves the item
                // unpaused because over is above 0. The second tick sets over to "2".
                int type = 1;
                Long below_time = Long.parseLong(data.getBelow_time());
                Long over_time = Long.parseLong(data.getOver_time());
                long time = 0;
                if (below_time > 0) {
                    // Worked example: below_time "5" gives 4000 ms, stored back as "4". From "1"
                    // the result is 0, which ends the start countdown.
                    time = below_time * 1000 - 1000;
                    type = 1;
                } else if (over_time > 0) {
                    time = over_time * 1000 - 1000;
                    type = 2;
                }

                // Once an item is paused it is never decremented again. An ended start countdown
                // pauses the item only when no end countdown follows; otherwise over_time counts
                // down from the next tick. If both fields are 0 or less, the item is paused with
                // below_time set to "0".
                if (time <= 0 && (type == 2 || over_time <= 0)) {
                    data.setPause(true);
                    if (type == 1) {
                        data.setBelow_time("0");
                    } else {
                        data.setOver_time("0");
                    }
                }

                // Writes the remaining seconds back. For an item paused on this tick, this writes
                // "0" again.
                if (type == 1) {
                    data.setBelow_time(String.valueOf(time / 1000));
                } else {
                    data.setOver_time(String.valueOf(time / 1000));
                }

                // A message is sent for each item not skipped at the top of this tick, including
                // one paused just now, so its final zero is drawn.
                Message obtainMessage = mHandler.obtainMessage(1);
                obtainMessage.arg1 = getHeaderLayoutCount() + index;
                mHandler.sendMessage(obtainMessage);

            }
        }
    }

    public CommonCouponAdapter() {
        super(R.layout.item_common_coupon);
    }

    /**
     * Fills every view of a row from the item and the adapter flags. The local coupons_status may
     * be rewritten further down, and every later step reads the rewritten value.
     */
    @Override
    protected void convert(ViewHolder helper, final CouponModel item) {
        if (item == null) {
            return;
        }

        boolean isHead = item.isHead();
        String coupons_status = item.getCoupons_status();
        String type = item.getType();
        String platform = item.getPlatform();
        String coupons_type = item.getCoupons_type();
        String full_amount = item.getFull_amount();
        String valid_date = item.getValid_date();
        String end_time = item.getEnd_time();
        // Collects the rule lines that the nested list shows when the row is expanded.
        List<String> data = new ArrayList<>();
        ViewSetTextUtils.setTextViewText(helper.tv_discount2, "满", full_amount, "元可用");
        ViewSetTextUtils.setTextViewText(helper.tv_coupon_content, "已满", full_amount, "元，下单即可使用");
        // type "1" shows reduce_amount with the tag visible; any other value shows the discount
        // with the "折" suffix.
        if ("1".equals(type)) {
            //减
            helper.tv_discount_tag.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tv_discount, item.getReduce_amount());
        } else {
            //折扣券
            helper.tv_discount_tag.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tv_discount, item.getDiscount(), "折");
        }

        String couponNmae = "";
        String platform_tag = "system";
        // The platform branch is taken when isPlatCoupon is set or platform is "system", and it
        // adds a fourth rule when is_range is "1". Otherwise coupons_type "1", "2" or any other
        // value picks the label. Those three branches add the same three rules naming the company.
        if (isPlatCoupon || platform_tag.equals(platform)) {
            data.add("平台券与商家优惠可同时叠加享用");
            data.add("此优惠券需要满" + full_amount + "元可使用");
            data.add("超时未使用优惠券作废");
            if ("1".equals(item.getIs_range())) {
                data.add("该券仅适用于指定商家使用");
            }
            couponNmae = "平台券";
        } else if ("1".equals(coupons_type)) {
            data.add("折扣商品与商家优惠券不能同时享用");
            data.add("此优惠券需要满" + full_amount + "元可使用，所属商店【" + item.getCompany_name() + "】");
            data.add("超时未使用优惠券作废");
            couponNmae = "单品券";
        } else if ("2".equals(coupons_type)) {
            data.add("折扣商品与商家优惠券不能同时享用");
            data.add("此优惠券需要满" + full_amount + "元可使用，所属商店【" + item.getCompany_name() + "】");
            data.add("超时未使用优惠券作废");
            couponNmae = "专区券";
        } else {
            data.add("折扣商品与商家优惠券不能同时享用");
            data.add("此优惠券需要满" + full_amount + "元可使用，所属商店【" + item.getCompany_name() + "】");
            data.add("超时未使用优惠券作废");

            couponNmae = "全店券";
        }

        ViewSetTextUtils.setTextViewText(helper.tv_coupon_type, couponNmae);
        ViewSetTextUtils.setTextViewText(helper.tv_coupon_name, item.getCoupons_name());

        // The status header appears only on head rows. Its one-key button shows only while the
        // status is "未领取".
        if (isHead) {
            helper.ll_status.setVisibility(View.VISIBLE);
            if ("未领取".equals(coupons_status)) {
                helper.tv_one_key_take.setVisibility(View.VISIBLE);
            } else {
                helper.tv_one_key_take.setVisibility(View.GONE);
            }
        } else {
            helper.ll_status.setVisibility(View.GONE);
        }

        // A null or non-numeric value here throws NumberFormatException and the bind fails.
        Long over_time = Long.parseLong(item.getOver_time());


        Long below_time = Long.parseLong(item.getBelow_time());

        // The status picks which countdown to show. Example: status "未领取" with below_time 30 gives
        // time 30 and tag "距开始". The status is also rewritten to "未开始", so the status text, button
        // text and grey button follow the not-started look. Statuses not listed keep time 0, which
        // hides the countdown.
        String timeTag = "";
        Long time = 0L;
        if ("未开始".equals(coupons_status)) {
            if (below_time > 0) {
                time = below_time;
                timeTag = "距开始";
            }
        } else if ("未领取".equals(coupons_status)) {
            if (below_time > 0) {
                time = below_time;
                coupons_status = "未开始";
                timeTag = "距开始";
            } else if (over_time > 0) {
                time = over_time;
                timeTag = "距结束";
            }
        } else if ("已领取".equals(coupons_status) || "去使用".equals(coupons_status)) {
            if (over_time > 0) {
                time = over_time;
                timeTag = "距结束";
            }
        }

        String tips = "";

        //已领取、去使用
        if ("已领取".equals(coupons_status) || "去使用".equals(coupons_status)) {
            if (Integer.parseInt(valid_date) > 0 && !mineCoupon) {
                tips = "领取后" + valid_date + "天内有效";
            } else {
                tips = "有效期至" + end_time;
            }
        } else {
            tips = "有效期至" + end_time;
        }
        // A head row whose status is, or was rewritten to, "未开始" shows "可领取" instead.
        if (isHead && "未开始".equals(coupons_status)) {
            //是否是第一个 如果是第一个并且是未开始加上 可领取
            ViewSetTextUtils.setTextViewText(helper.tv_status, "可领取");
        } else {
            ViewSetTextUtils.setTextViewText(helper.tv_status, coupons_status);
        }

        ViewSetTextUtils.setTextViewText(helper.tv_tips, tips);


        ViewSetTextUtils.setTextViewText(helper.tv_take, coupons_status);
        // Only "未领取" and "去使用" get the red button. "未开始", "不可使用" and every other status get grey.
        if ("未开始".equals(coupons_status) || "不可使用".equals(coupons_status)) {

            //设置优惠券背景

            helper.ll_take.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            helper.tv_take.setTextColor(Color.parseColor("#F8F8F8"));

        } else if ("未领取".equals(coupons_status) || "去使用".equals(coupons_status)) {

            helper.ll_take.setBackgroundResource(R.drawable.shape_bg_ff2000_ff4a38);
            helper.tv_take.setTextColor(Color.WHITE);
        } else {
            //设置优惠券背景

            helper.ll_take.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            helper.tv_take.setTextColor(Color.parseColor("#F8F8F8"));

        }

        if (isShowEnable) {
            helper.cv_view.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            helper.rl_coupon_type.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            helper.tv_coupon_name.setTextColor(Color.parseColor("#CCCCCC"));
            helper.tv_tips.setTextColor(Color.parseColor("#CCCCCC"));
            helper.tv_coupon_content.setTextColor(Color.parseColor("#CCCCCC"));
            helper.tv_use_tag.setTextColor(Color.parseColor("#CCCCCC"));

            helper.ll_bg_coupon.setBorderColor(Color.parseColor("#CCCCCC"));

        } else {

            helper.cv_view.setBackgroundResource(R.drawable.shape_bg_ff2000_ff4a38);
            helper.rl_coupon_type.setBackgroundResource(R.drawable.shape_bg_ff2000_ff4a38);

            helper.tv_coupon_name.setTextColor(Color.BLACK);
            helper.tv_tips.setTextColor(Color.parseColor("#9B9B9B"));
            helper.tv_coupon_content.setTextColor(Color.parseColor("#333333"));
            helper.tv_use_tag.setTextColor(Color.parseColor("#333333"));

            helper.ll_bg_coupon.setBorderColor(Color.parseColor("#DCB092"));
        }

        // isOverTime becomes true only when end_time parses and the current time is after it. It
        // is parsed in the default time zone. A ParseException leaves it false, so the countdown
        // can still show.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //计算时间差
        boolean isOverTime = false;
        try {
            Date date1 = dateFormat.parse(item.getEnd_time());//结束日期 从后台获取
            Date date2 = new Date();   //当前时间
            //相差毫秒数
            long diff = date2.getTime() - date1.getTime();
            if (diff > 0){
                isOverTime = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //超过结束时间不再走了
        ViewSetTextUtils.setTextViewText(helper.tv_time_tag, timeTag);
        // time is in seconds and TimerUtils is given milliseconds.
        TimerUtils.liveDescCountTime(time * 1000, helper.tv_hours, helper.tv_min, helper.tv_seconds);
        helper.ll_time_limit.setVisibility(time > 0 && isShowTime && !isOverTime ? View.VISIBLE : View.GONE);

        // isShow decides whether the rule list is expanded and which arrow points up or down; the
        // grey icons follow isShowEnable.
        if (item.isShow()) {
            helper.ll_coupon_use.setVisibility(View.VISIBLE);
            if (isShowEnable) {
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_up_grey);
            } else {
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_up_can_normal);
            }
        } else {
            helper.ll_coupon_use.setVisibility(View.GONE);
            if (isShowEnable) {
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_down_grey);
            } else {
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_down_can_normal);
            }
        }

        // A new nested adapter is built on every bind. Its flag is set before the data, so the
        // rows it draws already use the flag.
        MerchantGoodsCouponDialogShowAdapter adapter = new MerchantGoodsCouponDialogShowAdapter();

        adapter.setShowEnable(isShowEnable);
        helper.rv_coupon_use.setAdapter(adapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        helper.rv_coupon_use.setItemAnimator(null);
        helper.rv_coupon_use.setLayoutManager(layoutManager1);
        adapter.setNewData(data);
        // Flips the item's expanded flag and binds the row again; getLayoutPosition already counts
        // header rows.
        helper.ll_use_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShow(!item.isShow());
                notifyItemChanged(helper.getLayoutPosition());
            }
        });

        // Clicks on these two views go to the adapter's item-child click listener, which decides
        // what they do.
        helper.addOnClickListener(R.id.tv_one_key_take);
        helper.addOnClickListener(R.id.ll_take);

    }

    /**
     * Looks up each row's views once, when the row is inflated, so that convert can use the fields
     * directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        private LinearLayout ll_status;
        private TextView tv_status;
        private TextView tv_one_key_take;
        private TextView tv_discount;
        private TextView tv_discount_tag;
        private TextView tv_coupon_type;
        private TextView tv_coupon_name;
        private TextView tv_discount2;
        private TextView tv_tips;
        private LinearLayout ll_use_tag;
        private NestRelativeLayout ll_take;
        private TextView tv_take;
        private TextView tv_coupon_content;
        private ImageView iv_tag;
        private NestLinearLayout ll_coupon_use;
        private RecyclerView rv_coupon_use;
        private LinearLayout ll_time_limit;
        private TextView tv_hours;
        private TextView tv_min;
        private TextView tv_seconds;
        private TextView tv_time_tag;
        private CouponView cv_view;
        private NestRelativeLayout rl_coupon_type;
        private TextView tv_use_tag;
        private NestLinearLayout ll_bg_coupon;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ll_status = (LinearLayout) rootView.findViewById(R.id.ll_status);
            this.tv_status = (TextView) rootView.findViewById(R.id.tv_status);
            this.tv_one_key_take = (TextView) rootView.findViewById(R.id.tv_one_key_take);
            this.tv_discount = (TextView) rootView.findViewById(R.id.tv_discount);
            this.tv_discount_tag = (TextView) rootView.findViewById(R.id.tv_discount_tag);
            this.tv_coupon_type = (TextView) rootView.findViewById(R.id.tv_coupon_type);
            this.tv_coupon_name = (TextView) rootView.findViewById(R.id.tv_coupon_name);
            this.tv_discount2 = (TextView) rootView.findViewById(R.id.tv_discount2);
            this.tv_tips = (TextView) rootView.findViewById(R.id.tv_tips);
            this.ll_use_tag = (LinearLayout) rootView.findViewById(R.id.ll_use_tag);
            this.ll_take = (NestRelativeLayout) rootView.findViewById(R.id.ll_take);
            this.tv_take = (TextView) rootView.findViewById(R.id.tv_take);
            this.tv_coupon_content = (TextView) rootView.findViewById(R.id.tv_coupon_content);
            this.iv_tag = (ImageView) rootView.findViewById(R.id.iv_tag);
            this.ll_coupon_use = (NestLinearLayout) rootView.findViewById(R.id.ll_coupon_use);
            this.rv_coupon_use = (RecyclerView) rootView.findViewById(R.id.rv_coupon_use);
            this.ll_time_limit = (LinearLayout) rootView.findViewById(R.id.ll_time_limit);
            this.tv_hours = (TextView) rootView.findViewById(R.id.tv_hours);
            this.tv_min = (TextView) rootView.findViewById(R.id.tv_min);
            this.tv_seconds = (TextView) rootView.findViewById(R.id.tv_seconds);
            this.tv_time_tag = (TextView) rootView.findViewById(R.id.tv_time_tag);
            this.cv_view = (CouponView) rootView.findViewById(R.id.cv_view);
            this.rl_coupon_type = rootView.findViewById(R.id.rl_coupon_type);
            this.tv_use_tag = rootView.findViewById(R.id.tv_use_tag);
            this.ll_bg_coupon = rootView.findViewById(R.id.ll_bg_coupon);
        }
    }
}
