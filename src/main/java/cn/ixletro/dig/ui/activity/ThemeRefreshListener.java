package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;

class ThemeRefreshListener
    implements OnValueChangedListener
{
    final SocialThemeDetailActivity activity;

    ThemeRefreshListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onValueChanged(int value, int flag)
    {
        // Feeds albumList only; ThemeTabRefreshListener does the same for rankList. The second
        // value is unused.
        activity.albumList.scrollToTopWithOffset(value);
    }
}
