/*
 * Carries the users who have commented on a news item: a count plus a list of CommentUser entries,
 * each reduced to nickname and user id. The count is stored on its own and not derived from the
 * list, so it can differ from the list size, and the list may be null.
 */
package cn.ixletro.dig.data.model;

import java.util.List;

/**
 * 新闻已评论相关回复
 * 
 * 
 */
public class CommentUserInfo extends Model {
	public int commentUserCount; // 评论用户数量	
	public List<CommentUser> commentUserList; // 评论用户集合
	
	public int getCommentUserCount() {
		return commentUserCount;
	}
	public List<CommentUser> getCommentUserList() {
		return commentUserList;
	}
	public void setCommentUserCount(int commentUserCount) {
		this.commentUserCount = commentUserCount;
	}
	public void setCommentUserList(List<CommentUser> commentUserList) {
		this.commentUserList = commentUserList;
	}
	@Override
	public String toString() {
		// List contents print through each CommentUser's toString, giving userId before nickName.
		return "CommentUserInfo [commentUserCount=" + commentUserCount + ", commentUserList=" + commentUserList + "]";
	}

	/**
	 * Static nested, so entries can be created without an outer CommentUserInfo instance.
	 */
	public static class CommentUser extends Model {

		public String nickName; // 用户昵称
		public String userId; // 用户ID
		
		public String getNickName() {
			return nickName;
		}
		public String getUserId() {
			return userId;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}	
		
		@Override
		public String toString() {
			return "CommentUser [userId=" + userId + ", nickName=" + nickName + "]";
		}
	}

}
