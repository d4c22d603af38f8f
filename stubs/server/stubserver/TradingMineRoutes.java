/*
 * Stand-in for the app's backend: the trading-area my page, other users, way-bill orders, search, settings, store verification routes. One method per route, registered in
 * register(); records are kept in State (state.records(key) for this area's own data).
 *
 * It works on the trading records TradingMoreRoutes describes (posts in state.records("dynamics"),
 * "way_bills", "way_bill_offers", "trading_follows", "trading_likes", "orders") and adds:
 * - the rest of an offer's life. "way_bill_offers" status: 1 waiting for the bill's owner, 2 the
 *   owner countered (waiting for the maker), 3 the maker quoted again, 4 dealt (order_number),
 *   5 refused by the owner, 6 cancelled by the maker, 7 the maker agreed the owner's counter price
 *   (waiting for the owner). Rounds are kept oldest first; a deal is made at the newest round.
 *   way_bill/detail sends them newest first, offer_cargo_info as kept (its readers, the offer
 *   maker's pages, read the newest round last).
 * - on the user record: sq_nickname, sq_avatar, sq_brief (is_review_sq_* "1" once changed: the
 *   stand-in has no review desk), sq_is_forbid_buy, sq_is_forbid_sell.
 * - "trading_search_history" {mobile, keyword} newest first, "trading_search_words" {keyword,
 *   count}: a search counts once unless it repeats the user's last search.
 * - "shop_applies": store applications {shop_id, mobile, apply_type, business_license,
 *   industry_license, purchase_name, purchase_phone, salesman_phone, status 2 under review |
 *   3 refused, remark}; the user's is_had_apply follows the application (2 / 3).
 * user/person-info is answered here: AccountRoutes' user plus the trading counts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TradingMineRoutes extends TradingRouteBase {

    public TradingMineRoutes(State state) {
        super(state);
    }

    void register(StubServer server) {
        server.route("user/person-info", this::personInfo);
        server.route("business_circle/person/my_dynamic_list", this::myPosts);
        server.route("business_circle/person/my_way_bill_dynamic_list", this::myWayBillPosts);
        server.route("business_circle/person/my_dynamic_like_list", this::myLikes);
        server.route("business_circle/person/my_focus_list", this::myFollowings);
        server.route("business_circle/person/my_fans_list", this::myFans);
        server.route("business_circle/person/others_home", this::othersHome);
        server.route("business_circle/person/others_dynamic_list", this::othersPosts);
        server.route("business_circle/person/others_dynamic_like_list", this::othersLikes);
        server.route("user/edit_shop_sq_info", this::editProfile);
        server.route("user/update_shop_sq_privacy_settings", this::privacy);
        server.route("business_circle/way_bill/private_list", this::privateList);
        server.route("business_circle/way_bill/offer_cargo_info", this::offerInfo);
        server.route("business_circle/way_bill/judge_over", this::judgeOver);
        server.route("business_circle/way_bill/over", this::over);
        server.route("business_circle/offer/deal", this::offerDeal);
        server.route("business_circle/offer/agree", this::offerAgree);
        server.route("business_circle/offer/twice", this::offerTwice);
        server.route("business_circle/offer/cancel", this::offerCancel);
        server.route("business_circle/cargo/deal", this::cargoDeal);
        server.route("business_circle/cargo/agree", this::cargoAgree);
        server.route("business_circle/cargo/cancel", this::cargoCancel);
        server.route("business_circle/search/history_word_list", this::history);
        server.route("business_circle/search/hot_word_list", this::hotWords);
        server.route("business_circle/search/delete_history_one", this::deleteHistoryOne);
        server.route("business_circle/search/delete_history_all", this::deleteHistoryAll);
        server.route("business_circle/search/result_list", this::search);
        server.route("user/shop_apply_create", this::applyCreate);
        server.route("user/shop_apply_update", this::applyUpdate);
        server.route("user/shop_apply_info", this::applyInfo);
    }

    // ---- my page and other users ------------------------------------------------------------

    /** The user (AccountRoutes) with the trading name and the counts of posts, follows, fans. */
    Object personInfo(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject view = (JsonObject) new AccountRoutes(state).personInfo(request);
        String me = shopOf(user);
        if (!me.isEmpty()) {
            view.addProperty("sq_nickname", nickname(me));
            view.addProperty("sq_dynamic", String.valueOf(postsOf(me, true).size()));
            view.addProperty("sq_focus", String.valueOf(followings(me).size()));
            view.addProperty("sq_fans", String.valueOf(fans(me).size()));
        }
        return view;
    }

    /** My posts, any state, newest first; "dynamic_id" is the cursor, "year" (when sent) a filter. */
    Object myPosts(Request request) throws Refusal {
        String me = requireStore(request);
        String year = request.param("year", "");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : postsOf(me, true)) {
            if (State.str(post, "approved_time_origin").startsWith(year)) {
                posts.add(post);
            }
        }
        return postViews(posts, me, request, "dynamic_id");
    }

    /** My posts carrying a way-bill of "way_bill_type" (buy | sell). */
    Object myWayBillPosts(Request request) throws Refusal {
        String me = requireStore(request);
        String type = request.param("way_bill_type", "");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : postsOf(me, true)) {
            JsonObject bill = billOf(post);
            if (bill != null && type.equals(State.str(bill, "way_bill_type"))) {
                posts.add(post);
            }
        }
        return postViews(posts, me, request, "dynamic_id");
    }

    Object myLikes(Request request) throws Refusal {
        String me = requireStore(request);
        return postViews(likedBy(me), me, request, "dynamic_id");
    }

    Object myFollowings(Request request) throws Refusal {
        String me = requireStore(request);
        return userViews(followings(me), me, request, "focus_id");
    }

    Object myFans(Request request) throws Refusal {
        String me = requireStore(request);
        return userViews(fans(me), me, request, "fans_id");
    }

    /**
     * Another store's page ("others_id"); attention_status 1 when the viewer does not follow it,
     * 2 when they do (as the page reads it).
     */
    Object othersHome(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        String other = requireShop(request.param("others_id", ""));
        JsonObject view = userView(other, me);
        view.addProperty("attention_status", follows(me, other) ? "2" : "1");
        return view;
    }

    Object othersPosts(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        String other = requireShop(request.param("others_id", ""));
        return postViews(postsOf(other, other.equals(me)), me, request, "dynamic_id");
    }

    Object othersLikes(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        String other = requireShop(request.param("others_id", ""));
        return postViews(likedBy(other), me, request, "dynamic_id");
    }

    // ---- profile ------------------------------------------------------------------------------

    /** "type" 头像 | 昵称 | 简介 with its "content"; the change shows at once, marked under review. */
    Object editProfile(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        requireStore(request);
        String content = request.param("content", "").trim();
        String key;
        switch (request.param("type", "")) {
            case "头像":
                if (content.isEmpty()) {
                    throw Refusal.fail("请上传头像");
                }
                key = "sq_avatar";
                break;
            case "昵称":
                if (content.length() < 3 || content.length() > 6) {
                    throw Refusal.fail("昵称为3到6个字");
                }
                key = "sq_nickname";
                break;
            case "简介":
                if (content.length() > 36) {
                    throw Refusal.fail("简介不能超过36个字");
                }
                key = "sq_brief";
                break;
            default:
                throw Refusal.fail("不支持修改该项");
        }
        user.addProperty(key, content);
        user.addProperty("is_review_" + key, "1");
        return "已提交，审核通过前仅自己可见";
    }

    /** "is_forbid_buy" / "is_forbid_sell": "1" hides that kind of my way-bills from others. */
    Object privacy(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        requireStore(request);
        for (String kind : new String[]{"buy", "sell"}) {
            String value = request.param("is_forbid_" + kind, "");
            if (!value.isEmpty()) {
                if (!"0".equals(value) && !"1".equals(value)) {
                    throw Refusal.fail("设置有误");
                }
                user.addProperty("sq_is_forbid_" + kind, value);
            }
        }
        return "设置成功";
    }

    // ---- way-bills and offers -----------------------------------------------------------------

    /**
     * My way-bills of "type" (buy | sell) with my offers on others' bills (on sell bills for buy,
     * on buy bills for sell), in the tab "status": 1 waiting, 2 in progress, 3 ended; {list}.
     */
    Object privateList(Request request) throws Refusal {
        String me = requireStore(request);
        String type = request.param("type", "buy");
        String tab = request.param("status", "1");
        String kind = "buy".equals(type) ? "cargo" : "offer";
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject bill : state.records("way_bills")) {
            if (me.equals(State.str(bill, "shop_id")) && type.equals(State.str(bill, "way_bill_type"))
                    && tab.equals(billStatus(bill))) {
                items.add(billView(bill));
            }
        }
        for (JsonObject offer : state.records("way_bill_offers")) {
            JsonObject bill = bill(State.str(offer, "way_bill_id"));
            String status = State.str(offer, "status");
            String group = "1".equals(status) ? "1" : in(status, "237") ? "2" : "3";
            if (bill != null && me.equals(State.str(offer, "shop_id")) && kind.equals(State.str(offer, "kind"))
                    && tab.equals(group)) {
                JsonObject item = billView(bill);
                item.addProperty("way_bill_type", kind);
                item.addProperty("offer_cargo_id", State.str(offer, "offer_cargo_id"));
                item.addProperty("status", group);
                item.addProperty("status_message", offerMessage(status));
                item.addProperty("publish_time", State.str(offer, "time"));
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JsonObject i) -> State.str(i, "publish_time")).reversed());
        JsonArray list = new JsonArray();
        request.pageOf(items).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** One offer ("offer_cargo_id") with its bill, for its maker or the bill's owner. */
    Object offerInfo(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        JsonObject offer = offer(request.param("offer_cargo_id", ""), null);
        JsonObject bill = bill(State.str(offer, "way_bill_id"));
        if (!me.equals(State.str(offer, "shop_id")) && !me.equals(State.str(bill, "shop_id"))) {
            throw Refusal.fail("无权查看该订单");
        }
        JsonObject view = billView(bill);
        view.add("offer_cargo_info", offer.deepCopy());
        return view;
    }

    /** May the owner end this way-bill: not while a price is being negotiated. */
    Object judgeOver(Request request) throws Refusal {
        checkCanEnd(state.requireUser(request), request);
        return "可以结束";
    }

    /** Ends the way-bill; offers still waiting for the owner are refused. */
    Object over(Request request) throws Refusal {
        JsonObject bill = checkCanEnd(state.requireUser(request), request);
        for (JsonObject offer : offersOf(State.str(bill, "way_bill_id"))) {
            if ("1".equals(State.str(offer, "status"))) {
                offer.addProperty("status", "5");
            }
        }
        bill.addProperty("status", "3");
        return "货单已结束";
    }

    /** The buy bill's owner on a quote ("offer_id"): deal_status 1 agree, 2 counter, 3 refuse. */
    Object offerDeal(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject offer = offer(request.param("offer_id", ""), "offer");
        requireOwner(user, offer);
        return answer(user, offer, request, "还价", "137", "1237");
    }

    /** The quoting wholesaler agrees the buyer's counter price; the buyer then confirms. */
    Object offerAgree(Request request) throws Refusal {
        JsonObject offer = makersOffer(request, "offer_id", "offer");
        move(offer, "2", "7");
        return "已同意对方价格";
    }

    /** The quoting wholesaler answers a counter price with a new quote. */
    Object offerTwice(Request request) throws Refusal {
        JsonObject offer = makersOffer(request, "offer_id", "offer");
        move(offer, "2", "3");
        addRound(offer, "再次报价", request);
        return "报价成功";
    }

    Object offerCancel(Request request) throws Refusal {
        JsonObject offer = makersOffer(request, "offer_id", "offer");
        move(offer, "1237", "6");
        return "报价已取消";
    }

    /** The sell bill's owner on a buyer's order ("cargo_id"): 1 agree, 2 counter, 3 refuse. */
    Object cargoDeal(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject offer = offer(request.param("cargo_id", ""), "cargo");
        requireOwner(user, offer);
        JsonObject buyer = State.find(state.records("users"), "shop_id", State.str(offer, "shop_id"));
        return answer(buyer, offer, request, "卖家还价", "1", "12");
    }

    /** The buyer agrees the seller's counter price: an order is made. */
    Object cargoAgree(Request request) throws Refusal {
        JsonObject offer = makersOffer(request, "cargo_id", "cargo");
        move(offer, "2", "4");
        return deal(state.requireUser(request), offer);
    }

    Object cargoCancel(Request request) throws Refusal {
        JsonObject offer = makersOffer(request, "cargo_id", "cargo");
        move(offer, "12", "6");
        return "已取消";
    }

    /**
     * The bill owner's answer: agree (an order for buyer, at the newest round, when the status is
     * one of agreeFrom), counter (from status 1: a new round) or refuse (from refuseFrom).
     */
    private Object answer(JsonObject buyer, JsonObject offer, Request request, String counterTitle,
                          String agreeFrom, String refuseFrom) throws Refusal {
        switch (request.param("deal_status", "")) {
            case "1":
                move(offer, agreeFrom, "4");
                return deal(buyer, offer);
            case "2":
                move(offer, "1", "2");
                addRound(offer, counterTitle, request);
                return "还价成功";
            case "3":
                move(offer, refuseFrom, "5");
                return "已拒绝";
            default:
                throw Refusal.fail("请选择操作");
        }
    }

    /** The unpaid order of a deal, for the buying store, at the newest round; {order_list}. */
    private JsonObject deal(JsonObject buyer, JsonObject offer) {
        JsonObject bill = bill(State.str(offer, "way_bill_id"));
        JsonArray rounds = offer.getAsJsonArray("list");
        JsonObject round = rounds.get(rounds.size() - 1).getAsJsonObject();
        JsonObject order = newOrder(buyer, bill, State.str(round, "per_price"),
                decimal(State.str(round, "number")).setScale(0, RoundingMode.HALF_UP).intValue(), "");
        order.addProperty("sq_order_type", State.str(offer, "kind"));
        order.addProperty("way_bill_id", State.str(offer, "way_bill_id"));
        order.addProperty("offer_cargo_id", State.str(offer, "offer_cargo_id"));
        return dealt(offer, order);
    }

    private JsonObject checkCanEnd(JsonObject user, Request request) throws Refusal {
        JsonObject bill = bill(request.param("way_bill_id", ""));
        if (bill == null || !shopOf(user).equals(State.str(bill, "shop_id"))) {
            throw Refusal.fail("只能结束自己的货单");
        }
        if ("3".equals(State.str(bill, "status"))) {
            throw Refusal.fail("该货单已结束");
        }
        for (JsonObject offer : offersOf(State.str(bill, "way_bill_id"))) {
            if (in(State.str(offer, "status"), "237")) {
                throw new Refusal(DENIED, "还有正在议价的订单，请处理完后再结束货单");
            }
        }
        return bill;
    }

    private JsonObject offer(String id, String kind) throws Refusal {
        JsonObject offer = State.find(state.records("way_bill_offers"), "offer_cargo_id", id);
        if (offer == null || kind != null && !kind.equals(State.str(offer, "kind"))
                || bill(State.str(offer, "way_bill_id")) == null) {
            throw Refusal.fail("该订单不存在");
        }
        return offer;
    }

    /** The offer named by the parameter when the request's store made it. */
    private JsonObject makersOffer(Request request, String param, String kind) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject offer = offer(request.param(param, ""), kind);
        if (!shopOf(user).equals(State.str(offer, "shop_id"))) {
            throw Refusal.fail("只能处理自己的报价");
        }
        return offer;
    }

    private void requireOwner(JsonObject user, JsonObject offer) throws Refusal {
        if (!shopOf(user).equals(State.str(bill(State.str(offer, "way_bill_id")), "shop_id"))) {
            throw Refusal.fail("只能处理自己货单上的报价");
        }
    }

    /** Moves the offer to status "to" when its status is one of "from" and its bill is open. */
    private void move(JsonObject offer, String from, String to) throws Refusal {
        if ("3".equals(State.str(bill(State.str(offer, "way_bill_id")), "status"))) {
            throw Refusal.fail("该货单已结束");
        }
        if (!in(State.str(offer, "status"), from)) {
            throw Refusal.fail("该订单当前不能进行此操作");
        }
        offer.addProperty("status", to);
    }

    private void addRound(JsonObject offer, String title, Request request) throws Refusal {
        BigDecimal price = positive(request.param("per_price", ""), "请输入正确的金额");
        BigDecimal number = positive(request.param("number", ""), "请输入正确的数量");
        offer.getAsJsonArray("list").add(round(title, price, number));
    }

    private static String offerMessage(String status) {
        switch (status) {
            case "1":
                return "等待对方回复";
            case "2":
                return "对方已还价";
            case "3":
                return "已再次报价";
            case "4":
                return "已成交";
            case "5":
                return "已被拒绝";
            case "6":
                return "已取消";
            default:
                return "已同意还价，等待对方确认";
        }
    }

    // ---- search -------------------------------------------------------------------------------

    /** The user's search words, newest first, at most "limit". */
    Object history(Request request) throws Refusal {
        String mobile = State.str(state.requireUser(request), "mobile");
        JsonArray out = new JsonArray();
        for (JsonObject h : state.records("trading_search_history")) {
            if (mobile.equals(State.str(h, "mobile")) && out.size() < request.limit()) {
                out.add(State.str(h, "keyword"));
            }
        }
        return out;
    }

    /** The ten words searched most often (by everyone). */
    Object hotWords(Request request) throws Refusal {
        state.requireUser(request);
        List<JsonObject> words = new ArrayList<>(state.records("trading_search_words"));
        words.sort(Comparator.comparingInt((JsonObject w) -> -State.num(w, "count")));
        JsonArray out = new JsonArray();
        words.stream().limit(10).forEach(w -> out.add(State.str(w, "keyword")));
        return out;
    }

    Object deleteHistoryOne(Request request) throws Refusal {
        String mobile = State.str(state.requireUser(request), "mobile");
        String keyword = request.param("keyword", "");
        if (!state.records("trading_search_history").removeIf(h -> mobile.equals(State.str(h, "mobile"))
                && keyword.equals(State.str(h, "keyword")))) {
            throw Refusal.fail("该搜索记录不存在");
        }
        return "删除成功";
    }

    Object deleteHistoryAll(Request request) throws Refusal {
        String mobile = State.str(state.requireUser(request), "mobile");
        state.records("trading_search_history").removeIf(h -> mobile.equals(State.str(h, "mobile")));
        return "删除成功";
    }

    /**
     * "keyword" in open way-bills (search_type sell | buy, by goods name) or in trading users
     * (person, by name); "search_id" is the cursor. A first page records the search.
     */
    Object search(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String me = shopOf(user);
        String keyword = request.param("keyword", "").trim();
        if (keyword.isEmpty()) {
            throw Refusal.fail("请输入搜索关键词");
        }
        String type = request.param("search_type", "sell");
        if (request.param("search_id", "").isEmpty()) {
            record(State.str(user, "mobile"), keyword);
        }
        List<JsonObject> found = new ArrayList<>();
        if ("person".equals(type)) {
            for (JsonObject u : state.records("users")) {
                String shop = shopOf(u);
                if (!shop.isEmpty() && !shop.equals(me) && State.num(u, "is_had_apply") == 1
                        && nickname(shop).contains(keyword)) {
                    found.add(userView(shop, me));
                }
            }
            return page(found, request, "search_id", "shop_id");
        }
        List<JsonObject> bills = new ArrayList<>(state.records("way_bills"));
        bills.sort(Comparator.comparingInt((JsonObject b) -> -State.num(b, "way_bill_id")));
        for (JsonObject bill : bills) {
            if (type.equals(State.str(bill, "way_bill_type")) && !"3".equals(State.str(bill, "status"))
                    && State.str(bill, "goods_name").contains(keyword)) {
                found.add(billView(bill));
            }
        }
        return page(found, request, "search_id", "way_bill_id");
    }

    private void record(String mobile, String keyword) {
        List<JsonObject> history = state.records("trading_search_history");
        JsonObject last = null;
        for (JsonObject h : history) {
            if (mobile.equals(State.str(h, "mobile"))) {
                last = h;
                break;
            }
        }
        if (last != null && keyword.equals(State.str(last, "keyword"))) {
            return;
        }
        history.removeIf(h -> mobile.equals(State.str(h, "mobile")) && keyword.equals(State.str(h, "keyword")));
        JsonObject entry = new JsonObject();
        entry.addProperty("mobile", mobile);
        entry.addProperty("keyword", keyword);
        history.add(0, entry);
        List<JsonObject> words = state.records("trading_search_words");
        JsonObject word = State.find(words, "keyword", keyword);
        if (word == null) {
            word = new JsonObject();
            word.addProperty("keyword", keyword);
            words.add(word);
        }
        word.addProperty("count", State.num(word, "count") + 1);
    }

    // ---- store verification -------------------------------------------------------------------

    /** A new application, under review until the platform answers. */
    Object applyCreate(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        int applied = State.num(user, "is_had_apply");
        if (applied == 1 || applied == 2) {
            throw Refusal.fail(applied == 1 ? "您已完成门店认证" : "认证资料审核中，请耐心等待");
        }
        String mobile = State.str(user, "mobile");
        List<JsonObject> applies = state.records("shop_applies");
        JsonObject apply = new JsonObject();
        fillApply(apply, request);
        applies.removeIf(a -> mobile.equals(State.str(a, "mobile")));
        apply.addProperty("shop_id", "A" + System.nanoTime());
        apply.addProperty("mobile", mobile);
        applies.add(apply);
        user.addProperty("is_had_apply", 2);
        return "提交成功，请等待审核";
    }

    /** Resubmits the user's refused application ("shop_id") with new details. */
    Object applyUpdate(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject apply = State.find(state.records("shop_applies"), "shop_id", request.param("shop_id", ""));
        if (apply == null || !State.str(user, "mobile").equals(State.str(apply, "mobile"))) {
            throw Refusal.fail("认证申请不存在");
        }
        if (!"3".equals(State.str(apply, "status"))) {
            throw Refusal.fail("该申请正在审核中，不能修改");
        }
        fillApply(apply, request);
        user.addProperty("is_had_apply", 2);
        return "提交成功，请等待审核";
    }

    /** The user's application as StoreModel reads it. */
    Object applyInfo(Request request) throws Refusal {
        String mobile = State.str(state.requireUser(request), "mobile");
        JsonObject apply = State.find(state.records("shop_applies"), "mobile", mobile);
        if (apply == null) {
            throw Refusal.fail("暂无认证申请");
        }
        JsonObject view = apply.deepCopy();
        view.remove("mobile");
        return view;
    }

    private static void fillApply(JsonObject apply, Request request) throws Refusal {
        String type = request.param("apply_type", "");
        if (!Arrays.asList("零售商", "批发商").contains(type)) {
            throw Refusal.fail("请选择身份");
        }
        if (request.param("business_license", "").isEmpty() || request.param("industry_license", "").isEmpty()) {
            throw Refusal.fail("请上传证件");
        }
        if (request.param("purchase_name", "").trim().isEmpty()) {
            throw Refusal.fail("请填写采购联系人");
        }
        if (!request.param("purchase_phone", "").matches("1\\d{10}")) {
            throw Refusal.fail("请填写采购联系号码");
        }
        for (String key : new String[]{"apply_type", "business_license", "industry_license", "purchase_name",
                "purchase_phone", "salesman_phone"}) {
            apply.addProperty(key, request.param(key, "").trim());
        }
        apply.addProperty("status", "2");
        apply.addProperty("remark", "");
    }

    // ---- views --------------------------------------------------------------------------------

    /** A post as the viewer sees it; approved_time_origin is the day (yyyy-MM-dd). */
    private JsonObject postView(JsonObject post, String me) {
        JsonObject view = post.deepCopy();
        String shop = State.str(post, "shop_id");
        String id = State.str(post, "dynamic_id");
        view.addProperty("shop_type", State.str(store(shop), "apply_type"));
        view.addProperty("nickname", nickname(shop));
        view.addProperty("avatar", State.str(owner(shop), "sq_avatar"));
        view.addProperty("attention_status", shop.equals(me) ? "1" : follows(me, shop) ? "2" : "3");
        int likes = 0;
        boolean liked = false;
        for (JsonObject r : state.records("trading_likes")) {
            if (id.equals(State.str(r, "dynamic_id"))) {
                likes++;
                liked |= me.equals(State.str(r, "shop_id"));
            }
        }
        view.addProperty("is_like", liked ? "1" : "0");
        view.addProperty("like_number", String.valueOf(likes));
        view.addProperty("watch_number", String.valueOf(State.num(post, "watch_number")));
        String time = State.str(post, "approved_time_origin");
        view.addProperty("approved_time", time.length() >= 16 ? time.substring(5, 16) : time);
        view.addProperty("approved_time_origin", time.length() >= 10 ? time.substring(0, 10) : time);
        JsonObject bill = billOf(post);
        if (bill != null) {
            view.add("way_bill_info", billView(bill));
        }
        return view;
    }

    /** A way-bill as TradingAreaGoodsResponseModel reads it (title, cover, offers count...). */
    private JsonObject billView(JsonObject bill) {
        JsonObject view = bill.deepCopy();
        boolean buy = "buy".equals(State.str(bill, "way_bill_type"));
        String status = billStatus(bill);
        view.addProperty("status", status);
        view.addProperty("title", (buy ? "求购 " : "出售 ") + State.str(bill, "goods_name"));
        view.addProperty("cover_img", cover(bill));
        view.addProperty("offer", String.valueOf(offersOf(State.str(bill, "way_bill_id")).size()));
        view.addProperty("status_message", "3".equals(status) ? "已结束" : "2".equals(status) ? "进行中"
                : buy ? "等待批发商报价" : "等待买家下单");
        return view;
    }

    /** A store as TradingAreaUserResponseModel reads it; attention_status 1 each other, 2 I
     * follow, 3 it follows me, 0 neither. */
    private JsonObject userView(String shop, String me) {
        JsonObject view = new JsonObject();
        JsonObject user = owner(shop);
        int buy = 0;
        int sell = 0;
        for (JsonObject bill : state.records("way_bills")) {
            if (shop.equals(State.str(bill, "shop_id"))) {
                if ("buy".equals(State.str(bill, "way_bill_type"))) {
                    buy++;
                } else {
                    sell++;
                }
            }
        }
        int liked = 0;
        for (JsonObject post : postsOf(shop, false)) {
            for (JsonObject r : state.records("trading_likes")) {
                if (State.str(post, "dynamic_id").equals(State.str(r, "dynamic_id"))) {
                    liked++;
                }
            }
        }
        view.addProperty("shop_id", shop);
        view.addProperty("shop_type", State.str(store(shop), "apply_type"));
        view.addProperty("sq_nickname", nickname(shop));
        view.addProperty("sq_avatar", State.str(user, "sq_avatar"));
        view.addProperty("sq_brief", State.str(user, "sq_brief"));
        view.addProperty("sq_label", State.str(store(shop), "apply_type"));
        view.addProperty("sq_dynamic", String.valueOf(postsOf(shop, false).size()));
        view.addProperty("sq_dynamic_like", String.valueOf(liked));
        view.addProperty("sq_focus", String.valueOf(followings(shop).size()));
        view.addProperty("sq_fans", String.valueOf(fans(shop).size()));
        view.addProperty("sq_buy_number", String.valueOf(buy));
        view.addProperty("sq_sell_number", String.valueOf(sell));
        view.addProperty("sq_order_number", String.valueOf(buy + sell));
        boolean iFollow = follows(me, shop);
        boolean followsMe = follows(shop, me);
        view.addProperty("attention_status", iFollow && followsMe ? "1" : iFollow ? "2" : followsMe ? "3" : "0");
        return view;
    }

    private JsonArray postViews(List<JsonObject> posts, String me, Request request, String cursor) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject post : posts) {
            views.add(postView(post, me));
        }
        return page(views, request, cursor, cursor);
    }

    private JsonArray userViews(List<String> shops, String me, Request request, String cursor) {
        List<JsonObject> views = new ArrayList<>();
        for (String shop : shops) {
            views.add(userView(shop, me));
        }
        return page(views, request, cursor, "shop_id");
    }

    /**
     * The items after the one whose key field equals the cursor parameter (from the start when it
     * is empty; none when it is unknown), at most "limit".
     */
    private static JsonArray page(List<JsonObject> items, Request request, String param, String key) {
        String after = request.param(param, "");
        JsonArray out = new JsonArray();
        boolean on = after.isEmpty();
        for (JsonObject item : items) {
            if (on && out.size() < request.limit()) {
                out.add(item);
            }
            on |= after.equals(State.str(item, key));
        }
        return out;
    }

    // ---- records ------------------------------------------------------------------------------

    /** The store's posts, newest first; others see only the shown ones. */
    private List<JsonObject> postsOf(String shop, boolean all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : state.records("dynamics")) {
            if (shop.equals(State.str(post, "shop_id")) && (all || "3".equals(State.str(post, "dynamic_status")))) {
                out.add(post);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject p) -> -State.num(p, "dynamic_id")));
        return out;
    }

    /** The shown posts the store liked, last liked first. */
    private List<JsonObject> likedBy(String shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : state.records("trading_likes")) {
            JsonObject post = State.find(state.records("dynamics"), "dynamic_id", State.str(r, "dynamic_id"));
            if (shop.equals(State.str(r, "shop_id")) && post != null && "3".equals(State.str(post, "dynamic_status"))) {
                out.add(0, post);
            }
        }
        return out;
    }

    /** The stores the store follows, last followed first. */
    private List<String> followings(String shop) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : state.records("trading_follows")) {
            if (shop.equals(State.str(r, "shop_id"))) {
                out.add(0, State.str(r, "focus_id"));
            }
        }
        return out;
    }

    private List<String> fans(String shop) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : state.records("trading_follows")) {
            if (shop.equals(State.str(r, "focus_id"))) {
                out.add(0, State.str(r, "shop_id"));
            }
        }
        return out;
    }

    /** 3 ended, else 2 once it has offers, else 1. */
    private String billStatus(JsonObject bill) {
        return "3".equals(State.str(bill, "status")) ? "3" : offersOf(State.str(bill, "way_bill_id")).isEmpty() ? "1" : "2";
    }

    private JsonObject bill(String id) {
        return State.find(state.records("way_bills"), "way_bill_id", id);
    }

    private JsonObject billOf(JsonObject post) {
        String id = State.str(post, "way_bill_id");
        return id.isEmpty() ? null : bill(id);
    }

    private JsonObject store(String shop) {
        JsonObject store = State.find(state.records("stores"), "stores_id", shop);
        return store == null ? new JsonObject() : store;
    }

    private JsonObject owner(String shop) {
        JsonObject user = State.find(state.records("users"), "shop_id", shop);
        return user == null ? new JsonObject() : user;
    }

    private String requireShop(String shop) throws Refusal {
        if (shop.isEmpty() || State.find(state.records("stores"), "stores_id", shop) == null) {
            throw Refusal.fail("该用户不存在");
        }
        return shop;
    }

    /** Whether the one-character status is one of those in set. */
    private static boolean in(String status, String set) {
        return status.length() == 1 && set.contains(status);
    }
}
