/*
 * Models one saved article for a user and builds it from an article detail only while a session is
 * logged in. createByArticle copies the article's id, title, type and comment count, stamps the
 * current time both in seconds and as a formatted string, and takes the user id from the shared
 * session. Equality accepts either a matching collect id or a matching user-and-article pair. Two
 * string constants carry the field names articleId and userId.
 */
package cn.ixletro.dig.data.model;

import c.a.a.a.a.a_2;
import c.a.a.a.a.f;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.util.TimeUtils;

/**
 * 收藏
 * 
 */
public class Collect extends Model {

	@f
	public static final String FIELD_ID_ARTICLE = "articleId";

    @f
	public static final String FIELD_UID = "userId";

	@a_2
	public String id;
	public String userId;
	public String articleId; 						// 文章ID
	public String articleTitle; 					// 文章标题
	public String articleType; 					// 文章类型
	public String categoryType;					// 文章节目类型
	public int commentsCount; 						// 评论数
	public long createTimeStamp; 					// 创建时间戳（秒）
	public String createTimeStr; 					// 创建时间

	/**
	 * Returns null when no user is logged in, so callers must check the result; categoryType is
	 * never set here. Once logged in, article must not be null or the first field copy throws.
	 */
	public static Collect createByArticle(ArticleDetail article, String collectId) {
		Collect collect = null;
		if (!UserSession.getInstance().isLoggedIn()) {
			return collect;
		}
		
		collect = new Collect();
		collect.setArticleId(article.id);
		collect.setArticleTitle(article.title);
		collect.setArticleType(article.type);
		collect.setCommentsCount(article.commentsCount);
		// Integer division turns milliseconds into whole seconds, e.g. 12,345 ms becomes 12,
		// matching the seconds unit of createTimeStamp.
		collect.setCreateTimeStamp(System.currentTimeMillis() / 1000);
		collect.setCreateTimeStr(TimeUtils.nowDateTime());
		collect.setUserId(UserSession.getInstance().getUser().id);
		collect.setId(collectId);
		
		return collect;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Collect) {
			Collect other = (Collect) o;
			// && binds tighter than ||, so this reads: same non-null id, or else same non-null
			// userId together with same non-null articleId; a collect without an id still matches
			// a saved one for the same user and article.
			if (id != null && id.equals(other.id) || userId != null && userId.equals(other.userId) 
					&& articleId != null && articleId.equals(other.articleId)) {
				return true;
			}
		}
		return false;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getArticleType() {
		return articleType;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public long getCreateTimeStamp() {
		return createTimeStamp;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public void setArticleType(String articleType) {
		this.articleType = articleType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public void setCreateTimeStamp(long createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "Collect [articleId=" + articleId + ", articleTitle=" + articleTitle + ", articleType=" + articleType
				+ ", commentsCount=" + commentsCount + ", createTimeStamp=" + createTimeStamp + ", createTimeStr="
				+ createTimeStr + ", id=" + id + ", userId=" + userId + "]";
	}

}
