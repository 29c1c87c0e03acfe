package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;

class ThemeHeaderScrollListener
    implements OnValueChangedListener
{
    final SocialThemeDetailActivity activity;

    ThemeHeaderScrollListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onValueChanged(int value, int flag)
    {
        // Only the first value is forwarded to scrollListTo; the second is ignored.
        activity.scrollListTo(value);
    }
}
