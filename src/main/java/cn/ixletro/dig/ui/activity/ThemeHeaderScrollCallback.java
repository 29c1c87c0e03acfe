package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;
import cn.ixletro.dig.ui.view.WebScrollView;

class ThemeHeaderScrollCallback
    implements OnValueChangedListener
{
    final WebScrollView atView;
    final SocialThemeDetailActivity activity;

    ThemeHeaderScrollCallback(SocialThemeDetailActivity paramSocialThemeDetailActivity, WebScrollView paramWebScrollView)
    {
        activity = paramSocialThemeDetailActivity;
        atView = paramWebScrollView;
    }

    @Override
    public void onValueChanged(int paramInt1, int paramInt2)
    {
        // Unlike ThemeHeaderScrollListener, this forwards the second value, together with its own
        // scroll view, to translateTab.
        activity.translateTab(paramInt2, atView);
    }
}
