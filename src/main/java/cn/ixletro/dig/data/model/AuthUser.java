/*
 * Holds one authorization record for a user tied to a theme. It keeps the manager level in
 * authType, the profile fields, and integer time fields whose units the class does not fix. The
 * class only stores data: getters and setters read and write the public fields directly, and
 * toString lists most of them but leaves out sex and userType.
 */
package cn.ixletro.dig.data.model;

/**
 * 
 * 类描述：授权的用户对象<br>
 */
public class AuthUser extends Model {

	/**
	 * 一级管理员
	 */
	public static final int TYPE_SUPER_MANAGER = 1;

	/**
	 * 二级管理员
	 */
	public static final int TYPE_BIG_MANAGER = 2;

	/**
	 * 三级管理员
	 */
	public static final int TYPE_SMALL_MANAGER = 3;

	/**
	 * Expected to hold one of the three TYPE_ constants above, levels 1 to 3; nothing here checks
	 * the value.
	 */
	public int authType;
	public String id;
	public String userId;
	public String nickName;
	public String headPic;
	public String themeId;
	public String sex;
	public String userType;
	/**
	 * Like startTime and endTime, a plain int stored as given; nothing here relates these fields
	 * to days or checks their order.
	 */
	public int timestamp;
	public int days;
	public int startTime;
	public int endTime;
	public String reason;

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getThemeId() {
		return themeId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return "AuthUser [authType=" + authType + ", id=" + id + ", userId="
				+ userId + ", nickName=" + nickName + ", headPic=" + headPic
				+ ", themeId=" + themeId + ", timestamp=" + timestamp
				+ ", days=" + days + ", startTime=" + startTime + ", endTime="
				+ endTime + ", reason=" + reason + "]";
	}

}
