/*
 * Stand-in for the app's backend: its whole state, in memory. Seeded from one JSON file
 * (stubs/server/data.json) whose records use the app's bean field names; then changed only by
 * requests. Also the session helpers: login tokens, issued SMS codes, uploaded files, and the
 * current user of a request.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** Keys the server keeps on a user record but never sends. */
    private static final Set<String> USER_INTERNAL_KEYS =
            new HashSet<>(Arrays.asList("password", "dynamic_read_id"));

    /** A file kept from an upload, served back under files/<name>. */
    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final JsonObject version;

    private final JsonObject root;
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String baseUrl = "";
    private int fileCounter;

    private State(JsonObject root) {
        this.root = root;
        version = root.has("version") ? root.getAsJsonObject("version") : new JsonObject();
    }

    static State load(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    private static List<JsonObject> list(JsonObject root, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (root.has(key)) {
            for (JsonElement e : root.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * The records of a top-level array of the data file (an empty list when absent), kept and
     * changed in memory.
     */
    public synchronized List<JsonObject> records(String key) {
        return lists.computeIfAbsent(key, k -> list(root, k));
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String baseUrl() {
        return baseUrl;
    }

    // ---- field helpers ---------------------------------------------------------------------

    /** The field as a string; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as an int; 0 when missing, null or not a number. */
    public static int num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s.isEmpty() ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first record whose field equals value, or null. */
    public static JsonObject find(List<JsonObject> records, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject r : records) {
            if (value.equals(str(r, key))) {
                return r;
            }
        }
        return null;
    }

    // ---- users and sessions ----------------------------------------------------------------

    public JsonObject userByMobile(String mobile) {
        return find(records("users"), "mobile", mobile);
    }

    /** A new user that has not applied for a store, as an SMS login creates it. */
    public JsonObject createUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("handset", mobile);
        user.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("status", "1");
        user.addProperty("is_had_apply", 0);
        user.addProperty("shop_id", "");
        user.addProperty("is_bundle_wx", "0");
        user.addProperty("balance", "0.00");
        user.addProperty("dynamic_read_id", 0);
        records("users").add(user);
        return user;
    }

    /** Removes the user (a cancelled account): its tokens stop working. */
    public void removeUser(JsonObject user) {
        records("users").remove(user);
        tokens.values().removeIf(u -> u == user);
    }

    /** The user's current store (user.shop_id = store.stores_id), or null. */
    public JsonObject storeOf(JsonObject user) {
        String shopId = str(user, "shop_id");
        return shopId.isEmpty() ? null : find(records("stores"), "stores_id", shopId);
    }

    /**
     * The user as UserModel reads it: the record without server-only keys, plus the shop_*
     * fields taken from the current store (the names UserServiceUtil.setUser maps back).
     */
    public JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        for (String key : USER_INTERNAL_KEYS) {
            view.remove(key);
        }
        JsonObject store = storeOf(user);
        if (store != null) {
            view.addProperty("shop_id", str(store, "stores_id"));
            view.addProperty("shop_type", str(store, "apply_type"));
            view.addProperty("shop_name", str(store, "stores_name"));
            view.addProperty("shop_person_name", str(store, "purchase_name"));
            view.addProperty("shop_purchase_phone", str(store, "purchase_phone"));
            view.addProperty("shop_province", str(store, "province"));
            view.addProperty("shop_city", str(store, "city"));
            view.addProperty("shop_district", str(store, "district"));
            view.addProperty("shop_location", str(store, "location"));
            view.addProperty("is_bind_store", 1);
        } else {
            view.addProperty("is_bind_store", 0);
        }
        return view;
    }

    /** Issues a new token naming this user. */
    public String issueToken(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, user);
        return token;
    }

    /** The user the request's Bearer token names, or null (no token, or an unknown one). */
    public JsonObject currentUser(Request request) {
        String token = request.bearerToken();
        return token == null ? null : tokens.get(token);
    }

    /** The request's user; a missing or unknown token is refused with errcode 401. */
    public JsonObject requireUser(Request request) throws Refusal {
        JsonObject user = currentUser(request);
        if (user == null) {
            throw Refusal.notLoggedIn();
        }
        return user;
    }

    // ---- SMS codes -------------------------------------------------------------------------

    /** Issues a 6-digit code for the mobile, replacing any earlier one. */
    public String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(mobile, code);
        issuedCodes.put(mobile, code);
        return code;
    }

    /** True when code is the pending code of the mobile; a matching code is used up. */
    public boolean useCode(String mobile, String code) {
        String pending = pendingCodes.get(mobile);
        if (pending == null || !pending.equals(code)) {
            return false;
        }
        pendingCodes.remove(mobile);
        return true;
    }

    /** The last code issued to the mobile (used or not), or null. */
    public String lastCode(String mobile) {
        return issuedCodes.get(mobile);
    }

    // ---- uploaded files --------------------------------------------------------------------

    /** Keeps the upload and returns the URL this server serves it back at. */
    public String saveFile(Request.Upload upload) {
        String ext = "";
        int dot = upload.filename.lastIndexOf('.');
        if (dot >= 0 && dot < upload.filename.length() - 1) {
            ext = upload.filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        fileCounter++;
        String name = fileCounter + "-" + randomHex(4) + ext;
        files.put(name, new StoredFile(upload.contentType, upload.bytes));
        return baseUrl + "files/" + name;
    }

    public StoredFile file(String name) {
        return files.get(name);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
