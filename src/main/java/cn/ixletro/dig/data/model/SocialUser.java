/*
 * Holds one user's profile fields, with the follow and silence states stored as strings.
 * isBeFollowed and isBeSilenced read "1" as true and anything else, null included, as false, and
 * the boolean setters write "1" or "0" to match. Unlike SocialThemeDetail, where "0" marks a
 * followed theme, here "1" marks a followed user.
 */
package cn.ixletro.dig.data.model;

public class SocialUser extends Model {

	/** 关注用户数 */
	public int attentionCount;
	public String attentionUserId;
	public String headPic;
	public String id;
	/**
	 * Read by isBeFollowed. setIsAttention stores any string as given, and any value other than
	 * "1" reads as not followed.
	 */
	public String isAttention;
	public String level;
	public String nickName;
	public String sex;
	/**
	 * Same rule for isBeSilenced: only "1" counts as silenced.
	 */
	public String silenced;
	public int timestamp;
	public int userAuth;
	public String userId;
	public String userType;

	public SocialUser() {
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public String getAttentionUserId() {
		return attentionUserId;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getId() {
		return id;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public String getLevel() {
		return level;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSex() {
		return sex;
	}

	public String getSilenced() {
		return silenced;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public int getUserAuth() {
		return userAuth;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * 
	 * <p>
	 * 是否被关注
	 * </p>
	 */
	public boolean isBeFollowed() {
		return "1".equals(isAttention);
	}

	/**
	 * 
	 * <p>
	 * 是否被禁言
	 * </p>
	 */
	public boolean isBeSilenced() {
		return "1".equals(silenced);
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	public void setAttentionUserId(String attentionUserId) {
		this.attentionUserId = attentionUserId;
	}

	/**
	 * Pairs with isBeFollowed: true stores "1" and false stores "0".
	 */
	public void setBeFollowed(boolean isFollowed) {
		this.isAttention = isFollowed ? "1" : "0";
	}

	/**
	 * Writes "0" for false rather than null, so silenced is non-null after this call.
	 */
	public void setBeSilenced(boolean isSilenced) {
		if (isSilenced) {
			silenced = "1";
		} else {
			silenced = "0";
		}
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSilenced(String silenced) {
		this.silenced = silenced;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public void setUserAuth(int userAuth) {
		this.userAuth = userAuth;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Prints only the identity and follow fields; level, silenced, userAuth and userType are not
	 * included.
	 */
	@Override
	public String toString() {
		return "SocialUser [id=" + id + ", attentionUserId=" + attentionUserId + ", userId=" + userId + ", headPic="
				+ headPic + ", nickName=" + nickName + ", sex=" + sex + ", timestamp=" + timestamp + ", isAttention="
				+ isAttention + "]";
	}
}
