package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnFloatChangedListener;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

/**
 * Cross-fades the header mask and info layout by the value: 0.3 gives the mask 0.3 alpha and the
 * info layout 0.7.
 */
class ThemeTitleColorListener
    implements OnFloatChangedListener
{
    final int endColor;
    final int startColor;
    final SocialThemeDetailActivity activity;

    ThemeTitleColorListener(SocialThemeDetailActivity paramSocialThemeDetailActivity, int paramInt1, int paramInt2)
    {
        activity = paramSocialThemeDetailActivity;
        startColor = paramInt1;
        endColor = paramInt2;
    }

    @Override
    public void onFloatChanged(float paramFloat)
    {
        // Nothing changes until the theme and its name are loaded.
        if ((activity.theme != null) && (activity.theme.name != null))
        {
            UiHelper.setViewAlpha(activity.headerMask, paramFloat);
            UiHelper.setViewAlpha(activity.infoLayout, 1.0F - paramFloat);
            // Only a value of 1 or more selects the dark icon and startColor; 0.99 still uses
            // endColor.
            if (paramFloat >= 1.0F)
            {
                activity.statusBar.setBackgroundResource(R.drawable.bg_default_title);
                activity.backLay.setIsDarkIcon(true);
                activity.footerText.setTextColor(startColor);
            }
            else
            {
                activity.statusBar.setBackgroundColor(activity.getResources().getColor(R.color.theme_status_bar_dark));
                activity.backLay.setIsDarkIcon(false);
                activity.footerText.setTextColor(endColor);
            }
        }
    }
}
