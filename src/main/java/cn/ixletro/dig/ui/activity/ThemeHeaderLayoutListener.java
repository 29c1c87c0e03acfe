/*
 * On each global layout, brings one tab's scroll view back in line with the pager's current header
 * scroll.
 */
package cn.ixletro.dig.ui.activity;

import android.view.ViewTreeObserver;

import cn.ixletro.dig.ui.view.WebScrollView;

import com.nineoldandroids.view.ViewHelper;

class ThemeHeaderLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{
    final WebScrollView atView;
    final SocialThemeDetailActivity activity;

    ThemeHeaderLayoutListener(SocialThemeDetailActivity detailActivity, WebScrollView scrollView)
    {
        activity = detailActivity;
        atView = scrollView;
    }

    @Override
    public void onGlobalLayout()
    {
        // The translation is cut to an int. translateTab runs only when the translation is at most
        // getMaxHeaderTranslation and its negation differs from getCurScrollY; for example,
        // translationY -40 with curScrollY 40 already matches, so nothing happens.
        int i = (int)ViewHelper.getTranslationY(atView);
        if ((i <= activity.pager.getMaxHeaderTranslation()) && (-i != activity.pager.getCurScrollY()))
            activity.translateTab(activity.pager.getCurScrollY(), atView);
    }
}
