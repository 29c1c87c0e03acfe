/*
 * Describes a topic page: its id, title, cover, introduction and a list of TopicItem sections,
 * each pairing a category with its articles. Besides accessors, it turns itself into a ParamShare
 * holding the data needed to share to Sina and WeChat.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.util.FormatUtils;

import java.util.ArrayList;

public class Topic extends Model {
	public String id;
	public String title;
	public String focusCover;
	public String introduction;
	public ArrayList<TopicItem> list;

	public String getFocusCover() {
		return focusCover;
	}

	public String getId() {
		return id;
	}

	public String getIntroduction() {
		return introduction;
	}

	public ArrayList<TopicItem> getList() {
		return list;
	}

	/**
	 * Builds a new ParamShare tagged with source "article" and this topic's id; both platform
	 * blocks take the introduction as their text and the cover, passed through
	 * FormatUtils.withBaseUrl, as their image.
	 */
	public ParamShare getParamForShare() {
		ParamShare share = new ParamShare();
		share.source = "article";
		share.id = id;
		// 新浪
		share.paramSina = new ParamSina();
		share.paramSina.title = introduction;
		share.paramSina.imgUrl = FormatUtils.withBaseUrl(focusCover);
		// The share page address is a fixed template with the topic id put in at %s, so a null id
		// gives the text "null" in the link.
		share.paramSina.link = String.format("http://web.share.example/web/lb/share_share?id=%s", id);
		// 微信
		share.paramWechat = new ParamWechat();
		share.paramWechat.imgUrl = FormatUtils.withBaseUrl(focusCover);
		share.paramWechat.title = introduction;
		share.paramWechat.desc = introduction;
		share.paramWechat.shareUrl = String.format("http://web.share.example/web/lb/share_share?id=%s", id);
		return share;
	}

	public String getTitle() {
		return title;
	}

	public void setFocusCover(String focusCover) {
		this.focusCover = focusCover;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setList(ArrayList<TopicItem> list) {
		this.list = list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "Topic [id=" + id + ", title=" + title + ", focusCover=" + focusCover + ", introduction=" + introduction + ", list=" + list + "]";
	}

}
