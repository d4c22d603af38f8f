/*
 * Stand-in for the app's backend: the messages routes. One method per route, registered in
 * register(); records are kept in State (state.records(key) for this area's own data).
 *
 * Messages ("messages") belong to one user (mobile) and one category (msg_type: 1 trade,
 * 2 after-sale, 3 system, 4 activity, 5 trading area) and carry is_read ("1" = read) besides the
 * fields the app shows and follows (title, content, time, img, url_type ...).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MessageRoutes {

    /** The message centre's sections, by msg_type - 1. */
    private static final String[] SECTIONS = {"trade", "after_sale", "system", "activity", "business_circle"};

    private final State state;

    public MessageRoutes(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("mall/msg_center", this::messageCenter);
        server.route("mall/msg_center_list", this::messageList);
        server.route("mall/read_msg", this::readMessage);
        server.route("mall/read_type_msg", this::readCategory);
    }

    /** mall/msg_center: for each category the latest message's title and time, and the unread count. */
    public Object messageCenter(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject data = new JsonObject();
        for (int type = 1; type <= SECTIONS.length; type++) {
            List<JsonObject> messages = messagesOf(user, String.valueOf(type), "");
            int notRead = 0;
            for (JsonObject m : messages) {
                if (!"1".equals(State.str(m, "is_read"))) {
                    notRead++;
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("title", messages.isEmpty() ? "暂无消息" : State.str(messages.get(0), "title"));
            section.addProperty("time", messages.isEmpty() ? "" : State.str(messages.get(0), "time"));
            section.addProperty("not_read", String.valueOf(notRead));
            data.add(SECTIONS[type - 1], section);
        }
        return data;
    }

    /** mall/msg_center_list: the user's messages of "msg_type", newest first, those whose title or content holds "keyword", one page under "list". */
    public Object messageList(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        List<JsonObject> messages = messagesOf(user, request.param("msg_type", ""), request.param("keyword", ""));
        JsonArray list = new JsonArray();
        for (JsonObject m : request.pageOf(messages)) {
            list.add(m.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", messages.size());
        return data;
    }

    /** mall/read_msg: marks the user's message "msg_id" read. */
    public Object readMessage(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject message = State.find(state.records("messages"), "msg_id", request.param("msg_id"));
        if (message == null || !State.str(message, "mobile").equals(State.str(user, "mobile"))) {
            throw Refusal.fail("消息不存在");
        }
        message.addProperty("is_read", "1");
        return "已读";
    }

    /** mall/read_type_msg: marks all the user's messages of "msg_type" read; answers how many were unread. */
    public Object readCategory(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String type = request.param("msg_type", "");
        if (type.isEmpty()) {
            throw Refusal.fail("缺少消息类型");
        }
        int marked = 0;
        for (JsonObject m : messagesOf(user, type, "")) {
            if (!"1".equals(State.str(m, "is_read"))) {
                m.addProperty("is_read", "1");
                marked++;
            }
        }
        return String.valueOf(marked);
    }

    /** The user's messages of one category (the records themselves), newest first. */
    private List<JsonObject> messagesOf(JsonObject user, String type, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : state.records("messages")) {
            if (State.str(m, "mobile").equals(State.str(user, "mobile")) && type.equals(State.str(m, "msg_type"))
                    && (State.str(m, "title").contains(keyword) || State.str(m, "content").contains(keyword))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> State.str(m, "time")).reversed());
        return out;
    }
}
