/*
 * A click flips the barrage setting and the icon with it: turning it off releases the barrage,
 * turning it on loads the comments again.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.R;

class CommentButtonListener implements View.OnClickListener
{
    final SocialPostDetailNewActivity activity;

    CommentButtonListener(SocialPostDetailNewActivity postActivity)
    {
        activity = postActivity;
    }

    @Override
    public void onClick(View v)
    {
        if (AppSettings.isBarrageEnabled())
        {
            activity.barrageIcon.setImageResource(R.drawable.icon_barrage_disable);
            AppSettings.setBarrageEnabled(false);
            activity.releaseBarrage();
        }
        else
        {
            activity.barrageIcon.setImageResource(R.drawable.icon_barrage);
            // The setting is switched on before loadComments runs, because CommentsLoadCallback
            // drops any result that arrives while it is off.
            AppSettings.setBarrageEnabled(true);
            activity.loadComments();
        }
    }
}
