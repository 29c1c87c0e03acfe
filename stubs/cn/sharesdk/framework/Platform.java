// Stand-in for ShareSDK: a share and sign-in platform with a local account and no client.
package cn.sharesdk.framework;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * There is no platform client here. Authorizing makes a local account of the platform: a stable
 * user id and name derived from the platform's name, and a fresh token. Sharing is recorded in
 * ShareSDK.SHARES. Every action reports to the listener on the calling thread; user info comes in
 * the map under "id" and "nickname".
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_FOLLOWING_USER = 3;
    public static final int ACTION_SENDING_DIRECT_MESSAGE = 4;
    public static final int ACTION_TIMELINE = 5;
    public static final int ACTION_USER_INFOR = 6;
    public static final int ACTION_SHARE = 7;

    public static final int SHARE_WEBPAGE = 4;

    /**
     * What to share: text, title, link and image.
     */
    public static class ShareParams {
        public String text;
        public String title;
        public String url;
        public String imageUrl;
        public int shareType;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * True while an authorized account is stored.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(db.getUserId()) && !TextUtils.isEmpty(db.getToken());
    }

    /**
     * Stores this platform's local account and reports ACTION_AUTHORIZING with its user info.
     */
    public void authorize() {
        storeAccount();
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, userInfo());
        }
    }

    /**
     * Reports the user info of the own account (account null or the own id) as
     * ACTION_USER_INFOR, authorizing first if needed. Other users are unknown here: onError.
     */
    public void showUser(String account) {
        if (account != null && !account.equals(db.getUserId())) {
            if (listener != null) {
                listener.onError(this, ACTION_USER_INFOR, new Throwable("unknown user " + account));
            }
            return;
        }
        if (!isValid()) {
            storeAccount();
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, userInfo());
        }
    }

    /**
     * Records the share in ShareSDK.SHARES and reports ACTION_SHARE complete.
     */
    public void share(ShareParams params) {
        ShareSDK.SHARES.add(new ShareSDK.ShareRecord(getName(), params));
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /**
     * Reports ACTION_FOLLOWING_USER complete with an authorized account, onError without one.
     */
    public void followFriend(String account) {
        if (listener == null) {
            return;
        }
        if (isValid()) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("id", account);
            listener.onComplete(this, ACTION_FOLLOWING_USER, res);
        } else {
            listener.onError(this, ACTION_FOLLOWING_USER, new Throwable("not authorized"));
        }
    }

    /**
     * Hands an answer of the platform's client app to the listener: code 0 completes the action,
     * -2 cancels it, any other code is an error.
     */
    public void onClientResponse(int action, int code) {
        if (listener == null) {
            return;
        }
        if (code == 0) {
            listener.onComplete(this, action, new HashMap<String, Object>());
        } else if (code == -2) {
            listener.onCancel(this, action);
        } else {
            listener.onError(this, action, new Throwable("client answered " + code));
        }
    }

    public void removeAccount() {
        db.removeAccount();
    }

    private void storeAccount() {
        db.putAccount("local_" + getName().toLowerCase(Locale.US), getName() + "用户", UUID.randomUUID().toString());
    }

    private HashMap<String, Object> userInfo() {
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        return res;
    }
}
