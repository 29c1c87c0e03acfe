package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import c.a.a.a.a.a_2;
import c.a.a.a.a.f;

import cn.ixletro.dig.util.FormatUtils;

import java.util.List;

/**
 * A user as login, register and ucenter_userInfo return it, and as UserCache stores it. Identity
 * is the id alone.
 */
public class User extends Model {

    @a_2
    public String id;

    public String token;

    public String nickName;

    public String headPic;

    public String email;

    /** MD5 of the password, as the app sends it. */
    public String pwd;

    /** 1 for the stored user who is logged in, 0 after logout. */
    public int loginStatus;

    /** "qq", "weibo" or "wechat" for a third-party login; empty otherwise. */
    public String thirdPartyName;

    public String sex;

    public String score;

    public String backGroundImage;

    public String level;

    public String name;

    public String phone;

    public String address;

    public String fansCount;

    public String followerCount;

    public String postCount;

    public String createThemeCount;

    public String managerThemeCount;

    public String type;

    /** The theme this user (a star's account) stands for. */
    public String themeId;

    public String legalizeInfo;

    public String weiboUrl;

    public String isSingin;

    public String bindPhone;

    public String inviteCode;

    /** 注册时间（秒） */
    public String createTimeStamp;

    /** "1" when the logged-in user follows this user; not stored. */
    @f
    public String isAttention;

    /** Push tags the server keeps for this user; not stored. */
    public List<String> jPushTags;

    /**
     * Guests carry no id or the id "0".
     */
    public static boolean isRegisteredUser(String userId) {
        return !TextUtils.isEmpty(userId) && !"0".equals(userId);
    }

    public boolean isThirdLogin() {
        return !TextUtils.isEmpty(thirdPartyName);
    }

    public boolean hasRefTheme() {
        return !TextUtils.isEmpty(themeId) && !"0".equals(themeId);
    }

    public boolean isHasBeFollowed() {
        return "1".equals(isAttention);
    }

    public boolean isHasSignedIn() {
        return "1".equals(isSingin);
    }

    /**
     * Verified accounts carry the type "blueV" or "starV".
     */
    public boolean isVUser() {
        return "blueV".equals(type) || "starV".equals(type);
    }

    /**
     * True until name, phone and address are all given.
     */
    public boolean isNeedCompleteInfo() {
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address);
    }

    public boolean hasRefWeiboUrl() {
        return !TextUtils.isEmpty(weiboUrl);
    }

    /**
     * The token url-encoded, as the server expects it in request params.
     */
    public String getTokenEncoded() {
        return FormatUtils.urlEncode(token);
    }

    /**
     * Takes over the profile fields from a fresh copy from the server; id, token, password and
     * login state stay as they are. Null fields of info are not copied.
     */
    public void updataUserInfo(User info) {
        if (info.nickName != null) nickName = info.nickName;
        if (info.headPic != null) headPic = info.headPic;
        if (info.email != null) email = info.email;
        if (info.sex != null) sex = info.sex;
        if (info.score != null) score = info.score;
        if (info.backGroundImage != null) backGroundImage = info.backGroundImage;
        if (info.level != null) level = info.level;
        if (info.name != null) name = info.name;
        if (info.phone != null) phone = info.phone;
        if (info.address != null) address = info.address;
        if (info.fansCount != null) fansCount = info.fansCount;
        if (info.followerCount != null) followerCount = info.followerCount;
        if (info.postCount != null) postCount = info.postCount;
        if (info.createThemeCount != null) createThemeCount = info.createThemeCount;
        if (info.managerThemeCount != null) managerThemeCount = info.managerThemeCount;
        if (info.type != null) type = info.type;
        if (info.themeId != null) themeId = info.themeId;
        if (info.legalizeInfo != null) legalizeInfo = info.legalizeInfo;
        if (info.weiboUrl != null) weiboUrl = info.weiboUrl;
        if (info.isSingin != null) isSingin = info.isSingin;
        if (info.bindPhone != null) bindPhone = info.bindPhone;
        if (info.inviteCode != null) inviteCode = info.inviteCode;
        if (info.createTimeStamp != null) createTimeStamp = info.createTimeStamp;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof User) && id != null && id.equals(((User) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "User [id=" + id + ", nickName=" + nickName + "]";
    }
}
