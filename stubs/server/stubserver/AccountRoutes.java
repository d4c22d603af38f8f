/*
 * Stand-in for the app's backend: the login and user routes (login/get-code, login/handset-code,
 * login/account, user/check-version, user/upload-image; the user of user/person-info, which
 * TradingMineRoutes answers), WeChat login and binding, change of mobile or password, account
 * cancellation. One method per route. The stand-in cannot reach WeChat: the
 * WeChat accounts it knows, with the auth code each answers to, are the "wechat_accounts" records
 * of the data file; any other code is refused.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class AccountRoutes {

    private final State state;
    /** Mobiles whose owner passed user/bundle_wx and may now bind a WeChat account. */
    private final Set<String> bindVerified = new HashSet<>();

    public AccountRoutes(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("login/get-code", this::getCode);
        server.route("login/handset-code", this::loginBySms);
        server.route("login/account", this::loginByPassword);
        server.route("user/check-version", this::checkVersion);
        server.route("user/upload-image", this::uploadImage);
        server.route("login/wx_app", this::loginByWechat);
        server.route("login/wx_app_phone", this::loginBindMobile);
        server.route("user/bundle_wx", this::bundleVerify);
        server.route("login/wx_bundle_phone", this::bindWechat);
        server.route("user/un_bundle_wx", this::unBindWechat);
        server.route("user/change-phone", this::changePhone);
        server.route("user/change-password", this::changePassword);
        server.route("login/handset_cancel", this::cancelAccount);
    }

    /**
     * login/get-code: issues a code for "mobile" (also read as "handset"). No SMS is sent: the
     * code is logged and StubServer.lastCode gives it. "type" (login, bundle, ...) is only logged.
     */
    public Object getCode(Request request) throws Refusal {
        String mobile = mobileOf(request);
        String code = state.issueCode(mobile);
        System.out.println("[stubserver] SMS code for " + mobile
                + " (type " + request.param("type", "-") + "): " + code);
        return "验证码已发送";
    }

    /**
     * login/handset-code: "mobile" + "sms_code" (also read as "code" or "v_code"). A new mobile
     * becomes a new user who has not applied for a store. Answers the user with a token.
     */
    public Object loginBySms(Request request) throws Refusal {
        String mobile = mobileOf(request);
        checkCode(mobile, request);
        JsonObject user = state.userByMobile(mobile);
        if (user == null) {
            user = state.createUser(mobile);
        }
        return loginAnswer(user);
    }

    /** login/account: "mobile" + "password". Answers the user with a token. */
    public Object loginByPassword(Request request) throws Refusal {
        String mobile = mobileOf(request);
        String password = request.param("password", "");
        if (password.isEmpty()) {
            throw Refusal.fail("请输入密码");
        }
        JsonObject user = state.userByMobile(mobile);
        if (user == null || State.str(user, "password").isEmpty()
                || !State.str(user, "password").equals(password)) {
            throw Refusal.fail("手机号或密码错误");
        }
        return loginAnswer(user);
    }

    /** The token's user for user/person-info, with collect_count = the goods they collected. */
    public Object personInfo(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        JsonObject view = state.userView(user);
        view.addProperty("collect_count", String.valueOf(state.records("collects").stream()
                .filter(c -> State.str(user, "mobile").equals(State.str(c, "mobile"))).count()));
        return view;
    }

    /** user/check-version: the version record (latest_version, description, force_upgrade). */
    public Object checkVersion(Request request) {
        return state.version.deepCopy();
    }

    /** user/upload-image: keeps the "image" part; answers {"url": <where it is served>}. */
    public Object uploadImage(Request request) throws Refusal {
        state.requireUser(request);
        Request.Upload upload = request.file("image");
        if (upload == null || upload.bytes.length == 0) {
            throw Refusal.fail("请选择要上传的图片");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", state.saveFile(upload));
        return data;
    }

    /**
     * login/wx_app: "code" of a WeChat authorisation. The user bound to that WeChat account gets a
     * token; with none, the answer is the WeChat account's union_id and nickname without a token
     * (the app then binds a mobile).
     */
    public Object loginByWechat(Request request) throws Refusal {
        JsonObject wechat = wechatOf(request.param("code"));
        JsonObject user = State.find(state.records("users"), "union_id", State.str(wechat, "union_id"));
        if (user != null) {
            return loginAnswer(user);
        }
        JsonObject data = new JsonObject();
        data.addProperty("union_id", State.str(wechat, "union_id"));
        data.addProperty("wx_nickname", State.str(wechat, "wx_nickname"));
        return data;
    }

    /**
     * login/wx_app_phone: "union_id" of a first WeChat login, "mobile" + "sms_code". The mobile's
     * user (a new one for a new mobile) is bound to the WeChat account and logged in.
     */
    public Object loginBindMobile(Request request) throws Refusal {
        JsonObject wechat = State.find(state.records("wechat_accounts"), "union_id", request.param("union_id"));
        if (wechat == null) {
            throw Refusal.fail("微信授权已失效，请重新登录");
        }
        if (State.find(state.records("users"), "union_id", State.str(wechat, "union_id")) != null) {
            throw Refusal.fail("该微信已绑定其他账号");
        }
        String mobile = mobileOf(request);
        checkCode(mobile, request);
        JsonObject user = state.userByMobile(mobile);
        if (user == null) {
            user = state.createUser(mobile);
        }
        bind(user, wechat);
        return loginAnswer(user);
    }

    /**
     * user/bundle_wx: the logged-in user confirms "mobile" (its own), "password" and "sms_code"
     * before binding WeChat.
     */
    public Object bundleVerify(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String mobile = mobileOf(request);
        if (!mobile.equals(State.str(user, "mobile"))) {
            throw Refusal.fail("手机号与当前账号不符");
        }
        String password = State.str(user, "password");
        if (password.isEmpty() || !password.equals(request.param("password", ""))) {
            throw Refusal.fail("密码错误");
        }
        checkCode(mobile, request);
        bindVerified.add(mobile);
        return "验证成功";
    }

    /**
     * login/wx_bundle_phone: "code" of a WeChat authorisation and "mobile", verified before by
     * user/bundle_wx: binds that WeChat account to the mobile's user.
     */
    public Object bindWechat(Request request) throws Refusal {
        String mobile = mobileOf(request);
        JsonObject user = state.userByMobile(mobile);
        if (user == null || !bindVerified.contains(mobile)) {
            throw Refusal.fail("请先验证手机号");
        }
        bind(user, wechatOf(request.param("code")));
        bindVerified.remove(mobile);
        return "绑定成功";
    }

    /** user/un_bundle_wx: clears the logged-in user's WeChat account. */
    public Object unBindWechat(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        if (!"1".equals(State.str(user, "is_bundle_wx"))) {
            throw Refusal.fail("当前账号未绑定微信");
        }
        user.remove("union_id");
        user.addProperty("wx_nickname", "");
        user.addProperty("is_bundle_wx", "0");
        return "解绑成功";
    }

    /**
     * user/change-phone: the logged-in user's new "mobile", checked by the "sms_code" sent to it.
     * A mobile another user has is refused.
     */
    public Object changePhone(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String mobile = mobileOf(request);
        if (mobile.equals(State.str(user, "mobile"))) {
            throw Refusal.fail("新手机号不能与原手机号相同");
        }
        if (state.userByMobile(mobile) != null) {
            throw Refusal.fail("该手机号已注册");
        }
        checkCode(mobile, request);
        user.addProperty("mobile", mobile);
        user.addProperty("handset", mobile);
        return "修改成功";
    }

    /**
     * user/change-password: the logged-in user's new "password" (at least 6 characters), checked
     * by the "sms_code" sent to the user's mobile. login/account accepts it from now on.
     */
    public Object changePassword(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String password = request.param("password", "");
        if (password.length() < 6) {
            throw Refusal.fail("密码至少6位");
        }
        checkCode(State.str(user, "mobile"), request);
        user.addProperty("password", password);
        return "修改成功";
    }

    /**
     * login/handset_cancel: the logged-in user's own mobile ("handset") and the "v_code" sent to
     * it. The user is removed; its tokens stop working.
     */
    public Object cancelAccount(Request request) throws Refusal {
        JsonObject user = state.requireUser(request);
        String mobile = mobileOf(request);
        if (!mobile.equals(State.str(user, "mobile"))) {
            throw Refusal.fail("手机号与当前账号不符");
        }
        checkCode(mobile, request);
        state.removeUser(user);
        return "注销成功";
    }

    private JsonObject wechatOf(String code) throws Refusal {
        JsonObject wechat = State.find(state.records("wechat_accounts"), "code", code);
        if (wechat == null) {
            throw Refusal.fail("微信授权失败");
        }
        return wechat;
    }

    /** Binds the WeChat account to the user; one WeChat account binds one user only. */
    private void bind(JsonObject user, JsonObject wechat) throws Refusal {
        String unionId = State.str(wechat, "union_id");
        JsonObject owner = State.find(state.records("users"), "union_id", unionId);
        if (owner != null && owner != user) {
            throw Refusal.fail("该微信已绑定其他账号");
        }
        if (!State.str(user, "union_id").isEmpty() && !unionId.equals(State.str(user, "union_id"))) {
            throw Refusal.fail("该手机号已绑定其他微信");
        }
        user.addProperty("union_id", unionId);
        user.addProperty("wx_nickname", State.str(wechat, "wx_nickname"));
        user.addProperty("is_bundle_wx", "1");
    }

    /** The "sms_code" (also "code" or "v_code") must be the mobile's pending code; it is used up. */
    private void checkCode(String mobile, Request request) throws Refusal {
        String code = request.first("sms_code", "v_code", "code");
        if (code == null) {
            throw Refusal.fail("请输入验证码");
        }
        if (!state.useCode(mobile, code)) {
            throw Refusal.fail("验证码错误或已失效");
        }
    }

    private JsonObject loginAnswer(JsonObject user) {
        JsonObject data = state.userView(user);
        data.addProperty("token", state.issueToken(user));
        return data;
    }

    private static String mobileOf(Request request) throws Refusal {
        String mobile = request.first("mobile", "handset");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Refusal.fail("请输入正确的手机号");
        }
        return mobile;
    }
}
