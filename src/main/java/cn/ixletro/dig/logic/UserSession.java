/*
 * Holds the logged-in user as an app-wide singleton backed by a UserCache. Reads go through
 * loadUser, which fills the in-memory user from the cache only while it is null, so the first
 * query after start-up restores the stored login. Login saves the user with status 1 and notifies
 * the broadcast, chat and push components. Logout marks the user 0, saves it, drops any
 * third-party account and clears it in memory. Profile updates change the in-memory user and save
 * it again, and do nothing when no user is loaded.
 */
package cn.ixletro.dig.logic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.cache.UserCache;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.chat.LoginListener;
import cn.ixletro.dig.logic.jpush.PushTagManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class UserSession {

    private UserCache userStore = new UserCache();

    private User user;

    /**
     * Guards creation in getInstance so concurrent first calls build only one instance.
     */
    private static Object lock = new Object();

    private static UserSession instance;

    private UserSession() {
    }

    public static UserSession getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new UserSession();
            }
        }
        return instance;
    }

    /**
     * A null user is ignored, keeping any current user.
     */
    private void saveUser(User user) {
        if (user != null) {
            this.user = user;
            this.user.loginStatus = 1;
            userStore.save(this.user);
        }
    }

    /**
     * Only "qq", "weibo" and "wechat" map to a platform; any other type, including null, does
     * nothing.
     */
    private void removeThirdPartyAccount(String accountType) {     
        Platform platform = null;
        if ("qq".equals(accountType)) {
            ShareSDK.initSDK(JoyApp.getInstance());
            platform = ShareSDK.getPlatform(JoyApp.getInstance(), QQ.NAME);
        } else if ("weibo".equals(accountType)) {
            ShareSDK.initSDK(JoyApp.getInstance());
            platform = ShareSDK.getPlatform(JoyApp.getInstance(), SinaWeibo.NAME);
        } else if ("wechat".equals(accountType)) {
            ShareSDK.initSDK(JoyApp.getInstance());
            platform = ShareSDK.getPlatform(JoyApp.getInstance(), Wechat.NAME);
        }
        if (platform != null) {
            platform.removeAccount();
        }   
    }

    /**
     * Once a user is held, the cache is not read again until logout clears it.
     */
    private void loadUser() {
        if (user == null) {
            user = userStore.getLoginUser();
        }
    }


    /**
     * An empty phone, or isInitial set to true, skips remembering the phone number. The user is
     * stored before the broadcast, chat login and push tags, so anything they trigger can read it
     * from this session. A null user is not stored, but the notifications still go out.
     */
    public void onLoginSuccess(Activity activity, String phone, User user, boolean isInitial) {
        if (!isInitial && !TextUtils.isEmpty(phone)) {
            AppSettings.saveLoginPhone(phone);
        }
        saveUser(user);

        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.LOGIN_SUCCESS", null);      
        JoyApp.getInstance().chatHelper.loginChat((LoginListener) null);
        PushTagManager.applyUser(user);
        StatTracker.recordLogin((Context) activity);
    }

    public void updateUserInfo(User userInfo) {
        if (userInfo != null && user != null) {
            user.updataUserInfo(userInfo);
            userStore.save(user);
        }      
    }
    
    public void updateHeadPic(String headPic) {
        if (user != null) {
            user.headPic = headPic;
            userStore.save(user);
        }
    }

    public void updateBindPhone(String phone, String inviteCode) {
        if (user != null) {
            user.bindPhone = phone;
            user.inviteCode = inviteCode;
            userStore.save(user);
        }
    }

    public void updateProfile(String sex, String name, String phone, String address) {
        if (user != null) {
            user.sex = sex;
            user.name = name;
            user.phone = phone;
            user.address = address;
            userStore.save(user);
        }
    }

    /**
     * Does nothing when no user is held in memory. The status 0 record is saved before the
     * third-party account is removed and the user cleared, so the cache reflects the logout.
     */
    public void logout(boolean showMessage) {
        if (user != null) {
            user.loginStatus = 0;           
            userStore.save(user);       
            if (user.isThirdLogin()) {
                removeThirdPartyAccount(user.thirdPartyName);
            }
            user = null;

            if (showMessage) {
                UiHelper.showToastRes(R.string.logout_success, true);
            }
                       
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.LOGOUT_SUCCESS", null);       
            JoyApp.getInstance().chatHelper.logout(null);          
            PushTagManager.clearTagsAndAlias();
        }
    }

    public void refreshUser() {
        loadUser();
    }

    public void updateNickName(String nickName) {
        if (user != null) {
            user.nickName = nickName;
            userStore.save(user);
        }
    }

    public void removeAccount(String accountType) {
        removeThirdPartyAccount(accountType);
    }

    /**
     * Gives false when not logged in, so user is never null when its own isThirdLogin is called.
     */
    public boolean isThirdLogin() {
        return isLoggedIn() && user.isThirdLogin();
    }

    /**
     * Logged in means a user is loaded and has a non-empty token; a stored user without a token
     * counts as logged out.
     */
    public boolean isLoggedIn() {
        loadUser();
        return user != null && !TextUtils.isEmpty(user.token);
    }

    /**
     * On a successful fetch, LoginCallback runs checkNickName, which may open the nickname editor.
     */
    public void refreshFromServer() {
        if (isLoggedIn()) {                     
            new UserManager().fetchUserInfo(new LoginCallback(this));
        }
    }

    /**
     * Returns true only when it opened the nickname editor for a logged-in user with no nickname.
     */
    public boolean checkNickName() {
        if (isLoggedIn() && TextUtils.isEmpty(user.nickName)) {
            ActivityRouter.getInstance().openNickEdit();                            
            return true;           
        } 

        return false;
    }

    public boolean hasBindPhone() {
        loadUser();
        return user != null && !TextUtils.isEmpty(user.bindPhone);
    }

    /**
     * Returns true when logged in; otherwise it opens the login screen and returns false.
     */
    public boolean requireLogin() {
        if (!isLoggedIn()) {
            ActivityRouter.getInstance().openLogin((Bundle) null);          
            return false;
        }
        return true;
    }

    /**
     * True only when logged in with a bound phone. Without a login, the login screen opens. With a
     * login but no phone, a message shows and the bind-phone screen opens. Both of these cases
     * return false.
     */
    public boolean requireBindPhone() {
        if (requireLogin()) {
            if (!hasBindPhone()) {
                UiHelper.showMessageRes(R.string.go_bind_phone);
                ActivityRouter.getInstance().openBindPhone();               
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public User getUser() {
        loadUser();
        return user;
    }

    /**
     * Returns "" when no user is loaded, otherwise the user's encoded token.
     */
    public String getToken() {
        loadUser();
        return user == null ? "" : user.getTokenEncoded();
    }


}
