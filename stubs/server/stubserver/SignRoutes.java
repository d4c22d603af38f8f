/*
 * Stand-in for the app's backend: the daily sign-in routes. One method per route, registered in
 * register(); records are kept in State (state.records(key) for this area's own data).
 *
 * Each sign-in is a "sign_records" record ({mobile, date, sign_time, award_type, amount or
 * coupons_id, title}). The month is cut into blocks of seven days (1-7, 8-14, ...); the reward of a
 * day is the "sign_rewards" entry of its place in the block (award_type 1 = an amount, 2 = a coupon,
 * given into the user's coupons). The user's sign_today ("1" signed today, "2" not yet),
 * sign_amount and sign_continuous_days are kept from the records. Tasks ("sign_tasks") are done
 * when the run of days signed up to today reaches their "days".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SignRoutes {

    private final State state;

    public SignRoutes(State state) {
        this.state = state;
        for (JsonObject user : state.records("users")) {
            refresh(user);
        }
    }

    void register(StubServer server) {
        server.route("user/sign_today", this::signToday);
        server.route("user/date_sign_list", this::dateSignList);
        server.route("user/sign_task_list", this::signTaskList);
        server.route("user/sign_record_list", this::signRecordList);
        server.route("user/set_notice", this::setNotice);
    }

    /** user/sign_today: records today for the user once and answers its reward (a list of one). */
    public Object signToday(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        LocalDate today = LocalDate.now();
        if (recordOf(user, today) != null) {
            throw Refusal.fail("今天已经签到过了");
        }
        JsonObject reward = rewardOf(today);
        JsonObject record = new JsonObject();
        record.addProperty("mobile", State.str(user, "mobile"));
        record.addProperty("date", today.toString());
        record.addProperty("sign_time", LocalDateTime.now().format(MineRoutes.TIME));
        record.addProperty("award_type", State.str(reward, "award_type"));
        JsonObject answer = new JsonObject();
        answer.addProperty("award_type", State.str(reward, "award_type"));
        if ("2".equals(State.str(reward, "award_type"))) {
            JsonObject coupon = State.find(state.records("coupons"), "coupons_id", State.str(reward, "coupons_id"));
            MineRoutes.addUserCoupon(state, user, State.str(coupon, "coupons_id"));
            record.addProperty("coupons_id", State.str(coupon, "coupons_id"));
            record.addProperty("title", State.str(coupon, "coupons_name"));
            answer.addProperty("title", State.str(coupon, "coupons_name"));
            answer.addProperty("coupons_type", State.str(coupon, "type"));
            answer.addProperty("coupons_full_amount", State.str(coupon, "full_amount"));
            answer.addProperty("coupons_reduce_amount", State.str(coupon, "reduce_amount"));
            answer.addProperty("coupons_discount", State.str(coupon, "discount"));
        } else {
            record.addProperty("amount", State.str(reward, "amount"));
            record.addProperty("title", "签到奖励");
            answer.addProperty("title", "签到奖励");
            answer.addProperty("amount", State.str(reward, "amount"));
        }
        state.records("sign_records").add(record);
        refresh(user);
        JsonArray out = new JsonArray();
        out.add(answer);
        return out;
    }

    /**
     * user/date_sign_list: the days of this month in the seven-day block that holds today: date,
     * date_show ("已签" for a signed day, "今天", else "M.d") and the day's award_type.
     */
    public Object dateSignList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        LocalDate today = LocalDate.now();
        LocalDate day = today.withDayOfMonth((today.getDayOfMonth() - 1) / 7 * 7 + 1);
        JsonArray out = new JsonArray();
        for (int i = 0; i < 7 && day.getMonth() == today.getMonth(); i++, day = day.plusDays(1)) {
            JsonObject item = new JsonObject();
            item.addProperty("date", day.toString());
            String show = day.getMonthValue() + "." + day.getDayOfMonth();
            if (recordOf(user, day) != null) {
                show = "已签";
            } else if (day.equals(today)) {
                show = "今天";
            }
            item.addProperty("date_show", show);
            item.addProperty("award_type", State.str(rewardOf(day), "award_type"));
            out.add(item);
        }
        return out;
    }

    /** user/sign_task_list: the tasks, is_complete "1" once the run of days up to today reaches them. */
    public Object signTaskList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        int run = recordOf(user, LocalDate.now()) != null ? runOfDays(user) : 0;
        JsonArray out = new JsonArray();
        for (JsonObject task : state.records("sign_tasks")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", State.str(task, "name"));
            item.addProperty("slogan", State.str(task, "slogan"));
            item.addProperty("is_complete", run >= State.num(task, "days") ? "1" : "0");
            out.add(item);
        }
        return out;
    }

    /** user/sign_record_list: the user's sign-ins, newest first, one page under "list". */
    public Object signRecordList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        List<JsonObject> mine = recordsOf(user);
        mine.sort(Comparator.comparing((JsonObject r) -> State.str(r, "sign_time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : request.pageOf(mine)) {
            JsonObject item = new JsonObject();
            item.addProperty("title", State.str(r, "title"));
            item.addProperty("sign_time", State.str(r, "sign_time"));
            item.addProperty("remark", "2".equals(State.str(r, "award_type")) ? "获得优惠券" : "+" + State.str(r, "amount") + "元");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        return data;
    }

    /** user/set_notice: the reminder switch, "is_open" 1 = on, 2 = off. */
    public Object setNotice(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String open = request.param("is_open", "");
        if (!"1".equals(open) && !"2".equals(open)) {
            throw Refusal.fail("参数错误");
        }
        user.addProperty("sign_notice", open);
        return "1".equals(open) ? "已开启签到提醒" : "已关闭签到提醒";
    }

    /** sign_today, sign_amount and sign_continuous_days of the user, from the records. */
    private void refresh(JsonObject user) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject r : recordsOf(user)) {
            if (!State.str(r, "amount").isEmpty()) {
                amount = amount.add(new BigDecimal(State.str(r, "amount")));
            }
        }
        user.addProperty("sign_today", recordOf(user, LocalDate.now()) != null ? "1" : "2");
        user.addProperty("sign_amount", amount.setScale(2).toPlainString());
        user.addProperty("sign_continuous_days", String.valueOf(runOfDays(user)));
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    private int runOfDays(JsonObject user) {
        LocalDate day = LocalDate.now();
        if (recordOf(user, day) == null) {
            day = day.minusDays(1);
        }
        int run = 0;
        while (recordOf(user, day) != null) {
            run++;
            day = day.minusDays(1);
        }
        return run;
    }

    private JsonObject rewardOf(LocalDate day) {
        String place = String.valueOf((day.getDayOfMonth() - 1) % 7 + 1);
        JsonObject reward = State.find(state.records("sign_rewards"), "day", place);
        return reward != null ? reward : new JsonObject();
    }

    private List<JsonObject> recordsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : state.records("sign_records")) {
            if (State.str(r, "mobile").equals(State.str(user, "mobile"))) {
                out.add(r);
            }
        }
        return out;
    }

    private JsonObject recordOf(JsonObject user, LocalDate day) {
        for (JsonObject r : recordsOf(user)) {
            if (day.toString().equals(State.str(r, "date"))) {
                return r;
            }
        }
        return null;
    }
}
