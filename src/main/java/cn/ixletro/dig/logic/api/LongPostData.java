package cn.ixletro.dig.logic.api;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.ContentItem;
import cn.ixletro.dig.data.model.YoukuVideo.JoyYouKuVideo;

import java.util.List;

/**
 * A post as the send screens fill it in, plus the paths the uploads give back before
 * ThemeService sends it as post_sendPost.
 */
public class LongPostData {

    public String themeId;
    public String content;
    /** 话题标签，多个以"/"分隔 */
    public String tag;
    /** image, voice, media 或 multiText */
    public String type;

    // 语音帖：本地录音与时长（秒）
    public String recordPath;
    public String recordTime;
    /** 上传后的语音路径 */
    public String voice;

    // 图片帖：本地图片与上传后的图片信息
    public List<String> imagePaths;
    public String imageJsonList;

    /** 视频帖 */
    public JoyYouKuVideo video;

    // 长图文帖：封面、正文单元及其中图片单元的位置
    public String title;
    public Bitmap cover;
    public String coverPath;
    public List<String> localImagePaths;
    public List<ContentItem> contentItems;
    public List<Integer> positions;
    public String multiTextList;

    /**
     * A post needs its theme and its type.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(themeId) && !TextUtils.isEmpty(type);
    }

    public boolean isImagePost() {
        return isValid() && "image".equals(type);
    }

    public boolean isVoicePost() {
        return isValid() && "voice".equals(type);
    }

    /**
     * A long post goes out with its cover, so it needs one.
     */
    public boolean isCoverPost() {
        return isValid() && "multiText".equals(type) && cover != null;
    }
}
