/*
 * Holds a theme's data in one flat, Serializable object. It carries the theme's own fields, the
 * info fields that SocialThemeDetail keeps in a nested ThemeInfo, and lists of sub-categories and
 * word entries, which are also Serializable. SocialThemeDetail.getEditableSocialTheme fills one of
 * these and setEditableSocialTheme copies one back. A field added here therefore needs a matching
 * line in both of those methods to survive the round trip. The two Bitmap fields travel only in
 * memory and are left out of Java serialization.
 */
package cn.ixletro.dig.data.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class SocialThemeAdd extends Model implements Serializable {

	/**
	 * Fixed stream id for Java serialization. Stored instances can be read back only by a class
	 * that declares the same value, so changing it breaks reading of earlier serialized objects.
	 */
	private static final long serialVersionUID = 4193347599186691206L;

	public String themeId;

	public String bigCover;
	public String birthday;
	public String bloodType;
	/**
	 * Must be a Serializable List for this object to serialize. getEditableSocialTheme supplies an
	 * ArrayList whose elements are the same ThemeCategory objects the detail holds, not copies.
	 */
	public List<ThemeCategory> categoryList;
	public String cover;
	public String createUserId;
	public String describe; // 制片人
	public String director;
	/**
	 * Stays 0 when unset, for example when the source detail had no info block.
	 */
	public int height;
	public String hometown;
	/**
	 * Pairs with ThemeInfo.id; the two editable-copy methods in SocialThemeDetail map between
	 * these names.
	 */
	public String infoId;
	public String infoName;
	public String introduce; // 简介
	public String name;
	public String starring;
	public String stars;
	public String summary;
	public String type;
	public List<WordEntry> wordsList;

	/**
	 * Marked transient because Bitmap is not Serializable, so serializing without this would throw
	 * NotSerializableException. After deserialization both bitmaps are null.
	 */
	public transient Bitmap bitmapBigCover;
	public transient Bitmap bitmapCover;

	public String getBigCover() {
		return bigCover;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getBloodType() {
		return bloodType;
	}

	public List<ThemeCategory> getCategoryList() {
		return categoryList;
	}

	public String getCover() {
		return cover;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public String getDescribe() {
		return describe;
	}

	public String getDirector() {
		return director;
	}

	public int getHeight() {
		return height;
	}

	public String getHometown() {
		return hometown;
	}

	public String getInfoId() {
		return infoId;
	}

	public String getInfoName() {
		return infoName;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getName() {
		return name;
	}

	public String getStarring() {
		return starring;
	}

	public String getStars() {
		return stars;
	}

	public String getSummary() {
		return summary;
	}

	public String getThemeId() {
		return themeId;
	}

	public String getType() {
		return type;
	}

	public List<WordEntry> getWordsList() {
		return wordsList;
	}

	public void setBigCover(String bigCover) {
		this.bigCover = bigCover;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setCategoryList(List<ThemeCategory> categoryList) {
		this.categoryList = categoryList;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	/**
	 * The parameter name differs from the field: the value lands in describe, which toString
	 * prints under the label producer.
	 */
	public void setDescribe(String producer) {
		this.describe = producer;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStarring(String starring) {
		this.starring = starring;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWordsList(List<WordEntry> wordsList) {
		this.wordsList = wordsList;
	}

	@Override
	public String toString() {
		return "SocialThemeAdd [themeId=" + themeId + ", bigCover=" + bigCover + ", birthday=" + birthday
				+ ", bloodType=" + bloodType + ", categoryList=" + categoryList + ", name=" + name + ", cover="
				+ cover + ", createUserId=" + createUserId + ", director=" + director + ", height=" + height
				+ ", hometown=" + hometown + ", infoName=" + infoName + ", producer=" + describe + ", starring="
				+ starring + ", stars=" + stars + ", summary=" + summary + ", type=" + type + ", wordsList="
				+ wordsList + "]";
	}

	/**
	 * 
	 * <p>
	 * 话题子分类
	 * </p>
	 * 
	 */
	public static class ThemeCategory extends Model implements Serializable {
		/**
		 * Separate stream id from the outer class; each category in categoryList is written with
		 * it when the outer object serializes.
		 */
		private static final long serialVersionUID = -4684782756374704540L;
		public String id; // 子种类ID
		public String name; // 子种类名
		public String themeId;

		/**
		 * Categories compare by id alone, so name and themeId may differ between equal instances.
		 * A null id makes equals false against every object, and hashCode maps it to 0 so equal
		 * objects keep equal hashes.
		 */
		@Override
		public boolean equals(Object o) {
			return o instanceof ThemeCategory && id != null && id.equals(((ThemeCategory) o).id);
		}

		@Override
		public int hashCode() {
			return id == null ? 0 : id.hashCode();
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getThemeId() {
			return themeId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setThemeId(String themeId) {
			this.themeId = themeId;
		}

		@Override
		public String toString() {
			return "ThemeCategory [id=" + id + ", name=" + name + ", themeId=" + themeId + "]";
		}

	}

	/**
	 * A title and content entry tied to a theme by themeId and identified by wordsId. Unlike
	 * ThemeCategory, it declares no equals or hashCode of its own.
	 */
	public static class WordEntry extends Model implements Serializable {

		private static final long serialVersionUID = 8278627602687248260L;
		public String content;
		public String themeId;
		public String title;
		public String wordsId;

		public String getContent() {
			return content;
		}

		public String getThemeId() {
			return themeId;
		}

		public String getTitle() {
			return title;
		}

		public String getWordsId() {
			return wordsId;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setThemeId(String themeId) {
			this.themeId = themeId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setWordsId(String wordsId) {
			this.wordsId = wordsId;
		}

		@Override
		public String toString() {
			return "WordEntry [content=" + content + ", title=" + title + ", wordsId=" + wordsId + ", themeId="
					+ themeId + "]";
		}
	}
}
