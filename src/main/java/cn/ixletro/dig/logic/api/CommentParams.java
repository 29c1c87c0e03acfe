/*
 * Holds the mutable input for one comment send; the caller fills it first, then an upload callback
 * may add a JSON field. It also holds the checks CommentManager runs before a send may start.
 * Every check needs a non-empty source and sourceId, plus text or some attachment.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import java.util.List;

public class CommentParams {
    public String source;
    public String sourceId;

    public String text;
    public List<String> imagePaths;

    /**
     * Set by CommentManager to "media", "voice" or "video"; selects which JSON field sendComment
     * attaches.
     */
    public String type;
    public String imagesJson;

    public String voicePath;
    public long voiceLength;
    public String voiceJson;

    public String videoJson;

    public boolean anonymous = false;

    public String parentId;

    /**
     * True when any of the three JSON-based checks passes; sendComment runs it after the uploads
     * have filled those fields.
     */
    public boolean canPost() {
        return canPostImages() || canPostVoice() || canPostVideo();
    }
    /**
     * Pre-upload check: text, or at least one local image path.
     */
    public boolean canPostMediaFiles() {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
                && (!TextUtils.isEmpty(text) || (imagePaths != null && !imagePaths.isEmpty()));

    }

    /**
     * Pre-upload check: text, or a voice path with a positive length; voiceLength 0 with no text
     * fails.
     */
    public boolean canPostVoiceFile() {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
                && (!TextUtils.isEmpty(text)
                || (!TextUtils.isEmpty(voicePath) && voiceLength > 0));

    }

    public boolean canPostImages() {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
                && (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(imagesJson));
    }

    public boolean canPostVoice() {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
                && (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(voiceJson));
    }

    public boolean canPostVideo() {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
                && (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(videoJson));
    }
}
