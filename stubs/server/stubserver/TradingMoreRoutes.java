/*
 * Stand-in for the app's backend: the trading-area feed, posts, trading hall, buy or quote and
 * publish routes. One method per route, registered in register().
 *
 * Records (the app's bean field names; other trading routes read them too):
 * - state.records("dynamics"): posts {dynamic_id, shop_id (author's store), dynamic_type buy|sell|share,
 *   dynamic_status 1 under review|2 refused (error_msg)|3 shown, content, upload_type img|video|"",
 *   img [], img_cover [], video, video_cover, way_bill_id, approved_time_origin, watch_number,
 *   share_number}. The stand-in has no review desk: a published post is shown at once.
 * - "way_bills": {way_bill_id (= id), way_bill_type buy|sell, shop_id, dynamic_id, goods_id,
 *   goods_name, specifications, unit, invoice, other_parameters [{name, value}], goods_number,
 *   min_number, per_price, main_img [], status 1 waiting|2 in progress|3 ended, publish_time}.
 * - "way_bill_offers": {offer_cargo_id, way_bill_id, kind cargo (a user buys on a sell bill)|offer
 *   (a merchant quotes on a buy bill), shop_id (who offered), status 1 waiting for the other
 *   side|4 dealt, order_number, order_pay_status, list [{title, number, per_price, total, time}],
 *   time}.
 * - "trading_follows" {shop_id, focus_id}, "trading_likes" {shop_id, dynamic_id},
 *   "trading_reports" {shop_id, dynamic_id, time}, "trading_drafts" (one per store),
 *   "trading_goods" (the goods a way-bill can name, with their spec choices), "orders" (the
 *   order a buy at the listed price creates; order_number, shop_id, status 1 = unpaid).
 * A store is a user's shop_id; a post's or bill's owner is the user whose shop_id it carries.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradingMoreRoutes extends TradingRouteBase {

    public TradingMoreRoutes(State state) {
        super(state);
    }

    void register(StubServer server) {
        server.route("business_circle/friends_circle/dynamic/read_status", this::dynamicReadStatus);
        server.route("business_circle/friends_circle/dynamic/list", this::dynamicList);
        server.route("business_circle/dynamic/detail", this::dynamicDetail);
        server.route("business_circle/dynamic/delete", this::dynamicDelete);
        server.route("business_circle/friends_circle/dynamic/focus", this::focus);
        server.route("business_circle/friends_circle/dynamic/like", this::like);
        server.route("business_circle/friends_circle/dynamic/share", this::share);
        server.route("business_circle/friends_circle/dynamic/impeach", this::report);
        server.route("business_circle/news/head_way_bill_list", this::headWayBillList);
        server.route("business_circle/cargo/judge", this::cargoJudge);
        server.route("business_circle/offer/judge", this::offerJudge);
        server.route("business_circle/way_bill/judge_detail", this::judgeDetail);
        server.route("business_circle/way_bill/detail", this::wayBillDetail);
        server.route("business_circle/cargo/create", this::cargoCreate);
        server.route("business_circle/offer/create", this::offerCreate);
        server.route("business_circle/way_bill/index_all_list", this::indexAllList);
        server.route("business_circle/way_bill/kind_of_list", this::kindOfList);
        server.route("business_circle/way_bill/hot_buy", r -> hotList(r, "buy"));
        server.route("business_circle/way_bill/hot_sell", r -> hotList(r, "sell"));
        server.route("business_circle/news/flash_list", this::flashList);
        server.route("business_circle/often_goods_name_list", this::oftenGoods);
        server.route("business_circle/goods_list", this::goodsList);
        server.route("business_circle/goods_detail", this::goodsDetail);
        server.route("business_circle/way_bill/list", this::myWayBills);
        server.route("business_circle/dynamic/create", this::dynamicCreate);
        server.route("business_circle/dynamic/update", this::dynamicUpdate);
        server.route("business_circle/draft/create", this::draftCreate);
        server.route("business_circle/draft/detail", this::draftDetail);
        server.route("business_circle/draft/delete", this::draftDelete);
        server.route("user/upload-multiple-image", this::uploadImages);
        server.route("user/upload-video", this::uploadVideo);
    }

    // ---- feed and posts -----------------------------------------------------------------------

    /**
     * Feed, newest first: shown posts of every store plus the user's own in any state. "type"
     * all | attention (stores the user follows) | video; "dynamic_id" is the cursor (posts older
     * than it), "limit" the batch size.
     */
    Object dynamicList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String me = shopOf(user);
        String type = request.param("type", "all");
        int cursor = number(request.param("dynamic_id", ""), Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (JsonObject post : newestFirst(state.records("dynamics"), "dynamic_id")) {
            boolean mine = !me.isEmpty() && me.equals(State.str(post, "shop_id"));
            if (State.num(post, "dynamic_id") >= cursor || (!mine && !"3".equals(State.str(post, "dynamic_status")))) {
                continue;
            }
            if ("attention".equals(type) && !follows(me, State.str(post, "shop_id"))) {
                continue;
            }
            if ("video".equals(type) && !"video".equals(State.str(post, "upload_type"))) {
                continue;
            }
            out.add(postView(post, me));
            if (out.size() >= request.limit()) {
                break;
            }
        }
        return out;
    }

    /** One post as the viewer sees it (others' only once shown); each call counts as a view. */
    Object dynamicDetail(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject post = requirePost(request);
        if (!shopOf(user).equals(State.str(post, "shop_id")) && !"3".equals(State.str(post, "dynamic_status"))) {
            throw Refusal.fail("该动态不存在或已删除");
        }
        post.addProperty("watch_number", State.num(post, "watch_number") + 1);
        return postView(post, shopOf(user));
    }

    /** Removes one of the user's own posts (with its likes and reports); others' are refused. */
    Object dynamicDelete(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject post = requirePost(request);
        if (!shopOf(user).equals(State.str(post, "shop_id"))) {
            throw Refusal.fail("只能删除自己发布的动态");
        }
        String id = State.str(post, "dynamic_id");
        state.records("dynamics").remove(post);
        state.records("trading_likes").removeIf(r -> id.equals(State.str(r, "dynamic_id")));
        state.records("trading_reports").removeIf(r -> id.equals(State.str(r, "dynamic_id")));
        return "删除成功";
    }

    /** "focus_id" (a store), "focus_type" Y follow | N stop following. */
    Object focus(Request request) throws Refusal {
        String me = requireStore(request);
        String target = request.param("focus_id", "");
        if (State.find(state.records("stores"), "stores_id", target) == null) {
            throw Refusal.fail("该用户不存在");
        }
        if (me.equals(target)) {
            throw Refusal.fail("不能关注自己");
        }
        boolean follow = "Y".equals(request.param("focus_type", ""));
        if (follow == follows(me, target)) {
            throw Refusal.fail(follow ? "您已关注该用户" : "您还未关注该用户");
        }
        setMark("trading_follows", me, "focus_id", target, follow);
        return follow ? "关注成功" : "已取消关注";
    }

    /** "dynamic_id", "like_type" Y like | N take the like back; a second like is refused. */
    Object like(Request request) throws Refusal {
        String me = requireStore(request);
        String id = State.str(requirePost(request), "dynamic_id");
        boolean like = "Y".equals(request.param("like_type", ""));
        boolean liked = likes(me, id);
        if (like == liked) {
            throw Refusal.fail(like ? "您已经赞过了" : "您还没有点赞");
        }
        setMark("trading_likes", me, "dynamic_id", id, like);
        return like ? "点赞成功" : "已取消点赞";
    }

    /** Counts one share of "dynamic_id". */
    Object share(Request request) throws Refusal {
        state.requireUser(request);
        JsonObject post = requirePost(request);
        post.addProperty("share_number", State.num(post, "share_number") + 1);
        return "分享成功";
    }

    /** Reports "dynamic_id" once per store; one's own posts cannot be reported. */
    Object report(Request request) throws Refusal {
        String me = requireStore(request);
        JsonObject post = requirePost(request);
        String id = State.str(post, "dynamic_id");
        if (me.equals(State.str(post, "shop_id"))) {
            throw Refusal.fail("不能举报自己的动态");
        }
        List<JsonObject> reports = state.records("trading_reports");
        for (JsonObject r : reports) {
            if (me.equals(State.str(r, "shop_id")) && id.equals(State.str(r, "dynamic_id"))) {
                throw Refusal.fail("您已举报过该动态");
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("shop_id", me);
        record.addProperty("dynamic_id", id);
        record.addProperty("time", now());
        reports.add(record);
        return "举报成功";
    }

    // ---- checks before a buy, a quote or a look ----------------------------------------------

    /** May the user buy on this sell bill: a verified store, not its owner, the bill still open. */
    Object cargoJudge(Request request) throws Refusal {
        checkCanBuy(state.requireUser(request), requireBill(request));
        return "可以下单";
    }

    /** May the user quote on this buy bill: a wholesaler, not its owner, not quoted yet. */
    Object offerJudge(Request request) throws Refusal {
        checkCanQuote(state.requireUser(request), requireBill(request));
        return "可以报价";
    }

    /** May the user see this bill: its owner always; others unless the owner hides that kind. */
    Object judgeDetail(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject bill = requireBill(request);
        String owner = State.str(bill, "shop_id");
        if (!owner.equals(shopOf(user))) {
            JsonObject ownerUser = State.find(state.records("users"), "shop_id", owner);
            String flag = "buy".equals(State.str(bill, "way_bill_type")) ? "sq_is_forbid_buy" : "sq_is_forbid_sell";
            if (ownerUser != null && "1".equals(State.str(ownerUser, flag))) {
                throw new Refusal(DENIED, "对方已设置该类货单不公开，暂时无法查看");
            }
        }
        return "可以查看";
    }

    private void checkCanBuy(JsonObject user, JsonObject bill) throws Refusal {
        String me = verifiedStore(user, "请先完成店铺认证后再下单");
        if (!"sell".equals(State.str(bill, "way_bill_type"))) {
            throw Refusal.fail("该货单不是卖货单");
        }
        if (me.equals(State.str(bill, "shop_id"))) {
            throw new Refusal(DENIED, "不能购买自己发布的货单");
        }
        if ("3".equals(State.str(bill, "status"))) {
            throw new Refusal(DENIED, "该货单已结束");
        }
    }

    private void checkCanQuote(JsonObject user, JsonObject bill) throws Refusal {
        String me = verifiedStore(user, "请先完成店铺认证后再报价");
        if (!"批发商".equals(field(state.storeOf(user), "apply_type"))) {
            throw new Refusal(DENIED, "仅批发商可以报价");
        }
        if (!"buy".equals(State.str(bill, "way_bill_type"))) {
            throw Refusal.fail("该货单不是买货单");
        }
        if (me.equals(State.str(bill, "shop_id"))) {
            throw new Refusal(DENIED, "不能对自己的货单报价");
        }
        if ("3".equals(State.str(bill, "status"))) {
            throw new Refusal(DENIED, "该货单已结束");
        }
        for (JsonObject offer : offersOf(State.str(bill, "way_bill_id"))) {
            if (me.equals(State.str(offer, "shop_id"))) {
                throw new Refusal(DENIED, "您已对该货单报过价，请在我的货单中查看");
            }
        }
    }

    // ---- way-bills ----------------------------------------------------------------------------

    /**
     * One bill; its owner also gets every offer on it, anyone else only their own. Each offer's
     * rounds go newest first (the bill pages show and agree round 0).
     */
    Object wayBillDetail(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject bill = requireBill(request);
        String me = shopOf(user);
        JsonObject view = billView(bill);
        JsonArray offers = new JsonArray();
        for (JsonObject offer : offersOf(State.str(bill, "way_bill_id"))) {
            if (me.equals(State.str(bill, "shop_id")) || me.equals(State.str(offer, "shop_id"))) {
                JsonObject copy = offer.deepCopy();
                JsonArray stored = copy.getAsJsonArray("list");
                JsonArray rounds = new JsonArray();
                for (int i = stored.size() - 1; i >= 0; i--) {
                    rounds.add(stored.get(i));
                }
                copy.add("list", rounds);
                offers.add(copy);
            }
        }
        view.add("offer_cargo_list", offers);
        return view;
    }

    /**
     * A user buys on a sell bill: at the listed price and at least the minimum quantity an order
     * is made at once (answer {order_list: [order_number]}); otherwise the counter-offer waits
     * for the seller.
     */
    Object cargoCreate(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject bill = requireBill(request);
        checkCanBuy(user, bill);
        BigDecimal price = positive(request.param("per_price", ""), "请输入正确的金额");
        BigDecimal number = positive(request.param("number", ""), "请输入正确的数量");
        boolean atListedTerms = price.compareTo(decimal(State.str(bill, "per_price"))) == 0
                && number.compareTo(decimal(State.str(bill, "min_number"))) >= 0;
        JsonObject offer = newOffer(bill, "cargo", shopOf(user), price, number, atListedTerms ? "下单" : "还价");
        if (!atListedTerms) {
            return JsonNull.INSTANCE;
        }
        JsonObject order = newOrder(user, bill, price.toPlainString(), number.intValue(),
                "商圈货单" + State.str(bill, "way_bill_id"));
        offer.addProperty("status", "4");
        return dealt(offer, order);
    }

    /** A wholesaler quotes on a buy bill; the quote waits for the buyer. */
    Object offerCreate(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject bill = requireBill(request);
        checkCanQuote(user, bill);
        BigDecimal price = positive(request.param("per_price", ""), "请输入正确的金额");
        BigDecimal number = positive(request.param("number", ""), "请输入正确的数量");
        newOffer(bill, "offer", shopOf(user), price, number, "报价");
        return "报价成功";
    }

    /**
     * The trading hall's tabs: all_type [buy, sell, market, newest, then one per goods with open
     * bills] (the screen shows from the third on; name is what the list request sends).
     */
    Object indexAllList(Request request) throws Refusal {
        JsonArray types = new JsonArray();
        types.add(tab("buy", "求购"));
        types.add(tab("sell", "出售"));
        types.add(tab("market", "行情"));
        types.add(tab("newest", "最新"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject bill : openBills()) {
            counts.merge(State.str(bill, "goods_id"), 1, Integer::sum);
        }
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject goods = State.find(state.records("trading_goods"), "goods_id", e.getKey());
            if (goods != null) {
                types.add(tab(e.getKey(), State.str(goods, "name")));
            }
        });
        JsonObject data = new JsonObject();
        data.add("all_type", types);
        return data;
    }

    /**
     * Open bills of a hall tab: "type" market (most offers first) | newest | goods (of
     * "goods_id"); "way_bill_id" is the cursor (bills after it in that order).
     */
    Object kindOfList(Request request) throws Refusal {
        String type = request.param("type", "newest");
        String goodsId = request.param("goods_id", "");
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : openBills()) {
            if (!"goods".equals(type) || goodsId.equals(State.str(bill, "goods_id"))) {
                bills.add(bill);
            }
        }
        if ("market".equals(type)) {
            bills.sort(Comparator.comparingInt((JsonObject b) -> -offersOf(State.str(b, "way_bill_id")).size()));
        }
        return views(after(bills, request.param("way_bill_id", "")), request.limit());
    }

    /** Hot buy or sell bills (most offers, then newest); "换一批" passes the last id and wraps. */
    Object hotList(Request request, String kind) throws Refusal {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : openBills()) {
            if (kind.equals(State.str(bill, "way_bill_type"))) {
                bills.add(bill);
            }
        }
        bills.sort(Comparator.comparingInt((JsonObject b) -> -offersOf(State.str(b, "way_bill_id")).size()));
        List<JsonObject> next = after(bills, request.param("way_bill_id", ""));
        return views(next.isEmpty() ? bills : next, request.limit());
    }

    /**
     * The news strip (trading hall, both homes, the headlines page): the newest bills as one-line
     * messages, with the bill's title and brief, opening the bill (url_type 31).
     */
    Object flashList(Request request) throws Refusal {
        JsonArray out = new JsonArray();
        for (JsonObject bill : request.pageOf(newestFirst(state.records("way_bills"), "way_bill_id"))) {
            boolean buy = "buy".equals(State.str(bill, "way_bill_type"));
            JsonObject view = billView(bill);
            JsonObject item = new JsonObject();
            item.addProperty("title", State.str(view, "title"));
            item.addProperty("brief", State.str(view, "brief"));
            item.addProperty("url_type", "31");
            item.addProperty("message", nickname(State.str(bill, "shop_id")) + (buy
                    ? " 求购 " + State.str(bill, "goods_name") + " " + State.str(bill, "goods_number") + State.str(bill, "unit")
                    : " 出售 " + State.str(bill, "goods_name") + " " + State.str(bill, "per_price") + "元/" + State.str(bill, "unit")));
            item.addProperty("way_bill_id", State.str(bill, "way_bill_id"));
            item.addProperty("way_bill_type", State.str(bill, "way_bill_type"));
            item.addProperty("time", State.str(bill, "publish_time"));
            out.add(item);
        }
        return out;
    }

    /** The goods the user's store trades most (its own bills and its offers), most used first. */
    Object oftenGoods(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject bill : state.records("way_bills")) {
            if (me.equals(State.str(bill, "shop_id"))) {
                counts.merge(State.str(bill, "goods_id"), 1, Integer::sum);
            }
        }
        for (JsonObject offer : state.records("way_bill_offers")) {
            JsonObject bill = State.find(state.records("way_bills"), "way_bill_id", State.str(offer, "way_bill_id"));
            if (bill != null && me.equals(State.str(offer, "shop_id"))) {
                counts.merge(State.str(bill, "goods_id"), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(request.limit()).forEach(e -> {
            JsonObject goods = State.find(state.records("trading_goods"), "goods_id", e.getKey());
            if (goods != null) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", e.getKey());
                item.addProperty("goods_name", State.str(goods, "name"));
                out.add(item);
            }
        });
        return out;
    }

    /**
     * The strip above the feed: the user's open bills (type buy | sell) and offers (type offer
     * for a quote, cargo for a buy), newest first; a buy waiting for payment carries its order.
     */
    Object headWayBillList(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject bill : openBills()) {
            if (me.equals(State.str(bill, "shop_id"))) {
                int offers = offersOf(State.str(bill, "way_bill_id")).size();
                JsonObject item = topItem(bill, State.str(bill, "way_bill_type"),
                        offers == 0 ? "等待对方报价" : "已收到" + offers + "个报价", State.str(bill, "publish_time"));
                items.add(item);
            }
        }
        for (JsonObject offer : state.records("way_bill_offers")) {
            JsonObject bill = State.find(state.records("way_bills"), "way_bill_id", State.str(offer, "way_bill_id"));
            if (bill == null || !me.equals(State.str(offer, "shop_id"))) {
                continue;
            }
            boolean unpaid = !State.str(offer, "order_number").isEmpty() && "1".equals(State.str(offer, "order_pay_status"));
            JsonObject item = topItem(bill, State.str(offer, "kind"),
                    unpaid ? "已下单，待付款" : "4".equals(State.str(offer, "status")) ? "已成交" : "等待对方确认", State.str(offer, "time"));
            item.addProperty("offer_cargo_id", State.str(offer, "offer_cargo_id"));
            if (unpaid) {
                JsonObject payment = new JsonObject();
                payment.addProperty("order_number", State.str(offer, "order_number"));
                JsonArray list = new JsonArray();
                list.add(State.str(offer, "order_number"));
                payment.add("order_list", list);
                item.add("payment_info", payment);
            }
            items.add(item);
        }
        items.sort(Comparator.comparing((JsonObject i) -> State.str(i, "time")).reversed());
        JsonArray out = new JsonArray();
        request.pageOf(items).forEach(out::add);
        JsonObject data = new JsonObject();
        data.add("list", out);
        return data;
    }

    /** The user's own open bills of "type" (buy | sell | all), to link to a new post. */
    Object myWayBills(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        String type = request.param("type", "all");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject bill : openBills()) {
            if (me.equals(State.str(bill, "shop_id")) && ("all".equals(type) || type.equals(State.str(bill, "way_bill_type")))) {
                mine.add(bill);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", views(request.pageOf(mine), Integer.MAX_VALUE));
        return data;
    }

    // ---- goods a bill can name ----------------------------------------------------------------

    /** Goods whose name contains "keyword" (all without one), paged, as {list}. */
    Object goodsList(Request request) throws Refusal {
        state.requireUser(request);
        String keyword = request.param("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : state.records("trading_goods")) {
            if (State.str(goods, "name").contains(keyword)) {
                found.add(goods);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : request.pageOf(found)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", State.str(goods, "goods_id"));
            item.addProperty("goods_id", State.str(goods, "goods_id"));
            item.addProperty("name", State.str(goods, "name"));
            item.addProperty("goods_name", State.str(goods, "name"));
            item.addProperty("cover_img", State.str(goods, "cover_img"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** "goods_id": its spec, unit, invoice and other-parameter choices. */
    Object goodsDetail(Request request) throws Refusal {
        state.requireUser(request);
        return requireGoods(request.param("goods_id", "")).deepCopy();
    }

    // ---- publish and drafts -------------------------------------------------------------------

    Object dynamicCreate(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String me = verifiedStore(user, "请先完成店铺认证后再发布");
        JsonObject post = new JsonObject();
        post.addProperty("dynamic_id", String.valueOf(nextId(state.records("dynamics"), "dynamic_id")));
        post.addProperty("shop_id", me);
        fillPost(post, user, request);
        state.records("dynamics").add(post);
        JsonObject data = new JsonObject();
        data.addProperty("dynamic_id", State.str(post, "dynamic_id"));
        return data;
    }

    /** Edits one of the user's own posts (e.g. after a refusal); it is shown again. */
    Object dynamicUpdate(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject post = requirePost(request);
        if (!shopOf(user).equals(State.str(post, "shop_id"))) {
            throw Refusal.fail("只能修改自己发布的动态");
        }
        JsonObject edited = post.deepCopy();
        fillPost(edited, user, request);
        for (Map.Entry<String, JsonElement> e : edited.entrySet()) {
            post.add(e.getKey(), e.getValue());
        }
        post.remove("error_msg");
        return "更新成功";
    }

    /** Checks the publish form and fills the post; a new bill is made for way_bill_type "new". */
    private void fillPost(JsonObject post, JsonObject user, Request request) throws Refusal {
        String me = shopOf(user);
        String type = request.param("dynamic_type", "");
        String content = request.param("content", "");
        String uploadType = request.param("upload_type", "");
        List<String> images = split(request.param("img", ""));
        String video = request.param("video", "");
        if (content.length() > 2000) {
            throw Refusal.fail("发布内容不能超过2000字");
        }
        if ("img".equals(uploadType) && images.isEmpty() || "video".equals(uploadType) && video.isEmpty()) {
            throw Refusal.fail("请上传图片或视频");
        }
        String billId = "";
        if ("share".equals(type)) {
            if (content.isEmpty() && uploadType.isEmpty()) {
                throw Refusal.fail("请填写发布文案或者发布图片或者视频");
            }
        } else if ("buy".equals(type) || "sell".equals(type)) {
            if ("sell".equals(type) && !"批发商".equals(field(state.storeOf(user), "apply_type"))) {
                throw Refusal.fail("仅批发商可以发布卖货单");
            }
            if ("old".equals(request.param("way_bill_type", ""))) {
                JsonObject bill = requireBill(request);
                if (!me.equals(State.str(bill, "shop_id")) || !type.equals(State.str(bill, "way_bill_type"))
                        || "3".equals(State.str(bill, "status"))) {
                    throw Refusal.fail("请选择自己进行中的" + ("buy".equals(type) ? "买货单" : "卖货单"));
                }
                billId = State.str(bill, "way_bill_id");
            } else {
                billId = State.str(newBill(request, type, me, images), "way_bill_id");
            }
        } else {
            throw Refusal.fail("请选择发布类型");
        }
        if (!billId.isEmpty()) {
            JsonObject bill = State.find(state.records("way_bills"), "way_bill_id", billId);
            bill.addProperty("dynamic_id", State.str(post, "dynamic_id"));
        }
        post.addProperty("dynamic_type", type);
        post.addProperty("dynamic_status", "3");
        post.addProperty("content", content);
        post.addProperty("upload_type", "img".equals(uploadType) || "video".equals(uploadType) ? uploadType : "");
        post.add("img", strings("img".equals(uploadType) ? images : new ArrayList<>()));
        post.add("img_cover", strings("img".equals(uploadType) ? images : new ArrayList<>()));
        post.addProperty("video", "video".equals(uploadType) ? video : "");
        post.addProperty("video_cover", "");
        post.addProperty("way_bill_id", billId);
        post.addProperty("approved_time_origin", now());
    }

    /** A new bill from the publish form's goods fields; a missing field is refused. */
    private JsonObject newBill(Request request, String type, String me, List<String> images) throws Refusal {
        JsonObject goods = requireGoods(request.param("goods_id", ""));
        String spec = choice(request, goods, "specifications", "specifications", "请选择规格");
        String unit = choice(request, goods, "unit", "unit", "请选择单位");
        String invoice = choice(request, goods, "invoice", "invoice", "请选择发票");
        JsonArray params = new JsonArray();
        String given = request.param("other_parameters", "");
        JsonArray chosen = given.isEmpty() ? new JsonArray() : JsonParser.parseString(given).getAsJsonArray();
        for (JsonElement e : goods.getAsJsonArray("other_parameters")) {
            String name = State.str(e.getAsJsonObject(), "name");
            String value = "";
            for (JsonElement c : chosen) {
                if (name.equals(State.str(c.getAsJsonObject(), "name"))) {
                    value = State.str(c.getAsJsonObject(), "value");
                }
            }
            if (!contains(e.getAsJsonObject().getAsJsonArray("value"), value)) {
                throw Refusal.fail("请选择" + name);
            }
            JsonObject param = new JsonObject();
            param.addProperty("name", name);
            param.addProperty("value", value);
            params.add(param);
        }
        JsonObject bill = new JsonObject();
        String id = String.valueOf(nextId(state.records("way_bills"), "way_bill_id"));
        bill.addProperty("way_bill_id", id);
        bill.addProperty("way_bill_type", type);
        bill.addProperty("shop_id", me);
        bill.addProperty("goods_id", State.str(goods, "goods_id"));
        bill.addProperty("goods_name", State.str(goods, "name"));
        bill.addProperty("specifications", spec);
        bill.addProperty("unit", unit);
        bill.addProperty("invoice", invoice);
        bill.add("other_parameters", params);
        if ("buy".equals(type)) {
            bill.addProperty("goods_number", positive(request.param("goods_number", ""), "请输入正确的货品数量").toPlainString());
            bill.addProperty("min_number", "");
            bill.addProperty("per_price", "");
        } else {
            bill.addProperty("goods_number", "");
            bill.addProperty("min_number", positive(request.param("min_number", ""), "请输入正确的最小起订量").toPlainString());
            bill.addProperty("per_price", positive(request.param("per_price", ""), "请输入正确的货品单价").toPlainString());
        }
        bill.add("main_img", strings(images.isEmpty() ? List.of(State.str(goods, "cover_img")) : images));
        bill.addProperty("status", "1");
        bill.addProperty("publish_time", now());
        state.records("way_bills").add(bill);
        return bill;
    }

    /** Saves the form as the store's one draft (replacing the last); nothing is checked. */
    Object draftCreate(Request request) throws Refusal {
        String me = requireStore(request);
        List<JsonObject> drafts = state.records("trading_drafts");
        drafts.removeIf(d -> me.equals(State.str(d, "shop_id")));
        JsonObject draft = new JsonObject();
        draft.addProperty("shop_id", me);
        for (String key : new String[]{"content", "upload_type", "img", "video", "dynamic_type", "way_bill_type",
                "way_bill_id", "goods_id", "specifications", "unit", "invoice", "other_parameters", "goods_number",
                "min_number", "per_price"}) {
            draft.addProperty(key, request.param(key, ""));
        }
        drafts.add(draft);
        return "保存成功";
    }

    /** The store's draft as the publish screen restores it, or null when there is none. */
    Object draftDetail(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        JsonObject draft = State.find(state.records("trading_drafts"), "shop_id", me);
        if (draft == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", State.str(draft, "content"));
        data.addProperty("upload_type", State.str(draft, "upload_type"));
        data.add("img", strings(split(State.str(draft, "img"))));
        data.addProperty("video", State.str(draft, "video"));
        data.addProperty("dynamic_type", State.str(draft, "dynamic_type"));
        JsonObject bill = State.find(state.records("way_bills"), "way_bill_id", State.str(draft, "way_bill_id"));
        if ("old".equals(State.str(draft, "way_bill_type")) && bill != null) {
            data.addProperty("way_bill_id", State.str(bill, "way_bill_id"));
            data.add("way_bill_info", billView(bill));
        }
        JsonObject goods = State.find(state.records("trading_goods"), "goods_id", State.str(draft, "goods_id"));
        JsonArray goodsInfo = new JsonArray();
        if (goods != null) {
            goodsInfo.add(goods.deepCopy());
            JsonObject selected = new JsonObject();
            for (String key : new String[]{"goods_id", "specifications", "unit", "invoice", "goods_number", "min_number", "per_price"}) {
                selected.addProperty(key, State.str(draft, key));
            }
            String params = State.str(draft, "other_parameters");
            selected.add("other_parameters", params.isEmpty() ? new JsonArray() : JsonParser.parseString(params));
            data.add("selected_goods_info", selected);
        }
        data.add("goods_info", goodsInfo);
        return data;
    }

    Object draftDelete(Request request) throws Refusal {
        String me = shopOf(state.requireUser(request));
        state.records("trading_drafts").removeIf(d -> me.equals(State.str(d, "shop_id")));
        return "删除成功";
    }

    // ---- uploads ------------------------------------------------------------------------------

    /** Keeps the parts multiple_image[0..]; answers [{url}] in their order. */
    Object uploadImages(Request request) throws Refusal {
        state.requireUser(request);
        JsonArray out = new JsonArray();
        for (int i = 0; i < 20; i++) {
            Request.Upload upload = request.file("multiple_image[" + i + "]");
            if (upload != null && upload.bytes.length > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("url", state.saveFile(upload));
                out.add(item);
            }
        }
        if (out.size() == 0) {
            throw Refusal.fail("请选择要上传的图片");
        }
        return out;
    }

    /** Keeps the "video" part; answers {url}. */
    Object uploadVideo(Request request) throws Refusal {
        state.requireUser(request);
        Request.Upload upload = request.file("video");
        if (upload == null || upload.bytes.length == 0) {
            throw Refusal.fail("请选择要上传的视频");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", state.saveFile(upload));
        return data;
    }

    /**
     * business_circle/friends_circle/dynamic/read_status: {"read_status": "1"} when another shop
     * has a shown dynamic (dynamic_status 3) newer than the last one the user has read (the
     * user's server-side dynamic_read_id), else "0".
     */
    Object dynamicReadStatus(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String ownShop = State.str(user, "shop_id");
        int readUpTo = State.num(user, "dynamic_read_id");
        boolean unread = false;
        for (JsonObject dynamic : state.records("dynamics")) {
            boolean ownPost = !ownShop.isEmpty() && ownShop.equals(State.str(dynamic, "shop_id"));
            boolean shown = "3".equals(State.str(dynamic, "dynamic_status"));
            if (!ownPost && shown && State.num(dynamic, "dynamic_id") > readUpTo) {
                unread = true;
                break;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("read_status", unread ? "1" : "0");
        return data;
    }

    // ---- views --------------------------------------------------------------------------------

    private JsonObject postView(JsonObject post, String me) {
        JsonObject view = post.deepCopy();
        String shop = State.str(post, "shop_id");
        String id = State.str(post, "dynamic_id");
        boolean mine = shop.equals(me);
        view.addProperty("shop_type", field(State.find(state.records("stores"), "stores_id", shop), "apply_type"));
        view.addProperty("label", field(State.find(state.records("stores"), "stores_id", shop), "apply_type"));
        view.addProperty("nickname", nickname(shop));
        view.addProperty("avatar", field(State.find(state.records("users"), "shop_id", shop), "sq_avatar"));
        view.addProperty("attention_status", mine ? "1" : follows(me, shop) ? "2" : "3");
        view.addProperty("is_like", likes(me, id) ? "1" : "0");
        int likes = 0;
        for (JsonObject r : state.records("trading_likes")) {
            if (id.equals(State.str(r, "dynamic_id"))) {
                likes++;
            }
        }
        view.addProperty("like_number", String.valueOf(likes));
        view.addProperty("watch_number", String.valueOf(State.num(post, "watch_number")));
        String origin = State.str(post, "approved_time_origin");
        view.addProperty("approved_time", origin.length() >= 16 ? origin.substring(5, 16) : origin);
        JsonObject bill = State.find(state.records("way_bills"), "way_bill_id", State.str(post, "way_bill_id"));
        if (bill != null) {
            view.add("way_bill_info", billView(bill));
            JsonArray offers = new JsonArray();
            if (mine) {
                for (JsonObject offer : offersOf(State.str(bill, "way_bill_id"))) {
                    JsonArray rounds = offer.getAsJsonArray("list");
                    JsonObject last = rounds.get(rounds.size() - 1).getAsJsonObject();
                    String by = State.str(offer, "shop_id");
                    JsonObject applied = new JsonObject();
                    applied.addProperty("shop_type", field(State.find(state.records("stores"), "stores_id", by), "apply_type"));
                    applied.addProperty("nickname", nickname(by));
                    applied.addProperty("avatar", field(State.find(state.records("users"), "shop_id", by), "sq_avatar"));
                    applied.addProperty("per_price", State.str(last, "per_price"));
                    applied.addProperty("number", State.str(last, "number"));
                    offers.add(applied);
                }
            }
            view.add("offer_cargo_info", offers);
        }
        return view;
    }

    private JsonObject billView(JsonObject bill) {
        JsonObject view = bill.deepCopy();
        boolean buy = "buy".equals(State.str(bill, "way_bill_type"));
        String status = State.str(bill, "status");
        view.addProperty("id", State.str(bill, "way_bill_id"));
        view.addProperty("name", State.str(bill, "goods_name"));
        view.addProperty("title", (buy ? "求购 " : "出售 ") + State.str(bill, "goods_name"));
        StringBuilder brief = new StringBuilder(State.str(bill, "specifications") + " / " + State.str(bill, "invoice"));
        for (JsonElement e : bill.getAsJsonArray("other_parameters")) {
            brief.append(" / ").append(State.str(e.getAsJsonObject(), "value"));
        }
        view.addProperty("brief", brief.toString());
        view.addProperty("cover_img", cover(bill));
        view.addProperty("offer", String.valueOf(offersOf(State.str(bill, "way_bill_id")).size()));
        view.addProperty("status_message", "3".equals(status) ? "已结束" : "2".equals(status) ? "进行中"
                : buy ? "等待批发商报价" : "等待用户报货");
        return view;
    }

    private JsonObject topItem(JsonObject bill, String type, String message, String time) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("title", ("buy".equals(State.str(bill, "way_bill_type")) ? "求购 " : "出售 ") + State.str(bill, "goods_name"));
        item.addProperty("cover_img", cover(bill));
        item.addProperty("status_message", message);
        item.addProperty("way_bill_id", State.str(bill, "way_bill_id"));
        item.addProperty("time", time);
        return item;
    }

    private JsonArray views(List<JsonObject> bills, int limit) {
        JsonArray out = new JsonArray();
        for (JsonObject bill : bills) {
            if (out.size() >= limit) {
                break;
            }
            out.add(billView(bill));
        }
        return out;
    }

    // ---- records ------------------------------------------------------------------------------

    private JsonObject newOffer(JsonObject bill, String kind, String by, BigDecimal price, BigDecimal number, String title) {
        JsonArray rounds = new JsonArray();
        rounds.add(round(title, price, number));
        JsonObject offer = new JsonObject();
        List<JsonObject> offers = state.records("way_bill_offers");
        offer.addProperty("offer_cargo_id", String.valueOf(nextId(offers, "offer_cargo_id")));
        offer.addProperty("way_bill_id", State.str(bill, "way_bill_id"));
        offer.addProperty("kind", kind);
        offer.addProperty("shop_id", by);
        offer.addProperty("status", "1");
        offer.addProperty("order_number", "");
        offer.addProperty("order_pay_status", "");
        offer.add("list", rounds);
        offer.addProperty("time", now());
        offers.add(offer);
        bill.addProperty("status", "2");
        return offer;
    }

    private List<JsonObject> openBills() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : newestFirst(state.records("way_bills"), "way_bill_id")) {
            if (!"3".equals(State.str(bill, "status"))) {
                out.add(bill);
            }
        }
        return out;
    }

    /** Adds the record {shop_id: me, key: value} to the records (on), or takes it away. */
    private void setMark(String records, String me, String key, String value, boolean on) {
        List<JsonObject> marks = state.records(records);
        if (on) {
            JsonObject record = new JsonObject();
            record.addProperty("shop_id", me);
            record.addProperty(key, value);
            marks.add(record);
        } else {
            marks.removeIf(r -> me.equals(State.str(r, "shop_id")) && value.equals(State.str(r, key)));
        }
    }

    private boolean likes(String me, String dynamicId) {
        for (JsonObject r : state.records("trading_likes")) {
            if (me.equals(State.str(r, "shop_id")) && dynamicId.equals(State.str(r, "dynamic_id"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject requirePost(Request request) throws Refusal {
        JsonObject post = State.find(state.records("dynamics"), "dynamic_id", request.param("dynamic_id", ""));
        if (post == null) {
            throw Refusal.fail("该动态不存在或已删除");
        }
        return post;
    }

    private JsonObject requireBill(Request request) throws Refusal {
        JsonObject bill = State.find(state.records("way_bills"), "way_bill_id", request.param("way_bill_id", ""));
        if (bill == null) {
            throw Refusal.fail("该货单不存在");
        }
        return bill;
    }

    private JsonObject requireGoods(String goodsId) throws Refusal {
        JsonObject goods = State.find(state.records("trading_goods"), "goods_id", goodsId);
        if (goods == null) {
            throw Refusal.fail("请选择商品");
        }
        return goods;
    }

    /** The user's store when verified (is_had_apply 1); else the screens' "no" dialog. */
    private String verifiedStore(JsonObject user, String message) throws Refusal {
        if (State.num(user, "is_had_apply") != 1 || state.storeOf(user) == null) {
            throw new Refusal(DENIED, message);
        }
        return shopOf(user);
    }

    private static String choice(Request request, JsonObject goods, String param, String options, String message) throws Refusal {
        String value = request.param(param, "");
        if (!contains(goods.getAsJsonArray(options), value)) {
            throw Refusal.fail(message);
        }
        return value;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static int number(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, String idKey) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparingInt((JsonObject r) -> State.num(r, idKey)).reversed());
        return out;
    }

    /** The records after the one whose way_bill_id is cursor (all when it is empty or unknown). */
    private static List<JsonObject> after(List<JsonObject> bills, String cursor) {
        for (int i = 0; i < bills.size(); i++) {
            if (cursor.equals(State.str(bills.get(i), "way_bill_id"))) {
                return bills.subList(i + 1, bills.size());
            }
        }
        return bills;
    }

    private static int nextId(List<JsonObject> records, String idKey) {
        int max = 0;
        for (JsonObject r : records) {
            max = Math.max(max, State.num(r, idKey));
        }
        return max + 1;
    }

    private static JsonObject tab(String name, String value) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("value", value);
        return tab;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray out = new JsonArray();
        values.forEach(out::add);
        return out;
    }
}
