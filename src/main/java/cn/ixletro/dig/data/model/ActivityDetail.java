/*
 * Serializable model of an activity: public fields with getters and setters, equality by id, flag
 * tests on status, isJoin and showType, and getParamForShare, which packs the name, cover and id
 * into one ParamShare carrying both a Sina and a WeChat part.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.util.FormatUtils;

import java.io.Serializable;
import java.util.List;

public class ActivityDetail extends Model implements Serializable {

	/**
	 * Fixed serial form ID; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -5200989382232983275L;

	public static final String JUMP_TYPE_WEIBO = "weibo";

	public static final String JUMP_TYPE_WEIXIN = "weixin";

	public static final String JUMP_TYPE_POST = "post";

	public static final String JUMP_TYPE_THEME = "theme";
	
	/**
	 * Sole field used by equals and hashCode, and the value put into the share links.
	 */
	public String id;

	public String cover;
	
	public String infoPic;
	
	public String infoBackPic;
	
	/**
	 * 活动参加人数
	 */
	public int joinCount;

	public String name;

	public String question;

	public String endDate;

	public String startDate;

	/**
	 * A value of 2 makes isExpired true; no other value is tested in this class.
	 */
	public int status;
	
	/** 是否已经参加过 1:已参加 **/
	public int isJoin;
	
	/** 显示方式 show：只显示 **/
	public String showType;
	
	/**活动介绍**/
	public String description;
	
	/**活动介绍链表**/
	public List<String> ruleList;
	
	/** 活动所有介绍 **/
	public List<String> descriptionList;
	
	/** 活动跳转的类型 **/
	public String jumpType;
	
	/** 活动跳转的id **/
	public String jumpId;


	@Override
	public boolean equals(Object o) {
		// Equal only when the other object is an ActivityDetail with the same non-null id; a null
		// id matches nothing and other fields are ignored.
		if (o instanceof ActivityDetail) {
			ActivityDetail other = (ActivityDetail) o;
			return (id != null && id.equals(other.id));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes id alone to stay consistent with equals; a null id gives 0.
		return id == null ? 0 : id.hashCode();
	}
	
	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}
	
	public List<String> getDescriptionList() {
		return descriptionList;
	}

	public String getEndDate() {
		return endDate;
	}
	
	public String getId() {
		return id;
	}
	
	public String getInfoBackPic() {
		return infoBackPic;
	}
	
	public String getInfoPic() {
		return infoPic;
	}
	
	public int getIsJoin() {
		return isJoin;
	}
	
	public int getJoinCount() {
		return joinCount;
	}
	
	public String getJumpId() {
        return jumpId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getName() {
		return name;
	}

	public ParamShare getParamForShare() {
		ParamShare param = new ParamShare();
		// Both parts share the same link, with id put in by %s: id "42" ends the link with
		// activityId=42, and a null id gives activityId=null.
		param.source = "active";
		param.id = id;
		param.paramSina = new ParamSina();
		param.paramSina.title = name;
		// Both image URLs come from cover passed through FormatUtils.withBaseUrl.
		param.paramSina.imgUrl = FormatUtils.withBaseUrl(cover);
		param.paramSina.link = String.format("http://share.example/web/lb/activity_share?activityId=%s", id);
		
		param.paramWechat = new ParamWechat();
		param.paramWechat.imgUrl = FormatUtils.withBaseUrl(cover);
		param.paramWechat.title = name;
		// The WeChat description is always empty.
		param.paramWechat.desc = "";
		param.paramWechat.shareUrl = String.format("http://share.example/web/lb/activity_share?activityId=%s", id);
		return param;
	}

	public String getQuestion() {
		return question;
	}

	public List<String> getRuleList() {
		return ruleList;
	}
	
	public String getShowType() {
		return showType;
	}
	
	public String getStartDate() {
		return startDate;
	}
	
	public int getStatus() {
		return status;
	}

	/** 是否过期 **/
	public boolean isExpired() {
		// Only status 2 counts as expired.
		return ((2 == this.status) ? true : false);
	}
	
	public boolean isJoined() {
		// Only isJoin 1 counts as joined.
		return ((1 == this.isJoin) ? true : false);
	}
	
	public boolean isOnlyShow() {
		// The literal is on the left, so a null showType gives false without error.
		return "show".equals(showType);
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setDescriptionList(List<String> descriptionList) {
		this.descriptionList = descriptionList;
	}
	
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfoBackPic(String infoBackPic) {
		this.infoBackPic = infoBackPic;
	}
	
	public void setInfoPic(String infoPic) {
		this.infoPic = infoPic;
	}
	
	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}
	
	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}
	
	public void setJumpId(String jumpId) {
		this.jumpId = jumpId;
	}
	
	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setRuleList(List<String> ruleList) {
		this.ruleList = ruleList;
	}
	
	public void setShowType(String showType) {
		this.showType = showType;
	}
	
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Leaves out showType, jumpType and jumpId.
		return "ActivityDetail [id=" + id + ", cover=" + cover + ", "
				+ "infoPic=" + infoPic + ", infoBackPic=" + infoBackPic + ", "
				+ "joinCount=" + joinCount + ", name=" + name
				+ ", question=" + question + ", endDate=" + endDate + ", "
				+ "startDate=" + startDate + ", status=" + status + ","
				+ " isJoin=" + isJoin + ", description=" + description + ", "
				+ "ruleList=" + ruleList + ", descriptionList=" + descriptionList + "]";
	}

}
