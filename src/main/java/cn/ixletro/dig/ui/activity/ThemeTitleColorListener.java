/*
 * Fades between the header's two looks as a float value changes, and switches the status bar, back
 * icon and footer colours once the value reaches 1.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnFloatChangedListener;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class ThemeTitleColorListener
    implements OnFloatChangedListener
{
    final int endColor;
    final int startColor;
    final SocialThemeDetailActivity activity;

    ThemeTitleColorListener(SocialThemeDetailActivity detailActivity, int fromColor, int toColor)
    {
        activity = detailActivity;
        startColor = fromColor;
        endColor = toColor;
    }

    @Override
    public void onFloatChanged(float value)
    {
        // Nothing changes until theme and its name are loaded.
        if ((activity.theme != null) && (activity.theme.name != null))
        {
            // The two alphas always add up to 1; for example, 0.3 gives the mask 0.3 and
            // infoLayout 0.7.
            UiHelper.setViewAlpha(activity.headerMask, value);
            UiHelper.setViewAlpha(activity.infoLayout, 1.0F - value);
            // At 1 or more the default title background, dark icon and startColor are used; below
            // 1, for example 0.99, the dark status bar colour, light icon and endColor are used.
            if (value >= 1.0F)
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
