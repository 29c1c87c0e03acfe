/*
 * Describes one show as plain fields with getters and setters, plus a few derived values.
 * getParamForShare builds the sharing payload from showId, title and cover. getPerformTagList and
 * getSingleTicketPrice split delimited strings with the Delimiter regex, and getPerformTimeStr
 * formats showTime. The is* methods test status, type and exclusive against fixed values.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import c.a.a.b.e;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.util.Delimiter;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TimeUtils;

import java.util.List;

/**
 * 演出对象
 *
 */
public class PerformObj extends Model {

    /**
     * 演出id
     */
    public String showId;

    /**
     * 演出标题
     */
    public String title;

    /**
     * 封面
     */
    public String cover;

    /**
     * 价格区间
     */
    public String ticketPrice;

    /**
     * 地点
     */
    public String showAddress;

    /**
     * 演出时间
     */
    public int showTime;

    /**
     * 演出的截止时间
     */
    public int projectEndDate;

    /**
     * 是否是独家演出
     */
    public String exclusive;

    /**
     * 群主自建活动
     */
    public static final int TYPE_OWN = 1;

    /**
     * 第三方演出活动
     */
    public static final int TYPE_THIRD = 2;

    /**
     * 演出状态：3代表售票中
     */
    public static final int STATUS_SELLING = 3;

    /**
     * 类型 1： 群主自建演出， 2：第三方演出活动
     */
    public int type;

    /**
     * 演出标签，以分隔符拼接
     */
    public String simplifyDesc;

    /**
     * 链接地址
     */
    public String url;

    /**
     * 演出的状态 ： 3 ： 售票中
     */
    public int status;

    /**
     * 详情的数组
     */
    public List<ContentItem> detailIntr;

    /**
     * 付票的人数
     */
    public int payUserCount;

    /**
     * 领票的用户列表
     */
    public List<UserForTicket> payUserList;

    /**
     * 演出所属区域id
     */
    public int areaId;

    /**
     * 演出所属区域名称
     */
    public String areaName;

    /**
     * 演出对应的社区话题信息
     */
    public SocialTheme themeInfo;

    /**
     * 评论数量
     */
    public int commentsCount;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getCover() {
        return cover;
    }

    public List<ContentItem> getDetailIntr() {
        return detailIntr;
    }

    public String getExclusive() {
        return exclusive;
    }

    /**
     * 分享需要的对象
     */
    public ParamShare getParamForShare() {

        // Builds a fresh ParamShare on each call, tagged with source "show" and this showId, and
        // fills both the ParamSina and ParamWechat parts from the same link, title and image.
        ParamShare share = new ParamShare();

        share.source = "show";
        share.id = this.showId;

        // String.format inserts showId as text, so a null showId ends up as "null" inside the
        // link.
        String link = String.format("http://web.share.example/web/lb/share_show?id=%s", showId);
        String imgUrl = FormatUtils.withBaseUrl(cover);
        ParamSina sina = new ParamSina();
        sina.title = this.title;
        sina.link = link;
        // The ParamSina image is set only for a non-empty URL and otherwise keeps its prior value.
        // The ParamWechat image below is set unconditionally, even to null or empty.
        if (!TextUtils.isEmpty(imgUrl)) {
            sina.imgUrl = imgUrl;
        }
        share.paramSina = sina;

        ParamWechat wechat = new ParamWechat();
        wechat.imgUrl = imgUrl;
        wechat.title = this.title;
        wechat.desc = "";
        wechat.shareUrl = link;
        share.paramWechat = wechat;

        return share;
    }

    public int getPayUserCount() {
        return payUserCount;
    }

    public List<UserForTicket> getPayUserList() {
        return payUserList;
    }

    public List<String> getPerformTagList() {
        // Returns null, not an empty list, when simplifyDesc is null or empty; otherwise the split
        // parts go to e.a. String.split drops trailing empty parts, so a string ending in a
        // delimiter yields no empty last tag.
        if (!TextUtils.isEmpty(simplifyDesc)) {
            String[] tags = simplifyDesc.split(Delimiter.getSplitRegex());
            return e.a(tags);
        }
        return null;
    }

    /**
     * 演出时间
     */
    public String getPerformTimeStr() {
        // showTime goes to TimeUtils.formatChineseDateTime as stored, an int with no unit
        // conversion here.
        return TimeUtils.formatChineseDateTime(showTime);
    }

    public int getProjectEndDate() {
        return projectEndDate;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public String getShowId() {
        return showId;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getSimplifyDesc() {
        return simplifyDesc;
    }

    /**
     * 根据分隔符分割ticketPrice，获取单份定价
     */
    public float getSingleTicketPrice(boolean isMaxPrice) {

        // Only the first two parts count, and each goes through FormatUtils.parseFloatDefault.
        // Parts "100" and "300" give 300 when isMaxPrice is true and 100 when it is false; the
        // order "300", "100" gives the same results. A single part "80" gives 80 as the minimum
        // but 0 as the maximum.
        float result = 0;
        if (TextUtils.isEmpty(ticketPrice)) {
            return result;
        }
        String[] priceStrs = ticketPrice.split(Delimiter.getSplitRegex());
        // split returns an empty array when ticketPrice holds only delimiter matches, and that
        // case ends here with 0.
        if (priceStrs == null || priceStrs.length <= 0) {
            return result;
        }

        result = FormatUtils.parseFloatDefault(priceStrs[0]);
        if (priceStrs.length >= 2) {

            float toPrice = FormatUtils.parseFloatDefault(priceStrs[1]);

            // Equal prices fall to the else branch, where both choices give the same value.
            if (result > toPrice) {
                result = isMaxPrice ? result : toPrice;
            } else {
                result = isMaxPrice ? toPrice : result;
            }
        } else {
            // With one part there is no upper bound, so the maximum is reported as 0.
            result = isMaxPrice ? 0 : result;
        }
        return result;
    }

    public int getStatus() {
        return status;
    }

    public SocialTheme getThemeInfo() {
        return themeInfo;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExclusive() {
        // Only the exact string "1" counts; null, "0" or any other text gives false.
        return "1".equals(exclusive);
    }

    public boolean isPerformSelling() {
        // Every status other than STATUS_SELLING gives false, including the default 0.
        return STATUS_SELLING == status;
    }

    public boolean isThirdTicketForSell() {
        // True only for TYPE_THIRD; TYPE_OWN and any unlisted type give false.
        return TYPE_THIRD == type;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetailIntr(List<ContentItem> detailIntr) {
        this.detailIntr = detailIntr;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public void setPayUserCount(int payUserCount) {
        this.payUserCount = payUserCount;
    }

    public void setPayUserList(List<UserForTicket> payUserList) {
        this.payUserList = payUserList;
    }

    public void setProjectEndDate(int projectEndDate) {
        this.projectEndDate = projectEndDate;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setSimplifyDesc(String simplifyDesc) {
        this.simplifyDesc = simplifyDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThemeInfo(SocialTheme themeInfo) {
        this.themeInfo = themeInfo;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
