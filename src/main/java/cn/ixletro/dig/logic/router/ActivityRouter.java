/*
 * Central navigator that turns method calls and incoming links into screen launches. Each open
 * method builds a RouteBuilder, usually with a right-slide animation, and then starts it in one of
 * three ways: directly, for a result, or through launchWithLoginCheck. That login check sends
 * logged-out users to the login screen and records the intended page in pendingDestinations. The
 * page stays there until openDestination reopens it or finishActivity drops it. Screens report
 * themselves through addActivity and removeActivity, and that oldest-first list drives the stack
 * trimming in finishUpTo and closeToLogin and the lookup helpers. handleUri and routeJson each
 * pick one keyed id, in queryKeys order, and route it through the same builders the open methods
 * use.
 */
package cn.ixletro.dig.logic.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ActivityDetail;
import cn.ixletro.dig.data.model.ActivityResult;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.CommentV3.ExtraData;
import cn.ixletro.dig.data.model.MeetingDetail;
import cn.ixletro.dig.data.model.MsgGroupPrivate;
import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.data.model.PerformTicket;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.data.model.YoukuVideo.JoyYouKuVideo;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.activity.AboutActivity;
import cn.ixletro.dig.ui.activity.AddAttentionThemeActivity;
import cn.ixletro.dig.ui.activity.AddImpressActivity;
import cn.ixletro.dig.ui.activity.AddOrEditPayContactsActivity;
import cn.ixletro.dig.ui.activity.AddSmallManagerActivity;
import cn.ixletro.dig.ui.activity.AgreeUserListActivity;
import cn.ixletro.dig.ui.activity.ArticleCategoryDetailActivity;
import cn.ixletro.dig.ui.activity.ArticleDetailActivity;
import cn.ixletro.dig.ui.activity.ArticleImgActivity;
import cn.ixletro.dig.ui.activity.ArticleLiveActivity;
import cn.ixletro.dig.ui.activity.AttentThemePostListActivity;
import cn.ixletro.dig.ui.activity.AttentUserPostListActivity;
import cn.ixletro.dig.ui.activity.AttentionEditActivity;
import cn.ixletro.dig.ui.activity.BigImgPagerActivity;
import cn.ixletro.dig.ui.activity.BindPhoneActivity;
import cn.ixletro.dig.ui.activity.CampaignDetailActivity;
import cn.ixletro.dig.ui.activity.CampaignJoinActivity;
import cn.ixletro.dig.ui.activity.CampaignResultActivity;
import cn.ixletro.dig.ui.activity.ChargeScoreActivity;
import cn.ixletro.dig.ui.activity.ChatMuteUserListActivity;
import cn.ixletro.dig.ui.activity.ChooseAvatarActivity;
import cn.ixletro.dig.ui.activity.ChoosePerformCityActivity;
import cn.ixletro.dig.ui.activity.ChooseThemeActivity;
import cn.ixletro.dig.ui.activity.ChooseUserBgActivity;
import cn.ixletro.dig.ui.activity.ClipImgActivity;
import cn.ixletro.dig.ui.activity.CommentListActivity;
import cn.ixletro.dig.ui.activity.CommentV3Activity;
import cn.ixletro.dig.ui.activity.CommonAttentionCircleActivity;
import cn.ixletro.dig.ui.activity.CommonAttentionNewsActivity;
import cn.ixletro.dig.ui.activity.CommonAttentionUsersActivity;
import cn.ixletro.dig.ui.activity.CompleteInfoActivity;
import cn.ixletro.dig.ui.activity.EditOrAddThemeActivity;
import cn.ixletro.dig.ui.activity.ExchangedUserListActivity;
import cn.ixletro.dig.ui.activity.FlowerUserListActivity;
import cn.ixletro.dig.ui.activity.FollowThemeUserListActivity;
import cn.ixletro.dig.ui.activity.ForgetPwdActivity;
import cn.ixletro.dig.ui.activity.FriendQuickMatingActivity;
import cn.ixletro.dig.ui.activity.FullVideoActivity;
import cn.ixletro.dig.ui.activity.FullYoukuPlayerActivity;
import cn.ixletro.dig.ui.activity.GiveRecordsActivity;
import cn.ixletro.dig.ui.activity.GiveScoreListActivity;
import cn.ixletro.dig.ui.activity.GiveScoreResultActivity;
import cn.ixletro.dig.ui.activity.GlobalSearchActivity;
import cn.ixletro.dig.ui.activity.GroupChatActivity;
import cn.ixletro.dig.ui.activity.HitTopActivity;
import cn.ixletro.dig.ui.activity.HomeV3Activity;
import cn.ixletro.dig.ui.activity.HotTagActivity;
import cn.ixletro.dig.ui.activity.IntroduceActivity;
import cn.ixletro.dig.ui.activity.JoyWebActivity;
import cn.ixletro.dig.ui.activity.LoginActivity;
import cn.ixletro.dig.ui.activity.MallGoodsDetailActivity;
import cn.ixletro.dig.ui.activity.MallGoodsListActivity;
import cn.ixletro.dig.ui.activity.MallOrderMineActivity;
import cn.ixletro.dig.ui.activity.MeetingDetailActivity;
import cn.ixletro.dig.ui.activity.MeetingIntroActivity;
import cn.ixletro.dig.ui.activity.MeetingReserveMineActivity;
import cn.ixletro.dig.ui.activity.MeetingReserveRankActivity;
import cn.ixletro.dig.ui.activity.ModifyPwdActivity;
import cn.ixletro.dig.ui.activity.MyAttentionMsgActivity;
import cn.ixletro.dig.ui.activity.MyCollectActivity;
import cn.ixletro.dig.ui.activity.MyFriendListActivity;
import cn.ixletro.dig.ui.activity.MyInviteCodeActivity;
import cn.ixletro.dig.ui.activity.MyOrderListActivity;
import cn.ixletro.dig.ui.activity.MyRewardListActivity;
import cn.ixletro.dig.ui.activity.MyThemeListActivity;
import cn.ixletro.dig.ui.activity.NewsCenterActivity;
import cn.ixletro.dig.ui.activity.NewsCommentListActivity;
import cn.ixletro.dig.ui.activity.PerformDetailActivity;
import cn.ixletro.dig.ui.activity.PerformTicketListActivity;
import cn.ixletro.dig.ui.activity.PersonalActivity;
import cn.ixletro.dig.ui.activity.PersonalPostListActivity;
import cn.ixletro.dig.ui.activity.PostTagListActivity;
import cn.ixletro.dig.ui.activity.PrivateGroupMsgActivity;
import cn.ixletro.dig.ui.activity.PrivateMsgActivity;
import cn.ixletro.dig.ui.activity.RatingActivity;
import cn.ixletro.dig.ui.activity.RegisterActivity;
import cn.ixletro.dig.ui.activity.RewardListActivity;
import cn.ixletro.dig.ui.activity.RewardShakeListActivity;
import cn.ixletro.dig.ui.activity.SearchArticleListActivity;
import cn.ixletro.dig.ui.activity.SearchPostListActivity;
import cn.ixletro.dig.ui.activity.SearchPostResultActivity;
import cn.ixletro.dig.ui.activity.SendLongPostActivity;
import cn.ixletro.dig.ui.activity.SendPostV3Activity;
import cn.ixletro.dig.ui.activity.SettingActivity;
import cn.ixletro.dig.ui.activity.SettingOtherActivity;
import cn.ixletro.dig.ui.activity.ShakeAwardActivity;
import cn.ixletro.dig.ui.activity.ShareActivity;
import cn.ixletro.dig.ui.activity.ShareEditActivity;
import cn.ixletro.dig.ui.activity.SignInActivity;
import cn.ixletro.dig.ui.activity.SocialHotPostActivity;
import cn.ixletro.dig.ui.activity.SocialPostDetailNewActivity;
import cn.ixletro.dig.ui.activity.SocialThemeDetailActivity;
import cn.ixletro.dig.ui.activity.SocialUserListActivity;
import cn.ixletro.dig.ui.activity.SplashActivity;
import cn.ixletro.dig.ui.activity.SubscribeCenterActivity;
import cn.ixletro.dig.ui.activity.ThemeManageActivity;
import cn.ixletro.dig.ui.activity.TicketOrderActivity;
import cn.ixletro.dig.ui.activity.TicketUserListActivity;
import cn.ixletro.dig.ui.activity.TopicActivity;
import cn.ixletro.dig.ui.activity.UserCenterActivity;
import cn.ixletro.dig.ui.activity.UserCommonSettingActivity;
import cn.ixletro.dig.ui.activity.UserManagerActivity;
import cn.ixletro.dig.ui.activity.UserNickAvatarSetActivity;
import cn.ixletro.dig.ui.activity.UserScoreListActivity;
import cn.ixletro.dig.ui.activity.WelfareActivity;
import cn.ixletro.dig.ui.multi_album.AlbumChooseActivity;
import cn.ixletro.dig.ui.multi_album.AlbumDirActivity;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ActivityRouter {

    /**
     * Created lazily by getInstance and then reused, so the activity list and the pending
     * destinations below are shared by every caller for as long as the class stays loaded.
     */
    private static ActivityRouter instance;

    /**
     * Returns the one router, building it on the first call; handleUri also reaches the router
     * through here instead of using this.
     */
    public static ActivityRouter getInstance() {
        if (instance == null) {
            instance = new ActivityRouter();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a router.
     */
    private ActivityRouter() {}

    /**
     * Live screens in registration order: index 0 is the oldest and the last entry is the newest.
     * finishUpTo, closeToLogin, isAlbumDirUnderTop and openSplashIfFirst all rely on that order.
     * Entries leave only through removeActivity, and the finish calls in this class do not touch
     * the list. A finishing screen therefore stays listed until it deregisters itself.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    /**
     * Target classes of launches that were redirected to login. A class is stored once however
     * many times it was held back. openDestination opens it only while it is still here, so each
     * entry yields at most one relaunch.
     */
    private final Set<Object> pendingDestinations = new HashSet<>();

    /**
     * Appends to the top of the tracked stack; a screen added twice is listed twice.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the first entry equal to the given context; an unregistered context leaves the list
     * unchanged.
     */
    public void removeActivity(Context context) {
        activities.remove(context);
    }

    /**
     * Closes the screen. A screen that needs login, closed while nobody is logged in, also drops
     * the page held back for it, so a later login does not reopen it.
     */
    public void finishActivity(Activity activity, boolean needsLogin) {
        // Removal is by class, so every held-back launch of this screen type is forgotten, not
        // only one tied to this instance.
        if (needsLogin && !UserSession.getInstance().isLoggedIn()) {
            pendingDestinations.remove(activity.getClass());
        }
        activity.finish();
    }

    /**
     * Caps how many screens of one type pile up. Scanning from the oldest entry, it counts
     * instances of cls and remembers the slot just after the first one. Once the count reaches
     * max, it finishes every screen from topIndex up to and including that first instance. Example
     * with max 3, cls D and stack Home, A, D, B, D, C, D: the first D at 2 gives fromIndex 3, and
     * the third D at 6 stops the scan. Home was met, so topIndex is 1, and A plus the first D are
     * finished.
     */
    private void finishUpTo(Class<? extends Activity> cls, int max) {
        if (cls != null) {
            int size = activities.size();
            int fromIndex = 0;
            int occurrence = 0;
            int topIndex = 0;
            boolean hasHome = false;
            for (int i = 0; i < size; i++) {
                Activity ac = activities.get(i);
                // check top index
                if (!hasHome && ac instanceof HomeV3Activity) {
                    // Setting topIndex to 1 protects slot 0, whatever screen sits there, as soon
                    // as a home screen is met before the scan stops.
                    hasHome = true;
                    topIndex = 1;
                }

                // check occurrence
                if (cls.isInstance(ac)) {
                    occurrence++;
                    if (occurrence == 1) {
                        fromIndex = i + 1;
                    }
                    // Stopping at max keeps fromIndex pointing just after the first match; with
                    // max 1 the scan ends at the first instance found.
                    if (occurrence >= max) {
                        break;
                    }
                }
            }

            if (occurrence >= max) {
                // Skips finishing when the first match is at slot 0 while slot 0 is protected,
                // since the range would then be empty.
                if (fromIndex > topIndex) {
                    // The range ends before fromIndex, so it covers the first match itself but
                    // none of the screens above it.
                    List<Activity> acList = activities.subList(topIndex, fromIndex);
                    for (Activity ac : acList) {
                        if (ac != null) {
                            ac.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Every route starts from a fresh RouteIntent builder. withAnim adds the right-slide enter and
     * exit pair. Callers that pass false either keep the default transition or set their own, as
     * the bottom-slide sheets do.
     */
    private RouteBuilder newBuilder(boolean withAnim) {
        RouteBuilder target = RouteIntent.create().getBuilder();
        if (withAnim) {
            target.setEnterAnim(R.anim.from_right_in).setExitAnim(R.anim.from_right_out);
        }
        return target;
    }

    /**
     * Default builder for ordinary pushes, with the right-slide pair already set.
     */
    private RouteBuilder newIntent() {
        return newBuilder(true);
    }

    /**
     * Builder with no preset animation, for screens that choose their own transition or none.
     */
    private RouteBuilder newPlainIntent() {
        return newBuilder(false);
    }

    /**
     * Null builders are ignored, so callers can pass on the result of a build step unchecked.
     */
    private void launchIntent(Context context, RouteBuilder intent) {
        if (intent != null) {
            intent.start(context);
        }
    }

    /**
     * Logged-in users get the route as built. Otherwise the same builder is reused with its target
     * swapped to LoginActivity, and the original class rides along under "desClass". The class is
     * also stored in pendingDestinations, so openDestination can tell a live request from a stale
     * one. A null builder does nothing.
     */
    private void launchWithLoginCheck(Context context, RouteBuilder intent) {
        if (intent != null) {
            if (UserSession.getInstance().isLoggedIn()) {
                launchIntent(context, intent);
            } else {
                pendingDestinations.add(intent.getTarget());
                // getTarget is read before setTarget runs in this chain, so "desClass" holds the
                // intended screen rather than LoginActivity.
                launchIntent(context, intent.putSerializable("desClass", intent.getTarget())
                        .setTarget(LoginActivity.class));
            }
        }
    }

    // Opens the page that was held back for login, taken from the "desClass" extra.
    public void openDestination(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Serializable desClass = extras.getSerializable("desClass");
                // remove returns false when the class was never held back, or was already consumed
                // or dropped by finishActivity. A stale or repeated "desClass" therefore opens
                // nothing.
                if (desClass != null && pendingDestinations.remove(desClass)) {
                    // Every extra the calling screen received is forwarded, minus the marker
                    // itself. When that screen is the login screen started by
                    // launchWithLoginCheck, these are the parameters put on the held-back route.
                    launchIntent(activity, newIntent().setTarget((Class) desClass).putExtras(extras)
                            .removeExtra("desClass"));
                }
            }
        }
    }

    /**
     * Starts for a result, so the target's answer comes back to this activity under the builder's
     * request code; it needs an Activity, not just any Context.
     */
    private void launchFromActivity(Activity context, RouteBuilder intent) {
        if (intent != null) {
            intent.startForResult(context);
        }
    }

    /**
     * These fixed pages all go through openWeb with a full address that its scheme check leaves
     * unchanged; only the localized title differs.
     */
    public void openLebaRule(Context context) {
        openWeb(context, "http://joygossip.ixletro.cn/scoreRule/lebaRule.html", context.getString(R.string.rule));
    }

    public void openLebaRule1(Context context) {
        openWeb(context, "http://joygossip.ixletro.cn/scoreRule/lebaRule_1.html", context.getString(R.string.lebaRule1));
    }

    public void openLebaRule2(Context context) {
        openWeb(context, "http://joygossip.ixletro.cn/scoreRule/lebaRule_2.html", context.getString(R.string.lebaRule2));
    }

    public void openLebaRule3(Context context) {
        openWeb(context, "http://joygossip.ixletro.cn/scoreRule/lebaRule_3.html", context.getString(R.string.lebaRule3));
    }

    public void openVideoGuide(Context context) {
        openWeb(context, "http://joygossip.ixletro.cn/guide/videoGuide.html", context.getString(R.string.uploadVideoGuide));
    }

    public void openWeb(Context context, String url, String title) {
        if (url != null && !url.startsWith("http")) {
            url = "http://" + url;
        }
        launchIntent(context, newIntent().setTarget(JoyWebActivity.class).putString("url", url).putString("title", title));
    }

    public void openPerformDetail(Context context, String performId) {
        launchIntent(context, buildPerformDetail(performId, true));
    }

    /**
     * Keeps a single detail screen of this kind. With max 1, any existing instance, and the
     * screens beneath it down to the protected slot, are finished before the new one is built. The
     * trim happens here, at build time, even for link routes.
     */
    private RouteBuilder buildPerformDetail(String performId, boolean animation) {
        finishUpTo(PerformDetailActivity.class, 1);
        return newBuilder(animation).setTarget(PerformDetailActivity.class)
                .putString("perform_id", performId);
    }

    public void openTicketUserList(Context context, String performId) {
        launchIntent(context, newIntent().setTarget(TicketUserListActivity.class).putString("performId", performId));
    }

    public void openTicketOrderByUi(Context context, String orderId, int uiType) {
        startTicketOrder(context, orderId, null, uiType);
    }

    /**
     * Passes -1 as uiType with the ticket data; PerformOrder decides which extra that yields.
     */
    public void openTicketOrder(Context context, PerformTicket ticketData) {
        startTicketOrder(context, null, ticketData, -1);
    }

    /**
     * At most one payload extra is added, chosen by PerformOrder's checks on uiType. The ticket
     * goes in when isForSend holds; otherwise the order id goes in unless isStatusInvalid holds,
     * in which case neither is added. uiType itself always travels, and the whole route is
     * login-gated.
     */
    private void startTicketOrder(Context context, String orderId, PerformTicket ticketData, int uiType) {
        RouteBuilder intent = newIntent().setTarget(TicketOrderActivity.class).putInt("uiType", uiType);

        if (PerformOrder.isForSend(uiType)) {
            intent.putSerializable("ticket", ticketData);
        } else if (!PerformOrder.isStatusInvalid(uiType)) {
            intent.putString("orderId", orderId);
        }
        launchWithLoginCheck(context, intent);
    }

    public void openForgetPwd(Context context) {
        launchIntent(context, newIntent().setTarget(ForgetPwdActivity.class));
    }

    /**
     * Login-gated like the other personal lists that follow, so a logged-out user lands on login
     * and returns here through openDestination.
     */
    public void openMyAttentionMsg(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MyAttentionMsgActivity.class));
    }

    public void openMyFriendList(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MyFriendListActivity.class));
    }

    public void openAbout(Context context) {
        launchIntent(context, newIntent().setTarget(AboutActivity.class));
    }

    /**
     * The display name is worked out before launch: admin messages use the localized official
     * label, others the sender name. A missing name becomes an empty string rather than null. A
     * null group opens nothing.
     */
    public void openPrivateMsg(Context context, MsgGroupPrivate groupData, boolean isShowInputMethod) {
        if (groupData != null) {
            String userName = "";
            if (groupData.isAdminMsg()) {
                userName = context.getString(R.string.official);
            } else if (groupData.fromUserName != null) {
                userName = groupData.fromUserName;
            }
            launchWithLoginCheck(context, newIntent().setTarget(PrivateMsgActivity.class)
                    .putSerializable("msg_group_data", groupData)
                    .putBoolean("need_show_input_method", isShowInputMethod)
                    .putString("user_name", userName));
        }
    }

    public void openNewsCenter(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(NewsCenterActivity.class));
    }

    public void openNewsCommentList(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(NewsCommentListActivity.class));
    }

    public void openPrivateGroupMsg(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(PrivateGroupMsgActivity.class));
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which Android allows
     * only with the CALL_PHONE permission. An empty or null number is ignored. This path bypasses
     * the builder, so no animation is applied.
     */
    public void callPhone(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    public void openUserCenter(Context context) {
        launchIntent(context, newIntent().setTarget(UserCenterActivity.class));
    }

    public void openUserScoreList(Context context, String userId) {
        launchIntent(context, newIntent().setTarget(UserScoreListActivity.class).putString("user_id", userId));
    }

    /**
     * Null contacts open nothing. openAddPayContacts below opens the same screen without the
     * "edit_contacts" extra.
     */
    public void openPayContacts(Context context, PayContacts payContacts) {
        if (payContacts != null) {
            launchWithLoginCheck(context, newIntent().setTarget(AddOrEditPayContactsActivity.class)
                    .putSerializable("edit_contacts", payContacts));
        }
    }

    public void openAddPayContacts(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(AddOrEditPayContactsActivity.class));
    }

    public void openMallOrderMine(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MallOrderMineActivity.class));
    }

    /**
     * The award type is passed through unchanged; handleAwardScore uses 2. The route is
     * login-gated like the other personal screens.
     */
    void startShakeAward(Context context, int awardType) {
        launchWithLoginCheck(context, newIntent().setTarget(ShakeAwardActivity.class).putInt("award_type", awardType));
    }

    public void openRewardShakeList(Context context) {
        launchIntent(context, newIntent().setTarget(RewardShakeListActivity.class));
    }

    public void openMyRewardList(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MyRewardListActivity.class));
    }

    /**
     * Both the theme id and the caller's authority level travel to the manage screen; the launch
     * is login-gated.
     */
    public void openThemeManage(Context context, String themeId, int userAuth) {
        launchWithLoginCheck(context, newIntent().setTarget(ThemeManageActivity.class)
                .putString("theme_id", themeId).putInt("user_auth", userAuth));
    }

    public void openChatMuteUserList(Context context, String chatRoomId) {
        launchWithLoginCheck(context, newIntent().setTarget(ChatMuteUserListActivity.class).putString("chat_room_id", chatRoomId));
    }

    public void openGiveScoreList(Context context, String meetingId) {
        startGiveScoreList(context, meetingId, false);
    }

    /**
     * The public entry above always passes false for isForPrize.
     */
    private void startGiveScoreList(Context context, String meetingId, boolean isForPrize) {
        launchIntent(context, newIntent().setTarget(GiveScoreListActivity.class)
                .putString(GiveScoreListActivity.EXTRA_MEETING_ID, meetingId)
                .putBoolean(GiveScoreListActivity.EXTRA_IS_FOR_PRIZE, isForPrize));
    }

    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TOP
     * brings an existing login screen forward and closes the screens above it in its task.
     * closeToLogin calls this with null params.
     */
    public void openLogin(Bundle params) {
        launchIntent(JoyApp.getInstance(), newIntent().setTarget(LoginActivity.class).putExtras(params).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Searches from the newest screen down for a login screen. If one is found, every screen above
     * it is finished, leaving login on top; if login is already on top, the range is empty. If
     * none exists, only the newest screen is finished and a fresh login screen opens with no
     * parameters. Example: the stack Home, Login, A, B finishes A and B.
     */
    public void closeToLogin() {
        int size = activities.size();
        int topIndex = -1;
        for (int i = size - 1; i >= 0; i--) {
            Activity ac = activities.get(i);
            if (ac instanceof LoginActivity) {
                topIndex = i + 1;
                break;
            }
        }
        if (topIndex >= 0) {
            List<Activity> acList = activities.subList(topIndex, size);
            for (Activity ac : acList) {
                if (ac != null) {
                    ac.finish();
                }
            }
        } else {
            // An empty list yields null here, so only openLogin runs.
            Activity ac = size > 0 ? activities.get(size - 1) : null;
            if (ac != null) {
                ac.finish();
            }
            openLogin(null);
        }
    }

    public void openModifyPwd(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(ModifyPwdActivity.class));
    }

    /**
     * Only ids accepted by User.isRegisteredUser open a profile; any other id is ignored. Once
     * three profile screens are listed, the oldest one and the screens beneath it are finished
     * first.
     */
    public void openPersonal(Context context, String userId) {
        if (User.isRegisteredUser(userId)) {
            finishUpTo(PersonalActivity.class, 3);
            launchIntent(context, newIntent().setTarget(PersonalActivity.class).putString("user_id", userId));
        }
    }

    public void openOfficialMsg(Context context) {
        // requireLogin gates the call. The synthetic group has no sender id, category 3 and
        // isOfficial set, and opens with the keyboard requested; openPrivateMsg adds its own login
        // check on top.
        if (UserSession.getInstance().requireLogin()) {
            final MsgGroupPrivate data = new MsgGroupPrivate();
            data.fromUserId = null;
            data.fromUserName = context.getString(R.string.official_msg_sender);
            data.category = 3;
            data.isOfficial = true;
            openPrivateMsg(context, data, true);
        }
    }

    public void openChooseTheme(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(ChooseThemeActivity.class));
    }

    public void openMyThemeList(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MyThemeListActivity.class));
    }

    public void openClipImageType1(Activity context, String imgFilePath) {
        startClipImage(context, imgFilePath, 1, 3);
    }

    /**
     * Each clip variant pairs a handle type with its own request code: 1 with 3, 2 with 4, 3 with
     * 5, 4 with 6 and 5 with 8. The caller's result handler can then tell them apart. Codes 7 and
     * 9 are used by openPostTagList and openChoosePerformCity.
     */
    private void startClipImage(Activity context, String imgFilePath, int handleType, int requestCode) {
        launchFromActivity(context, newIntent().setTarget(ClipImgActivity.class).setRequestCode(requestCode)
                .putString("img_path", imgFilePath).putInt("handle_type", handleType));
    }

    public void openClipImageType2(Activity context, String imgFilePath) {
        startClipImage(context, imgFilePath, 2, 4);
    }

    public void openClipImageType3(Activity context, String imgFilePath) {
        startClipImage(context, imgFilePath, 3, 5);
    }

    public void openClipImageType4(Activity context, String imgFilePath) {
        startClipImage(context, imgFilePath, 4, 6);
    }

    public void openClipImageType5(Activity context, String imgFilePath) {
        startClipImage(context, imgFilePath, 5, 8);
    }

    /**
     * Opens only when there is a source, either the latest images or a non-empty folder path, and
     * at least one image may be chosen; otherwise the call does nothing. Despite the Activity
     * parameter, it starts normally, not for a result.
     */
    public void openAlbumChoose(Activity context, boolean isLatest, String folderPath, int countMaxChoose, int countMaxTotal) {
        if ((isLatest || !TextUtils.isEmpty(folderPath)) && countMaxChoose > 0) {
            launchIntent(context, newIntent().setTarget(AlbumChooseActivity.class)
                    .putInt("countMaxTotal", countMaxTotal)
                    .putInt("countMaxChoose", countMaxChoose)
                    .putBoolean("isLatest", isLatest).putString("folder_path", folderPath)
            );
        }
    }

    public void openPostTagList(Activity context) {
        launchFromActivity(context, newIntent().setTarget(PostTagListActivity.class).setRequestCode(7));
    }

    /**
     * Uses the same countMaxChoose guard as openAlbumChoose; the count and first image of the
     * latest album are passed along unchanged.
     */
    public void openAlbumDir(Activity context, int latestCount, String latestFirstImg, int countMaxChoose, int countMaxTotal) {
        if (countMaxChoose > 0) {
            launchIntent(context, newIntent().setTarget(AlbumDirActivity.class)
                    .putInt("latest_count", latestCount).putString("latest_first_img", latestFirstImg)
                    .putInt("countMaxChoose", countMaxChoose)
                    .putInt("countMaxTotal", countMaxTotal));
        }
    }

    public void openNickEdit() {
        openNickAvatarSet(false, null);
    }

    /**
     * Started from the application context, so NEW_TASK is set. The route is login-gated, like the
     * two helpers below that also launch from the application context.
     */
    public void openNickAvatarSet(boolean isOnlyForNick, String defNickName) {
        launchWithLoginCheck(JoyApp.getInstance(), newIntent().setTarget(UserNickAvatarSetActivity.class).putBoolean("is_only_modify_name", isOnlyForNick).putString("nick_name", defNickName).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openCompleteInfo() {
        launchWithLoginCheck(JoyApp.getInstance(), newIntent().setTarget(CompleteInfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openBindPhone() {
        launchWithLoginCheck(JoyApp.getInstance(), newIntent().setTarget(BindPhoneActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openMyInviteCode(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MyInviteCodeActivity.class));
    }

    public void openMeetingReserveRank(Context context) {
        launchIntent(context, newIntent().setTarget(MeetingReserveRankActivity.class));
    }

    public void openMeetingReserveMine(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MeetingReserveMineActivity.class));
    }

    public void openSignIn(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(SignInActivity.class));
    }

    public void openChargeScore(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(ChargeScoreActivity.class));
    }

    /**
     * Plain builder, so the bottom-slide pair replaces the default right-slide one; the background
     * chooser below does the same behind a login check.
     */
    public void openChooseAvatar(Context context) {
        launchIntent(context, newPlainIntent().setTarget(ChooseAvatarActivity.class).setEnterAnim(R.anim.from_bottom_in).setExitAnim(R.anim.from_bottom_out));
    }

    /**
     * The profile background chooser, marking the background in use.
     */
    public void openUserBackground(Context context, String currentBgUrl) {
        launchWithLoginCheck(context, newPlainIntent().setTarget(ChooseUserBgActivity.class).putString("user_bg_url", currentBgUrl).setEnterAnim(R.anim.from_bottom_in).setExitAnim(R.anim.from_bottom_out));
    }

    public void openChoosePerformCity(Activity context, int defWantCityId) {
        // Request code 9 brings the chosen city back to the calling activity's result handler.
        launchFromActivity(context, newIntent().setTarget(ChoosePerformCityActivity.class).setRequestCode(9).putInt("chooseAreaId", defWantCityId));
    }

    /**
     * Does nothing unless requireLogin passes. When the "award_score" flag is set and a positive
     * score is stored, a confirmation dialog is shown and the next step is left to AwardCallback.
     * Otherwise, including a stored score of zero or less, the shake award screen opens at once
     * with type 2.
     */
    public void handleAwardScore(Context context) {
        if (UserSession.getInstance().requireLogin()) {
            if (AppSettings.isFlagSet("award_score")) {
                int preShowScore = AppSettings.getAwardScore();
                if (preShowScore > 0) {
                    UiHelper.showConfirmWithFlag(context, context.getString(R.string.format_must_not_empty_note_score, preShowScore), true, new AwardCallback(this, context));
                    // Returning here keeps the direct launch below from running alongside the
                    // dialog.
                    return;
                }
            }
            startShakeAward(context, 2);
        }
    }

    public void openMallGoodsList(Context context) {
        launchIntent(context, newIntent().setTarget(MallGoodsListActivity.class));
    }

    public void openRatingActivity(Context context, String meetingId) {
        // The meeting id travels under the "name" key; the launch is login-gated.
        launchWithLoginCheck(context, newIntent().setTarget(RatingActivity.class).putString("name", meetingId));
    }

    public void openGiveScoreResult(Context context, String meetingId) {
        launchWithLoginCheck(context, newIntent().setTarget(GiveScoreResultActivity.class).putString("meetingId", meetingId));
    }

    public void openGiveRecords(Context context, String userId, String meetingId) {
        launchIntent(context, newIntent().setTarget(GiveRecordsActivity.class).putString("userId", userId).putString("meetingId", meetingId));
    }

    public void openAddSmallManager(Context context, String themeId) {
        launchWithLoginCheck(context, newIntent().setTarget(AddSmallManagerActivity.class).putString("theme_id", themeId));
    }

    public void openExchangedUserList(Context context, String goodsId) {
        launchIntent(context, newIntent().setTarget(ExchangedUserListActivity.class).putString(ExchangedUserListActivity.EXTRA_GOODS_ID, goodsId));
    }

    public void openAttentionEdit(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(AttentionEditActivity.class));
    }

    public void openMyOrderList(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MyOrderListActivity.class));
    }

    public void openMyCollect(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(MyCollectActivity.class));
    }

    public void openSubscribePage(Context context) {
        launchIntent(context, newIntent().setTarget(SubscribeCenterActivity.class));
    }

    public void openHelp(Context context) {
        openWeb(context, "http://help.example/Help.html", context.getString(R.string.help));
    }

    public void openSetting(Context context) {
        launchIntent(context, newIntent().setTarget(SettingActivity.class));
    }

    /**
     * The given bundle is copied onto the route as extras, as openHome below also does.
     */
    public void openIntroduce(Context context, Bundle params) {
        launchIntent(context, newIntent().setTarget(IntroduceActivity.class).putExtras(params));
    }

    public void openFriendQuickMating(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(FriendQuickMatingActivity.class));
    }

    public void openSettingOther(Context context) {
        launchIntent(context, newIntent().setTarget(SettingOtherActivity.class));
    }

    public void openGlobalSearch(Context context) {
        launchIntent(context, newIntent().setTarget(GlobalSearchActivity.class));
    }

    public void openHome(Context context, Bundle params) {
        launchIntent(context, newIntent().setTarget(HomeV3Activity.class).putExtras(params));
    }

    /**
     * Scans every tracked screen and returns true as soon as any home screen is listed, wherever
     * it sits.
     */
    public boolean hasHomeActivity() {
        boolean hasHome = false;
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            Activity ac = activities.get(i);
            //首页
            if (ac instanceof HomeV3Activity) {
                hasHome = true;
                break;
            }
        }
        return hasHome;
    }

    /**
     * Finishes only the oldest login screen found; any further login screens stay open.
     */
    public void finishLoginActivity() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            Activity ac = activities.get(i);
            if (ac instanceof LoginActivity) {
                ac.finish();
                break;
            }
        }
    }

    /**
     * Like finishLoginActivity, this finishes only the oldest album folder screen.
     */
    public void finishAlbumDir() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            Activity ac = activities.get(i);
            if (ac instanceof AlbumDirActivity) {
                ac.finish();
                break;
            }
        }
    }

    /**
     * True only when at least two screens are tracked and the one directly below the newest is the
     * album folder screen.
     */
    public boolean isAlbumDirUnderTop() {
        boolean isAlbumDir = false;
        int size = activities.size();
        if (size > 1) {
            Activity ac = activities.get(size - 2);
            isAlbumDir = ac instanceof AlbumDirActivity;
        }
        return isAlbumDir;
    }

    /**
     * The count includes screens that are finishing but have not yet deregistered.
     */
    public int getActivityCount() {
        return activities.size();
    }

    /**
     * Web schemes go to the in-app browser with no title. Any other URI is searched for the keys
     * in queryKeys order, and the first key with a non-empty query value is routed; empty values
     * are skipped so a later key can still match. For example, a URI with both p and m parameters
     * opens the article from m, since m comes first. Exceptions, such as getQueryParameter on an
     * opaque URI, are printed and dropped.
     */
    public void handleUri(Context context, Uri uri) {
        if (uri != null) {
            DebugLog.traceFormat("uri = %s", uri);
            final String scheme = uri.getScheme();
            // startsWith covers both http and https.
            if (scheme != null && scheme.startsWith("http")) {
                getInstance().openWeb(context, uri.toString(), null);
            } else {
                try {
                    String id;
                    for (String key : queryKeys) {
                        id = uri.getQueryParameter(key);
                        if (!TextUtils.isEmpty(id)) {
                            routeByKey(context, key, id);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes the first key of queryKeys that the object has and stops there, even when its value is
     * empty, in which case routeByKey opens nothing. A non-string value makes the cast throw; the
     * exception is printed and no later key is tried.
     */
    public void routeJson(Context context, JSONObject json) {
        if (json != null) {
            try {
                for (String key : queryKeys) {
                    if (json.has(key)) {
                        String value = (String) json.get(key);
                        routeByKey(context, key, value);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a one-letter key to the matching build step, always without animation; an unknown key
     * leaves the builder null and nothing starts. Every build step trims the stack through
     * finishUpTo before the launch. CLEAR_TOP and NEW_TASK are added because the context may be
     * the application rather than an activity.
     */
    private void routeByKey(Context context, String key, String id) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(id)) {
            RouteBuilder routeIntent = null;
            if ("m".equals(key)) {
                routeIntent = buildArticleDetail(id, false);
            } else if ("g".equals(key)) {
                routeIntent = buildArticleImg(id, false);
            } else if ("t".equals(key)) {
                routeIntent = buildTopicDetail(id, false);
            } else if ("l".equals(key)) {
                routeIntent = buildArticleLive(id, false);
            } else if ("p".equals(key)) {
                routeIntent = buildPostDetail(id, false);
            } else if ("a".equals(key)) {
                routeIntent = buildCampaignDetail(id, false);
            } else if ("h".equals(key)) {
                routeIntent = buildThemeDetail(id, false);
            } else if ("y".equals(key)) {
                routeIntent = buildMeetingDetail(id, false);
            } else if ("d".equals(key)) {
                routeIntent = buildGoodsDetail(id, false);
            } else if ("s".equals(key)) {
                routeIntent = buildPerformDetail(id, false);
            }

            if (routeIntent != null) {
                routeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent(context, routeIntent);
            }
        }
    }

    /**
     * Sets the priority order for handleUri and routeJson. Every key here has a branch in
     * routeByKey, and a key added here opens nothing until routeByKey gets a branch for it.
     */
    private static final String[] queryKeys = new String[]{"m", "g", "t", "l", "p", "a", "h", "y", "d", "s"};

    public void openArticleImages(Context context, String articleId) {
        launchIntent(context, buildArticleImg(articleId, true));
    }

    public void openPersonalPostList(Context context, String userId) {
        // Trims to three post-list screens before opening, like the content builders below.
        finishUpTo(PersonalPostListActivity.class, 3);
        launchIntent(context, newIntent().setTarget(PersonalPostListActivity.class).putString("userId", userId));
    }

    public void openArticleCategory(Context context, String themeId, String type) {
        finishUpTo(ArticleCategoryDetailActivity.class, 3);
        launchIntent(context, newIntent().setTarget(ArticleCategoryDetailActivity.class)
                .putString("id", themeId).putString("type", type));
    }

    public void openMeetingDetail(Context context, String meetingId) {
        launchIntent(context, buildMeetingDetail(meetingId, true));
    }

    /**
     * Trims to three meeting screens like the other content builders. The animation flag is false
     * only on the link routes.
     */
    private RouteBuilder buildMeetingDetail(String meetingId, boolean animation) {
        finishUpTo(MeetingDetailActivity.class, 3);
        return newBuilder(animation)
                .setTarget(MeetingDetailActivity.class)
                .putString("id_meeting", meetingId);
    }

    public void openMeetingIntro(Context context, MeetingDetail data) {
        // Null meeting data opens nothing.
        if (data != null) {
            launchIntent(context, newIntent().setTarget(MeetingIntroActivity.class).putSerializable("detailData", data));
        }
    }

    public void openRewardList(Context context, String articleId) {
        launchIntent(context, newIntent().setTarget(RewardListActivity.class).putString("id_activity", articleId));
    }

    public void openFullVideo(Context context, String title, String path) {
        // Needs a path; the plain builder gives the full-screen player no slide animation.
        if (!TextUtils.isEmpty(path)) {
            launchIntent(context, newPlainIntent().setTarget(FullVideoActivity.class)
                    .putString("title", title)
                    .putString("url", path));
        }
    }

    public void openShare(Context context, ParamShare shareParam) {
        // Null parameters open nothing. The share sheet slides up from the bottom instead of in
        // from the right.
        if (shareParam != null) {
            launchIntent(context, newPlainIntent().setTarget(ShareActivity.class)
                    .setEnterAnim(R.anim.from_bottom_in)
                    .setExitAnim(R.anim.from_bottom_out).putSerializable("param_share", shareParam));
        }
    }

    public void openShareEdit(Context context, ParamShare shareParam) {
        if (shareParam != null) {
            launchIntent(context, newIntent().setTarget(ShareEditActivity.class).putSerializable("param_share", shareParam));
        }
    }

    public void openCampaignDetail(Context context, String activityId) {
        launchIntent(context, buildCampaignDetail(activityId, true));
    }

    /**
     * Keeps at most three campaign detail screens by trimming through finishUpTo before building.
     */
    private RouteBuilder buildCampaignDetail(String activityId, boolean animation) {
        finishUpTo(CampaignDetailActivity.class, 3);
        return newBuilder(animation)
                .setTarget(CampaignDetailActivity.class)
                .putString("id_activity", activityId);
    }

    public void openCampaignJoin(Context context, String activityId) {
        // Joining a campaign is login-gated, while its detail and result screens open for anyone.
        launchWithLoginCheck(context, newIntent().setTarget(CampaignJoinActivity.class).putString("id_activity", activityId));
    }

    public void openCampaignResult(Context context, ActivityResult result, ActivityDetail activityDetail) {
        launchIntent(context, newIntent().setTarget(CampaignResultActivity.class)
                .putSerializable("activity_result", result)
                .putSerializable("activity_detail", activityDetail));
    }

    public void openPostDetail(Context context, String postId) {
        launchIntent(context, buildPostDetail(postId, true));
    }

    /**
     * Keeps a single post detail screen (max 1), just like buildPerformDetail.
     */
    private RouteBuilder buildPostDetail(String postId, boolean animation) {
        finishUpTo(SocialPostDetailNewActivity.class, 1);
        return newBuilder(animation).setTarget(SocialPostDetailNewActivity.class)
                .putString("post_id", postId);
    }

    /**
     * Opens nothing for an empty id, when requireLogin fails, or when the id is the current user's
     * own, so users cannot chat with themselves. The synthetic group uses category 3 like
     * openOfficialMsg but keeps the sender id and name.
     */
    public void openPrivateChat(Context context, String fromUserId, String fromUserName) {
        if (!TextUtils.isEmpty(fromUserId)) {
            if (UserSession.getInstance().requireLogin()) {
                if (!UserSession.getInstance().getUser().id.equals(fromUserId)) {
                    final MsgGroupPrivate data = new MsgGroupPrivate();
                    data.fromUserId = fromUserId;
                    data.fromUserName = fromUserName;
                    data.category = 3;
                    openPrivateMsg(context, data, true);
                }
            }
        }
    }

    public void openRegister(Context context) {
        launchIntent(context, newIntent().setTarget(RegisterActivity.class));
    }

    public void openGoodsDetail(Context context, String goodsId) {
        launchIntent(context, buildGoodsDetail(goodsId, true));
    }

    private RouteBuilder buildGoodsDetail(String goodsId, boolean animation) {
        finishUpTo(MallGoodsDetailActivity.class, 3);
        return newBuilder(animation).setTarget(MallGoodsDetailActivity.class).putString("id_goods", goodsId);
    }

    /**
     * A null article opens nothing; its own newType and newTypeId become the category extras.
     */
    public void openArticle(Context context, Article article) {
        if (article != null) {
            routeContent(context, article.id, article.type, article.newType, article.newTypeId);
        }
    }

    /**
     * No category is passed, so the article detail screen gets no category extras.
     */
    public void openContent(Context context, String articleId, String type) {
        routeContent(context, articleId, type, null, null);
    }

    /**
     * Dispatches on the content type string: images, topic, media or mediaVideo (article detail
     * with an optional category), and live. Any other type, or a null id, opens nothing.
     */
    public void routeContent(Context context, String articleId, String type, String newsType, String newsTypeId) {
        if (articleId != null) {
            if ("images".equals(type)) {
                openArticleImages(context, articleId);
            } else if ("topic".equals(type)) {
                openTopic(context, articleId);
            } else if ("media".equals(type) || "mediaVideo".equals(type)) {
                startArticleWithCategory(context, articleId, newsType, newsTypeId);
            } else if ("live".equals(type)) {
                openLiveArticle(context, articleId);
            }
        }
    }

    public void openLiveArticle(Context context, String articleId) {
        launchIntent(context, buildArticleLive(articleId, true));
    }

    private RouteBuilder buildArticleLive(String articleId, boolean animation) {
        finishUpTo(ArticleLiveActivity.class, 3);
        return newBuilder(animation).setTarget(ArticleLiveActivity.class).putString("id_article", articleId);
    }

    private RouteBuilder buildArticleDetail(String articleId, boolean animation) {
        finishUpTo(ArticleDetailActivity.class, 3);
        return newBuilder(animation).setTarget(ArticleDetailActivity.class).putString("id_article", articleId);
    }

    /**
     * Category extras are added only when non-empty, so the detail screen sees them as absent
     * rather than blank.
     */
    private void startArticleWithCategory(Context context, String articleId, String newsType, String newsTypeId) {
        final RouteBuilder intent = buildArticleDetail(articleId, true);
        if (!TextUtils.isEmpty(newsType)) {
            intent.putString("category_type", newsType);
        }
        if (!TextUtils.isEmpty(newsTypeId)) {
            intent.putString("category_type_id", newsTypeId);
        }
        launchIntent(context, intent);
    }

    public void openTopic(Context context, String articleId) {
        launchIntent(context, buildTopicDetail(articleId, true));
    }

    private RouteBuilder buildTopicDetail(String articleId, boolean animation) {
        finishUpTo(TopicActivity.class, 3);
        return newBuilder(animation).setTarget(TopicActivity.class).putString("id_article", articleId);
    }

    public void openYoukuVideo(Context context, JoyYouKuVideo video) {
        if (video != null) {
            startYoukuPlayer(context, null, null, video);
        }
    }

    /**
     * Needs a url or a video object. Title and url are put even when null, as the public video
     * opener passes them. The media fields come only from the video.
     */
    private void startYoukuPlayer(Context context, String title, String url, JoyYouKuVideo video) {
        if (!TextUtils.isEmpty(url) || video != null) {
            final RouteBuilder intent = newPlainIntent().setTarget(FullYoukuPlayerActivity.class);
            intent.putString("title", title);
            intent.putString("url", url);
            if (video != null) {
                intent.putString("media_id", video.mediaId);
                intent.putString("media_pic_path", video.mediaImagePath);
                intent.putString("media_source_path", video.mediaSourcePath);
            }
            launchIntent(context, intent);
        }
    }

    /**
     * Launches the splash screen only when exactly one screen is tracked and the caller reports
     * destroyed as true; any other count does nothing.
     */
    public void openSplashIfFirst(Context context, boolean destroyed) {
        if (getActivityCount() == 1 && destroyed) {
            launchIntent(context, newIntent().setTarget(SplashActivity.class));
        }
    }

    public void openPerformTicketList(Context context, String performID, int bindTel) {
        // Two gates apply: requireBindPhone must pass, and then the launch itself is login-gated.
        if (UserSession.getInstance().requireBindPhone()) {
            launchWithLoginCheck(context, newIntent().setTarget(PerformTicketListActivity.class).putString("performId", performID).putInt("performTime", bindTel));
        }
    }

    public void openGroupChat(Context context, String chatRoomId, String titleStr, int userAuth) {
        launchWithLoginCheck(context, newIntent().setTarget(GroupChatActivity.class)
                .putString("chat_room_id", chatRoomId)
                .putString("title_str", titleStr)
                .putInt("user_auth", userAuth));
    }

    public void openUserCommonSetting(Context context) {
        launchIntent(context, newIntent().setTarget(UserCommonSettingActivity.class));
    }

    /**
     * Neither the parameters nor the title are checked; openCommentList passes a null title.
     */
    public void openCommentListWithTitle(Context context, ParamShare param, String titleStr) {
        launchIntent(context, newIntent().setTarget(CommentListActivity.class)
                .putSerializable("param_share", param)
                .putString("titleStr", titleStr));
    }

    public void openCommentList(Context context, ParamShare param) {
        openCommentListWithTitle(context, param, null);
    }

    public void openCommentV3(Context context, ExtraData data) {
        launchIntent(context, newIntent().setTarget(CommentV3Activity.class).putSerializable("extraData", data));
    }

    public void openUserManager(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(UserManagerActivity.class));
    }

    public void openAddImpress(Context context, String starId) {
        // The plain builder plus the bottom-slide pair makes this screen slide up, and the launch
        // is login-gated.
        launchWithLoginCheck(context, newPlainIntent().setTarget(AddImpressActivity.class).putSerializable("starId", starId).setEnterAnim(R.anim.from_bottom_in).setExitAnim(R.anim.from_bottom_out));
    }

    public void openThemeDetail(Context context, String themeId) {
        launchIntent(context, buildThemeDetail(themeId, true));
    }

    /**
     * Keeps at most three theme detail screens, trimming through finishUpTo before building.
     */
    private RouteBuilder buildThemeDetail(String themeId, boolean animation) {
        finishUpTo(SocialThemeDetailActivity.class, 3);
        return newBuilder(animation).setTarget(SocialThemeDetailActivity.class).putString("id_theme", themeId);
    }

    private RouteBuilder buildArticleImg(String articleId, boolean animation) {
        finishUpTo(ArticleImgActivity.class, 3);
        return newBuilder(animation).setTarget(ArticleImgActivity.class).putString("id_article", articleId);
    }

    public void openSearchArticleList(Context context, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            launchIntent(context, newIntent().setTarget(SearchArticleListActivity.class).putString("keyword", keyword));
        }
    }

    /**
     * Needs a non-empty list and a non-negative position; the current time is sent as
     * "click_time".
     */
    public void openBigImgPager(Context context, ArrayList<String> imgUrlList, int position) {
        if (imgUrlList != null && !imgUrlList.isEmpty() && position >= 0) {
            launchIntent(context, newIntent().setTarget(BigImgPagerActivity.class).putStringArrayList("img_url_list", imgUrlList).putInt("img_pos", position).putLong("click_time", System.currentTimeMillis()));
        }
    }

    /**
     * A null bundle opens nothing; the bundle's extras are copied onto the login-gated route.
     */
    public void openSendPostV3(Context context, Bundle bundleData) {
        if (bundleData != null) {
            launchWithLoginCheck(context, newIntent().setTarget(SendPostV3Activity.class).putExtras(bundleData));
        }
    }

    public void openSendLongPost(Context context, Bundle bundleData) {
        if (bundleData != null) {
            launchWithLoginCheck(context, newIntent().setTarget(SendLongPostActivity.class).putExtras(bundleData));
        }
    }

    public void openAgreeUserList(Context context, String sourceId, String type) {
        launchIntent(context, newIntent().setTarget(AgreeUserListActivity.class)
                .putString(AgreeUserListActivity.EXTRA_SOURCE_ID, sourceId)
                .putString(AgreeUserListActivity.EXTRA_TYPE, type));
    }

    public void openHotTag(Context context) {
        launchIntent(context, newIntent().setTarget(HotTagActivity.class));
    }

    public void openHitTopDefault(Context context) {
        openHitTop(context, null);
    }

    /**
     * Maps the tab name to a page index: "film_tv" to 1, "other" to 2, and anything else, null
     * included, to 0. openHitTopDefault relies on that last case.
     */
    public void openHitTop(Context context, String tab) {
        int currPosition = 0;
        if ("film_tv".equals(tab)) {
            currPosition = 1;
        } else if ("other".equals(tab)) {
            currPosition = 2;
        }
        launchIntent(context, newIntent().setTarget(HitTopActivity.class).putInt("tabIndex", currPosition));
    }

    public void openSocialHotPost(Context context) {
        launchIntent(context, newIntent().setTarget(SocialHotPostActivity.class));
    }

    public void openAttentThemePostList(Context context) {
        launchIntent(context, newIntent().setTarget(AttentThemePostListActivity.class));
    }

    public void openAttentUserPostList(Context context) {
        launchWithLoginCheck(context, newIntent().setTarget(AttentUserPostListActivity.class));
    }

    public void openAddAttentionTheme(Context context) {
        launchIntent(context, newIntent().setTarget(AddAttentionThemeActivity.class));
    }

    public void openEditTheme(Context context, SocialThemeAdd modifyData) {
        launchWithLoginCheck(context, newIntent().setTarget(EditOrAddThemeActivity.class).putSerializable("modifyData", modifyData));
    }

    public void openSocialUserListAsFans(Context context, String userId) {
        startSocialUserList(context, userId, true);
    }

    /**
     * Shared by the fans and non-fans entries, which differ only in "is_fans"; an empty user id
     * opens nothing.
     */
    private void startSocialUserList(Context context, String userId, boolean isFans) {
        if (!TextUtils.isEmpty(userId)) {
            launchIntent(context, newIntent().setTarget(SocialUserListActivity.class).putString("userId", userId).putBoolean("is_fans", isFans));
        }
    }

    public void openSocialUserList(Context context, String userId) {
        startSocialUserList(context, userId, false);
    }

    public void openSearchPostResult(Context context, String keyword, String topicId) {
        launchIntent(context, newIntent().setTarget(SearchPostResultActivity.class)
                .putString("search_key", keyword)
                .putString("tag", topicId));
    }

    public void openFollowThemeUserList(Context context, String themeId) {
        launchIntent(context, newIntent().setTarget(FollowThemeUserListActivity.class).putString("themeId", themeId));
    }

    /**
     * An empty theme id opens nothing; isTop50 travels as "is_top_50".
     */
    public void openFlowerUserList(Context context, String themeId, boolean isTop50) {
        if (!TextUtils.isEmpty(themeId)) {
            launchIntent(context, newIntent().setTarget(FlowerUserListActivity.class).putString("theme_id", themeId).putBoolean("is_top_50", isTop50));
        }
    }

    public void openCommonAttentionNews(Context context, String userId) {
        // These three shared-interest lists each pass the other user's id and are login-gated.
        launchWithLoginCheck(context, newIntent().setTarget(CommonAttentionNewsActivity.class).putString("userId", userId));
    }

    public void openCommonAttentionUsers(Context context, String userId) {
        launchWithLoginCheck(context, newIntent().setTarget(CommonAttentionUsersActivity.class).putString("userId", userId));
    }

    public void openCommonAttentionCircle(Context context, String userId) {
        launchWithLoginCheck(context, newIntent().setTarget(CommonAttentionCircleActivity.class).putString("userId", userId));
    }

    public void openWelfare(Context context) {
        launchIntent(context, newIntent().setTarget(WelfareActivity.class));
    }

    public void openSearchPostList(Context context, String keyword) {
        // Like openSearchArticleList, an empty or null keyword opens nothing.
        if (!TextUtils.isEmpty(keyword)) {
            launchIntent(context, newIntent().setTarget(SearchPostListActivity.class).putString("keyword", keyword));
        }
    }

}
