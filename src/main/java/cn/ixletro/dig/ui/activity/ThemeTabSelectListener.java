/*
 * Links a page's load progress to the activity's progress indicator, but only for the tab index
 * the listener was built with; received titles are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.WebLoadListener;

class ThemeTabSelectListener
    implements WebLoadListener
{
    final int position;
    final SocialThemeDetailActivity activity;

    ThemeTabSelectListener(SocialThemeDetailActivity detailActivity, int tabIndex)
    {
        activity = detailActivity;
        position = tabIndex;
    }

    @Override
    public void onProgressChanged(int progress, boolean complete)
    {
        // complete ^ true is the same as !complete, so the indicator shows while loading and hides
        // when done; progress from a tab that is not current is ignored.
        if (activity.getCurrentTab() == position)
            activity.setProgressVisible(complete ^ true);
    }

    @Override
    public void onTitleReceived(String title)
    {
    }
}
