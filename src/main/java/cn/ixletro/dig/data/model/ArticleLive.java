/*
 * Models one live broadcast: cover, status, theme link, text fields, image path and the viewer's
 * collect flag. A status of "1" marks it as ended, and isCollect uses "1" for collected, read and
 * written through the paired boolean helpers. getParamForShare builds the two share payloads from
 * the id, title, description and imageStore.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.util.FormatUtils;

public class ArticleLive extends Model {
	public static final String STATUS_LIVE_ING = "0";	//直播中
	public static final String STATUS_LIVE_END = "1";	//直播结束

	public String cover;
	public String id;
	public String status;
	public String themeId;
	public String title;
	public String description;
	public String imageStore;
	/**
	 * Uses "1"/"0", the same encoding that setArticleHasCollected writes and isArticleHasCollected
	 * reads.
	 */
	public String isCollect;	//直播已收藏（视登录用户而论）

	public String getCover() {
		return cover;
	}
	public String getId() {
		return id;
	}
	public String getStatus() {
		return status;
	}
	public String getThemeId() {
		return themeId;
	}
	public String getTitle() {
		return title;
	}
	
	public String getIsCollect() {
		return isCollect;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	
	public void setArticleHasCollected(boolean flag) {
		this.isCollect = flag ? "1" : "0";
	}
	
	public boolean isArticleHasCollected(){
		return  "1".equals(isCollect);
	}
	
	/**
	 * 判断直播是否已经结束
	 */
	public boolean isLiveEnd(){
		// Only "1" counts as ended; "0", null or any other value reads as not ended.
		return STATUS_LIVE_END.equals(status);
	}
	
	public String getDescription() {
		return description;
	}
	public String getImageStore() {
		return imageStore;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setImageStore(String imageStore) {
		this.imageStore = imageStore;
	}
	
	public ParamShare getParamForShare(){
		ParamShare param = new ParamShare();
		param.source = "live";
		param.id = id;
		// Takes imageStore rather than cover as the share image, and computes it once so both
		// payloads get the same address.
		String ImageUrl = FormatUtils.withBaseUrl(imageStore);
		// Puts the id into a fixed format for the share link; a null id becomes the text "null".
		String mShareUrl = String.format("http://web.sharehub.example/web/lb/share_share?id=%s",id);;
		param.paramSina = new ParamSina();
		param.paramSina.title = title;
		param.paramSina.imgUrl = ImageUrl;
		param.paramSina.link = mShareUrl;
		param.paramWechat = new ParamWechat();
		param.paramWechat.imgUrl = ImageUrl;
		param.paramWechat.title = title;
		param.paramWechat.desc = description;
		param.paramWechat.shareUrl = mShareUrl;
		return param;
	}

	@Override
	public String toString() {
		// Omits description and imageStore.
		return "ArticleLive [cover=" + cover + ", id=" + id + ", status="
				+ status + ", themeId=" + themeId + ", title=" + title
				+ ", isCollect=" + isCollect + "]";
	}	
}
