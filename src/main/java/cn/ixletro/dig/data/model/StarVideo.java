/*
 * Holds one video record: its id, title, creator, media path, cover path, cover dimensions and two
 * integer time fields. Objects compare and hash by id only, so two records with the same id but
 * different titles count as the same video in collections.
 */
package cn.ixletro.dig.data.model;

public class StarVideo extends Model {

	public String id;
	public int coverHeight;
	public int coverWidth;
	/**
	 * Both time fields are plain ints and pass through unchanged, with no unit conversion here.
	 */
	public int createTime;
	public String creator;
	public String title;
	public String coverPath;
	public String path;
	public int timestamp;

	@Override
	public boolean equals(Object o) {
		// Requires o to be a StarVideo and this id to be non-null; a null id makes every
		// comparison false.
		if (o instanceof StarVideo && id != null && id.equals(((StarVideo) o).id)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, matching equals, which treats a null id as equal to nothing.
		return id == null ? 0 : id.hashCode();
	}

	public int getCoverHeight() {
		return coverHeight;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public int getCoverWidth() {
		return coverWidth;
	}

	public int getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	public String getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public String getTitle() {
		return title;
	}

	public void setCoverHeight(int coverHeight) {

		this.coverHeight = coverHeight;
	}

	public void setCoverPath(String coverPath) {

		this.coverPath = coverPath;
	}

	public void setCoverWidth(int coverWidth) {

		this.coverWidth = coverWidth;
	}

	public void setCreateTime(int createTime) {

		this.createTime = createTime;
	}

	public void setCreator(String creator) {

		this.creator = creator;
	}

	public void setId(String id) {

		this.id = id;
	}

	public void setPath(String path) {

		this.path = path;
	}

	public void setTimestamp(int timestamp) {

		this.timestamp = timestamp;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order.
		return "StarVideo [id=" + id + ", coverHeight=" + coverHeight + ", coverWidth=" + coverWidth + ", createTime=" + createTime + ", creator=" + creator + ", title=" + title + ", coverPath=" + coverPath + ", path="
				+ path + ", timestamp=" + timestamp + "]";
	}

}
