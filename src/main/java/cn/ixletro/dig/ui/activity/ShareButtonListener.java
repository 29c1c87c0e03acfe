/*
 * A click on the bound view scrolls SocialPostDetailNewActivity to its comments; nothing is shared
 * here.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ShareButtonListener implements View.OnClickListener
{
    final SocialPostDetailNewActivity activity;

    ShareButtonListener(SocialPostDetailNewActivity postActivity)
    {
        activity = postActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.scrollToComments();
    }
}
