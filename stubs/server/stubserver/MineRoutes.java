/*
 * Stand-in for the app's backend: the mine tab, stores, wallet, coupons, collection, about routes. One method per route, registered in
 * register(); records are kept in State (state.records(key) for this area's own data).
 *
 * A user's stores are the stores whose "mobile" is the user's mobile (seed stores without one: whose
 * purchase_phone is); the current store is user.shop_id. Coupons ("coupons": platform "system" or
 * "company") are claimed into "user_coupons" ({mobile, coupons_id, take_time, used}); the user's
 * coupons_count is the number of usable ones. Fund records: "fund_details"; collected goods:
 * "collects" (kept by OrderRoutes' mall/add_collect and mall/cancel_collect); opened goods: "footprints" ({mobile,
 * product_id, time}, kept by HomeRoutes' mall/product_info); the platform: "platform".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MineRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> APPLY_TYPES = Arrays.asList("个人", "个体户", "药店", "诊所");

    private final State state;
    private final HomeRoutes home;

    public MineRoutes(State state) {
        this.state = state;
        home = new HomeRoutes(state);
        for (JsonObject user : state.records("users")) {
            countCoupons(state, user);
        }
    }

    void register(StubServer server) {
        server.route("user/stores-list", this::storesList);
        server.route("user/switch-stores", this::switchStore);
        server.route("user/stores-info", this::storeInfo);
        server.route("user/create-stores", this::createStore);
        server.route("user/pay-list-v2", this::fundDetails);
        server.route("mall/sys_provide_coupons_list", this::platformCoupons);
        server.route("mall/get_sys_coupons", this::takePlatformCoupon);
        server.route("mall/all_company_provide_coupons_list", this::merchantCoupons);
        server.route("mall/get_company_coupons", this::takeMerchantCoupon);
        server.route("mall/my_coupons_list", this::myCoupons);
        server.route("mall/collect_list", this::collectList);
        server.route("user/footprint_list", this::footprintList);
        server.route("mall/sys_info", this::platformInfo);
    }

    // ---- stores ------------------------------------------------------------------------------

    /** user/stores-list: the user's stores, the current one with is_recent "1". */
    public Object storesList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonArray out = new JsonArray();
        for (JsonObject store : state.records("stores")) {
            if (owns(user, store)) {
                JsonObject view = store.deepCopy();
                view.addProperty("is_recent", State.str(store, "stores_id").equals(State.str(user, "shop_id")) ? "1" : "0");
                out.add(view);
            }
        }
        return out;
    }

    /** user/switch-stores: "stores_id" becomes the current store; it must be the user's, approved, and not already current. */
    public Object switchStore(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject store = ownStore(user, request.param("stores_id"));
        if (State.str(store, "stores_id").equals(State.str(user, "shop_id"))) {
            throw Refusal.fail("已是当前身份");
        }
        if (!"2".equals(State.str(store, "status"))) {
            throw Refusal.fail("该身份尚未通过审核");
        }
        user.addProperty("shop_id", State.str(store, "stores_id"));
        return "切换成功";
    }

    /** user/stores-info: one of the user's stores by "stores_id". */
    public Object storeInfo(Request request) throws Refusal {
        return ownStore(state.requireUser(request), request.param("stores_id")).deepCopy();
    }

    /**
     * user/create-stores: a new store of the user, waiting for review (status "1"): apply_type (个人,
     * 个体户, 药店, 诊所), stores_name (not for 个人), purchase_name, purchase_phone, location.
     */
    public Object createStore(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String type = request.param("apply_type", "");
        if (!APPLY_TYPES.contains(type)) {
            throw Refusal.fail("请选择认证类型");
        }
        String name = request.param("stores_name", "");
        if (name.isEmpty() && !"个人".equals(type)) {
            throw Refusal.fail("请输入门店名称");
        }
        String person = request.param("purchase_name", "");
        if (person.isEmpty()) {
            throw Refusal.fail("请输入采购人姓名");
        }
        String phone = request.param("purchase_phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw Refusal.fail("请输入正确的手机号");
        }
        int id = 100;
        for (JsonObject s : state.records("stores")) {
            id = Math.max(id, State.num(s, "stores_id"));
        }
        JsonObject store = new JsonObject();
        store.addProperty("stores_id", String.valueOf(id + 1));
        store.addProperty("shop_id", String.valueOf(id + 1));
        store.addProperty("mobile", State.str(user, "mobile"));
        store.addProperty("apply_type", type);
        store.addProperty("stores_name", name);
        store.addProperty("person_name", person);
        store.addProperty("purchase_name", person);
        store.addProperty("purchase_phone", phone);
        store.addProperty("location", request.param("location", ""));
        store.addProperty("status", "1");
        state.records("stores").add(store);
        return "提交成功";
    }

    private static boolean owns(JsonObject user, JsonObject store) {
        String owner = store.has("mobile") ? State.str(store, "mobile") : State.str(store, "purchase_phone");
        return owner.equals(State.str(user, "mobile"));
    }

    private JsonObject ownStore(JsonObject user, String storesId) throws Refusal {
        JsonObject store = State.find(state.records("stores"), "stores_id", storesId);
        if (store == null || !owns(user, store)) {
            throw Refusal.fail("门店不存在");
        }
        return store;
    }

    // ---- wallet ------------------------------------------------------------------------------

    /** user/pay-list-v2: the user's fund records, newest first, one page; "type" 1 = in, 2 = out, empty = all. */
    public Object fundDetails(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String type = request.param("type", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : state.records("fund_details")) {
            boolean in = !State.str(r, "amount").startsWith("-");
            if (mobileOf(r, user) && (type.isEmpty() || ("1".equals(type) == in))) {
                mine.add(r);
            }
        }
        mine.sort(Comparator.comparing((JsonObject r) -> State.str(r, "time")).reversed());
        return page(request, mine);
    }

    // ---- coupons -----------------------------------------------------------------------------

    /** mall/sys_provide_coupons_list: the platform coupons still running, with the user's state of each. */
    public Object platformCoupons(Request request) {
        JsonObject user = state.currentUser(request);
        JsonArray out = new JsonArray();
        for (JsonObject coupon : state.records("coupons")) {
            if ("system".equals(State.str(coupon, "platform")) && !ended(coupon)) {
                out.add(offerView(coupon, user));
            }
        }
        return out;
    }

    /** mall/all_company_provide_coupons_list: the running merchant coupons, grouped by merchant. */
    public Object merchantCoupons(Request request) {
        JsonObject user = state.currentUser(request);
        JsonArray out = new JsonArray();
        for (JsonObject merchant : state.records("merchants")) {
            String companyId = State.str(merchant, "company_id");
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : state.records("coupons")) {
                if ("company".equals(State.str(coupon, "platform")) && companyId.equals(State.str(coupon, "company_id"))
                        && !ended(coupon)) {
                    coupons.add(offerView(coupon, user));
                }
            }
            if (coupons.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("company_id", companyId);
                group.addProperty("short_name", State.str(merchant, "short_name"));
                group.add("coupons_list", coupons);
                out.add(group);
            }
        }
        return out;
    }

    /** mall/get_sys_coupons: claims platform coupon "coupons_id", once. */
    public Object takePlatformCoupon(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject coupon = State.find(state.records("coupons"), "coupons_id", request.param("coupons_id"));
        if (coupon == null || !"system".equals(State.str(coupon, "platform"))) {
            throw Refusal.fail("优惠券不存在");
        }
        return claim(user, coupon);
    }

    /** mall/get_company_coupons: claims coupon "coupons_id" of merchant "company_id", once. */
    public Object takeMerchantCoupon(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject coupon = State.find(state.records("coupons"), "coupons_id", request.param("coupons_id"));
        if (coupon == null || !"company".equals(State.str(coupon, "platform"))
                || !State.str(coupon, "company_id").equals(request.param("company_id", State.str(coupon, "company_id")))) {
            throw Refusal.fail("优惠券不存在");
        }
        return claim(user, coupon);
    }

    private Object claim(JsonObject user, JsonObject coupon) throws Refusal {
        if (claimOf(user, State.str(coupon, "coupons_id")) != null) {
            throw Refusal.fail("您已领取过该优惠券");
        }
        if (secondsUntil(State.str(coupon, "start_time")) > 0) {
            throw Refusal.fail("活动尚未开始");
        }
        if (ended(coupon)) {
            throw Refusal.fail("优惠券已过期");
        }
        addUserCoupon(state, user, State.str(coupon, "coupons_id"));
        return "领取成功";
    }

    /**
     * mall/my_coupons_list: the user's coupons, "status" 1 = usable ("去使用", with the seconds
     * left in over_time), 2 = used or past their end ("不可使用"). A coupon with valid_date N ends
     * N days after it was taken, otherwise at its end_time. A merchant's coupon carries the merchant's
     * company_name.
     */
    public Object myCoupons(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        boolean wantUsable = !"2".equals(request.param("status", "1"));
        JsonArray out = new JsonArray();
        for (JsonObject taken : state.records("user_coupons")) {
            JsonObject coupon = State.find(state.records("coupons"), "coupons_id", State.str(taken, "coupons_id"));
            if (!mobileOf(taken, user) || coupon == null) {
                continue;
            }
            String end = validUntil(taken, coupon);
            long left = secondsUntil(end);
            boolean usable = !"1".equals(State.str(taken, "used")) && left > 0;
            if (usable == wantUsable) {
                JsonObject view = coupon.deepCopy();
                view.addProperty("coupons_status", usable ? "去使用" : "不可使用");
                view.addProperty("end_time", end);
                view.addProperty("below_time", "0");
                view.addProperty("over_time", String.valueOf(usable ? left : 0));
                view.addProperty("valid_date", State.str(coupon, "valid_date").isEmpty() ? "0" : State.str(coupon, "valid_date"));
                JsonObject merchant = State.find(state.records("merchants"), "company_id", State.str(coupon, "company_id"));
                if (merchant != null) {
                    view.addProperty("company_name", State.str(merchant, "short_name"));
                }
                out.add(view);
            }
        }
        return out;
    }

    /** Gives the user one more of coupon couponsId (a claim or a reward) and recounts theirs. */
    static void addUserCoupon(State state, JsonObject user, String couponsId) {
        JsonObject taken = new JsonObject();
        taken.addProperty("mobile", State.str(user, "mobile"));
        taken.addProperty("coupons_id", couponsId);
        taken.addProperty("take_time", LocalDateTime.now().format(TIME));
        taken.addProperty("used", "0");
        state.records("user_coupons").add(taken);
        countCoupons(state, user);
    }

    /** user.coupons_count = the user's usable coupons. */
    private static void countCoupons(State state, JsonObject user) {
        int count = 0;
        for (JsonObject taken : state.records("user_coupons")) {
            JsonObject coupon = State.find(state.records("coupons"), "coupons_id", State.str(taken, "coupons_id"));
            if (coupon != null && mobileOf(taken, user) && !"1".equals(State.str(taken, "used"))
                    && secondsUntil(validUntil(taken, coupon)) > 0) {
                count++;
            }
        }
        user.addProperty("coupons_count", String.valueOf(count));
    }

    private JsonObject claimOf(JsonObject user, String couponsId) {
        if (user == null) {
            return null;
        }
        for (JsonObject taken : state.records("user_coupons")) {
            if (mobileOf(taken, user) && couponsId.equals(State.str(taken, "coupons_id"))) {
                return taken;
            }
        }
        return null;
    }

    /** A coupon on offer: 未开始 (below_time = seconds to start), 未领取, or 已领取 by this user. */
    private JsonObject offerView(JsonObject coupon, JsonObject user) {
        JsonObject view = coupon.deepCopy();
        long below = Math.max(0, secondsUntil(State.str(coupon, "start_time")));
        String status = claimOf(user, State.str(coupon, "coupons_id")) != null ? "已领取" : below > 0 ? "未开始" : "未领取";
        view.addProperty("coupons_status", status);
        view.addProperty("below_time", String.valueOf(below));
        view.addProperty("over_time", String.valueOf(Math.max(0, secondsUntil(State.str(coupon, "end_time")))));
        view.addProperty("valid_date", State.str(coupon, "valid_date").isEmpty() ? "0" : State.str(coupon, "valid_date"));
        return view;
    }

    private static String validUntil(JsonObject taken, JsonObject coupon) {
        int days = State.num(coupon, "valid_date");
        if (days > 0) {
            return LocalDateTime.parse(State.str(taken, "take_time"), TIME).plusDays(days).format(TIME);
        }
        return State.str(coupon, "end_time");
    }

    private static boolean ended(JsonObject coupon) {
        return secondsUntil(State.str(coupon, "end_time")) <= 0;
    }

    /** Seconds from now to the time ("yyyy-MM-dd HH:mm:ss"); negative when past, 0 when empty. */
    static long secondsUntil(String time) {
        if (time.isEmpty()) {
            return 0;
        }
        return Duration.between(LocalDateTime.now(), LocalDateTime.parse(time, TIME)).getSeconds();
    }

    // ---- goods: collection and foot marks ----------------------------------------------------

    /** mall/collect_list: the goods the user collected, one page under "list". */
    public Object collectList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject r : state.records("collects")) {
            JsonObject g = State.find(state.records("goods"), "product_id", State.str(r, "product_id"));
            if (mobileOf(r, user) && g != null) {
                goods.add(home.card(g));
            }
        }
        return page(request, goods);
    }

    /** user/footprint_list: the goods the user opened, latest first, each once, one page under "list". */
    public Object footprintList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject r : state.records("footprints")) {
            if (mobileOf(r, user)) {
                marks.add(r);
            }
        }
        marks.sort(Comparator.comparing((JsonObject r) -> State.str(r, "time")).reversed());
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject r : marks) {
            ids.add(State.str(r, "product_id"));
        }
        List<JsonObject> goods = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = State.find(state.records("goods"), "product_id", id);
            if (g != null) {
                goods.add(home.card(g));
            }
        }
        return page(request, goods);
    }

    // ---- platform ----------------------------------------------------------------------------

    /** mall/sys_info: the platform record (about_us, license, service_phone, ...). */
    public Object platformInfo(Request request) throws Refusal {
        List<JsonObject> platform = state.records("platform");
        if (platform.isEmpty()) {
            throw Refusal.fail("暂无平台信息");
        }
        return platform.get(0).deepCopy();
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static boolean mobileOf(JsonObject record, JsonObject user) {
        return State.str(record, "mobile").equals(State.str(user, "mobile"));
    }

    private static JsonObject page(Request request, List<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject item : request.pageOf(items)) {
            list.add(item.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", items.size());
        return data;
    }
}
