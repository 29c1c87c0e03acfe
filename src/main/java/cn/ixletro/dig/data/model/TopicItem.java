/*
 * One section of a Topic: a TopicCategory paired with the list of Article items shown under it.
 */
package cn.ixletro.dig.data.model;

import java.util.ArrayList;

public class TopicItem extends Model {

	/**
	 * These repeat the values of TopicCategory's TYPE_SHOW_BIG and TYPE_SHOW_SMALL exactly, so a
	 * showType string matches either pair.
	 */
	public static final String TYPE_SHOW_BIG = "bigImage";
	public static final String TYPE_SHOW_SMALL = "smallImage";

	/** 分类 */
	public TopicCategory category;
	/** 数据源 */
	public ArrayList<Article> datas;

	public TopicCategory getCategory() {
		return category;
	}
	
	public ArrayList<Article> getDatas() {
		return datas;
	}

	public void setCategory(TopicCategory category) {
		this.category = category;
	}
	
	public void setDatas(ArrayList<Article> datas) {
		this.datas = datas;
	}

	@Override
	public String toString() {
		return "TopicItem [category=" + category + ", datas=" + datas + "]";
	}
}
