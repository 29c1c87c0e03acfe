/*
 * Holds one entry of an enthusiastic-user list: identity, profile strings, a follow flag and four
 * counters, filled through the public fields or the setter pairs. Identity rests only on userId,
 * which both equals and hashCode use, so two instances with the same id match in sets and maps,
 * while an instance with a null userId equals nothing, itself included.
 */
package cn.ixletro.dig.data.model;

/**
 * 最热心用户
 * 
 */
public class BestLove extends Model {

	public String userId;
	public String nickName; 		// 用户昵称
	public String headPic; 		// 用户头像
	public String sex; 			// 性别
	public String level; 			// 用户等级
	public String isAttention; 	// 当前用户是否已经关注："1"为已关注
	public String userType; 		// 用户类型
	public int userAuth; 			// 微企认证
	public int attStarProCount; 	// 热心明星数量
	public int attThemeCount; 		// 热心话题数量
	public int attUserCount; 		// 热心好友数量
	public int attentionCount; 	// 关注人数

	public BestLove() {

	}
	
	/**
	 * Sets only userId, which is enough for equals and hashCode to match a fully filled instance
	 * carrying the same id.
	 */
	public BestLove(String uid) {
		this.userId = uid;
	}
	
	@Override
	public boolean equals(Object o) {
		// The null check comes first, so a null userId makes the result false before equals is
		// called on it.
		return o instanceof BestLove && userId != null && userId.equals(((BestLove) o).userId);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals: equal ids give equal hashes, and a null id maps to 0.
		return userId == null ? 0 : userId.hashCode();
	}

	public int getAttStarProCount() {
		return attStarProCount;
	}

	public int getAttThemeCount() {
		return attThemeCount;
	}

	public int getAttUserCount() {
		return attUserCount;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public String getHeadPic() {
		return headPic;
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
	 * Compares from the literal side, so a null isAttention reads as not followed instead of
	 * throwing.
	 */
	public boolean isHasAttentioned() {
		return "1".equals(isAttention);
	}

	public void setAttStarProCount(int attStarProCount) {
		this.attStarProCount = attStarProCount;
	}

	public void setAttThemeCount(int attThemeCount) {
		this.attThemeCount = attThemeCount;
	}

	public void setAttUserCount(int attUserCount) {
		this.attUserCount = attUserCount;
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	public void setHasAttentioned(boolean hasAttentioned) {
		// Writes "0" for false, so after this call isAttention is never null; any other non-"1"
		// value set elsewhere still reads as not followed.
		this.isAttention = hasAttentioned ? "1" : "0";
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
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

	public void setUserAuth(int userAuth) {
		this.userAuth = userAuth;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

}
