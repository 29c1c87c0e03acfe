/*
 * Holds one theme's full detail: counts and rankings, the creator and managers, the follow state,
 * the signed-V flag, third-party links and a nested ThemeInfo block. Its boolean helpers turn
 * string flags into decisions: isBeFollowed reads isAttention, isHasSignedV reads signV and gates
 * hasThirdUrlLink, and canManageTheme combines userAuth with the login state from the UserSession
 * singleton. getEditableSocialTheme flattens the theme and its info into a SocialThemeAdd, and
 * setEditableSocialTheme copies one back, so the two must change together. Equality and hashing
 * use themeId only.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import cn.ixletro.dig.logic.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SocialThemeDetail extends Model {

	/** 关注话题人数 */
	public int attentionCount;
	public String bigCover;
	public List<SocialThemeAdd.ThemeCategory> categoryList;
	public String chatGroupId;
	/** 综合评分 */
	public float compositeScore;
	public String cover;
	public String createUserId;
	public String createUserName;
	public int floverCount;
	public List<FlowerUser> floverRanking;
	/**
	 * May be null. Both editable-copy methods then skip every info field, and
	 * setEditableSocialTheme does not create one.
	 */
	public ThemeInfo info;
	public String introduce;
	/** 当前用户是否已关注了话题 0:是，1：否 */
	public String isAttention;
	public String managerId;
	public String managerName;

	/** 音乐跳转链接，isHasSignedV 为0参数有值但是不显示 */
	public String musicUrl;
	public String name;
	/** 是否开放第三方数据 0-关闭，1-开放 */
	public String outDataSource;
	public int ranking;
	public String reason;
	public int sendFloverUserCount;
	/** 是否认证大V 0：非认证 1：是认证 */
	public String signV;
	public String status;
	/** 人气排名 */
	public int themeAttenRanking;
	public String themeId;
	public List<AuthUser> themeManagers;
	/** 贴吧跳转链接，isHasSignedV 为0参数有值但是不显示 */
	public String tiebaUrl;
	public int timestamp;
	public String type;
	/**
	 * Only the values 2 and 3 let canManageTheme return true.
	 */
	public int userAuth;
	/** 视频跳转链接，isHasSignedV 为0参数有值但是不显示 */
	public String videoUrl;
	/** 微博跳转链接，isHasSignedV 为0参数有值但是不显示 */
	public String weiboUrl;
	public List<SocialThemeAdd.WordEntry> wordsList;

	public SocialThemeDetail() {
	}

	/**
	 * Sets only themeId. Because equals and hashCode read nothing else, this instance matches any
	 * detail with the same id, for example in List.indexOf or a HashSet lookup.
	 */
	public SocialThemeDetail(String themeId) {
		this.themeId = themeId;
	}

	/**
	 * Both conditions must hold, and the login check runs first. A logged-in user with userAuth 1
	 * gets false, and so does a logged-out user with userAuth 2. The session is queried on every
	 * call, so the result follows later logins and logouts.
	 */
	public boolean canManageTheme() {
		return UserSession.getInstance().isLoggedIn() && (2 == userAuth || 3 == userAuth);
	}

	/**
	 * A null themeId compares unequal to every object; hashCode maps it to 0, keeping equal
	 * objects at equal hashes.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof SocialThemeDetail && themeId != null && themeId.equals(((SocialThemeDetail) o).themeId);
	}

	@Override
	public int hashCode() {
		return themeId == null ? 0 : themeId.hashCode();
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public String getBigCover() {
		return bigCover;
	}

	public List<SocialThemeAdd.ThemeCategory> getCategoryList() {
		return categoryList;
	}

	public String getChatGroupId() {
		return chatGroupId;
	}

	public float getCompositeScore() {
		return compositeScore;
	}

	public String getCover() {
		return cover;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	/**
	 * Builds a new SocialThemeAdd from this theme. Top-level fields copy straight over. The info
	 * fields copy only when info is non-null; otherwise they stay null and height stays 0. The
	 * bitmaps are not set.
	 */
	public SocialThemeAdd getEditableSocialTheme() {
		SocialThemeAdd themeMine = new SocialThemeAdd();
		themeMine.themeId = this.themeId;
		themeMine.bigCover = this.bigCover;
		themeMine.name = this.name;
		themeMine.cover = this.cover;
		themeMine.createUserId = this.createUserId;

		themeMine.introduce = this.introduce;
		themeMine.type = this.type;

		// ThemeInfo.id becomes infoId. ThemeInfo's createUserId, themeId and timestamp have no
		// counterpart and are dropped.
		if (this.info != null) {
			themeMine.infoId = this.info.id;

			themeMine.birthday = this.info.birthday;
			themeMine.bloodType = this.info.bloodType;

			themeMine.director = this.info.director;
			themeMine.height = this.info.height;

			themeMine.hometown = this.info.hometown;
			themeMine.infoName = this.info.infoName;

			themeMine.describe = this.info.describe;
			themeMine.starring = this.info.starring;

			themeMine.stars = this.info.stars;
			themeMine.summary = this.info.summary;
		}

		// Fresh lists are always returned, empty when the source is null, so callers can add or
		// remove entries without touching this detail. The elements are shared, so editing a
		// category or word object changes it here too.
		themeMine.categoryList = new ArrayList<SocialThemeAdd.ThemeCategory>();
		if (this.categoryList != null) {
			themeMine.categoryList.addAll(this.categoryList);
		}

		themeMine.wordsList = new ArrayList<SocialThemeAdd.WordEntry>();
		if (this.wordsList != null) {
			themeMine.wordsList.addAll(this.wordsList);
		}

		return themeMine;
	}

	public int getFloverCount() {
		return floverCount;
	}

	public List<FlowerUser> getFloverRanking() {
		return floverRanking;
	}

	public ThemeInfo getInfo() {
		return info;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public String getManagerId() {
		return managerId;
	}

	public String getManagerName() {
		return managerName;
	}

	public String getMusicUrl() {
		return musicUrl;
	}

	public String getName() {
		return name;
	}

	public String getOutDataSource() {
		return outDataSource;
	}

	public int getRanking() {
		return ranking;
	}

	public String getReason() {
		return reason;
	}

	public int getSendFloverUserCount() {
		return sendFloverUserCount;
	}

	public String getSignV() {
		return signV;
	}

	public String getStatus() {
		return status;
	}

	public int getThemeAttenRanking() {
		return themeAttenRanking;
	}

	public String getThemeId() {
		return themeId;
	}

	public List<AuthUser> getThemeManagers() {
		return themeManagers;
	}

	public String getTiebaUrl() {
		return tiebaUrl;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public String getType() {
		return type;
	}

	public int getUserAuth() {
		return userAuth;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWeiboUrl() {
		return weiboUrl;
	}

	public List<SocialThemeAdd.WordEntry> getWordsList() {
		return wordsList;
	}

	/**
	 * Requires signV "1" and at least one non-empty link; TextUtils.isEmpty treats null and ""
	 * alike. Example: signV "0" with weiboUrl set gives false, and signV "1" with only musicUrl
	 * set gives true.
	 */
	public boolean hasThirdUrlLink() {
		return isHasSignedV()
				&& (!TextUtils.isEmpty(tiebaUrl) || !TextUtils.isEmpty(weiboUrl) || !TextUtils.isEmpty(videoUrl) || !TextUtils
						.isEmpty(musicUrl));
	}

	/**
	 * Here "0" means followed; any other value, including null, reads as not followed.
	 */
	public boolean isBeFollowed() {
		return "0".equals(isAttention);
	}

	/**
	 * Only the exact string "1" counts; null or "0" gives false.
	 */
	public boolean isHasSignedV() {
		return "1".equals(signV);
	}

	/**
	 * Null or any value other than "1" reads as closed.
	 */
	public boolean isThirdSourceOpen() {
		return "1".equals(outDataSource);
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	/**
	 * Writes the encoding isBeFollowed reads: true stores "0" and false stores "1".
	 */
	public void setBeFollowed(boolean follow) {
		this.isAttention = follow ? "0" : "1";
	}

	public void setBigCover(String bigCover) {
		this.bigCover = bigCover;
	}

	public void setCategoryList(List<SocialThemeAdd.ThemeCategory> categoryList) {
		this.categoryList = categoryList;
	}

	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	public void setCompositeScore(float compositeRanking) {
		this.compositeScore = compositeRanking;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	/**
	 * Copies a SocialThemeAdd back into this detail; a null argument leaves this object unchanged.
	 * Counts, rankings, links and flags are untouched, since SocialThemeAdd has no such fields.
	 */
	public void setEditableSocialTheme(SocialThemeAdd themeMine) {
		if (themeMine != null) {
			this.themeId = themeMine.themeId;
			this.bigCover = themeMine.bigCover;
			this.name = themeMine.name;
			this.cover = themeMine.cover;
			this.createUserId = themeMine.createUserId;

			this.introduce = themeMine.introduce;
			this.type = themeMine.type;

			// Info fields are written only into an existing ThemeInfo. If info is null, birthday,
			// height and the other flattened values from themeMine are discarded rather than
			// stored.
			if (this.info != null) {
				this.info.id = themeMine.infoId;

				this.info.birthday = themeMine.birthday;
				this.info.bloodType = themeMine.bloodType;

				this.info.director = themeMine.director;
				this.info.height = themeMine.height;

				this.info.hometown = themeMine.hometown;
				this.info.infoName = themeMine.infoName;

				this.info.describe = themeMine.describe;
				this.info.starring = themeMine.starring;

				this.info.stars = themeMine.stars;
				this.info.summary = themeMine.summary;
			}

			// A null category list becomes an empty one, so categoryList is non-null after this
			// call. A non-null list is kept by reference, so later changes made through themeMine
			// show here. wordsList gets no such default and may end up null.
			if (themeMine.categoryList == null) {
				this.categoryList = new ArrayList<SocialThemeAdd.ThemeCategory>();
			} else {
				this.categoryList = themeMine.categoryList;
			}

			this.wordsList = themeMine.wordsList;
		}
	}

	public void setFloverCount(int floverCount) {
		this.floverCount = floverCount;
	}

	public void setFloverRanking(List<FlowerUser> floverRanking) {
		this.floverRanking = floverRanking;
	}

	public void setInfo(ThemeInfo info) {
		this.info = info;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setIsAttention(String isContact) {
		this.isAttention = isContact;
	}

	public void setManagerId(String managerId) {
		this.managerId = managerId;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOutDataSource(String outDataSource) {
		this.outDataSource = outDataSource;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSendFloverUserCount(int sendFloverUserCount) {
		this.sendFloverUserCount = sendFloverUserCount;
	}

	public void setSignV(String signV) {
		this.signV = signV;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setThemeAttenRanking(int themeAttenRanking) {
		this.themeAttenRanking = themeAttenRanking;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public void setThemeManagers(List<AuthUser> themeManagers) {
		this.themeManagers = themeManagers;
	}

	public void setTiebaUrl(String tiebaUrl) {
		this.tiebaUrl = tiebaUrl;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserAuth(int userAuth) {
		this.userAuth = userAuth;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setWeiboUrl(String weiboUrl) {
		this.weiboUrl = weiboUrl;
	}

	public void setWordsList(List<SocialThemeAdd.WordEntry> wordsList) {
		this.wordsList = wordsList;
	}

	/**
	 * Prints a subset of the fields; the lists and info use their own toString, where ThemeInfo
	 * labels describe as producer.
	 */
	@Override
	public String toString() {
		return "SocialThemeDetail [themeId=" + themeId + ", attentionCount=" + attentionCount + ", bigCover="
				+ bigCover + ", cover=" + cover + ", createUserId=" + createUserId + ", floverCount=" + floverCount
				+ ", managerId=" + managerId + ", name=" + name + ", timestamp=" + timestamp + ", type=" + type
				+ ", isAttention=" + isAttention + ", floverRanking=" + floverRanking + ", sendFloverUserCount="
				+ sendFloverUserCount + ", info=" + info + ", wordsList=" + wordsList + ", categoryList="
				+ categoryList + "]";
	}

	/**
	 * Holds the info fields that SocialThemeAdd stores flat. Its id pairs with
	 * SocialThemeAdd.infoId, while createUserId, themeId and timestamp exist only here.
	 */
	public static class ThemeInfo extends Model {

		public String birthday;
		public String bloodType;
		public String createUserId;
		public String describe; // 制片人
		public String director;
		public int height;
		public String hometown;
		public String id;
		public String infoName;
		public String starring;
		public String stars;
		public String summary;
		public String themeId;
		public int timestamp;

		public String getBirthday() {
			return birthday;
		}

		public String getBloodType() {
			return bloodType;
		}

		public String getCreateUserId() {
			return createUserId;
		}

		public String getDescribe() {
			return describe;
		}

		public String getDirector() {
			return director;
		}

		public int getHeight() {
			return height;
		}

		public String getHometown() {
			return hometown;
		}

		public String getId() {
			return id;
		}

		public String getInfoName() {
			return infoName;
		}

		public String getStarring() {
			return starring;
		}

		public String getStars() {
			return stars;
		}

		public String getSummary() {
			return summary;
		}

		public String getThemeId() {
			return themeId;
		}

		public int getTimestamp() {
			return timestamp;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setBloodType(String bloodType) {
			this.bloodType = bloodType;
		}

		public void setCreateUserId(String createUserId) {
			this.createUserId = createUserId;
		}

		public void setDescribe(String producer) {
			this.describe = producer;
		}

		public void setDirector(String director) {
			this.director = director;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setHometown(String hometown) {
			this.hometown = hometown;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInfoName(String infoName) {
			this.infoName = infoName;
		}

		public void setStarring(String starring) {
			this.starring = starring;
		}

		public void setStars(String stars) {
			this.stars = stars;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setThemeId(String themeId) {
			this.themeId = themeId;
		}

		public void setTimestamp(int timestamp) {
			this.timestamp = timestamp;
		}

		@Override
		public String toString() {
			return "ThemeInfo [birthday=" + birthday + ", bloodType=" + bloodType + ", createUserId=" + createUserId
					+ ", director=" + director + ", height=" + height + ", hometown=" + hometown + ", infoName="
					+ infoName + ", producer=" + describe + ", starring=" + starring + ", stars=" + stars
					+ ", summary=" + summary + ", themeId=" + themeId + ", timestamp=" + timestamp + "]";
		}
	}
}
