/*
 * Pairs a theme (SocialTheme) with a star record held as an ArticleCategory; the class only stores
 * and returns these two references, either of which may be null.
 */
package cn.ixletro.dig.data.model;

/**
 * 
 * 类描述：主题和明星信息<br>
 */
public class ArticleStarDetail extends Model {

	public SocialTheme theme;

	public ArticleCategory star;

	public SocialTheme getTheme() {
		return theme;
	}

	public void setTheme(SocialTheme theme) {
		this.theme = theme;
	}

	public ArticleCategory getStar() {
		return star;
	}

	public void setStar(ArticleCategory star) {
		this.star = star;
	}

	@Override
	public String toString() {
		return "ArticleStarDetail [theme=" + theme + ", star=" + star + "]";
	}

}
