/*
 * Notified with the post after a menu action succeeds and changes it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialPost;

public interface OnPostChangedListener {
	void onPostChanged(SocialPost post);
}
