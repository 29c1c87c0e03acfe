/*
 * Issues the message-centre requests: follows, rewards, score history and rules, private messages,
 * comments and the unread-reminder count. Each method keeps one lazily created loader per
 * endpoint, fills in params and a listener, then starts it. Score list responses pass through
 * ScoreSumCallback, which stores sumScore here. updateUnreadBadge chains loadRemindMessages with
 * ViewVisibilityCallback to show or hide a badge view.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.MsgGroupPrivate;
import cn.ixletro.dig.data.model.MsgPrivate;
import cn.ixletro.dig.data.model.MyRewardInfo;
import cn.ixletro.dig.data.model.NewsComment;
import cn.ixletro.dig.data.model.NewsTimeDetail;
import cn.ixletro.dig.data.model.ScoreStatus;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.util.FormatUtils;

public class MessageManager {

	/**
	 * Written only by ScoreSumCallback from loadScoreList responses carrying sumScore; 0 until
	 * then.
	 */
	public int sumScore;
	
	private PagedLoader<SocialUser> attentionListRequest;
	private PagedLoader<MyRewardInfo> rewardListRequest;
	private PagedLoader<ScoreStatus> scoreListRequest, scoreRuleRequest;
	private PagedLoader<MsgGroupPrivate> privateGroupRequest;
	private PagedLoader<MsgPrivate> privateMessageRequest;
	private PagedLoader<NewsComment> commentListRequest;
	private ModelLoader<NewsTimeDetail> remindMessageRequest;
	private ModelLoader<Object> replyMessageRequest, updateMessageRequest;
	
	/** 我的关注列表 */
	public void loadAttentions(Activity activity, int pageIndex, DataListener callback) {
		// Uses requireLogin, unlike loadRemindMessages which only checks isLoggedIn.
		if (!UserSession.getInstance().requireLogin()) return;
		if (attentionListRequest == null) {
			attentionListRequest = new PagedLoader<SocialUser>(new AttentionListToken());
		}
		b_2 params = new b_2();
		params.a("userId", UserSession.getInstance().getUser().id);
		attentionListRequest.setUrl("http://server.example/web/lb/message_userAttentionList");
		attentionListRequest.setParams(params);
		attentionListRequest.setPageSize(10);
		attentionListRequest.setListener(callback);
		attentionListRequest.dispatchAction(pageIndex);
	}
	
	/** 已领取的奖品 */
	public void loadAwards(Activity activity, int pageIndex, DataListener callback) {
		if (!UserSession.getInstance().requireLogin()) return;
		if (rewardListRequest == null) {
			rewardListRequest = new PagedLoader<MyRewardInfo>(new RewardListToken());
			// The URL is set once at creation, while params, page size and listener are reset on
			// each call.
			rewardListRequest.setUrl("http://server.example/web/lb/message_searchAwardList");
		}
		// No userId is added here; the request carries only what DataLoader.buildParams()
		// supplies.
		rewardListRequest.setParams(DataLoader.buildParams());
		rewardListRequest.setPageSize(10);
		rewardListRequest.setListener(callback);
		rewardListRequest.dispatchAction(pageIndex);
	}
	
	/** 我的积分列表 */
	public void loadScoreList(Activity activity, int pageIndex, String userId, DataListener callback) {
		// The user comes from the argument and no login is required, so another user's scores can
		// be listed.
		if (TextUtils.isEmpty(userId)) return;
		if (scoreListRequest == null) {
			scoreListRequest = new PagedLoader<ScoreStatus>(new ScoreStatusListToken());
		}
		b_2 params = new b_2();
		params.a("userId", userId);
		scoreListRequest.setUrl("http://server.example/web/lb/message_searchScoreList");
		scoreListRequest.setParams(params);
		// Pages of 15, the only list here not using 10.
		scoreListRequest.setPageSize(15);
		// The wrapper stores sumScore on this manager before the caller sees success.
		ScoreSumCallback cb = new ScoreSumCallback(this, callback);
		scoreListRequest.setListener(cb);
		scoreListRequest.dispatchAction(pageIndex);
	}
	
	/** 积分规则 */
	public void loadScoreRules(DataListener callback) {
		// Rules need no params or login; the URL is fixed at creation.
		if (scoreRuleRequest == null) {
			scoreRuleRequest = new PagedLoader<ScoreStatus>(new ScoreRuleListToken());
			scoreRuleRequest.setUrl("http://server.example/web/lb/message_searchScoreDetailRule");
		}
		scoreRuleRequest.setListener(callback);
		// Refreshed as a whole, not paged by index.
		scoreRuleRequest.onRefresh();
	}
	
	/** 私信组列表 */
	public void loadPrivateGroups(Activity activity, DataListener callback) {
		if (!UserSession.getInstance().requireLogin()) return;
		if (privateGroupRequest == null) {
			privateGroupRequest = new PagedLoader<MsgGroupPrivate>(new PrivateGroupListToken());
			privateGroupRequest.setUrl("http://server.example/web/lb/message_privateGroup");
		}
		privateGroupRequest.setParams(DataLoader.buildParams());
		privateGroupRequest.setListener(callback);
		privateGroupRequest.onRefresh();
	}
	
	/** 指定私信列表 */
	public void loadPrivateMessages(Activity activity, int pageIndex, String id, MsgGroupPrivate group, DataListener callback) {
		// A null group returns before requireLogin is called.
		if (group == null || !UserSession.getInstance().requireLogin()) return;
		if (privateMessageRequest == null) {
			privateMessageRequest = new PagedLoader<MsgPrivate>(new PrivateMessageListToken());
			privateMessageRequest.setUrl("http://server.example/web/lb/message_searchPrivately");
		}
		b_2 params = DataLoader.buildParams();
		// The category is sent as text, e.g. 2 becomes "2".
		params.a("category", group.category + "");
		// fromUserId is sent only for non-official groups; official groups are identified by
		// category alone.
		if (!group.isOfficial) {
			params.a("fromUserId", group.fromUserId);
		}
		params.a("id", id);
		privateMessageRequest.setParams(params);
		privateMessageRequest.setPageSize(10);
		// Called on every request, right before dispatchAction.
		privateMessageRequest.setPageIndexEnabled(false);
		privateMessageRequest.setListener(callback);
		privateMessageRequest.dispatchAction(pageIndex);
	}
	
	/** 私信回复 */
	public void replyMessage(MsgGroupPrivate group, String message, DataListener callback) {
		if (group == null || TextUtils.isEmpty(message) || !UserSession.getInstance().requireLogin()) return;
		if (replyMessageRequest == null) {
			replyMessageRequest = new ModelLoader<Object>("http://server.example/web/lb/message_replyMessage");
		}
		b_2 params = DataLoader.buildParams();
		// As with loading, non-official groups address the reply to fromUserId.
		if (!group.isOfficial) {
			params.a("userId", group.fromUserId);
		}
		// The message text is URL-encoded before it is placed in the params.
		params.a("content", FormatUtils.urlEncode(message));
		replyMessageRequest.setParams(params);
		replyMessageRequest.setListener(callback);
		replyMessageRequest.load();
	}
	
	/** 提醒消息数 */
	public void loadRemindMessages(DataListener callback) {
		// Only isLoggedIn is checked, so a logged-out user gets no request and no callback.
		if (!UserSession.getInstance().isLoggedIn()) return;
		if (remindMessageRequest == null) {
			remindMessageRequest = new ModelLoader<NewsTimeDetail>("http://server.example/web/lb/message_remindMessage");
			// The model class and "map" argument are configured once, on creation.
			remindMessageRequest.setModel(NewsTimeDetail.class, "map");
		}
		remindMessageRequest.setParams(DataLoader.buildParams());
		remindMessageRequest.setListener(callback);
		remindMessageRequest.load();
	}
	
	/** 清理消息数 */
	public void updateMessage(String fromUserId, DataListener callback) {
		if (TextUtils.isEmpty(fromUserId) || !UserSession.getInstance().requireLogin()) return;
		if (updateMessageRequest == null) {
			updateMessageRequest = new ModelLoader<Object>("http://server.example/web/lb/message_updateMessage");
		}
		b_2 params = new b_2();
		// Built from an empty params object, with the current user and the sender whose count is
		// cleared.
		params.a("userId", UserSession.getInstance().getUser().id);
		params.a("fromUserId", fromUserId);
		updateMessageRequest.setParams(params);
		updateMessageRequest.setListener(callback);
		updateMessageRequest.load();
	}
	
	/** 我的评论列表 */
	public void loadComments(Activity activity, int pageIndex, DataListener callback) {
		if (!UserSession.getInstance().requireLogin()) return;
		if (commentListRequest == null) {
			commentListRequest = new PagedLoader<NewsComment>(new NewsCommentListToken());
		}
		b_2 params = new b_2();
		params.a("userId", UserSession.getInstance().getUser().id);
		commentListRequest.setUrl("http://server.example/web/lb/message_commentPost");
		commentListRequest.setParams(params);
		commentListRequest.setPageSize(10);
		commentListRequest.setListener(callback);
		commentListRequest.dispatchAction(pageIndex);
	}
	
	/** 更新红点数 */
	public void updateUnreadBadge(Activity activity, View bageView, boolean isScoreClick) {
		// Logged out: the badge is hidden at once and no request is made.
		if (!UserSession.getInstance().isLoggedIn()) {
			bageView.setVisibility(View.INVISIBLE);
			return;
		}
		// A new callback per call hides the badge on start and decides its final visibility from
		// the reminder response.
		ViewVisibilityCallback callback = new ViewVisibilityCallback(activity, bageView, isScoreClick);
		MessageManager.this.loadRemindMessages(callback);
	}

}
