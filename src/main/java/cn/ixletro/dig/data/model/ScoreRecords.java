/*
 * Holds one user's scoring at a star meeting: each Record with its time in seconds and its score,
 * the total, the rank in userIndex and any award. isBeFollowed keeps "1" or "0" as text behind a
 * boolean getter and setter, and getParamForShare builds the share parameters for the meeting
 * page.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.FormatUtils;

import java.util.List;

/**
 * 用户在一场见面会中的打分记录、总分和排名。
 */
public class ScoreRecords extends Model {

    public String meetingId;
    public String meetingName;
    public String cover;
    public int startTimeStamp;
    public int endTimeStamp;
    public String userId;
    public String nickName;
    public String headPic;
    public String userType;
    public int totalScore;
    /** 排名 */
    public int userIndex;
    public String awardName;
    /** "1" 表示已关注该用户 */
    public String isBeFollowed;
    public List<Record> records;

    public boolean isBeFollowed() {
        // Any value other than "1", null included, reads as not followed.
        return "1".equals(isBeFollowed);
    }

    public void setBeFollowed(boolean followed) {
        isBeFollowed = followed ? "1" : "0";
    }

    /**
     * Shares the meeting page, titled with the meeting name.
     */
    public ParamShare getParamForShare() {
        ParamShare psc = new ParamShare();
        psc.source = "starMeeting";
        psc.id = meetingId;
        // The meeting id goes into the share page's query string exactly as it is.
        String url = String.format("http://web.share.example/web/lb/share_starMeeting?id=%s", meetingId);
        String title = JoyApp.getInstance().getString(R.string.txt_share_meeting_title, meetingName);

        psc.paramSina = new ParamSina();
        // Weibo gets one title with the share text appended after a space, while WeChat keeps the
        // bare title and puts that text in desc.
        psc.paramSina.title = title + " " + JoyApp.getInstance().getString(R.string.txt_wechat_share_content);
        psc.paramSina.imgUrl = FormatUtils.withBaseUrl(cover);
        psc.paramSina.link = url;

        psc.paramWechat = new ParamWechat();
        psc.paramWechat.imgUrl = FormatUtils.withBaseUrl(cover);
        psc.paramWechat.title = title;
        psc.paramWechat.desc = JoyApp.getInstance().getString(R.string.txt_wechat_share_content);
        psc.paramWechat.shareUrl = url;
        return psc;
    }

    /**
     * 一次打分。
     */
    public static class Record extends Model {

        /** 打分时间（秒） */
        public int timestamp;
        public int score;
    }
}
