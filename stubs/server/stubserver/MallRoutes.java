/*
 * Stand-in for the app's backend: the mall routes (mall/ad_list_v2). One method per route;
 * StubServer registers them in its route table.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class MallRoutes {

    private final State state;

    public MallRoutes(State state) {
        this.state = state;
    }

    /**
     * mall/ad_list_v2: the ads at position "locate_id". With "company_id" the ads of that
     * merchant, without it the platform's own ads (no company_id). Data is a list.
     */
    public Object adListV2(Request request) throws Refusal {
        String locateId = request.param("locate_id", "");
        if (locateId.isEmpty()) {
            throw Refusal.fail("缺少广告位");
        }
        String companyId = request.param("company_id", "");
        JsonArray out = new JsonArray();
        for (JsonObject ad : state.ads) {
            if (locateId.equals(State.str(ad, "locate_id"))
                    && companyId.equals(State.str(ad, "company_id"))) {
                out.add(ad.deepCopy());
            }
        }
        return out;
    }
}
