/*
 * Stand-in for the app's backend: what the two trading-area route classes (TradingMoreRoutes,
 * TradingMineRoutes) share over the trading records TradingMoreRoutes describes: the "no" errcode,
 * follows, the offers of a bill, a store's trading name, an offer's price round, the unpaid order
 * of a deal, and the value helpers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

abstract class TradingRouteBase {

    /** errcode the screens answer with a dialog showing errmsg (a check that says no). */
    static final int DENIED = 100;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final State state;

    TradingRouteBase(State state) {
        this.state = state;
    }

    boolean follows(String follower, String shop) {
        for (JsonObject r : state.records("trading_follows")) {
            if (follower.equals(State.str(r, "shop_id")) && shop.equals(State.str(r, "focus_id"))) {
                return true;
            }
        }
        return false;
    }

    List<JsonObject> offersOf(String wayBillId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject offer : state.records("way_bill_offers")) {
            if (wayBillId.equals(State.str(offer, "way_bill_id"))) {
                out.add(offer);
            }
        }
        return out;
    }

    /** A store's name in the trading area: its owner's trading nickname, else the store name. */
    String nickname(String shop) {
        String nick = field(State.find(state.records("users"), "shop_id", shop), "sq_nickname");
        return nick.isEmpty() ? field(State.find(state.records("stores"), "stores_id", shop), "stores_name") : nick;
    }

    /** The request's store; a user without one is refused. */
    String requireStore(Request request) throws Refusal {
        String shop = shopOf(state.requireUser(request));
        if (shop.isEmpty()) {
            throw Refusal.fail("请先完成店铺认证");
        }
        return shop;
    }

    /** The bill's first main image, or "". */
    static String cover(JsonObject bill) {
        JsonArray images = bill.getAsJsonArray("main_img");
        return images != null && images.size() > 0 ? images.get(0).getAsString() : "";
    }

    /** One price round of an offer (its "list"). */
    static JsonObject round(String title, BigDecimal price, BigDecimal number) {
        JsonObject round = new JsonObject();
        round.addProperty("title", title);
        round.addProperty("number", number.toPlainString());
        round.addProperty("per_price", price.toPlainString());
        round.addProperty("total", price.multiply(number).setScale(2, RoundingMode.HALF_UP).toPlainString());
        round.addProperty("time", now());
        return round;
    }

    /**
     * The unpaid order of a buy on the bill, for the buying store, kept first among the mall's
     * orders in their shape (OrderRoutes: mall/order_info shows it, its totals come from the line).
     */
    JsonObject newOrder(JsonObject buyer, JsonObject bill, String price, int number, String remark) {
        JsonObject line = new JsonObject();
        line.addProperty("product_id", State.str(bill, "goods_id"));
        line.addProperty("product_name", State.str(bill, "goods_name"));
        line.addProperty("cover_img", cover(bill));
        line.addProperty("specifications", State.str(bill, "specifications"));
        line.addProperty("unit", State.str(bill, "unit"));
        line.addProperty("original_price", price);
        line.addProperty("discount_price", price);
        line.addProperty("car_number", number);
        JsonArray lines = new JsonArray();
        lines.add(line);
        List<JsonObject> orders = state.records("orders");
        JsonObject order = new JsonObject();
        order.addProperty("order_number", "SQ" + System.currentTimeMillis() + orders.size());
        order.addProperty("shop_id", shopOf(buyer));
        order.addProperty("order_time", now());
        order.addProperty("status", "1");
        order.addProperty("pay_type", "1");
        order.addProperty("pay_status", "1");
        order.addProperty("pay_image", "");
        order.addProperty("pay_remark", "");
        // Mall orders are order_type "1"; an order made in the trading area is "2" (its detail links the way-bill).
        order.addProperty("order_type", "2");
        order.addProperty("remark", remark);
        order.addProperty("is_show_after_sale", "0");
        order.addProperty("pay_deadline", System.currentTimeMillis() / 1000 + 30 * 60);
        order.add("product_list", lines);
        orders.add(0, order);
        return order;
    }

    /** The offer carries the order (unpaid); the answer is {order_list: [order_number]}. */
    static JsonObject dealt(JsonObject offer, JsonObject order) {
        offer.addProperty("order_number", State.str(order, "order_number"));
        offer.addProperty("order_pay_status", "1");
        JsonArray list = new JsonArray();
        list.add(State.str(order, "order_number"));
        JsonObject data = new JsonObject();
        data.add("order_list", list);
        return data;
    }

    /** The field as a string; "" also when the record is missing. */
    static String field(JsonObject record, String key) {
        return record == null ? "" : State.str(record, key);
    }

    static String shopOf(JsonObject user) {
        return user == null ? "" : State.str(user, "shop_id");
    }

    static BigDecimal positive(String value, String message) throws Refusal {
        BigDecimal d = decimal(value);
        if (d.signum() <= 0) {
            throw Refusal.fail(message);
        }
        return d.stripTrailingZeros();
    }

    static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
