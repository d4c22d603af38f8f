/*
 * Stand-in for the app's backend: the ads, home, goods, search, merchants and categories routes. One method per route, registered in
 * register(); records are kept in State (state.records(key) for this area's own data).
 *
 * Records: state.records("categories") (three levels: id, name, image, child_list), state.records("goods") (a goods names
 * its merchant company_id, its third-level category sys_cate_id, its zones zone_ids and its quick-sort
 * tags fast_sort_ids), state.records("merchants"); "zones" {zone_id, name, type, company_id ("" = the
 * platform's)}, "fast_sorts" {id, name}, "search_records" {mobile, content} (every goods search of
 * a user, oldest first). A goods card is GoodsResponseModel: {product_info, company_info}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeRoutes {

    /** How many words the history and the hot list show. */
    private static final int WORDS = 10;

    private final State state;

    public HomeRoutes(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("mall/ad_list_v2", this::adListV2);
        server.route("mall/sys_index_zone_product_list", this::homeZones);
        server.route("mall/system_good_product_list", this::recommendGoods);
        server.route("mall/read_status", this::readStatus);
        server.route("mall/system_type_list", this::categories);
        server.route("mall/system_type_product_list", this::categoryGoodsWithTags);
        server.route("mall/system_type_product_list_app", this::categoryGoods);
        server.route("mall/system_zone_product_list_app", this::platformZoneGoods);
        server.route("mall/company_zone_product_list", this::merchantZoneGoods);
        server.route("mall/product_info", this::goodsInfo);
        server.route("mall/company_info", this::merchantInfo);
        server.route("mall/company_list", this::merchants);
        server.route("mall/company_type_list", this::merchantCategories);
        server.route("mall/company_type_product_list", this::merchantCategoryGoods);
        server.route("mall/sys_product_list_by_search", this::searchGoods);
        server.route("mall/shop_search_list", this::searchHistory);
        server.route("mall/hot_title_list", this::hotWords);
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
        for (JsonObject ad : state.records("ads")) {
            if (locateId.equals(State.str(ad, "locate_id"))
                    && companyId.equals(State.str(ad, "company_id"))) {
                out.add(ad.deepCopy());
            }
        }
        return out;
    }

    /** mall/sys_index_zone_product_list: the platform's zones (zone_id, name, type). */
    public Object homeZones(Request request) {
        JsonArray out = new JsonArray();
        for (JsonObject zone : state.records("zones")) {
            if (State.str(zone, "company_id").isEmpty()) {
                out.add(zone.deepCopy());
            }
        }
        return out;
    }

    /** mall/system_good_product_list: 好货推荐, the best-selling goods first, one page. */
    public Object recommendGoods(Request request) {
        List<JsonObject> goods = new ArrayList<>(state.records("goods"));
        goods.sort(Comparator.comparingInt((JsonObject g) -> -State.num(g, "sold_number")));
        return cards(request.pageOf(goods));
    }

    /** mall/read_status: "1" and the count when the user has unread messages, else "0". */
    public Object readStatus(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        int unread = 0;
        for (JsonObject m : state.records("messages")) {
            if (State.str(m, "mobile").equals(State.str(user, "mobile")) && !"1".equals(State.str(m, "is_read"))) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("read_status", unread > 0 ? "1" : "0");
        data.addProperty("read_count", String.valueOf(unread));
        return data;
    }

    /** mall/system_type_list: the platform's categories, three levels. */
    public Object categories(Request request) {
        JsonArray out = new JsonArray();
        for (JsonObject category : state.records("categories")) {
            out.add(category.deepCopy());
        }
        return out;
    }

    /**
     * mall/system_type_product_list: the goods of category "product_type_id" (any level) whose name
     * holds "search" and that carry every quick-sort tag of "fast_sort_ids" ("-" joined), one page
     * under "list"; "fast_sort_list" is the tags the category's goods carry (chosen ones marked).
     */
    public Object categoryGoodsWithTags(Request request) throws Refusal {
        List<JsonObject> inCategory = goodsOfCategory(request.param("product_type_id", ""));
        Set<String> chosen = new HashSet<>();
        for (String id : request.param("fast_sort_ids", "").split("-")) {
            if (!id.isEmpty()) {
                chosen.add(id);
            }
        }
        String search = request.param("search", "");
        Set<String> tagsUsed = new HashSet<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : inCategory) {
            Set<String> tags = strings(g, "fast_sort_ids");
            tagsUsed.addAll(tags);
            if (tags.containsAll(chosen) && State.str(g, "product_name").contains(search)) {
                found.add(g);
            }
        }
        JsonArray fastSorts = new JsonArray();
        for (JsonObject tag : state.records("fast_sorts")) {
            String id = State.str(tag, "id");
            if (tagsUsed.contains(id)) {
                JsonObject view = tag.deepCopy();
                view.addProperty("choose", chosen.contains(id));
                fastSorts.add(view);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", cards(request.pageOf(found)));
        data.add("fast_sort_list", fastSorts);
        return data;
    }

    /** mall/system_type_product_list_app: the goods of category "product_type_id" (any level), one page. */
    public Object categoryGoods(Request request) throws Refusal {
        return cards(request.pageOf(goodsOfCategory(request.param("product_type_id", ""))));
    }

    /** mall/system_zone_product_list_app: the goods of the platform zone "zone_id", one page. */
    public Object platformZoneGoods(Request request) throws Refusal {
        return cards(request.pageOf(goodsOfZone(request.param("zone_id", ""), "")));
    }

    /** mall/company_zone_product_list: the goods of merchant "company_id" in its zone "zone_id", one page. */
    public Object merchantZoneGoods(Request request) throws Refusal {
        return cards(request.pageOf(goodsOfZone(request.param("zone_id", ""), requireMerchant(request))));
    }

    /**
     * mall/product_info: the goods "product_id" with its merchant; a logged-in user's opening of
     * the goods is kept among their foot marks ("footprints", MineRoutes), and is_collect tells whether they
     * collected it ("1") or not ("0").
     */
    public Object goodsInfo(Request request) throws Refusal {
        JsonObject goods = State.find(state.records("goods"), "product_id", request.param("product_id", ""));
        if (goods == null) {
            throw Refusal.fail("商品不存在");
        }
        JsonObject user = state.currentUser(request);
        if (user != null) {
            JsonObject mark = new JsonObject();
            mark.addProperty("mobile", State.str(user, "mobile"));
            mark.addProperty("product_id", State.str(goods, "product_id"));
            mark.addProperty("time", LocalDateTime.now().format(MineRoutes.TIME));
            state.records("footprints").add(mark);
            String collected = state.records("collects").stream().anyMatch(c -> State.str(user, "mobile")
                    .equals(State.str(c, "mobile")) && State.str(goods, "product_id").equals(State.str(c, "product_id"))) ? "1" : "0";
            JsonObject card = card(goods);
            card.getAsJsonObject("product_info").addProperty("is_collect", collected);
            return card;
        }
        return card(goods);
    }

    /** mall/company_info: the merchant "company_id". */
    public Object merchantInfo(Request request) throws Refusal {
        return merchant(requireMerchant(request)).deepCopy();
    }

    /** mall/company_list: all merchants, one page. */
    public Object merchants(Request request) {
        JsonArray out = new JsonArray();
        for (JsonObject merchant : request.pageOf(state.records("merchants"))) {
            out.add(merchant.deepCopy());
        }
        return out;
    }

    /** mall/company_type_list: the categories merchant "company_id" sells in (id, name), in category order. */
    public Object merchantCategories(Request request) throws Refusal {
        String companyId = requireMerchant(request);
        Set<String> used = new HashSet<>();
        for (JsonObject g : state.records("goods")) {
            if (companyId.equals(State.str(g, "company_id"))) {
                used.add(State.str(g, "sys_cate_id"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject leaf : leaves(state.records("categories"))) {
            if (used.contains(State.str(leaf, "id"))) {
                JsonObject sort = new JsonObject();
                sort.addProperty("id", State.str(leaf, "id"));
                sort.addProperty("name", State.str(leaf, "name"));
                out.add(sort);
            }
        }
        return out;
    }

    /** mall/company_type_product_list: the goods (GoodsModel) of merchant "company_id" in its category "type_id", one page. */
    public Object merchantCategoryGoods(Request request) throws Refusal {
        String companyId = requireMerchant(request);
        String typeId = request.param("type_id", "");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : state.records("goods")) {
            if (companyId.equals(State.str(g, "company_id")) && typeId.equals(State.str(g, "sys_cate_id"))) {
                goods.add(g);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : request.pageOf(goods)) {
            out.add(g.deepCopy());
        }
        return out;
    }

    /**
     * mall/sys_product_list_by_search: the goods whose name, maker or merchant holds the word
     * "search" (all goods for no word), one page; a logged-in user's word goes to the history.
     */
    public Object searchGoods(Request request) {
        String search = request.param("search", "").trim();
        JsonObject user = state.currentUser(request);
        if (!search.isEmpty() && user != null && request.page() == 1) {
            JsonObject record = new JsonObject();
            record.addProperty("mobile", State.str(user, "mobile"));
            record.addProperty("content", search);
            state.records("search_records").add(record);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : state.records("goods")) {
            JsonObject merchant = merchant(State.str(g, "company_id"));
            if (State.str(g, "product_name").contains(search) || State.str(g, "product_enterprise").contains(search)
                    || (merchant != null && State.str(merchant, "short_name").contains(search))) {
                found.add(g);
            }
        }
        return cards(request.pageOf(found));
    }

    /** mall/shop_search_list: the user's last searched words (content), newest first, each once; none without login. */
    public Object searchHistory(Request request) {
        JsonObject user = state.currentUser(request);
        Set<String> words = new LinkedHashSet<>();
        List<JsonObject> records = state.records("search_records");
        for (int i = records.size() - 1; i >= 0 && user != null && words.size() < WORDS; i--) {
            if (State.str(records.get(i), "mobile").equals(State.str(user, "mobile"))) {
                words.add(State.str(records.get(i), "content"));
            }
        }
        JsonArray out = new JsonArray();
        for (String word : words) {
            JsonObject item = new JsonObject();
            item.addProperty("content", word);
            out.add(item);
        }
        return out;
    }

    /** mall/hot_title_list: the words searched most by all users (keyword), most first. */
    public Object hotWords(Request request) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject record : state.records("search_records")) {
            counts.merge(State.str(record, "content"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(WORDS).forEach(e -> {
            JsonObject item = new JsonObject();
            item.addProperty("keyword", e.getKey());
            out.add(item);
        });
        return out;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private JsonObject merchant(String companyId) {
        return State.find(state.records("merchants"), "company_id", companyId);
    }

    /** The "company_id" of the request when it names a merchant. */
    private String requireMerchant(Request request) throws Refusal {
        String companyId = request.param("company_id", "");
        if (merchant(companyId) == null) {
            throw Refusal.fail("商家不存在");
        }
        return companyId;
    }

    /** A goods card as GoodsResponseModel reads it: product_info and its merchant's company_info. */
    JsonObject card(JsonObject goods) {
        JsonObject card = new JsonObject();
        card.add("product_info", goods.deepCopy());
        JsonObject merchant = merchant(State.str(goods, "company_id"));
        if (merchant != null) {
            card.add("company_info", merchant.deepCopy());
        }
        return card;
    }

    private JsonArray cards(List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            out.add(card(g));
        }
        return out;
    }

    /** The goods of a zone; companyId "" for a platform zone, else the merchant's own. */
    private List<JsonObject> goodsOfZone(String zoneId, String companyId) throws Refusal {
        JsonObject zone = State.find(state.records("zones"), "zone_id", zoneId);
        if (zone == null || !companyId.equals(State.str(zone, "company_id"))) {
            throw Refusal.fail("专区不存在");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : state.records("goods")) {
            if (strings(g, "zone_ids").contains(zoneId)
                    && (companyId.isEmpty() || companyId.equals(State.str(g, "company_id")))) {
                goods.add(g);
            }
        }
        return goods;
    }

    /** The goods whose third-level category is the category "id" or lies under it. */
    private List<JsonObject> goodsOfCategory(String id) throws Refusal {
        JsonObject category = findCategory(state.records("categories"), id);
        if (category == null) {
            throw Refusal.fail("分类不存在");
        }
        Set<String> leafIds = new HashSet<>();
        for (JsonObject leaf : leaves(List.of(category))) {
            leafIds.add(State.str(leaf, "id"));
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : state.records("goods")) {
            if (leafIds.contains(State.str(g, "sys_cate_id"))) {
                goods.add(g);
            }
        }
        return goods;
    }

    private static JsonObject findCategory(List<JsonObject> level, String id) {
        for (JsonObject category : level) {
            if (id.equals(State.str(category, "id"))) {
                return category;
            }
            JsonObject found = findCategory(children(category), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The categories without children at or under these, in tree order. */
    private static List<JsonObject> leaves(List<JsonObject> level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject category : level) {
            List<JsonObject> children = children(category);
            out.addAll(children.isEmpty() ? List.of(category) : leaves(children));
        }
        return out;
    }

    private static List<JsonObject> children(JsonObject category) {
        List<JsonObject> out = new ArrayList<>();
        if (category.has("child_list") && category.get("child_list").isJsonArray()) {
            for (JsonElement e : category.getAsJsonArray("child_list")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static Set<String> strings(JsonObject record, String key) {
        Set<String> out = new HashSet<>();
        if (record.has(key) && record.get(key).isJsonArray()) {
            for (JsonElement e : record.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
