/*
 * Holds one private message inside a conversation: its id, content, send time and category, and
 * the sender's name, type, avatar and id. Equality and hashing use id alone. The three category
 * constants name the values that category can hold, and isAdminMsg groups the first two as
 * platform messages.
 */
package cn.ixletro.dig.data.model;

public class MsgPrivate extends Model {

	/**
	 * Per the category field comment, 1 and 2 are sent by the platform, to all users and to chosen
	 * users respectively, and 3 is sent between users.
	 */
	public static final int CATEGORY_ADMIN_TO_ALL = 1;
	public static final int CATEGORY_ADMIN_TO_PART = 2;
	public static final int CATEGORY_BETWEEN_USERS = 3;
	/** 私信内容（描述） */
	public String content;
	/** 私信id */
	public String id;
	/** 私信类型（1、平台全体用户发私信2、平台指定用户发私信3、用户之间发私信）（int） */
	public int category;
	/** 私信用户名称 */
	public String userName;
	/** 私信用户类型 */
	public String userType;
	/** 私信用户头像 */
	public String headPic;
	/** 私信用户id */
	public String userId;
	/** 私信时间 */
	public int sendTime;

	@Override
	public boolean equals(Object o) {
		// A message without an id never equals another message, or itself, and hashCode gives 0
		// for it.
		return o instanceof MsgPrivate && id != null && id.equals(((MsgPrivate) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public int getCategory() {
		return category;
	}

	public String getContent() {
		return content;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getId() {
		return id;
	}

	public int getSendTime() {
		return sendTime;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserType() {
		return userType;
	}

	public boolean isAdminMsg() {
		// Category 3 or any value outside 1 to 3, including the default 0, gives false.
		return (CATEGORY_ADMIN_TO_ALL == category || CATEGORY_ADMIN_TO_PART == category);
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@Override
	public String toString() {
		return "MsgPrivate [id=" + id + ", content=" + content + ", sendTime=" + sendTime + ", category=" + category + ", userName=" + userName
				+ ", headPic=" + headPic + ", userId=" + userId + "]";
	}

}
