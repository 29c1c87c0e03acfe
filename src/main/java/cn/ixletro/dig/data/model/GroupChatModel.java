/*
 * Describes one group chat, including two linked topic ids used to pick a topic to open. hasTheme
 * and getSkipThemeId both treat the string "0" as no topic and prefer themeId over
 * relationThemeId. isRecommend reads "0" as recommended. Ids and flags are strings, while
 * personCount and userAuth are ints.
 */
package cn.ixletro.dig.data.model;

/*
 * 描述：(群聊组类)
 */
public class GroupChatModel extends Model {
	
	public String id;			//群ID
	public String timestamp; 	//时间戳
	public String groupId; 		//环信获取到的群组ID
	public String icon; 		//图标地址
	public String isRecommend; 	//是否推荐："0"为推荐
	public String name; 		//名称
	public String ownerUserId; 	//创建用户ID
	public String tags; 		//标签
	public String themeId; 		//相关话题ID
	public String relationThemeId;	//关联话题ID （自身群聊关联话题） 
	public int personCount; //用户数量
	public String desc; 	//群聊简介
	public int userAuth;	//微企认证
	
	public void setRelationThemeId(String relationThemeId) {
		this.relationThemeId = relationThemeId;
	}
	
	public String getRelationThemeId() {
		return relationThemeId;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public void setPersonCount(int personCount) {
		this.personCount = personCount;
	}
	
	public int getPersonCount() {
		return personCount;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}
	
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	
	public String getTags() {
		return tags;
	}
	
	public void setUserAuth(int userAuth) {
		this.userAuth = userAuth;
	}
	
	public int getUserAuth() {
		return userAuth;
	}
	
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public void setOwnerUserId(String ownerUserId) {
		this.ownerUserId = ownerUserId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getOwnerUserId() {
		return ownerUserId;
	}
	
	public String getThemeId() {
		return themeId;
	}
	
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getIsRecommend() {
		return isRecommend;
	}
	
	public boolean hasTheme() {
		// Only the literal "0" means absent, so a null id counts as a topic. E.g. themeId "0" with
		// relationThemeId "12" gives true; both "0" gives false.
		boolean bone = "0".equals(themeId);
		boolean btwo = "0".equals(relationThemeId);
		return !bone || !btwo;
	}
	
	public String getSkipThemeId() {
		// Returns themeId when it is not "0", otherwise relationThemeId when that is not "0", else
		// null; ("0", "7") gives "7", and a null themeId is returned as null even though hasTheme
		// reports true.
		if (!"0".equals(themeId)) {
			return themeId;
		} else if (!"0".equals(relationThemeId)){
			return relationThemeId;
		}
		return null;
	}
	
	public boolean isRecommend() {
		return "0".equals(isRecommend);
	}
	
	@Override
	public String toString() {
		// relationThemeId and userAuth are not included in this text.
		return "GroupChatModel :  id = " + id 
				+",groupId = " + groupId 
				+",icon = " + icon
				+",isRecommend = " + isRecommend
				+",name = " + name
				+",ownerUserId = " + ownerUserId
				+",tags = " + tags
				+",themeId = " + themeId 
				+",personCount = " + personCount
				+",desc = " + desc 
				+",timestamp = " + timestamp;
	}
}
