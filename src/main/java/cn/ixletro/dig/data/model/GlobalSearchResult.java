/*
 * Groups the result lists of one global search, one list per kind, and answers whether anything
 * came back. Both emptiness checks treat a null list and an empty list the same way.
 */
package cn.ixletro.dig.data.model;

import java.util.List;

/**
 * 搜索结果 ，包含项目、真人、 散文/网文、圈子、用户、说说
 * 
 * 
 */
public class GlobalSearchResult extends Model {

	public List<ArticleCategory> programaList; // 项目
	public List<ArticleCategory> starList; // 真人
	public List<SocialTheme> themesList; // 圈子
	public List<SearchUser> userList; // 用户
	public List<Article> articleList; // 散文/网文
	public List<SocialPost> postList; // 说说
	
	public List<Article> getArticleList() {
		return articleList;
	}
	
	public List<SocialPost> getPostList() {
		return postList;
	}
	
	public List<ArticleCategory> getProgramaList() {
		return programaList;
	}
	
	public List<ArticleCategory> getStarList() {
		return starList;
	}

	public List<SocialTheme> getThemesList() {
		return themesList;
	}

	public List<SearchUser> getUserList() {
		return userList;
	}
	
	public boolean isEmpty() {
		// True only when every one of the six lists is null or empty; a single item in any list
		// makes it false.
		return (programaList == null || programaList.isEmpty()) 
				&& (starList == null || starList.isEmpty())
				&& (themesList == null || themesList.isEmpty())
				&& (userList == null || userList.isEmpty())
				&& (articleList == null || articleList.isEmpty())
				&& (postList == null || postList.isEmpty());
	}
	
	public boolean isEmptyExceptArticle() {
		// Skips programaList and starList as well as articleList, so a result holding two programs
		// and nothing else returns true here but false from isEmpty.
		return (themesList == null || themesList.isEmpty())
				&& (userList == null || userList.isEmpty())
				&& (postList == null || postList.isEmpty());
	}

	public void setArticleList(List<Article> articleList) {
		this.articleList = articleList;
	}

	public void setPostList(List<SocialPost> postList) {
		this.postList = postList;
	}

	public void setProgramaList(List<ArticleCategory> programaList) {
		this.programaList = programaList;
	}

	public void setStarList(List<ArticleCategory> starList) {
		this.starList = starList;
	}

	public void setThemesList(List<SocialTheme> themesList) {
		this.themesList = themesList;
	}

	public void setUserList(List<SearchUser> userList) {
		this.userList = userList;
	}
	
	@Override
	public String toString() {
		return "GlobalSearchResult [programaList=" + programaList + ", starList=" + starList + ", themesList="
				+ themesList + ", userList=" + userList + ", articleList=" + articleList + ", postList=" + postList
				+ "]";
	}
	
}
