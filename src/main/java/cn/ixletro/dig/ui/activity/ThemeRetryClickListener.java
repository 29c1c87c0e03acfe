/*
 * Retry forces a full refresh with refreshAll(true), the same call that head state 1 makes in
 * ThemeMenuListener.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeRetryClickListener
    implements View.OnClickListener
{
    final SocialThemeDetailActivity activity;

    ThemeRetryClickListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.refreshAll(true);
    }
}
