/*
 * Click handler that opens the user manual page through ActivityRouter.openWeb. The page's address
 * is fixed in the code, and its title comes from the user_manual_zhutiliu string resource.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeManualClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final MyThemeListActivity activity;

    /**
     * 构造
     */
    ThemeManualClickListener(MyThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "http://manual.example/user/usermanual.html";
        String title = activity.getString(R.string.user_manual_zhutiliu);
        ActivityRouter.getInstance().openWeb(activity, url, title);
    }
}
