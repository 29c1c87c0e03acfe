/*
 * Names a topic section's category and its display type; the two constants hold the big-image and
 * small-image showType strings.
 */
package cn.ixletro.dig.data.model;

public class TopicCategory extends Model {

	public static final String TYPE_SHOW_BIG = "bigImage";
	public static final String TYPE_SHOW_SMALL = "smallImage";
	
	public String category;
	public String showType;

	public String getCategory() {
		return category;
	}

	public String getShowType() {
		return showType;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	@Override
	public String toString() {
		return "TopicCategory [category=" + category + ", showType=" + showType + "]";
	}

}
