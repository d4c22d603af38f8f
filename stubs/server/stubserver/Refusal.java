/*
 * Stand-in for the app's backend: a refusal a route handler throws. The server answers it with
 * HTTP 200 and the envelope {"errcode": errcode, "errmsg": message, "data": null}.
 */
package stubserver;

public class Refusal extends Exception {

    /** errcode the app reads as "not logged in" (checkResponseLoginState). */
    public static final int NOT_LOGGED_IN = 401;
    /** errcode of a generic failure; the message is shown to the user. */
    public static final int FAILURE = 0;

    private static final long serialVersionUID = 1L;

    private final int errcode;

    public Refusal(int errcode, String errmsg) {
        super(errmsg);
        this.errcode = errcode;
    }

    public int getErrcode() {
        return errcode;
    }

    public static Refusal fail(String errmsg) {
        return new Refusal(FAILURE, errmsg);
    }

    public static Refusal notLoggedIn() {
        return new Refusal(NOT_LOGGED_IN, "请先登录");
    }
}
