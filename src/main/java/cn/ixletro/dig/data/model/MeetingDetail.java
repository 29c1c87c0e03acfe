/*
 * Holds the full detail of one meeting: rules, award lists, participant ranking, score figures,
 * theme owner data and comment settings. It is Serializable, so it can be passed or stored as a
 * whole. Equality and hashing follow meetingId only. Three flag methods read string codes from
 * status, themeSignV and isOpenComment. getParamForShare assembles a ParamShare for two platforms
 * from meetingId, name and cover, plus text taken from the app's string resources through JoyApp.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.FormatUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 乐园圆桌会议详情
 * 
 */

public class MeetingDetail extends Model implements Serializable {

	/**
	 * Java serialization checks this value, so changing it makes copies serialized under the old
	 * value fail to read back.
	 */
	private static final long serialVersionUID = -6765458948323042163L;
	/** 活动描述 */
	public String award;
	/** 获得积分人数 */
	public int awardUserCount;
	/** 获奖名单 */
	public List<ScoreUser> awardUserList;
	/** 购票链接 */
	public String buyTicketUrl;
	/** 评论数 */
	public int commentsCount;
	/** 搞笑队海报封面 */
	public String cover;
	/** 搞笑队圆桌会议描述 */
	public String description;
	/** 饭团圆桌会议结束天数 */
	public int endDayCount;
	/** 饭团圆桌会议结束时间 */
	public int endTimeStamp;
	/** 参与人数 */
	public int joinUserCount;
	/** 圆桌会议id */
	public String meetingId;
	/** 圆桌会议名称 */
	public String name;
	/** 饭团圆桌会议海报封面 */
	public String poster;
	/** 圆桌会议玩法规则 */
	public List<String> ruleList;
	/** 花费积分数量 */
	public int spendScore;
	/** 圆桌会议开始时间 */
	public int startTimeStamp;
	/** 饭团圆桌会议状态：2：已结束 */
	public String status;
	/** 当前用户剩余积分 */
	public int surplusScore;
	/** 饭团圆桌用户头像 */
	public String themeCover;
	/** 饭团圆桌用户id */
	public String themeId;
	/** 饭团圆桌介绍 */
	public String themeIntroduce;
	/** 饭团圆桌用户名称 */
	public String themeName;
	/** 饭团圆桌用户标识：1：已标识(String) */
	public String themeSignV;
	/** 用户获得积分 */
	public List<ScoreUser> joinUserRank;
	/** 是否开启评论 */
	public String isOpenComment;

	@Override
	public boolean equals(Object o) {
		// A null meetingId makes equals false for every argument, including this object itself.
		return o instanceof MeetingDetail && meetingId != null && meetingId.equals(((MeetingDetail) o).meetingId);
	}

	@Override
	public int hashCode() {
		return meetingId == null ? 0 : meetingId.hashCode();
	}

	public String getAward() {
		return award;
	}

	public int getAwardUserCount() {
		return awardUserCount;
	}

	public List<ScoreUser> getAwardUserList() {
		return awardUserList;
	}

	public String getBuyTicketUrl() {
		return buyTicketUrl;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}

	public int getEndDayCount() {
		return endDayCount;
	}

	public int getEndTimeStamp() {
		return endTimeStamp;
	}

	public String getIsOpenComment() {
		return isOpenComment;
	}

	public int getJoinUserCount() {
		return joinUserCount;
	}

	public List<ScoreUser> getJoinUserRank() {
		return joinUserRank;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Needs JoyApp.getInstance() to be available, because the title and the share text both come
	 * from string resources; the title resource is formatted with name as its argument.
	 */
	public ParamShare getParamForShare() {
		ParamShare psc = new ParamShare();
		psc.source = "starMeeting";
		psc.id = meetingId;

		String url = "http://web.share.example/web/lb/share_starMeeting?id=%s";
		// A null meetingId ends up as the text "null" in the link, because String.format prints
		// null that way.
		url = String.format(url, meetingId);
		String title = JoyApp.getInstance().getString(R.string.txt_share_meeting_title, name);

		psc.paramSina = new ParamSina();
		// Sina gets the title followed by one space and the share content text in a single string,
		// while WeChat below receives the same two texts as its separate title and desc.
		psc.paramSina.title = title + " " + JoyApp.getInstance().getString(R.string.txt_wechat_share_content);
		// Both blocks pass cover through FormatUtils.withBaseUrl on their own, and the poster
		// field plays no part in sharing.
		psc.paramSina.imgUrl = FormatUtils.withBaseUrl(cover);
		psc.paramSina.link = url;

		psc.paramWechat = new ParamWechat();
		psc.paramWechat.imgUrl = FormatUtils.withBaseUrl(cover);
		psc.paramWechat.title = title;
		psc.paramWechat.desc = JoyApp.getInstance().getString(R.string.txt_wechat_share_content);
		psc.paramWechat.shareUrl = url;

		return psc;
	}

	public String getPoster() {
		return poster;
	}

	public List<String> getRuleList() {
		return ruleList;
	}

	public int getSpendScore() {
		return spendScore;
	}

	public int getStartTimeStamp() {
		return startTimeStamp;
	}

	public String getStatus() {
		return status;
	}

	public int getSurplusScore() {
		return surplusScore;
	}

	public String getThemeCover() {
		return themeCover;
	}

	public String getThemeId() {
		return themeId;
	}

	public String getThemeIntroduce() {
		return themeIntroduce;
	}

	public String getThemeName() {
		return themeName;
	}

	public String getThemeSignV() {
		return themeSignV;
	}

	/**
	 * 评论是否打开
	 * 
	 * @return true or false
	 */
	public boolean isCommentOpen() {
		// Only the exact string "1" opens comments; null, "0" or any other value keeps them
		// closed.
		return "1".equals(isOpenComment);
	}

	public boolean isHasEnded() {
		// Uses the literal "2", the same value as Meeting.STATUS_END, for the ended state; null
		// gives false.
		return "2".equals(status);
	}

	/**
	 * 判断饭团圆桌用户是否有官方标识
	 * 
	 * @return true or false
	 */
	public boolean isThemeHasSignedV() {
		// True only for "1", matching the themeSignV field comment; null or any other value gives
		// false.
		return "1".equals(themeSignV);
	}

	public void setAward(String award) {
		this.award = award;
	}

	public void setAwardUserCount(int awardUserCount) {
		this.awardUserCount = awardUserCount;
	}

	public void setAwardUserList(List<ScoreUser> awardUserList) {
		this.awardUserList = awardUserList;
	}

	public void setBuyTicketUrl(String buyTicketUrl) {
		this.buyTicketUrl = buyTicketUrl;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDayCount(int endDayCount) {
		this.endDayCount = endDayCount;
	}

	public void setEndTimeStamp(int endTimeStamp) {
		this.endTimeStamp = endTimeStamp;
	}

	public void setIsOpenComment(String isOpenComment) {
		this.isOpenComment = isOpenComment;
	}

	public void setJoinUserCount(int joinUserCount) {
		this.joinUserCount = joinUserCount;
	}

	public void setJoinUserRank(List<ScoreUser> joinUserRank) {
		this.joinUserRank = joinUserRank;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setRuleList(List<String> ruleList) {
		this.ruleList = ruleList;
	}

	public void setSpendScore(int spendScore) {
		this.spendScore = spendScore;
	}

	public void setStartTimeStamp(int startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSurplusScore(int surplusScore) {
		this.surplusScore = surplusScore;
	}

	public void setThemeCover(String themeCover) {
		this.themeCover = themeCover;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public void setThemeIntroduce(String themeIntroduce) {
		this.themeIntroduce = themeIntroduce;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public void setThemeSignV(String themeSignV) {
		this.themeSignV = themeSignV;
	}
}
