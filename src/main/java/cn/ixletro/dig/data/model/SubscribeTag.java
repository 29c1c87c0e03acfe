/*
 * Holds a subscribable tag's id, text content and icon; the only constructor takes the id, and
 * equality and hashing follow that id.
 */
package cn.ixletro.dig.data.model;

public class SubscribeTag extends Model {

	public String id;
	public String content;
	public String icon;

	public SubscribeTag(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SubscribeTag) {
			// Any SubscribeTag with the same non-null id is equal, whatever its content or icon; a
			// null id never matches.
			return id != null && id.equals(((SubscribeTag) o).id);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String getContent() {
		return content;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "SubscribeTag [id=" + id + ", content=" + content + ", icon=" + icon + "]";
	}
}
