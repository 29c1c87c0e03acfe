package cn.ixletro.dig.ui.activity;

import android.support.v4.view.ViewPager;

class ThemePageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final SocialThemeDetailActivity activity;

    ThemePageChangeListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onPageSelected(int paramInt)
    {
        // The flag is true only for page 0 with an empty post list; page 1 always passes false.
        activity.selectTab(paramInt, (paramInt == 0) && (activity.postList.isEmpty()));
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
        // The page index and float go to moveIndicator. The trailing int is dropped.
        activity.moveIndicator(paramInt1, paramFloat);
    }

    @Override
    public void onPageScrollStateChanged(int paramInt)
    {
    }
}
