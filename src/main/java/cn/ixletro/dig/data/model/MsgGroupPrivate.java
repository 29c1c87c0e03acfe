/*
 * Describes one conversation in the private message list: the last content, the unread count, the
 * sender's details and the read state of the latest message. It is Serializable with a fixed
 * serial version. isMsgReaded decides the read state in one of two ways. Messages whose category
 * marks them as admin messages compare their send time with a read time kept in AppSettings, and
 * all other messages use readStatus.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.data.AppSettings;

import java.io.Serializable;

/**
 * 私信列表对象。显示的是每一组对话。
 * 
 */
public class MsgGroupPrivate extends Model implements Serializable {

	/**
	 * Values stored in readStatus; only STATUS_READ_READED (1) makes a non-admin message count as
	 * read.
	 */
	public static final int STATUS_READ_READED = 1;
	public static final int STATUS_READ_UNREADED = 0;
	private static final long serialVersionUID = 282093526605430781L;
	/** 管理员消息分类 */
	public int category;
	/** 私信内容（描述） */
	public String content;
	/** 私信该用户未读数 */
	public int count;
	public String headPic;
	/** 是不是官方消息 */
	public boolean isOfficial = false;
	/** 私信来自用户id */
	public String fromUserId;
	/** 私信来自用户名字 */
	public String fromUserName;
	/** 最近一条私信的阅读状态：0：未阅读 1：已阅读 */
	public int readStatus;
	/** 私信发送时间 */
	public int sendTime;
	public String sex;
	public String userType;

	public int getCategory() {
		return category;
	}

	public String getContent() {
		return content;
	}

	public int getCount() {
		return count;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public String getHeadPic() {
		return headPic;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public int getSendTime() {
		return sendTime;
	}

	public String getSex() {
		return sex;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * 是否为管理平台消息。
	 */
	public boolean isAdminMsg() {
		// Categories 1 and 2 are the same values as MsgPrivate.CATEGORY_ADMIN_TO_ALL and
		// CATEGORY_ADMIN_TO_PART.
		return (1 == category || 2 == category);
	}

	/**
	 * 该消息是否已阅读
	 */
	public boolean isMsgReaded() {
		// For admin messages readStatus is ignored, and the comparison is strict: with a stored
		// read time of 1000, a message sent at 999 is read and one sent at 1000 is still unread.
		if (isAdminMsg()) {
			// 管理平台消息按发送时间与已读时间比较
			return sendTime < AppSettings.getAdminMsgReadTime();
		}
		// Any readStatus other than 1, such as 0 or an unexpected value, reads as unread.
		return 1 == readStatus;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@Override
	public String toString() {
		return "MsgGroupPrivate [content=" + content + ", category=" + category + ", count=" + count + ", sendTime=" + sendTime + ", readStatus="
				+ readStatus + ", sex=" + sex + ", headPic=" + headPic + ", fromUserName=" + fromUserName + ", fromUserId=" + fromUserId + "]";
	}
}
