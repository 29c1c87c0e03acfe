/*
 * Issues the meeting and star-reservation server requests, keeping one lazily created loader per
 * endpoint. Each public method checks its inputs and, where required, the login state, builds
 * fresh params and sets url, page size and listener. It then starts the loader with
 * dispatchAction(pageIndex) for lists, onRefresh() for single items or load() for actions. Three
 * methods wrap the caller's listener: star reservation lists update totalCount, joins record a
 * stat and reservations broadcast a status change. Loaders are shared fields, so a second call on
 * the same endpoint replaces the listener and params set by the first.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.Meeting;
import cn.ixletro.dig.data.model.MeetingDetail;
import cn.ixletro.dig.data.model.MeetingReservation;
import cn.ixletro.dig.data.model.ScoreRecords;
import cn.ixletro.dig.data.model.ScoreUser;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.logic.callback.DataLoader;

public class MeetingManager {

	/**
	 * Written only by MeetingCountCallback when a loadStarReservations response carries
	 * totalCount; stays 0 until then.
	 */
	public int totalCount;
	
	/**
	 * Each loader is created on first use and reused afterwards, so every call overwrites the url,
	 * params, page size and listener of the previous one.
	 */
	private PagedLoader<Meeting> meetingListRequest;
	private PagedLoader<ScoreUser> joinUserRankRequest, awardUserRequest;
	private PagedLoader<MeetingReservation> starReservationRequest, starNameReservationRequest, myStarReservationRequest;
	private ModelLoader<Object> joinMeetingRequest, addStarRequest, starReserveRequest;
	private ItemLoader<MeetingDetail> meetingDetailRequest;
	private ItemLoader<ScoreRecords> joinRecordRequest;
	
	/** 我的明星预告事件列表 */
	public void loadMyStarReservations(int pageIndex, DataListener callback) {
		// Returns silently when not logged in, so the callback gets no event at all.
		if (!UserSession.getInstance().isLoggedIn()) return;
		if (myStarReservationRequest == null) {
			myStarReservationRequest = new PagedLoader<MeetingReservation>(new MyStarReservationListToken());
		}
		b_2 params = new b_2();
		// The list is always for the logged-in user, which the guard above makes available.
		params.a("userId", UserSession.getInstance().getUser().id);
		myStarReservationRequest.setUrl("http://server.example/web/lb/starCollect_myStarReservationList");
		myStarReservationRequest.setParams(params);
		myStarReservationRequest.setPageSize(10);
		myStarReservationRequest.setListener(callback);
		myStarReservationRequest.dispatchAction(pageIndex);
	}
	
	/** 明星预告事件列表 */
	public void loadMeetingList(int pageIndex, DataListener callback) {
		// Needs no login or params; the same loader serves every page request.
		if (meetingListRequest == null) {
			meetingListRequest = new PagedLoader<Meeting>(new MeetingListToken());
		}
		meetingListRequest.setUrl("http://server.example/web/lb/starMeeting_meetingList");
		meetingListRequest.setPageSize(10);
		meetingListRequest.setListener(callback);
		meetingListRequest.dispatchAction(pageIndex);
	}
	
	/** 获取奖励名单 */
	public void loadAwardUserList(int pageIndex, String meetingId, DataListener callback) {
		// An empty or null meetingId returns without calling the listener.
		if (TextUtils.isEmpty(meetingId)) return;
		if (awardUserRequest == null) {
			awardUserRequest = new PagedLoader<ScoreUser>(new AwardUserListToken());
		}
		b_2 params = new b_2();
		params.a("meetingId", meetingId);
		awardUserRequest.setUrl("http://server.example/web/lb/starMeeting_awardUserList");
		awardUserRequest.setParams(params);
		awardUserRequest.setPageSize(10);
		awardUserRequest.setListener(callback);
		awardUserRequest.dispatchAction(pageIndex);
	}
	
	/** 参与活动用户排名列表 */
	public void loadJoinUserRank(int pageIndex, String meetingId, DataListener callback) {
		if (TextUtils.isEmpty(meetingId)) return;
		if (joinUserRankRequest == null) {
			joinUserRankRequest = new PagedLoader<ScoreUser>(new JoinUserRankToken());
		}
		// Params are rebuilt on each call so a previous meetingId never leaks into the next
		// request.
		b_2 params = new b_2();
		params.a("meetingId", meetingId);
		joinUserRankRequest.setUrl("http://server.example/web/lb/starMeeting_joinUserRank");
		joinUserRankRequest.setParams(params);
		joinUserRankRequest.setPageSize(10);
		joinUserRankRequest.setListener(callback);
		joinUserRankRequest.dispatchAction(pageIndex);
	}
	
	/** 获取参与记录列表 */
	public void loadJoinRecordDetail(String meetingId, String curUserId, DataListener callback) {
		// Both the meeting and the user whose records are shown must be given; otherwise nothing
		// is requested.
		if (TextUtils.isEmpty(meetingId) || TextUtils.isEmpty(curUserId)) return;
		if (joinRecordRequest == null) {
			joinRecordRequest = new ItemLoader<ScoreRecords>();
			// The item class is set only once, when the loader is created.
			joinRecordRequest.setItemClass(ScoreRecords.class);
		}
		b_2 params = new b_2();
		params.a("meetingId", meetingId);
		params.a("userId", curUserId);
		// curUserId is sent only when someone is logged in and may differ from the userId
		// argument.
		if (UserSession.getInstance().isLoggedIn()) {
			params.a("curUserId", UserSession.getInstance().getUser().id);
		}
		joinRecordRequest.setUrl("http://server.example/web/lb/starMeeting_joinRecordDetail");
		joinRecordRequest.setParams(params);
		joinRecordRequest.setListener(callback);
		// A single record object, so the loader is refreshed instead of paged.
		joinRecordRequest.onRefresh();
	}
	
	/** 参与活动 */
	public void joinMeeting(Activity activity, String meetingId, int score, DataListener callback) {
		// Conditions are checked left to right: an empty meetingId or a score of 0 or less returns
		// before requireLogin is ever called.
		if (TextUtils.isEmpty(meetingId) || score <= 0 || !UserSession.getInstance().requireLogin()) return;
		if (joinMeetingRequest == null) {
			joinMeetingRequest = new ModelLoader<Object>("http://server.example/web/lb/starMeeting_join");
		}
		// Starts from DataLoader.buildParams() instead of an empty params object, as the other
		// action requests do.
		b_2 params = DataLoader.buildParams();
		params.a("meetingId", meetingId);
		// The score is sent as text, e.g. 5 becomes "5".
		params.a("score", score + "");
		joinMeetingRequest.setParams(params);
		// A new wrapper per call ties the stat recording to this activity.
		JoinMeetingCallback cb = new JoinMeetingCallback(activity, callback);
		joinMeetingRequest.setListener(cb);
		joinMeetingRequest.load();
	}

	/** 明星预告事件详情信息 */
	public void loadMeetingDetail(String meetingId, DataListener callback) {
		if (TextUtils.isEmpty(meetingId)) return;
		if (meetingDetailRequest == null) {
			meetingDetailRequest = new ItemLoader<MeetingDetail>();
			meetingDetailRequest.setItemClass(MeetingDetail.class);
		}
		b_2 params = new b_2();
		params.a("meetingId", meetingId);
		// userId is optional, added only for a logged-in user.
		if (UserSession.getInstance().isLoggedIn()) {
			params.a("userId", UserSession.getInstance().getUser().id);
		}
		meetingDetailRequest.setUrl("http://server.example/web/lb/starMeeting_meetingInfo");
		meetingDetailRequest.setParams(params);
		meetingDetailRequest.setListener(callback);
		meetingDetailRequest.onRefresh();
	}
	
	/** 明星预告列表 */
	public void loadStarReservations(int pageIndex, int pageSize, DataListener callback) {
		// Shares the reservation list URL with loadStarReservationsByName but uses its own loader,
		// so paging state of the two lists stays separate.
		if (starReservationRequest == null) {
			starReservationRequest = new PagedLoader<MeetingReservation>(new StarReservationListToken());
		}
		b_2 params = new b_2();
		if (UserSession.getInstance().isLoggedIn()) {
			params.a("curUserId", UserSession.getInstance().getUser().id);
		}
		starReservationRequest.setUrl("http://server.example/web/lb/starCollect_starReservationList");
		starReservationRequest.setParams(params);
		// Unlike the other lists here, the page size comes from the caller.
		starReservationRequest.setPageSize(pageSize);
		// The wrapper stores totalCount before the caller's onSuccess runs, so the caller can read
		// it there.
		starReservationRequest.setListener(new MeetingCountCallback(this, callback));
		starReservationRequest.dispatchAction(pageIndex);
	}
	
	/** 明星预告列表 */
	public void loadStarReservationsByName(int pageIndex, String starName, DataListener callback) {
		if (TextUtils.isEmpty(starName)) return;
		if (starNameReservationRequest == null) {
			starNameReservationRequest = new PagedLoader<MeetingReservation>(new StarNameReservationListToken());
		}
		b_2 params = new b_2();
		params.a("starName", starName);
		if (UserSession.getInstance().isLoggedIn()) {
			params.a("curUserId", UserSession.getInstance().getUser().id);
		}
		// Same endpoint as loadStarReservations, filtered by starName; results do not update
		// totalCount.
		starNameReservationRequest.setUrl("http://server.example/web/lb/starCollect_starReservationList");
		starNameReservationRequest.setParams(params);
		starNameReservationRequest.setPageSize(10);
		starNameReservationRequest.setListener(callback);
		starNameReservationRequest.dispatchAction(pageIndex);
	}
	
	/** 添加明星 */
	public void addStar(String starName, DataListener callback) {
		// Requires a non-empty name and then a successful requireLogin check, in that order.
		if (TextUtils.isEmpty(starName) || !UserSession.getInstance().requireLogin()) return;
		if (addStarRequest == null) {
			addStarRequest = new ModelLoader<Object>("http://server.example/web/lb/starCollect_addStar");
		}
		b_2 params = DataLoader.buildParams();
		params.a("starName", starName);
		addStarRequest.setParams(params);
		addStarRequest.setListener(callback);
		addStarRequest.load();
	}
	
	/** 预告明星事件 */
	public void reserveStar(String starId, DataListener callback) {
		if (TextUtils.isEmpty(starId) || !UserSession.getInstance().requireLogin()) return;
		if (starReserveRequest == null) {
			starReserveRequest = new ModelLoader<Object>("http://server.example/web/lb/starCollect_starReservation");
		}
		b_2 params = DataLoader.buildParams();
		params.a("starId", starId);
		starReserveRequest.setParams(params);
		// The wrapper broadcasts the reservation of this starId once the server answers with data.
		StarReserveCallback cb = new StarReserveCallback(starId, callback);
		starReserveRequest.setListener(cb);
		starReserveRequest.load();
	}

}
