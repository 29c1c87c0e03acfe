/*
 * Sends a tap on one focus picture through the shared router, using the layout's context and the
 * focus's own fields.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialFocus;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * A focus picture opens what it points to, chosen by its path type; an unknown type opens
 * nothing.
 */
class FocusClickListener implements View.OnClickListener {
	final AddAttentionFocusLay lay;
	final SocialFocus focus;

	FocusClickListener(AddAttentionFocusLay lay, SocialFocus focus) {
		this.lay = lay;
		this.focus = focus;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter router = ActivityRouter.getInstance();
		// The constant is on the left of each equals, so a null pathType falls through every
		// branch instead of throwing.
		if (SocialFocus.TYPE_ARTICLE.equals(focus.pathType)) {
			router.openContent(lay.context, focus.id, focus.articleType);
		} else if (SocialFocus.TYPE_HREF.equals(focus.pathType)) {
			// For links, imagePath and name go to openWeb instead of id.
			router.openWeb(lay.context, focus.imagePath, focus.name);
		} else if (SocialFocus.TYPE_ACTIVITY.equals(focus.pathType)) {
			router.openCampaignDetail(lay.context, focus.id);
		} else if (SocialFocus.TYPE_POST.equals(focus.pathType)) {
			router.openPostDetail(lay.context, focus.id);
		} else if (SocialFocus.TYPE_THEME.equals(focus.pathType)) {
			router.openThemeDetail(lay.context, focus.id);
		}
	}
}
