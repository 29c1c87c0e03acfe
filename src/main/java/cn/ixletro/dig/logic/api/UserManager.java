/*
 * Sends each account call as a ModelLoader request under one URL prefix. The result goes to a
 * callback object built for that call, which gets this UserManager plus whatever it needs to
 * update the session or broadcast. Logins go through loginWith with a User model, while most other
 * calls use send. Calls that need a login check requireLogin first and return silently when it
 * fails. Only the last avatar or background request is remembered, so cancel can stop it.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.List;

/**
 * Account and follow calls of the logged-in user: login, register, phone codes, password,
 * profile, avatar and background, following users. Results that change the user are kept in
 * UserSession before the listener hears of them.
 */
public class UserManager {

    private static final String URL_PREFIX = "http://web.service.example/web/lb/";

    private ModelLoader<User> userInfoRequest;
    private ModelLoader<Object> uploadRequest;

    /**
     * Sends one call whose reply is only the envelope (or a flat map the callback reads).
     */
    private ModelLoader<Object> send(String action, b_2 params, DataListener callback) {
        // Returns the started request so the upload methods can keep it for cancel; other callers
        // drop it.
        ModelLoader<Object> request = new ModelLoader<Object>(URL_PREFIX + action);
        request.setParams(params);
        request.setListener(callback);
        request.load();
        return request;
    }

    private void loginWith(String action, b_2 params, DataListener callback) {
        ModelLoader<User> loginRequest = new ModelLoader<User>(URL_PREFIX + action);
        // Login replies are given User.class with the key "user", unlike send, which keeps the
        // reply untyped.
        loginRequest.setModel(User.class, "user");
        loginRequest.setParams(params);
        loginRequest.setListener(callback);
        loginRequest.load();
    }

    /**
     * 账号密码登录，password 为 MD5
     */
    public void login(Activity activity, LoginForm form, ResultListener listener) {
        // A null or incomplete form returns before any request, and the listener is not called.
        if (form == null || form.isIncomplete()) {
            return;
        }
        loginWith("ucenter_login", form.toParams(), new LoginCallback(this, activity, form.account, listener));
    }

    /**
     * "qq", "weibo" or "wechat" for the ShareSDK platform; null for any other.
     */
    static String getThirdPartyName(Platform platform) {
        // Matches on the ShareSDK platform's name constant, so a different Wechat platform class
        // with another name gives null.
        String name = platform.getName();
        if (QQ.NAME.equals(name)) {
            return "qq";
        } else if (SinaWeibo.NAME.equals(name)) {
            return "weibo";
        } else if (Wechat.NAME.equals(name)) {
            return "wechat";
        }
        return null;
    }

    /**
     * 第三方登录：用平台授权后的账号登录，首次登录时服务器建号
     */
    public void thirdLogin(Activity activity, Platform platform, ResultListener listener) {
        String thirdPartyName = getThirdPartyName(platform);
        // An unknown platform, or one with no authorized user id, ends the call silently.
        if (thirdPartyName == null || TextUtils.isEmpty(platform.getDb().getUserId())) {
            return;
        }
        b_2 params = new b_2();
        params.a("thirdPartyName", thirdPartyName);
        params.a("openId", platform.getDb().getUserId());
        // Nick name and access token are sent only when the platform has them.
        if (!TextUtils.isEmpty(platform.getDb().getUserName())) {
            params.a("nickName", platform.getDb().getUserName());
        }
        if (!TextUtils.isEmpty(platform.getDb().getToken())) {
            params.a("accessToken", platform.getDb().getToken());
        }
        loginWith("ucenter_thirdLogin", params, new SignupCallback(this, activity, listener, thirdPartyName));
    }

    public void loginByPlatform(Activity activity, Platform platform, ResultListener listener) {
        thirdLogin(activity, platform, listener);
    }

    /**
     * 邮箱注册，user 带 email 和 pwd；成功后再用同一账号登录
     */
    public void registerByEmail(Activity activity, User user, ResultListener listener) {
        b_2 params = new b_2();
        params.a("email", user.email);
        params.a("pwd", user.pwd);
        // DelegatingCallback wraps a SessionCheckCallback built with false; registerByPhone uses
        // the same chain.
        send("ucenter_registerByEmail", params,
                new DelegatingCallback(this, activity, new SessionCheckCallback(this, false, listener)));
    }

    /**
     * 手机注册，user 带 bindPhone 和 pwd，并附短信验证码和可选的邀请码
     */
    public void registerByPhone(Activity activity, User user, String code, String inviteCode, ResultListener listener) {
        b_2 params = new b_2();
        params.a("phone", user.bindPhone);
        params.a("pwd", user.pwd);
        params.a("code", code);
        // The invite code is optional and is left out when empty.
        if (!TextUtils.isEmpty(inviteCode)) {
            params.a("inviteCode", inviteCode);
        }
        send("ucenter_registerByPhone", params,
                new DelegatingCallback(this, activity, new SessionCheckCallback(this, false, listener)));
    }

    /**
     * 发送短信验证码，type "0" 注册或绑定，"1" 找回密码
     */
    public void sendPhoneCode(String phone, String type, ResultListener listener) {
        b_2 params = new b_2();
        params.a("phone", phone);
        params.a("type", type);
        // No login check, since codes are requested before registering or when recovering a
        // password.
        send("ucenter_sendPhoneCode", params, new SessionCheckCallback(this, false, listener));
    }

    /**
     * The params of resetPassword: the phone, its code and the new password's MD5.
     */
    public b_2 buildLoginParams(String phone, String code, String pwdMd5) {
        b_2 params = new b_2();
        params.a("phone", phone);
        params.a("code", code);
        params.a("pwd", pwdMd5);
        return params;
    }

    public void resetPassword(b_2 params, ResultListener listener) {
        // Sends the given params unchanged, without a login check.
        send("ucenter_resetPassword", params, new SessionCheckCallback(this, false, listener));
    }

    /**
     * 修改密码，两者均为 MD5
     */
    public void updatePassword(String oldPwdMd5, String newPwdMd5, ResultListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("oldPwd", oldPwdMd5);
        params.a("newPwd", newPwdMd5);
        // The only SessionCheckCallback built with true here; the others pass false.
        send("ucenter_updatePassword", params, new SessionCheckCallback(this, true, listener));
    }

    public void modifyNickName(String nickName, ResultListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("nickName", nickName);
        // The new nick name goes to SetUserCallback as well, so it has the value without reading
        // the reply.
        send("ucenter_modifyNickName", params, new SetUserCallback(this, nickName, listener));
    }

    public void updateNickName(Activity activity, String nickName, ResultListener listener) {
        modifyNickName(nickName, listener);
    }

    /**
     * 完善个人资料（收货信息和性别）
     */
    public void completeInfo(String name, String phone, String address, String sex, ResultListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("name", name);
        params.a("phone", phone);
        params.a("address", address);
        params.a("sex", sex);
        // All four fields are sent even when empty. ProfileSaveCallback takes them in a different
        // order (sex, name, phone, address), which matters when editing this call.
        send("ucenter_completeInfo", params, new ProfileSaveCallback(this, sex, name, phone, address, listener));
    }

    /**
     * 绑定手机，回复带回用户的邀请码
     */
    public void bindPhone(String phone, String code, String inviteCode, ResultListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("phone", phone);
        params.a("code", code);
        if (!TextUtils.isEmpty(inviteCode)) {
            params.a("inviteCode", inviteCode);
        }
        // The phone goes to InviteCodeCallback along with the listener.
        send("ucenter_bindPhone", params, new InviteCodeCallback(this, phone, listener));
    }

    /**
     * Reloads the logged-in user's profile into the session; does nothing when logged out.
     */
    public void fetchUserInfo(ResultListener listener) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        // Built once and reused; each call replaces its params and listener.
        if (userInfoRequest == null) {
            userInfoRequest = new ModelLoader<User>("http://web.starnews.example/web/lb/ucenter_userInfo");
            userInfoRequest.setModel(User.class, "user");
        }
        b_2 params = DataLoader.buildParams();
        // Both ids are the user's own, so the server returns the user's own profile.
        params.a("userId", UserSession.getInstance().getUser().id);
        params.a("curUserId", UserSession.getInstance().getUser().id);
        userInfoRequest.setParams(params);
        userInfoRequest.setListener(new UserInfoCallback(this, listener));
        userInfoRequest.load();
    }

    /**
     * 上传头像（JPEG，Base64），回复带回 headPic
     */
    public void uploadAvatar(Activity activity, Bitmap avatar, ResultListener listener) {
        if (avatar == null || !UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        // The bitmap travels inside the params as a Base64 string, not as a stream upload.
        params.a("image", ImageUtils.bitmapToBase64(avatar));
        // Replacing uploadRequest means cancel stops only the most recent avatar or background
        // request.
        uploadRequest = send("ucenter_uploadAvatar", params, new AvatarUpdateCallback(this, activity, listener));
    }

    /**
     * 上传自己的背景图（JPEG，Base64）
     */
    public void uploadBgImage(Activity activity, Bitmap image, ResultListener listener) {
        if (image == null || !UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("image", ImageUtils.bitmapToBase64(image));
        uploadRequest = send("ucenter_uploadBgImage", params, new LogoutCallback(this, activity, listener));
    }

    /**
     * 选用一张预设背景图；path 为空时恢复默认背景
     */
    public void uploadBgImageByUrl(Activity activity, String path, ResultListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        // path is sent as given, so an empty path is sent too.
        params.a("backGroundImage", path);
        uploadRequest = send("ucenter_updateBgImage", params, new LogoutCallback(this, activity, listener));
    }

    /**
     * Stops a running avatar or background upload; its listener hears nothing more.
     */
    public void cancel() {
        // Before any upload, uploadRequest is null and this does nothing.
        if (uploadRequest != null) {
            uploadRequest.cancel();
        }
    }

    /**
     * 关注用户
     */
    public void attentionUser(Activity activity, String userId, DataListener listener) {
        if (TextUtils.isEmpty(userId) || !UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("attentionUserId", userId);
        send("ucenter_attentionUser", params, new AttentionCallback(this, userId, activity, listener));
    }

    /**
     * 取消关注用户
     */
    public void confirmAttention(Activity activity, String userId, DataListener listener) {
        if (TextUtils.isEmpty(userId) || !UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("attentionUserId", userId);
        send("ucenter_cancelAttention", params, new CancelAttentionCallback(userId, listener));
    }

    /**
     * 批量关注用户
     */
    public void batchAttentionUsers(Activity activity, List<String> userIds, DataListener listener) {
        // A null or empty id list ends the call before requireLogin is checked.
        if (userIds == null || userIds.isEmpty() || !UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        // Ids go as one comma-joined value, so ["12","34"] becomes "12,34".
        params.a("attentionUserIds", TextUtils.join(",", userIds));
        send("ucenter_batchAttentionUser", params, new ListCacheCallback(this, activity, userIds, listener));
    }

    /**
     * Tells the app of each user now followed, as one follow does: the stat and the ATTENTION
     * broadcast.
     */
    static void attentionUsers(UserManager manager, Activity activity, List users) {
        // Elements are raw objects turned to text with String.valueOf. For ["12","34"] this
        // records two stats and sends two broadcasts, each with status true.
        for (Object user : users) {
            String userId = String.valueOf(user);
            StatManager.getInstance().recordAttentionUser(userId);
            Bundle bd = new Bundle();
            bd.putString("attention_id", userId);
            bd.putInt("attention_type", 1);
            bd.putBoolean("attention_status", true);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ATTENTION", bd);
        }
    }
}
