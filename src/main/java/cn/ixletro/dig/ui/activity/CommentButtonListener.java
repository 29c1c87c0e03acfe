package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;

/**
 * Toggles the barrage setting, swapping the icon and either releasing the barrage or reloading
 * comments to match.
 */
class CommentButtonListener implements View.OnClickListener
{
    final SocialPostDetailNewActivity activity;

    CommentButtonListener(SocialPostDetailNewActivity paramSocialPostDetailNewActivity)
    {
        activity = paramSocialPostDetailNewActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        // The stored setting decides which branch runs, not the icon currently shown.
        if (AppSettings.isBarrageEnabled())
        {
            activity.barrageIcon.setImageResource(2130837843);
            AppSettings.setBarrageEnabled(false);
            activity.releaseBarrage();
        }
        else
        {
            activity.barrageIcon.setImageResource(2130837842);
            AppSettings.setBarrageEnabled(true);
            activity.loadComments();
        }
    }
}
