/*
 * Holds a Youku video's id, title and two thumbnails. The nested JoyYouKuVideo turns one into a
 * compact media record with the id, the chosen image and a source path given by the caller.
 * isValid checks that the id is present.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

public class YoukuVideo extends Model {

	/**
	 * 优酷视频id
	 */
	public String id;
	/**
	 * 视频标题
	 */
	public String title;
	/**
	 * 视频封面1
	 */
	public String thumbnail;
	/**
	 * 视频封面2
	 */
	public String thumbnail_v2;

	public String getId() {
		return id;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getThumbnail_v2() {
		return thumbnail_v2;
	}

	public String getTitle() {
		return title;
	}

	public boolean isValid() {
		// TextUtils.isEmpty treats both null and "" as empty, so either one makes the video
		// invalid.
		return !TextUtils.isEmpty(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setThumbnail_v2(String thumbnail_v2) {
		this.thumbnail_v2 = thumbnail_v2;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// thumbnail is left out of this string.
		return "YoukuVideo [id=" + id + ", title=" + title + ", thumbnail_v2=" + thumbnail_v2 + "]";
	}

	public static class JoyYouKuVideo extends Model {

		/**
		 * Returns null when youkuVideo is null; otherwise it copies the id as given and stores
		 * mediaSourcePath unchanged.
		 */
		public static JoyYouKuVideo getJoyYouKuVideo(YoukuVideo youkuVideo, String mediaSourcePath) {
			JoyYouKuVideo joyYouKuVideo = null;
			if (youkuVideo != null) {
				joyYouKuVideo = new JoyYouKuVideo();
				joyYouKuVideo.mediaId = youkuVideo.getId();
				// Prefers thumbnail_v2 and falls back to thumbnail only when v2 is null or empty;
				// for example, v2 "" and thumbnail "a.jpg" give "a.jpg".
				joyYouKuVideo.mediaImagePath = TextUtils.isEmpty(youkuVideo.getThumbnail_v2()) ? youkuVideo.getThumbnail() : youkuVideo.getThumbnail_v2();
				joyYouKuVideo.mediaSourcePath = mediaSourcePath;
			}
			return joyYouKuVideo;
		}

		/**
		 * 优酷视频id
		 */
		public String mediaId;
		public String mediaImagePath;
		public String mediaSourcePath;

		public String getMediaId() {
			return mediaId;
		}

		public String getMediaImagePath() {
			return mediaImagePath;
		}

		public String getMediaSourcePath() {
			return mediaSourcePath;
		}

		public void setMediaId(String mediaId) {
			this.mediaId = mediaId;
		}

		public void setMediaImagePath(String mediaImagePath) {
			this.mediaImagePath = mediaImagePath;
		}

		public void setMediaSourcePath(String mediaSourcePath) {
			this.mediaSourcePath = mediaSourcePath;
		}

		@Override
		public String toString() {
			return "JoyYouKuVideo [mediaId=" + mediaId + ", mediaImagePath=" + mediaImagePath + ", mediaSourcePath=" + mediaSourcePath + "]";
		}

	}

}
