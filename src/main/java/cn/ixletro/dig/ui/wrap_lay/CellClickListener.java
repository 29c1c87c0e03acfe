/*
 * Routes a tap on a theme grid cell: the add sentinel opens the add-theme screen, a theme still
 * being verified only shows a toast, and any other theme opens its detail page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class CellClickListener implements View.OnClickListener {

	final ThemeCell cell;
	final SocialTheme theme;

	CellClickListener(ThemeCell cell, SocialTheme theme) {
		this.cell = cell;
		this.theme = theme;
	}

	@Override
	public void onClick(View v) {
		if (theme != null) {
			if (ThemeGridLay.ADD_THEME.equals(theme)) {
				ActivityRouter.getInstance().openAddAttentionTheme(cell.getContext());
			} else {
				// Returning here keeps a theme that is not yet approved from opening.
				if (theme.isStatusVerifying()) {
					UiHelper.showMessageRes(R.string.toast_theme_is_not_approved);
					return;
				}
				ActivityRouter.getInstance().openThemeDetail(cell.getContext(), theme.themeId);
			}
		}
	}
}
