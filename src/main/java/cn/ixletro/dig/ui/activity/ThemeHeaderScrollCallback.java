package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;
import cn.ixletro.dig.ui.view.WebScrollView;

class ThemeHeaderScrollCallback
    implements OnValueChangedListener
{
    final WebScrollView atView;
    final SocialThemeDetailActivity activity;

    ThemeHeaderScrollCallback(SocialThemeDetailActivity detailActivity, WebScrollView scrollView)
    {
        activity = detailActivity;
        atView = scrollView;
    }

    @Override
    public void onValueChanged(int value, int flag)
    {
        // Unlike ThemeHeaderScrollListener, this forwards the second value, together with its own
        // scroll view, to translateTab.
        activity.translateTab(flag, atView);
    }
}
