/*
 * Groups SocialTheme lists into three buckets (filmTvs, stars and others) with plain getters and
 * setters; each list stays null until set.
 */
package cn.ixletro.dig.data.model;

import java.util.List;

public class SocialTypeThemes extends Model {

	public List<SocialTheme> filmTvs;
	public List<SocialTheme> others;
	public List<SocialTheme> stars;

	public List<SocialTheme> getFilmTvs() {
		return filmTvs;
	}

	public List<SocialTheme> getOthers() {
		return others;
	}

	public List<SocialTheme> getStars() {
		return stars;
	}

	public void setFilmTvs(List<SocialTheme> filmTvs) {
		this.filmTvs = filmTvs;
	}

	public void setOthers(List<SocialTheme> others) {
		this.others = others;
	}

	public void setStars(List<SocialTheme> stars) {
		this.stars = stars;
	}
}
