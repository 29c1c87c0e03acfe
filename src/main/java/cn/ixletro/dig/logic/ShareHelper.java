/*
 * Shares content to Sina Weibo and WeChat through ShareSDK and reports each outcome to subclass
 * hooks. Construction creates a Handler on the calling thread's Looper and starts a
 * PlatformLoader, which fills platforms and calls onPlatformsLoaded. Share, authorize and
 * user-info requests register this object as the platform listener. ShareSDK's onComplete,
 * onCancel and onError each post a Message: what is 1, 2 or 3, arg1 is the action, arg2 is a
 * status code and obj is the platform. handleMessage then dismisses the loading dialog, shows a
 * message and calls the matching hook on the Handler's thread. Subclasses supply the share
 * parameters used for statistics.
 */
package cn.ixletro.dig.logic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.action.ShareErrorStat;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public abstract class ShareHelper implements Handler.Callback, PlatformActionListener {

    /**
     * Used for the application context, dialogs and string lookups; reportShare also checks
     * whether it is finishing.
     */
    Activity activity;
    /**
     * Filled by PlatformLoader and null until that has run.
     */
    protected Platform[] platforms;

    /**
     * Created in initPlatforms before the loader starts; every listener result is posted through
     * it.
     */
    private Handler handler;


    public ShareHelper(Activity activity) {
        super();
        this.activity = activity;
        this.initPlatforms();
    }

    /**
     * Builds Weibo text capped at 140 characters. A link of 137 or more characters is returned
     * alone, cut to 140. Otherwise the title goes directly before the link and is trimmed with
     * "..." so the total stays within 140. For example, a 20-character link leaves 120, so a
     * 130-character title becomes its first 117 characters plus "...". With no link the title goes
     * through truncateText, and with neither the result is "".
     */
    private String buildShareText(String title, String link) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(link)) {
            return "";
        } else if (!TextUtils.isEmpty(link)) {

            int maxLength = 140;
            int linkLength = link.length();
            if (linkLength >= maxLength - 3) {
                return link.substring(0, Math.min(linkLength, maxLength));
            }

            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                int remain = maxLength - linkLength;
                // The link here is under 137 characters, so remain is above 3 and the substring
                // bound remain - 3 is at least 1.
                if (title.length() > remain) {
                    sb.append(title.substring(0, remain - 3)).append("...");
                } else {
                    sb.append(title);
                }
            }

            sb.append(link);
            return sb.toString();
        } else {
            return truncateText(title);
        }     
    }

    /**
     * Maps a ShareSDK action code to a name for log messages; any code not listed gives "UNKNOWN".
     */
    private String getActionName(int action) {
        switch (action) {
            case Platform.ACTION_SHARE:
                return "ACTION_SHARE";
            case Platform.ACTION_AUTHORIZING:
                return "ACTION_AUTHORIZING";
            case Platform.ACTION_GETTING_FRIEND_LIST:
                return "ACTION_GETTING_FRIEND_LIST";
            case Platform.ACTION_FOLLOWING_USER:
                return "ACTION_FOLLOWING_USER";
            case Platform.ACTION_SENDING_DIRECT_MESSAGE:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case Platform.ACTION_TIMELINE:
                return "ACTION_TIMELINE";
            case Platform.ACTION_USER_INFOR:
                return "ACTION_USER_INFOR";
        }
        return "UNKNOWN";
    }

    /**
     * Posts with status code -1, which is used for complete and cancel where no status applies.
     */
    private void sendResultMessage(int what, int what2, Platform platform) {
        sendResultMessage(what, what2, -1, platform);
    }

    /**
     * Packs a listener result into the layout handleMessage unpacks: what is the outcome (1
     * complete, 2 cancel, 3 error), arg1 the action, arg2 the status code and obj the platform.
     */
    private void sendResultMessage(int what, int what2, int statueCode, Platform platform) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = what2;
        msg.arg2 = statueCode;
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    /**
     * Caps text at 140 characters. Longer text keeps its first 137 characters and gains "...",
     * giving exactly 140; null or empty text yields "".
     */
    private String truncateText(String text) {
        String result;
        if (TextUtils.isEmpty(text)) {
            result = "";
        } else {
            result = text.length() > 140 ? text.substring(0, 137) + "..." : text;
        }
        return result;
    }


    /**
     * The Handler must exist before any listener result can be posted, so it is created before the
     * loader is started.
     */
    private void initPlatforms() {
        handler = new Handler(this);
        new PlatformLoader(this).c(new Void[0]);
    }

    /**
     * Acts only for Sina Weibo and ignores other platforms. It runs after a successful
     * authorization or user-info result.
     */
    private void followSinaWeibo(Platform platform) {
        if (SinaWeibo.NAME.equals(platform.getName())) {
            ShareSDK.initSDK(this.activity.getApplicationContext());
            platform.followFriend("WEIBO_ACCOUNT_UID");
        }
    }

    /**
     * Supplies the item being shared; reportShare reads its id and source, and a null result skips
     * the per-item statistics.
     */
    public abstract ParamShare getParamShare();

    /**
     * Initializes ShareSDK before each lookup, as the other public entry points here also do.
     */
    public Platform getPlatform(String name) {
        ShareSDK.initSDK(activity.getApplicationContext());
        return ShareSDK.getPlatform(activity, name);
    }  


    /**
     * Returns true once a share request has been sent. It returns false for null params, or when
     * Weibo is not yet authorized; in that case isPlatformReady has already started authorization
     * and no share is made in this call.
     */
    public boolean shareToSina(ParamSina paramsSian) {
        boolean shared = false;
        if (paramsSian != null) {
            Platform platform = getPlatform(SinaWeibo.NAME);
            if (isPlatformReady(platform)) {          
                shared = true;
                UiHelper.showDialogMessage(this.activity, this.activity.getString(R.string.submit_data));

                ShareSDK.initSDK(this.activity.getApplicationContext());
                platform.setPlatformActionListener(this);

                Platform.ShareParams shareParams = new Platform.ShareParams();
                // Null fields become "", and content is joined with two spaces, so "Title" and
                // "Body" give "Title  Body" before the link is appended.
                String title = paramsSian.title == null ? "" : paramsSian.title;
                String content = paramsSian.content == null ? "" : "  " + paramsSian.content;
                shareParams.text = buildShareText(title + content, paramsSian.link);
                if (!TextUtils.isEmpty(paramsSian.imgUrl)) {
                    shareParams.setImageUrl(paramsSian.imgUrl);
                }               
                platform.share(shareParams);
            }
        }
        return shared;
    }

    /**
     * Returns false only for null params. Otherwise it always shows the loading dialog and sends a
     * webpage share, with no authorization step, matching isPlatformReady treating both WeChat
     * platforms as ready.
     */
    public boolean shareToWechat(ParamWechat paramsWechat, boolean isMoments) {
        if (paramsWechat == null) {
            return false;
        }
        Platform platform = getPlatform(isMoments ? WechatMoments.NAME : Wechat.NAME);
        UiHelper.showDialogMessage(this.activity, this.activity.getString(R.string.submit_data));
        ShareSDK.initSDK(this.activity.getApplicationContext());
        platform.setPlatformActionListener(this);
        
        // The platform's runtime type picks the matching ShareParams class; both branches fill the
        // same fields, with title and desc capped by truncateText.
        if (platform instanceof WechatMoments) {
            WechatMoments.ShareParams shareParamsMoments = new WechatMoments.ShareParams();
            shareParamsMoments.shareType = Platform.SHARE_WEBPAGE;
            shareParamsMoments.imageUrl = paramsWechat.imgUrl;
            shareParamsMoments.title = truncateText(paramsWechat.title);
            shareParamsMoments.text = truncateText(paramsWechat.desc);
            shareParamsMoments.url = paramsWechat.shareUrl;
            platform.share(shareParamsMoments);
            DebugLog.traceMessage("share weixin is moments, param = " + paramsWechat);
        } else {
            Wechat.ShareParams shareParamsFriends = new Wechat.ShareParams();
            shareParamsFriends.shareType = Platform.SHARE_WEBPAGE;
            shareParamsFriends.imageUrl = paramsWechat.imgUrl;
            shareParamsFriends.title = truncateText(paramsWechat.title);
            shareParamsFriends.text = truncateText(paramsWechat.desc);
            shareParamsFriends.url = paramsWechat.shareUrl;
            platform.share(shareParamsFriends);
            DebugLog.traceMessage("share weixin is not moments, param = " + paramsWechat);
        }
        return true;
    }

    /**
     * WeChat and WeChat Moments count as ready without checks, and null gives false. For other
     * platforms a valid session returns true; otherwise authorization is started and false is
     * returned, so callers must not share in that call.
     */
    public boolean isPlatformReady(Platform platform) {
        if (platform == null) {
            return false;
        }
        boolean success = false;
        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
            success = true;
        } else {
            ShareSDK.initSDK(this.activity.getApplicationContext());
            if (!platform.isValid()) {
                authorize(platform);
            } else {
                success = true;
            }
        }
        return success;
    }

    
    /**
     * Hides the loading dialog shown by the share and authorize calls.
     */
    public void dismissLoading() {
        UiHelper.dismissLoading((Context) activity);
    }

    
    /**
     * Returns false only for a null platform. With a valid session and a stored user id, it posts
     * an immediate success message for ACTION_USER_INFOR, so handleMessage treats it like a
     * fetched profile. Otherwise it asks the platform for the user, and the result comes back
     * through the listener callbacks.
     */
    public boolean ensureUserInfo(Platform platform) {
        if (platform == null) {
            return false;
        }
        ShareSDK.initSDK(this.activity.getApplicationContext());
        if (!platform.isValid() || TextUtils.isEmpty(platform.getDb().getUserId())) {
            platform.setPlatformActionListener(this);
            platform.showUser(null);
        } else {                 
            sendResultMessage(1, Platform.ACTION_USER_INFOR, platform);          
        }
        return true;
    }

    /**
     * Hook called through PlatformLoader after platforms is set; does nothing by default.
     */
    protected void onPlatformsLoaded() {
    }


    
    /**
     * Shows the loading dialog and, for a non-null platform, starts authorization with this object
     * as listener; the result comes back as an ACTION_AUTHORIZING message.
     */
    public void authorize(Platform platform) {
        UiHelper.showDialogMessage(this.activity, this.activity.getString(R.string.submit_data));
        ShareSDK.initSDK(this.activity.getApplicationContext());
        if (platform != null) {
            platform.setPlatformActionListener(this);
            platform.authorize();
        }
    }

    /**
     * Runs on the Handler's thread and dismisses the loading dialog for every result first.
     * Follow-user results are only logged. For all other results, the outcome (what) and the
     * action (arg1) pick a message and a hook; for example, what 2 with ACTION_SHARE shows the
     * share-cancel message and calls onAuthCanceledNoAccount. Returning false lets the Handler
     * also run its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Platform platform = (Platform) msg.obj;
        int action = msg.arg1;
        int statueCode = msg.arg2;
 
        boolean isAuth = action == Platform.ACTION_AUTHORIZING;
        boolean isShare = action == Platform.ACTION_SHARE;
        boolean isUserInfo = action == Platform.ACTION_USER_INFOR;
        String actionStr = getActionName(action);
        
        UiHelper.dismissLoading((Context) this.activity);
        
        if (action == Platform.ACTION_FOLLOWING_USER) {
            DebugLog.traceMessage("Share/Auth status --> follow user success = " + (msg.what == 1));
        } else {
            switch (msg.what) {
            case 1:
                // 成功
                DebugLog.traceMessage("Share/Auth status --> success! msg = " + platform.getName() + " completed at "
                        + actionStr + ", isAuth = " + isAuth);
                // After authorization, Weibo accounts are also followed before the subclass hook
                // runs.
                if (isAuth) {
                    followSinaWeibo(platform);
                    onAuthorizedWithAccount(platform);                         
                } else if (isShare) {
                    UiHelper.showToastRes(R.string.share_success, true);
                    reportShare(platform);
                } else if (isUserInfo) {
                    followSinaWeibo(platform);
                    onSinaShareSuccess(platform);
                }

                break;
            case 2:
                DebugLog.traceMessage("Share/Auth status --> cancel! msg = " + platform.getName() + " canceled at "
                        + actionStr + ", isAuth = " + isAuth);
                if (isAuth) {
                    UiHelper.showMessageRes(R.string.auth_cancel);
                    onAuthCanceled(platform);
                } else if (isShare) {
                    UiHelper.showMessageRes(R.string.share_cancel);
                    onAuthCanceledNoAccount(platform);
                } else if (isUserInfo) {
                    // A cancelled user-info request clears the platform's stored account before
                    // onAccountRemoved is called.
                    if (platform != null) {
                        platform.removeAccount();
                    }
                    onAccountRemoved(platform);
                }
                break;
            case 3:
                DebugLog.traceMessage("Share/Auth status --> error! msg = " + platform.getName() + " caught error at "
                        + actionStr + ", isAuth = " + isAuth);
                // Status 110 from onError takes precedence over the action, so only the install
                // prompt is shown and no hook is called.
                if (110 == statueCode) {
                    UiHelper.showMessageRes(R.string.install_weixin);
                } else if (isAuth) {
                    UiHelper.showMessageRes(R.string.auth_error);
                    onAuthorizedError(platform);
                } else if (isShare) {
                    UiHelper.showMessageRes(R.string.share_error);
                    onAuthFailed(platform);
                } else if (isUserInfo) {
                    // As with a cancel, a failed user-info request clears the stored account
                    // before the hook runs.
                    if (platform != null) {
                        platform.removeAccount();
                    }
                    onSinaShareError(platform);
                }
                break;
            }
        }

        return false;
    }


    /**
     * Records statistics for a successful share. Any non-null platform adds to the share count. A
     * per-item record is made when the params have both a source and an id. A tracker event is
     * chosen by source and platform while the activity is alive: "article" and "live" share one
     * pair of events, and "post" has another.
     */
    protected void reportShare(Platform platform) {
        if (platform != null) {                     
            StatManager.getInstance().recordShareSent();
            
            ParamShare share = getParamShare();
            if (share != null && !TextUtils.isEmpty(share.source)) {
                if (!TextUtils.isEmpty(share.id)) {                   
                    StatManager.getInstance().recordShare(share.id, platform.getName(), share.source);
                }
                
                // Tracker events take the activity, so they are skipped once it is finishing or
                // absent.
                if (activity != null && (activity.isFinishing() == false)) {
                    if ("article".equals(share.source) || "live".equals(share.source)) {
                        if (SinaWeibo.NAME.equals(platform.getName())) {
                            StatTracker.recordArticleShareToWeibo(activity);
                        } else if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                            StatTracker.recordArticleShareToWechat(activity);
                        }
                    } else if ("post".equals(share.source)) {
                        if (SinaWeibo.NAME.equals(platform.getName())) {
                            StatTracker.recordPostShareToWeibo(activity);
                        } else if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                            StatTracker.recordPostShareToWechat(activity);
                        }
                    } 
                }
            }           
        }
    }

    
    /**
     * Called for a successful ACTION_USER_INFOR result, including the immediate one posted by
     * ensureUserInfo.
     */
    protected void onSinaShareSuccess(Platform platform) {

    }


    /**
     * Called for a failed user-info result without status 110, after the account is removed.
     */
    protected void onSinaShareError(Platform platform) {

    }

    /**
     * Called for a cancelled user-info result, after the account is removed.
     */
    protected void onAccountRemoved(Platform platform) {

    }

    /**
     * Called after a successful authorization and, for Weibo, after the follow request.
     */
    protected void onAuthorizedWithAccount(Platform platform) {

    }

    /**
     * Called for an authorization error without status 110.
     */
    protected void onAuthorizedError(Platform platform) {

    }

    /**
     * Called for a share error without status 110.
     */
    protected void onAuthFailed(Platform platform) {

    }

    /**
     * Called when authorization is cancelled.
     */
    protected void onAuthCanceled(Platform platform) {

    }

    /**
     * Called when a share is cancelled.
     */
    protected void onAuthCanceledNoAccount(Platform platform) {

    }

    /**
     * The three listener methods are final so every result goes through the Handler; subclasses
     * react through the hooks instead.
     */
    @Override
    public final void onCancel(Platform platform, int action) {
        sendResultMessage(2, action, platform);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        sendResultMessage(1, action, platform);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        System.out.println("share onError t = " + t);
        // Each error is recorded with its action, its platform name ("null" when there is no
        // platform) and the throwable before it is posted.
        ShareErrorStat shareErrorStat = new ShareErrorStat();
        shareErrorStat.action = action;
        shareErrorStat.platName = (platform == null ? "null" : platform.getName());
        shareErrorStat.throwable = t;
        StatTracker.recordShareError(shareErrorStat);

        // 110 marks a missing WeChat client
        int statueCode = (t != null && "cn.sharesdk.wechat.utils.WechatClientNotExistException"
                .equals(t.toString())) ? 110 : -1;
        // Posted with 110 or -1 as the status code that handleMessage checks first.
        sendResultMessage(3, action, statueCode, platform);     
    }
}
