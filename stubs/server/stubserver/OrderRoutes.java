/*
 * Stand-in for the app's backend: the cart, confirm order, orders, pay and after-sale routes. One method per route, registered in
 * register(); records are kept in State (state.records(key) for this area's own data).
 *
 * Records (data.json): "cart_lines" (shop_car_id, shop_id, product_id, car_number, and the product's name and cover as
 * joined, kept for a product that later leaves the catalogue), "orders" (order_number, shop_id, status 1 awaiting payment
 * / 2 awaiting shipment / 3 shipped / 4 completed / 5 cancelled, pay_type 1 online / 2 offline transfer, pay_status 1
 * unpaid / 2 voucher awaiting confirmation / 3 voucher refused, product_list with the prices at ordering time),
 * "returns" (after-sale requests: status 1 awaiting review / 2 awaiting the return parcel / 3 returning / 4 refunded /
 * 5 cancelled), "collects" (mobile, product_id), "pay_settings" (one record: the company's bank account and the
 * WeChat Pay merchant). A product can be bought
 * while it is in "goods" with stock left. Totals are always computed from the prices of the lines. No route marks an
 * order paid: the Alipay and WeChat routes only return what the SDK call needs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderRoutes {

    /** Seconds an unpaid order waits for payment. */
    private static final long PAY_SECONDS = 30 * 60;

    private final State state;
    private int counter;

    public OrderRoutes(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("mall/shopping_car_list", this::cartList);
        server.route("mall/join_shopping_car", this::joinCart);
        server.route("mall/update_shopping_car", this::updateCart);
        server.route("mall/rid_shopping_car", this::ridCart);
        server.route("mall/add_collect", this::addCollect);
        server.route("mall/cancel_collect", this::cancelCollect);
        server.route("mall/settle_order", this::settleOrder);
        server.route("mall/submit_order", this::submitOrder);
        server.route("mall/order_list_v2", this::orderPageList);
        server.route("mall/order_list", this::orderList);
        server.route("mall/order_info", this::orderInfo);
        server.route("mall/cancel_order", this::cancelOrder);
        server.route("mall/confirm_goods", this::confirmGoods);
        server.route("mall/buy_again_check_info", this::buyAgainCheck);
        server.route("mall/buy_again", this::buyAgain);
        server.route("mall/update_order_remark", this::updateRemark);
        server.route("mall/order_logistics_info", this::orderLogistics);
        server.route("user/sys_pay_info", this::companyPayInfo);
        server.route("mall/order_pay_image", this::orderPayImage);
        server.route("mall/alipay_order_pay", this::alipayOrderPay);
        server.route("mall/app_wx_order_pay", this::wxOrderPay);
        server.route("mall/return_apply", this::returnApply);
        server.route("mall/return_apply_list", this::returnApplyList);
        server.route("mall/return_apply_info", this::returnApplyInfo);
        server.route("mall/cancel_return_apply", this::cancelReturnApply);
        server.route("mall/return_submit_logistics", this::returnSubmitLogistics);
        server.route("mall/return_order_logistics_info", this::returnLogistics);
    }

    // ---- cart --------------------------------------------------------------------------------

    /**
     * mall/shopping_car_list: the store's lines. Lines whose product can be bought are grouped by merchant
     * (valid_listPojo, all selected); the others are listed in not_valid_listPojo.
     */
    Object cartList(Request request) throws Refusal {
        String shopId = shopId(request);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        for (JsonObject line : state.records("cart_lines")) {
            if (!shopId.equals(State.str(line, "shop_id"))) {
                continue;
            }
            JsonObject goods = buyable(State.str(line, "product_id"));
            if (goods == null) {
                JsonObject item = new JsonObject();
                item.addProperty("shop_car_id", State.str(line, "shop_car_id"));
                item.addProperty("product_name", State.str(line, "product_name"));
                item.addProperty("cover_img", State.str(line, "cover_img"));
                invalid.add(item);
                continue;
            }
            String companyId = State.str(goods, "company_id");
            JsonObject group = groups.get(companyId);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("company_id", companyId);
                group.addProperty("company_name", merchantName(companyId));
                group.addProperty("isSelectShop", true);
                group.add("product_list", new JsonArray());
                groups.put(companyId, group);
            }
            JsonObject item = goodsLine(goods, State.num(line, "car_number"));
            item.addProperty("shop_car_id", State.str(line, "shop_car_id"));
            item.addProperty("isSelectGood", true);
            group.getAsJsonArray("product_list").add(item);
        }
        JsonObject data = new JsonObject();
        JsonArray valid = new JsonArray();
        groups.values().forEach(valid::add);
        data.add("valid_listPojo", valid);
        data.add("not_valid_listPojo", invalid);
        return data;
    }

    /** mall/join_shopping_car: adds car_number (default 1) of a product; an existing line grows. */
    Object joinCart(Request request) throws Refusal {
        String shopId = shopId(request);
        String productId = request.param("product_id", "");
        JsonObject goods = buyable(productId);
        if (goods == null) {
            throw Refusal.fail("商品已失效");
        }
        int number = parseCount(request.first("car_number", "buy_number"), 1);
        addToCart(shopId, goods, number);
        return "";
    }

    /** mall/update_shopping_car: sets the quantity of one line; below 1 or above the stock is refused. */
    Object updateCart(Request request) throws Refusal {
        JsonObject line = cartLine(shopId(request), request.param("shop_car_id", ""));
        int number = parseCount(request.param("car_number"), 0);
        if (number < 1) {
            throw Refusal.fail("商品数量不能小于1");
        }
        JsonObject goods = buyable(State.str(line, "product_id"));
        if (goods == null) {
            throw Refusal.fail("商品已失效");
        }
        if (number > State.num(goods, "stock")) {
            throw Refusal.fail("库存不足");
        }
        line.addProperty("car_number", String.valueOf(number));
        return "";
    }

    /** mall/rid_shopping_car: removes the lines shop_car_id names, joined by "-". */
    Object ridCart(Request request) throws Refusal {
        String shopId = shopId(request);
        List<String> ids = Arrays.asList(request.param("shop_car_id", "").split("-"));
        boolean removed = state.records("cart_lines").removeIf(line ->
                shopId.equals(State.str(line, "shop_id")) && ids.contains(State.str(line, "shop_car_id")));
        if (!removed) {
            throw Refusal.fail("购物车中没有这些商品");
        }
        return "";
    }

    /** mall/add_collect: keeps the product among the user's collection (once). */
    Object addCollect(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String productId = request.param("product_id", "");
        if (State.find(state.records("goods"), "product_id", productId) == null) {
            throw Refusal.fail("商品不存在");
        }
        String mobile = State.str(user, "mobile");
        for (JsonObject c : state.records("collects")) {
            if (mobile.equals(State.str(c, "mobile")) && productId.equals(State.str(c, "product_id"))) {
                return "";
            }
        }
        JsonObject collect = new JsonObject();
        collect.addProperty("mobile", mobile);
        collect.addProperty("product_id", productId);
        state.records("collects").add(collect);
        return "";
    }

    /** mall/cancel_collect: drops the product from the user's collection; one not collected is refused. */
    Object cancelCollect(Request request) throws Refusal {
        String mobile = State.str(state.requireUser(request), "mobile");
        String productId = request.param("product_id", "");
        if (!state.records("collects").removeIf(c ->
                mobile.equals(State.str(c, "mobile")) && productId.equals(State.str(c, "product_id")))) {
            throw Refusal.fail("该商品未收藏");
        }
        return "";
    }

    // ---- confirm order -----------------------------------------------------------------------

    /** mall/settle_order: the goods of product_info (JSON [{product_id, buy_number}]) priced, with the totals. */
    Object settleOrder(Request request) throws Refusal {
        String shopId = shopId(request);
        JsonArray lines = priceLines(request.param("product_info", ""));
        JsonObject data = totals(lines);
        data.add("product_list", lines);
        addShopInfo(data, State.find(state.records("stores"), "stores_id", shopId));
        return data;
    }

    /**
     * mall/submit_order: an order of the goods of product_info, priced now, awaiting payment. With from=1 the
     * ordered products leave the cart.
     */
    Object submitOrder(Request request) throws Refusal {
        String shopId = shopId(request);
        JsonArray lines = priceLines(request.param("product_info", ""));
        JsonObject order = new JsonObject();
        order.addProperty("order_number", "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++counter));
        order.addProperty("shop_id", shopId);
        order.addProperty("order_time", now());
        order.addProperty("status", "1");
        order.addProperty("pay_type", "1");
        order.addProperty("pay_status", "1");
        order.addProperty("pay_image", "");
        order.addProperty("pay_remark", "");
        order.addProperty("order_type", request.param("order_type", "1"));
        order.addProperty("remark", request.param("remark", ""));
        order.addProperty("is_show_after_sale", "0");
        order.addProperty("pay_deadline", System.currentTimeMillis() / 1000 + PAY_SECONDS);
        order.add("product_list", lines);
        state.records("orders").add(0, order);
        if ("1".equals(request.param("from"))) {
            List<String> ordered = new ArrayList<>();
            for (JsonElement line : lines) {
                ordered.add(State.str(line.getAsJsonObject(), "product_id"));
            }
            state.records("cart_lines").removeIf(line ->
                    shopId.equals(State.str(line, "shop_id")) && ordered.contains(State.str(line, "product_id")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_number", State.str(order, "order_number"));
        data.addProperty("actual_pay", State.str(totals(lines), "actual_pay_total"));
        return data;
    }

    // ---- orders ------------------------------------------------------------------------------

    /** mall/order_list_v2: one page ({"list": [...]}) of the store's orders; status 1 = all, n = order status n-1. */
    Object orderPageList(Request request) throws Refusal {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        request.pageOf(ordersOf(request)).forEach(o -> list.add(listItem(o)));
        data.add("list", list);
        return data;
    }

    /** mall/order_list: the same orders, all of them, as a list. */
    Object orderList(Request request) throws Refusal {
        JsonArray list = new JsonArray();
        ordersOf(request).forEach(o -> list.add(listItem(o)));
        return list;
    }

    /** mall/order_info: the order with its goods, totals, store and the seconds left to pay (over_time). */
    Object orderInfo(Request request) throws Refusal {
        JsonObject order = order(request);
        JsonObject data = order.deepCopy();
        data.remove("shop_id");
        data.remove("pay_deadline");
        data.remove("traces");
        for (Map.Entry<String, JsonElement> e : totals(order.getAsJsonArray("product_list")).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        data.addProperty("company_id", companyOf(order));
        data.addProperty("company_name", merchantName(String.valueOf(companyOf(order))));
        addShopInfo(data, State.find(state.records("stores"), "stores_id", State.str(order, "shop_id")));
        long left = 0;
        if ("1".equals(State.str(order, "status")) && order.has("pay_deadline")) {
            left = Math.max(0, order.get("pay_deadline").getAsLong() - System.currentTimeMillis() / 1000);
        }
        data.addProperty("over_time", String.valueOf(left));
        return data;
    }

    /** mall/cancel_order: an order awaiting payment becomes cancelled. */
    Object cancelOrder(Request request) throws Refusal {
        JsonObject order = order(request);
        requireStatus(order, "1", "当前订单不能取消");
        order.addProperty("status", "5");
        return "";
    }

    /** mall/confirm_goods: a shipped order becomes completed, and after-sale opens for it. */
    Object confirmGoods(Request request) throws Refusal {
        JsonObject order = order(request);
        requireStatus(order, "3", "当前订单不能确认收货");
        order.addProperty("status", "4");
        order.addProperty("is_show_after_sale", "1");
        return "";
    }

    /**
     * mall/buy_again_check_info: flag 0 = every product can be bought, 1 = some cannot, 2 = none can; list groups
     * the products that cannot.
     */
    Object buyAgainCheck(Request request) throws Refusal {
        JsonObject order = order(request);
        JsonArray unavailable = new JsonArray();
        int lines = 0;
        for (JsonElement e : order.getAsJsonArray("product_list")) {
            lines++;
            JsonObject line = e.getAsJsonObject();
            if (buyable(State.str(line, "product_id")) == null) {
                unavailable.add(line.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", unavailable.size() == 0 ? "0" : unavailable.size() < lines ? "1" : "2");
        JsonArray groups = new JsonArray();
        if (unavailable.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("title", "已下架或无库存");
            group.add("list", unavailable);
            groups.add(group);
        }
        data.add("list", groups);
        return data;
    }

    /** mall/buy_again: the order's products that can still be bought go into the cart, same quantities. */
    Object buyAgain(Request request) throws Refusal {
        JsonObject order = order(request);
        String shopId = State.str(order, "shop_id");
        int added = 0;
        for (JsonElement e : order.getAsJsonArray("product_list")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = buyable(State.str(line, "product_id"));
            if (goods != null) {
                addToCart(shopId, goods, State.num(line, "car_number"));
                added++;
            }
        }
        if (added == 0) {
            throw Refusal.fail("本订单商品均已失效");
        }
        return "";
    }

    /** mall/update_order_remark: the remark of an order awaiting payment. */
    Object updateRemark(Request request) throws Refusal {
        JsonObject order = order(request);
        requireStatus(order, "1", "当前订单不能修改备注");
        order.addProperty("remark", request.param("order_remark", ""));
        return "";
    }

    /** mall/order_logistics_info: the parcel of a shipped order and its traces. */
    Object orderLogistics(Request request) throws Refusal {
        JsonObject order = order(request);
        if (State.str(order, "logistics_number").isEmpty()) {
            throw Refusal.fail("暂无物流信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("logistics_name", State.str(order, "logistics_name"));
        data.addProperty("logistics_number", State.str(order, "logistics_number"));
        data.add("list", order.has("traces") ? order.get("traces").deepCopy() : new JsonArray());
        return data;
    }

    // ---- pay ---------------------------------------------------------------------------------

    /** user/sys_pay_info: the company's account for an offline transfer. */
    Object companyPayInfo(Request request) throws Refusal {
        state.requireUser(request);
        JsonObject settings = paySettings();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"pay_name", "pay_bank", "pay_account", "pay_site"}) {
            data.addProperty(key, State.str(settings, key));
        }
        return data;
    }

    /** mall/order_pay_image: the transfer voucher of an unpaid order; the order then waits for the confirmation. */
    Object orderPayImage(Request request) throws Refusal {
        JsonObject order = order(request);
        requireStatus(order, "1", "当前订单不能上传凭证");
        String image = request.param("pay_image", "");
        if (image.isEmpty()) {
            throw Refusal.fail("请上传支付凭证");
        }
        order.addProperty("pay_type", "2");
        order.addProperty("pay_status", "2");
        order.addProperty("pay_image", image);
        order.addProperty("pay_remark", "");
        return "";
    }

    /** mall/alipay_order_pay: the order string the Alipay SDK is given (the order is not paid here). */
    Object alipayOrderPay(Request request) throws Refusal {
        JsonObject order = order(request);
        requireStatus(order, "1", "当前订单不能支付");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", State.str(order, "order_number"));
        biz.addProperty("total_amount", State.str(totals(order.getAsJsonArray("product_list")), "actual_pay_total"));
        biz.addProperty("subject", request.param("describe", "APP订单支付"));
        // The Alipay app-pay order string also carries app_id, timestamp, version, sign_type and
        // an RSA signature, with URL-encoded values. This one has only method, charset and
        // biz_content, which is not encoded, and it carries no signature.
        return "method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz;
    }

    /** mall/app_wx_order_pay: the fields of a WeChat PayReq for the order (the order is not paid here). */
    Object wxOrderPay(Request request) throws Refusal {
        JsonObject order = order(request);
        requireStatus(order, "1", "当前订单不能支付");
        JsonObject settings = paySettings();
        JsonObject data = new JsonObject();
        data.addProperty("appid", State.str(settings, "wx_appid"));
        data.addProperty("partnerid", State.str(settings, "wx_partnerid"));
        // WeChat Pay issues the prepayid from its unified order call. Here it is "wx" plus the
        // first 24 hex digits of the MD5 of the order number, so one order always gets the same
        // prepayid.
        data.addProperty("prepayid", "wx" + md5(State.str(order, "order_number")).substring(0, 24));
        data.addProperty("noncestr", md5(State.str(order, "order_number") + System.nanoTime()).substring(0, 16));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's MD5 sign for an app PayReq is taken over these fields in the same sorted
        // order, with "&key=" and the merchant's API key appended before hashing. This stub
        // appends no key, so only the field string and the uppercasing match.
        data.addProperty("sign", md5("appid=" + State.str(data, "appid") + "&noncestr=" + State.str(data, "noncestr")
                + "&package=Sign=WXPay&partnerid=" + State.str(data, "partnerid") + "&prepayid="
                + State.str(data, "prepayid") + "&timestamp=" + State.str(data, "timestamp")).toUpperCase());
        return data;
    }

    // ---- after-sale --------------------------------------------------------------------------

    /** mall/return_apply: an after-sale request for a completed order, awaiting review. */
    Object returnApply(Request request) throws Refusal {
        JsonObject order = order(request);
        if (!"4".equals(State.str(order, "status")) || !"1".equals(State.str(order, "is_show_after_sale"))) {
            throw Refusal.fail("当前订单不能申请售后");
        }
        String reason = request.param("reason", "");
        if (reason.isEmpty()) {
            throw Refusal.fail("请选择售后原因");
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("return_number", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++counter));
        ret.addProperty("order_number", State.str(order, "order_number"));
        ret.addProperty("shop_id", State.str(order, "shop_id"));
        ret.addProperty("status", "1");
        ret.addProperty("reason", reason);
        ret.addProperty("remark", request.param("remark", ""));
        ret.addProperty("apply_time", now());
        ret.add("product_list", order.getAsJsonArray("product_list").deepCopy());
        state.records("returns").add(0, ret);
        order.addProperty("is_show_after_sale", "0");
        return "";
    }

    /** mall/return_apply_list: the store's requests; type 1 = all, 2 = in progress (1-3), 3 = closed (4, 5). */
    Object returnApplyList(Request request) throws Refusal {
        String shopId = shopId(request);
        String type = request.param("type", "1");
        JsonArray list = new JsonArray();
        for (JsonObject ret : state.records("returns")) {
            int status = State.num(ret, "status");
            boolean wanted = "2".equals(type) ? status <= 3 : !"3".equals(type) || status >= 4;
            if (shopId.equals(State.str(ret, "shop_id")) && wanted) {
                list.add(returnView(ret));
            }
        }
        return list;
    }

    /** mall/return_apply_info: one request. */
    Object returnApplyInfo(Request request) throws Refusal {
        return returnView(returnOf(request));
    }

    /** mall/cancel_return_apply: a request not yet returning is cancelled; its order may apply again. */
    Object cancelReturnApply(Request request) throws Refusal {
        JsonObject ret = returnOf(request);
        String status = State.str(ret, "status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw Refusal.fail("当前售后不能撤销");
        }
        ret.addProperty("status", "5");
        JsonObject order = State.find(state.records("orders"), "order_number", State.str(ret, "order_number"));
        if (order != null) {
            order.addProperty("is_show_after_sale", "1");
        }
        return "";
    }

    /** mall/return_submit_logistics: the parcel sent back for an approved request; it is then returning. */
    Object returnSubmitLogistics(Request request) throws Refusal {
        JsonObject ret = returnOf(request);
        if (!"2".equals(State.str(ret, "status"))) {
            throw Refusal.fail("当前售后不需要填写物流");
        }
        String name = request.param("logistics_name", "");
        String number = request.param("logistics_number", "");
        if (name.isEmpty() || number.isEmpty()) {
            throw Refusal.fail("请填写物流公司和单号");
        }
        ret.addProperty("logistics_name", name);
        ret.addProperty("logistics_number", number);
        ret.addProperty("logistics_remark", request.param("remark", ""));
        ret.addProperty("status", "3");
        JsonArray traces = new JsonArray();
        JsonObject trace = new JsonObject();
        trace.addProperty("time", now());
        trace.addProperty("context", "买家已寄出，" + name + " " + number);
        traces.add(trace);
        ret.add("traces", traces);
        return "";
    }

    /** mall/return_order_logistics_info: the parcel sent back for a request. */
    Object returnLogistics(Request request) throws Refusal {
        JsonObject ret = returnOf(request);
        if (State.str(ret, "logistics_number").isEmpty()) {
            throw Refusal.fail("暂无物流信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("logistics_name", State.str(ret, "logistics_name"));
        data.addProperty("logistics_number", State.str(ret, "logistics_number"));
        data.add("list", ret.has("traces") ? ret.get("traces").deepCopy() : new JsonArray());
        return data;
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The shop_id of the request's user; a user without a store cannot shop. */
    private String shopId(Request request) throws Refusal {
        String shopId = State.str(state.requireUser(request), "shop_id");
        if (shopId.isEmpty()) {
            throw Refusal.fail("请先完成门店认证");
        }
        return shopId;
    }

    /** The one "pay_settings" record: the company's account and the WeChat Pay merchant. */
    private JsonObject paySettings() throws Refusal {
        List<JsonObject> settings = state.records("pay_settings");
        if (settings.isEmpty()) {
            throw Refusal.fail("暂无收款信息");
        }
        return settings.get(0);
    }

    /** The product when it is in the catalogue with stock left, else null. */
    private JsonObject buyable(String productId) {
        JsonObject goods = State.find(state.records("goods"), "product_id", productId);
        return goods != null && State.num(goods, "stock") > 0 ? goods : null;
    }

    private String merchantName(String companyId) {
        JsonObject merchant = State.find(state.records("merchants"), "company_id", companyId);
        return merchant == null ? "" : State.str(merchant, "short_name");
    }

    private static int parseCount(String value, int def) {
        try {
            return value == null || value.trim().isEmpty() ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private JsonObject cartLine(String shopId, String shopCarId) throws Refusal {
        for (JsonObject line : state.records("cart_lines")) {
            if (shopId.equals(State.str(line, "shop_id")) && shopCarId.equals(State.str(line, "shop_car_id"))) {
                return line;
            }
        }
        throw Refusal.fail("购物车中没有该商品");
    }

    private void addToCart(String shopId, JsonObject goods, int number) throws Refusal {
        if (number < 1) {
            throw Refusal.fail("商品数量不能小于1");
        }
        String productId = State.str(goods, "product_id");
        for (JsonObject line : state.records("cart_lines")) {
            if (shopId.equals(State.str(line, "shop_id")) && productId.equals(State.str(line, "product_id"))) {
                line.addProperty("car_number", String.valueOf(State.num(line, "car_number") + number));
                return;
            }
        }
        int max = 0;
        for (JsonObject line : state.records("cart_lines")) {
            max = Math.max(max, State.num(line, "shop_car_id"));
        }
        JsonObject line = new JsonObject();
        line.addProperty("shop_car_id", String.valueOf(max + 1));
        line.addProperty("shop_id", shopId);
        line.addProperty("product_id", productId);
        line.addProperty("car_number", String.valueOf(number));
        line.addProperty("product_name", State.str(goods, "product_name"));
        line.addProperty("cover_img", State.str(goods, "cover_img"));
        state.records("cart_lines").add(line);
    }

    /** A product as GoodsModel reads it, with car_number items. */
    private static JsonObject goodsLine(JsonObject goods, int number) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"product_id", "company_id", "product_name", "cover_img", "specifications", "unit",
                "stock", "original_price", "discount_price"}) {
            item.addProperty(key, State.str(goods, key));
        }
        item.addProperty("car_number", String.valueOf(number));
        return item;
    }

    /** The lines of a product_info JSON, each priced from the catalogue; any line that cannot be bought refuses all. */
    private JsonArray priceLines(String productInfo) throws Refusal {
        JsonArray wanted;
        try {
            wanted = JsonParser.parseString(productInfo).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Refusal.fail("请选择商品");
        }
        if (wanted.size() == 0) {
            throw Refusal.fail("请选择商品");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : wanted) {
            JsonObject info = e.getAsJsonObject();
            JsonObject goods = buyable(State.str(info, "product_id"));
            if (goods == null) {
                throw Refusal.fail("商品已失效");
            }
            int number = parseCount(State.str(info, "buy_number"), 0);
            if (number < 1) {
                throw Refusal.fail("商品数量不能小于1");
            }
            if (number > State.num(goods, "stock")) {
                throw Refusal.fail(State.str(goods, "product_name") + "库存不足");
            }
            lines.add(goodsLine(goods, number));
        }
        return lines;
    }

    /** The totals OrderDetailInfo / ConfirmOrderModel read, from the lines' prices and quantities. */
    private static JsonObject totals(JsonArray lines) {
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal end = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal n = BigDecimal.valueOf(State.num(line, "car_number"));
            original = original.add(new BigDecimal(State.str(line, "original_price")).multiply(n));
            end = end.add(new BigDecimal(State.str(line, "discount_price")).multiply(n));
            count += State.num(line, "car_number");
        }
        BigDecimal reduce = original.subtract(end);
        JsonObject t = new JsonObject();
        t.addProperty("product_num_total", count);
        t.addProperty("original_price_total", money(original));
        t.addProperty("product_reduce_name", reduce.signum() > 0 ? "商品折扣优惠" : "");
        t.addProperty("product_reduce_total", money(reduce));
        for (String zero : new String[]{"activity_reduce_total", "zone_reduce_total", "company_reduce_total",
                "shop_reduce_total", "sys_reduce_total", "distribution_cost", "balance_total"}) {
            t.addProperty(zero, "0.00");
        }
        for (String none : new String[]{"zone_reduce_name", "company_reduce_name", "sys_reduce_name"}) {
            t.addProperty(none, "");
        }
        t.addProperty("end_price_total", money(end));
        t.addProperty("actual_pay_total", money(end));
        return t;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void addShopInfo(JsonObject data, JsonObject store) {
        if (store == null) {
            return;
        }
        data.addProperty("shop_name", State.str(store, "stores_name"));
        data.addProperty("shop_person_name", State.str(store, "purchase_name"));
        data.addProperty("shop_purchase_phone", State.str(store, "purchase_phone"));
        data.addProperty("shop_location", State.str(store, "province") + State.str(store, "city")
                + State.str(store, "district") + State.str(store, "location"));
    }

    private static int companyOf(JsonObject order) {
        JsonArray lines = order.getAsJsonArray("product_list");
        return lines.size() == 0 ? 0 : State.num(lines.get(0).getAsJsonObject(), "company_id");
    }

    private List<JsonObject> ordersOf(Request request) throws Refusal {
        String shopId = shopId(request);
        int status = parseCount(request.param("status"), 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : state.records("orders")) {
            if (shopId.equals(State.str(order, "shop_id")) && (status <= 1 || State.num(order, "status") == status - 1)) {
                out.add(order);
            }
        }
        return out;
    }

    /** An order as OrderListInfo reads it. */
    private JsonObject listItem(JsonObject order) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"order_number", "pay_status", "pay_remark", "pay_type", "pay_image", "order_type",
                "is_show_after_sale"}) {
            item.addProperty(key, State.str(order, key));
        }
        item.addProperty("status", State.num(order, "status"));
        item.addProperty("company_id", companyOf(order));
        item.addProperty("company_name", merchantName(String.valueOf(companyOf(order))));
        JsonObject totals = totals(order.getAsJsonArray("product_list"));
        item.add("product_num_total", totals.get("product_num_total"));
        item.add("end_price_total", totals.get("end_price_total"));
        JsonArray products = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("product_list")) {
            JsonObject product = new JsonObject();
            product.addProperty("cover_img", State.str(e.getAsJsonObject(), "cover_img"));
            product.addProperty("buy_number", State.num(e.getAsJsonObject(), "car_number"));
            products.add(product);
        }
        item.add("product_list", products);
        item.add("electronic_invoice_list", order.has("electronic_invoice_list")
                ? order.get("electronic_invoice_list").deepCopy() : new JsonArray());
        return item;
    }

    /** The order named by order_number, when it is the request's store's. */
    private JsonObject order(Request request) throws Refusal {
        String shopId = shopId(request);
        JsonObject order = State.find(state.records("orders"), "order_number", request.param("order_number", ""));
        if (order == null || !shopId.equals(State.str(order, "shop_id"))) {
            throw Refusal.fail("订单不存在");
        }
        return order;
    }

    private static void requireStatus(JsonObject order, String status, String refusal) throws Refusal {
        if (!status.equals(State.str(order, "status"))) {
            throw Refusal.fail(refusal);
        }
    }

    private JsonObject returnOf(Request request) throws Refusal {
        String shopId = shopId(request);
        JsonObject ret = State.find(state.records("returns"), "return_number", request.param("return_number", ""));
        if (ret == null || !shopId.equals(State.str(ret, "shop_id"))) {
            throw Refusal.fail("售后单不存在");
        }
        return ret;
    }

    /** A request as AfterSaleListInfo / AfterSaleDetailInfo read it, with its refund computed from the goods. */
    private static JsonObject returnView(JsonObject ret) {
        JsonObject view = ret.deepCopy();
        view.remove("shop_id");
        view.remove("traces");
        view.addProperty("refund_amount", State.str(totals(ret.getAsJsonArray("product_list")), "actual_pay_total"));
        return view;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
