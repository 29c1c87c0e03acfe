/*
 * Holds one feed entry that may be either a user post or an article. It uses a single flat set of
 * public fields, and headType ("post" or "article") says which kind it is; many fields apply to
 * only one kind. buildByPost fills an entry from a SocialPost and getPostData turns a post entry
 * back into one, so both must be kept in step when fields change. Shared templates read it through
 * the getPost* methods of SocialPostTemplateInterface and update it in place through the doOn*
 * callbacks. Sharing takes its parameters from getParamForShare for posts or
 * getParamForArticleShare for articles.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.FormatUtils;

import java.util.List;

/**
 * 文章列表模型<br>
 */
public class ArticleOrPost extends Model implements
		SocialPostTemplateInterface {

	// --------------------以下是对所有类型都适用的字段---------------------------
	// 帖子的标签
	public List<JoyTag> tags;
	// "post","article"(资讯)
	public String headType;
	public String headPic;// 发贴人头像
	public String headName;
	public String headId;
	public String headSex;
	public String headLevel;
	public int createTime;
	public String sourceId;// 帖子Id
	/**
	 * Content type of the entry; the code compares it with "topic", "media", "multiText" and
	 * "live" to pick the share picture, the share source and whether the entry counts as long
	 * picture-text.
	 */
	public String sourceType;
	// 资讯是标题
	public String sourceTitle;

	/**
	 * Read only by getParamForArticleShare, where it becomes the WeChat description; buildByPost
	 * leaves it null.
	 */
	public String description;

	public int agreeCount;
	/**
	 * String flag where "0" means agreed and anything else, null included, means not agreed;
	 * isAgree and setAgree follow this, the reverse of the "1"-means-yes rule of isCollect and
	 * isAttention. isCombat uses the same "0" rule.
	 */
	public String isAgree;
	// 是否踩
	public String isCombat;
	public int combatCount;
	public int commentsCount;

	/**
	 * Changed in place by doOnShootScore, which adds the given points.
	 */
	public int score;
	public String silenced;
	public int userAuth;
	public String userType;
	// 该帖子被评论用户信息
	public List<CommentUserInfo.CommentUser> commentUserList;
	/**
	 * Kept beside commentUserList; doOnCommentUserChanged replaces both from the same source so
	 * they stay in step.
	 */
	public int commentUserCount;

	// 资讯的作者
	public String author;
	/**
	 * Not filled by buildByPost, so entries built from a SocialPost report 0 through
	 * getPostReadCount until it is set.
	 */
	public int readCount;

	// ---------------------------以下是帖子特有的字段---------------------------

	// 所属主题名称
	public String fSourceName;
	// 所属主题ID
	public String fSourceId;
	// 图片地址
	public String imageStore;
	// 帖子视频信息
	public YoukuVideo.JoyYouKuVideo postMedia;

	// "1":热门帖子 "0":非热门
	public String hot;
	// "1":已被设为精华帖子 "0":非精华帖子
	public String essence;

	// "1":已经收藏该帖子, "0":未收藏
	public String isCollect;

	/**
	 * Read by isHasSignedV, where only "1" counts as set.
	 */
	public String signV;

	/**
	 * May be null; getVoiceLength then gives 0 and getVoicePlayUrl gives an empty string.
	 */
	public Voice voiceInfo;

	// 所属栏目的名字
	public String programaParentName;
	public String programaParentId;

	// 关注状态 0：否，1：是
	public String isAttention;

	public String getSignV() {
		return signV;
	}

	public void setSignV(String signV) {
		this.signV = signV;
	}

	// 附图
	public List<JoyPic> postImages;

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public String getEssence() {
		return essence;
	}

	public void setEssence(String essence) {
		this.essence = essence;
	}

	/**
	 * Values stored in headType; TYPE_POST is also the share source for posts and TYPE_ARTICLE the
	 * default share source for articles.
	 */
	public static final String TYPE_ARTICLE = "article";
	public static final String TYPE_POST = "post";

	public ArticleOrPost() {
		super();
	}

	/**
	 * Sets only the two fields that equals and hashCode compare, so the result can match a fully
	 * filled entry when searching a list or set.
	 */
	public ArticleOrPost(String sourceId, String headType) {
		super();
		this.sourceId = sourceId;
		this.headType = headType;
	}

	/**
	 * Returns null for a null post. Otherwise it returns a post entry copying the author, theme,
	 * counts, flags and media; list fields are assigned, so both objects share the same lists. The
	 * title slot gets the post title for long picture-text posts and the post content for all
	 * others. Fields it does not set, such as isAgree, isCollect, userType, tags and readCount,
	 * keep their defaults.
	 */
	public static ArticleOrPost buildByPost(SocialPost post) {
		ArticleOrPost articleOrPost = null;
		if (post == null) {
			return articleOrPost;
		} else {
			articleOrPost = new ArticleOrPost();
			articleOrPost.headType = TYPE_POST;
			articleOrPost.headPic = post.headPic;
			articleOrPost.headName = post.nickName;
			articleOrPost.headId = post.userId;
			articleOrPost.headSex = post.sex;
			articleOrPost.headLevel = post.level;
			articleOrPost.createTime = post.createTime;
			articleOrPost.fSourceName = post.themeName;
			articleOrPost.fSourceId = post.themeId;

			articleOrPost.sourceId = post.id;
			articleOrPost.sourceType = post.type;
			articleOrPost.sourceTitle = post.isLongPicTxtType() ? post.title
					: post.content;
			articleOrPost.imageStore = post.cover;

			articleOrPost.agreeCount = post.agreeCount;
			articleOrPost.combatCount = post.combatCount;
			articleOrPost.commentsCount = post.commentsCount;
			articleOrPost.score = post.score;
			articleOrPost.silenced = post.silenced;
			articleOrPost.userAuth = post.userAuth;
			articleOrPost.postImages = post.postImages;
			articleOrPost.postMedia = post.media;

			articleOrPost.commentUserList = post.commentUserList;
			articleOrPost.commentUserCount = post.commentUserCount;

			articleOrPost.hot = post.hot;
			articleOrPost.essence = post.essence;
			articleOrPost.voiceInfo = post.voiceInfo;

			return articleOrPost;
		}
	}

	public String getHeadType() {
		return headType;
	}

	public void setHeadType(String headType) {
		this.headType = headType;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public int getScore() {
		return score;
	}

	public String getSilenced() {
		return silenced;
	}

	public int getUserAuth() {
		return userAuth;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getHeadName() {
		return headName;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public String getHeadId() {
		return headId;
	}

	public void setHeadId(String headId) {
		this.headId = headId;
	}

	public String getHeadSex() {
		return headSex;
	}

	public void setHeadSex(String headSex) {
		this.headSex = headSex;
	}

	public String getHeadLevel() {
		return headLevel;
	}

	public void setHeadLevel(String headLevel) {
		this.headLevel = headLevel;
	}

	public int getCreateTime() {
		return createTime;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public String getfSourceName() {
		return fSourceName;
	}

	public void setfSourceName(String fSourceName) {
		this.fSourceName = fSourceName;
	}

	public String getfSourceId() {
		return fSourceId;
	}

	public void setfSourceId(String fSourceId) {
		this.fSourceId = fSourceId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceTitle() {
		return sourceTitle;
	}

	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}

	public String getProgramaParentName() {
		return programaParentName;
	}

	public void setProgramaParentName(String programaParentName) {
		this.programaParentName = programaParentName;
	}

	public String getProgramaParentId() {
		return programaParentId;
	}

	public void setProgramaParentId(String programaParentId) {
		this.programaParentId = programaParentId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getAgreeCount() {
		return agreeCount;
	}

	public void setAgreeCount(int agreeCount) {
		this.agreeCount = agreeCount;
	}

	public String getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

	public String getIsCombat() {
		return isCombat;
	}

	public void setIsCombat(String isCombat) {
		this.isCombat = isCombat;
	}

	public int getCombatCount() {
		return combatCount;
	}

	public void setCombatCount(int combatCount) {
		this.combatCount = combatCount;
	}

	public String getImageStore() {
		return imageStore;
	}

	public void setImageStore(String imageStore) {
		this.imageStore = imageStore;
	}

	public List<JoyPic> getPostImages() {
		return postImages;
	}

	public void setPostImages(List<JoyPic> postImages) {
		this.postImages = postImages;
	}

	public YoukuVideo.JoyYouKuVideo getPostMedia() {
		return postMedia;
	}

	public void setPostMedia(YoukuVideo.JoyYouKuVideo postMedia) {
		this.postMedia = postMedia;
	}

	public List<CommentUserInfo.CommentUser> getCommentUserList() {
		return commentUserList;
	}

	public void setCommentUserList(List<CommentUserInfo.CommentUser> commentUserList) {
		this.commentUserList = commentUserList;
	}

	public int getCommentUserCount() {
		return commentUserCount;
	}

	public void setCommentUserCount(int commentUserCount) {
		this.commentUserCount = commentUserCount;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setSilenced(String silenced) {
		this.silenced = silenced;
	}

	public void setUserAuth(int userAuth) {
		this.userAuth = userAuth;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public List<JoyTag> getTags() {
		return tags;
	}

	public void setTags(List<JoyTag> tags) {
		this.tags = tags;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public Voice getVoiceInfo() {
		return voiceInfo;
	}

	public void setVoiceInfo(Voice voiceInfo) {
		this.voiceInfo = voiceInfo;
	}

	/**
	 * True only for non-post entries, including ones with a null headType, whose sourceType is
	 * "topic".
	 */
	public boolean isTopicArticle() {
		return !TYPE_POST.equals(headType) && "topic".equals(sourceType);
	}

	public boolean isPostType() {
		return TYPE_POST.equals(headType);
	}

	public boolean isHasCollected() {
		return "1".equals(isCollect);
	}

	public boolean isHasSignedV() {
		return "1".equals(signV);
	}

	/**
	 * True when the flag is "0", matching setAgree below, which writes "0" for true and "1" for
	 * false.
	 */
	@Override
	public boolean isAgree() {
		return "0".equals(isAgree);
	}

	public void setAgree(boolean isAgree) {
		this.isAgree = isAgree ? "0" : "1";
	}

	/**
	 * Same "0"-means-yes encoding as isAgree; setCombat writes "0" for true.
	 */
	@Override
	public boolean isCombat() {
		return "0".equals(isCombat);
	}

	public void setCombat(boolean isCombat) {
		this.isCombat = isCombat ? "0" : "1";
	}

	public boolean isHasAttention() {
		return "1".equals(isAttention);
	}

	public void setIsHasAttention(boolean hasAttention) {
		isAttention = hasAttention ? "1" : "0";
	}

	/**
	 * Adds point to score with no bounds check, so a negative point lowers it.
	 */
	@Override
	public void doOnShootScore(int point) {
		score += point;
	}

	/**
	 * True marks the entry agreed and raises agreeCount by one; false marks it as combat and
	 * raises combatCount instead. Neither branch checks the current flag or lowers the other
	 * count, so two calls with true add 2 to agreeCount.
	 */
	@Override
	public void doOnAgreed(boolean isAgreed) {
		if (isAgreed) {
			setAgree(isAgreed);
			agreeCount++;
		} else {
			setCombat(true);
			combatCount++;
		}
	}

	@Override
	public void doOnCollected(boolean isCollected) {
		setHasCollected(isCollected);
	}

	@Override
	public void doOnCommentUserChanged(CommentUserInfo commentUserInfo) {
		// A null argument leaves the entry unchanged.
		if (commentUserInfo != null) {
			commentUserCount = commentUserInfo.commentUserCount;
			commentUserList = commentUserInfo.commentUserList;
		}
	}

	public void setHasCollected(boolean isCollected) {
		isCollect = isCollected ? "1" : "0";
	}

	/** 评论数量加1 */
	@Override
	public void doOnCommentCountAdded() {
		commentsCount++;
	}

	/**
	 * Builds share data for a post entry, linking to the post share page with sourceId as the id.
	 * The picture depends on content type: for "media" it is the video cover, taken only when
	 * isPostMediaValid holds. For "multiText" it is imageStore, and for other types it is the path
	 * of the first postImages entry if that path is non-empty. A found picture is passed through
	 * FormatUtils.withBaseUrl.
	 */
	@Override
	public ParamShare getParamForShare() {
		ParamShare share = new ParamShare();
		share.source = TYPE_POST;
		share.id = getPostUniqueId();
		String shareUrl = String.format(
				"http://web.app.example/web/lb/share_post?id=%s", share.id);
		// 图片地址
		String postImage = null;
		if ("media".equals(getPostContentType())) {
			if (isPostMediaValid()) {
				postImage = getPostMediaCover();
			}
		} else if ("multiText".equals(getPostContentType())) {
			postImage = getPostLongPicCover();
		} else {
			if (postImages != null && !postImages.isEmpty()
					&& !TextUtils.isEmpty(postImages.get(0).path)) {
				postImage = postImages.get(0).path;
			}
		}
		if (postImage != null) {
			postImage = FormatUtils.withBaseUrl(postImage);
		}
		// Long picture-text posts use the title, or "" when it is null. Other posts use the
		// content, except when the content is empty, a picture was found and the type is not
		// "media", where the share_pic_post_content string is used. For example, an image post
		// with an empty sourceTitle and first image "a.jpg" gets that string as title and "" as
		// content.
		String title = isLongPicTxtType() ? (getPostTitle() == null ? ""
				: getPostTitle())
				: (TextUtils.isEmpty(getPostContent())
						&& !TextUtils.isEmpty(postImage)
						&& !"media".equals(getPostContentType()) ? JoyApp
						.getInstance().getString(R.string.share_pic_post_content)
						: getPostContent());
		// A null or empty sourceTitle becomes "", so the WeChat description is never null.
		String content = TextUtils.isEmpty(getPostContent()) ? "" : getPostContent();
		share.paramSina = new ParamSina();
		share.paramSina.title = title;
		share.paramSina.link = shareUrl;

		// Sina gets an image only when one was found, while WeChat below is handed postImage even
		// when it is null.
		if (!TextUtils.isEmpty(postImage)) {
			share.paramSina.imgUrl = postImage;
		}
		share.paramWechat = new ParamWechat();
		share.paramWechat.imgUrl = postImage;
		share.paramWechat.title = title;
		share.paramWechat.desc = content;
		share.paramWechat.shareUrl = shareUrl;
		return share;
	}
	
	/**
	 * 分享资讯(文章)的参数构建
	 */
	public ParamShare getParamForArticleShare() {
		// Entries whose sourceType is "live" are shared with source "live" and all others as
		// TYPE_ARTICLE; both the id and the share link use sourceId.
		ParamShare share = new ParamShare();
		share.source = "live".equals(sourceType) ? "live" : TYPE_ARTICLE;
		share.id = sourceId;
		// 图片地址
		String postImage = FormatUtils.withBaseUrl(imageStore);
		String shareUrl = String.format(
				"http://web.app.example/web/lb/share_share?id=%s", sourceId);
		// 微博分享参数
		share.paramSina = new ParamSina();
		share.paramSina.title = sourceTitle;
		// Both targets get the same image: imageStore passed through FormatUtils.withBaseUrl,
		// applied even when imageStore is null or empty. getParamForShare, by contrast, skips a
		// missing picture.
		share.paramSina.imgUrl = postImage;
		share.paramSina.link = shareUrl;
		// 分享微信参数
		share.paramWechat = new ParamWechat();
		share.paramWechat.imgUrl = postImage;
		share.paramWechat.title = sourceTitle;
		// 微信内容字段用来传简介
		share.paramWechat.desc = description;
		share.paramWechat.shareUrl = shareUrl;
		return share;
	}

	@Override
	public String toString() {
		return "ArticleOrPost [headType=" + headType + ", headPic=" + headPic
				+ ", headName=" + headName + ", headId=" + headId
				+ ", headSex=" + headSex + ", headLevel=" + headLevel
				+ ", createTime=" + createTime + ", fSourceName=" + fSourceName
				+ ", fSourceId=" + fSourceId + ", sourceId=" + sourceId
				+ ", sourceType=" + sourceType + ", sourceTitle=" + sourceTitle
				+ ", description=" + description + ", agreeCount=" + agreeCount
				+ ", isAgree=" + isAgree + ", isCombat=" + isCombat
				+ ", combatCount=" + combatCount + ", commentsCount="
				+ commentsCount + ", score=" + score + ", silenced=" + silenced
				+ ", userAuth=" + userAuth + ", imageStore=" + imageStore
				+ ", postImages=" + postImages + ", postMedia=" + postMedia
				+ ", commentUserList=" + commentUserList + ", commentUserCount="
				+ commentUserCount + ", author=" + author + ", hot=" + hot
				+ ", essence=" + essence + ", isCollect=" + isCollect
				+ ", signV=" + signV + ", voiceInfo=" + voiceInfo
				+ ", programaParentName=" + programaParentName
				+ ", programaParentId=" + programaParentId + ", isAttention="
				+ isAttention + "]";
	}

	// /////////////////////
	// 以下字段为自定义社区模版的回调接口实现
	// /////////////////////
	@Override
	public String getPostTitle() {
		// This and getPostContent both return sourceTitle, because that one field holds either the
		// post title or the post text depending on type (see buildByPost).
		return sourceTitle;
	}

	@Override
	public String getPostContent() {
		return sourceTitle;
	}

	@Override
	public String getPostThemeId() {
		return fSourceId;
	}

	@Override
	public String getPostThemeName() {
		return fSourceName;
	}

	@Override
	public String getPostUserId() {
		return headId;
	}

	@Override
	public String getPostUserType() {
		return userType;
	}

	@Override
	public String getPostUniqueId() {
		return sourceId;
	}

	@Override
	public String getPostUserNickName() {
		// Never returns null; a missing name becomes "".
		return headName == null ? "" : headName;
	}

	@Override
	public String getPostUserSex() {
		return headSex;
	}

	@Override
	public String getPostUserLevel() {
		return headLevel;
	}

	@Override
	public String getPostUserHeadPic() {
		return headPic;
	}

	@Override
	public List<JoyPic> getPostImageList() {
		return postImages;
	}

	@Override
	public String getPostMediaCover() {
		return postMedia == null ? null : postMedia.mediaImagePath;
	}

	@Override
	public String getPostLongPicCover() {
		return imageStore;
	}

	@Override
	public boolean isPostHasCollected() {
		return isHasCollected();
	}

	@Override
	public long getPostAudioLength() {
		return getVoiceLength();
	}

	@Override
	public String getPostAudioUrl() {
		return getVoicePlayUrl();
	}

	public long getVoiceLength() {
		return voiceInfo == null ? 0 : voiceInfo.length;
	}

	public String getVoicePlayUrl() {

		return voiceInfo != null && voiceInfo.path != null ? voiceInfo.path
				: "";
	}

	@Override
	public int getPostCommentCount() {
		return commentsCount;
	}

	@Override
	public int getPostAgreeCount() {
		return agreeCount;
	}

	@Override
	public int getPostCommentUserCount() {
		return commentUserCount;
	}

	@Override
	public List<CommentUserInfo.CommentUser> getPostCommentUserList() {
		return commentUserList;
	}

	@Override
	public int getPostReadCount() {
		return readCount;
	}

	@Override
	public int getPostCreateTime() {
		return createTime;
	}

	@Override
	public String getPostContentType() {
		return sourceType;
	}

	@Override
	public List<JoyTag> getPostTags() {
		return tags;
	}

	@Override
	public SocialPost getPostData() {
		// Returns null for article entries. For posts it builds a new SocialPost from the same
		// fields buildByPost reads, sharing the lists. The type is set before the title because
		// socialPost.isLongPicTxtType reads it. A "multiText" entry gets sourceTitle as both title
		// and content; any other post gets a null title and sourceTitle as content.
		SocialPost socialPost = null;
		if (this.isPostType()) {
			socialPost = new SocialPost();
			socialPost.headPic = this.headPic;
			socialPost.nickName = this.headName;
			socialPost.userId = this.headId;
			socialPost.sex = this.headSex;
			socialPost.level = this.headLevel;
			socialPost.createTime = this.createTime;
			socialPost.themeName = this.fSourceName;
			socialPost.themeId = this.fSourceId;

			socialPost.id = this.sourceId;
			socialPost.type = this.sourceType;
			socialPost.title = socialPost.isLongPicTxtType() ? this.sourceTitle
					: null;
			socialPost.content = this.sourceTitle;

			socialPost.agreeCount = this.agreeCount;
			socialPost.combatCount = this.combatCount;
			socialPost.commentsCount = this.commentsCount;
			socialPost.score = this.score;
			socialPost.silenced = this.silenced;
			socialPost.userAuth = this.userAuth;
			socialPost.postImages = this.postImages;
			socialPost.media = this.postMedia;

			socialPost.commentUserList = this.commentUserList;
			socialPost.commentUserCount = this.commentUserCount;

			socialPost.hot = this.hot;
			socialPost.essence = this.essence;
			socialPost.voiceInfo = this.voiceInfo;
		}
		return socialPost;
	}

	@Override
	public boolean isHotPost() {
		// Hot and essence flags count only for post entries, with "1" meaning set.
		return isPostType() && "1".equals(hot);
	}

	@Override
	public boolean isBeTop() {
		// Always false; isBeThemeTop below is the same, so these entries never show as pinned
		// through the template.
		return false;
	}

	@Override
	public boolean isBeThemeTop() {
		return false;
	}

	@Override
	public boolean isBeEssence() {
		return isPostType() && "1".equals(essence);
	}

	@Override
	public boolean isPostMediaValid() {
		// Needs the media object plus both its mediaId and its cover path; getParamForShare checks
		// this before taking the cover.
		return postMedia != null && postMedia.mediaId != null
				&& postMedia.mediaImagePath != null;
	}

	@Override
	public boolean isLongPicTxtType() {
		return "multiText".equals(sourceType);
	}

	@Override
	public boolean equals(Object other) {
		// Two entries are equal only when both sourceId and headType are non-null and match, so
		// the same id under "post" and under "article" gives two different entries.
		if (other instanceof ArticleOrPost) {
			ArticleOrPost opther = (ArticleOrPost) other;
			return sourceId != null && sourceId.equals(opther.sourceId)
					&& headType != null && headType.equals(opther.headType);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields as equals, computed as 31 times the sourceId hash plus the
		// headType hash, with 0 for a null field, so equal entries hash alike.
		int result = sourceId == null ? 0 : sourceId.hashCode();
		result = 31 * result + (headType == null ? 0 : headType.hashCode());
		return result;
	}

}
