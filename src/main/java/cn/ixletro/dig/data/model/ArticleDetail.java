/*
 * Carries one article's detail for the app: text and category fields, counters, per-user flags,
 * and lists of sub-sections, images, agreeing users, activities and themes. The per-user flags use
 * two opposite encodings: isAgree and isCombat count as set when "0", while isCollect and signV
 * count as set when "1", and each boolean setter writes back the encoding its reader checks.
 * getParamForShare turns the id, title, cover and description into a ParamShare holding separate
 * Sina and WeChat payloads. List fields may be null, so hasRelationThemes and
 * hasRelationActivities test for both null and empty.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.util.FormatUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 滚动详情
 */
public class ArticleDetail extends Model implements Serializable {
	/**
	 * 系列化id
	 */
	private static final long serialVersionUID = 3879691387415449284L;
	/**
	 * Constant for the category1 value "1" that marks this category.
	 */
	public static final String CATEGORY1_SHENBA="1";	
	
	public String id;
	public String type;
	public String category1;
	public String category2;
	public String category2Img;
	public String cover;
	public String creator;
	public String keys;
	public String source;
	public String title;
	public String author;
	public String modifyTime;
	public int likeCount;
	public int readCount;
	public int commentsCount;
	public String description;
	/**
	 * Int flag read by isShowCategorySub: 0 means the second-level category is shown, and 0 is
	 * also the default when the flag is never set.
	 */
	public int isShowCategory2;	
	public String newType;
	public String newTypeCover;
	public String newTypeId;
	public String newTypeName;	
	public String programaParentName;
	public String programaParentId;
	public int agreeCount;
	public int combatCount;
	public String isAgree;
	public String isCombat;
	public String isCollect;	
	public String signV;
	public int userAuth;
	public String sourceLink;
	
	/**
	 * The list fields may stay null when they are never set; toString prints them through the
	 * lists' own toString.
	 */
	public List<ArticleSub> datas;
	public List<ArticleImg> images;
	public List<UserOper> agreeUserList;	
	public String authorUserId;
	public List<ActivityObj> activityList;
	public List<SocialTheme> themeList;
	
	/**
	 * Returns false for both a null and an empty list, so a true result guarantees at least one
	 * theme to render.
	 */
	public boolean hasRelationThemes(){
		return themeList != null && !themeList.isEmpty();
	}
	
	public List<SocialTheme> getThemeList() {
		return themeList;
	}
	
	public void setThemeList(List<SocialTheme> themeList) {
		this.themeList = themeList;
	}
	
	public List<ActivityObj> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ActivityObj> activityList) {
		this.activityList = activityList;
	}

	/**
	 * Applies the same null-or-empty rule as hasRelationThemes to activityList.
	 */
	public boolean hasRelationActivities(){
		return activityList != null && !activityList.isEmpty();
	}
	
	/**
	 * 加精标识
	 */
	public String getIsCombat() {
		return isCombat;
	}

	public String getSourceLink() {
		return sourceLink;
	}

	/**
	 * 新闻是否已经被收藏了
	 */
	public boolean isArticleHasCollected(){
		// A null or "0" value both give false; only setArticleHasCollected(true) or a raw "1"
		// gives true.
		return  "1".equals(isCollect);
	}
	
	public String getAuthorUserId() {
		return authorUserId;
	}
	/**
	 * 用户权限
	 */
	public int getUserAuth() {
		return userAuth;
	}

	public String getNewType() {
		return newType;
	}

	public String getNewTypeCover() {
		return newTypeCover;
	}

	public String getNewTypeId() {
		return newTypeId;
	}

	public String getNewTypeName() {
		return newTypeName;
	}


	public String getProgramaParentName() {
		return programaParentName;
	}

	public String getProgramaParentId() {
		return programaParentId;
	}

	public int getAgreeCount() {
		return agreeCount;
	}

	public int getCombatCount() {
		return combatCount;
	}

	/**
	 * 是否已赞
	 * @return ： 已赞true
	 */
	public boolean isAgree() {
		// Returns true only for "0", which matches setAgree(true) storing "0"; a null isAgree
		// therefore reads as not agreed. This is the reverse of the "1" convention used by
		// isCollect.
		return "0".equals(isAgree);
	}

	public String getIsAgree() {
		return isAgree;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public List<UserOper> getAgreeUserList() {
		return agreeUserList;
	}

	public List<ArticleImg> getImages() {
		return images;
	}
	
	public List<ArticleSub> getDatas() {
		return datas;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}	

	public String getCategory1() {
		return category1;
	}

	public String getCategory2() {
		return category2;
	}

	public String getCategory2Img() {
		return category2Img;
	}

	public String getCover() {
		return cover;
	}

	public String getCreator() {
		return creator;
	}

	public String getKeys() {
		return keys;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getCommentsCount() {
		return commentsCount;
	}
	
	public int getIsShowCategory2() {
		return isShowCategory2;
	}

	/**
	 * With the int default of 0, a freshly built instance reports true until setIsShowCategory2
	 * stores a non-zero value; for example, storing 1 makes it return false.
	 */
	public boolean isShowCategorySub(){
		return isShowCategory2 == 0;
	}	
	
	public void setIsShowCategory2(int isShowCategory2) {
		this.isShowCategory2 = isShowCategory2;
	}

	public boolean isCombat() {
		// Uses the same "0"-means-set encoding as isAgree, so null reads as false.
		return "0".equals(isCombat);
	}

	public void setCombat(boolean combat) {
		// Stays in step with isCombat: setCombat(false) stores "1", which isCombat then reads as
		// false.
		isCombat = combat ? "0" : "1";
	}

	public void setType(String aType) {
		this.type = aType;
	}	

	public void setCategory1(String category1) {
		this.category1 = category1;
	}

	public void setCategory2(String category2) {
		this.category2 = category2;
	}

	public void setCategory2Img(String category2Img) {
		this.category2Img = category2Img;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public void setNewType(String newType) {
		this.newType = newType;
	}

	public void setNewTypeCover(String newTypeCover) {
		this.newTypeCover = newTypeCover;
	}

	public void setNewTypeId(String newTypeId) {
		this.newTypeId = newTypeId;
	}

	public void setNewTypeName(String newTypeName) {
		this.newTypeName = newTypeName;
	}


	public void setProgramaParentName(String programaParentName) {
		this.programaParentName = programaParentName;
	}

	public void setProgramaParentId(String programaParentId) {
		this.programaParentId = programaParentId;
	}

	public void setAgreeCount(int agreeCount) {
		this.agreeCount = agreeCount;
	}

	public void setCombatCount(int combatCount) {
		this.combatCount = combatCount;
	}

	/**
	 * set是否已赞
	 * @param agree ：true 为已赞
	 */
	public void setAgree(boolean agree) {
		// For example, setAgree(true) stores "0", after which isAgree() returns true and
		// getIsAgree() returns "0".
		isAgree = agree ? "0" : "1";
	}

	public void setIsCombat(String isCombat) {
		this.isCombat = isCombat;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImages(List<ArticleImg> images) {
		this.images = images;
	}
	
	public void setDatas(List<ArticleSub> datas) {
		this.datas = datas;
	}

	public void setAgreeUserList(List<UserOper> agreeUserList) {
		this.agreeUserList = agreeUserList;
	}
	
	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSignV() {
		return signV;
	}

	public void setSignV(String signV) {
		this.signV = signV;
	}
	
	public boolean isHasSignedV() {
		// Follows the same "1"-means-set rule as ArticleCategory.isHasSignedV; null reads as
		// false.
		return "1".equals(signV);
	}

	public void setUserAuth(int userAuth) {
		this.userAuth = userAuth;
	}

	public void setSourceLink(String sourceLink) {
		this.sourceLink = sourceLink;
	}

	public void setAuthorUserId(String authorUserId) {
		this.authorUserId = authorUserId;
	}
	
	public void setArticleHasCollected(boolean flag) {
		// Writes "1" or "0", the encoding isArticleHasCollected reads.
		this.isCollect = flag ? "1" : "0";
	}


	/**
	 * Builds a fresh ParamShare on each call, tagged with source "article" and the article id.
	 * Both payloads get the title and the cover passed through FormatUtils.withBaseUrl, and both
	 * point at the same page address formed by inserting the id into a fixed format. Only the
	 * WeChat payload also carries the description. String.format renders a null id as the text
	 * "null", so the id needs to be set before sharing.
	 */
	public ParamShare getParamForShare(){
			ParamShare param = new ParamShare();
			param.source = "article";
			param.id = id;
			param.paramSina = new ParamSina();
			param.paramSina.title = title;
			param.paramSina.imgUrl = FormatUtils.withBaseUrl(cover);
			param.paramSina.link = String.format("http://web.sharehub.example/web/lb/share_share?id=%s",id);
			param.paramWechat = new ParamWechat();
			param.paramWechat.imgUrl = FormatUtils.withBaseUrl(cover);
			param.paramWechat.title = title;
			param.paramWechat.desc = description;
			param.paramWechat.shareUrl = String.format("http://web.sharehub.example/web/lb/share_share?id=%s",id);
			return param; 
	}
	@Override
	public String toString() {
		// Leaves out themeList and authorUserId, so those fields never appear in log output.
		return "ArticleDetail [author=" + author
				+ ", category1=" + category1 + ", category2=" + category2
				+ ", category2Img=" + category2Img + ", cover=" + cover
				+ ", creator=" + creator + ", id=" + id + ", keys=" + keys
				+ ", modifyTime=" + modifyTime + ", source=" + source
				+ ", title=" + title + ", type=" + type + ", likeCount="
				+ likeCount + ", readCount=" + readCount + ", commentsCount="
				+ commentsCount + ", description=" + description
				+ ", isShowCategory2=" + isShowCategory2 + ", datas=" + datas
				+ ", images=" + images + ", agreeUserList=" + agreeUserList
				+ ", newType=" + newType + ", newTypeCover=" + newTypeCover
				+ ", newTypeId=" + newTypeId + ", newTypeName=" + newTypeName
				+ ", programaParentName=" + programaParentName
				+ ", programaParentId=" + programaParentId + ", agreeCount="
				+ agreeCount + ", combatCount=" + combatCount + ", isAgree="
				+ isAgree + ", isCombat=" + isCombat + ", isCollect="
				+ isCollect + ", signV="+signV+", userAuth="+userAuth
				+ ", sourceLink="+sourceLink+", activityList="+activityList+"]";
	}
	

}
