package cn.ixletro.dig.ui.activity;

class ThemePageChangeListener
    implements android.support.v4.view.bi
{
    final SocialThemeDetailActivity activity;

    ThemePageChangeListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void a(int paramInt)
    {
        // The flag is true only for page 0 with an empty post list; page 1 always passes false.
        SocialThemeDetailActivity.access$3900(activity, paramInt, (paramInt == 0) && (activity.postList.isEmpty()));
    }

    @Override
    public void a(int paramInt1, float paramFloat, int paramInt2)
    {
        // The page index and float go to access$3700. The trailing int is dropped.
        SocialThemeDetailActivity.access$3700(activity, paramInt1, paramFloat);
    }

    @Override
    public void b(int paramInt)
    {
    }
}
