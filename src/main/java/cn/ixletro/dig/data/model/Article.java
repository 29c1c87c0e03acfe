/*
 * Model of a news article as shown in lists and on a shelf: category, cover, title, type, counts,
 * author and shelf-type fields, with id as its identity for equals and hashCode. Two static
 * helpers map an article type string to a drawable resource id, returning -1 for types without an
 * icon; the instance getTypeImgRes applies the first helper to this article's own type. isReaded
 * is a local flag that equals and hashCode ignore.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;
import cn.ixletro.dig.R;

/**
 * 文章model
 */
public class Article extends Model {

	/** 新闻的类型：多图 **/
	public static final String TYPE_IMAGES = "images";

	/** 新闻的类型：视频 **/
	public static final String TYPE_MEDIA_VIDEO = "mediaVideo";

	/** 新闻的类型：直播 **/
	public static final String TYPE_LIVE = "live";

	/** 新闻的类型：音频 **/
	public static final String TYPE_MEDIA = "media";

	/** 新闻的类型：图文 **/
	public static final String TYPE_TOPIC = "topic";

	/** 文章category1 **/
	public String category1;

	/** 文章category2 **/
	public String category2;

	/** 文章category2Name **/
	public String category2Name;

	/** 文章封面 **/
	public String cover;

	/** 描述 **/
	public String description;

	/** 文章ID **/
	public String id;

	/** 是否显示二级栏目名称 0:显示 **/
	public int isShowCategory2;

	/** 文章修改时间 **/
	public String modifyTime;

	/** 文章标题 **/
	public String title;

	/** 文章类型(多图==》images 视频 --》mediaVideo ) **/
	public String type;

	/** like数量 **/
	public int likeCount;

	/** 阅读数量 **/
	public int readCount;

	/** 评论数量 **/
	public int commentsCount;

	/** 作者 **/
	public String author;

	/** 更新时间 **/
	public int updateTime;

    /** 节目所属的电台 **/
    public String programaParentName;

    /** 节目所属的电台 id **/
    public String programaParentId;

	/** 新闻在书架上类别名称   **/
	public String newTypeName;

	/** 新闻在书架上id   **/
	public String newTypeId;

	/** 新闻在书架上类别封面   **/
	public String newTypeCover;

	/** 新闻在书架上的类型 **/
	public String newType;
	
	/**
	 * Maps mediaVideo, images and topic to small type icons; live, media, null and any other
	 * string give -1, so callers must check the result before using it as a resource id.
	 */
	public static int getTypeImgRes(String newsType) {
		int res = -1;
		// The constant is on the left, so a null newsType falls through to -1 without error.
		if (Article.TYPE_MEDIA_VIDEO.equals(newsType)) {
			// 视频
			res = R.drawable.img_type_video;
		} else if (Article.TYPE_IMAGES.equals(newsType)) {
			// 图集
			res = R.drawable.img_type_pic;
		} else if (Article.TYPE_TOPIC.equals(newsType)) {
			// 图文
			res = R.drawable.img_type_topic;
		}
		return res;
	}

	/**
	 * Same mapping as getTypeImgRes onto a second set of drawables; unmatched types also give -1.
	 */
	public static int getTypeImgResBig(String newsType) {
		int res = -1;
		if (Article.TYPE_MEDIA_VIDEO.equals(newsType)) {
			// 视频
			res = R.drawable.icon_star_article_type_video;
		} else if (Article.TYPE_IMAGES.equals(newsType)) {
			// 图集
			res = R.drawable.icon_star_article_type_pic;
		} else if (Article.TYPE_TOPIC.equals(newsType)) {
			// 图文
			res = R.drawable.icon_star_article_type_topic;
		} 
		return res;
	}

	/**
	 * Starts false; not part of equals or hashCode.
	 */
	public boolean isReaded = false;

    /**
     * Leaves every field at its default, so isShowCategory2 is 0 and the sub-category counts as
     * shown.
     */
    public Article() {
    }

    /**
     * Builds an instance known only by id, which is enough for equals and hashCode.
     */
    public Article(String articleId) {
        this.id = articleId;
    }


    @Override
	public boolean equals(Object o) {
		// Equal to another Article with the same non-null id, whatever its other fields; a null id
		// matches nothing.
		if (o instanceof Article) {
			Article other = (Article) o;
			return (id != null && id.equals(other.id));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes id alone, matching equals; 0 when id is null.
		return id == null ? 0 : id.hashCode();
	}

	public String getAuthor() {
		return author;
	}

	public String getAuthorName() {
		// Null, empty or the literal admin all give an empty string, e.g. author "admin" yields
		// nothing while "editor" is returned as is.
		return (TextUtils.isEmpty(author) || author.equals("admin")) ? ""
				: author;
	}

	public String getCategory1() {
		return category1;
	}

	public String getCategory2() {
		return category2;
	}

	public String getCategory2Name() {
		return category2Name;
	}

	/**
	 * @return the commentsCount
	 */
	public int getCommentsCount() {
		return commentsCount;
	}

	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return the isShowCategory2
	 */
	public int getIsShowCategory2() {
		// Returns the raw flag, where 0 means show; isShowCategorySub gives the same answer as a
		// boolean.
		return isShowCategory2;
	}

	/**
	 * @return the likeCount
	 */
	public int getLikeCount() {
		return likeCount;
	}

	public String getModifyTime() {
		return modifyTime;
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

	public String getProgramaParentId() {
		return programaParentId;
	}

	public String getProgramaParentName() {
		return programaParentName;
	}

	/**
	 * @return the readCount
	 */
	public int getReadCount() {
		return readCount;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}
	
	public int getTypeImgRes() {
		// Uses the small-icon mapping, so a live or media article gives -1.
		return getTypeImgRes(type);
	}

	/**
	 * @return the updateTime
	 */
	public int getUpdateTime() {
		return updateTime;
	}

	/**
	 * @return the isReaded
	 */
	public boolean isReaded() {
		return isReaded;
	}

    /**
     * 是否显示二级栏目 0:显示
     */
    public boolean isShowCategorySub() {
        // 0 means shown, so an Article whose isShowCategory2 was never set shows the sub-category.
        return isShowCategory2 == 0;
    }

    public void setAuthor(String author) {
		this.author = author;
	}

	public void setCategory1(String category1) {
		this.category1 = category1;
	}

	public void setCategory2(String category2) {
		this.category2 = category2;
	}

	public void setCategory2Name(String category2Name) {
		this.category2Name = category2Name;
	}

	/**
	 * @param commentsCount
	 *            the commentsCount to set
	 */
	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param isShowCategory2
	 *            the isShowCategory2 to set
	 */
	public void setIsShowCategory2(int isShowCategory2) {
		this.isShowCategory2 = isShowCategory2;
	}

	/**
	 * @param likeCount
	 *            the likeCount to set
	 */
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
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

	public void setProgramaParentId(String programaParentId) {
		this.programaParentId = programaParentId;
	}

	public void setProgramaParentName(String programaParentName) {
		this.programaParentName = programaParentName;
	}

	/**
	 * @param readCount
	 *            the readCount to set
	 */
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	/**
	 * @param isReaded
	 *            the isReaded to set
	 */
	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(int updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Omits author, updateTime, the programa fields and the four newType fields.
		return "Article [category1=" + category1 + ", category2=" + category2
				+ ", category2Name=" + category2Name + ", cover=" + cover
				+ ", description=" + description + ", id=" + id
				+ ", modifyTime=" + modifyTime + ", title=" + title + ", type="
				+ type + ", likeCount=" + likeCount + ", readCount="
				+ readCount + ", commentsCount=" + commentsCount
				+ ", isShowCategory2=" + isShowCategory2 + ", isReaded="
				+ isReaded + "]";
	}



}
