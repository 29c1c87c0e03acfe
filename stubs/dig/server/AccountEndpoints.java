// Part of the replacement backend: accounts: login, register, SMS codes, passwords, profiles.
package dig.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts: login, register, SMS codes, passwords, profile, avatar and background, following users.
 * Reads users and userAttentions {userId, attentionUserId, timestamp} (users.json). Seed
 * account.json: userBgImages {path}. Writes phoneCodes {phone, type, code} (the server sends no
 * SMS: it keeps and logs the code) and tokens. Passwords are kept as the MD5 the app sends.
 */
public class AccountEndpoints implements Area {

    private final Random random = new Random();

    @Override
    public String seed() {
        return "account.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("ucenter_login", this::login);
        endpoints.put("ucenter_thirdLogin", this::thirdLogin);
        endpoints.put("ucenter_registerByEmail", this::registerByEmail);
        endpoints.put("ucenter_registerByPhone", this::registerByPhone);
        endpoints.put("ucenter_sendPhoneCode", this::sendPhoneCode);
        endpoints.put("ucenter_resetPassword", this::resetPassword);
        endpoints.put("ucenter_updatePassword", this::updatePassword);
        endpoints.put("ucenter_modifyNickName", this::modifyNickName);
        endpoints.put("ucenter_completeInfo", this::completeInfo);
        endpoints.put("ucenter_bindPhone", this::bindPhone);
        endpoints.put("ucenter_userInfo", this::userInfo);
        endpoints.put("ucenter_uploadAvatar", this::uploadAvatar);
        endpoints.put("ucenter_uploadBgImage", this::uploadBgImage);
        endpoints.put("ucenter_updateBgImage", this::updateBgImage);
        endpoints.put("ucenter_getBackGroudImages", this::backgroundImages);
        endpoints.put("ucenter_attentionUser", this::attentionUser);
        endpoints.put("ucenter_cancelAttention", this::cancelAttention);
    }

    /** The user whose bound phone, email or nickname is account and whose password matches, with a new token. */
    String login(Store store, Params params) {
        String account = params.get("account", "");
        for (JsonObject row : store.table("users")) {
            if ((account.equals(Store.str(row, "bindPhone")) || account.equalsIgnoreCase(String.valueOf(Store.str(row, "email")))
                    || account.equals(Store.str(row, "nickName"))) && params.get("password", "").equals(Store.str(row, "pwd"))) {
                return loggedIn(store, row);
            }
        }
        return Reply.error(1, "账号或密码错误");
    }

    /** The user of that platform id, made on its first login with the platform's name when free. */
    String thirdLogin(Store store, Params params) {
        String platform = params.get("thirdPartyName", "");
        if (!platform.matches("qq|weibo|wechat") || !params.has("openId")) {
            return Reply.error(1, "授权失败");
        }
        JsonObject row = store.find("users", "thirdPartyName", platform, "openId", params.get("openId"));
        if (row == null) {
            row = newUser(store);
            row.addProperty("thirdPartyName", platform);
            row.addProperty("openId", params.get("openId"));
            String name = params.get("nickName", "");
            if (!name.isEmpty() && store.find("users", "nickName", name) == null) {
                row.addProperty("nickName", name);
            }
        }
        return loggedIn(store, row);
    }

    String registerByEmail(Store store, Params params) {
        String email = params.get("email", "").trim();
        if (!email.contains("@") || !params.has("pwd")) {
            return Reply.error(1, "请填写邮箱和密码");
        }
        for (JsonObject row : store.table("users")) {
            if (email.equalsIgnoreCase(String.valueOf(Store.str(row, "email")))) {
                return Reply.error(1, "该邮箱已注册");
            }
        }
        JsonObject row = newUser(store);
        row.addProperty("email", email);
        row.addProperty("pwd", params.get("pwd"));
        return Reply.ok();
    }

    String registerByPhone(Store store, Params params) {
        String phone = params.get("phone", "");
        if (!params.has("pwd") || !takeCode(store, phone, "0", params.get("code"))) {
            return Reply.error(1, "验证码错误");
        }
        if (store.find("users", "bindPhone", phone) != null) {
            return Reply.error(1, "该手机号已注册");
        }
        JsonObject inviter = params.has("inviteCode") ? store.find("users", "inviteCode", params.get("inviteCode")) : null;
        if (params.has("inviteCode") && inviter == null) {
            return Reply.error(1, "邀请码不存在");
        }
        JsonObject row = newUser(store);
        row.addProperty("bindPhone", phone);
        row.addProperty("pwd", params.get("pwd"));
        if (inviter != null) {
            row.addProperty("inviterId", Store.str(inviter, "id"));
        }
        return Reply.ok();
    }

    /** Keeps a new six-digit code for the phone and type (a later one replaces it) and logs it. */
    String sendPhoneCode(Store store, Params params) {
        String phone = params.get("phone", "");
        String type = params.get("type", "0");
        if (!phone.matches("1\\d{10}")) {
            return Reply.error(1, "手机号格式不正确");
        }
        if ("1".equals(type) && store.find("users", "bindPhone", phone) == null) {
            return Reply.error(1, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.remove("phoneCodes", "phone", phone, "type", type);
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("type", type);
        row.addProperty("code", code);
        store.insert("phoneCodes", row);
        System.out.println("[ReplacementServer] SMS code " + code + " for " + phone + " (type " + type + ")");
        return Reply.ok();
    }

    String resetPassword(Store store, Params params) {
        String phone = params.get("phone", "");
        if (!params.has("pwd") || !takeCode(store, phone, "1", params.get("code"))) {
            return Reply.error(1, "验证码错误");
        }
        JsonObject user = store.find("users", "bindPhone", phone);
        if (user == null) {
            return Reply.error(1, "该手机号未注册");
        }
        user.addProperty("pwd", params.get("pwd"));
        return Reply.ok();
    }

    String updatePassword(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        if (!params.get("oldPwd", "").equals(Store.str(user, "pwd"))) {
            return Reply.error(1, "原密码错误");
        }
        if (!params.has("newPwd")) {
            return Reply.error(1, "请输入新密码");
        }
        user.addProperty("pwd", params.get("newPwd"));
        return Reply.ok();
    }

    String modifyNickName(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        String name = params.get("nickName", "").trim();
        if (name.isEmpty()) {
            return Reply.error(1, "请输入昵称");
        }
        JsonObject holder = store.find("users", "nickName", name);
        if (holder != null && holder != user) {
            return Reply.error(1, "该昵称已被使用");
        }
        user.addProperty("nickName", name);
        return Reply.ok();
    }

    String completeInfo(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        for (String key : new String[]{"name", "phone", "address", "sex"}) {
            user.addProperty(key, params.get(key, ""));
        }
        return Reply.ok();
    }

    /**
     * Binds the phone its code was sent to; a user without an invite code gets one as a new user
     * does, and the reply carries the user's own invite code.
     */
    String bindPhone(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        String phone = params.get("phone", "");
        JsonObject holder = store.find("users", "bindPhone", phone);
        if (holder != null && holder != user) {
            return Reply.error(1, "该手机号已绑定其他账号");
        }
        if (!takeCode(store, phone, "0", params.get("code"))) {
            return Reply.error(1, "验证码错误");
        }
        user.addProperty("bindPhone", phone);
        if (Store.str(user, "inviteCode") == null) {
            user.addProperty("inviteCode", "YQ" + Store.str(user, "id"));
        }
        JsonObject inviter = store.find("users", "inviteCode", params.get("inviteCode", ""));
        if (inviter != null && inviter != user && !user.has("inviterId")) {
            user.addProperty("inviterId", Store.str(inviter, "id"));
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("inviteCode", Store.str(user, "inviteCode"));
        return Reply.ok(fields);
    }

    /** The profile of userId as curUserId (or the token's user) sees it; an unknown token answers code 2. */
    String userInfo(Store store, Params params) {
        JsonObject asker = params.has("token") ? store.userByToken(params.get("token")) : store.user(params.get("curUserId"));
        if (params.has("token") && asker == null) {
            return Reply.needLogin();
        }
        JsonObject row = store.user(params.get("userId", Store.str(asker, "id")));
        if (row == null) {
            return Reply.error(1, "用户不存在");
        }
        return Reply.model("user", user(store, row, Store.str(asker, "id")));
    }

    String uploadAvatar(Store store, Params params) {
        return upload(store, params, "avatar", "headPic");
    }

    String uploadBgImage(Store store, Params params) {
        return upload(store, params, "bg", "backGroundImage");
    }

    /** Sets one of the preset backgrounds; none sent goes back to the default one. */
    String updateBgImage(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        if (!params.has("backGroundImage")) {
            user.remove("backGroundImage");
            return Reply.ok();
        }
        if (store.find("userBgImages", "path", params.get("backGroundImage", "")) == null) {
            return Reply.error(1, "背景图不存在");
        }
        user.addProperty("backGroundImage", params.get("backGroundImage"));
        return Reply.ok();
    }

    /** The preset backgrounds, whole list. */
    String backgroundImages(Store store, Params params) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("userBgImages")) {
            list.add(row.deepCopy());
        }
        return Reply.list(list);
    }

    String attentionUser(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        String other = params.get("attentionUserId", "");
        if (store.user(other) == null || other.equals(me)) {
            return Reply.error(1, "用户不存在");
        }
        if (store.find("userAttentions", "userId", me, "attentionUserId", other) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.addProperty("attentionUserId", other);
            row.addProperty("timestamp", Store.now());
            store.insert("userAttentions", row);
        }
        return Reply.ok();
    }

    String cancelAttention(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        store.remove("userAttentions", "userId", Store.str(user, "id"), "attentionUserId", params.get("attentionUserId", ""));
        return Reply.ok();
    }

    // ---- views shared with other areas

    /**
     * A user row as the app's User, without password or platform id: fansCount, followerCount,
     * postCount, createThemeCount and managerThemeCount counted; isAttention "1" when me (may be
     * null) follows the user.
     */
    public static JsonObject user(Store store, JsonObject row, String me) {
        JsonObject user = row.deepCopy();
        user.remove("pwd");
        user.remove("openId");
        String id = Store.str(row, "id");
        user.addProperty("fansCount", String.valueOf(store.count("userAttentions", "attentionUserId", id)));
        user.addProperty("followerCount", String.valueOf(store.count("userAttentions", "userId", id)));
        user.addProperty("postCount", String.valueOf(store.count("posts", "userId", id)));
        user.addProperty("createThemeCount", String.valueOf(store.count("themes", "createUserId", id)));
        user.addProperty("managerThemeCount", String.valueOf(store.count("themes", "managerId", id)));
        user.addProperty("isAttention", me != null
                && store.find("userAttentions", "userId", me, "attentionUserId", id) != null ? "1" : "0");
        return user;
    }

    // ---- helpers

    private static String loggedIn(Store store, JsonObject row) {
        JsonObject user = user(store, row, null);
        user.addProperty("token", store.newToken(Store.str(row, "id")));
        return Reply.model("user", user);
    }

    /** A new user row with an id, an invite code and the starting level and score. */
    private static JsonObject newUser(Store store) {
        String id = store.newId();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("level", "1");
        row.addProperty("score", "0");
        row.addProperty("userType", "1");
        row.addProperty("userAuth", 0);
        row.addProperty("inviteCode", "YQ" + id);
        row.addProperty("createTimeStamp", Store.now());
        return store.insert("users", row);
    }

    /** True when code is the one kept for phone and type; a matching code is used up. */
    private static boolean takeCode(Store store, String phone, String type, String code) {
        return code != null && store.remove("phoneCodes", "phone", phone, "type", type, "code", code.trim()) > 0;
    }

    /** Keeps the Base64 JPEG of param image as a served file and sets its path on the token's user. */
    private static String upload(Store store, Params params, String folder, String field) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(params.get("image", ""));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return Reply.error(1, "图片上传失败");
        }
        String path = "upload/" + folder + "/" + store.newId() + ".jpg";
        store.putFile(path, bytes);
        user.addProperty(field, path);
        JsonObject fields = new JsonObject();
        fields.addProperty(field, path);
        return Reply.ok(fields);
    }
}
