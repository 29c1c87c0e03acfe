/*
 * Declares a single callback, onPostSelected, receiving one SocialPost.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialPost;

public interface SocialPostCallback {
	void onPostSelected(SocialPost post);
}
