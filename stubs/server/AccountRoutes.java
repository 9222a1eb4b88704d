// Replacement server (stubs/server), not part of the app: a plain stand-in for the sign-in
// service. An SMS code is issued per phone (tests read it with ReplacementServer.lastIssuedCode)
// and a login is accepted only with the code issued for that phone; login gives a token pair that
// the other endpoints check. Also token check and refresh, WeChat login and binding (the WeChat
// code stands for the WeChat account), phone binding, profile read and change, and log-off.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

final class AccountRoutes extends Routes {

    private AccountRoutes() {
    }

    static void register(Map<String, ReplacementServer.Handler> r) {
        ReplacementServer.Handler sendCode = c -> {
            String mobile = c.param("mobile");
            if (!isMobile(mobile)) {
                return fail("1", "请输入正确的手机号");
            }
            store().issueCode(mobile);
            JsonObject sms = c.params();
            store().record("sms", sms);
            return ok(new JsonObject());
        };
        r.put("/api/account/v3/verify-code-send", sendCode);
        r.put("/api/account/v3/verify-code-send-with-login", sendCode);
        r.put("/api/account/v3/reg-mobile", c -> {
            String mobile = c.param("mobile");
            if (!isMobile(mobile)) {
                return fail("1", "请输入正确的手机号");
            }
            if (!store().useCode(mobile, c.param("verifyCode"))) {
                return fail("2", "验证码错误或已过期");
            }
            JsonObject user = store().userByMobile(mobile);
            if (user == null || user.get("delete").getAsBoolean()) {
                user = store().newUser(mobile);
            }
            return ok(store().login(user));
        });
        r.put("/api/account/v3/bind-mobile", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            String mobile = c.param("mobile");
            if (!isMobile(mobile)) {
                return fail("1", "请输入正确的手机号");
            }
            if (!store().useCode(mobile, c.param("verifyCode"))) {
                return fail("2", "验证码错误或已过期");
            }
            JsonObject other = store().userByMobile(mobile);
            if (other != null && other != user && !other.get("delete").getAsBoolean()) {
                return fail("3", "该手机号已绑定其他账号");
            }
            user.addProperty("mobile", mobile);
            user.addProperty("bindMobile", true);
            return ok(user.deepCopy());
        });
        r.put("/api/account/v2/refreshToken", c -> {
            String refresh = c.param("refreshToken");
            String userId = refresh == null ? null : store().refreshTokens.get(refresh);
            if (userId == null) {
                return loginFirst();
            }
            return ok(store().login(store().users.get(userId)));
        });
        r.put("/api/account/v2/valid-token", c -> {
            // A live token answers its user; an expired one is renewed with the refresh token.
            JsonObject user = store().userByToken(c.param("token"));
            if (user != null) {
                return ok(user.deepCopy());
            }
            String userId = c.param("refreshToken") == null ? null : store().refreshTokens.get(c.param("refreshToken"));
            if (store().isExpired(c.param("token")) && userId != null) {
                return ok(store().login(store().users.get(userId)));
            }
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        });
        r.put("/api/account/v2/regWithWxByApp", c -> {
            String code = c.param("thirdCode");
            if (code == null || code.isEmpty()) {
                return fail("1", "微信授权失败");
            }
            String wxId = c.param("thirdType") + ":" + code;
            JsonObject user = store().userBy("wxId", wxId);
            if (user == null) {
                user = store().newUser(null);
                user.addProperty("wxId", wxId);
                user.addProperty("bindWx", true);
            }
            return ok(store().login(user));
        });
        r.put("/api/account/v2/app-bind-wx", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            String code = c.param("thirdCode");
            if (code == null || code.isEmpty()) {
                return fail("1", "微信授权失败");
            }
            user.addProperty("wxId", c.param("thirdType") + ":" + code);
            user.addProperty("bindWx", true);
            return ok(new JsonObject());
        });
        r.put("/api/account/v2/userInfo", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            JsonObject info = new JsonObject();
            info.addProperty("isBindMobile", user.get("bindMobile").getAsBoolean());
            info.addProperty("headImgUrl", string(user, "headImgUrl", ""));
            info.addProperty("nickname", string(user, "nickname", ""));
            info.addProperty("mobile", string(user, "mobile", ""));
            info.addProperty("cryptoUserId", string(user, "cryptoUserId", ""));
            info.addProperty("isBindWx", String.valueOf(user.get("bindWx").getAsBoolean()));
            return ok(info);
        });
        r.put("/api/account/v2/add-or-update-app-info", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            if (c.param("nickname") != null) {
                user.addProperty("nickname", c.param("nickname"));
            }
            if (c.param("headImgUrl") != null) {
                user.addProperty("headImgUrl", c.param("headImgUrl"));
            }
            return ok(new JsonObject());
        });
        r.put("/api/account/v2/logoff", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            user.addProperty("delete", true);
            store().logout(user.get("userId").getAsString());
            store().record("logoffs", c.params()).addProperty("userId", user.get("userId").getAsString());
            return ok(new JsonObject());
        });
    }
}
