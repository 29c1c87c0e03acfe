/*
 * Turns pull-to-refresh head states into activity loads.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class ThemeMenuListener
    implements OnRefreshListener
{
    final SocialThemeDetailActivity activity;

    ThemeMenuListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onHeadStateChanged(int refreshType)
    {
        switch (refreshType)
        {
        // State 1 forces a full refresh. State 2 calls loadPosts with false.
        case 1:
            activity.refreshAll(true);
            break;
        case 2:
            activity.loadPosts(false);
            break;
        case 5:
            // State 5 passes false as the first flag and sets the second when fewer than 10 posts
            // are listed; for example, 7 posts gives true and 12 gives false.
            activity.postList.updateEmptyState(false, activity.postList.getCount() < 10);
            break;
        // Any other state is ignored.
        default:
            break;
        }
    }
}
