package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.WebLoadListener;

class ThemeTabSelectListener
    implements WebLoadListener
{
    final int position;
    final SocialThemeDetailActivity activity;

    ThemeTabSelectListener(SocialThemeDetailActivity paramSocialThemeDetailActivity, int paramInt)
    {
        activity = paramSocialThemeDetailActivity;
        position = paramInt;
    }

    @Override
    public void onProgressChanged(int paramInt, boolean paramBoolean)
    {
        // Only the current tab drives the progress indicator. It is shown while the flag is false
        // and hidden once the flag is true.
        if (activity.getCurrentTab() == position)
            activity.setProgressVisible(paramBoolean ^ true);
    }

    @Override
    public void onTitleReceived(String paramString)
    {
    }
}
