/*
 * Stand-in for the app's backend: the trading-area (business_circle) routes
 * (business_circle/friends_circle/dynamic/read_status). One method per route; StubServer
 * registers them in its route table.
 */
package stubserver;

import com.google.gson.JsonObject;

public class TradingRoutes {

    private final State state;

    public TradingRoutes(State state) {
        this.state = state;
    }

    /**
     * business_circle/friends_circle/dynamic/read_status: {"read_status": "1"} when another shop
     * has a shown dynamic (dynamic_status 3) newer than the last one the user has read (the
     * user's server-side dynamic_read_id), else "0".
     */
    public Object dynamicReadStatus(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String ownShop = State.str(user, "shop_id");
        int readUpTo = State.num(user, "dynamic_read_id");
        boolean unread = false;
        for (JsonObject dynamic : state.dynamics) {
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
}
