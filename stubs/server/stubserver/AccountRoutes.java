/*
 * Stand-in for the app's backend: the login and user routes (login/get-code, login/handset-code,
 * login/account, user/person-info, user/check-version, user/upload-image). One method per route;
 * StubServer registers them in its route table.
 */
package stubserver;

import com.google.gson.JsonObject;

public class AccountRoutes {

    private final State state;

    public AccountRoutes(State state) {
        this.state = state;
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
        String code = request.first("sms_code", "code", "v_code");
        if (code == null) {
            throw Refusal.fail("请输入验证码");
        }
        if (!state.useCode(mobile, code)) {
            throw Refusal.fail("验证码错误或已失效");
        }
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

    /** user/person-info: the token's user. */
    public Object personInfo(Request request) throws Refusal {
        return state.userView(state.requireUser(request));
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
