/*
 * One listener can serve every row, because the item is read from the clicked view at click time
 * rather than captured when the listener is built.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens a followed theme. The row's item is under R.id.tag_ref.
 */
class ThemeActionListener implements View.OnClickListener {
    final MyAttentionListActivity activity;

    ThemeActionListener(MyAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object item = v.getTag(R.id.tag_ref);
        // instanceof also rejects a null tag, so a row with no item or a non-theme item ignores
        // the click.
        if (item instanceof SocialTheme) {
            ActivityRouter.getInstance().openThemeDetail(activity, ((SocialTheme) item).themeId);
        }
    }
}
